package com.fenvitec.tboard;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.yadea.R;

/**
 * Base of the app's screens: sets up the layout's toolbar (id {@code toolbar}) as the action bar,
 * with its title and a back arrow that closes the screen.
 */
public class ActivityBase extends AppCompatActivity {

    protected void initToolbar(@StringRes int titleId) {
        initToolbar(getString(titleId));
    }

    /**
     * @param title shown in the toolbar's {@code toolbar_title} when the layout has one, else as
     *              the action bar title; null leaves the title empty.
     */
    protected void initToolbar(String title) {
        // Without a toolbar in the layout this returns quietly and leaves the action bar as the
        // theme sets it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        // This must come before the getSupportActionBar() calls below, which need this toolbar to
        // be the action bar.
        setSupportActionBar(toolbar);
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The built-in title is hidden when the layout has its own title view, so the title is not
        // shown twice.
        getSupportActionBar().setDisplayShowTitleEnabled(titleView == null);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through finish(), so a subclass that overrides finish()
                // changes this too.
                finish();
            }
        });
    }
}
