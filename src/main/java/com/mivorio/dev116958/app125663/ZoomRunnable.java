/*
 * One frame of a timed zoom. Each run sets the scale to startScale plus scaleDelta times the
 * elapsed milliseconds, with elapsed time capped at duration. It re-posts itself to the view's
 * handler until duration has passed.
 */
package com.mivorio.dev116958.app125663;

final class ZoomRunnable implements Runnable
{
    final ImageViewTouchBase view;
    final long startTime;
    final float duration;
    final float startScale;
    final float scaleDelta;
    final float centerX;
    final float centerY;
    
    ZoomRunnable(ImageViewTouchBase v, float d, long s, float ss, float sd, float cx, float cy)
    {
        view = v;
        duration = d;
        startTime = s;
        startScale = ss;
        scaleDelta = sd;
        centerX = cx;
        centerY = cy;
    }

    @Override
    public final void run()
    {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(duration, now - startTime);
        // scaleDelta is per millisecond; e.g. start 1 and delta 0.005 reach 2 at 200 ms.
        final float newScale = startScale + (scaleDelta * (currentMs));
        view.zoomTo(newScale, centerX, centerY);
        if (currentMs < duration)
        {
            view.handler.post(this);
        }         
    }
}
