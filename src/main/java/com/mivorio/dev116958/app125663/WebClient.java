/*
 * WebView client for Website60835 that toggles the reload menu item around page loads and decides
 * where each URL goes. tel links open the dialer; mailto, geo and market links open a view
 * activity; when openLinksInApp is set, other links go to BrowserLauncher unless they are asset
 * URLs. Each branch falls back to loading the URL in the WebView, and each records the URL in
 * lastUrl.
 */
package com.mivorio.dev116958.app125663;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {

    String lastUrl;
    final Website60835 website;

    /**
     * Private constructor; the package constructor takes an extra byte that it ignores.
     */
    private WebClient(Website60835 website60835) {
        lastUrl = "";
        website = website60835;
    }

    WebClient(Website60835 website60835, byte b) {
        this(website60835);
    }

    /**
     * Disables the reload item on start and enables it on finish; change both together.
     */
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        if (website.reloadItem != null) {
            website.reloadItem.a(false);
        }
        website.onPageLoadStart();
    }

    public final void onPageFinished(WebView webview, String s) {
        website.onPageLoadFinish();
        // Syncs cookies to storage after each finished page.
        CookieSyncManager.getInstance().sync();
        if (website.reloadItem != null) {
            website.reloadItem.a(true);
        }
    }

    /**
     * Always returns true, so the WebView never loads a URL on its own; even plain links go
     * through an explicit loadUrl here.
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (s.startsWith("tel:")) {
            try {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(s));
                website.startActivity(intent);
                lastUrl = s;
            } catch (Exception ex) {
                webview.loadUrl(s);
                lastUrl = s;
            }
        } else if ((s.startsWith("mailto:") || s.startsWith("geo:") || s.startsWith("market://"))) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                website.startActivity(intent);
                lastUrl = s;
            } catch (Exception ex) {
                webview.loadUrl(s);
                lastUrl = s;
            }
        } else if (website.openLinksInApp) {
            try {
                if (URLUtil.isAssetUrl(s) == false) {
                    try {
                        BrowserLauncher.openUrl(webview.getContext(), s);
                        lastUrl = s;
                    } catch (ActivityNotFoundException ex2) {
                        webview.loadUrl(s);
                        lastUrl = s;
                    }
                } else {
                    webview.loadUrl(s);
                    lastUrl = s;
                }
            } catch (Exception ex) {
                webview.loadUrl(s);
                lastUrl = s;
            }
        } else {
            webview.loadUrl(s);
            lastUrl = s;
        }

        return true;
    }
}
