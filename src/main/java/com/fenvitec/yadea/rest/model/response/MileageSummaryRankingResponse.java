/*
 * A Reply whose data key holds one MileageSummaryRanking object beside the inherited errorCode.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.MileageSummaryRanking;

public class MileageSummaryRankingResponse extends Reply {
    @SerializedName("data")
    public MileageSummaryRanking data;

}
