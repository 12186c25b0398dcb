/*
 * Serializable holder for a ranking position; a missing key leaves it at 0.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MileageSummaryRanking implements Serializable {
    @SerializedName("ranking")
    public long ranking;
}
