/*
 * Menu click handler that shares the photo on the gallery pager's current page. It looks up the
 * fragment at that page and, if there is one, starts the share intent the gallery builds for that
 * index.
 */
package com.mivorio.dev116958.app125663;

import android.content.Intent;
import android.view.MenuItem;

final class GalleryMenuClickListener implements MenuItem.OnMenuItemClickListener
{
    final Gallery5270 gallery;
    GalleryMenuClickListener(Gallery5270 g)
    {
        gallery = g;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        PhotoViewerFragment fragment = (PhotoViewerFragment)gallery.pagerAdapter.instantiateItem(
            gallery.pager, gallery.pager.getCurrentItem());
        if (fragment != null)
        {
            Intent share = gallery.createShareIntent(gallery.pager.getCurrentItem());
            if (share != null)
                gallery.startActivity(share);
        }
        // Returns true even when nothing was shared, so the click always counts as consumed.
        return true;    
    }
}
