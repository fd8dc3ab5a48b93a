/*
 * A long press on a list row asks Youtube14250 to show the item menu for that position; returning
 * true consumes the press.
 */
package com.mivorio.dev116958.app125663;

import android.view.View;
import android.widget.AdapterView;

final class YoutubeItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final Youtube14250 youtube;

    YoutubeItemLongClickListener(Youtube14250 youtube14250) {
        youtube = youtube14250;
    }

    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        youtube.showItemMenu(position);
        return true;
    }
}
