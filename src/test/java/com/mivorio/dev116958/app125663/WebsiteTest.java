/*
 * Checks the web screen behind dashboard entry 4: the URL it loads, the reload item, how page-load
 * callbacks switch the reload item and the ActionBar spinner, and how URLs are routed. The tests
 * call the WebViewClient that ShadowWebView captured directly instead of waiting for a real page
 * to load.
 */
package com.mivorio.dev116958.app125663;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    @Test
    public void loadsTheSiteAndReloads() throws Exception {
        // -1 stops open at the entry's screen without touching a grid.
        Website60835 site = Screens.open(4, -1);
        ShadowWebView web = shadowOf(site.webView);
        assertEquals("http://www.example.com/", web.getLastLoadedUrl());
        site.reloadItem.performClick();
        // The shadow counts reload calls, so a single tap must give exactly 1.
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void pageLoadSwitchesReloadAndProgress() throws Exception {
        Website60835 site = Screens.open(4, -1);
        WebViewClient client = shadowOf(site.webView).getWebViewClient();
        // The favicon is passed as null.
        client.onPageStarted(site.webView, "http://www.example.com/", null);
        assertFalse(site.reloadItem.isEnabled());
        assertTrue(progressShown(site));
        client.onPageFinished(site.webView, "http://www.example.com/");
        assertTrue(site.reloadItem.isEnabled());
        assertFalse(progressShown(site));
    }

    @Test
    public void telGoesToDialerAndLinksStayInWebView() throws Exception {
        Website60835 site = Screens.open(4, -1);
        WebViewClient client = shadowOf(site.webView).getWebViewClient();
        // The return value is not checked; the test judges the route by the activity started.
        client.shouldOverrideUrlLoading(site.webView, "tel:5551234");
        Intent dial = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());
        client.shouldOverrideUrlLoading(site.webView, "http://www.example.com/about");
        assertEquals("http://www.example.com/about", shadowOf(site.webView).getLastLoadedUrl());
        assertNull(shadowOf(site).getNextStartedActivity());
    }

    /**
     * Checks only the bar's direct children and uses the first ProgressBar found; GONE or
     * INVISIBLE both count as hidden.
     */
    private static boolean progressShown(Website60835 site) {
        ViewGroup bar = site.findViewById(R.id.actionbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ProgressBar) {
                return bar.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        }
        // Fails the test if the bar holds no ProgressBar at all.
        throw new AssertionError("no progress in the ActionBar");
    }
}
