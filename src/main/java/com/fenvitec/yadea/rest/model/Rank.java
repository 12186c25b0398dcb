/*
 * Mileage and period for one account; both are primitives, so missing keys read as 0, unlike the
 * boxed fields in MileageSummary.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Rank {
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("mileage")
    public double mMileage;
    @SerializedName("period")
    public long   mPeriods;

}
