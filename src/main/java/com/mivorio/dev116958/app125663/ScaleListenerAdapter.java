/*
 * Bridges the platform scale-gesture callback to the ScaleListener held by a ScaleTouchDetector.
 */
package com.mivorio.dev116958.app125663;

import android.view.ScaleGestureDetector;

final class ScaleListenerAdapter extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ScaleTouchDetector outer;

    ScaleListenerAdapter(ScaleTouchDetector detector) {
        super();
        outer = detector;
    }

    /**
     * Reads outer.listener on each call, so the listener must be set before a gesture begins; its
     * answer is returned unchanged.
     */
    public final boolean onScale(ScaleGestureDetector detector) {
        ScaleListener scaleListener = outer.listener;
        return scaleListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
