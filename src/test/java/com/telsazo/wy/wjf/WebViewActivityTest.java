/*
 * Opens WebViewActivity with a url extra and checks three things. The WebView loads that url, and
 * the progress bar tracks the chrome client's progress, visible at 40 and gone at 100. A second
 * unbind on a fresh view binding throws IllegalStateException.
 */
package com.telsazo.wy.wjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telsazo.wy.wjf.activity.WebViewActivity;
import com.telsazo.wy.wjf.activity.WebViewActivity_ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlTheBarFollowsAndSecondUnbindThrows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://example.org/terms");
        // Robolectric's setup() drives the activity through create, start, resume and visible, so
        // its views and WebView client exist before the checks.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        ShadowWebView webView = shadowOf(activity.<android.webkit.WebView>findViewById(R.id.webView));
        assertEquals("https://example.org/terms", webView.getLastLoadedUrl());

        View bar = activity.findViewById(R.id.progressBar);
        // A null WebView is passed, so this line works only while the activity's chrome client
        // does not use that argument.
        webView.getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        webView.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // This binding is separate from any the activity made itself; its first unbind must
        // succeed, and only the repeat is expected to throw.
        WebViewActivity_ViewBinding binding = new WebViewActivity_ViewBinding(activity);
        binding.unbind();
        assertThrows(IllegalStateException.class, binding::unbind);
        controller.destroy();
    }
}
