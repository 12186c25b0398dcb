/*
 * Shows a web page inside the app. The static launcher stores the URL in a static field. onCreate
 * then binds the views, sets the toolbar title and loads that URL into a web view with JavaScript
 * turned on.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;

public class TencentNavActivity extends ActivityBase {
    @Bind(R.id.yadea_store)
    WebView yadeaStore;
    private static String mapurl;
    public static void jumpToTencentNavActivity(Context context, String str) {
        Intent intent = new Intent(context, TencentNavActivity.class);
        context.startActivity(intent);
        // The new activity's onCreate runs after this call returns, so it still reads this value.
        // Because the field is static, it is shared, and each launch overwrites it.
        mapurl = str;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent_map);
        // Binding must come before initView, which reads yadeaStore.
        ButterKnife.bind(this);
        initToolbar("腾讯地图");
        initView();
    }

    private void initView() {
        yadeaStore.getSettings().setJavaScriptEnabled(true);
        //点击链接不打开默认浏览器
        yadeaStore.setWebViewClient(new WebViewClient());
        yadeaStore.loadUrl(mapurl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
