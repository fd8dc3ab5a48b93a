/*
 * Self-reposting animation that moves the pull-to-refresh header scroll from fromY to toY over
 * about 190 ms with accelerate-decelerate easing. It re-posts itself every 16 ms until it reaches
 * toY or stop is called.
 */
package com.mivorio.dev116958.app125663;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable
{
	final PullToRefreshBase refreshView;
    private final Interpolator interpolator;
    private final int toY;
    private final int fromY;
    private final Handler handler;
    private boolean running;
    private long startTime = -1;
    private int lastY = -1;
    
    public SmoothScrollRunnable(PullToRefreshBase v, Handler h, int fromY, int toY)
    {
    	refreshView = v;
    	running = true;
		startTime = -1;
		lastY = -1;
		handler = h;
        this.fromY = fromY;
        this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }
    
    @Override
    public final void run()
    {
        if (startTime == -1)
        {
            // The first run only records the start time, so movement begins on the second frame.
            startTime = System.currentTimeMillis();
        }
        else
        {
            // the scroll animation lasts 190 ms
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            // Progress is in thousandths, clamped to 0..1000; e.g. 95 ms elapsed gives 500, the
            // halfway point.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);          
            final int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000.0f));
            // At full progress the interpolation is 1, so lastY equals toY and the loop ends.
            lastY = fromY - deltaY;
            refreshView.setHeaderScroll(lastY);
        }
        if (running && (toY != lastY))
        {
            handler.postDelayed(this, 16);
        }
    }    
    public final void stop()
    {
        running = false;
        // Removing callbacks also drops a frame that is already queued, not just future ones.
        handler.removeCallbacks(this);      
    }    
}
