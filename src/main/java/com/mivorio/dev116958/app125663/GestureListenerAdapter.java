/*
 * Bridges the platform scale-gesture callback to the ScaleListener held by a GestureTouchDetector.
 */
package com.mivorio.dev116958.app125663;

import android.view.ScaleGestureDetector;

final class GestureListenerAdapter extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final GestureTouchDetector outer;

    GestureListenerAdapter(GestureTouchDetector detector) {
        super();
        outer = detector;
    }

    /**
     * Reads outer.listener on each call, so the listener must be set before a scale gesture
     * begins; its return value is passed straight back.
     */
    public final boolean onScale(ScaleGestureDetector detector) {
        ScaleListener scaleListener = outer.listener;
        return scaleListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
