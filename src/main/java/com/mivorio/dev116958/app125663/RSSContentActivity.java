package com.mivorio.dev116958.app125663;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.markupartist.android.widget.ActionBar;

/**
 * One feed item from its extras: the title in the ActionBar and, in a WebView, the description as
 * HTML, or the page at the link when OPEN_LINK_IN_APP. The bar's progress shows while a page
 * loads.
 */
public class RSSContentActivity extends Activity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        Intent intent = getIntent();
        String link = intent.getStringExtra("link");
        ((ActionBar) findViewById(R.id.actionbar)).a(intent.getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));
        if (intent.getBooleanExtra("OPEN_LINK_IN_APP", false)) {
            webView.loadUrl(link);
        } else {
            webView.loadDataWithBaseURL(link, intent.getStringExtra("description"), "text/html", "utf-8", null);
        }
    }

    final void onPageLoadStarted() {
        ((ActionBar) findViewById(R.id.actionbar)).d(View.VISIBLE);
    }

    final void onPageLoadFinished() {
        ((ActionBar) findViewById(R.id.actionbar)).d(View.GONE);
    }
}
