package com.fenvitec.yadea.persistence;

/**
 * Entity of table "RT_NOTE_ENTITY".
 */
public class RtNoteEntity extends KeyOnlyEntity {
}
