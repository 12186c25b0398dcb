/*
 * A Reply whose data key deserializes into one RtResourceNoteList object beside the inherited
 * errorCode.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.RtResourceNoteList;

public class RtResourceNoteListResponse extends Reply {

    @SerializedName("data")
    public RtResourceNoteList data;

}
