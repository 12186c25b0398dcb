package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (not served; the SDK is a location
 * device): hands on to Android's LocationManager. Started, it asks every provider for updates and
 * delivers the phone's newest known fix at once, then each new fix as its option asks: the first
 * only (and stops), or at most one an interval. With no provider on, it delivers an error and waits.
 */
public class AMapLocationClient {
    private static final int ERROR_NO_PROVIDER = 12;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;
    private long mDeliveredAt;

    private final LocationListener mFixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public void startLocation() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mDeliveredAt = -1;
        boolean anyOn = false;
        for (String provider : mLocationManager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), 0, mFixListener, Looper.getMainLooper());
                anyOn |= mLocationManager.isProviderEnabled(provider);
            }
        }
        final AMapLocation known = getLastKnownLocation();
        if (known != null || !anyOn) {
            // posted, so that a listener set just after startLocation gets it too
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(known != null ? known : new AMapLocation(ERROR_NO_PROVIDER, "no location provider is on"));
                }
            });
        }
    }

    public void stopLocation() {
        mStarted = false;
        mLocationManager.removeUpdates(mFixListener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }

    /** The newest fix any of the phone's providers holds, or null. */
    public AMapLocation getLastKnownLocation() {
        Location newest = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location fix = mLocationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest == null ? null : new AMapLocation(newest);
    }

    private void deliver(AMapLocation location) {
        if (!mStarted) {
            return;
        }
        if (location.getErrorCode() == 0) {
            long now = SystemClock.elapsedRealtime();
            if (mDeliveredAt >= 0 && now - mDeliveredAt < mOption.getInterval()) {
                return;
            }
            mDeliveredAt = now;
            if (mOption.isOnceLocation()) {
                stopLocation();
            }
            if (mOption.isNeedAddress()) {
                location.setAddress(addressOf(location));
            }
        }
        for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onLocationChanged(location);
        }
    }

    private String addressOf(Location location) {
        try {
            List<Address> found = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no geocoder on this phone: the fix goes without an address
        }
        return "";
    }
}
