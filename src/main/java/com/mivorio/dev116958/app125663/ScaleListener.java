/*
 * Receives a scale gesture's scale factor and focus point; its boolean result goes back to the
 * gesture detector.
 */
package com.mivorio.dev116958.app125663;

public interface ScaleListener {
    boolean onScale(float scale, float focusX, float focusY);
}
