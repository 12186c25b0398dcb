/*
 * Shows the settings tab with two animated light icons whose frame animations run while the
 * fragment is resumed or shown and stop while it is paused or hidden. Taps on the two light rows
 * check the Bluetooth service borrowed from MainActivity. When its connection state equals 2, the
 * matching light screen opens; otherwise a non-cancelable dialog offers to connect to the bound
 * vehicle's controller. The other-settings row opens SettingActivity without any connection check.
 * Every lookup casts getActivity() to MainActivity, so that activity must host this fragment.
 */
package com.fenvitec.yadea.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.my.EmotionLightActivity;
import com.fenvitec.yadea.my.SmartLightActivity;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.ui.activity.SettingActivity;
import com.fenvitec.yadea.utils.LogUtils;

public class SettingFragment extends Fragment {

    private final String TAG = "SettingFragment";

    @Bind(R.id.light_emotion)
    ImageView mLightEmotion;
    @Bind(R.id.light_smart)
    ImageView mLightSmart;
    /**
     * Read from MainActivity only when the connect dialog is about to be shown, so its
     * controllerId is the one current at tap time.
     */
    private BindedVehicle bindedVehicle;
    /**
     * Filled in onCreateView if possible and re-fetched by each light handler while still null, so
     * a service that becomes available after the view is created is still picked up.
     */
    private BleService bleService;

    /**
     * Both are set in onCreateView from the image drawables and then started or stopped by
     * onHiddenChanged, onPause and onResume.
     */
    AnimationDrawable emotionAnimator = null;
    AnimationDrawable smartAnimator = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        ButterKnife.bind(this, view);

        // The casts require both images to carry animation-list drawables. getDrawable returns the
        // object the ImageView draws, so start and stop animate the icons on screen.
        emotionAnimator = (AnimationDrawable) mLightEmotion.getDrawable();
        smartAnimator = (AnimationDrawable) mLightSmart.getDrawable();

        if (bleService == null) {
            bleService = ((MainActivity) getActivity()).getBleService();
        }

        return view;
    }

    /**
     * A transaction hiding or showing this fragment does not trigger onPause or onResume, so the
     * animations are toggled here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        //切换之后 停止
        if (hidden) {
            emotionAnimator.stop();
            smartAnimator.stop();
        } else {
            //切回来后  开始
            emotionAnimator.start();
            smartAnimator.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //切换页面到后台的时候  停止
        emotionAnimator.stop();
        smartAnimator.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onCreateView, so both animators have been read from their views
        // by now.
        emotionAnimator.start();
        smartAnimator.start();
    }

    //气氛灯
    @OnClick(R.id.emotion_light_layout)
    public void OnClickEmotionLight(View view) {
        if (bleService == null) {
            bleService = ((MainActivity) getActivity()).getBleService();
        }

        LogUtils.d(TAG, "OnClickEmotionLight");

        // 2 = connected
        boolean enable = bleService != null &&
                (bleService.mConnectionState == 2);

        // Any state other than exactly 2, or a missing service, leads to the connect dialog
        // instead of the light screen.
        if (enable) {
            startActivity(EmotionLightActivity.newIntent());
        } else {
            bindedVehicle = ((MainActivity) getActivity()).getBindedVehicle();
            //连接蓝牙
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("您还未连接连接，请先连接蓝牙");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The service is checked again at click time because the field can still be
                    // null when the dialog is built. connect receives the controllerId of the
                    // vehicle read just above.
                    if (bleService != null)
                        bleService.connect(bindedVehicle.controllerId);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            // With cancelable off, back presses and outside taps do not close the dialog, so the
            // two buttons are the only way out.
            builder.setCancelable(false);
            builder.show();
        }
    }

    //智能灯
    @OnClick(R.id.smart_light_layout)
    public void OnClickSmartLight(View view) {
        // Follows the same flow as OnClickEmotionLight, differing only in the screen opened when
        // connected.
        if (bleService == null) {
            bleService = ((MainActivity) getActivity()).getBleService();
        }

        LogUtils.d(TAG, "OnClickSmartLight");

        // 2 = connected
        boolean enable = bleService != null &&
                (bleService.mConnectionState == 2);

        if (enable) {
            startActivity(SmartLightActivity.newIntent());
        } else {
            bindedVehicle = ((MainActivity) getActivity()).getBindedVehicle();
            //连接蓝牙
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("您还未连接连接，请先连接蓝牙");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (bleService != null)
                        bleService.connect(bindedVehicle.controllerId);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.setCancelable(false);
            builder.show();
        }
    }

    //其他设置
    @OnClick(R.id.other_layout)
    public void OnClickOther(View view) {
        LogUtils.d(TAG, "OnClickOther");
        // Opens regardless of the Bluetooth state, unlike the two light rows.
        startActivity(SettingActivity.newIntent());
    }
}
