/*
 * Opens the gallery activity at the tapped position. It resolves the activity class by name and
 * passes the position as the "index_position" extra.
 */
package com.mivorio.dev116958.app125663;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class  IndexItemClickListener2 implements AdapterView.OnItemClickListener
{
    final Gallery5270_Index index;
    IndexItemClickListener2(Gallery5270_Index i)
    {
        index = i;
    }
	public final void onItemClick(AdapterView parent, View v, int position, long id)
	{
		Class<?> galleryClass = null;
		try{
			galleryClass = Class.forName("com.mivorio.dev116958.app125663.Gallery5270");
		}
		catch (ClassNotFoundException e)
		{
			galleryClass = null;
		}
		// If the class lookup failed, the click is silently ignored.
		if (galleryClass == null)
		{
			return;
		}
		Intent i = new Intent(index, galleryClass);
		// CLEAR_TOP closes activities above an existing gallery in the task rather than stacking
		// another one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("index_position", position);
		index.startActivity(i);
	}
}
