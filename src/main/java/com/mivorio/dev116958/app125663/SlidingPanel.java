/*
 * Slides a LinearLayout up into view on open() and down out of view on close(), each with a 250 ms
 * translate by its own height. Its visibility is the only open or closed state: open and close act
 * only when it differs from what they set, and close leaves the hiding to a PanelHideListener
 * attached to the out animation. onSaveInstanceState and onRestoreInstanceState carry that state
 * across recreation in a SavedState parcel, so a closed panel comes back GONE.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel at the foot of a screen that slides up when opened and down out of sight when closed.
 * It keeps whether it is open across recreation.
 */
public class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void open() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            // Visibility is set before the animation, which starts one full own height below (Y
            // fraction 1) and ends at the panel's place (0).
            startAnimation(slide(1f, 0f));
        }
    }

    /** Slides the panel out; PanelHideListener hides it at the end. */
    public final void close() {
        // The panel stays VISIBLE until the out animation ends, so this check passes again for a
        // close() made during the slide.
        if (getVisibility() == VISIBLE) {
            Animation out = slide(0f, 1f);
            out.setAnimationListener(new PanelHideListener(this));
            startAnimation(out);
        }
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF makes the Y values fractions of the panel's own height; X stays 0, so
        // only vertical movement happens.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(250);
        return animation;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only VISIBLE counts as open, so INVISIBLE and GONE are both saved as closed.
        state.open = getVisibility() == VISIBLE;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState; any other Parcelable
        // throws ClassCastException here.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // A closed panel is restored as GONE, which takes no layout space, so the next open()
        // slides it in again.
        setVisibility(saved.open ? VISIBLE : GONE);
    }

    /** Whether the panel is open. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        /**
         * Written and read as an int, 1 for open and 0 for closed, after the superclass's state.
         */
        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte marker) {
            super(in);
            // Reads in the same order writeToParcel writes: superclass state first, then the flag,
            // so the two must change together.
            open = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
