/*
 * Gson model for a reply whose "data" key holds a list of resource notes, on top of what Reply
 * carries.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.RtResourceNote;

import java.util.List;

public class RtResourceNoteNewResponse extends Reply{
    public RtResourceNoteNewResponse() {
    }

    @SerializedName("data")
    public  List<RtResourceNote> data;
}
