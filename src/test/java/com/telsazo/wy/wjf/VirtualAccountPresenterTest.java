/*
 * Checks the virtual-account flow end to end after login(): pulling before any account exists must
 * end quietly, then creating one and pulling again must put the account on screen. Each presenter
 * call is followed by settle() before the screen, progress view or toasts are checked.
 */
package com.telsazo.wy.wjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telsazo.wy.wjf.presenter.IndexPresenter;
import com.telsazo.wy.wjf.presenter.VirtualAccountPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VirtualAccountPresenterTest extends AppHarness {

    @Test
    public void noAccountFailsQuietlyThenCreatedOneIsPulled() throws Exception {
        login();
        // The activity is passed as both constructor arguments.
        VirtualAccountPresenter presenter = new VirtualAccountPresenter(activity, activity);
        activity.loadBefore(0);
        presenter.pullVirtualAccount();
        settle();
        // With no account yet, the test expects the pull to hide the progress view, show no toast
        // and show no vaNumber.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(screen().contains("vaNumber"));

        presenter.createVirtualAccount("1", "BNI", "500000");
        settle();
        assertTrue(screen().contains("\"bank_type\":\"BNI\""));
        presenter.pullVirtualAccount();
        settle();
        // The pulled account is expected with camelCase keys, unlike bank_type after creation, and
        // only the 8808 start of vaNumber is matched, so the rest of the number may vary.
        assertTrue(screen().contains("{\"amount\":\"500000\",\"bankType\":\"BNI\",\"vaNumber\":\"8808"));
    }
}
