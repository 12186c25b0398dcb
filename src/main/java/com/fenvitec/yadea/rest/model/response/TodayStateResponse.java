/*
 * Today's and total riding figures, all kept as strings. Each field carries both fastjson and Gson
 * annotations, so either library reads the same keys.
 */
package com.fenvitec.yadea.rest.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class TodayStateResponse {
    /**
     * The key is spelled "scoToday" while the field is socToday, so renaming the field leaves the
     * key unchanged.
     */
    @JSONField(name = "scoToday")
    @SerializedName("scoToday")
    public String socToday;

    @JSONField(name = "distanceToday")
    @SerializedName("distanceToday")
    public String distanceToday;

    @JSONField(name = "distancetotal")
    @SerializedName("distancetotal")
    public String distanceTotal;

    @JSONField(name = "timeToday")
    @SerializedName("timeToday")
    public String timeToday;

    @JSONField(name = "timetotal")
    @SerializedName("timetotal")
    public String timeTotal;
}
