package com.example.bleyadeasmartbikelib;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the scooter maker's BLE library (not served): a bound service that is the scooter
 * itself. It keeps the scooter's state and answers each call, through the main looper, with local
 * broadcasts; data goes out as ACTION_GATT_DATA_AVAILABLE with a 15-byte frame in EXTRA_DATA
 * (bytes not named are 0):
 * <pre>
 * state frame, answer to queryBikeState(1) and (4) (sub-type 0x01) and to setAlarm (0x02):
 *   [0] 0x04  [1] 0x01 / 0x02
 *   [2] state: query 1 -> 1 locked / 2 unlocked; query 4 -> 4 powered on / 14 engine off;
 *       setAlarm -> 1 locked, 4 powered on, else 2
 *   [14] number of faults
 * light frame, answer to queryBikeState(0x20) (sub-type 0x01) and to each light setting (0x02):
 *   [0] 0x08  [1] 0x01 / 0x02  [3] red  [4] blue  [5] green
 *   [10] off-delay  [11] on-hour  [12] on-minute  [13] off-hour  [14] off-minute (0xFF unset)
 * speed frame, answer to queryBikeState(0x20) after the light frame:
 *   [0] 0x20  [1] 0x01  [2] speed in km/h
 * </pre>
 * queryBikeState(20) reports the faults: the fault getters then hold them and
 * ACTION_GATT_FAULT_AVAILABLE is sent. Commands and queries reach the scooter only while
 * connected (mConnectionState 2). Tests set the scooter's state through the public fields.
 */
