package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AMap SDK's TextureMapView (not served; the SDK is a map renderer): a plain view
 * holding its AMap, which draws itself into it. The plain map has nothing to start, pause or free,
 * so the lifecycle calls the SDK asks for do nothing.
 */
public class TextureMapView extends View {
    private final AMap mMap = new AMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMap.draw(canvas, getWidth(), getHeight());
    }
}
