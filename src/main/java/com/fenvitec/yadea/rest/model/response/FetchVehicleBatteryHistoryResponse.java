/*
 * Gson response body with four ints, soh, esoc, bsoc and soc, three long times and an int
 * charge_status.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class FetchVehicleBatteryHistoryResponse {
    @SerializedName("soh")
    public int soh;

    @SerializedName("esoc")
    public int esoc;

    @SerializedName("bsoc")
    public int bsoc;

    @SerializedName("soc")
    public int soc;

    /**
     * endtime, starttime and dotime are read into camel-case long fields; a missing key leaves its
     * field at 0.
     */
    @SerializedName("endtime")
    public long endTime;

    @SerializedName("starttime")
    public long startTime;

    @SerializedName("dotime")
    public long doTime;

    @SerializedName("charge_status")
    public int chargeStatus;
}
