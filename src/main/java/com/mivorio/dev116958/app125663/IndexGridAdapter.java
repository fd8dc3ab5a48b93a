/*
 * Supplies the thumbnail grid of the index screen, with one cell per name in the
 * Gallery5267_photo_index_files string array. Each cell shows an image that the ImageLoader cache
 * loads from an asset path built from that name. Cells are recycled through a ThumbnailHolder
 * stored as the view's tag, and each thumbnail is sized as a square of the index activity's
 * galleryItemSize.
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

public final class IndexGridAdapter extends BaseAdapter {
    final Gallery5267_Index indexActivity;
    private Context context;
    private String fileNames[];
    private ImageLoader imageCache;
    private final LayoutInflater inflater;
    /**
     * Read only in the constructor, so changing it afterwards does not reload fileNames.
     */
    int photoIndexRes;
    private Resources resources;

    public IndexGridAdapter(Gallery5267_Index index, Context context) {
        imageCache = null;
        photoIndexRes = R.array.Gallery5267_photo_index_files;
        indexActivity = index;
        resources = indexActivity.getResources();
        fileNames = resources.getStringArray(photoIndexRes);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageCache = ImageLoader.create(context);
    }

    @Override
    public final int getCount() {
        return fileNames.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        // A negative position yields a null view rather than an exception.
        if (position >= 0) {
            View gridEntry;
            if (convertView == null) {
                if (inflater != null) {
                    gridEntry = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (gridEntry != null) {
                        ThumbnailHolder holder = new ThumbnailHolder();
                        holder.thumbnail = (ImageView)gridEntry.findViewById(R.id.thumbnail);
                        // The holder is built only for a freshly inflated view; a recycled
                        // convertView is expected to carry one in its tag already.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(indexActivity.galleryItemSize, indexActivity.galleryItemSize));
                        gridEntry.setTag(holder);
                    }
                } else
                {
                    gridEntry = null;
                }
            } else
            {
                gridEntry = convertView;
            }
            if (gridEntry != null) {
                ThumbnailHolder holder = (ThumbnailHolder)gridEntry.getTag();
                if (holder != null && holder.thumbnail != null) {
                    String asset = "Gallery5267/gallery_125663_116958_5267/" + fileNames[position];
                    ThumbnailLoadCallback callback = new ThumbnailLoadCallback(holder.thumbnail, asset);
                    // The tag holds the asset path while the image is still awaited. If loadImage
                    // returns a drawable at once, it is shown directly and the tag is cleared;
                    // otherwise the view and the path stay with the callback.
                    holder.thumbnail.setTag(asset);
                    BitmapDrawable drawable = imageCache.loadImage(asset, callback);
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
            result = gridEntry;
        }
        return result;
    }
}
