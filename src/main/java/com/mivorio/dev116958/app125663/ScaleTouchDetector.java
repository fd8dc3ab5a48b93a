/*
 * A TouchDetector backed by a platform ScaleGestureDetector: touch events go in, and scale changes
 * reach the inherited listener through ScaleListenerAdapter.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleTouchDetector extends TouchDetector {

    private ScaleGestureDetector detector;

    public ScaleTouchDetector(Context context) {
        super();
        // The adapter keeps this detector, so it reads the current listener when each gesture
        // arrives.
        detector = new ScaleGestureDetector(context, new ScaleListenerAdapter(this));
    }

    public final boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public final boolean isInProgress() {
        return detector.isInProgress();
    }
}
