/*
 * Gson response body whose Java names differ from the JSON keys; for example battery_power lands
 * in batteryRest.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class BatteryStatusResponse {
    @SerializedName("battery_power")
    public int batteryRest;

    /**
     * surplus_mileage is the only float; the other values are ints and one long.
     */
    @SerializedName("surplus_mileage")
    public float batteryRestDistance;

    @SerializedName("battery_cnt")
    public int batteryExchangeCount;

    @SerializedName("battery_healthf")
    public int batteryLife;

    /**
     * dotime is read into a long named timestamp.
     */
    @SerializedName("dotime")
    public long timestamp;
}
