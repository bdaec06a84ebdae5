package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning: a started client
 * reports to its listeners only the fix that a test or run gives it through giveFix, and nothing
 * while none was given. A client started after a fix was given reports that fix at once.
 */
public class LocationClient {

    private static final List<LocationClient> startedClients = new ArrayList<>();

    private static BDLocation fix;

    private final List<BDLocationListener> listeners = new ArrayList<>();

    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    /**
     * Gives the fix that every started client reports, now and when started later.
     */
    public static void giveFix(BDLocation location) {
        fix = location;
        for (LocationClient client : new ArrayList<>(startedClients)) {
            client.report();
        }
    }

    private void report() {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!startedClients.contains(this)) {
            startedClients.add(this);
        }
        if (fix != null) {
            report();
        }
    }

    public void stop() {
        startedClients.remove(this);
    }
}
