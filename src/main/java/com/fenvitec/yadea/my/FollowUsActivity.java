/*
 * Screen with four rows, each of which opens YadeaLinkActivity for one MySettings link id:
 * after-sale service, mall, electric-bike homepage and contact. Views are bound in onCreate, where
 * overscroll is also added to the scroll view. Each click handler starts a new activity and keeps
 * no state of its own.
 */
package com.fenvitec.yadea.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FollowUsActivity extends ActivityBase {

    @Bind(R.id.scroll_container)
    ScrollView mScrollView;

    /**
     * Built on the application context so it can be created without an activity instance.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getGlobalContext(), FollowUsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_us);
        ButterKnife.bind(this);

        initToolbar(R.string.follow_us);

        /* overscroll support */
        OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
    }

    /**
     * The four handlers differ only in the link id passed to YadeaLinkActivity.newIntent.
     */
    @OnClick(R.id.yadea_after_sale_service)
    public void clickAftersale() {
        startActivity(YadeaLinkActivity.newIntent(MySettings.LINK_AFTER_SALE_SERVICE));
    }

    @OnClick(R.id.yadea_mall)
    public void clickMall() {
        startActivity(YadeaLinkActivity.newIntent(MySettings.LINK_MALL));
    }

    @OnClick(R.id.yadea_electrombile_homepage)
    public void clickElectombile() {
        startActivity(YadeaLinkActivity.newIntent(MySettings.LINK_ELECTROMBILE));
    }

    @OnClick(R.id.contact_us)
    public void clickLink() {
        startActivity(YadeaLinkActivity.newIntent(MySettings.LINK_CONTACT_US));
    }

}
