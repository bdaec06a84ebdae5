package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK's PushManager. There is no push server: startWork only records
 * the start and counts it as done; no message ever arrives.
 */
public class PushManager {

    private static String startedApiKey;

    public static void startWork(Context context, int loginType, String apiKey) {
        startedApiKey = apiKey;
    }

    /**
     * The api key of the last startWork call, null before any.
     */
    public static String getStartedApiKey() {
        return startedApiKey;
    }
}
