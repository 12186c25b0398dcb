/*
 * Shows a vehicle self-check screen with a circular status view drawn from a status mark and a
 * tree list of faults whose footer shows a total price. onCreate binds the views, wires the check
 * and back buttons, and then fills both views from DeviceFaultModel. Pressing check clears the
 * display and shows a progress dialog that outside touches cannot close. It then asks
 * RikyInfoBtUtils for the fault. On success, FaultMapping updates the model, which is read back
 * for the list, footer and mark. On failure, the status view is set to a fixed value.
 */
package com.fenvitec.yadea.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.model.DeviceFaultModel;
import com.fenvitec.yadea.model.FaultMapping;
import com.fenvitec.yadea.ui.adapter.TreeViewAdapter;
import com.fenvitec.yadea.ui.view.CircularStatusView;
import com.fenvitec.yadea.ui.widget.TreeView;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.RikyInfoBtUtils;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;

public class DeviceStatusActivity extends ActivityBase {
    String TAG = DeviceStatusActivity.class.getSimpleName();
    @Bind(R.id.device_state_btn_check)
    Button mBtnCheck;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.device_state_view)
    CircularStatusView mDeviceStateView;
    @Bind(R.id.device_state_list_view)
    TreeView mDeviceStateListView;
    TextView mTvTotalPrice;

    private TreeViewAdapter mTreeViewAdapter = null;

    /**
     * Read once when the activity object is built, before onCreate runs. After that it is
     * refreshed only from the success callback.
     */
    private int mDeviceStatusMark = DeviceFaultModel.getStatusMark();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_state);
        ButterKnife.bind(this);

        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "check button clicked");
                startCheckDevice();
            }
        });
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initDeviceStateView();
        // This must run before any check, because it is the only place mTvTotalPrice is assigned
        // and resetDeviceStateView writes to that field.
        initDeviceStateListView();
    }

    private void initDeviceStateView() {
        mDeviceStateView.setValue(mDeviceStatusMark);
    }

    private void resetDeviceStateView() {
        mDeviceStateView.setValue(0.0F);
        mTvTotalPrice.setText(String.valueOf(0));
    }

    private void setDeviceStateView(int mark) {
        mDeviceStateView.setValue(mark);
    }

    private void initDeviceStateListView() {
        mTreeViewAdapter = new TreeViewAdapter(this, mDeviceStateListView);
        mDeviceStateListView.setAdapter(mTreeViewAdapter);
        mDeviceStateListView.expandGroups();

        // The footer is inflated with the list as parent but not attached (false). Its layout
        // params therefore suit the list, and addFooterView does the attaching.
        View footer = getLayoutInflater().inflate(R.layout.device_state_listview_footer, mDeviceStateListView, false);
        mTvTotalPrice = (TextView) footer.findViewById(R.id.total_price);
        mTvTotalPrice.setText(String.valueOf(0));
        mDeviceStateListView.addFooterView(footer);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void startCheckDevice() {
        LogUtils.d(TAG, "startCheckDevice");
        resetDeviceStateView();
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        String msg = "正在进行车辆自检，请稍后";
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        try {
            RikyInfoBtUtils.getFault(new RikyInfoBtUtils.OnFaultResultListener() {
                @Override
                public void onSuccess(YadeaFault fault) {
                    // mapping must come first, because the total price and mark below are read
                    // back from DeviceFaultModel after it runs. The price is cut to an int, so
                    // 12.8 shows as 12.
                    FaultMapping.mapping(fault);
                    mTreeViewAdapter.notifyDataSetChanged();
                    float totalPrice = DeviceFaultModel.getTotalPrice();
                    mTvTotalPrice.setText(String.valueOf((int) totalPrice));
                    mDeviceStatusMark = DeviceFaultModel.getStatusMark();
                    mDeviceStateView.setValue(mDeviceStatusMark);
                    mProgressDialog.dismiss();
                }

                @Override
                public void onFail(Throwable t) {
                    //自检失败时默认为车辆异常100
                    setDeviceStateView(100);
                    mProgressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
