/*
 * Forwards zoom and page commands to a PhotoViewPager, zooming whichever ImageView was last passed
 * to setImageView. The image is held weakly, so zoom commands after it is collected do nothing.
 * Every command also does nothing when the pager is null.
 */
package com.mivorio.dev116958.app125663;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoPagerController
{
    private PhotoViewPager pager;
    private WeakReference imageView = null;
    public PhotoPagerController(PhotoViewPager p)
    {
        super();
        pager = p;
        // Starts with a weak reference to null, so zoomIn and zoomOut are no-ops until an image is
        // set.
        setImageView(null);  
    }
    public final void setImageView(ImageView image)
    {
        imageView = new WeakReference(image);  
    }
    private ImageView getImageView()
    {
        ImageView result = null;
        if (imageView != null){
            result = (ImageView)imageView.get();
        }
        return result;
    }
    public final void zoomIn()
    {
        ImageView image = getImageView();
        if (image != null && pager != null)
        {
            pager.zoomImage(image, true);
        }
    }
    public final void zoomOut()
    {
        ImageView image = getImageView();
        if (image != null && pager != null)
        {
            pager.zoomImage(image, false);
        }
    }    
    public final void previousPage()
    {
        if (pager != null)
        {
            pager.goToPrevious();
        }
    }
    public final void nextPage()
    {
        if (pager != null)
        {
            pager.goToNext();
        }
    }
    public final boolean canScroll()
    {
        // False when there is no pager; otherwise it reports the pager's paging-enabled flag.
        return pager != null ? pager.isPagingEnabled() : false;
    }
}
