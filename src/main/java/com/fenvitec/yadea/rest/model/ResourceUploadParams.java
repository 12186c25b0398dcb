/*
 * Upload body for a resource: account id, traffic type, title, Location and a creation date
 * string, with a readable toString.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ResourceUploadParams {

    @SerializedName("accountId")
    public String mAccountId;
    @SerializedName("trafficType")
    public String mTrafficType;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("location")
    public Location   mLocation;
    @SerializedName("createDate")
    public String mCreateDate;

    @Override
    public String toString() {
        // String concatenation prints null fields as null inside the quotes, for example
        // mTitle='null'. mLocation is unquoted, and because Location does not override toString,
        // it prints as the class name and a hash.
        return "ResourceUploadParams{" +
                "mAccountId='" + mAccountId + '\'' +
                ", mTrafficType='" + mTrafficType + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mLocation=" + mLocation +
                ", mCreateDate='" + mCreateDate + '\'' +
                '}';
    }
}
