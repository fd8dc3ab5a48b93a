package com.mivorio.dev116958.app125663;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient
{
    final RSSContentActivity activity;
    private RssWebViewClient(RSSContentActivity a)
    {
        super();
        activity = a;
    }    
    RssWebViewClient(RSSContentActivity a, byte marker)
    {
        this(a);
    }
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        activity.onPageLoadStarted();
    }
    @Override
    public final void onPageFinished(WebView view, String url)
    {
        activity.onPageLoadFinished();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            try {
              Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
              activity.startActivity(dialIntent);
            }
            catch (Exception dialException) {
              view.loadUrl(url);
            }
          }
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
          try {
            Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(dialIntent);
          }
          catch (Exception ex) {
            view.loadUrl(url);
          }
        }
        else 
        {
        	// UNKNOWN_TYPE means no touched element was found, such as for a redirect or a script
        	// navigation, so those loads stay inside the WebView.
        	boolean openInSystemBrowser = view.getHitTestResult().getType() != WebView.HitTestResult.UNKNOWN_TYPE;
        	if (openInSystemBrowser)
        	{
        		try {
        			// Asset URLs always load in the WebView, since only the app can serve them.
        			if (!URLUtil.isAssetUrl(url)) {
        				try {
        					BrowserLauncher.openUrl(view.getContext(), url);
        				} catch (ActivityNotFoundException notFound) {
        					view.loadUrl(url);
        				}
        			} else {
        				view.loadUrl(url);
        			}
        		} catch (Exception ex) {
        			view.loadUrl(url);
        		}
        	}
        	else
        	{
        		view.loadUrl(url);
        	}                    		
        }     
         // Returning true tells the WebView the client handled the URL; each branch has either
         // loaded it or handed it off.
         return true;
    }
}
