package com.mivorio.dev116958.app125663;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One page per entry of photo_files. Live fragments are held weakly by position so callers can
 * reach them without keeping them alive.
 */
public final class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final Gallery5267 gallery;
    private Map fragmentRefs;

    public PhotoPagerAdapter(Gallery5267 gallery1, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragmentRefs = new HashMap();
        gallery = gallery1;
    }

    @Override
    public final int getCount() {
        // getItem indexes titles and captions at the same position, so those arrays need at least
        // as many entries as photo_files.
        return gallery.getResources().getStringArray(R.array.Gallery5267_photo_files).length;
    }

    /**
     * Returns null when nothing is tracked at i or the fragment was collected.
     */
    public final Fragment getCachedFragment(int i) {
        WeakReference weakreference = (WeakReference)fragmentRefs.get(i);
        Object obj;
        if (weakreference != null)
            obj = (Fragment)weakreference.get();
        else
            obj = null;
        return ((Fragment) (obj));
    }

    @Override
    public final Fragment getItem(int i) {
        // Stays null if the resources or any array is unavailable.
        Object obj = null;
        Resources resources = gallery.getResources();
        if (resources != null) {
            String as[] = resources.getStringArray(R.array.Gallery5267_photo_files);
            String as1[] = resources.getStringArray(R.array.Gallery5267_photo_titles);
            String as2[] = resources.getStringArray(R.array.Gallery5267_photo_captions);
            if (as != null && as1 != null && as2 != null) {
                // Paths are relative, e.g. "Gallery5267/gallery_125663_116958_5267/" plus the file
                // name.
                String s = (new StringBuilder("Gallery5267/gallery_125663_116958_5267/")).append(as[i]).toString();
                String s1 = as1[i];
                String s2 = as2[i];
                obj = PhotoViewerFragment.newInstance(s, s1, s2, gallery.captionVisible, gallery.imageLoader);
            }
        }
        return ((Fragment) (obj));
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        super.destroyItem(viewgroup, i, obj);
        // The map entry stays, but the cleared reference then yields null.
        WeakReference weakreference = (WeakReference)fragmentRefs.get(i);
        if (weakreference != null)
            weakreference.clear();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        Object obj = super.instantiateItem(viewgroup, i);
        if (obj != null) {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)obj;
            // Replaces any earlier reference for this position.
            WeakReference weakreference = (WeakReference)fragmentRefs.get(i);
            if (weakreference != null)
                weakreference.clear();
            fragmentRefs.put(i, new WeakReference(photoviewerfragment));
        }
        return obj;
    }
}
