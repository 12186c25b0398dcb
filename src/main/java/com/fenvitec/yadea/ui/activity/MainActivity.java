package com.fenvitec.yadea.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.BlueToothOpenEvent;
import com.fenvitec.yadea.event.FirstTabShowEvent;
import com.fenvitec.yadea.event.KeyChangedEvent;
import com.fenvitec.yadea.event.SpeedFetchEvent;
import com.fenvitec.yadea.event.UserLocationEvent;
import com.fenvitec.yadea.event.VehicleStateEvent;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.support.LocationController;
import com.fenvitec.yadea.ui.fragments.DashboardFragment;
import com.fenvitec.yadea.ui.fragments.MyVehicleFragment;
import com.fenvitec.yadea.ui.fragments.ServiceCenterFragment;
import com.fenvitec.yadea.ui.fragments.SettingFragment;
import com.fenvitec.yadea.ui.fragments.VehicleStatusFragment;
import com.fenvitec.yadea.utils.RikyInfoBtUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The main screen: the tab bar and the page of the chosen tab. The first tab is a pager of the
 * vehicle's status and its dashboard; the other tabs are shown and hidden in turn. It binds the
 * scooter's BleService, connects it to the selected vehicle's controller and turns its frames into
 * the events the tabs wait for.
 */
public class MainActivity extends ActivityBase {

    public static boolean isShowBluetooth;

    /** The phone's last location, or null before the first fix. */
    public LatLng userLocation;

    /** Tags of the tabs after the first (the first tab is the pager). */
    private static final String[] TABS = {"vehicle", "service", "setting"};

    private ViewPager mFirstTab;
    private int mCurrentTab = 0;
    private BleService mBleService;
    /**
     * Set in onAttachFragment. The last attached fragment that implements VehicleErrorMsg receives
     * the frames.
     */
    private VehicleErrorMsg mVehicleErrorMsg;

