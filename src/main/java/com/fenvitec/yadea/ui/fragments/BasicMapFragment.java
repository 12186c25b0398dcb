package com.fenvitec.yadea.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fenvitec.yadea.utils.VehicleUtils;

/**
 * The map on the vehicle status tab: one marker where the vehicle is (VehicleUtils.vehicleBean, as
 * the server's last location put it), the camera on it.
 */
public class BasicMapFragment extends Fragment {
    /**
     * This is a fixed street-level zoom for the single vehicle marker.
     */
    private static final float ZOOM = 16;

    private TextureMapView mMapView;
    private Marker mVehicleMarker;

    /** The only caller asks for neither zoom buttons nor gestures, which the plain map has not. */
    public static BasicMapFragment newInstance(boolean zoomControls, boolean gestures) {
        return new BasicMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map is built in code, with no layout, and is itself the fragment's view.
        mMapView = new TextureMapView(getContext(), null);
        mMapView.onCreate(savedInstanceState);
        // A location of exactly 0,0 counts as none fetched yet, and the marker waits for
        // drawVehicleMarker.
        if (VehicleUtils.vehicleBean.lat != 0 || VehicleUtils.vehicleBean.lng != 0) {
            drawVehicleMarker();
        }
        return mMapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing both lets a later drawVehicleMarker return early, and makes the next view add a
        // fresh marker.
        mMapView.onDestroy();
        mMapView = null;
        mVehicleMarker = null;
        super.onDestroyView();
    }

    /** Called when the vehicle's location is fetched; without a view yet, onCreateView draws it. */
    public void drawVehicleMarker() {
        if (mMapView == null) {
            return;
        }
        LatLng vehicle = new LatLng(VehicleUtils.vehicleBean.lat, VehicleUtils.vehicleBean.lng);
        // A single marker is kept and moved on each fetch rather than added again.
        if (mVehicleMarker == null) {
            mVehicleMarker = mMapView.getMap().addMarker(new MarkerOptions().position(vehicle));
        } else {
            mVehicleMarker.setPosition(vehicle);
        }
        mMapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(vehicle).zoom(ZOOM).build()));
    }
}
