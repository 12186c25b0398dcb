package com.fenvitec.yadea.event;

/**
 * Posted after a location refresh that no caller waits on (VehicleUtils.refetchData).
 */
public class ReFetchVehicleLocEvent {
}
