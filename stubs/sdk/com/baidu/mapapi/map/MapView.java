package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's MapView: a plain View that draws no map. Its BaiduMap keeps
 * the map status, the location data and the markers set on it, and hands marker clicks to the
 * listener.
 */
public class MapView extends View {

    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(options.mapStatus);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here; the real MapView needs them to run its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
