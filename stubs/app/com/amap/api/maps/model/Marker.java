package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's Marker (not served): a marker on the map, made by AMap.addMarker from
 * its MarkerOptions (a picture, or a dot when it has none).
 */
public class Marker {
    private LatLng mPosition;
    private final BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
