/*
 * Gesture callbacks for an ImageViewTouch. A single tap becomes a view click, and a double tap
 * animates one zoom step. A one-finger drag pans only while the image is zoomed, and a fling pans
 * by a third of its velocity. A long press fires a long click unless a pinch is running. Scroll
 * and fling step aside while the view's scale detector is in progress.
 */
package com.mivorio.dev116958.app125663;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ImageViewTouch view;
    ImageGestureListener(ImageViewTouch v)
    {
        super();
        view = v;
    }
  @Override
  public final boolean onSingleTapConfirmed(MotionEvent event) {
    boolean handled = this.view.performClick();
    if (!handled)
      handled = super.onSingleTapConfirmed(event);
    return handled;
  }
    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {    	
        boolean handled = false;
            float scale = view.getScale();
            float targetScale = scale;
            targetScale = view.getDoubleTapScale(targetScale, view.getMaxZoom());
            // Clamps the target to between 0.9 and max zoom; e.g. with max 3, a step result of 4
            // becomes 3.
            targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));
            // Keeping scaleFactor in step means the next pinch multiplies from this target, not
            // from the old scale.
            view.scaleFactor = targetScale;
            view.animateZoomTo(targetScale, e.getX(), e.getY(), 200.0F);
            view.invalidate();
            handled = super.onDoubleTap(e);
        return handled;    	
    }
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (e1 == null || e2 == null)
        {
            return false;
        }
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
        {
            return false;
        }
        if (view.scaleDetector.isInProgress())
        {
            return false;
        }
        // At scale exactly 1 nothing is zoomed, so the drag is left unhandled.
        if (view.getScale() == 1.0f){
            return false; 
        }
        view.panBy(-distanceX, -distanceY);
        view.invalidate();
        return super.onScroll(e1, e2, distanceX, distanceY);    
        
    }
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
        {
            return false;
        }
        if (view.scaleDetector.isInProgress())
        {
            return false;
        }
         // Velocity is divided by 3; e.g. 1200 px/s becomes 400 before flingBy.
         view.flingBy(velocityX / 3, velocityY / 3);
         view.invalidate();
         return super.onFling(e1, e2, velocityX, velocityY);
    }
    @Override
    public final void  onLongPress(MotionEvent e)
    {
        super.onLongPress(e);
        // The scaling flag is set by ScaleGestureHandler, so a long press during a pinch fires no
        // long click.
        if (!view.scaling)
        {
            view.performLongClick();
            ImageViewTouch.afterLongPress();
        }
    }
}
