/*
 * Shows a web page inside the app, taking the address and a flag from the intent extras. The flag
 * picks the title and decides whether the pay-message link is visible. Tapping that link opens
 * another instance of this activity with the flag set to false, so the second page shows no link.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;

public class ManageCardActivity extends ActivityBase {
    @Bind(R.id.manage_card_view)
    WebView managerCard;
    @Bind(R.id.card_title)
    TextView cardTitle;
    @Bind(R.id.pay_msg)
    TextView payMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managecard);
        ButterKnife.bind(this);
        loadUrl();
    }

    private void loadUrl() {
        Intent intent = getIntent();
        // Callers must put extras on the intent. A missing isShowPayMsg key reads as false.
        boolean isshow = intent.getExtras().getBoolean("isShowPayMsg");
        cardTitle.setText(isshow ? "物联网卡管理" : "续费帮助");
        if (isshow) {
            payMsg.setVisibility(View.VISIBLE);
        } else {
            payMsg.setVisibility(View.GONE);
        }
        String url = intent.getExtras().getString("loadURL");
        managerCard.loadUrl(url);
        WebSettings webSettings = managerCard.getSettings();
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);// 设置是否支持JavaScript
        // A plain WebViewClient keeps pages opened from links inside this WebView instead of
        // handing them to a browser.
        managerCard.setWebViewClient(new WebViewClient());
    }

    @OnClick(R.id.img_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.pay_msg)
    void clickPaymsg() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowPayMsg", false);
        String url = "http://carddesk.example:8080/portal/app/simguide.html?appType=1";
        bundle.putString("loadURL", url);
        Intent intent = new Intent(this, ManageCardActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
