/*
 * Has the same two fields and JSON names as SenderInfo, and is used by ShareLocationPOI.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class SenderPoiInfo {

    @SerializedName("imid")
    public String mImid;

    @SerializedName("targetId")
    public String mTargetid;

}
