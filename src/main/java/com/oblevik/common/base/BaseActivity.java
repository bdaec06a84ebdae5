/*
 * Base activity that wraps each content view passed to setContentView in a container holding an
 * inflated navigation bar. It then binds the bar's title and its left and right slots, so
 * subclasses can set text, images and visibility. onCreate drops the window title and creates the
 * status bar tinter before the superclass runs, and the fullscreen helpers depend on that tinter.
 * A connectivity receiver listens only between onResume and onPause. Subclasses adjust the
 * activity through shouldUseTransparentBar, onLeftClick and onRightClick.
 */
package com.oblevik.common.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.learntodrive.R;
import com.oblevik.util2.StatusBarTinter;

public class BaseActivity extends FragmentActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Written by NetworkReceiver on each connectivity broadcast; networkInfo is null when there is
     * no active network.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    /**
     * Package-visible so BarClickListener can compare the clicked view with them; both stay null
     * until bindViews runs.
     */
    View leftView;
    View rightView;
    private View navigationBar;
    private TextView titleView;
    private TextView leftText;
    private ImageView leftImage;
    private TextView rightText;
    private ImageView rightImage;
    private StatusBarTinter statusBarTinter;
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
    /**
     * Only set here, so it is true throughout; each bar setter and each setContentView overload
     * checks it.
     */
    private boolean customBarEnabled = true;
    private View.OnClickListener clickListener = new BarClickListener(this);

    private ViewGroup wrapWithNavigationBar(View contentView) {
        return wrapWithNavigationBar(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * With a transparent bar the content fills a FrameLayout and the bar is added after it, so the
     * bar draws over the content; otherwise a vertical LinearLayout stacks the bar above the
     * content. When the status bar is translucent, the bar's top margin is set from ScreenUtil so
     * the bar clears the status bar.
     */
    private ViewGroup wrapWithNavigationBar(View contentView, ViewGroup.LayoutParams layoutParams) {
        ViewGroup wrapper;
        if (shouldUseTransparentBar()) {
            FrameLayout parentLayout = new FrameLayout(getBaseContext());
            wrapper = parentLayout;
            parentLayout.addView(contentView, layoutParams);
            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (StatusBarTinter.isTranslucentStatus()) {
                barParams.topMargin = ScreenUtil.getStatusBarHeight(getBaseContext());
            }
            navigationBar = getLayoutInflater().inflate(R.layout.navigationbar, wrapper, false);
            parentLayout.addView(navigationBar, barParams);
            // Goes through setNavigationBarColor, so a transparent bar receives the transparent
            // color instead of the primary one.
            setNavigationBarColor(getResources().getColor(R.color.primary));
        } else {
            LinearLayout parentLayout = new LinearLayout(getBaseContext());
            wrapper = parentLayout;
            parentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (StatusBarTinter.isTranslucentStatus()) {
                barParams.topMargin = ScreenUtil.getStatusBarHeight(getBaseContext());
            }
            navigationBar = getLayoutInflater().inflate(R.layout.navigationbar, wrapper, false);
            parentLayout.addView(navigationBar, barParams);
            setNavigationBarColor(getResources().getColor(R.color.primary));
            // Added after the bar so it sits below the bar in the vertical layout.
            parentLayout.addView(contentView, layoutParams);
        }
        return wrapper;

    }

    private void setStatusBarColor(int color) {
        color = shouldUseTransparentBar() ? getResources().getColor(R.color.transparent) : color;
        // Kept in a field because enterFullScreen and exitFullScreen hide and show its view.
        statusBarTinter = StatusBarTinter.create(this);
        statusBarTinter.setColor(color);
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Looks the ids up in the inflated bar, so it must run after super.setContentView has
     * installed the wrapper; the bar setters below use these fields and only work once content has
     * been set.
     */
    @SuppressLint("InflateParams")
    private void bindViews() {
        leftView = findViewById(R.id.leftView);
        rightView = findViewById(R.id.rightView);

        leftImage = (ImageView) findViewById(R.id.leftImage);
        rightImage = (ImageView) findViewById(R.id.rightImage);

        leftText = (TextView) findViewById(R.id.leftText);
        rightText = (TextView) findViewById(R.id.rightText);

        titleView = (TextView) findViewById(R.id.titleView);

        leftView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);

    }

    public void setRightText(CharSequence text) {
        if (customBarEnabled) {
            // Text and image share the right slot: showing one hides the other with GONE and makes
            // the slot visible.
            rightImage.setVisibility(View.GONE);
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
            setRightVisibility(View.VISIBLE);
        }
    }

    public void setLeftVisibility(int visibility) {
        if (customBarEnabled) {
            // Any value other than VISIBLE becomes INVISIBLE, so passing GONE still keeps the
            // slot's space.
            visibility = visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE;
            leftView.setVisibility(visibility);
        }
    }

    public void setTitleText(CharSequence text) {
        if (customBarEnabled) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightVisibility(int visibility) {
        if (customBarEnabled) {
            visibility = visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE;
            rightView.setVisibility(visibility);
        }
    }

    public void setRightImage(int resId) {
        if (customBarEnabled) {
            rightText.setVisibility(View.GONE);
            rightImage.setImageResource(resId);
            rightImage.setVisibility(View.VISIBLE);
            setRightVisibility(View.VISIBLE);
        }
    }

    public void setRightTextResource(int textRes) {
        setRightText(getText(textRes));
    }

    public void setTitleResource(int textRes) {
        setTitleText(getText(textRes));
    }

    public void setNavigationBarVisibility(int visibility) {
        // Unlike the slot setters, the value is passed on unchanged, so GONE collapses the whole
        // bar; before content is set this does nothing.
        if (navigationBar != null) {
            navigationBar.setVisibility(visibility);
        }
    }

    protected boolean shouldUseTransparentBar() {
        return false;
    }

    protected void onLeftClick() {
        finish();
    }

    public void setNavigationBarColor(int color) {
        color = shouldUseTransparentBar() ? getResources().getColor(R.color.transparent) : color;
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(color);
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected void onRightClick() {
    }

    /**
     * Uses statusBarTinter, so it must only be called after onCreate.
     */
    protected final void enterFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setNavigationBarVisibility(View.GONE);
        statusBarTinter.hideStatusBarView();
    }

    protected final void exitFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN through the window attributes and also drops
        // FLAG_LAYOUT_NO_LIMITS, then restores the bar and the status bar view that
        // enterFullScreen hid.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setNavigationBarVisibility(View.VISIBLE);
        statusBarTinter.showStatusBarView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, and the tinter is
        // created before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarColor(getResources().getColor(R.color.primary));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        unregisterNetworkReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerNetworkReceiver();
    }

    @Override
    public void setContentView(final int layoutResID) {
        // Inflated with a null root and routed through setContentView(View), so layout resources
        // get the bar too; the layout root's own params are replaced by MATCH_PARENT in both
        // directions.
        final View contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        if (!customBarEnabled) {
            super.setContentView(view);
        } else {
            super.setContentView(wrapWithNavigationBar(view));
            bindViews();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (!customBarEnabled) {
            super.setContentView(view, params);
        } else {
            // The caller's params apply to the content inside the wrapper, not to the wrapper
            // itself.
            super.setContentView(wrapWithNavigationBar(view, params));
            bindViews();
        }
    }

    @Override
    public void setTitleColor(int textColor) {
        if (customBarEnabled) {
            titleView.setTextColor(textColor);
        }
    }
}
