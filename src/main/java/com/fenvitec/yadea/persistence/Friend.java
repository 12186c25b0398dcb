package com.fenvitec.yadea.persistence;

/**
 * Entity of table "FRIEND".
 */
public class Friend extends KeyOnlyEntity {
}
