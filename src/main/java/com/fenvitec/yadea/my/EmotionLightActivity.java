/*
 * Lets the user pick the bike's ambient light colour. Picker drags, picker selections and four
 * preset buttons all lead to setColor, which updates the hex label and sends r, g, b to the bike
 * when the bound BleService reports state 2. The service is bound in onResume and unbound in
 * onPause. On connection it queries state 32, and the reply arrives as a local broadcast; the
 * receiver is registered from onCreate to onDestroy and moves the picker to the colour reported by
 * the bike. One shared timestamp throttles both input paths: 100 ms for drags and 200 ms for
 * buttons.
 */
package com.fenvitec.yadea.my;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.ui.view.ColorPicker;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

public class EmotionLightActivity extends ActivityBase {

    private final String TAG = EmotionLightActivity.class.getSimpleName();
    /**
     * Builds the intent on the application context; callers start it with their own startActivity.
     */
    public static Intent newIntent(){
        Intent intent = new Intent(GlobalContext.getGlobalContext(), EmotionLightActivity.class);
        return intent;
    }

    @Bind(R.id.scroll_container)
    ScrollView mScrollView;

    @Bind(R.id.colorpicker)
    ColorPicker mPicker;

    @Bind(R.id.color_picked_value)
    TextView mColorValue;
    /**
     * The receiver and the manager are kept so that onDestroy can unregister the same receiver
     * instance.
     */
    private BleReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private BleService bleService;
    private BleService.LocalBinder localBinder;
    /**
     * Created once in onCreate and reused for every bindService call in onResume.
     */
    private Intent intentService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emotion_light);
        ButterKnife.bind(this);

        initToolbar(R.string.emotion_light);

        intentService = new Intent(this,BleService.class);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new BleReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_DATA_AVAILABLE");
        // Only the GATT data-available action is listened for, so the receiver's switch sees that
        // action alone.
        localBroadcastManager.registerReceiver(receiver , intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new bind on each resume is paired with the unbindService in onPause. bleService is set
        // only when the connection callback fires.
        bindService(intentService, connection, Context.BIND_AUTO_CREATE);
        // Listeners are reassigned on each resume, replacing those from earlier resumes.
        mPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // Drag updates closer than 100 ms are dropped and not sent. For example, with the
                // last accepted event at 1000 ms, a change at 1050 ms is skipped. A button press
                // also resets this timestamp, so it can delay drag updates.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 100L) {
                    LogUtils.e("EmotionLight", ">> lock click too short");
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    setColor(color);
                }
            }
        });
        mPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                LogUtils.e("EmotionLight", "finish color selected");
               setColor(color);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(connection);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the last saved emotion colour on both the picker and the label.
     */
    private void initLight() {
        int color = VehicleUtils.getLastSelectedEmotionColor();
        mPicker.setColor(color);
        mColorValue.setTextColor(color);
    }

    /**
     * Elapsed-realtime milliseconds of the last accepted picker change or button press. Because it
     * starts at 0 and elapsedRealtime counts from boot, the first event always passes.
     */
    private long mLastClickTime = 0;
    /**
     * Shows the colour in the label and, while connected, sends its RGB values to the bike.
     */
    private void setColor(int color) {
        // Color.rgb below rebuilds the colour at full opacity, so any alpha in the input is
        // dropped.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        Log.e("Cokir",r+"--"+g+"---"+b);
        // Near-pure reds have their red channel replaced by g + 70. For example, (255, 40, 10)
        // becomes (110, 40, 10). Since g is under 100 here, the new red is at most 169. Both the
        // label and the values sent use the adjusted red.
        if ((r == 255) && (g < 100) && (b >= 0 && b < 100)) {
            r = g + 70;
            color = Color.rgb(r, g, b);
        } else {
            color = Color.rgb(r, g, b);
        }

        // Because the colour is opaque, the hex text includes the alpha byte. For example,
        // rgb(110, 40, 10) shows as "#ff6e280a".
        mColorValue.setText(String.format("#%s", Integer.toHexString(color)));
        mColorValue.setTextColor(color);

        // 2 = connected
        if (bleService != null && bleService.mConnectionState == 2) {
            bleService.setAmbientLight(r, g, b);
        }
    }

    @OnClick(R.id.green_btn)
    public void onClickGreen(View v) {
        // Buttons use a 200 ms window against the same timestamp the picker drags use.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 200L) {
            LogUtils.d(TAG, ">> lock click too short");
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            // The picker is moved before setColor so that the wheel and the label agree. The white
            // button calls only setColor and leaves the picker where it was.
            mPicker.setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_green));
            setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_green));
        }
    }

    @OnClick(R.id.blue_btn)
    public void onClickBlue(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 200L) {
            LogUtils.d(TAG, ">> lock click too short");
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            mPicker.setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_blue));
            setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_blue));
        }
    }

    @OnClick(R.id.yellow_btn)
    public void onClickYellow(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 200L) {
            LogUtils.d(TAG, ">> lock click too short");
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            mPicker.setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_yellow));
            setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_yellow));
        }
    }

    @OnClick(R.id.white_btn)
    public void onClickWhite(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 200L) {
            LogUtils.d(TAG, ">> lock click too short");
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            setColor(GlobalContext.getGlobalContext().getResources().getColor(R.color.emotion_white));
        }
    }
    /**
     * Registered on the local broadcast manager, so it receives only broadcasts sent within this
     * app.
     */
    private class BleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {

                case "com.example.bleyadeasmartbikelib.ACTION_GATT_DATA_AVAILABLE":
                    final byte[] bleMsg =
                            intent.getByteArrayExtra("com.example.bleyadeasmartbikelib.EXTRA_DATA");
                    // Messages with first byte 0x08 carry the ambient light colour; sub-types 0x01
                    // and 0x02 are handled the same way. Missing or short messages are ignored.
                    if (bleMsg != null && bleMsg.length >= 6 && bleMsg[0] == 0x08) {//环境灯
                        if (bleMsg[1] == 0x02) {

                            setPickerColir(bleMsg);

                        } else if (bleMsg[1] == 0x01) {

                            setPickerColir(bleMsg);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Returns the unsigned byte as two lowercase hex digits. For example, (byte) 0x0A gives "0a"
     * and (byte) -1 gives "ff".
     */
    private String byteTOString(byte b){
        StringBuilder sb = new StringBuilder("");
        int temp = b&0xff;
        String str = Integer.toHexString(temp);
        if(str.length()<2){
            sb.append(0);
        }
        sb.append(str);
        return sb.toString();
    }
    /**
     * Reads bytes 3, 4 and 5 back as 0–255 values through hex text. Byte 3 is used as red, byte 5
     * as green and byte 4 as blue. For example, bytes 0x10, 0x20, 0x30 give rgb(16, 48, 32). The
     * picker update is skipped when the field is null.
     */
    private void setPickerColir(byte[] bleMsg) {
        String strLightColor = byteTOString(bleMsg[3]);
        int lightColor = Integer.parseInt(strLightColor,16);

        String strTmp = byteTOString(bleMsg[4]);
        int tmp = Integer.parseInt(strTmp,16);

        String end = byteTOString(bleMsg[5]);
        int tmp2 = Integer.parseInt(end,16);
        Log.e("Asdfasdf",strLightColor);
        if(mPicker != null){
            mPicker.setColor(Color.rgb(lightColor, tmp2, tmp));
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The binder is cast once and reused on later connections until onServiceDisconnected
            // clears it.
            if (localBinder == null) {
                localBinder = (BleService.LocalBinder) service;
            }
            bleService = localBinder.getService();

            // 2 = connected; 32 = ambient light color query
            if (bleService.mConnectionState == 2) {
                // The bike's answer comes back as a data-available broadcast, which BleReceiver
                // applies to the picker.
                bleService.queryBikeState(32);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            localBinder = null;
        }
    };
}
