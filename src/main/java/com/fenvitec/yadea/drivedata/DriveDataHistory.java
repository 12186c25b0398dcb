/*
 * Shows two paged history lists, rides and charges, each with its own list, page counter and
 * SuperRecyclerView. onCreateView builds both adapters over the fragment's lists, sets a load-more
 * listener on each and asks for page 0 of both. Each later scroll to a list's end asks for that
 * list's next page. Every reply is appended to its list and the adapter is told to redraw, so
 * items pile up in the order pages arrive. Tapping a ride starts DataAnalysisActivity with the
 * ride's begin time.
 */
package com.fenvitec.yadea.drivedata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvitec.tboard.util.DateUtils;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.model.response.FetchVehicleBatteryHistoryResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveHistoryResponse;
import com.fenvitec.yadea.ui.activity.DataAnalysisActivity;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The history page of DriveStatActivity: the vehicle's rides and charges, newest first, a page at a
 * time from the server, the next page when a list is scrolled to its end. A ride opens the ride data
 * of its day (DataAnalysisActivity).
 */
public class DriveDataHistory extends Fragment {
    /**
     * Pattern for the begin time shown in every row of both lists: the date, down to the minute.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm";

    private final List<FetchVehicleDriveHistoryResponse> mRides = new ArrayList<>();
    private final List<FetchVehicleBatteryHistoryResponse> mCharges = new ArrayList<>();
    /**
     * Last page asked for. It starts at 0 because onCreateView fetches page 0 itself, and each
     * more-request pre-increments it, so the first scroll asks for page 1. It advances when the
     * request is made, not when a reply comes.
     */
    private int mRidePage = 0;
    private int mChargePage = 0;
    private SuperRecyclerView mRideList;
    private SuperRecyclerView mChargeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_drive_data_history, container, false);
        mRideList = (SuperRecyclerView) view.findViewById(R.id.ride_history);
        mRideList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRideList.setAdapter(new BaseQuickAdapter<FetchVehicleDriveHistoryResponse>(getActivity(), R.layout.item_drive_history, mRides) {
            @Override
            protected void convert(BaseViewHolder helper, FetchVehicleDriveHistoryResponse ride) {
                // The value string takes two arguments, the distance divided by 1000 and the
                // speed, laid out by the ride_history_value resource.
                helper.setText(R.id.history_time, DateUtils.formatDate(ride.begintime, TIME))
                        .setText(R.id.history_value, getString(R.string.ride_history_value, ride.distance / 1000, ride.speed))
                        .setOnClickListener(R.id.history_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the ride's begin time is passed on, as the RIDE_TIME extra.
                                startActivity(new Intent(getActivity(), DataAnalysisActivity.class)
                                        .putExtra(DataAnalysisActivity.RIDE_TIME, ride.begintime));
                            }
                        });
            }
        });
        // Fires when the list is scrolled near its end; the 1 is how many items may be left before
        // the end when it fires.
        mRideList.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                fetchRides(++mRidePage);
            }
        }, 1);

        mChargeList = (SuperRecyclerView) view.findViewById(R.id.charge_history);
        mChargeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mChargeList.setAdapter(new BaseQuickAdapter<FetchVehicleBatteryHistoryResponse>(getActivity(), R.layout.item_drive_history, mCharges) {
            @Override
            protected void convert(BaseViewHolder helper, FetchVehicleBatteryHistoryResponse charge) {
                // Charge rows reuse the ride row layout but get no click listener; their value
                // formats bsoc and esoc through charge_history_value.
                helper.setText(R.id.history_time, DateUtils.formatDate(charge.startTime, TIME))
                        .setText(R.id.history_value, getString(R.string.charge_history_value, charge.bsoc, charge.esoc));
            }
        });
        mChargeList.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                fetchCharges(++mChargePage);
            }
        }, 1);

        // Both first pages are requested at once; the two fetches are independent and may reply in
        // either order.
        fetchRides(0);
        fetchCharges(0);
        return view;
    }

    private void fetchRides(int page) {
        VehicleUtils.fetchVehicleDriveHistoryState(new VehicleUtils.FetchVehicleDriveHistoryListener() {
            @Override
            public void onSuccess(List<FetchVehicleDriveHistoryResponse> data) {
                // A null reply adds nothing, but the redraw and the hiding of the more-progress
                // indicator still run, so the spinner is taken down after any reply.
                if (data != null) {
                    mRides.addAll(data);
                }
                mRideList.getAdapter().notifyDataSetChanged();
                mRideList.hideMoreProgress();
            }
        }, page);
    }

    private void fetchCharges(int page) {
        VehicleUtils.fetchVehicleBatteryHistoryState(new VehicleUtils.FetchVehicleBatteryHistoryListener() {
            @Override
            public void onSuccess(List<FetchVehicleBatteryHistoryResponse> data) {
                // Same handling as in fetchRides, for the charge list.
                if (data != null) {
                    mCharges.addAll(data);
                }
                mChargeList.getAdapter().notifyDataSetChanged();
                mChargeList.hideMoreProgress();
            }
        }, page);
    }
}
