package com.mivorio.dev116958.app125663;

final class YoutubeRefreshCallback implements RefreshListener {

    final Youtube14250 youtube;

    YoutubeRefreshCallback(Youtube14250 youtube14249) {
        youtube = youtube14249;
    }

    /**
     * Every refresh callback becomes a forced refresh of the owning Youtube14249.
     */
    public final void onRefresh() {
        youtube.refreshFeed(true);
    }
}
