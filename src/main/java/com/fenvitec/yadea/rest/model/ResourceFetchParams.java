/*
 * Request body that pairs the id of the resource to fetch with the requesting account id.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ResourceFetchParams {
    @SerializedName("resourceId")
    public String mResourceId;
    @SerializedName("accountId")
    public String mAccountId;
}
