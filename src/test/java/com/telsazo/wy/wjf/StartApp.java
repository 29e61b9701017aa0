package com.telsazo.wy.wjf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app against the stub API server and prints its screen: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppHarness {

    @Test
    public void start() {
        System.out.println("Screen:\n" + screen());
        System.out.println("Toasts: " + ShadowToast.shownToastCount()
                + (ShadowToast.shownToastCount() > 0 ? ", the last: " + ShadowToast.getTextOfLatestToast() : ""));
    }
}
