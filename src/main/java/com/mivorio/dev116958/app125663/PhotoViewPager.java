package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The photo pager. While the shown photo is zoomed, the fingers move the photo instead of the
 * pages.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pages only while the shown page's photo is no larger than its whole size. */
    public boolean isPagingEnabled() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            ImageViewTouch photo = (ImageViewTouch) page.findViewById(R.id.photo);
            if (page.getLeft() - getPaddingLeft() == getScrollX() && photo != null) {
                return photo.getScale() <= 1f;
            }
        }
        return true;
    }

    /** A pinch, with more than one finger, is the photo's. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled() && event.getPointerCount() == 1 && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPagingEnabled() && super.onTouchEvent(event);
    }

    /** Zooms the photo in one step about its centre, or back to its whole size. */
    public void zoomImage(ImageView image, boolean in) {
        ImageViewTouch photo = (ImageViewTouch) image;
        photo.scaleFactor = in ? Math.min(photo.getScale() * 2, photo.getMaxZoom()) : 1f;
        photo.zoomDirection = in ? -1 : 1;
        photo.zoomTo(photo.scaleFactor, photo.getWidth() / 2f, photo.getHeight() / 2f);
    }

    /** Brings the photo of every page back to its whole size. */
    public void resetZoom() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView photo = (ImageView) getChildAt(i).findViewById(R.id.photo);
            if (photo != null) {
                zoomImage(photo, false);
            }
        }
    }

    public void goToPrevious() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void goToNext() {
        setCurrentItem(getCurrentItem() + 1);
    }
}
