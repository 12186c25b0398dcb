package com.amap.api.navi.view;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's RouteOverLay (not served): draws a planned route on a map,
 * a line through its points with a marker at the start and one at the end (their pictures when
 * set, else dots).
 */
public class RouteOverLay {
    private static final int ROUTE_COLOR = 0xFF1E88E5;

    private final AMap mAMap;
    private AMapNaviPath mNaviPath;
    private Bitmap mStartBitmap;
    private Bitmap mEndBitmap;

    public RouteOverLay(AMap aMap, AMapNaviPath naviPath) {
        mAMap = aMap;
        mNaviPath = naviPath;
    }

    public void setAMapNaviPath(AMapNaviPath naviPath) {
        mNaviPath = naviPath;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        mStartBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        mEndBitmap = bitmap;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng point : mNaviPath.getCoordList()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        mAMap.addPolyline(new PolylineOptions().addAll(points).color(ROUTE_COLOR));
        mAMap.addMarker(marker(points.get(0), mStartBitmap));
        mAMap.addMarker(marker(points.get(points.size() - 1), mEndBitmap));
    }

    private static MarkerOptions marker(LatLng position, Bitmap bitmap) {
        MarkerOptions options = new MarkerOptions().position(position);
        if (bitmap != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        return options;
    }
}
