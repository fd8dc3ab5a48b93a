/*
 * Handles any broadcast it is registered for, but acts only while the gallery's settingWallpaper
 * flag is set: it shows a success toast and calls finishSettingWallpaper, so broadcasts at other
 * times are ignored.
 */
package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GalleryWallpaperReceiver extends BroadcastReceiver {
    final Gallery5267 gallery;

    private GalleryWallpaperReceiver(Gallery5267 gallery) {
        super();
        this.gallery = gallery;
    }

    GalleryWallpaperReceiver(Gallery5267 gallery, byte marker) {
        this(gallery);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.settingWallpaper) {
            gallery.showToast("Wallpaper set successfully.");
            gallery.finishSettingWallpaper();
        }
    }
}
