/*
 * Reads the numeric routeId from a route upload reply.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class UploadRouteResponseData {
    @SerializedName("routeId")
    public long mRouteId;
}