public class BleService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.example.bleyadeasmartbikelib.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bleyadeasmartbikelib.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bleyadeasmartbikelib.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_DATA_AVAILABLE = "com.example.bleyadeasmartbikelib.ACTION_GATT_DATA_AVAILABLE";
    public static final String ACTION_GATT_FAULT_AVAILABLE = "com.example.bleyadeasmartbikelib.ACTION_GATT_FAULT_AVAILABLE";
    public static final String ACTION_GATT_NOT_SMART_BIKE = "com.example.bleyadeasmartbikelib.ACTION_GATT_NOT_SMART_BIKE";
    public static final String DEVICE_DOES_NOT_SUPPORT_BLE = "com.example.bleyadeasmartbikelib.DEVICE_DOES_NOT_SUPPORT_BLE";
    public static final String EXTRA_DATA = "com.example.bleyadeasmartbikelib.EXTRA_DATA";

    /** 0 disconnected, 2 connected. */
    public int mConnectionState = 0;

    // the scooter
    public boolean locked = true;
    public boolean powered = false;
    public boolean seatOpen = false;
    public boolean findAlarm = false;
    public int speed = 0;
    public int ambientColor = Color.WHITE;
    public int lightDelay = 5;
    /** -1 = unset */
    public int lightOnHour = -1, lightOnMinute = -1, lightOffHour = -1, lightOffMinute = -1;
    /** Faults by the fault getters' names without "get" (e.g. "Horn"); 0 or absent = fine. */
    public final Map<String, Integer> faults = new HashMap<>();
    private Map<String, Integer> reportedFaults = new HashMap<>();

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void connect(String address) {
        connectDevice(address);
    }

    public void connectDevice(String deviceId) {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            broadcast(DEVICE_DOES_NOT_SUPPORT_BLE, null);
        } else if (deviceId == null || deviceId.isEmpty()) {
            broadcast(ACTION_GATT_NOT_SMART_BIKE, null);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mConnectionState = 2;
                }
            });
            broadcast(ACTION_GATT_CONNECTED, null);
            broadcast(ACTION_GATT_SERVICES_DISCOVERED, null);
        }
    }

    public void disconnect() {
        if (mConnectionState != 0) {
            mConnectionState = 0;
            broadcast(ACTION_GATT_DISCONNECTED, null);
        }
    }

    public void close() {
        disconnect();
    }

    public void queryBikeState(int code) {
        if (mConnectionState != 2) {
            return;
        }
        if (code == 1) {
            broadcast(ACTION_GATT_DATA_AVAILABLE, stateFrame(0x01, locked ? 1 : 2));
        } else if (code == 4) {
            broadcast(ACTION_GATT_DATA_AVAILABLE, stateFrame(0x01, powered ? 4 : 14));
        } else if (code == 0x20) {
            broadcast(ACTION_GATT_DATA_AVAILABLE, lightFrame(0x01));
            broadcast(ACTION_GATT_DATA_AVAILABLE, new byte[]{0x20, 0x01, (byte) speed, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else if (code == 20) {
            reportedFaults = new HashMap<>(faults);
            broadcast(ACTION_GATT_FAULT_AVAILABLE, null);
        }
    }

    /** 1 lock and power off, 2 unlock, 3 find alarm, 4 power on, 9 open seat, 13 before a self-check. */
    public void setAlarm(int command) {
        if (mConnectionState != 2) {
            return;
        }
        if (command == 1) {
            locked = true;
            powered = false;
        } else if (command == 2) {
            locked = false;
        } else if (command == 3) {
            findAlarm = true;
        } else if (command == 4) {
            locked = false;
            powered = true;
        } else if (command == 9) {
            seatOpen = true;
        }
        broadcast(ACTION_GATT_DATA_AVAILABLE, stateFrame(0x02, locked ? 1 : powered ? 4 : 2));
    }

    public void setAmbientLight(int red, int green, int blue) {
        if (mConnectionState == 2) {
            ambientColor = Color.rgb(red, green, blue);
            broadcast(ACTION_GATT_DATA_AVAILABLE, lightFrame(0x02));
        }
    }

    public void setLightOpen(int hour, int minute) {
        if (mConnectionState == 2) {
            lightOnHour = hour;
            lightOnMinute = minute;
            broadcast(ACTION_GATT_DATA_AVAILABLE, lightFrame(0x02));
        }
    }

    public void setLightClose(int hour, int minute) {
        if (mConnectionState == 2) {
            lightOffHour = hour;
            lightOffMinute = minute;
            broadcast(ACTION_GATT_DATA_AVAILABLE, lightFrame(0x02));
        }
    }

    public void setLightDelayTime(int delay) {
        if (mConnectionState == 2) {
            lightDelay = delay;
            broadcast(ACTION_GATT_DATA_AVAILABLE, lightFrame(0x02));
        }
    }

    private byte[] stateFrame(int subType, int state) {
        int count = 0;
        for (int fault : faults.values()) {
            if (fault != 0) count++;
        }
        return new byte[]{0x04, (byte) subType, (byte) state, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) count};
    }

    private byte[] lightFrame(int subType) {
        return new byte[]{0x08, (byte) subType, 0, (byte) Color.red(ambientColor), (byte) Color.blue(ambientColor),
                (byte) Color.green(ambientColor), 0, 0, 0, 0, (byte) lightDelay, (byte) lightOnHour,
                (byte) lightOnMinute, (byte) lightOffHour, (byte) lightOffMinute};
    }

    /** Sent through the main looper, as the answers of a real device arrive. */
    private void broadcast(String action, byte[] data) {
        final Intent intent = new Intent(action);
        if (data != null) intent.putExtra(EXTRA_DATA, data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(BleService.this).sendBroadcast(intent);
            }
        });
    }

    private int fault(String name) {
        Integer value = reportedFaults.get(name);
        return value == null ? 0 : value;
    }

    public int getAtmosphereLamp() { return fault("AtmosphereLamp"); }
    public int getBackLeftTurn() { return fault("BackLeftTurn"); }
    public int getBackRightTurn() { return fault("BackRightTurn"); }
    public int getBatteryCommunication() { return fault("BatteryCommunication"); }
    public int getBeam() { return fault("Beam"); }
    public int getBrakeHandle() { return fault("BrakeHandle"); }
    public int getBatteryOverCharge() { return fault("BatteryOverCharge"); }
    public int getBrakeLight() { return fault("BrakeLight"); }
    public int getBtCommunication() { return fault("BtCommunication"); }
    public int getCenterControllerCommunication() { return fault("CenterControllerCommunication"); }
    public int getController() { return fault("Controller"); }
    public int getConverter() { return fault("Converter"); }
    public int getControllerCommunication() { return fault("ControllerCommunication"); }
    public int getDrivingLamp() { return fault("DrivingLamp"); }
    public int getElecChipHighTemperature() { return fault("ElecChipHighTemperature"); }
    public int getElecChipLowTemperature() { return fault("ElecChipLowTemperature"); }
    public int getElectric() { return fault("Electric"); }
    public int getFrontLeftTurn() { return fault("FrontLeftTurn"); }
    public int getFrontRightTurn() { return fault("FrontRightTurn"); }
    public int getGpsCommunication() { return fault("GpsCommunication"); }
    public int getGsmNet() { return fault("GsmNet"); }
    public int getHorn() { return fault("Horn"); }
    public int getNearLight() { return fault("NearLight"); }
    public int getRadioFrequencyCommunication() { return fault("RadioFrequencyCommunication"); }
    public int getStatus() { return fault("Status"); }
    public int getTurnedHandle() { return fault("TurnedHandle"); }
    public int getPowerManager() { return fault("PowerManager"); }
}
