/*
 * Tests of feed fetching against the local web.FeedServer. fetch inserts a channel through the
 * provider, then runs RssService's onHandleIntent on the test thread and idles the main looper so
 * posted toasts and broadcasts happen before the asserts. The tests check stored rows for a
 * YouTube feed and an RSS feed, a refetch that replaces rows, the failure path for an unreachable
 * URL, date normalising in DateFormats, and a repeated channel insert returning the same row.
 */
package com.mivorio.dev116958.app125663;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private static final String YOUTUBE = "http://gdata.youtube.com/feeds/api/users/examplechannel/uploads?v=2";
    private static final String RSS = "http://feeds.example.org/news/rss.xml";

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() throws Exception {
        // The feed URLs below are answered by this server, so it must start before any fetch.
        web.FeedServer.start();
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /** Registers the channel and runs RssService with the extras that the feed screens give. */
    private long fetch(String url, boolean youTube) {
        ContentValues channel = new ContentValues();
        channel.put("title", url);
        channel.put("link", url);
        // The channel's row id is parsed from the URI the insert returns and is passed to the
        // service as CHANNEL_ID.
        long id = ContentUris.parseId(cr.insert(ChannelUris.CONTENT_URI, channel));
        Intent intent = new Intent(app, RssService.class).putExtra("URL", url).putExtra("CHANNEL_ID", id)
                .putExtra("MEDIA_SUPPORT", true).putExtra("YOU_TUBE_FEED", youTube);
        // Calls onHandleIntent directly, so the fetch runs synchronously on this thread instead of
        // on the service's worker.
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        // Runs work the service posted to the main looper, such as the toast and the
        // FEED_PROCESSED broadcast, before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    private Cursor items(long channelId) {
        // Items are selected by their channel_id column, which holds the id fetch returned.
        return cr.query(FeedContract.CONTENT_URI, null, "channel_id = " + channelId, null, null);
    }

    @Test
    public void youTubeFeedGivesARowPerEntryWithItsThumbnail() {
        Cursor c = items(fetch(YOUTUBE, true));
        assertEquals(3, c.getCount());
        c.moveToFirst();
        assertEquals("Red balloon over the hills", c.getString(c.getColumnIndex("title")));
        assertEquals("http://www.youtube.com/watch?v=Xq3m9TbLp0A&feature=youtube_gdata", c.getString(c.getColumnIndex("link")));
        assertEquals("http://www.youtube.com/v/Xq3m9TbLp0A?version=3&f=user_uploads&app=youtube_gdata",
                c.getString(c.getColumnIndex("media_link")));
        assertEquals("http://i.ytimg.com/vi/Xq3m9TbLp0A/default.jpg", c.getString(c.getColumnIndex("thumb")));
        assertEquals("A red balloon drifts over green hills.", c.getString(c.getColumnIndex("description")));
        // Dates are stored as "yyyy-MM-dd HH:mm:ss" text, which sorts in time order.
        assertEquals("2013-05-02 10:00:00", c.getString(c.getColumnIndex("pubdate")));
        // _data names a local file that the fetch must have filled with at least one byte.
        assertTrue(new File(c.getString(c.getColumnIndex("_data"))).length() > 0);
    }

    @Test
    public void rssFeedGivesEncodedContentAndResolvedLinksAndARefetchReplacesRows() {
        long id = fetch(RSS, false);
        // Inserting a known channel gives back its row, so this refetch uses the same id; a count
        // of 3 rather than 6 shows the rows are replaced.
        fetch(RSS, false);
        Cursor c = items(id);
        assertEquals(3, c.getCount());
        c.moveToPosition(1);
        // content keeps the item's HTML, while summary below holds the same text with the tags
        // removed.
        assertEquals("<p>From June the library opens until <i>9 pm</i> on weekdays.</p>",
                c.getString(c.getColumnIndex("content")));
        assertEquals("From June the library opens until 9 pm on weekdays.", c.getString(c.getColumnIndex("summary")));
        // Each link is stored as the feed gives it: item 1 uses https and item 2 http.
        assertEquals("https://feeds.example.org/news/2013/library.html", c.getString(c.getColumnIndex("link")));
        c.moveToPosition(2);
        assertEquals("http://feeds.example.org/news/2013/market.html", c.getString(c.getColumnIndex("link")));
    }

    @Test
    public void unreachableFeedPostsToastAndStillBroadcastsProcessed() {
        String url = "http://feeds.example.org/gone.xml";
        fetch(url, false);
        // The failure toast names the URL that could not be fetched.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(url));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.mivorio.dev116958.app125663.intent.action.FEED_PROCESSED", last.getAction());
        assertEquals(url, last.getStringExtra("URL"));
        // Defaults to true, so the assert only passes if the service put STARTING=false on its
        // last broadcast.
        assertFalse(last.getBooleanExtra("STARTING", true));
    }

    @Test
    public void datesReadIntoOneSortableForm() {
        assertEquals("2013-05-02 09:30:00", DateFormats.parseDate("Thu, 02 May 2013 09:30:00 GMT"));
        // An offset is folded into UTC: 14:00 at +0200 gives 12:00.
        assertEquals("2013-05-01 12:00:00", DateFormats.parseDate("Wed, 01 May 2013 14:00:00 +0200"));
        assertEquals("2013-05-02 10:00:00", DateFormats.parseDate("2013-05-02T10:00:00.000Z"));
        assertEquals("2013-05-02 10:00:00", DateFormats.parseDate("2013-05-02T12:00:00+02:00"));
        // Read as UTC: 121 days from 1 Jan 2013 plus 10 hours is 1367488800 seconds after the
        // epoch.
        assertEquals(1367488800000L, DateFormats.parse("2013-05-02 10:00:00").getTime());
        assertNull(DateFormats.parse("tomorrow"));
        // An unreadable text and null both give null rather than throwing.
        assertNull(DateFormats.parse(null));
    }

    @Test
    public void insertingAKnownChannelGivesBackItsRow() {
        ContentValues channel = new ContentValues();
        channel.put("title", RSS);
        channel.put("link", RSS);
        Uri first = cr.insert(ChannelUris.CONTENT_URI, channel);
        // A second insert with the same values gives back the first row's URI, not a new row.
        assertEquals(first, cr.insert(ChannelUris.CONTENT_URI, channel));
    }
}
