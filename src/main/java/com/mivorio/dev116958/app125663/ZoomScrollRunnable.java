/*
 * Eased 500 ms translation of the view by targetX and targetY, applied each frame as the change
 * from the last eased position. After the final frame it pans by whatever centre correction the
 * view reports.
 */
package com.mivorio.dev116958.app125663;

import android.graphics.RectF;

final class ZoomScrollRunnable implements Runnable
{
    final ImageViewTouchBase view;
    final long startTime;
    final float duration;
    float lastX;
    float lastY;
    final float targetX;
    final float targetY;
    
    ZoomScrollRunnable(ImageViewTouchBase v, long t, float tx, float ty)
    {
        view = v;
        duration = 500f;
        startTime = t;
        targetX = tx;
        targetY = ty;
        lastX = 0.0f;
        lastY = 0.0f;
    }

    @Override
    public final void run()
    {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(duration, now - startTime);
        final float newX = Easing.easeOut(currentMs, targetX, duration);
        final float newY = Easing.easeOut(currentMs, targetY, duration);
        
        // Translating by the difference keeps the total moved equal to the eased offset, which
        // reaches the target at 500 ms.
        view.translateBy(newX - lastX, newY - lastY);
        lastX = newX;
        lastY = newY;

        if (currentMs < duration)
        {
            view.handler.post(this);
        }
        else
        {
            RectF centerRect = view.getCenterCorrection();
            // The extra pan runs only when the view reports a nonzero correction on either axis.
            if (centerRect.left != 0 || centerRect.top != 0){
                view.panBy(centerRect.left, centerRect.top);
            }
        }
    }
}
