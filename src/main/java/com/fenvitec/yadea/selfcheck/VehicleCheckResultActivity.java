/*
 * Screen that shows the vehicle self-check result layout and keeps a pass flag taken from an
 * optional "result" extra.
 */
package com.fenvitec.yadea.selfcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;

public class VehicleCheckResultActivity extends AppCompatActivity {

    private boolean mOk = true;

    /**
     * Builds the intent from the application context. A null ok adds no extra, so the receiver
     * keeps its default.
     */
    public static Intent newIntent(Boolean ok) {
        Intent intent = new Intent(GlobalContext.getGlobalContext(), VehicleCheckResultActivity.class);
        if (ok != null) {
            intent.putExtra("result", ok);
        }
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mOk changes only here, when an existing instance receives a new intent; onCreate leaves
        // it at its initial true.
        if (intent.hasExtra("result")) {
            mOk = intent.getBooleanExtra("result", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_check_result);
    }
}
