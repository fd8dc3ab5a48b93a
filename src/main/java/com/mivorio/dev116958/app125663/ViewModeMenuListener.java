/*
 * Toggles caption visibility for the Gallery5270 pager. It flips the shared captionVisible flag,
 * updates the current page through updateFragment, and passes the same flag to setCaptionVisible
 * on every other page whose fragment is still cached. Pages with no cached fragment are skipped,
 * and returning true marks the menu click as handled.
 */
package com.mivorio.dev116958.app125663;

import android.view.MenuItem;

final class ViewModeMenuListener implements MenuItem.OnMenuItemClickListener {
    final Gallery5270 gallery;

    ViewModeMenuListener(Gallery5270 gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        gallery.captionVisible = !gallery.captionVisible;
        int current = gallery.pager.getCurrentItem();
        gallery.updateFragment(current, gallery.captionVisible, false);
        for (int position = 0; position < gallery.pagerAdapter.getCount(); position++) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)gallery.pagerAdapter.getCachedFragment(position);
            if (position != current && fragment != null) {
                fragment.setCaptionVisible(gallery.captionVisible, false);
            }
        }

        return true;
    }
}
