/*
 * Shows a dashboard made of a background image, a progress image, a speed number and its unit, all
 * themed by the power-or-eco flag VehicleUtils.mDashboardPowerMode. While the fragment is the
 * visible page, setMenuVisibility starts a rotation animation on the progress image and a Handler
 * loop that asks the host MainActivity's BleService for bike state once a second. Speed values
 * arrive as SpeedFetchEvent over EventBus and are written into the speed text. Hiding the page or
 * destroying the fragment stops the loop.
 */
package com.fenvitec.yadea.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.SpeedFetchEvent;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.utils.BitmapUtils;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.RikyInfoBtUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import de.greenrobot.event.EventBus;

public class DashboardFragment extends Fragment {
	private final String						TAG			= DashboardFragment.class.getSimpleName();
	@Bind(R.id.dashboard_layer_background)
	ImageView									mImgDashboardBg;
	@Bind(R.id.dashboard_layer_progress)
	ImageView									mImgDashboardProgress;
	@Bind(R.id.dashboard_speed_value)
	TextView									mSpeed;
	@Bind(R.id.dashboard_speed_value_unit)
	TextView									mSpeedUnit;
	private BleService							bleService;
	int											count		= 0;
	private boolean								isFragmentShow = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dashboard, null);
		// Views must be bound before initMode and initSpeed, because both dereference the bound
		// fields directly.
		ButterKnife.bind(this, view);
		initMode(VehicleUtils.mDashboardPowerMode);
		initSpeed();
		// The guard matters because EventBus throws when an already registered subscriber
		// registers again, and onCreateView runs again whenever the fragment's view is recreated.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Removing the callback here stops the self-reposting runnable, which would otherwise keep
		// firing on the Handler after the fragment is gone.
		stopTimer();
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * true selects the power background, progress image and text colour, false the eco ones. The
	 * bitmaps are decoded through BitmapUtils on every call.
	 */
	private void initMode(boolean mode) {
		if (mode) {
			mImgDashboardBg.setImageBitmap(BitmapUtils.readBitMap(getActivity(), R.drawable.dashboard_mode_power_bg));
			mImgDashboardProgress.setImageBitmap(BitmapUtils.readBitMap(getActivity(), R.drawable.dashboard_mode_power_progress));
			mSpeed.setTextColor(getResources().getColor(R.color.dashboard_power_text_power));
			mSpeedUnit.setTextColor(getResources().getColor(R.color.dashboard_power_text_power));
		} else {
			mImgDashboardBg.setImageBitmap(BitmapUtils.readBitMap(getActivity(), R.drawable.dashboard_mode_eco_bg));
			mImgDashboardProgress.setImageBitmap(BitmapUtils.readBitMap(getActivity(), R.drawable.dashboard_mode_eco_progress));
			mSpeed.setTextColor(getResources().getColor(R.color.dashboard_power_text_eco));
			mSpeedUnit.setTextColor(getResources().getColor(R.color.dashboard_power_text_eco));
		}
	}

	/**
	 * Loads a fresh rotation animation on each call, picking power or eco by the same flag, so the
	 * spin matches the theme set by initMode.
	 */
	private void startSpeedAnimation(boolean mode) {
		if (mode) {
			mImgDashboardProgress.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dashboard_rotate_power));
		} else {
			mImgDashboardProgress.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dashboard_rotate_eco));
		}
	}

	@OnClick({ R.id.dashboard_layer_background, R.id.dashboard_layer_progress, R.id.dashboard_speed_value, R.id.dashboard_speed_value_unit })
	void onClickDashboard(View v) {
	}

	private void initSpeed() {
		mSpeed.setText("0");
	}

	private static int		delay	= 1000;			// 1s后开始执行
	private static int		period	= 1000;								// 1s执行一次
	private Handler			mHandler	= new Handler();
	/**
	 * Each run reposts itself after period ms, so once started the loop keeps going until
	 * stopTimer removes it. A state query is sent on a tick only when a service exists and its
	 * mConnectionState equals 2; otherwise the tick just reschedules.
	 */
	private Runnable			runnable	= new Runnable() {

				@Override
				public void run() {
					// The service is read again on every tick, so one the activity obtains later
					// is picked up without restarting the loop.
					bleService = ((MainActivity) getActivity()).getBleService();
					Log.e("Main-DashBoard", "查询档位");
					if (bleService != null && bleService.mConnectionState == 2) {
						bleService.queryBikeState(0x20);
					}
					mHandler.postDelayed(this, period);
				}
			};

	/**
	 * EventBus delivers methods named onEventMainThread on the main thread, which lets this write
	 * straight into the TextView. The speed appears exactly as String.valueOf renders it.
	 */
	public void onEventMainThread(SpeedFetchEvent event) {
		bleService = ((MainActivity) getActivity()).getBleService();
		mSpeed.setText(String.valueOf(event.speed));
	}

	private void getSpeedMode() {
		RikyInfoBtUtils.getGearParams(new RikyInfoBtUtils.GearListener() {

			@Override
			public void OnGearListener(int speedGrade) {
			}
		});
	}

	/**
	 * The first tick runs delay ms (1000) after this call; the runnable itself schedules every
	 * later tick.
	 */
	private void startTimer() {
		mHandler.postDelayed(runnable, delay);
	}

	private void stopTimer() {
		mHandler.removeCallbacks(runnable);
	}

	/**
	 * The host pager drives this through menu visibility: when shown the mode is reapplied, the
	 * rotation restarted and the speed polled, and when hidden the rotation and the polling stop.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible) {
			LogUtils.d(TAG, "dashboard visibility");
			// This can be called before onCreateView has bound the views, so theming and animation
			// are skipped until the views exist, while polling still starts.
			if (mImgDashboardProgress != null) {
				initMode(VehicleUtils.mDashboardPowerMode);
				startSpeedAnimation(VehicleUtils.mDashboardPowerMode);
			}
			startTimer();
		} else {
			LogUtils.d(TAG, "dashboard visibility x");
			stopTimer();
			if (mImgDashboardProgress != null) {
				mImgDashboardProgress.clearAnimation();
			}
		}
	}
}
