package com.fenvitec.yadea.persistence;

/**
 * Entity of table "TRACKS".
 */
public class Tracks extends KeyOnlyEntity {
}
