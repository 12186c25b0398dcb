/*
 * Gson request body pairing sn and a long sncpy with a page size and page number, each key
 * matching its field name.
 */
package com.fenvitec.yadea.rest.model.request;

import com.google.gson.annotations.SerializedName;

public class NotificRequest{
    @SerializedName("sn")
    public String sn;
    @SerializedName("sncpy")
    public long sncpy;
    @SerializedName("pagesize")
    public int pagesize;
    @SerializedName("pagenumber")
    public int pagenumber;
}
