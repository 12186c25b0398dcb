/*
 * Holds the notes array as a list of Notes; a missing key leaves it null.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicDetail {
    @SerializedName("notes")
    public List<Notes>  mNotes;
}
