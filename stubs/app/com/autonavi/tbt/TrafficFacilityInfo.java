package com.autonavi.tbt;

/**
 * Stand-in for the AMap navigation SDK's TrafficFacilityInfo (not served): a traffic facility on
 * the road ahead, named by AMapNaviListener's callbacks. The stand-in navigator does not guide, so
 * it makes none.
 */
public class TrafficFacilityInfo {
}
