/*
 * Holder stored as a grid cell's tag, so a reused cell finds its thumbnail ImageView without
 * another lookup.
 */
package com.mivorio.dev116958.app125663;

import android.widget.ImageView;

final class ThumbnailHolder2
{
	ImageView thumbnail = null;
	ThumbnailHolder2()
	{
		
	}
}
