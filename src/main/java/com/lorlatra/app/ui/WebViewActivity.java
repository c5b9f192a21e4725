package com.lorlatra.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlatra.fangdong.R;

/**
 * A plain web page: extra "url" is the page, "name" the nav-bar title.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_webview);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.webview_layout);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitleText(name);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
