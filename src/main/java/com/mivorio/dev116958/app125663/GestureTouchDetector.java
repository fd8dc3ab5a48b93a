/*
 * A TouchDetector backed by a platform ScaleGestureDetector: touch events go in, and scale changes
 * come back through GestureListenerAdapter to the inherited listener field.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class GestureTouchDetector extends TouchDetector {

    private ScaleGestureDetector detector;

    public GestureTouchDetector(Context context) {
        super();
        // The adapter keeps this detector rather than a listener, so it picks up whichever
        // listener is set when a gesture arrives.
        detector = new ScaleGestureDetector(context, new GestureListenerAdapter(this));
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public final boolean isInProgress() {
        return detector.isInProgress();
    }
}
