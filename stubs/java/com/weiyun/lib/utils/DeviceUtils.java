/*
 * Stand-in for the maker's utils library (see SpUtils): the device's ANDROID_ID.
 */
package com.weiyun.lib.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
