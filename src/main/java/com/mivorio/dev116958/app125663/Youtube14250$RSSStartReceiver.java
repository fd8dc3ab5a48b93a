package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows progress when a fetch starts, only for broadcasts whose URL equals the current feedUrl.
 */
public class Youtube14250$RSSStartReceiver extends BroadcastReceiver {
    final Youtube14250 activity;

    public Youtube14250$RSSStartReceiver(Youtube14250 activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("URL");
        if (url != null && url.equals(Youtube14250.feedUrl)) {
            activity.showProgress();
        }
    }
}
