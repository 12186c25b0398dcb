package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's AMap (not served; the SDK is a map renderer): the map its
 * TextureMapView holds. It keeps the markers, lines and camera it is given and draws them plainly
 * on a background, projected as a web map does (Mercator, 256 px per world at zoom 0), north up and
 * flat; a screenshot is that drawing. Before the camera is moved it looks at Beijing at zoom 10.
 */
public class AMap {
    private static final int BACKGROUND = Color.rgb(0xEE, 0xEB, 0xE3);
    private static final double MAX_WORLD = 256 * Math.pow(2, 20);

    private final TextureMapView mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraUpdate mCamera = CameraUpdateFactory.newCameraPosition(
            new CameraPosition.Builder().target(new LatLng(39.90923, 116.397428)).zoom(10).build());

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    AMap(TextureMapView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        mPolylines.add(options);
        mView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update;
        mView.invalidate();
    }

    /** Draws the map as it stands into a bitmap of the view's size; status 1: drawn whole. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(BACKGROUND);
        double world;
        double centreX;
        double centreY;
        if (mCamera.bounds != null) {
            LatLngBounds bounds = mCamera.bounds;
            double west = x(bounds.southwest.longitude), east = x(bounds.northeast.longitude);
            double north = y(bounds.northeast.latitude), south = y(bounds.southwest.latitude);
            world = Math.min(MAX_WORLD, Math.min(Math.max(1, width - 2 * mCamera.padding) / (east - west),
                    Math.max(1, height - 2 * mCamera.padding) / (south - north)));
            centreX = (west + east) / 2;
            centreY = (north + south) / 2;
        } else {
            world = 256 * Math.pow(2, mCamera.position.zoom);
            centreX = x(mCamera.position.target.longitude);
            centreY = y(mCamera.position.target.latitude);
        }
        float left = (float) (width / 2.0 - centreX * world);
        float top = (float) (height / 2.0 - centreY * world);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10);
        for (PolylineOptions line : mPolylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                float px = left + (float) (x(point.longitude) * world), py = top + (float) (y(point.latitude) * world);
                if (path.isEmpty()) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            mPaint.setColor(line.getColor());
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        for (Marker marker : mMarkers) {
            float px = left + (float) (x(marker.getPosition().longitude) * world);
            float py = top + (float) (y(marker.getPosition().latitude) * world);
            if (marker.getIcon() != null) {
                Bitmap icon = marker.getIcon().getBitmap();
                canvas.drawBitmap(icon, px - icon.getWidth() / 2f, py - icon.getHeight(), null);
            } else {
                canvas.drawCircle(px, py, 12, mPaint);
            }
        }
    }

    /** Position in a world of width 1, west to east. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Position in a world of height 1, north to south (Mercator). */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
