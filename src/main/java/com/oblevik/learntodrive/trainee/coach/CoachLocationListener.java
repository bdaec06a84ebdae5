/*
 * Feeds location fixes from the Baidu location client into the map of CoachMapActivity. Each fix
 * becomes the map's my-location data, using the reported radius as accuracy and a fixed direction.
 * While the activity's followLocation flag is set, the next fix also pans the map to its position
 * and clears the flag.
 */
package com.oblevik.learntodrive.trainee.coach;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class CoachLocationListener implements BDLocationListener {

    final CoachMapActivity activity;

    public CoachLocationListener(CoachMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes that arrive without a location, or after the activity has no map view, are dropped
        // before touching the map.
        if(bdLocation == null || bdLocation == null || activity.mapView == null) {
            return;
        }

        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100.0F)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        activity.baiduMap.setMyLocationData(locationData);
        // The flag works once: it is cleared before animating, so only the first fix after it is
        // set moves the camera.
        if(activity.followLocation) {
            activity.followLocation = false;
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(
                    new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())
            );
            activity.baiduMap.animateMapStatus(status);
        }
    }
}
