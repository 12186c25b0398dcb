package com.fenvitec.yadea.rest.model.response;

import java.io.Serializable;

/**
 * One point of a track: time (ms), position, speed (m/s) and rpm.
 */
public class SyncTrackRTData implements Serializable {
    /**
     * Serializable, so any field added must be serializable too.
     */
    public long time;
    public double lat;
    public double lng;
    public float speed;
    public int rpm;
}
