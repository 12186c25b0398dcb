package com.fenvitec.yadea.ui.activity;

import android.os.Bundle;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;

/**
 * The selected vehicle's messages (FragmentMsg) above its notifications (FragmentNotific), each a
 * list paged from the server. Opened from the settings.
 */
public class MessageActivity extends ActivityBase {

    /**
     * The two lists come from the layout. This only sets the layout and the toolbar title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initToolbar(R.string.message_center);
    }
}
