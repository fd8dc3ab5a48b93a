package com.mivorio.dev116958.app125663;

final class YoutubeRefreshCallback implements RefreshListener {

    final Youtube14250 youtube;

    YoutubeRefreshCallback(Youtube14250 youtube14250) {
        youtube = youtube14250;
    }

    /**
     * Every refresh callback becomes a forced refresh of the owning Youtube14250.
     */
    public final void onRefresh() {
        youtube.refreshFeed(true);
    }
}
