/*
 * Adds the Gson paging keys pagesize and pagenumber to the sn and sncpy fields inherited from
 * YadeaCommonRequest.
 */
package com.fenvitec.yadea.rest.model.request;

import com.google.gson.annotations.SerializedName;

public class FetchVehicleBatteryHistoryRequest extends YadeaCommonRequest {
    @SerializedName("pagesize")
    public int pageSize;

    @SerializedName("pagenumber")
    public int pageNumber;
}
