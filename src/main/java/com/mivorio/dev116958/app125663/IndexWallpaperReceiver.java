/*
 * Handles any broadcast it is registered for, but acts only while the index's settingWallpaper
 * flag is set: it shows a success toast and calls finishSettingWallpaper, and ignores the
 * broadcast otherwise.
 */
package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver extends BroadcastReceiver {
    final Gallery5267_Index index;

    private IndexWallpaperReceiver(Gallery5267_Index index) {
        super();
        this.index = index;
    }

    IndexWallpaperReceiver(Gallery5267_Index index, byte marker) {
        this(index);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (index.settingWallpaper) {
            index.showToast("Wallpaper set successfully.");
            index.finishSettingWallpaper();
        }
    }
}
