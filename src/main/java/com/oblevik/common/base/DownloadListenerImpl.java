package com.oblevik.common.base;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the WebView to another app by opening its URL with ACTION_VIEW.
 */
class DownloadListenerImpl implements DownloadListener {

    final WebActivity webActivity;

    DownloadListenerImpl(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.d(WebActivity.LOG_TAG, "onDownloadStart: " + url);
        // The URL goes as is to whichever app handles ACTION_VIEW; user agent, disposition,
        // mimetype and length are not used.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        webActivity.startActivity(intent);
    }
}
