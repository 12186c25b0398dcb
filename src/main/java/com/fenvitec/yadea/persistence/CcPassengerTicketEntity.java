package com.fenvitec.yadea.persistence;

/**
 * Entity of table "CC_PASSENGER_TICKET_ENTITY".
 */
public class CcPassengerTicketEntity extends KeyOnlyEntity {
}
