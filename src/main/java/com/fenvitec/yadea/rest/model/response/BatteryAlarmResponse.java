/*
 * Response body with an int setting read from issoc, an int soc and a long soc_time, keyed alike
 * for Gson and fastjson.
 */
package com.fenvitec.yadea.rest.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class BatteryAlarmResponse {
    /**
     * Read from issoc here, though SetBatteryAlarmRequest sends its setting as isalarm.
     */
    @SerializedName("issoc")
    @JSONField(name = "issoc")
    public int enabled;

    @SerializedName("soc")
    @JSONField(name = "soc")
    public int soc;

    @SerializedName("soc_time")
    @JSONField(name = "soc_time")
    public long socTime;
}
