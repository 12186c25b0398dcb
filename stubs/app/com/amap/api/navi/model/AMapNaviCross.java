package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviCross (not served): a crossing's picture, named by AMapNaviListener's
 * callbacks. The stand-in navigator does not guide, so it makes none.
 */
public class AMapNaviCross {
}
