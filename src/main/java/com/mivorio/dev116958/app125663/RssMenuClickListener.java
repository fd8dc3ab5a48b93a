/*
 * Menu handler that closes the Rss17013 item menu if one is open, then forces a refresh and
 * consumes the click.
 */
package com.mivorio.dev116958.app125663;

import android.view.MenuItem;

final class RssMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final Rss17013 rss;

    RssMenuClickListener(Rss17013 rss17013) {
        rss = rss17013;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        if (rss.itemMenu != null) {
            rss.itemMenu.close();
        }
        rss.refresh(true);
        return true;
    }
}
