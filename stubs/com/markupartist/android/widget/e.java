/*
 * Stand-in for the ActionBar library's item (see ActionBar): an icon and a word that starts its
 * intent or calls its listener when tapped.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class e extends TextView implements View.OnClickListener {

    private final ActionBar bar;
    private Intent intent;
    private MenuItem.OnMenuItemClickListener listener;

    e(Context context, ActionBar owner, int id) {
        super(context);
        bar = owner;
        setId(id);
        setText(id == 0 ? "home" : getResources().getResourceEntryName(id));
        setTextColor(0xFFFFFFFF);
        setPadding(8, 4, 8, 4);
        setOnClickListener(this);
    }

    /** Sets the icon. */
    public e a(int drawable) {
        setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        return this;
    }

    /** Sets the intent that a tap starts. */
    public e a(Intent start) {
        intent = start;
        return this;
    }

    public void a(MenuItem.OnMenuItemClickListener l) {
        listener = l;
    }

    /** Enables or disables the item. */
    public void a(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onMenuItemClick(null);
        }
        if (intent != null) {
            getContext().startActivity(new Intent(intent).putExtra("position", bar.position));
        }
    }
}
