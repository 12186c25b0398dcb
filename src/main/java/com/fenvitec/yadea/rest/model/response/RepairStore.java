package com.fenvitec.yadea.rest.model.response;

/**
 * A repair store near the vehicle, as /yadea/v1/system/stores returns it.
 */
public class RepairStore {
    /**
     * Latitude and longitude are in degrees, in public fields with no accessors.
     */
    public double storeLatitude;
    public double storeLongitude;
    public String storeAddress;
}
