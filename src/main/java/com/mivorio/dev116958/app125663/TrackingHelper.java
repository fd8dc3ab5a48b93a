package com.mivorio.dev116958.app125663;

import android.app.Activity;
import android.content.Intent;

import com.markupartist.android.widget.ActionBar;

import java.util.Arrays;

/**
 * Ties a module screen to its dashboard entry: the entry's position, its title in the screen's
 * ActionBar and a home item that goes back to the dashboard.
 */
final class TrackingHelper {

    /** The index of the activity's class in dashboard_activities, or -1. */
    static int getPosition(Activity activity) {
        String[] activities = activity.getResources().getStringArray(R.array.dashboard_activities);
        return Arrays.asList(activities).indexOf(activity.getClass().getName());
    }

    static void init(Activity activity, int position, Intent home) {
        ActionBar ab = (ActionBar) activity.findViewById(R.id.actionbar);
        if (ab != null) {
            ab.b(ab.h().a(R.drawable.ic_title_home_default).a(home));
        }
    }

    static void update(Activity activity, int position) {
        ActionBar ab = (ActionBar) activity.findViewById(R.id.actionbar);
        String[] titles = activity.getResources().getStringArray(R.array.dashboard_titles);
        if (ab != null && position >= 0 && position < titles.length) {
            ab.a(titles[position]);
        }
    }
}
