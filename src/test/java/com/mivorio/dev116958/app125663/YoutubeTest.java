/*
 * Tests the video feed screen behind dashboard entry 2, with FeedServer answering the feed from
 * local files. runService runs the RssService a screen requested right away on the test thread, so
 * its results are in the list once it returns. The tests cover the feed URL and rows, no fetch on
 * a second start until refresh, taps and the long-press share, the pull-to-refresh header and its
 * arrow, and the closing of the channel cursor on start.
 */
package com.mivorio.dev116958.app125663;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    @Before
    public void setUp() throws Exception {
        // start builds the server only once but sets the proxy properties on every call, so each
        // test reaches it.
        web.FeedServer.start();
    }

    /** Runs the RssService that the screen started, if it started one, and gives its intent. */
    static Intent runService(Activity screen) {
        // Null when the screen started no service; the null is still returned so that tests can
        // assert no fetch happened.
        Intent intent = shadowOf(screen).getNextStartedService();
        if (intent != null) {
            // onHandleIntent is called directly, so the fetch runs on the test thread and finishes
            // before the next line.
            Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        }
        // Delivers anything the service posted to the main thread, such as a change notification
        // for the list.
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    /** Lets the header's scroll end: SmoothScrollRunnable times it by the wall clock. */
    static void settle() throws InterruptedException {
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fetchesTheV2FeedAndListsItsEntries() throws Exception {
        Youtube14250 screen = Screens.<Youtube14250>open(2, -1);
        // The screen builds the feed URL it passes in the URL extra; this value is what it must
        // come out as.
        assertEquals("http://gdata.youtube.com/feeds/api/users/examplechannel/uploads?v=2",
                runService(screen).getStringExtra("URL"));
        ListView list = screen.getListView();
        // The pull-to-refresh header and the ad come first.
        assertEquals(5, list.getCount());
        // With two leading rows and five in all, positions 2 to 4 are the three entries, so 4 is
        // the last one.
        Cursor row = (Cursor) list.getItemAtPosition(4);
        assertEquals("Blue lake at dawn", row.getString(row.getColumnIndex("title")));
    }

    @Test
    public void secondStartWithinFiveMinutesFetchesNothingButRefreshDoes() throws Exception {
        runService(Screens.<Youtube14250>open(2, -1));
        Youtube14250 again = Screens.<Youtube14250>open(2, -1);
        // The second open requested no service, so runService gives null.
        assertNull(runService(again));
        again.refreshItem.performClick();
        assertNotNull(runService(again));
    }

    @Test
    public void tapOnAnEntryViewsItsWatchLinkAndOnTheHeadersNothing() throws Exception {
        Youtube14250 screen = Screens.<Youtube14250>open(2, -1);
        runService(screen);
        // Position 1 comes before the entries, and clicking it must start nothing.
        shadowOf(screen.getListView()).performItemClick(1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(screen.getListView()).performItemClick(2);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.youtube.com/watch?v=Xq3m9TbLp0A&feature=youtube_gdata", view.getDataString());
    }

    @Test
    public void longPressOpensTheItemMenuWhoseShareSendsTheLink() throws Exception {
        Youtube14250 screen = Screens.<Youtube14250>open(2, -1);
        runService(screen);
        ListView list = screen.getListView();
        // The listener gets a null view and id 0, so it has to work from the position alone; 3 is
        // the second entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 0);
        assertEquals(View.VISIBLE, screen.itemMenu.getVisibility());
        screen.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.youtube.com/watch?v=Lw7Kc2RfN5s&feature=youtube_gdata: ",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pullPastTheHeaderRefreshesAndCompletionHidesTheHeader() throws Exception {
        Youtube14250 screen = Screens.<Youtube14250>open(2, -1);
        runService(screen);
        PullToRefreshListView pull = screen.refreshList;
        // A pull of exactly one header height is not enough, so the next line finds no fetch.
        pull(pull, pull.headerHeight);
        assertNull(runService(screen));
        pull(pull, 3 * pull.headerHeight);
        // A negative scroll means the header is held open while the refresh runs.
        assertTrue(pull.headerScroll < 0);
        assertNotNull(runService(screen));
        settle();
        // After the fetch, settle lets the header scroll all the way back to 0.
        assertEquals(0, pull.headerScroll);
        TextView label = pull.header.findViewById(R.id.pull_to_refresh_text);
        assertEquals(screen.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
    }

    @Test
    public void arrowTurnsOverPastTheHeaderAndBackBelowIt() throws Exception {
        Youtube14250 screen = Screens.<Youtube14250>open(2, -1);
        runService(screen);
        PullToRefreshListView pull = screen.refreshList;
        View arrow = pull.header.findViewById(R.id.pull_to_refresh_image);
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE };
        // Down at 10, then a move to 40, then a move to 10 + 3 header heights; no ACTION_UP
        // follows, so the gesture is still in progress.
        float[] ys = { 10, 40, 10 + 3 * pull.headerHeight };
        for (int i = 0; i < actions.length; i++) {
            // Down time and event time are both 0, at x = 10, with no meta state.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
        assertEquals(-1, turnedTo(arrow), 0.01);
        // Moving back to one header height below the start, inside the header, must turn the arrow
        // upright again.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10 + pull.headerHeight, 0));
        assertEquals(1, turnedTo(arrow), 0.01);
    }

    /** Where the arrow's running turn ends: 1 upright, -1 turned over. */
    private static float turnedTo(View arrow) {
        Animation turn = arrow.getAnimation();
        // Unit sizes are enough here because only the rotation's cosine is read, not the pivot's
        // offset.
        turn.initialize(1, 1, 1, 1);
        turn.setStartTime(0);
        Transformation end = new Transformation();
        // Sampling 1000 ms after the start reads the end state only if the animation lasts at most
        // one second.
        turn.getTransformation(1000, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        // The X scale of a rotation matrix is the cosine of its angle: 0° gives 1 and 180° gives
        // -1.
        return matrix[Matrix.MSCALE_X];
    }

    /** The feed provider, keeping each cursor that it hands out for a channel's row. */
    public static class ChannelRows extends FeedProvider {
        /**
         * Static and shared by every test; the one test that reads it clears it first.
         */
        static final List<Cursor> handedOut = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Only queries on /channels/ paths are kept; other queries pass through unrecorded.
            if (uri.getPath().startsWith("/channels/")) {
                handedOut.add(cursor);
            }
            return cursor;
        }
    }

    @Test
    public void eachStartClosesTheChannelRowThatItReads() throws Exception {
        ChannelRows.handedOut.clear();
        // Registers the subclass under the feed authority, so the screen's queries run through it.
        Robolectric.setupContentProvider(ChannelRows.class, FeedProvider.AUTHORITY);
        Screens.<Youtube14250>open(2, -1);
        // Starting the screen must read exactly one channel row and have closed that cursor by the
        // time open returns.
        assertEquals(1, ChannelRows.handedOut.size());
        assertTrue(ChannelRows.handedOut.get(0).isClosed());
    }

    /** Drags from near the top of the view down by distance and lets go. */
    private static void pull(View view, int distance) {
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        // With a distance of 100 the points are 10, 40, 110 and 110: a short move first, then the
        // full pull, then the release where the pull ended.
        float[] ys = { 10, 40, 10 + distance, 10 + distance };
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
    }
}
