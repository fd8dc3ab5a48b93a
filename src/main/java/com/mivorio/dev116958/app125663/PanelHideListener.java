/*
 * Hides a SlidingPanel by setting it to GONE when its animation ends; start and repeat are
 * ignored.
 */
package com.mivorio.dev116958.app125663;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {

    final SlidingPanel panel;

    PanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
