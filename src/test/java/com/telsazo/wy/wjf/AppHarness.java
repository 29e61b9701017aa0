/*
 * Base for the Robolectric tests. Before each test it starts LoanApiServer, points the app at it,
 * fixes the device id and builds MainActivity, whose onCreate fires the startup calls that settle
 * then waits out. Subclasses drive presenters against activity, call settle after each request and
 * read results back through screen.
 */
package com.telsazo.wy.wjf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.telsazo.wy.wjf.activity.MainActivity;
import com.telsazo.wy.wjf.presenter.IndexPresenter;
import com.weiyun.lib.net.HttpClient;

import loanapi.LoanApiServer;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: the stub API server on a free loopback port, api.origin pointing at it, an
 * ANDROID_ID, and MainActivity started as the presenters' view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected LoanApiServer server;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = new LoanApiServer();
        // Set before the activity is built, because onCreate already sends requests.
        System.setProperty("api.origin", server.origin());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        // setup() runs the lifecycle through onCreate, so the startup requests are in flight when
        // settle begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until every call has been answered and delivered. */
    protected void settle() throws InterruptedException {
        // Done means no call left in OkHttp's dispatcher and an idle main looper. Both are needed
        // because a reply can finish on a worker thread and still wait on the main looper to reach
        // the view; 500 rounds of 10 ms allow about five seconds.
        Dispatcher dispatcher = HttpClient.getInstance().okHttpClient.dispatcher();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the replies did not arrive");
    }

    protected void login() throws InterruptedException {
        new IndexPresenter(activity, activity).accountKitLogin("code-1");
        settle();
    }

    protected String screen() {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }
}
