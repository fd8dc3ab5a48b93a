/*
 * Tests of pinch, double tap and drag on a pager photo in Gallery 5270. open() moves to page 1 and
 * checks the photo starts at scale 1. follow() maps a view point through the inverted image matrix
 * to the bitmap point shown there, so a test can tell whether a gesture panned or held the image.
 * The gestures are driven through the pager, so the tests also cover the pager giving touches to
 * the photo and locking paging while it is zoomed.
 */
package com.mivorio.dev116958.app125663;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoZoomTest {

    private Gallery5270 gallery;

    /** Gallery 5270's pager at its second photo, which is shown at its whole size. */
    private PhotoPagerImageView open() throws Exception {
        gallery = Screens.open(1, 1);
        PhotoPagerImageView photo = gallery.pagerAdapter.getCachedFragment(1).getView().findViewById(R.id.photo);
        assertNotNull(photo.getDrawable());
        // Whole size means scale 1, exactly, before any gesture.
        assertEquals(1f, photo.getScale(), 0);
        return photo;
    }

    /** The point of the bitmap that shows at (x, y). */
    private static float[] follow(PhotoPagerImageView photo, float x, float y) {
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap to view, so its inverse maps a view point back to a bitmap
        // point.
        photo.getImageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    @Test
    public void doubleTapZoomsInAndTheNextZoomsBack() throws Exception {
        PhotoPagerImageView photo = open();
        Screens.doubleTap(gallery.pager, 100, 100);
        // One double tap doubles the scale; a second one returns it to 1.
        assertEquals(2f, photo.getScale(), 0);
        Screens.doubleTap(gallery.pager, 100, 100);
        assertEquals(1f, photo.getScale(), 0);
    }

    @Test
    public void pinchScalesAboutItsFocusWithinBounds() throws Exception {
        PhotoPagerImageView photo = open();
        float[] focus = follow(photo, 160, 100);
        Screens.pinch(gallery.pager, 160, 100, 180, 700);
        // The pinch asks for more than the maximum, and the scale stops at getMaxZoom.
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0);
        // The bitmap point under the pinch centre stays within half a pixel, so scaling happens
        // around the focus.
        assertArrayEquals(focus, follow(photo, 160, 100), 0.5f);
        // After a pinch a double tap zooms in further, here no further, and the next one back.
        Screens.doubleTap(gallery.pager, 160, 100);
        Screens.doubleTap(gallery.pager, 160, 100);
        Screens.pinch(gallery.pager, 160, 100, 300, 170);
        // A closing pinch leaves scale 0.9, below whole size, and the pager stays on page 1.
        assertEquals(0.9f, photo.getScale(), 0);
        assertEquals(1, gallery.pager.getCurrentItem());
    }

    @Test
    public void dragPansOnlyWhenZoomed() throws Exception {
        PhotoPagerImageView photo = open();
        float shown = follow(photo, 160, 200)[1];
        Screens.drag(gallery.pager, 160, 300, 160, 100);
        // At scale 1 a vertical drag of 200 px leaves the image where it is.
        assertEquals(shown, follow(photo, 160, 200)[1], 0.5f);
        Screens.doubleTap(gallery.pager, 160, 200);
        shown = follow(photo, 160, 200)[1];
        Screens.drag(gallery.pager, 160, 300, 160, 250);
        // Once zoomed, a downward drag of 50 px moves the bitmap point under (160, 200) by more
        // than 20 px.
        assertTrue(follow(photo, 160, 200)[1] > shown + 20);
    }

    @Test
    public void zoomedPhotoKeepsThePagerOnItsPageAndAPageChangeResetsIt() throws Exception {
        PhotoPagerImageView photo = open();
        Screens.doubleTap(gallery.pager, 160, 200);
        // While zoomed, the pager turns paging off, so the swipe below stays on page 1.
        assertFalse(gallery.pager.isPagingEnabled());
        Screens.drag(gallery.pager, 300, 200, 20, 200);
        assertEquals(1, gallery.pager.getCurrentItem());
        gallery.pager.setCurrentItem(2);
        // Changing page sets the left photo back to scale 1 and turns paging back on.
        assertEquals(1f, photo.getScale(), 0);
        Screens.drag(gallery.pager, 300, 200, 20, 200);
        assertEquals(2, gallery.pager.getCurrentItem());
    }
}
