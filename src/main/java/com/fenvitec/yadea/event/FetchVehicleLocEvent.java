package com.fenvitec.yadea.event;

import com.amap.api.maps.model.LatLng;

/**
 * Posted by VehicleUtils.fetchVehicleLocation with the vehicle's serial and its converted position.
 */
public class FetchVehicleLocEvent {
    public String identifier;
    public LatLng latLng;

    /**
     * Both setters return this, so the event is built and posted in one chained expression.
     */
    public FetchVehicleLocEvent withIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public FetchVehicleLocEvent withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }
}
