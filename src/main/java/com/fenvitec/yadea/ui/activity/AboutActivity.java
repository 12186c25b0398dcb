/*
 * Shows the about screen with the installed version name, read from the package manager.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar(R.string.about);

        try {
            // Reads this package's own versionName; if the lookup fails, the trace is printed and
            // the version text stays as laid out.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
