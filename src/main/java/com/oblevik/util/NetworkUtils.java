package com.oblevik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblevik.common.core.AppInitializer;

public class NetworkUtils {

    /**
     * Whether the active network is connected, read through the Context that AppInitializer keeps.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppInitializer.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when no network is active, for example in airplane mode.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
