/*
 * Serializable Gson model whose "points" key holds the list of SyncTrackRTData points for one
 * section.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SyncTrackRTDataSection implements Serializable {
    @SerializedName("points")
    public List<SyncTrackRTData> mPoints;
}
