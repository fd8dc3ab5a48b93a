package com.mivorio.dev116958.app125663;

/**
 * Listens to a ScaleGestureHelper; by itself it takes no scale.
 */
class DefaultScaleListener {

    public boolean onScale(ScaleGestureHelper detector) {
        return false;
    }
}
