/*
 * Gson request body asking for one page for a userId; sncpy here is an int, while most sibling
 * requests hold it as a long.
 */
package com.fenvitec.yadea.rest.model.request;

import com.google.gson.annotations.SerializedName;

public class AllMessageRequest {
    @SerializedName("userId")
    public String userId;

    @SerializedName("pagesize")
    public int pagesize;

    @SerializedName("pagenumber")
    public int pagenumber;

    @SerializedName("sncpy")
    public int sncpy;
}
