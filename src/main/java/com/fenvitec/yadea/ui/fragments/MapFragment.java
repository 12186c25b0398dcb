/*
 * getInstance stores only the routes' ids in the fragment's arguments, as a long array.
 * onCreateView then loads each route's samples through PersistUtils, draws one polyline per route
 * and fits the camera to every point. The samples are read again each time the view is created.
 * The map view gets the fragment's resume, pause and view-destroy calls.
 */
package com.fenvitec.yadea.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteData;
import com.fenvitec.yadea.utils.PersistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's rides on a map (DataAnalysisActivity): each route a line through the places of its
 * stored samples, the camera fitted to them all.
 */
public class MapFragment extends Fragment {
    private static final String ROUTE_IDS = "routeIds";

    private TextureMapView mMapView;

    /**
     * For example, three routes give a long array of their three ids in list order. An empty list
     * gives an empty array, so the map draws no lines and leaves the camera where it is.
     */
    public static MapFragment getInstance(List<Route> routes) {
        long[] ids = new long[routes.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = routes.get(i).getId();
        }
        Bundle args = new Bundle();
        args.putLongArray(ROUTE_IDS, ids);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new TextureMapView(getActivity(), null);
        mMapView.onCreate(savedInstanceState);
        AMap map = mMapView.getMap();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // hasPoints ensures build() is only called after at least one point was included.
        boolean hasPoints = false;
        for (long routeId : getArguments().getLongArray(ROUTE_IDS)) {
            List<LatLng> points = new ArrayList<>();
            // Points join in the order getRouteDataList returns them, which is the order the line
            // is drawn through.
            for (RouteData data : PersistUtils.getRouteDataList(routeId)) {
                LatLng point = new LatLng(data.getLat(), data.getLng());
                points.add(point);
                bounds.include(point);
                hasPoints = true;
            }
            // A route with no samples still adds a polyline, which has no points.
            map.addPolyline(new PolylineOptions().addAll(points).color(getResources().getColor(R.color.route_line)));
        }
        if (hasPoints) {
            // 50 is the padding, in pixels, between the outermost points and the map's edges.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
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
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }
}
