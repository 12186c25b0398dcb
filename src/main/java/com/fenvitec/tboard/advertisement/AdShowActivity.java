/*
 * A splash screen that shows the stored ad picture during a four-second countdown, then opens
 * MainActivity and finishes. onCreate inflates the layout and binds the views. onPostCreate sets
 * the click handler, asks AdvertiseManager whether the ad may show, records the show and starts
 * the timer. Tapping the picture opens AdDetailActivity and cancels the timer, so MainActivity is
 * not started from here. Back presses do nothing, and onDestroy cancels any timer still running.
 */
package com.fenvitec.tboard.advertisement;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.squareup.picasso.Picasso;

public class AdShowActivity extends AppCompatActivity {
    @Bind({R.id.big_pic})
    ImageView bigpicView;
    private CountDownTimer countDownTimer;
    @Bind({R.id.timer})
    TextView timerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adshow);
        // Must come after setContentView, because the binder looks up R.id.timer and R.id.big_pic
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set before the picture is made clickable or not, as setting a listener makes it clickable.
        this.bigpicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdShowActivity.this, AdDetailActivity.class);
                AdShowActivity.this.startActivity(intent);
                if (AdShowActivity.this.countDownTimer != null) {
                    AdShowActivity.this.countDownTimer.cancel();
                    AdShowActivity.this.countDownTimer = null;
                }
            }
        });
        // The app comes to the foreground here. The stored ad shows while it has plays left and
        // the policy allows it; otherwise the picture stays empty and unclickable, but the
        // countdown still runs and opens MainActivity. The ad is fetched anew for the next launch.
        AdvertiseManager advertiseManager = AdvertiseManager.getInstance();
        advertiseManager.setAppState(AdvertiseManager.AppState.IN_FOREGROUND);
        AdModel adModel = advertiseManager.getAdModel();
        if (adModel != null && adModel.playCount > 0 && advertiseManager.canAdShow()) {
            // canAdShow measures its interval from this recorded time, so it is set before the
            // play count drops.
            advertiseManager.setPreAdShowTime(SystemClock.elapsedRealtime());
            advertiseManager.decreasePlayCount();
            Picasso.with(GlobalContext.getGlobalContext()).load(adModel.bitmap).fit().centerInside().into(this.bigpicView);
            this.bigpicView.setClickable(true);
        } else {
            this.bigpicView.setClickable(false);
        }
        advertiseManager.downloadAdvertise();
        // Runs four seconds with one-second ticks. onFinish reaches MainActivity unless a tap on
        // the picture has already cancelled the timer.
        this.countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds to whole seconds and subtracts one. For
                // example, 3996 ms rounds to 4 and shows 3, and 1000 ms shows 0.
                String time = String.valueOf(((int) Math.round(millisUntilFinished / 1000.0d)) - 1);
                AdShowActivity.this.timerView.setText(time);
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(AdShowActivity.this, MainActivity.class);
                AdShowActivity.this.startActivity(intent);
                AdShowActivity.this.finish();
            }
        };
        this.countDownTimer.start();
    }

    /**
     * An empty body keeps the back key from closing the splash screen before the countdown ends.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null after a tap on the picture, since that handler has already cancelled
        // the timer.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
