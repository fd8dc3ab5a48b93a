/*
 * Per-cell holder, kept as a grid view's tag, that caches the cell's thumbnail ImageView.
 */
package com.mivorio.dev116958.app125663;

import android.widget.ImageView;

final class ThumbnailHolder {
    ImageView thumbnail;

    ThumbnailHolder() {
        thumbnail = null;
    }
}
