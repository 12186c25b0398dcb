package com.fenvitec.yadea.event;

/**
 * Posted by VehicleUtils.fetchVehicleStatusByCloud: battery level (percent) and remaining range (km).
 */
public class FetchVehicleRTStatusEvent {
    /**
     * Battery in percent and range in km, both whole numbers.
     */
    public int soc;
    public int strRemainingMileage;
}
