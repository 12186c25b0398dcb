/*
 * Wraps a single note id; there is no Gson annotation, so the JSON key is the field name.
 */
package com.fenvitec.yadea.rest.model;

public class RtResourceNoteId {
    public String noteId;
}
