/*
 * Shows the vehicle mode layout under its toolbar title. The class declares no bound fields.
 */
package com.fenvitec.yadea.my;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;

public class VehicleModeActivity extends ActivityBase {

    /**
     * Built from the application-wide context, so callers need no activity of their own.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getGlobalContext(), VehicleModeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_mode);
        ButterKnife.bind(this);

        initToolbar(R.string.vehicle_mode);
    }
}
