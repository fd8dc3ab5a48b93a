/*
 * Supplies one PhotoViewerFragment per entry of the Gallery5267_photo_files array, taking the
 * title and caption at the same index from two parallel arrays. Alongside the fragments the
 * superclass manages, it keeps a weak reference per position. The reference is set in
 * instantiateItem and cleared in destroyItem, so getCachedFragment can reach live pages without
 * keeping destroyed ones in memory.
 */
package com.mivorio.dev116958.app125663;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final Gallery5267 gallery;
    /**
     * Maps an Integer position to a WeakReference to its fragment. Entries are cleared but never
     * removed, so a cleared entry reads as null.
     */
    private Map fragmentRefs;

    public PhotoPagerAdapter(Gallery5267 gallery, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragmentRefs = new HashMap();
        this.gallery = gallery;
    }

    @Override
    public final int getCount() {
        // Only the file array sets the count, so the title and caption arrays must be at least as
        // long, or getItem fails on the missing index.
        return gallery.getResources().getStringArray(R.array.Gallery5267_photo_files).length;
    }

    /**
     * Returns null when nothing is tracked at position or the fragment was collected.
     */
    public final Fragment getCachedFragment(int position) {
        WeakReference fragRef = (WeakReference)fragmentRefs.get(position);
        Fragment fragment;
        if (fragRef != null)
            fragment = (Fragment)fragRef.get();
        else
            fragment = null;
        return fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        Resources resources = gallery.getResources();
        if (resources != null) {
            String[] photoFiles = resources.getStringArray(R.array.Gallery5267_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Gallery5267_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Gallery5267_photo_captions);
            if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                String path = "Gallery5267/gallery_125663_116958_5267/" + photoFiles[position];
                String title = photoTitles[position];
                String caption = photoCaptions[position];
                // captionVisible and the image loader are captured when the fragment is created;
                // later changes to captionVisible do not reach the fragment through this call.
                fragment = PhotoViewerFragment.newInstance(path, title, caption, gallery.captionVisible, gallery.imageLoader);
            }
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference fragRef = (WeakReference)fragmentRefs.get(position);
        if (fragRef != null)
            fragRef.clear();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
            WeakReference fragRef = (WeakReference)fragmentRefs.get(position);
            if (fragRef != null)
                fragRef.clear();
            fragmentRefs.put(position, new WeakReference(fragment));
        }
        return obj;
    }
}
