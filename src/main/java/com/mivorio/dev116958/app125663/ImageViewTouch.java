package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A photo that the fingers zoom and move: pinch (ScaleGestureHandler), double tap, drag, fling
 * and long press (ImageGestureListener).
 */
public class ImageViewTouch extends ImageViewTouchBase {

    // The scale that pinches and double taps start from.
    float scaleFactor = 1f;
    // Set by a pinch until the fingers leave; no long press meanwhile.
    boolean scaling;
    // 1: the next double tap zooms in; -1: it brings the photo back to its whole size.
    int zoomDirection = 1;
    final TouchDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleTouchDetector(context);
        scaleDetector.listener = new ScaleGestureHandler(this, (byte) 0);
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
        }
        return true;
    }

    /** A double tap zooms in one step (twice the scale, at most maxZoom); the next one zooms back to 1. */
    float getDoubleTapScale(float scale, float maxZoom) {
        zoomDirection = -zoomDirection;
        return zoomDirection < 0 ? Math.min(scale * 2, maxZoom) : 1f;
    }

    /** Glides the photo on at the given speed in pixels a second; the glide lasts half a second. */
    void flingBy(float velocityX, float velocityY) {
        scrollBy(velocityX / 2, velocityY / 2);
    }

    /** Nothing is left to do after a long press: performLongClick opened the screen's context menu. */
    static void afterLongPress() {
    }
}
