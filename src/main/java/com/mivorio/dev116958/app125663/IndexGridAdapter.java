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

/**
 * Thumbnail grid built from photo_index_files. getItem returns null and item ids equal positions,
 * so callers work from the position.
 */
public final class IndexGridAdapter extends BaseAdapter {
    final Gallery5267_Index indexActivity;
    private Context context;
    private String fileNames[];
    private ImageLoader imageCache;
    private final LayoutInflater inflater;
    int photoIndexRes;
    private Resources resources;

    public IndexGridAdapter(Gallery5267_Index gallery5267_index, Context context1) {
        imageCache = null;
        photoIndexRes = R.array.Gallery5267_photo_index_files;
        indexActivity = gallery5267_index;
        resources = indexActivity.getResources();
        fileNames = resources.getStringArray(photoIndexRes);
        context = context1;
        inflater = LayoutInflater.from(context1);
        imageCache = ImageLoader.create(context1);
    }

    @Override
    public final int getCount() {
        return fileNames.length;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Object obj = null;
        // A negative position, or a failed inflate, yields a null view.
        if (i >= 0) {
            View view1;
            if (view == null) {
                if (inflater != null) {
                    view1 = inflater.inflate(R.layout.index_grid_entry, viewgroup, false);
                    if (view1 != null) {
                        ThumbnailHolder holder = new ThumbnailHolder();
                        holder.thumbnail = (ImageView)view1.findViewById(R.id.thumbnail);
                        // Cells are square, galleryItemSize on each side.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(indexActivity.galleryItemSize, indexActivity.galleryItemSize));
                        view1.setTag(holder);
                    }
                } else
                {
                    view1 = null;
                }
            } else
            {
                view1 = view;
            }
            if (view1 != null) {
                ThumbnailHolder thumbnailholder = (ThumbnailHolder)view1.getTag();
                if (thumbnailholder != null && thumbnailholder.thumbnail != null) {
                    String s = (new StringBuilder("Gallery5267/gallery_125663_116958_5267/")).append(fileNames[i]).toString();
                    ThumbnailLoadCallback thumbnailloadcallback = new ThumbnailLoadCallback(thumbnailholder.thumbnail, s);
                    // The tag holds the path while a load is pending. It is cleared below when the
                    // cache returns the image at once.
                    thumbnailholder.thumbnail.setTag(s);
                    // A non-null result was already cached and is shown immediately.
                    BitmapDrawable bitmapdrawable = imageCache.loadImage(s, thumbnailloadcallback);
                    if (bitmapdrawable != null) {
                        thumbnailholder.thumbnail.setImageDrawable(bitmapdrawable);
                        thumbnailholder.thumbnail.setTag(null);
                    }
                }
            }
            obj = view1;
        }
        return ((View) (obj));
    }
}
