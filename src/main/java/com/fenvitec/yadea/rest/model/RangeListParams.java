/*
 * Query body for a paged list: an account id, a range, a start date, a Location, and the page
 * number and size.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class RangeListParams {
    @SerializedName("accountId")
    public String   mAccountId;
    /**
     * Range and start date are primitives, so they go out as 0 when unset.
     */
    @SerializedName("range")
    public int      mRange;
    @SerializedName("startDate")
    public long     mStartDate;
    @SerializedName("location")
    public Location mLocation;
    /**
     * Page number and size are strings, so they go out as JSON text such as "1", not as numbers.
     */
    @SerializedName("pageNumber")
    public String     mPageNumber;
    @SerializedName("pageSize")
    public String     mPageSize;
}
