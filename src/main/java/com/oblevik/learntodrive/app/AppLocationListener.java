/*
 * Receives location fixes from the LocationClient started in App. On the first non-null fix it
 * stores the fix in App.lastLocation, stops the client so no more periodic fixes are requested,
 * and logs the latitude, longitude, country and address at debug level. Null locations are ignored
 * and leave the client running.
 */
package com.oblevik.learntodrive.app;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.oblevik.util.Logger;

public class AppLocationListener implements BDLocationListener {

    final App app;

    public AppLocationListener(App app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            app.lastLocation = location;
            // Stopping here turns the one-second periodic scan set up in App into a single fix;
            // later code reads lastLocation rather than waiting for updates.
            app.locationClient.stop();
            StringBuffer sb = new StringBuffer();
            sb.append("latitude=").append(location.getLatitude()); // 纬度
            sb.append("\nlongitude=").append(location.getLongitude()); // 经度
            sb.append("\ncountry=").append(location.getCountry());
            sb.append("\naddrStr=").append(location.getAddrStr()); // 地址信息

            Logger.logDebug(sb.toString()); // 输出
        }

    }
}
