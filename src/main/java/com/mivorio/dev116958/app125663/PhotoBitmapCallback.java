/*
 * Image-load callback for a photo pager view. When loading finishes, it sets the bitmap only if
 * the view still has a String tag equal to this key, ignoring case, and then clears the tag.
 */
package com.mivorio.dev116958.app125663;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoBitmapCallback implements ImageLoadCallback
{
    private final SoftReference viewRef;
    private final String key;
    public PhotoBitmapCallback(PhotoPagerImageView view, String key)
    {
        // A soft reference means this pending callback does not by itself keep the view reachable.
        viewRef = new SoftReference(view);
        this.key = key;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable image)
    {
            PhotoPagerImageView view = null;

            view = (PhotoPagerImageView)(viewRef.get());
            if (view != null)
            {
                Object tag = view.getTag();
                // A null or non-String tag means no load for this key is pending on the view, so
                // the result is dropped.
                if (tag != null && (tag instanceof String))
                {
                    String tagString = (String)tag;
                    if (tagString != null ?  tagString.equalsIgnoreCase(key): true)
                    {
                        view.setBitmap(image.getBitmap());
                        view.setTag(null);
                    }
                }
            } 
    }
}
