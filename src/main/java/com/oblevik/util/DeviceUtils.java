package com.oblevik.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oblevik.common.core.AppInitializer;

/**
 * Device facts, read through the Context that AppInitializer keeps.
 */
public class DeviceUtils {

    /**
     * The device's ANDROID_ID.
     */
    public static String getUdid() {
        // ANDROID_ID changes after a factory reset.
        return Settings.Secure.getString(AppInitializer.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Whether a SIM card is in and ready, so a call can be placed.
     */
    public static boolean hasSim() {
        TelephonyManager tm = (TelephonyManager) AppInitializer.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service counts as no SIM. Absent, locked or not-yet-ready SIMs all give
        // false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
