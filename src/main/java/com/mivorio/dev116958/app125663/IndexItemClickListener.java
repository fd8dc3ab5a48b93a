/*
 * Opens the Gallery5267 activity for the tapped grid cell, passing the cell's position as the
 * index_position extra with FLAG_ACTIVITY_CLEAR_TOP set. The class is looked up by name at click
 * time; if the lookup throws ClassNotFoundException, the click does nothing.
 */
package com.mivorio.dev116958.app125663;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery5267_Index activity;

    IndexItemClickListener(Gallery5267_Index index) {
        super();
        activity = index;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            Class galleryClass = Class.forName("com.mivorio.dev116958.app125663.Gallery5267");
            Intent intent = new Intent(activity, galleryClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            activity.startActivity(intent);
        }
        catch (ClassNotFoundException e) { }
    }
}
