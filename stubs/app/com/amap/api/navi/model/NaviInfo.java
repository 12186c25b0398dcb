package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's NaviInfo (not served): guidance data (older form), named by AMapNaviListener's
 * callbacks. The stand-in navigator does not guide, so it makes none.
 */
public class NaviInfo {
}
