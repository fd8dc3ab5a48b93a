package com.mivorio.dev116958.app125663;

import android.net.Uri;

/**
 * The feed items in FeedProvider: the fields that FeedItemBuilder saves, channel_id, and _data,
 * the item's thumbnail file.
 */
final class FeedContract {
    static final Uri CONTENT_URI = Uri.parse("content://" + FeedProvider.AUTHORITY + "/items");
}
