package com.fenvitec.yadea.persistence;

/**
 * Entity of table "CC_DRIVER_ENTITY".
 */
public class CcDriverEntity extends KeyOnlyEntity {
}
