package com.fenvitec.yadea.persistence;

/**
 * Entity of table "CC_DRIVER_TICKET_ENTITY".
 */
public class CcDriverTicketEntity extends KeyOnlyEntity {
}
