/*
 * Wraps a single vote total read from the "voteCount" key.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class VoteCount {
    @SerializedName("voteCount")
    public long voteCount;
}
