package com.mivorio.dev116958.app125663;

import android.view.MenuItem;

/**
 * Toggles captions. The current page goes through updateCaptionVisibility, and every other live
 * cached fragment gets setCaptionVisible with false.
 */
final class ViewModeMenuListener implements MenuItem.OnMenuItemClickListener {
    final Gallery5270 gallery;

    ViewModeMenuListener(Gallery5270 gallery5270) {
        super();
        gallery = gallery5270;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem) {
        gallery.captionVisible = !gallery.captionVisible;
        int i = gallery.pager.getCurrentItem();
        gallery.updateFragment(i, gallery.captionVisible, false);
        for (int j = 0; j < gallery.pagerAdapter.getCount(); j++) {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)gallery.pagerAdapter.getCachedFragment(j);
            if (j != i && photoviewerfragment != null) {
                photoviewerfragment.setCaptionVisible(gallery.captionVisible, false);
            }
        }

        return true;
    }
}
