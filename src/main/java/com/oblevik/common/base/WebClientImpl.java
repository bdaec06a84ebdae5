/*
 * WebView client bound to one WebActivity that logs each navigation, loading and error callback it
 * overrides and then leaves it to the WebViewClient defaults; the only behaviour it changes is URL
 * overriding.
 */
package com.oblevik.common.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebClientImpl extends WebViewClient {

    final WebActivity webActivity;

    public WebClientImpl(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.d(WebActivity.LOG_TAG, "doUpdateVisitedHistory: ");
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Log.d(WebActivity.LOG_TAG, "onFormResubmission: ");
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Log.d(WebActivity.LOG_TAG, "onLoadResource: " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(WebActivity.LOG_TAG, "onPageFinished: " + url);
        // Page start and finish are only logged; the chrome client drives the progress bar
        // instead.
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(WebActivity.LOG_TAG, "onPageStarted: " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(WebActivity.LOG_TAG, "onReceivedError: ");
        // Error details are logged at info level, separately from the debug marker above.
        Log.i(WebActivity.LOG_TAG, String.format("errorCode: %d description: %s failingUrl: %s", errorCode, description, failingUrl));
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.d(WebActivity.LOG_TAG, "onReceivedHttpAuthRequest: ");
        // HTTP auth and login requests fall through to the defaults, so no credentials are
        // supplied here.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Log.d(WebActivity.LOG_TAG, "onReceivedLoginRequest: ");
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d(WebActivity.LOG_TAG, "onReceivedSslError: ");
        // Defers to the default WebViewClient handling, which cancels the load, so pages with
        // certificate errors are not shown.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        Log.d(WebActivity.LOG_TAG, "onScaleChanged: ");
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        Log.d(WebActivity.LOG_TAG, "shouldOverrideKeyEvent: ");
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(WebActivity.LOG_TAG, "shouldOverrideUrlLoading: " + url);
        view.loadUrl(url);
        return true;
    }
}
