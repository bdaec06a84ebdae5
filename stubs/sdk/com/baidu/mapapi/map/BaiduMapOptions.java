package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map options: only the initial map status.
 */
public class BaiduMapOptions {

    MapStatus mapStatus;

    public BaiduMapOptions() {
    }

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }
}
