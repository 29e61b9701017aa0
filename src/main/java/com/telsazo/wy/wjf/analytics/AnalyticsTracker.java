package com.telsazo.wy.wjf.analytics;

import com.weiyun.lib.utils.LogUtils;

/**
 * Stand-in for the analytics service, which can't be had here: it only logs each event.
 */
public class AnalyticsTracker {

    public static void trackEvent(String name) {
        LogUtils.e("analytics event--->" + name);
    }
}
