/*
 * Shows a paged list of notifications for the bound vehicle in a pull-to-refresh list that asks
 * for more rows when it is scrolled to the end. Both triggers go through getAllData, which
 * requests one page of ten rows. On a good reply it either replaces the adapter's rows (refresh)
 * or appends them (load more). pageNumber is the shared cursor: onMoreAsked advances it before
 * requesting, onRefresh sets it back to 0, and a failed load-more steps it back. The first page is
 * requested once the hosting activity is created.
 */
package com.fenvitec.yadea.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.request.NotificRequest;
import com.fenvitec.yadea.rest.model.response.NotificBackBean;
import com.fenvitec.yadea.ui.adapter.NotificAdapter;
import com.fenvitec.yadea.utils.VehicleUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FragmentNotific extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private Context context;
    @Bind(R.id.notific_view)
    public SuperRecyclerView notificView;

    private NotificAdapter notificAdapter;

    private LinearLayoutManager linearLayoutManager;

    private int pageNumber = 0;
    @Bind(R.id.no_msg)
    TextView noMsg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notification, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Built here so it exists before onActivityCreated hands it to the list.
        linearLayoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and both listeners are set up before the first request is sent, so its
        // callback finds an adapter to fill.
        notificAdapter = new NotificAdapter(getActivity());
        notificView.setOnMoreListener(this);
        notificView.setRefreshListener(this);

        notificView.setLayoutManager(linearLayoutManager);
        notificView.setAdapter(notificAdapter);

        getAllData(0, true);
    }

    private void getAllData(final int page, final boolean isRefresh) {
        String snId = VehicleUtils.vehicleBean.vin;
        // Without a bound vehicle id no request is sent and the user only gets a toast; pageNumber
        // keeps whatever value the caller left it at.
        if (snId == null) {
            ToastUtils.show(getActivity(), "请先绑定车辆");
        } else {
            NotificRequest notificRequest = new NotificRequest();
            notificRequest.pagenumber = page;
            notificRequest.pagesize = 10;
            notificRequest.sn = snId;
            notificRequest.sncpy = 1l;
            RestClient.getRestService().getNotificMsg(notificRequest, new Callback<RestResponse>() {
                @Override
                public void success(RestResponse baseCallBack, Response response) {
                    // Any other status or error code is ignored.
                    if (response.getStatus() == 200 && baseCallBack.mErrorCode.equals("0")) {
                        // mData is written back to JSON and read again through a TypeToken, so
                        // Gson can build a List of NotificBackBean, whose element type a plain
                        // class literal could not carry.
                        String msg1 = RestClient.getGson().toJson(baseCallBack.mData);
                        List<NotificBackBean> msg = RestClient.getGson().fromJson(msg1, new TypeToken<List<NotificBackBean>>() {
                        }.getType());
                        if (isRefresh) {
                            notificAdapter.setAllData(msg);
                        } else if (msg.isEmpty()) {
                            // past the last page: the list stays unchanged, so it asks for no more
                            notificView.hideMoreProgress();
                        } else {
                            notificAdapter.addData(msg);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isRefresh) {
                        notificView.setRefreshing(false);
                    } else {
                        // Stepping back lets the next onMoreAsked ask for the same page again: if
                        // page 2 fails, pageNumber goes from 2 to 1 and the next scroll requests
                        // 2. The check skips this when a refresh has already reset the cursor in
                        // the meantime.
                        if (pageNumber == page) {
                            pageNumber--;
                        }
                        notificView.hideMoreProgress();
                    }
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        Log.e("sss", "sdf");
        getAllData(0, true);
        // The request is asynchronous, so the cursor is reset before the reply arrives.
        pageNumber = 0;
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Log.e("sss", "" + pageNumber);
        // Incremented before the call, so the first load-more asks for page 1 after the initial
        // page 0.
        pageNumber++;
        getAllData(pageNumber, false);
    }
}
