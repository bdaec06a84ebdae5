package com.oblevik.common.core;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application Context, set once by BaseApplication, for helpers that are called without
 * one (NetworkUtils, DeviceUtils).
 */
public class AppInitializer {

    private static final AppInitializer instance = new AppInitializer();

    private Context context;

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    /**
     * Null until init has run; it holds the Application, which lives as long as the process.
     */
    public Context getContext() {
        return context;
    }
}
