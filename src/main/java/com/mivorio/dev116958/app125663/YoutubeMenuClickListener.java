/*
 * Menu handler that closes the Youtube14250 item menu if one is open, then forces a feed refresh
 * and consumes the click.
 */
package com.mivorio.dev116958.app125663;

import android.view.MenuItem;

final class YoutubeMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final Youtube14250 youtube;

    YoutubeMenuClickListener(Youtube14250 youtube14250) {
        youtube = youtube14250;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        if (youtube.itemMenu != null) {
            youtube.itemMenu.close();
        }
        youtube.refreshFeed(true);
        return true;
    }
}
