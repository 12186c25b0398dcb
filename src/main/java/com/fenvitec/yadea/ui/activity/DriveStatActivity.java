/*
 * A two-page ride statistics screen: a ViewPager whose adapter builds DriveDataMonth for page 0
 * and DriveDataHistory for page 1, opened at the page the caller put in the intent.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.drivedata.DriveDataHistory;
import com.fenvitec.yadea.drivedata.DriveDataMonth;
import com.fenvitec.yadea.support.GlobalContext;

/**
 * The ride statistics (opened from the first tab and the my-vehicle tab): page 0 the month figures
 * (DriveDataMonth), page 1 the ride and charge history (DriveDataHistory).
 */
public class DriveStatActivity extends ActivityBase {
    /**
     * Intent extra key for the starting page; newIntent writes it and onCreate reads it.
     */
    private static final String PAGE = "page";

    public static Intent newIntent(int page) {
        return new Intent(GlobalContext.getGlobalContext(), DriveStatActivity.class).putExtra(PAGE, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_stat);
        initToolbar(R.string.drive_stat_title);
        ViewPager pager = (ViewPager) findViewById(R.id.drive_stat_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it finds no fragment already added
                // for that position, so a new fragment is not built on every swipe.
                return position == 0 ? new DriveDataMonth() : new DriveDataHistory();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.drive_stat_month : R.string.drive_stat_history);
            }
        });
        // A missing extra opens page 0, and ViewPager clamps other values into 0..1, so 5 opens
        // page 1.
        pager.setCurrentItem(getIntent().getIntExtra(PAGE, 0));
    }
}
