/*
 * Image-load callback for grid thumbnails. It keeps the ImageView softly and, on completion, sets
 * the drawable only if the view's tag is still a String equal to this key, ignoring case. It then
 * clears the tag, so later callbacks for the view are ignored.
 */
package com.mivorio.dev116958.app125663;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ThumbnailLoadCallback implements ImageLoadCallback
{
    private final SoftReference viewRef;
    private final String key;

    public ThumbnailLoadCallback(ImageView view, String key)
    {
        viewRef = new SoftReference(view);
        this.key = key;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable image)
    {
        ImageView view = (ImageView)viewRef.get();
        if (view != null)
        {
            Object tag = view.getTag();
            // A different tag means the adapter rebound the cell to another asset, so the stale
            // image is dropped.
            if (tag != null && (tag instanceof String))
            {
                String tagString = (String)tag;
                if (tagString != null ?  tagString.equalsIgnoreCase(key) : true)
                {
                    view.setImageDrawable(image);
                    view.setTag(null);
                }
            }
        }
    }
}
