/*
 * Request body for a battery alarm on sncpy and snid, with an int soc and an int setting, keyed
 * alike for Gson and fastjson.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class SetBatteryAlarmRequest {
    /**
     * The Java field sn is sent as snid.
     */
    @SerializedName("snid")
    @JSONField(name = "snid")
    public String sn;

    @SerializedName("sncpy")
    @JSONField(name = "sncpy")
    public long sncpy;

    @SerializedName("soc")
    @JSONField(name = "soc")
    public int soc;

    /**
     * The int field enabled is sent as isalarm, while BatteryAlarmResponse reads its setting back
     * from issoc.
     */
    @SerializedName("isalarm")
    @JSONField(name = "isalarm")
    public int enabled;
}
