/*
 * Wraps the list of notes read from a JSON "notes" array.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RtResourceNoteList {
    @SerializedName("notes")
    public List<RtResourceNote> notes;
}
