/*
 * A Reply whose data key holds a list of strings; the list stays null if data is absent.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RtBlacklistResponse extends Reply {

    @SerializedName("data")
    public List<String> data;
}
