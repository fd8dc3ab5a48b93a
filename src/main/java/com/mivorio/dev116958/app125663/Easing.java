package com.mivorio.dev116958.app125663;

/**
 * The easing of a timed scroll.
 */
final class Easing {

    /** Cubic ease-out: the share of total covered after time of duration, fast first, then slower. */
    static float easeOut(float time, float total, float duration) {
        float t = time / duration - 1;
        return total * (t * t * t + 1);
    }
}
