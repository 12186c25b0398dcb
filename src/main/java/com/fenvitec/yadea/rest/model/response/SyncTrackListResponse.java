package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response from Reply whose "data" array lists the account's tracks on the server.
 */
public class SyncTrackListResponse extends Reply {
    /**
     * The JSON key is "data", so the field can be renamed freely. It stays null when the response
     * has no such array.
     */
    @SerializedName("data")
    public List<SyncTrackItem> mData;
}
