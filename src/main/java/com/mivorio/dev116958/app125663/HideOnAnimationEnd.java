/*
 * Animation listener that sets a view to GONE once its animation ends; start and repeat do
 * nothing.
 */
package com.mivorio.dev116958.app125663;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    /**
     * Held weakly so the listener does not keep the view alive; if the view is gone,
     * onAnimationEnd does nothing.
     */
    final WeakReference viewRef;
    final int endVisibility;

    public HideOnAnimationEnd(View view) {
        viewRef = new WeakReference(view);
        endVisibility = View.GONE;
    }

    public final void onAnimationEnd(Animation animation) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.setVisibility(endVisibility);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
