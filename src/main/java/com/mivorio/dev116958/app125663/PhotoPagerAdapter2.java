/*
 * Supplies PhotoViewerFragment pages from three parallel string array resources of files, titles
 * and captions, indexed by page position. instantiateItem records each fragment weakly by position
 * and destroyItem clears that record. getCachedFragment therefore returns a fragment only between
 * those two calls, and only while it has not been collected.
 */
package com.mivorio.dev116958.app125663;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Pager adapter that also keeps weak references to the fragments it instantiates, by position.
public final class PhotoPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter
{
	final Gallery5270 gallery;
	  /**
	   * Raw map from autoboxed Integer position to a WeakReference to that position's fragment.
	   */
	  private Map fragmentRefs = new HashMap();
	public PhotoPagerAdapter2(Gallery5270 g, android.support.v4.app.FragmentManager fm)
	{
		super(fm);
		gallery = g;
	}
	@Override
	public final int getCount()
	{
		Resources res = gallery.getResources();
		String[] photoFiles = res.getStringArray(R.array.Gallery5270_photo_files);
		// Re-reads the file array on each call; the title and caption arrays must be at least this
		// long, or getItem throws for the later positions.
		return photoFiles.length;	
	}
	  public final Fragment getCachedFragment(int pos) {
		    WeakReference fragRef = (WeakReference) this.fragmentRefs.get(pos);
		    // Returns null for a position never instantiated, one already destroyed, or one whose
		    // fragment was collected.
		    return (fragRef != null) ? (Fragment) fragRef.get() : null;
	  }
	@Override
	public final Fragment getItem(int position)
	{
		Fragment result = null;
		Resources res = gallery.getResources();
		if (res != null)
		{
			String[] photoFiles = res.getStringArray(R.array.Gallery5270_photo_files);
			String[] photoTitles = res.getStringArray(R.array.Gallery5270_photo_titles);
			String[] photoCaptions = res.getStringArray(R.array.Gallery5270_photo_captions);
			if (photoFiles != null && photoTitles != null && photoCaptions != null){
				// Passes in the gallery's captionVisible flag as it is now, plus the shared image
				// loader.
				result = PhotoViewerFragment.newInstance("Gallery5270/gallery_125663_116958_5270/" + photoFiles[position],
					photoTitles[position], photoCaptions[position], gallery.captionVisible, gallery.imageLoader);
			}
		}
		// Null when resources or any of the three arrays are missing.
		return result;
	}	    
	  @Override
	  public final void destroyItem(ViewGroup container, int position, Object object) {
	    super.destroyItem(container, position, object);
	    // Clearing after super.destroyItem makes getCachedFragment stop returning this fragment.
	    WeakReference fragRef = (WeakReference) this.fragmentRefs.get(position);
	    if (fragRef != null)
	      fragRef.clear();
	  }
	  @Override
	  public final Object instantiateItem(ViewGroup container, int position) {
	    Object obj = super.instantiateItem(container, position);

	    if (obj != null)
	    {
	      // The cast throws if super.instantiateItem returns anything other than a PhotoViewerFragment.
	      PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
	      // Any older reference for this position is cleared before it is replaced, so a stale
	      // holder cannot still yield a fragment.
	      WeakReference fragRef = (WeakReference) this.fragmentRefs.get(position);
	      if (fragRef != null) {
	        fragRef.clear();
	      }
	      this.fragmentRefs.put(position, new WeakReference(fragment));

	    }
	    return obj;
	  }  
}
