/*
 * Base request body holding sn and a long sncpy, keyed alike for Gson and fastjson; both
 * fetch-history requests extend it and inherit these keys.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class YadeaCommonRequest {
    @SerializedName("sn")
    @JSONField(name = "sn")
    public String sn;

    @SerializedName("sncpy")
    @JSONField(name = "sncpy")
    public long sncpy;
}
