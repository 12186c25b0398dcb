package com.fenvitec.yadea.drivedata.rest;

import java.util.List;

/**
 * One ride: begin and end (ms), its route, distance (m), average speed and battery used.
 */
public class DriveDataBean {
    /**
     * Milliseconds, the unit DateUtils.formatDate takes.
     */
    public long begintime;
    public long endtime;
    public List<RoutePoint> routePoints;
    public float distance;
    public float speed;
    public float soc;
}
