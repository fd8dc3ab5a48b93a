/*
 * Drives the app's screens in Robolectric tests the way a user reaches them: open sets up the
 * dashboard, clicks one list entry and optionally one grid cell, and started turns each intent the
 * shadow recorded into a live activity. loadImages idles every background looper before the main
 * one, so work they post back is already queued when the main looper runs. touch builds one
 * multi-finger MotionEvent and then advances the main looper's clock 50 ms; doubleTap, drag and
 * pinch are sequences of touch calls, so every gesture step is 50 ms apart.
 */
package com.mivorio.dev116958.app125663;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Opens screens as the app starts them, and touches them with fingers. */
final class Screens {

    /** The dashboard's entry, then, unless photo is -1, that photo's cell in its grid. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int entry, int photo) throws Exception {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        // The click runs the dashboard's item listener; the activity it starts is only recorded by
        // the shadow, and started reads that record.
        shadowOf(dashboard.getListView()).performItemClick(entry);
        Activity shown = started(dashboard);
        if (photo >= 0) {
            GridView grid = shown.findViewById(R.id.gridview);
            // photo is used as the child index, the position and the id at once, so it must index
            // a child the grid has already laid out.
            grid.performItemClick(grid.getChildAt(photo), photo, photo);
            shown = started(shown);
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) shown;
    }

    private static Activity started(Activity from) throws Exception {
        // This consumes the recorded intent; if from started nothing it is null and the next line
        // throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Building with the same intent passes its extras on; setup takes the activity through
        // create, start and resume to visible.
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        loadImages();
        return shown;
    }

    /** Lets the background loopers decode, then the main one take the images. */
    static void loadImages() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One event of the fingers at (x[i], y), then 50 ms pass. */
    static void touch(View view, int action, float y, float... x) {
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[x.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[x.length];
        for (int i = 0; i < x.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = x[i];
            at[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Each event gets its own down time equal to its event time, with precision 1 and no meta
        // state, buttons, device, edge flags or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x.length, fingers, at, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
        // Advancing the clock, not just idling, lets timing-based detectors see 50 ms between
        // consecutive events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void doubleTap(View view, float x, float y) {
        for (int i = 0; i < 2; i++) {
            touch(view, MotionEvent.ACTION_DOWN, y, x);
            touch(view, MotionEvent.ACTION_UP, y, x);
        }
        // Runs whatever the second tap left pending, such as a delayed tap callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger from (x0, y0) to (x1, y1). */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, y0, x0);
        // Ten even steps that end exactly on the target: x0 = 0 and x1 = 100 move through 10, 20,
        // and so on up to 100.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, y0 + (y1 - y0) * i / 10, x0 + (x1 - x0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, y1, x1);
    }

    /** Two fingers about (x, y), from span apart to toSpan apart, then a rest. */
    static void pinch(View view, float x, float y, float span, float toSpan) {
        touch(view, MotionEvent.ACTION_DOWN, y, x - span / 2);
        // The second finger, at pointer index 1, goes down; with x = 100 and span = 40 the fingers
        // sit at 80 and 120.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y, x - span / 2, x + span / 2);
        for (int i = 1; i <= 10; i++) {
            // s moves linearly from span to toSpan: with span 40 and toSpan 200, step 1 gives 56
            // and step 10 gives 200.
            float s = span + (toSpan - span) * i / 10;
            touch(view, MotionEvent.ACTION_MOVE, y, x - s / 2, x + s / 2);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y, x - toSpan / 2, x + toSpan / 2);
        touch(view, MotionEvent.ACTION_UP, y, x - toSpan / 2);
        // One second of looper time for anything the gesture started, such as an animation, to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
