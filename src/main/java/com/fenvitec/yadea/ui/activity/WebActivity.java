/*
 * Opens a URL in an AgentWeb view inside the app. newIntent packs the URL, title and JavaScript
 * flag into extras, and onCreate reads them back, with JavaScript defaulting to on. onCreate then
 * inflates the layout, builds the web view under the root layout, starts loading and sets the
 * toolbar title. The JavaScript setting is applied to the created web view after go has started
 * the load.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;

public class WebActivity extends ActivityBase {
    private static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_URL = "url";
    private static final String BUNDLE_JAVASCRIPT = "script";
    private String webUrl = "";
    private String title = "";
    private boolean enableJavaScript = true;
    LinearLayout mRootView;
    LinearLayout mWebview;

    public static Intent newIntent(String url, String title, boolean enableScript) {
        // The intent is built on GlobalContext's application-wide context, so callers need no
        // Context of their own to create it.
        Intent intent = new Intent(GlobalContext.getGlobalContext(), WebActivity.class);
        intent.putExtra(BUNDLE_TITLE, title);
        intent.putExtra(BUNDLE_URL, url);
        intent.putExtra(BUNDLE_JAVASCRIPT, enableScript);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent the field defaults remain: an empty URL, an empty title and JavaScript
        // on.
        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra(BUNDLE_URL);
            title = getIntent().getStringExtra(BUNDLE_TITLE);
            // The JavaScript flag is read and stored, then applied to the web view by loadUrl.
            enableJavaScript = getIntent().getBooleanExtra(BUNDLE_JAVASCRIPT, true);
        }
        setContentView(R.layout.activity_webview);
        // mRootView must be found before loadUrl, because AgentWeb attaches its web view to it
        // with -1 (MATCH_PARENT) in both dimensions.
        mRootView = (LinearLayout) findViewById(R.id.webview);
        loadUrl();
        initData();
        initToolbar(title);
    }

    private void initData() {

    }


    private void loadUrl(){

        AgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mRootView, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(webUrl);
        agentWeb.getWebCreator().get().getSettings().setJavaScriptEnabled(enableJavaScript);
    }
}