    /** Hands the service's state frames (type 0x04) to the tab that reads the error count. */
    public interface VehicleErrorMsg {
        void VehicleError(byte[] errorMsg);
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBleService = ((BleService.LocalBinder) service).getService();
            // Both this callback and the vehicle fetch call connectVehicle. Whichever finishes
            // second finds both the service and the vehicle and connects.
            connectVehicle();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBleService = null;
        }
    };

    /** The service's frames (README): state 0x04, speed 0x20. */
    private final BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra(BleService.EXTRA_DATA);
            // Frames shorter than 15 bytes are dropped, so the reads of data[0] and data[2] below
            // stay in range.
            if (data == null || data.length < 15) {
                return;
            }
            if (data[0] == 0x04) {
                if (mVehicleErrorMsg != null) {
                    mVehicleErrorMsg.VehicleError(data);
                }
                VehicleStateEvent event = new VehicleStateEvent();
                // The third byte of a state frame is the state.
                event.State = data[2];
                EventBus.getDefault().post(event);
                // Every state frame also posts a KeyChangedEvent.
                EventBus.getDefault().post(new KeyChangedEvent());
            } else if (data[0] == 0x20) {
                SpeedFetchEvent event = new SpeedFetchEvent();
                // Masked to read the byte as unsigned, so 0xC8 gives 200, not -56.
                event.speed = data[2] & 0xFF;
                EventBus.getDefault().post(event);
            }
        }
    };

    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default 0 matches no state, so only switching Bluetooth on posts an event.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                EventBus.getDefault().post(new BlueToothOpenEvent());
            }
        }
    };

    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // AMap reports success with error code 0. A failed fix keeps the previous
            // userLocation.
            if (location.getErrorCode() == 0) {
                userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                UserLocationEvent event = new UserLocationEvent();
                event.lat = location.getLatitude();
                event.lng = location.getLongitude();
                EventBus.getDefault().post(event);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirstTab = (ViewPager) findViewById(R.id.main_first_tab);
        // After recreation the fragment manager restores the three tabs with their tags, so adding
        // them again would duplicate them.
        if (savedInstanceState == null) {
            Fragment[] tabs = {new MyVehicleFragment(), new ServiceCenterFragment(), new SettingFragment()};
            FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
            // TABS and tabs pair up by index. All three start hidden because the first tab, the
            // pager, shows first.
            for (int i = 0; i < TABS.length; i++) {
                ftx.add(R.id.main_content, tabs[i], TABS[i]).hide(tabs[i]);
            }
            ftx.commit();
        }
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the checked button's position among the group's children. The buttons'
                // order in the layout must therefore be first tab, vehicle, service, settings.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });

        // Done only on first creation, not after recreation.
        if (savedInstanceState == null) {
            // the scooter's BLE SDK, pointed at the selected vehicle once it is known (initRikySDK)
            RikyInfoBtUtils.initBluetooth();
        }
        bindService(new Intent(this, BleService.class), mConnection, Context.BIND_AUTO_CREATE);
        // BLE frames arrive as local broadcasts, while Bluetooth on/off arrives as a system
        // broadcast. Both receivers are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBleReceiver, new IntentFilter(BleService.ACTION_GATT_DATA_AVAILABLE));
        registerReceiver(mBluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        LocationController.startLocationClientOnce(mLocationListener);

        // The first tab's refresh runs once its status page is there.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Only while the first tab is showing, so a status page created under another tab
                // posts nothing.
                if (f instanceof VehicleStatusFragment && mCurrentTab == 0) {
                    postFirstTabShow(true);
                }
            }
        }, false);
        // The signed-in account's vehicles; the first becomes the selected one when none is
        // stored. The first tab shows the selected vehicle, so it is filled once that is known.
        VehicleUtils.fetchBindedVehicles(new VehicleUtils.FetchBindedVehiclesCallback() {
            @Override
            public void onBindedVehiclesFetched(List<BindedVehicle> bindedVehicles) {
                connectVehicle();
                VehicleUtils.initRikySDK(MainActivity.this);
                // The pager stays empty until the vehicles are known, so its pages never start
                // without a selected vehicle.
                mFirstTab.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return position == 0 ? new VehicleStatusFragment() : new DashboardFragment();
                    }

                    @Override
                    public int getCount() {
                        return 2;
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // again after the selected vehicle changed (BindedVehiclesAdapter resets the SDK's start)
        if (getBindedVehicle() != null) {
            VehicleUtils.initRikySDK(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // a notification's extras (NotificationUtils: "action", "resourceId") replace the screen's intent
        setIntent(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof VehicleErrorMsg) {
            mVehicleErrorMsg = (VehicleErrorMsg) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBluetoothReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBleReceiver);
        unbindService(mConnection);
        super.onDestroy();
    }

    /** 0 the vehicle status pager, 1 my vehicle, 2 the service centre, 3 the settings. */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment tab = fm.findFragmentByTag(TABS[i]);
            // TABS[i] is tab i + 1, so index 0 hides all three.
            if (i + 1 == index) {
                ftx.show(tab);
            } else {
                ftx.hide(tab);
            }
        }
        ftx.commit();
        mFirstTab.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // Posts only when the first tab's visibility changes: 1 to 2 posts nothing, 0 to 3 posts
        // false, and 2 to 0 posts true.
        if ((index == 0) != (mCurrentTab == 0)) {
            postFirstTabShow(index == 0);
        }
        mCurrentTab = index;
    }

    private void postFirstTabShow(boolean isShow) {
        FirstTabShowEvent event = new FirstTabShowEvent();
        event.isShow = isShow;
        EventBus.getDefault().post(event);
    }

    private void connectVehicle() {
        BindedVehicle vehicle = getBindedVehicle();
        // Connects only when the service and the vehicle are both present and mConnectionState is
        // 0. Any other state leaves the connection as it is.
        if (mBleService != null && vehicle != null && mBleService.mConnectionState == 0) {
            mBleService.connect(vehicle.controllerId);
        }
    }

    /** The first tab's pages: false the vehicle status, true the dashboard. */
    public void changeFirstTab(boolean dashboard) {
        // Page 0 is the vehicle status and page 1 the dashboard.
        mFirstTab.setCurrentItem(dashboard ? 1 : 0);
    }

    /** The bound service, or null before it is bound. */
    public BleService getBleService() {
        return mBleService;
    }

    /** The selected vehicle, or null when the account has none. */
    public BindedVehicle getBindedVehicle() {
        return VehicleUtils.getCurrentSelectedVehicle();
    }
}
