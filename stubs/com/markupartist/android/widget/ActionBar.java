/*
 * Stand-in for the ActionBar widget library, which no registry serves. It holds only the members
 * that the app calls: a title, a home item, item buttons and a progress spinner in one row.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

    private final TextView title;
    private final ProgressBar progress;
    private final LinearLayout items;
    int position = -1;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF37474F);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(18);
        title.setPadding(12, 0, 12, 0);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        items = new LinearLayout(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(progress, new LayoutParams(48, 48));
        addView(items);
    }

    /** Sets the title. */
    public void a(String text) {
        title.setText(text);
    }

    /** Makes the home item, which starts its intent with this bar's dashboard position. */
    public e h() {
        return new e(getContext(), this, 0);
    }

    /** Shows the home item ahead of the title. */
    public void b(e home) {
        addView(home, 0);
    }

    /** Makes an item with the given id. */
    public e c(int id) {
        return new e(getContext(), this, id);
    }

    /** Shows an item at the end of the bar. */
    public void a(e item) {
        items.addView(item);
    }

    /** Sets the progress spinner's visibility. */
    public void d(int visibility) {
        progress.setVisibility(visibility);
    }

    /** Remembers the screen's dashboard position, which the home item hands back. */
    public void b(int dashboardPosition) {
        position = dashboardPosition;
    }
}
