/*
 * The ad banners. The ad network is not rebuilt here: createAdView gives a plain placeholder
 * banner, which slideIn and slideOut animate as the screens ask.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.TextView;

final class AdBanners {

    /**
     * Builds the banner as a centred black "Ad" label on a yellow background, 50 dp tall and as
     * wide as its parent. It uses AbsListView layout params, so it suits a list row or list
     * header.
     */
    static View createAdView(LayoutInflater inflater) {
        TextView banner = new TextView(inflater.getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(0xFF000000);
        banner.setBackgroundColor(0xFFFFE082);
        // Converts 50 dp to pixels with the screen density. For example, a density of 1.5 gives 75
        // pixels. The cast drops any fraction, so 1.33 gives 66 rather than 66.5.
        int height = (int) (50 * inflater.getContext().getResources().getDisplayMetrics().density);
        banner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return banner;
    }

    /** Milliseconds before a banner slides. */
    static long getAdDelay() {
        return 5000;
    }

    /** Screens lower than 800 pixels. */
    static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // heightPixels is the height in the current orientation, so the same device can count as
        // small in landscape and not small in portrait.
        return metrics.heightPixels < 800;
    }

    static void slideIn(View view, long delay) {
        // Here 1f is one full banner height, so the banner rises from one height below its place
        // up to its place.
        view.startAnimation(slide(1f, 0f, delay));
    }

    static void slideOut(View view, long delay) {
        Animation out = slide(0f, 1f, delay);
        // The view is handed to a HideOnAnimationEnd listener, which is told when the slide down
        // has finished.
        out.setAnimationListener(new HideOnAnimationEnd(view));
        view.startAnimation(out);
    }

    private static Animation slide(float fromY, float toY, long delay) {
        // Only Y moves, and Y is measured in the view's own heights. The X offsets stay at 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        // The 500 ms slide starts only after the delay has passed.
        animation.setStartOffset(delay);
        return animation;
    }
}
