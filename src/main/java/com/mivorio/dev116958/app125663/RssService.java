package com.mivorio.dev116958.app125663;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the feed at extra URL and replaces the items of channel CHANNEL_ID with its RSS 2.0
 * items or Atom entries, with thumbnails when MEDIA_SUPPORT and YouTube's media fields when
 * YOU_TUBE_FEED. It broadcasts FEED_STARTING before and FEED_PROCESSED after, failed or not.
 */
public class RssService extends IntentService {

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("URL");
        long channelId = intent.getLongExtra("CHANNEL_ID", -1);
        sendBroadcast(new Intent("com.mivorio.dev116958.app125663.intent.action.FEED_STARTING")
                .putExtra("URL", url));

        ArrayList elements = new ArrayList();
        for (MediaFeedElement feed : new MediaFeedElement[] { new RssItemElement(), new AtomEntryElement() }) {
            feed.addElements(elements);
            if (intent.getBooleanExtra("MEDIA_SUPPORT", false)) {
                feed.addThumbnails(elements, true);
            }
            if (intent.getBooleanExtra("YOU_TUBE_FEED", false)) {
                feed.addMediaFields(elements);
            }
        }
        ContentResolver cr = getContentResolver();
        FeedItemBuilder builder = new FeedItemBuilder(cr, channelId);
        builder.setField("feed_xmlbase", url);
        try {
            InputStream in = new URL(url).openStream();
            try {
                // Only a feed that could be fetched replaces the stored items.
                cr.delete(FeedContract.CONTENT_URI, "channel_id = ?", new String[] { Long.toString(channelId) });
                com.a.a.a.a.parse(in, elements, builder);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new ToastMessage(this, "Could not load the feed: " + url));
        }

        sendBroadcast(new Intent("com.mivorio.dev116958.app125663.intent.action.FEED_PROCESSED")
                .putExtra("URL", url).putExtra("STARTING", false));
    }
}
