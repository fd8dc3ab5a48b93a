/*
 * Click listener that opens the mivorio_url string through BrowserLauncher. When no activity can
 * handle the link, the click does nothing.
 */
package com.mivorio.dev116958.app125663;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

/**
 * Opens the maker's site from the About dialog.
 */
final class MivorioLogoClickListener implements View.OnClickListener {
    final Context context;

    MivorioLogoClickListener(Context c) {
        context = c;
    }

    @Override
    public void onClick(View v) {
        try {
            BrowserLauncher.openUrl(context, context.getString(R.string.mivorio_url));
        } catch (ActivityNotFoundException e) {
        }
    }
}
