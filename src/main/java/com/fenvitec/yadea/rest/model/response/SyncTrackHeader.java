/*
 * Serializable holder of a track summary: peak speed and rpm, mileage, start and end times, and
 * start and end coordinates.
 */
package com.fenvitec.yadea.rest.model.response;

import java.io.Serializable;

public class SyncTrackHeader implements Serializable {
    public String description;
    public float maxSpeed;
    public long mileage;
    public int maxRpm;
    public long startTime;
    public long endTime;
    public double startLong;
    public double startLat;
    public double endLong;
    public double endLat;
}
