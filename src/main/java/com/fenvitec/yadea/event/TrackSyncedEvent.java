package com.fenvitec.yadea.event;

/**
 * Posted once the tracks fetched from the server stand in the local database.
 */
public class TrackSyncedEvent {
}
