/*
 * Chrome client bound to one WebActivity that mostly logs and delegates to WebChromeClient, with
 * three behaviours of its own: it drives the activity's progress bar, copies page titles into the
 * navigation bar title, and handles fullscreen custom views. onShowCustomView swaps the WebView
 * out of rootLayout for the supplied view and enters fullscreen, and onHideCustomView reverses the
 * swap. The activity's customView field tells these two methods, and the back handling, whether a
 * custom view is showing.
 */
package com.oblevik.common.base;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientImpl extends WebChromeClient {

    final WebActivity webActivity;

    public WebChromeClientImpl(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        super.getVisitedHistory(callback);
    }

    @Override
    public void onCloseWindow(WebView window) {
        Log.d(WebActivity.LOG_TAG, "onCloseWindow: ");
        super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d(WebActivity.LOG_TAG, "onConsoleMessage: ");
        final String message = consoleMessage.message();
        final int lineNumber = consoleMessage.lineNumber();
        final String sourceId = consoleMessage.sourceId();
        final ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
        // Only the LOG, DEBUG and ERROR levels are written with source and line; TIP and WARNING
        // messages get just the generic debug line above.
        if (messageLevel == ConsoleMessage.MessageLevel.LOG) {
            Log.i(WebActivity.LOG_TAG, String.format("sourceID: %s lineNumber: %d message: %s", sourceId, lineNumber, message));
        } else if (messageLevel == ConsoleMessage.MessageLevel.DEBUG) {
            Log.d(WebActivity.LOG_TAG, String.format("sourceID: %s lineNumber: %d message: %s", sourceId, lineNumber, message));
        } else if (messageLevel == ConsoleMessage.MessageLevel.ERROR) {
            Log.e(WebActivity.LOG_TAG, String.format("sourceID: %s lineNumber: %d message: %s", sourceId, lineNumber, message));
        }
        // Returns the superclass result, so the messages also get the framework's default
        // handling.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Log.d(WebActivity.LOG_TAG, "onCreateWindow isDialog: " + isDialog + "  isUserGesture: " + isUserGesture + "  resultMsg: " + resultMsg.toString());
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        Log.d(WebActivity.LOG_TAG, "onHideCustomView: ");
        super.onHideCustomView();
        // With nothing shown, a call does nothing. Otherwise the custom view is cleared before the
        // WebView is re-added, then the page's callback is told the view is gone, and fullscreen
        // is left, which restores the navigation bar hidden by enterFullScreen.
        if (webActivity.customView != null) {
            webActivity.rootLayout.removeView(webActivity.customView);
            webActivity.customView = null;
            webActivity.rootLayout.addView(webActivity.webView);
            webActivity.customViewCallback.onCustomViewHidden();
            webActivity.exitFullScreen();
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.d(WebActivity.LOG_TAG, "onProgressChanged: " + newProgress);
        if (webActivity.progressBar != null) {
            // The bar stays visible while progress is below its maximum and hides once the maximum
            // is reached; with the default maximum of 100, a report of 40 shows the bar at 40 and
            // a report of 100 hides it.
            if (newProgress < webActivity.progressBar.getMax()) {
                if (webActivity.progressBar.getVisibility() != View.VISIBLE) {
                    webActivity.progressBar.setVisibility(View.VISIBLE);
                }
                webActivity.progressBar.setProgress(newProgress);
            } else {
                webActivity.progressBar.setVisibility(View.GONE);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        Log.d(WebActivity.LOG_TAG, "onReceivedIcon: ");
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.d(WebActivity.LOG_TAG, "onReceivedTitle: " + title);
        super.onReceivedTitle(view, title);
        // The page title replaces the navigation bar title, overriding any title the activity set.
        webActivity.setTitleText(title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        Log.d(WebActivity.LOG_TAG, "onReceivedTouchIconUrl: " + url + " precomposed: " + precomposed);
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        Log.d(WebActivity.LOG_TAG, "onRequestFocus: ");
        super.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Log.d(WebActivity.LOG_TAG, "onShowCustomView: ");
        super.onShowCustomView(view, callback);
        // Only one custom view is kept: a second request while one is shown is refused by calling
        // its callback's onCustomViewHidden right away.
        if (webActivity.customView != null) {
            callback.onCustomViewHidden();
        } else {
            // The WebView is removed rather than hidden, and both the view and the callback are
            // stored on the activity for onHideCustomView and the back handlers.
            webActivity.rootLayout.removeView(webActivity.webView);
            webActivity.rootLayout.addView(view);
            webActivity.customView = view;
            webActivity.customViewCallback = callback;
            webActivity.enterFullScreen();
        }
    }
}
