package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The zoomable photo of a PhotoViewerFragment page.
 */
public class PhotoPagerImageView extends ImageViewTouch {

    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a loaded photo at its whole size, fading in. */
    public void setBitmap(Bitmap bitmap) {
        displayImage(bitmap, 0, true);
    }
}
