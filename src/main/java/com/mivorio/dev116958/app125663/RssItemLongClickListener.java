/*
 * A long press on a list row asks Rss17013 to show the item menu for that position; returning true
 * consumes the press.
 */
package com.mivorio.dev116958.app125663;

import android.view.View;
import android.widget.AdapterView;

final class RssItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final Rss17013 rss;

    RssItemLongClickListener(Rss17013 rss17013) {
        rss = rss17013;
    }

    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        rss.showItemMenu(position);
        return true;
    }
}
