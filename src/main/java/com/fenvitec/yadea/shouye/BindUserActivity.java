/*
 * Shows the users bound to one vehicle. The vehicle's sn and sncpy arrive as intent extras, which
 * BindedVehiclesAdapter sets when a row's left panel is tapped. onCreate builds a BindUsersRequest
 * from them and asks the REST service for the list. The reply arrives later in a Retrofit
 * callback, which fills the RecyclerView only when the error code is "0".
 */
package com.fenvitec.yadea.shouye;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.rest.BindUsers;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.request.BindUsersRequest;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.ui.adapter.BindUsersAdapter;
import com.fenvitec.yadea.utils.JsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindUserActivity extends ActivityBase {

    private List<BindUsers> mBindUsersList = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private BindUsersAdapter bindUsersAdapter;

    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_user);
        initToolbar(null);

        content = (TextView) findViewById(R.id.bind_user_txt);

        mRecyclerView = (RecyclerView) findViewById(R.id.bind_user_rcv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        BindUsersRequest paramsJson = new BindUsersRequest();
        paramsJson.sn = intent.getStringExtra("sn");
        // When no sncpy extra is present the request falls back to 1.
        paramsJson.snCpy = intent.getLongExtra("sncpy",1L);

        RestClient.getRestService().getBindUserList(paramsJson, new retrofit.Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                // Any other code leaves the RecyclerView without an adapter, so nothing is shown;
                // mErrorCode must be non-null for this test.
                if(restResponse.mErrorCode.equals("0")) {
                    // mData is written back out as JSON text so fastjson can bind it to
                    // List<BindUsers>; the anonymous TypeReference subclass is what keeps the
                    // element type at runtime.
                    String s = JsonUtils.getGson().toJson(restResponse.mData);
                    List<BindUsers> mUsersList = JSONObject.parseObject(s, new TypeReference<List<BindUsers>>(){});
                    mBindUsersList = mUsersList;
                    bindUsersAdapter = new BindUsersAdapter(mBindUsersList);
                    mRecyclerView.setAdapter(bindUsersAdapter);
                    // The divider is added in the same callback that sets the adapter, so it is
                    // added once per onCreate.
                    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(GlobalContext.getGlobalContext()).color(Color.BLACK).build());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
