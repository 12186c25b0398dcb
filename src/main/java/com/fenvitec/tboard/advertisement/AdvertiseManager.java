/*
 * Keeps process-wide ad state in a singleton created on first use. The state is the cached AdModel
 * backed by LocalStorage, the last show time, and the current and previous app states. setAppState
 * moves the current state into prevState, and canAdShow then decides from prevState, the canAdShow
 * flag and the time since the last show. downloadAdvertise posts to the server asynchronously.
 * When the returned ad has a new id, it prefetches the picture and replaces the stored model with
 * a fresh play count.
 */
package com.fenvitec.tboard.advertisement;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenvitec.tboard.ui.tools.L;
import com.fenvitec.yadea.rest.model.Advertisement;
import com.fenvitec.yadea.rest.model.AdvertisementParams;
import com.fenvitec.yadea.rest.model.AdvertisementResponse;
import com.fenvitec.yadea.support.Constants;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.LocalStorage;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;

public class AdvertiseManager {
    /**
     * Cache of the stored ad. It is filled from LocalStorage on first read and replaced after a
     * download brings a new id.
     */
    private AdModel adModel;
    /**
     * Changed only through setAdShow. While false, canAdShow returns false except in its
     * early-return case.
     */
    private boolean canAdShow;
    /**
     * elapsedRealtime of the last show, boxed so that null means no show has been recorded yet.
     */
    private Long preAdShowTime;
    private AppState appState = AppState.FROM_LAUNCH;
    private AppState prevState = AppState.FROM_LAUNCH;

    public enum AppState {
        FROM_LAUNCH,
        IN_FOREGROUND,
        IN_BACKGROUND,
        IN_CAMERA_PHOTO
    }

    /**
     * The nested holder class is initialized on the first getInstance call, and only once, so
     * every caller gets the same instance.
     */
    private static class AdvertiseManagerHolder {
        private static final AdvertiseManager INSTANCE = new AdvertiseManager();
    }

    private AdvertiseManager() {
    }

    public static final AdvertiseManager getInstance() {
        return AdvertiseManagerHolder.INSTANCE;
    }

    public AppState getAppState() {
        return this.appState;
    }

    public AppState getPrevState() {
        return this.prevState;
    }

    public boolean canAdShow() {
        boolean result = true;
        // Always allowed right after launch or before any show was recorded;
        // otherwise only when coming back from background after the interval.
        if (this.prevState == AppState.FROM_LAUNCH || this.preAdShowTime == null) {
            return true;
        }
        // Example with INTERVAL 86400000: after a show at 1,000 ms, another is allowed only from
        // 86,401,000 ms, when returning from IN_BACKGROUND with the flag set.
        if (this.canAdShow && this.prevState != AppState.IN_CAMERA_PHOTO && this.prevState == AppState.IN_BACKGROUND) {
            long currTime = SystemClock.elapsedRealtime();
            if (currTime < this.preAdShowTime.longValue() + AdvertisePolicy.INTERVAL) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public void setAdShow(boolean show) {
        this.canAdShow = show;
    }

    public void setPreAdShowTime(long preAdShowTime) {
        this.preAdShowTime = Long.valueOf(preAdShowTime);
    }

    public void setAppState(AppState mAppState) {
        // The old state moves into prevState first. So after launch followed by IN_FOREGROUND,
        // prevState is FROM_LAUNCH and canAdShow returns true.
        this.prevState = this.appState;
        this.appState = mAppState;
    }

    public AdModel getAdModel() {
        // Storage is read only while the cache is null. If storage also holds no ad, each later
        // call reads it again.
        if (this.adModel == null) {
            this.adModel = LocalStorage.getAdModel();
        }
        return this.adModel;
    }

    public void decreasePlayCount() {
        if (this.adModel != null) {
            // The lowered count is written straight back so that the stored copy matches the
            // cache.
            this.adModel.playCount--;
            LocalStorage.setAdModel(this.adModel);
        }
    }

    public void downloadAdvertise() {
        // A new client and adapter are built on every call. Connect and read time out after 60 s,
        // and write after 120 s.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(120L, TimeUnit.SECONDS);
        Gson gson = new GsonBuilder().setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'").serializeNulls().create();
        RequestInterceptor restInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestInterceptor.RequestFacade request) {
                request.addHeader("Content-Type", "application/json");
                request.addHeader("Accept", "application/json");
            }
        };
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(Constants.BASE_URI).setConverter(new GsonConverter(gson)).setRequestInterceptor(restInterceptor).setClient(new OkClient(okHttpClient)).build();
        AdvertisementService adService = (AdvertisementService) restAdapter.create(AdvertisementService.class);
        // The Retrofit call is asynchronous: the method returns at once, and success or failure
        // runs later on the callback.
        adService.getAdvertisementData(new AdvertisementParams(), new Callback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse adResponse, Response response) {
                // Only error code "0" counts as success. Any other code leaves the cached and
                // stored ad as they were.
                if (adResponse.mErrorCode.equals("0")) {
                    Advertisement advertisement = adResponse.mData;
                    // Reloads from storage so the id check compares against the persisted ad
                    // rather than the cache.
                    AdvertiseManager.this.adModel = LocalStorage.getAdModel();
                    // A matching id keeps the existing model with its remaining plays; a new id
                    // replaces it and starts the count over.
                    if (AdvertiseManager.this.adModel == null || !AdvertiseManager.this.adModel.id.equals(String.valueOf(advertisement.id))) {
                        // When the server sends no playcount, the new ad gets 10 plays.
                        int playCount = advertisement.playcount != null ? Integer.valueOf(advertisement.playcount).intValue() : 10;
                        // fetch downloads the picture into Picasso's cache without a target, so a
                        // later show can load it from there.
                        Picasso.with(GlobalContext.getGlobalContext()).load(advertisement.picurl).fetch();
                        AdvertiseManager.this.adModel = new AdModel(String.valueOf(advertisement.id), advertisement.picurl, advertisement.adurl, playCount);
                        LocalStorage.setAdModel(AdvertiseManager.this.adModel);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are only logged, and the stored ad stays unchanged.
                L.e(error);
            }
        });
    }

    /**
     * Retrofit turns this interface into a POST to the path below under Constants.BASE_URI, with
     * the params sent as the JSON body.
     */
    interface AdvertisementService {
        @POST("/tinterest/v1/advertisinges/getone")
        void getAdvertisementData(@Body AdvertisementParams advertisementParams, Callback<AdvertisementResponse> callback);
    }
}
