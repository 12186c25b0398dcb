package com.fenvitec.tboard.advertisement;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.activity.MainActivity;

/**
 * Opened by a tap on the launch ad: shows the ad's link page; leaving it goes on to the main
 * screen and drops the ad screen behind it.
 */
public class AdDetailActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        initToolbar(R.string.app_name);
        WebView webView = (WebView) findViewById(R.id.ad_detail_web);
        // With a WebViewClient set, links the page follows load in this view rather than in an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        AdModel adModel = AdvertiseManager.getInstance().getAdModel();
        // With no ad or no link the page stays blank.
        if (adModel != null && adModel.linkUri != null) {
            webView.loadUrl(adModel.linkUri);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent(this, MainActivity.class);
        // The back arrow and the back key both end up here. The main screen starts in a fresh
        // task, with the ad screens cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.finish();
    }
}
