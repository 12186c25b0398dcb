/*
 * Request body holding one long user id, sent as user_id by both Gson and fastjson; it stays 0 if
 * never set.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class FetchBindVehiclesRequest {
    @SerializedName("user_id")
    @JSONField(name = "user_id")
    public long userId;
}
