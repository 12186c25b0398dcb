package com.fenvitec.yadea.beans;

/**
 * The selected vehicle as the app holds it while running (VehicleUtils.vehicleBean): its serial,
 * password, company code and BLE controller (the stored VehicleInfo / BindedVehicle), plus the
 * latest figures fetched from the server.
 */
public class VehicleBean {
    public String vin;
    public String vinpwd;
    public int cpy;
    public String controllerAddr;
    public String controllerKey;
    public long accountId;

    /** Battery level in percent. */
    public int batteryRest;
    /** Remaining range in metres. */
    public float batteryDistanceRest;
    public int batteryExchangeCount;
    public long timestamp;

    /** Ride figures: distances in metres, times in milliseconds, cost in percent of battery. */
    public long totalMileage;
    /**
     * Units as for totalMileage: totalTime and todayTime in ms, todayDistance in metres, todayCost
     * in percent.
     */
    public long totalTime;
    public long todayTime;
    public long todayDistance;
    public int todayCost;

    /** Last known position (GCJ-02). */
    public double lat;
    /**
     * Longitude, also GCJ-02. Both stay 0 until a position is set.
     */
    public double lng;
}
