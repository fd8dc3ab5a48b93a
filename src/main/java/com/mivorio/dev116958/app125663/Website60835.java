package com.mivorio.dev116958.app125663;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.markupartist.android.widget.ActionBar;

/**
 * The website module: the site's URL in a WebView under an ActionBar with a reload item, which
 * is disabled while a page loads.
 */
public class Website60835 extends Activity {
    // Flag to determine if links are handed to the browser instead of this WebView.
    boolean openLinksInApp = false;
    WebView webView;
    // The reload item, enabled by WebClient when no page is loading.
    com.markupartist.android.widget.e reloadItem;
    int position = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website60835);
        position = TrackingHelper.getPosition(this);
        TrackingHelper.init(this, position, MivorioDashboardActivity.getHomeIntent(this));
        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if (ab != null) {
            reloadItem = ab.c(R.id.item_refresh).a(R.drawable.ic_title_refresh_default);
            reloadItem.a(new WebReloadMenuListener(this));
            ab.a(reloadItem);
        }
        TrackingHelper.update(this, position);
        // WebClient syncs cookies after each page.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebClient(this, (byte) 0));
        webView.loadUrl(getString(R.string.Website60835_url));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if (ab != null) {
            ab.b(position);
        }
    }

    final void onPageLoadStart() {
        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if (ab != null) {
            ab.d(View.VISIBLE);
        }
    }

    final void onPageLoadFinish() {
        ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
        if (ab != null) {
            ab.d(View.GONE);
        }
    }
}
