/*
 * Broadcast receiver for the gallery screen. Only while the gallery's settingWallpaper flag is
 * true does it show a success toast and call onWallpaperSet.
 */
package com.mivorio.dev116958.app125663;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperSetReceiver extends BroadcastReceiver
{
	final Gallery5270 gallery;
	private WallpaperSetReceiver(Gallery5270 g)
	{
		super();
		gallery = g;
	}
	/**
	 * The byte argument is unused; it only exposes the private constructor to the package.
	 */
	WallpaperSetReceiver(Gallery5270 g, byte marker)
	{
		this(g);
	}
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (gallery.settingWallpaper)
        {
        	gallery.showToast("Wallpaper set successfully.");
            gallery.onWallpaperSet();
        }
    }	
}
