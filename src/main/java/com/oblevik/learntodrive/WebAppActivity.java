package com.oblevik.learntodrive;

import android.os.Bundle;

import com.oblevik.common.base.WebActivity;

/**
 * Shows a web page (news, teaching videos, forum) given by the extras "title" and "url".
 */
public class WebAppActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
        // The url extra is loaded as given, without encoding.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
