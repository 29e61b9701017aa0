/*
 * Stand-in for the maker's utils library (see SpUtils): logging.
 */
package com.weiyun.lib.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}
