package com.fenvitec.yadea.event;

/**
 * Posted by VehicleUtils.fetchVehicleRidingStat once today's ride figures stand in VehicleUtils.vehicleBean.
 */
public class FetchTodayEvent {
}
