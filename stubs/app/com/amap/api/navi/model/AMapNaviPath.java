package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviPath (not served): a planned route, its points in
 * order and its length in metres, the great-circle distances between them added up.
 */
public class AMapNaviPath {
    private final List<NaviLatLng> mCoordList;
    private final int mAllLength;

    public AMapNaviPath(List<NaviLatLng> coordList) {
        mCoordList = coordList;
        float length = 0;
        for (int i = 1; i < coordList.size(); i++) {
            NaviLatLng from = coordList.get(i - 1), to = coordList.get(i);
            length += AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                    new LatLng(to.getLatitude(), to.getLongitude()));
        }
        mAllLength = Math.round(length);
    }

    public List<NaviLatLng> getCoordList() {
        return mCoordList;
    }

    public int getAllLength() {
        return mAllLength;
    }
}
