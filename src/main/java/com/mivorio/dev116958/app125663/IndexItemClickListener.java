package com.mivorio.dev116958.app125663;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens Gallery5267 at the tapped grid position. The class is found by name, and if the lookup
 * fails the tap does nothing.
 */
final class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery5267_Index activity;

    IndexItemClickListener(Gallery5267_Index gallery5267_index) {
        super();
        activity = gallery5267_index;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            Class class1 = Class.forName("com.mivorio.dev116958.app125663.Gallery5267");
            Intent intent = new Intent(activity, class1);
            // CLEAR_TOP reuses an existing gallery on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", i);
            activity.startActivity(intent);
        }
        catch (ClassNotFoundException classnotfoundexception) { }
    }
}
