/*
 * Response body that reads back the isweilan, distance, lat and lng keys GeofenceRequest sends,
 * plus a long weilan_time, keyed alike for Gson and fastjson.
 */
package com.fenvitec.yadea.rest.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class GeofenceResponse {

    /**
     * Mirrors the int set field of GeofenceRequest under the same key.
     */
    @SerializedName("isweilan")
    @JSONField(name = "isweilan")
    public int set;//围栏设置
    @SerializedName("distance")
    @JSONField(name = "distance")
    public int distance;//围栏距离
    @SerializedName("weilan_time")
    @JSONField(name = "weilan_time")
    public long timestamp;//围栏时间
    /**
     * Read as doubles, matching the request classes.
     */
    @SerializedName("lat")
    @JSONField(name = "lat")
    public double lat;//围栏纬度
    @SerializedName("lng")
    @JSONField(name = "lng")
    public double lng;//围栏经度
}
