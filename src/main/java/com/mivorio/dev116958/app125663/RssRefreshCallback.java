/*
 * Turns each refresh request into a forced refresh of the owning Rss17013.
 */
package com.mivorio.dev116958.app125663;

final class RssRefreshCallback implements RefreshListener {

    final Rss17013 rss;

    RssRefreshCallback(Rss17013 rss17013) {
        rss = rss17013;
    }

    public final void onRefresh() {
        rss.refresh(true);
    }
}
