/*
 * Tests of the RSS module screen: the fetch it starts, its list of items, the item screen with its
 * progress indicator and mail link handling, and sharing an item link. setUp opens the screen
 * after starting web.FeedServer and runs the service intent the screen started, so every test
 * begins with the feed loaded.
 */
package com.mivorio.dev116958.app125663;

import static com.mivorio.dev116958.app125663.YoutubeTest.runService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssTest {

    private Rss17013 screen;
    private Intent fetch;

    @Before
    public void setUp() throws Exception {
        web.FeedServer.start();
        screen = Screens.open(3, -1);
        // runService returns the intent the screen started, which the first test checks for its
        // extras.
        fetch = runService(screen);
    }

    @Test
    public void fetchesTheFeedAsNotYouTubesAndListsItsItems() {
        assertEquals("http://feeds.example.org/news/rss.xml", fetch.getStringExtra("URL"));
        // The default is true, so this only passes if the screen sent YOU_TUBE_FEED=false.
        assertFalse(fetch.getBooleanExtra("YOU_TUBE_FEED", true));
        ListView list = screen.getListView();
        assertEquals(5, list.getCount());
        // List items are cursor rows, and position 3 is read through its title column.
        Cursor row = (Cursor) list.getItemAtPosition(3);
        assertEquals("Library extends its hours", row.getString(row.getColumnIndex("title")));
    }

    @Test
    public void tapShowsTheItemWithProgressWhileItLoads() {
        shadowOf(screen.getListView()).performItemClick(2);
        RSSContentActivity item = Robolectric.buildActivity(RSSContentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ViewGroup bar = item.findViewById(R.id.actionbar);
        // The action bar's first child holds the item's title.
        assertEquals("Harbour opens a new ferry line", ((TextView) bar.getChildAt(0)).getText().toString());
        // The item's HTML content is loaded into the WebView as data with a base URL, not fetched
        // from its link.
        assertEquals("<p>From Monday a ferry crosses to the island <b>every hour</b>.</p>",
                shadowOf(item.webView).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(item.webView).getWebViewClient();
        client.onPageStarted(item.webView, "http://feeds.example.org/news/2013/ferry.html", null);
        // The bar's second child is the progress indicator: VISIBLE from page start, and GONE at
        // page finish.
        assertEquals(View.VISIBLE, bar.getChildAt(1).getVisibility());
        client.onPageFinished(item.webView, "http://feeds.example.org/news/2013/ferry.html");
        assertEquals(View.GONE, bar.getChildAt(1).getVisibility());
        // A mailto link is not loaded in the WebView; it goes out as an ACTION_VIEW intent with
        // the same URI.
        client.shouldOverrideUrlLoading(item.webView, "mailto:market@example.org");
        Intent mail = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:market@example.org", mail.getDataString());
    }

    @Test
    public void longPressAndShareSendTheItemLink() {
        ListView list = screen.getListView();
        // A long press at position 4 selects the item the share button then sends.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 0);
        screen.findViewById(R.id.share_button).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the item link followed by ": ", with nothing after it for this item.
        assertEquals("http://feeds.example.org/news/2013/market.html: ", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
