/*
 * Serializable mileage total for an account over a period. Its equals and hashCode compare the
 * same three fields by value, so equal summaries match in sets and maps.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MileageSummary implements Serializable {
    /**
     * Boxed Double and Long let a missing key stay null, and equals and hashCode treat null as a
     * value of its own.
     */
    @SerializedName("mileage")
    public Double  mileage;
    @SerializedName("account")
    public Account account;
    @SerializedName("period")
    public Long    period;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check means an instance of a subclass never equals a MileageSummary.
        if (o == null || getClass() != o.getClass())
            return false;

        MileageSummary that = (MileageSummary) o;

        // Double.equals treats NaN as equal to NaN but treats 0.0 and -0.0 as different.
        if (mileage != null ? !mileage.equals(that.mileage) : that.mileage != null)
            return false;
        if (account != null ? !account.equals(that.account) : that.account != null)
            return false;
        return period != null ? period.equals(that.period) : that.period == null;

    }

    @Override
    public int hashCode() {
        // Example: with mileage and account null and period 5, the result goes 0, then 31*0+0 = 0,
        // then 31*0+5 = 5.
        int result = mileage != null ? mileage.hashCode() : 0;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        return result;
    }
}
