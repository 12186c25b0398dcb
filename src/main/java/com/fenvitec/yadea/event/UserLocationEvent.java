package com.fenvitec.yadea.event;

/**
 * Carries the phone's location.
 */
public class UserLocationEvent {
    /**
     * Phone position as two separate doubles, unlike FetchVehicleLocEvent's LatLng.
     */
    public double lat;
    public double lng;
}
