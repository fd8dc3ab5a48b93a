package com.mivorio.dev116958.app125663;

import android.net.Uri;

/**
 * The channels in FeedProvider: _id, title, link (the feed URL, unique) and last_update.
 */
final class ChannelUris {
    static final Uri CONTENT_URI = Uri.parse("content://" + FeedProvider.AUTHORITY + "/channels");
}
