package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports a finished wallpaper change, only while the index marks one as in progress.
 */
final class IndexWallpaperReceiver extends BroadcastReceiver {
    final Gallery5267_Index index;

    private IndexWallpaperReceiver(Gallery5267_Index gallery5267_index) {
        super();
        index = gallery5267_index;
    }

    /**
     * The byte parameter is unused and only selects this constructor.
     */
    IndexWallpaperReceiver(Gallery5267_Index gallery5267_index, byte byte0) {
        this(gallery5267_index);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (index.settingWallpaper) {
            index.showToast("Wallpaper set successfully.");
            index.finishSettingWallpaper();
        }
    }
}
