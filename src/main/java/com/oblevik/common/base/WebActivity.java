/*
 * Activity that hosts a WebView inside a FrameLayout root, which BaseActivity's setContentView
 * then wraps with the navigation bar. It installs WebClientImpl, WebChromeClientImpl and a
 * download listener. The chrome client reads and swaps the package-visible fields rootLayout,
 * customView, customViewCallback and progressBar, both to show page progress and to replace the
 * WebView with a fullscreen custom view. Back presses first close a custom view, then walk the
 * WebView history, and only then leave the activity.
 */
package com.oblevik.common.base;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.oblevik.learntodrive.R;
import com.oblevik.util.NetworkUtils;

public class WebActivity extends BaseActivity {

    static final String LOG_TAG = WebActivity.class.getSimpleName();
    private WebChromeClientImpl chromeClient;
    FrameLayout rootLayout;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    protected WebView webView;
    ProgressBar progressBar;
    protected WebSettings webSettings;

    /**
     * Works like onBackPressed, except that shouldExit true skips the WebView history and leaves
     * at once; an open custom view is still closed first instead.
     */
    @SuppressWarnings("unused")
    public void handleBack(boolean shouldExit) {
        if (customView == null) {
            if (!shouldExit && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public void onBackPressed() {
        if (customView == null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView = new WebView(this);
        rootLayout.addView(webView);

        // A 6 pixel horizontal bar placed at 0,0 inside the WebView itself, which accepts these
        // params as an AbsoluteLayout subclass; it stays hidden until the chrome client reports
        // progress.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_horizontal));
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        webView.addView(progressBar);

        // Goes through BaseActivity's override, so the root is wrapped with the navigation bar and
        // the bar views are bound.
        setContentView(rootLayout);
        webView.setWebViewClient(new WebClientImpl(this));
        chromeClient = new WebChromeClientImpl(this);
        webView.setWebChromeClient(chromeClient);

        webView.setDownloadListener(new DownloadListenerImpl(this));

        webSettings = webView.getSettings();

        // Online, pages load normally; offline, the WebView prefers cached copies, even expired
        // ones, and only then tries the network.
        if (NetworkUtils.isNetworkConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath() + "/webCache");

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Detached from its parent before destroy, and nulled so that later null checks skip
            // it.
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
