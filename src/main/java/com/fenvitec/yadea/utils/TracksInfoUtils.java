/*
 * syncTracks asks the server for the account's track list and keeps the tracks whose id is not yet
 * stored. It reports to the listener at once, then downloads those tracks on a new thread. Each
 * download fetches the points file, parses it with the item's JSON header, and stores a Route with
 * its RouteData through PersistUtils. TrackSyncedEvent is posted when the loop ends.
 */
package com.fenvitec.yadea.utils;

import com.fenvitec.yadea.event.TrackSyncedEvent;
import com.fenvitec.yadea.persistence.Route;
import com.fenvitec.yadea.persistence.RouteData;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.response.SyncTrackHeader;
import com.fenvitec.yadea.rest.model.response.SyncTrackItem;
import com.fenvitec.yadea.rest.model.response.SyncTrackListResponse;
import com.fenvitec.yadea.rest.model.response.SyncTrackRTData;
import com.fenvitec.yadea.rest.model.response.SyncTrackRTDataSection;
import com.fenvitec.yadea.support.Constants;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The account's rides (tracks): brings the tracks on the server into the local database and sums
 * a day's rides for the ride data screen.
 */
public class TracksInfoUtils {

    /**
     * Callback for syncTracks; its methods run on whichever thread delivers the Retrofit callback.
     */
    public interface SyncListener {
        /**
         * remoteHasSynced is true when the server held tracks that were not stored yet: they are
         * being fetched, and TrackSyncedEvent is posted once they stand in the database.
         */
        void Success(boolean remoteHasSynced);

        void Fail();
    }

    public static void syncTracks(final SyncListener listener) {
        RestClient.getRestService().syncTracksList(String.valueOf(LocalStorage.getAccountId()), new Callback<SyncTrackListResponse>() {
            @Override
            public void success(SyncTrackListResponse response, Response r) {
                // Only errorCode "0" with a non-null list counts as success; an empty list gives
                // Success(false).
                if (!"0".equals(response.errorCode) || response.mData == null) {
                    listener.Fail();
                    return;
                }
                final List<SyncTrackItem> newTracks = new ArrayList<>();
                for (SyncTrackItem item : response.mData) {
                    if (PersistUtils.getRoute(item.mTrackId) == null) {
                        newTracks.add(item);
                    }
                }
                listener.Success(!newTracks.isEmpty());
                if (!newTracks.isEmpty()) {
                    // The downloads run on a new thread because OkHttp's execute() blocks until
                    // each file arrives.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downloadTracks(newTracks);
                        }
                    }).start();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d("TracksInfoUtils", "syncTracks error: " + error.getMessage());
                listener.Fail();
            }
        });
    }

    /** Fetches each track's points file and stores the track with its points. */
    private static void downloadTracks(List<SyncTrackItem> tracks) {
        OkHttpClient client = new OkHttpClient();
        for (SyncTrackItem item : tracks) {
            try {
                // The item's file path is appended to Constants.BASE_URI, and the whole body is
                // read into memory.
                String body = client.newCall(new Request.Builder().url(Constants.BASE_URI + item.mTrackFile).build())
                        .execute().body().string();
                SyncTrackRTDataSection section = RestClient.getGson().fromJson(body, SyncTrackRTDataSection.class);
                // The header travels as JSON text inside the list item and is parsed separately.
                SyncTrackHeader header = RestClient.getGson().fromJson(item.mHeader, SyncTrackHeader.class);
                Route route = new Route(null, item.mTrackId, header.description, header.startTime, header.endTime,
                        header.mileage, header.maxSpeed, header.maxRpm, Constants.ROUTE_FILE_SYNC_STATUS_DOWNLOADED);
                List<RouteData> points = new ArrayList<>();
                for (SyncTrackRTData point : section.mPoints) {
                    // Both keys are null here: the row id is assigned on insert, and saveRoute
                    // fills in the route key.
                    points.add(new RouteData(null, null, point.time, point.lat, point.lng, point.speed, point.rpm));
                }
                PersistUtils.saveRoute(route, points);
            } catch (Exception e) {
                LogUtils.e("TracksInfoUtils", "track " + item.mTrackId + " not stored: " + e);
            }
        }
        // Posted once after the loop, even when some or all tracks failed, so subscribers should
        // re-read the database.
        EventBus.getDefault().post(new TrackSyncedEvent());
    }

    /** The rides' distance in km, e.g. "12.35". */
    public static String getTracksDistance(List<Route> routes) {
        long metres = 0;
        for (Route route : routes) {
            metres += route.getMileage();
        }
        // Mileages are summed as metres: 5000 and 7350 give 12350, shown as "12.35".
        return new DecimalFormat("0.00").format(metres / 1000.0);
    }

    /** The rides' time as hours:minutes. */
    public static String getTracksTime(List<Route> routes) {
        long ms = 0;
        for (Route route : routes) {
            // Adds up each ride's own duration, not the span from the first start to the last end:
            // a ride from 0 to 3,900,000 ms adds 65 minutes, shown as "01:05".
            ms += route.getEndTime() - route.getStartTime();
        }
        return FormatUtils.formatShortTimeHHMM(ms);
    }
}
