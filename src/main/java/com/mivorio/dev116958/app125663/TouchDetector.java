/*
 * Common type for touch detectors; subclasses report scale gestures to the package-visible
 * listener field.
 */
package com.mivorio.dev116958.app125663;

import android.view.MotionEvent;

public abstract class TouchDetector {

    ScaleListener listener;

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract boolean isInProgress();
}
