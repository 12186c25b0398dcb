/*
 * A Reply whose data key holds a MileageSummary; MileageSummaryResponse has the same shape.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.MileageSummary;

public class MileageResponse extends Reply {
    @SerializedName("data")
    public MileageSummary data;
}
