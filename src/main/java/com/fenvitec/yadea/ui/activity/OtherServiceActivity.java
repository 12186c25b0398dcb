/*
 * Fetches a list of SimMsgBackBean records for the stored account id and shows them in a recycler
 * view. The user can pull to reload the list or open a payment help page. Each load, whether from
 * onCreate or a pull-to-refresh, builds a fresh adapter and sends the request through RestClient.
 * A 200 status with error code "0" converts the reply data into the typed list for the adapter,
 * and both success and failure stop the refresh spinner.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.beans.SimMsgBackBean;
import com.fenvitec.yadea.beans.SimMsgRequest;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.ui.adapter.OtherServiceAdapter;
import com.fenvitec.yadea.utils.LocalStorage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OtherServiceActivity extends ActivityBase {

    @Bind(R.id.other_service_recycle)
    RecyclerView otherServiceView;
    @Bind(R.id.listRefresh)
    SwipeRefreshLayout refreshLayout;
    private OtherServiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherservice);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SimMsg();
            }
        });
        // Also called directly so the list loads when the screen first opens, without waiting for
        // a pull.
        SimMsg();
    }

    private void SimMsg() {
        // A new adapter and layout manager are set on every call, so a refresh replaces the list's
        // adapter instead of updating the old one.
        adapter = new OtherServiceAdapter(this);
        otherServiceView.setLayoutManager(new LinearLayoutManager(this));
        otherServiceView.setAdapter(adapter);
        SimMsgRequest request = new SimMsgRequest();
        request.userid = String.valueOf(LocalStorage.getAccountId());
        if (request.userid != null) {
            RestClient.getMsgService().getSIMmsg(request, new Callback<RestResponse>() {
                @Override
                public void success(RestResponse restResponse, Response response) {
                    if (response.getStatus() == 200) {
                        if (restResponse.mErrorCode.equals("0")) {
                            // mData is written back to JSON and parsed again with a TypeToken,
                            // which gives a typed List<SimMsgBackBean> whatever form the field
                            // held.
                            String data = RestClient.getGson().toJson(restResponse.mData);
                            java.lang.reflect.Type typeOfT = new TypeToken<List<SimMsgBackBean>>() {
                            }.getType();
                            List<SimMsgBackBean> simMsg = RestClient.getGson().fromJson(data, typeOfT);
                            if (otherServiceView != null && adapter != null) adapter.setData(simMsg);
                        }
                    }
                    // Reached for any status and error code, so the spinner stops even when no
                    // data was applied.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @OnClick(R.id.btn_back)
    void clickBtnBack() {
        finish();
    }

    @OnClick(R.id.help_pay)
    void clickHelpPay() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowPayMsg", false);
        String url = "http://carddesk.example/nginx/portal/html/simguide.html?appType=1";
        bundle.putString("loadURL", url);
        Intent intent = new Intent(this, ManageCardActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
