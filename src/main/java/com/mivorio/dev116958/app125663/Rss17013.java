package com.mivorio.dev116958.app125663;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;

import java.util.Calendar;
import java.util.Date;

/**
 * List screen for one RSS feed, from the same template as Youtube14250. It registers the feed
 * URL as a channel, starts RssService to fetch it at most every five minutes unless forced, and
 * lists the stored items of that channel; a tap shows an item in RSSContentActivity.
 */
public class Rss17013 extends ListActivity {

    int position = -1;
    Cursor cursor = null;
    PullToRefreshListView refreshList;
    // The item menu at the foot of the list, and the list position that it was opened for.
    SlidingPanel itemMenu;
    private int itemMenuPosition;
    private RSSStartReceiver startReceiver;
    private RSSResponseReceiver responseReceiver;
    com.markupartist.android.widget.e refreshItem;
    long channelId = -1;
    String feedUrl;

    /**
     * Added to a list position to get the cursor row: the pull-to-refresh list and the ad header
     * each take one position ahead of the feed rows.
     */
    private int headerOffset = -2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list_rss17013);

        feedUrl = getString(R.string.Rss17013_rss_feed_url);

        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(new RssRefreshCallback(this));
        itemMenu = (SlidingPanel) findViewById(R.id.item_menu);
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                itemMenu.close();
                shareItem(itemMenuPosition);
            }
        });

        position = TrackingHelper.getPosition(this);
        TrackingHelper.init(this, position, MivorioDashboardActivity.getHomeIntent(this));

        ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
        refreshItem = bar.c(R.id.item_refresh).a(R.drawable.ic_title_refresh_default);
        refreshItem.a(new RssMenuClickListener(this));
        bar.a(refreshItem);

        registerStartReceiver();

        // refresh sets channelId, which the query below filters on, so it must run first.
        refresh(false);

        TrackingHelper.update(this, position);

        String[] projection = { "_id", "title", "summary", "description", "content", "link", "media_link",
                "pubdate", "_data", "thumb" };
        cursor = getContentResolver().query(FeedContract.CONTENT_URI, projection, "channel_id = ?",
                new String[] { Long.toString(channelId) }, null);
        startManagingCursor(cursor);

        ListView list = (ListView) refreshList.getRefreshableView();
        FeedListAdapter adapter = new FeedListAdapter(this, cursor, list, true, (byte) 0);
        list.addHeaderView(AdBanners.createAdView(getLayoutInflater()));
        setListAdapter(adapter);
        list.setOnItemLongClickListener(new RssItemLongClickListener(this));
    }

    /** Clearing the field is what lets refresh start the next refresh. */
    protected final void unregisterResponseReceiver() {
        if (responseReceiver != null) {
            unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    private void registerStartReceiver() {
        if (startReceiver == null) {
            startReceiver = new RSSStartReceiver();
            registerReceiver(startReceiver,
                    new IntentFilter("com.mivorio.dev116958.app125663.intent.action.FEED_STARTING"));
        }
    }

    /**
     * Starts RssService to fetch the feed, unless a refresh is running or, when not forced, the
     * channel was fetched in the last five minutes.
     */
    public final void refresh(boolean forceRefresh) {
        if (responseReceiver != null) {
            return;
        }
        ContentResolver cr = getContentResolver();
        ContentValues values = new ContentValues();
        values.put("title", feedUrl);
        values.put("link", feedUrl);
        Uri uri = cr.insert(ChannelUris.CONTENT_URI, values);

        boolean bUpdate = forceRefresh;
        Cursor channel = cr.query(uri, null, null, null, null);
        if (channel.moveToFirst()) {
            channelId = ContentUris.parseId(uri);
            // An empty or unreadable last_update, as a refresh in progress leaves it, refreshes.
            Date date = DateFormats.parse(channel.getString(channel.getColumnIndexOrThrow("last_update")));
            if (date == null) {
                bUpdate = true;
            } else {
                Calendar last = Calendar.getInstance();
                last.setTime(date);
                last.add(Calendar.MINUTE, 5);
                bUpdate |= last.getTime().before(new Date());
            }
        }
        channel.close();

        if (bUpdate) {
            if (!forceRefresh) {
                refreshList.setRefreshing();
            }
            responseReceiver = new RSSResponseReceiver();
            registerReceiver(responseReceiver,
                    new IntentFilter("com.mivorio.dev116958.app125663.intent.action.FEED_PROCESSED"));

            values = new ContentValues();
            values.put("last_update", "");
            cr.update(ChannelUris.CONTENT_URI, values, "_id=?", new String[] { channelId + "" });

            Intent intent = new Intent(this, RssService.class);
            intent.putExtra("URL", feedUrl);
            intent.putExtra("CHANNEL_ID", channelId);
            intent.putExtra("MEDIA_SUPPORT", true);
            intent.putExtra("YOU_TUBE_FEED", false);
            refreshItem.a(false);
            startService(intent);
        }
    }

    /** Shows the tapped item in RSSContentActivity; the headers open nothing. */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        int itemPosition = position + headerOffset;
        if (itemPosition >= 0) {
            cursor.moveToPosition(itemPosition);
            Intent intent = new Intent(this, RSSContentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
            intent.putExtra("link", cursor.getString(cursor.getColumnIndexOrThrow("link")));
            intent.putExtra("description", getDescriptionText(cursor));
            intent.putExtra("OPEN_LINK_IN_APP", false);
            intent.putExtra("POSITION", itemPosition);
            intent.putExtra("CHANNELID", channelId);
            startActivity(intent);
        }
        super.onListItemClick(l, v, position, id);
    }

    /** The first non-empty of content, description and summary, or "". */
    private static String getDescriptionText(Cursor cursor) {
        for (String column : new String[] { "content", "description", "summary" }) {
            String text = cursor.getString(cursor.getColumnIndexOrThrow(column));
            if (text != null && !text.equals("")) {
                return text;
            }
        }
        return "";
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        try {
            return AboutDialogFactory.createAboutDialog(this);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            refresh(true);
        } else if (item.getItemId() == R.id.about) {
            showDialog(0);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((ActionBar) findViewById(R.id.actionbar)).b(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerStartReceiver();
        refresh(false);
    }

    /** Abandons a running refresh, whose empty last_update makes the next refresh fetch again. */
    @Override
    protected void onPause() {
        super.onPause();
        if (startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }
        unregisterResponseReceiver();
        hideProgress();
        stopService(new Intent(this, RssService.class));
    }

    /** Also ends the pull-to-refresh animation. */
    protected final void hideProgress() {
        ((ActionBar) findViewById(R.id.actionbar)).d(View.GONE);
        refreshList.onRefreshComplete();
    }

    protected final void showProgress() {
        ((ActionBar) findViewById(R.id.actionbar)).d(View.VISIBLE);
    }

    /** Opens the item menu for a list position, which its Share button shares. */
    final void showItemMenu(int position) {
        itemMenuPosition = position;
        itemMenu.open();
    }

    /** Shares the link of the item at a list position through a chooser. */
    protected final void shareItem(int position) {
        position += headerOffset;
        if (position >= 0) {
            cursor.moveToPosition(position);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            if (!link.equals("")) link += ": ";
            intent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
        }
    }

    /** Shows progress when a fetch of this feed starts. */
    final class RSSStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (feedUrl.equals(intent.getStringExtra("URL"))) {
                showProgress();
            }
        }
    }

    /**
     * Ends this screen's refresh when its fetch is processed: hides progress, requeries the rows,
     * unregisters itself and stamps last_update, which starts the five-minute window.
     */
    final class RSSResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!feedUrl.equals(intent.getStringExtra("URL"))) {
                return;
            }
            hideProgress();
            cursor.requery();
            refreshItem.a(true);
            unregisterResponseReceiver();
            ContentValues values = new ContentValues();
            values.put("last_update", DateFormats.now());
            getContentResolver().update(ChannelUris.CONTENT_URI, values, "_id=?", new String[] { channelId + "" });
        }
    }
}
