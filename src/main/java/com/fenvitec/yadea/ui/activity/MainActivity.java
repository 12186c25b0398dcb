package com.fenvitec.yadea.ui.activity;

import android.os.Bundle;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;

/**
 * The main screen: the tab bar and the page of the chosen tab.
 */
public class MainActivity extends ActivityBase {

    public static boolean isShowBluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
