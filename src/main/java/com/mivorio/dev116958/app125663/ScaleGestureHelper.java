package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * The platform's scale gesture for GestureTouchDetector, reporting each scale to a
 * DefaultScaleListener.
 */
final class ScaleGestureHelper extends ScaleGestureDetector {

    ScaleGestureHelper(Context context, final DefaultScaleListener listener) {
        super(context, new SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return listener.onScale((ScaleGestureHelper) detector);
            }
        });
    }
}
