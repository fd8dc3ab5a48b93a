/*
 * Grid adapter for the photo index. The item count is the length of a string array resource of
 * file names. Each cell is an inflated thumbnail entry whose ImageView is sized to the index's
 * item size and cached in a holder tag for reuse. Thumbnails load through ImageLoader. While a
 * load is pending, the ImageView's tag holds the asset path, so the callback can tell whether the
 * cell still wants that image.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IndexGridAdapter2 extends BaseAdapter
{
    private final LayoutInflater inflater;
    final Gallery5270_Index index;
    private Context context;
    private ImageLoader imageLoader = null;
    int fileArrayId = R.array.Gallery5270_photo_index_files;
    Resources resources;
    String[] files;
    
    public IndexGridAdapter2(Gallery5270_Index index, Context context)
    {
        this.index = index;
        resources = index.getResources();
        files = resources.getStringArray(fileArrayId);
    	this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.create(context);
    }

    public int getCount()
    {
        return files.length;
    }

    public Object getItem(int position)
    {
        // No item objects are exposed; callers work from the position alone.
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      View gridEntry = null;
      // A negative position returns null without building a view.
      if (position >= 0){
        if (convertView == null) {
          gridEntry = (inflater != null) ? inflater.inflate(R.layout.index_grid_entry, parent, false) : null;
          if (gridEntry != null)
          {
            ThumbnailHolder2 holder = new ThumbnailHolder2();
            holder.thumbnail = (ImageView)gridEntry.findViewById(R.id.thumbnail);
            // Makes the thumbnail a square with the index's galleryItemSize on both sides.
            holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.galleryItemSize, index.galleryItemSize));
            gridEntry.setTag(holder);
          }
        }
        else {
          gridEntry = convertView;
        }

        if (gridEntry != null)
        {
          ThumbnailHolder2 holder2 = (ThumbnailHolder2)gridEntry.getTag();
          if ((holder2 != null) && (holder2.thumbnail != null))
          {
            // Asset path is a fixed folder prefix plus the file name at this position.
            String asset = "Gallery5270/gallery_125663_116958_5270/" + files[position];
            ThumbnailLoadCallback thumbnailLoadCallback = new ThumbnailLoadCallback(holder2.thumbnail, asset);
            // The tag is set before loadImage, because ThumbnailLoadCallback applies an image only
            // when the view's tag still equals its key.
            holder2.thumbnail.setTag(asset);
            BitmapDrawable d = imageLoader.loadImage(asset, thumbnailLoadCallback);
            // A non-null result is already loaded, so it is shown at once. Clearing the tag makes
            // any later callback for this key find no String tag and do nothing.
            if (d != null)
            {
              holder2.thumbnail.setImageDrawable(d);
              holder2.thumbnail.setTag(null);
            }
          }
        }
      }
      return gridEntry;
    }
}
