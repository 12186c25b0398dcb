package com.amap.api.navi.enums;

/**
 * Stand-in for the AMap navigation SDK's PathPlanningStrategy (not served): the strategy a drive
 * route is asked with.
 */
public class PathPlanningStrategy {
    public static final int DRIVING_DEFAULT = 0;
}
