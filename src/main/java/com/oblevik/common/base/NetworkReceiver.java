/*
 * Broadcast receiver owned by BaseActivity. On each connectivity change it stores the connectivity
 * manager and the current active network info in the activity's fields, and it shows a centered
 * toast when no usable network is available.
 */
package com.oblevik.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;

import com.oblevik.util2.ToastUtils;

class NetworkReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    NetworkReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //获取手机的连接服务管理器，这里是连接管理器类
            activity.connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
            // A null active network means no connection at all, and a network that is not
            // available counts the same; both lead to the toast. Connected networks of any type
            // take no further action.
            if (activity.networkInfo != null && activity.networkInfo.isAvailable()) {
                String name = activity.networkInfo.getTypeName();
                if (activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                } else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                } else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                }
            } else {
                ToastUtils.show(activity,"您的网路好像不太给力, \n请稍后再试", Gravity.CENTER);
            }
        }
    }
}
