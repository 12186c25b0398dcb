/*
 * Lists the account's bound vehicles and binds new ones. onCreate builds the list, restores
 * adapter state after recreation, binds to BleService and starts fetching the list through
 * VehicleUtils. A vehicle's serial can be typed or filled in from a QR scan, whose result comes
 * back through onActivityResult. The add button sends the serial and password, and on success it
 * clears both fields and fetches the list again. Choosing a vehicle in the list reconnects
 * Bluetooth to its controller when the service is bound.
 */
package com.fenvitec.yadea.shouye;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.tboard.util.TextUtils;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.my.MySettings;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

/**
 * The account's bound vehicles: a row each (switch to it, unbind it, see its users), and another
 * one bound by its serial (VIN) and password, typed or scanned from its code.
 */
public class BindedVehiclesActivity extends ActivityBase implements BindedVehiclesAdapter.OnBindVehicleListener {

    private BindedVehiclesAdapter mAdapter;
    private EditText mEtSn;
    private EditText mEtPassword;
    /**
     * Set by the connection callback once binding finishes; it is null before then and after a
     * disconnect, so each use checks it.
     */
    private BleService bleService;
    /**
     * The same object must go to bindService in onCreate and to unbindService in onDestroy for the
     * binding to be released.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleService = ((BleService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    /**
     * Built on the application context, so callers need no Context of their own.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getGlobalContext(), BindedVehiclesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binded_vehicles);
        initToolbar(R.string.binded_vehicles);

        mEtSn = (EditText) findViewById(R.id.vehicle_sn_input);
        mEtPassword = (EditText) findViewById(R.id.vehicle_password_input);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.binded_vehicles_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BindedVehiclesAdapter(this, this);
        // Non-null only when the activity is recreated; the state that saveStates wrote in
        // onSaveInstanceState is put back before the adapter is attached.
        if (savedInstanceState != null) {
            mAdapter.restoreStates(savedInstanceState);
        }
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.btn_add_vehicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindVehicle();
            }
        });
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code MySettings.ADD_VEHICLE is what onActivityResult checks to
                // recognise the scan's answer.
                new IntentIntegrator(BindedVehiclesActivity.this)
                        .setCaptureActivity(CaptureActivityAnyOrientation.class)
                        .setOrientationLocked(false)
                        .setRequestCode(MySettings.ADD_VEHICLE)
                        .initiateScan();
            }
        });
        findViewById(R.id.btn_bluetooth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BluetoothSwitchDialog(BindedVehiclesActivity.this).show();
            }
        });
        // Binding is asynchronous, so bleService stays null until onServiceConnected runs;
        // BIND_AUTO_CREATE starts the service if needed.
        bindService(new Intent(this, BleService.class), connection, BIND_AUTO_CREATE);
        // The adapter is already attached, so the fetched list replaces its data when the callback
        // arrives.
        fetchBindedVehicles();
    }

    private void fetchBindedVehicles() {
        VehicleUtils.fetchBindedVehicles(new VehicleUtils.FetchBindedVehiclesCallback() {
            @Override
            public void onBindedVehiclesFetched(List<BindedVehicle> bindedVehicles) {
                // the stored list: the server's when it answered, else the one kept last
                mAdapter.setNewData(VehicleUtils.getBindedVehicles());
            }
        });
    }

    private void bindVehicle() {
        BindedVehicle vehicle = new BindedVehicle();
        vehicle.snId = mEtSn.getText().toString().trim();
        // snCpy is always 1 here; the serial is trimmed of surrounding blanks, but the password is
        // sent exactly as typed.
        vehicle.snCpy = 1;
        vehicle.snPassword = mEtPassword.getText().toString();
        VehicleUtils.bindVehicle(vehicle, new VehicleUtils.BindVehicleCallback() {
            @Override
            public void onBindVehicleSuccess(String snId) {
                // Clearing the fields and fetching again make the newly bound vehicle show in the
                // list.
                mEtSn.setText("");
                mEtPassword.setText("");
                fetchBindedVehicles();
            }

            @Override
            public void onBindVehicleFailed(Throwable th) {
                // The failure's message is shown through ToastTool, and the typed values stay in
                // place for another try.
                ToastTool.showDebugMessage(TextUtils.getThrowableMessage(th));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MySettings.ADD_VEHICLE) {
            // the scanned code is the vehicle's serial
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // Contents are null when the scan is cancelled, which leaves the field as it was.
            if (result.getContents() != null) {
                mEtSn.setText(result.getContents());
            }
        }
    }

    @Override
    public void onChangeVehicleClick(String controllerId) {
        // Bluetooth now talks to the chosen vehicle's controller
        if (bleService != null) {
            bleService.connect(controllerId);
        }
    }

    @Override
    public void onUnBindVehcile() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreStates in onCreate.
        mAdapter.saveStates(outState);
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in onCreate before the activity goes away.
        unbindService(connection);
        super.onDestroy();
    }
}
