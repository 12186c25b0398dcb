package com.fenvitec.yadea.drivedata.rest;

import com.amap.api.maps.model.LatLng;

/**
 * One point of a ride's route.
 */
public class RoutePoint {
    public LatLng latLng;

    /**
     * Returns this so a point can be made and filled in one expression.
     */
    public RoutePoint setLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }
}
