/*
 * Pinch handler that multiplies the view's stored scaleFactor by each gesture step. It clamps the
 * result to between 0.9 and max zoom, zooms about the focus point, and sets the scaling flag that
 * suppresses long presses.
 */
package com.mivorio.dev116958.app125663;

final class ScaleGestureHandler implements ScaleListener
{
    final ImageViewTouch view;
    private ScaleGestureHandler(ImageViewTouch v)
    {
        view = v;
    }
    ScaleGestureHandler(ImageViewTouch v, byte marker)
    {
        this(v);
    }
    @Override
    public final boolean onScale(float scale, float focusX, float focusY)
    {
        view.scaling = true;
        // E.g. scaleFactor 2 with step 1.1 gives 2.2.
        float targetScale = view.scaleFactor * scale;
        targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));
        view.zoomTo(targetScale, focusX, focusY);
        view.scaleFactor = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9F));
        view.zoomDirection = 1;
        view.invalidate();
        return true;
    }    
}
