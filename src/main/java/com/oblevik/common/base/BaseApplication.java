/*
 * Application entry point that, after the framework's onCreate, initialises Logger and then hands
 * the application to the AppInitializer singleton; onTrimMemory only delegates.
 */
package com.oblevik.common.base;

import android.app.Application;

import com.oblevik.common.core.AppInitializer;
import com.oblevik.util.Logger;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.initLogger();
        initLibraries();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private void initLibraries() {
        AppInitializer.getInstance().init(this);
    }
}
