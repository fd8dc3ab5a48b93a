package com.mivorio.dev116958.app125663;

import android.graphics.drawable.BitmapDrawable;

/**
 * Takes an image that ImageLoader has decoded, on the main thread.
 */
public interface ImageLoadCallback {

    void onImageLoaded(BitmapDrawable image);
}
