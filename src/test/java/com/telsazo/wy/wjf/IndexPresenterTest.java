/*
 * Tests IndexPresenter end to end against LoanApiServer: startup results, config caching, token
 * persistence, the apply, progress and cancel flow, rejected requests and an unreachable server.
 * Results are checked on the activity's text, in preferences through SpUtils, in the server's
 * recorded activations and in the latest Toast.
 */
package com.telsazo.wy.wjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telsazo.wy.wjf.activity.MainActivity;
import com.telsazo.wy.wjf.presenter.IndexPresenter;
import com.weiyun.lib.net.HttpClient;
import com.weiyun.lib.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class IndexPresenterTest extends AppHarness {

    private IndexPresenter presenter() {
        return new IndexPresenter(activity, activity);
    }

    @Test
    public void startShowsHomeAndVersionStoresConfigAndActivatesOnce() throws Exception {
        // Startup already ran in startApp, so the home products and the version reply are on
        // screen, with keys in alphabetical order.
        assertTrue(screen().contains("{\"amount\":1000000,\"id\":1,\"periods\":[7,14]}"));
        assertTrue(screen().contains("{\"update\":true,\"version\":\"1.1.0\"}"));
        assertEquals("1.0.0", SpUtils.getString(activity, "config_version", null));
        assertEquals("[\"BCA\",\"BNI\",\"MANDIRI\"]", SpUtils.getString(activity, "pay_bank", null));
        // Activation is sent once for the ANDROID_ID set in startApp, and the later activeDevice
        // call must not add a second one.
        assertEquals(Collections.singletonList("device-1"), server.activations);

        presenter().activeDevice();
        settle();
        assertEquals(1, server.activations.size());
    }

    @Test
    public void configWithoutDataKeepsTheOldVersion() throws Exception {
        // With no config data, the stored version must stay at the one saved during startup.
        server.config = null;
        presenter().getConfigData("1.1.0");
        settle();
        assertEquals("1.0.0", SpUtils.getString(activity, "config_version", null));
    }

    @Test
    public void loginTokenIsSavedAndSentAgainAfterRestart() throws Exception {
        // Before login, IndexMe yields no profile, so no sections key reaches the screen.
        presenter().IndexMe();
        settle();
        assertFalse(screen().contains("sections"));

        login();
        String token = SpUtils.getString(activity, "token", "");
        assertTrue(screen().contains("{\"token\":\"" + token + "\"}"));
        // HttpClient is a singleton, so clearing its common headers and building a new activity
        // mimics a restart; the second IndexMe then succeeds only if onCreate puts the saved token
        // back into the Authorization header.
        HttpClient.getInstance().commonHeaders.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        presenter().IndexMe();
        settle();
        assertTrue(screen().contains("{\"realName\":\"\",\"sections\":[]}"));
    }

    @Test
    public void applyThenProgressThenCancel() throws Exception {
        login();
        // apply_source is set to 2 beforehand, so its reset to 0 shows the success path ran.
        SpUtils.putInt(activity, "apply_source", 2);
        presenter().applyLoan(1, 7);
        settle();
        assertEquals(0, SpUtils.getInt(activity, "apply_source", -1));
        assertTrue(screen().contains("{\"orderId\":\"1000\"}"));

        presenter().getLoanProgress();
        settle();
        assertTrue(screen().contains("{\"orderId\":\"1000\",\"status\":\"reviewing\"}"));

        presenter().cancleOrder("1000");
        settle();
        // The cancel result appears as the envelope itself, with code and msg instead of data.
        assertTrue(screen().contains("{\"code\":\"0\",\"msg\":\"ok\"}"));
        presenter().getLoanProgress();
        settle();
        assertTrue(screen().contains("{\"orderId\":\"1000\",\"status\":\"cancelled\"}"));

        presenter().cancleOrder("1000");
        settle();
        // A second cancel hits an already cancelled order, so the server's msg arrives as a Toast
        // instead of a screen line.
        assertEquals("Only an order under review can be cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedApplyShowsItsMessageAndKeepsApplySource() throws Exception {
        presenter().applyLoan(1, 7);
        settle();
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());

        login();
        SpUtils.putInt(activity, "apply_source", 2);
        // Product 1 offers only periods 7 and 14, so 30 is refused; apply_source keeps 2 and no
        // orderId is shown.
        presenter().applyLoan(1, 30);
        settle();
        assertEquals("This product has no such period", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SpUtils.getInt(activity, "apply_source", -1));
        assertFalse(screen().contains("orderId"));
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        server.stop();
        // Shows the bar first, so GONE afterwards shows loadAfter still ran on a failed call.
        activity.loadBefore(0);
        presenter().getIndex(true);
        settle();
        // A stopped server gives no reply at all, so the message is the network_error string
        // rather than a server msg.
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
