/*
 * A Reply carrying a MileageSummary under data, matching MileageResponse field for field.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.MileageSummary;

public class MileageSummaryResponse extends Reply {
    @SerializedName("data")
    public MileageSummary data;

}
