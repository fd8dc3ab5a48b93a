/*
 * Tests of the two gallery modules on a 320 px screen with native graphics: grid cells and
 * thumbnails, the pager's title, caption and swipe, wallpaper setting with success and failure
 * toasts, shares through FileAssetProvider, grid column sizing, and caption state kept across
 * recreation. The Wallpapers shadow records the bytes set as wallpaper, or throws when failing is
 * set.
 */
package com.mivorio.dev116958.app125663;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GalleryTest.Wallpapers.class)
public class GalleryTest {

    /**
     * Takes the place of Robolectric's own WallpaperManager shadow, which names a class that SDK 35
     * lacks: it keeps the wallpaper's bytes, or fails when told to.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static, so the bytes stay between tests; each wallpaper assert follows its own set.
         */
        static byte[] wallpaper;
        static boolean failing;

        @Implementation
        protected int setStream(InputStream data, Rect crop, boolean backup, int which) throws IOException {
            // Makes WallpaperManager.setStream fail so the screen takes its failure path.
            if (failing) {
                throw new IOException();
            }
            wallpaper = data.readAllBytes();
            // Any value is returned; no caller in these tests reads it.
            return 1;
        }
    }

    private static byte[] asset(Activity screen, String path) throws IOException {
        // The asset's raw bytes, used to compare with the wallpaper and with what the provider
        // serves.
        return screen.getAssets().open(path).readAllBytes();
    }

    /** The stream of the share that the screen started, through a chooser. */
    private static Uri sharedStream(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser's EXTRA_INTENT, and the URI is in its
        // EXTRA_STREAM.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsACellPerThumbnailAndATapOpensThatPhoto() throws Exception {
        Gallery5270_Index index = Screens.open(1, -1);
        GridView grid = index.findViewById(R.id.gridview);
        // Gallery 5270 has three photos, so three cells; the cell at index 2 must have a decoded
        // thumbnail.
        assertEquals(3, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable());
        Gallery5270 gallery = Screens.open(1, 2);
        assertEquals(2, gallery.pager.getCurrentItem());
        ImageView photo = gallery.pagerAdapter.getCachedFragment(2).getView().findViewById(R.id.photo);
        // Photo 3 decodes at 320 px wide, the width of its bitmap.
        assertEquals(320, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void pagerShowsTitleAndCaptionAndSwipesToTheNext() throws Exception {
        Gallery5267 gallery = Screens.open(0, 1);
        assertEquals("Green square", text(gallery.pagerAdapter.getCachedFragment(1), R.id.title));
        assertEquals("A green square on white.", text(gallery.pagerAdapter.getCachedFragment(1), R.id.caption));
        // A drag from x 300 to x 20 is a leftward swipe, which moves from page 1 to page 2.
        Screens.drag(gallery.pager, 300, 200, 20, 200);
        assertEquals(2, gallery.pager.getCurrentItem());
        Fragment next = gallery.pagerAdapter.getCachedFragment(2);
        assertEquals("Blue triangle", text(next, R.id.title));
        // The caption is shown on the new page without any extra action.
        assertTrue(next.getView().findViewById(R.id.caption).isShown());
    }

    @Test
    public void wallpaperFromTheMenusIsSetAndConfirmed() throws Exception {
        Gallery5267_Index index = Screens.open(0, -1);
        ((GridView) index.findViewById(R.id.gridview)).getChildAt(1).showContextMenu();
        // Item 0 of the cell's context menu sets the wallpaper.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertArrayEquals(asset(index, "Gallery5267/gallery_125663_116958_5267/photo2.jpg"), Wallpapers.wallpaper);
        // The confirmation toast comes from the wallpaper-changed broadcast, not from the set
        // call, so the test sends it itself.
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        // settingWallpaper is cleared after the confirmation.
        assertFalse(index.settingWallpaper);

        Gallery5270 gallery = Screens.open(1, 0);
        // A touch held for a second before release is a long press, which opens the pager's menu
        // dialog.
        Screens.touch(gallery.pager, MotionEvent.ACTION_DOWN, 200, 160);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.touch(gallery.pager, MotionEvent.ACTION_UP, 200, 160);
        Wallpapers.failing = true;
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Reset right after the click so later wallpaper sets in other tests succeed.
        Wallpapers.failing = false;
        assertEquals("Failed to set wallpaper.", ShadowToast.getTextOfLatestToast());
        // Failure clears settingWallpaper just as success does.
        assertFalse(gallery.settingWallpaper);
    }

    @Test
    public void shareSendsAChooserForTheAssetThatTheProviderServes() throws Exception {
        Gallery5270 gallery = Screens.open(1, 2);
        shadowOf(gallery).clickMenuItem(R.id.share);
        Uri stream = sharedStream(gallery);
        // The provider types the shared stream as image/jpeg.
        assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
        try (InputStream served = gallery.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(gallery, "Gallery5270/gallery_125663_116958_5270/photo3.jpg"), served.readAllBytes());
        }
        gallery.findViewById(R.id.item_share).performClick();
        // The share menu item and the action bar's share item must give the same URI.
        assertEquals(stream, sharedStream(gallery));
        assertNull(gallery.createShareIntent(3));
        // Positions outside 0 to 2 give no share intent.
        assertNull(gallery.createShareIntent(-1));
    }

    @Test
    public void gridColumnsFillTheWidthRoundedUp() throws Exception {
        // 320 px wide: a third of it (106 px) leaves part of a fourth column, so four of 76 px.
        Gallery5267_Index index = Screens.open(0, -1);
        GridView grid = index.findViewById(R.id.gridview);
        // Four columns fill the width.
        assertEquals(4, grid.getNumColumns());
        assertEquals(76, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void captionStateIsKeptOverARestart() throws Exception {
        ActivityController<Gallery5270> controller =
                Robolectric.buildActivity(Gallery5270.class, Screens.open(1, 0).getIntent()).setup();
        Gallery5270 gallery = controller.get();
        View caption = gallery.pagerAdapter.getCachedFragment(0).getView().findViewById(R.id.captionPanel);
        assertFalse(caption.isShown());
        // The view-mode listener ignores the menu item, so null is enough to toggle the caption.
        new ViewModeMenuListener(gallery).onMenuItemClick(null);
        assertTrue(caption.isShown());
        gallery = controller.recreate().get();
        // recreate() runs the save and restore path, and the caption must be shown again on the
        // rebuilt page.
        assertTrue(gallery.captionVisible);
        assertTrue(gallery.pagerAdapter.getCachedFragment(0).getView().findViewById(R.id.captionPanel).isShown());
    }
}
