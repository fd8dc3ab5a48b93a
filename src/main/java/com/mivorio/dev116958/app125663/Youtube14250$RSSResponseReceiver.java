package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Tracks one running refresh. When it finishes, it hides progress, requeries the rows, unregisters
 * itself and stamps last_update with the current time.
 */
public class Youtube14250$RSSResponseReceiver extends BroadcastReceiver {
    final Youtube14250 activity;

    public Youtube14250$RSSResponseReceiver(Youtube14250 activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String url = intent.getStringExtra("URL");
		boolean starting = intent.getBooleanExtra("STARTING", false);
		if (action.equals("com.mivorio.dev116958.app125663.intent.action.FEED_STARTING")) {
			activity.showProgress();
		} else {
			// Broadcasts for other feed URLs are ignored.
			if (url == null || !url.equals(Youtube14250.feedUrl))
			{
				// It's not the current channel
				return;
			}
			if (starting)
				activity.showProgress();
			else {
				activity.hideProgress();
				activity.cursor.requery();
				activity.refreshItem.a(true);
				activity.unregisterResponseReceiver();

				// This timestamp starts the five-minute window checked in refreshFeed.
				String lastUpdate = DateFormats.now();
				ContentResolver cr = activity.getContentResolver();
				ContentValues values = new ContentValues();
				values.put("last_update", lastUpdate); 
				cr.update(ChannelUris.CONTENT_URI, values, "_id"
						+ "=?", new String[] { activity.channelId+"" });
			}
		}
    }
}
