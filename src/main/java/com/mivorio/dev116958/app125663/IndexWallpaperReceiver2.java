/*
 * Broadcast receiver for the index screen. Only while the index's settingWallpaper flag is true
 * does it show a success toast and call onWallpaperSet.
 */
package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver2 extends BroadcastReceiver
{
    final Gallery5270_Index index;
    private IndexWallpaperReceiver2(Gallery5270_Index i)
    {
        super();
        index = i;
    }
    /**
     * The byte argument is ignored; it only gives package code a way to reach the private
     * constructor.
     */
    IndexWallpaperReceiver2(Gallery5270_Index i, byte marker)
    {
        this(i);
    }
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (index.settingWallpaper)
        {
            index.showToast("Wallpaper set successfully.");
            index.onWallpaperSet();
        }
    }
}
