/*
 * Request body for fetching a page of resources in a time window. Gson writes each field under its
 * annotated name, so renaming a Java field leaves the JSON unchanged. Both booleans default to
 * false.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RtResourceListRequest implements Serializable {
    @SerializedName("startDate")
    public Long mStartDate;  // 拉取开始时间

    @SerializedName("endDate")
    public Long mEndDate;  // 结束时间

    @SerializedName("pageNumber")
    public String mPageNumber;

    @SerializedName("pageSize")
    public String mPageSize;

    @SerializedName("accountId")
    public String mAccountId;

    @SerializedName("excludeBlacklist")
    public boolean mExcludeBlackList;

    @SerializedName("onlyShowFriends")
    public boolean mOnlyShowFriends;
}
