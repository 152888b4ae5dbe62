package com.ixsadex.baselib.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixsadex.baselib.R;
import com.ixsadex.baselib.base.BaseActivity;

/**
 * Shows the Intent's data URL in a plain android.webkit.WebView (Tencent X5 is not available).
 * The title comes from the "title" extra, or from the page when none is given.
 */
public class X5WebViewActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";

    private WebView mWebView;
    private String mTitle;

    /**
     * Opens url in this activity with the given title bar text.
     */
    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.base_activity_webview;
    }

    @Override
    public void onInitData() {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleBar.getCenterTextView().setText(mTitle);
        }
        mWebView = contentView.findViewById(R.id.base_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this web view instead of an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(mTitle)) {
                    mTitleBar.getCenterTextView().setText(title);
                }
            }
        });
        Uri data = getIntent().getData();
        if (data != null) {
            mWebView.loadUrl(data.toString());
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
