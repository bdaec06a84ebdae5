package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap, owned by the stand-in MapView. It keeps what is set
 * on it: the map status, the location layer and the markers. performMarkerClick stands in for a
 * tap on a marker and hands it to the listener.
 */
public final class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private MapStatus mapStatus;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapStatus mapStatus) {
        this.mapStatus = mapStatus != null ? mapStatus : new MapStatus.Builder().build();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Options other than MarkerOptions throw ClassCastException in this stub; the real BaiduMap
     * also takes other overlay kinds.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Marker marker = ((MarkerOptions) options).createMarker();
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * A tap on the marker: returns what the listener returns, false without a listener.
     */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
