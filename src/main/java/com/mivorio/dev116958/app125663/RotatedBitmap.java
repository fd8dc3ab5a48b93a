/*
 * Holds a bitmap with a rotation in degrees and the size of its bounding box after rotation, and
 * builds the matrix that draws it rotated inside that box. The rotated size is recomputed whenever
 * the bitmap or the rotation changes.
 */
package com.mivorio.dev116958.app125663;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {

    private int rotation;
    private int width;
    private int height;
    private int rotatedWidth;
    private int rotatedHeight;
    private Bitmap bitmap;

    public RotatedBitmap(Bitmap b, int r) {
        // The constructor reduces the rotation modulo 360, setRotation stores the raw value, and
        // getRotation reduces it on read.
        rotation = r % 360;
        setBitmap(b);
    }

    public final void setRotation(int r) {
        rotation = r;
        updateSize();
    }

    public final int getRotation() {
        return rotation % 360;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap b) {
        bitmap = b;
        // A null bitmap keeps the previous width, height and rotated size.
        if(bitmap != null) {
            width = b.getWidth();
            height = b.getHeight();
            updateSize();
        }
    }

    /**
     * Rotates the bitmap rectangle about its center and takes its bounds. Example: 200x100 at 90
     * degrees gives a rotated size of 100x200.
     */
    private void updateSize() {
        Matrix m = new Matrix();
        int halfWidth = width / 2;
        m.preTranslate(-halfWidth, -(height / 2));
        m.postRotate(rotation);
        m.postTranslate(halfWidth, halfWidth);
        RectF r = new RectF(0.0F, 0.0F, width, height);
        m.mapRect(r);
        rotatedWidth = (int) r.width();
        rotatedHeight = (int) r.height();
    }

    /**
     * Centers the bitmap on the origin, rotates it, then moves it to the center of the rotated box
     * so it sits at (0,0); a rotation of 0 returns the identity.
     */
    public final Matrix getMatrix() {
        Matrix m = new Matrix();

        if(rotation != 0) {
            m.preTranslate(-(width / 2), -(height / 2));
            m.postRotate(rotation);
            m.postTranslate(rotatedWidth / 2, rotatedHeight / 2);
        }

        return m;
    }

    public final int getRotatedHeight() {
        return rotatedHeight;
    }

    public final int getRotatedWidth() {
        return rotatedWidth;
    }
}
