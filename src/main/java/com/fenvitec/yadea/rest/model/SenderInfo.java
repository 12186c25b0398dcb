/*
 * Identifies the sender and target of a location share, read from "imid" and "targetId".
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class SenderInfo {

    @SerializedName("imid")
    public String mImid;

    @SerializedName("targetId")
    public String mTargetid;
}
