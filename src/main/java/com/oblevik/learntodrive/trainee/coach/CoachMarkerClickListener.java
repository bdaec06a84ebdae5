/*
 * Opens CoachDetailActivity for the coach whose marker was tapped on the coach map.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class CoachMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final CoachMapActivity activity;

    CoachMarkerClickListener(CoachMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Intent intent = new Intent(activity, CoachDetailActivity.class);
        // Each marker must carry an extra-info Bundle with a coach_id string. Returning true
        // reports the tap as handled.
        intent.putExtra("coach_id", marker.getExtraInfo().getString("coach_id"));
        activity.startActivity(intent);
        return true;
    }
}
