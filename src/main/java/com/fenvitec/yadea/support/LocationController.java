/*
 * Keeps four AMap location clients in static fields, each with its own options: a one-shot client
 * started at init, a normal client polling every 60 s in battery-saving mode, a high-accuracy
 * tracking client updating every second, and an upload client on the long upload interval.
 * Tracking takes over from normal: starting it pauses the normal client, and removing the last
 * tracking listener restarts it. getLastKnownLocation and getLocationClient prefer a started
 * tracking client, then a started normal client, then the one-shot client. All state is static, so
 * every caller shares the same clients until destroyLocationClient tears them down.
 */
package com.fenvitec.yadea.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvitec.yadea.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationController {
	private static final String TAG = LocationController.class.getSimpleName();

	//定位client
	private static AMapLocationClient locationClientOnce = null;
	private static AMapLocationClientOption locationClientOptionOnce = null;

	/**
	 * Continuous client created lazily by startNormal; pauseNormal and restoreNormal stop and
	 * restart this same object around tracking.
	 */
	private static AMapLocationClient locationClientNormal = null;
	private static AMapLocationClientOption locationOptionNormal = null;

	/**
	 * Continuous high-accuracy client created lazily by startTracking; it stays non-null after
	 * stopTracking, so later tracking reuses it until destroyLocationClient.
	 */
	private static AMapLocationClient locationClientTracking = null;
	private static AMapLocationClientOption locationOptionTracking = null;

	private static AMapLocationClient locationClientUpload = null;
	private static AMapLocationClientOption locationClientOptionUpload = null;
	private static final int MODE_NORMAL = 0;
	private static final int MODE_TRACING = 1;
	private static int mMode = MODE_NORMAL;
	/**
	 * Listeners registered on the tracking client. When it becomes empty, stopTracking stops that
	 * client and restarts the normal one. startTracking checks contains first, so the list never
	 * holds the same listener twice.
	 */
	private static List<AMapLocationListener> mTrackingListenerList= new ArrayList<>();

	private static Intent alarmIntent = null;
	private static PendingIntent alarmPi = null;
	private static AlarmManager alarm = null;

	// 默认间隔24小时上传一次位置
	private static long updateGeoInterval = 24 * 3600 * 1000;
	// 默认6分钟更新一次位置
	private static long updateGeoAlarmInterval = 6 * 60 *1000;

	/**
	 * Logs whether the normal, tracking and one-shot clients exist and are started; the upload
	 * client is not reported.
	 */
	private static void doLog(){
		LogUtils.i(TAG, "ClientNormal: "+(locationClientNormal==null?"NO":"OK, Service:"+(locationClientNormal.isStarted()?"started":"stopped")));
		LogUtils.i(TAG, "ClientTracing: "+(locationClientTracking==null?"NO":"OK, Service:"+(locationClientTracking.isStarted()?"started":"stopped")));
		LogUtils.i(TAG,"ClientOnce: "+(locationClientOnce==null?"NO":"OK, Service:"+(locationClientOnce.isStarted()?"started":"stopped")));
	}
	/**
	 * Picks a source in priority order: the tracking client if started, else the normal client if
	 * started, else the one-shot client whether or not it is running, else null. For example, with
	 * tracking stopped and normal running, it returns the normal client's last fix.
	 */
	public static AMapLocation getLastKnownLocation(){

		doLog();
		if(locationClientTracking!=null && locationClientTracking.isStarted()){
			return locationClientTracking.getLastKnownLocation();
		}else if(locationClientNormal!=null && locationClientNormal.isStarted()){
			return locationClientNormal.getLastKnownLocation();
		}else if(locationClientOnce!=null ){
			return locationClientOnce.getLastKnownLocation();
		}else {
			return null;
		}
	}

	/**
	 * Only starts the one-shot client, so the getters have a fallback source before any normal or
	 * tracking client exists.
	 */
	public static void initLocationController() {
		startLocationClientOnce();
	}

	/**
	 * Uses the same priority order as getLastKnownLocation but returns the client itself; null
	 * when no client exists.
	 */
	public static AMapLocationClient getLocationClient() {
		doLog();

		if(locationClientTracking!=null && locationClientTracking.isStarted()){
			return locationClientTracking;
		}else if(locationClientNormal!=null && locationClientNormal.isStarted()){
			return locationClientNormal;
		}else if(locationClientOnce!=null ){
			return locationClientOnce;
		}
		return null;
	}

	/**
	 * Replaces locationClientOnce with a new single-fix, battery-saving client that also resolves
	 * an address, and delivers its result to l.
	 */
	public static void startLocationClientOnce(AMapLocationListener l){
		locationClientOnce = new AMapLocationClient(GlobalContext.getGlobalContext());
		locationClientOptionOnce = new AMapLocationClientOption();

		locationClientOptionOnce.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		locationClientOptionOnce.setOnceLocation(true);
		locationClientOptionOnce.setNeedAddress(true);
		locationClientOptionOnce.setInterval(1000);

		locationClientOnce.setLocationOption(locationClientOptionOnce);
		locationClientOnce.startLocation();
		locationClientOnce.setLocationListener(l);
	}

	/**
	 * Same setup as the overload above, but its listener only logs whether a fix with error code 0
	 * arrived.
	 */
	public static void startLocationClientOnce(){
		locationClientOnce = new AMapLocationClient(GlobalContext.getGlobalContext());
		locationClientOptionOnce = new AMapLocationClientOption();

		locationClientOptionOnce.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		locationClientOptionOnce.setOnceLocation(true);
		locationClientOptionOnce.setNeedAddress(true);
		locationClientOptionOnce.setInterval(1000);

		locationClientOnce.setLocationOption(locationClientOptionOnce);
		locationClientOnce.startLocation();
		locationClientOnce.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				// Error code 0 marks a successful fix; for a null result the logged error text is
				// empty.
				if (aMapLocation!=null && aMapLocation.getErrorCode()==0){
					LogUtils.d(TAG, "get location good");
				}else {
					LogUtils.d(TAG, "no location found yet, error:"+(aMapLocation!=null? aMapLocation.getErrorInfo():""));
				}
			}
		});
	}
	/**
	 * Builds the upload client: continuous, battery-saving, with address, polling every
	 * updateGeoInterval (24 h by default); its listener only logs successful fixes.
	 */
	private static void startLocationClientUpload() {
		locationClientUpload = new AMapLocationClient(GlobalContext.getGlobalContext());
		locationClientOptionUpload = new AMapLocationClientOption();
		locationClientOptionUpload.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		locationClientOptionUpload.setNeedAddress(true);
		locationClientOptionUpload.setInterval(updateGeoInterval);
		locationClientUpload.setLocationOption(locationClientOptionUpload);
		locationClientUpload.startLocation();
		locationClientUpload.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				if (aMapLocation.getErrorCode() == 0) {

					LogUtils.d(TAG, "location upload");
			}
			}
		});

	}

	/**
	 * Destroys every client and nulls its field, so the next start call builds a fresh client.
	 * mTrackingListenerList is cleared as well.
	 */
	public static void destroyLocationClient() {

		if (locationClientNormal != null) {
			locationClientNormal.onDestroy();
			locationClientNormal = null;
		}

		if (locationClientTracking != null) {
			locationClientTracking.onDestroy();
			locationClientTracking = null;
		}
		mTrackingListenerList.clear();

		if (locationClientOnce != null) {
			locationClientOnce.onDestroy();
			locationClientOnce = null;
		}

		if(locationClientUpload != null){
			locationClientUpload.onDestroy();
			locationClientUpload = null;
		}

	}

	/**
	 * Creates the tracking client on first use, starts it, registers l, and pauses the normal
	 * client so the tracking client takes over. Calling again with the same l adds no second
	 * registration.
	 */
	public static void startTracking(AMapLocationListener l){
		LogUtils.d(TAG, "location client startTracking mode");
		if(locationClientTracking == null)  {
			initTrackingLocationClient();
		}
		locationClientTracking.startLocation();
		if(!mTrackingListenerList.contains(l)){
			locationClientTracking.setLocationListener(l);
			mTrackingListenerList.add(l);
		}
		// The normal client is only stopped, not destroyed, so restoreNormal can restart the same
		// object later.
		pauseNormal();
		doLog();

	}

	/**
	 * Unregisters l; once no tracking listener is left, stops the tracking client and restarts the
	 * normal client if one exists. With two listeners, the first stop leaves tracking running and
	 * only the second hands back to normal mode. Only logs if tracking was never created.
	 */
	public static void stopTracking(AMapLocationListener l){
		LogUtils.d(TAG, "location client stopTracking mode");
		if(locationClientTracking!=null){
			locationClientTracking.unRegisterLocationListener(l);
			mTrackingListenerList.remove(l);
			if(mTrackingListenerList.size()==0){
				locationClientTracking.stopLocation();
				restoreNormal();
			}
		}
		doLog();
	}

	/**
	 * Creates the normal client on first use, starts it and registers l; unlike startTracking, no
	 * listener list is kept.
	 */
	public static void startNormal(AMapLocationListener l){
		LogUtils.d(TAG, "location client startNormal mode");
		if (locationClientNormal == null){
			initNormalLocationClient();
		}
		locationClientNormal.startLocation();
		locationClientNormal.setLocationListener(l);
		doLog();

	}

	/**
	 * Stops the normal client before unregistering l; the client object is kept for reuse.
	 */
	public static void stopNormal(AMapLocationListener l){
		LogUtils.d(TAG, "location client stopNormal mode");
		if (locationClientNormal!=null){
			locationClientNormal.stopLocation();
			locationClientNormal.unRegisterLocationListener(l);
		}
		doLog();
	}

	private static void pauseNormal(){
		if (locationClientNormal!=null){
			locationClientNormal.stopLocation();
		}
	}

	private static void restoreNormal(){
		if(locationClientNormal!=null){
			locationClientNormal.startLocation();
		}
	}

	/**
	 * Only configures the client; startTracking starts it. High-accuracy mode with GPS preferred
	 * and a 1000 ms interval.
	 */
	private static void initTrackingLocationClient(){
		locationClientTracking = new AMapLocationClient(GlobalContext.getGlobalContext());
		locationOptionTracking = new AMapLocationClientOption();

		locationOptionTracking.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOptionTracking.setOnceLocation(false);
		locationOptionTracking.setNeedAddress(true);
		locationOptionTracking.setGpsFirst(true);
		locationOptionTracking.setInterval(1000);

		locationClientTracking.setLocationOption(locationOptionTracking);
	}

	/**
	 * Only configures the client; startNormal starts it. Battery-saving mode with a 60000 ms (one
	 * minute) interval.
	 */
	private static void initNormalLocationClient(){
		locationClientNormal = new AMapLocationClient(GlobalContext.getGlobalContext());
		locationOptionNormal = new AMapLocationClientOption();

		locationOptionNormal.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		locationOptionNormal.setOnceLocation(false);
		locationOptionNormal.setNeedAddress(true);
		locationOptionNormal.setInterval(60000);

		locationClientNormal.setLocationOption(locationOptionNormal);
	}

	/**
	 * Joins the two doubles of the last known fix as "latitude,longitude" using String.valueOf,
	 * for example "31.2,121.5"; returns an empty string when no client has a location.
	 */
	public static String getLocationString() {
		String locString = "";
		AMapLocation location = getLastKnownLocation();

		if (null != location) {
			locString = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());

		}
		return locString;
	}

	/**
	 * Returns the address of the last known fix, or an empty string when there is none. Each
	 * client is configured with setNeedAddress(true) so that fixes carry an address.
	 */
	public static String getLocationAddress() {
		String addressString = "";
		AMapLocation location = getLastKnownLocation();

		if (null != location) {
			addressString = location.getAddress();
		}
		return addressString;
	}

}
