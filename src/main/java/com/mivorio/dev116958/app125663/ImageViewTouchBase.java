package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * An ImageView that shows a photo fitted to the view, with a zoom and a pan on top of the fit.
 * The scale is that zoom: 1 shows the whole photo.
 */
public class ImageViewTouchBase extends ImageView {

    // Runs the timed zooms and scrolls.
    final Handler handler = new Handler();
    // Fits the photo to the view.
    private final Matrix baseMatrix = new Matrix();
    // The zoom and pan.
    private final Matrix suppMatrix = new Matrix();
    private final RotatedBitmap photo = new RotatedBitmap(null, 0);
    // A displayImage that waits for the view's size.
    private Runnable layoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = layoutRunnable;
        layoutRunnable = null;
        if (r != null) {
            handler.post(r);
        }
    }

    /**
     * Shows the bitmap, turned by rotation degrees, fitted to the view at its whole size, fading
     * in when animate is set. Before the view has its size, this waits until it is laid out.
     */
    public void displayImage(Bitmap bitmap, int rotation, boolean animate) {
        if (getWidth() <= 0) {
            layoutRunnable = new SetImageRunnable(this, new RotatedBitmap(bitmap, rotation), animate);
            return;
        }
        photo.setBitmap(bitmap);
        photo.setRotation(rotation);
        setImageBitmap(bitmap);
        float fit = Math.min(getWidth() / (float) photo.getRotatedWidth(), getHeight() / (float) photo.getRotatedHeight());
        baseMatrix.set(photo.getMatrix());
        baseMatrix.postScale(fit, fit);
        baseMatrix.postTranslate((getWidth() - photo.getRotatedWidth() * fit) / 2, (getHeight() - photo.getRotatedHeight() * fit) / 2);
        suppMatrix.reset();
        setImageMatrix(displayMatrix());
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(200);
            startAnimation(fade);
        }
    }

    /** The fit, then the zoom and pan. */
    private Matrix displayMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        return m;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Three times the whole size. */
    public float getMaxZoom() {
        return 3f;
    }

    /**
     * Zooms to scale about the point (centerX, centerY), which stays in place, then keeps the
     * photo centred and on screen. The scale is rounded to 1/10000, so that the float steps of a
     * timed zoom back end at exactly 1, the whole size that the pan and paging checks compare with.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.round(scale * 10000) / 10000f;
        float[] v = new float[9];
        suppMatrix.getValues(v);
        float ratio = scale / v[Matrix.MSCALE_X];
        v[Matrix.MTRANS_X] = centerX - (centerX - v[Matrix.MTRANS_X]) * ratio;
        v[Matrix.MTRANS_Y] = centerY - (centerY - v[Matrix.MTRANS_Y]) * ratio;
        v[Matrix.MSCALE_X] = scale;
        v[Matrix.MSCALE_Y] = scale;
        suppMatrix.setValues(v);
        panBy(0, 0);
    }

    /** Zooms to scale about (centerX, centerY) over durationMs. */
    public void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        float start = getScale();
        handler.post(new ZoomRunnable(this, durationMs, System.currentTimeMillis(), start,
                (scale - start) / durationMs, centerX, centerY));
    }

    /** Moves the photo, then keeps it centred and on screen. */
    public void panBy(float dx, float dy) {
        translateBy(dx, dy);
        RectF c = getCenterCorrection();
        translateBy(c.left, c.top);
    }

    /** Moves the photo as it is told. */
    public void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(displayMatrix());
    }

    /** Scrolls the photo by (dx, dy) over 500 ms, easing out, then keeps it on screen. */
    public void scrollBy(float dx, float dy) {
        handler.post(new ZoomScrollRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * The move (left, top) that centres the photo along a side where it is smaller than the view,
     * and closes any gap at an edge where it is larger.
     */
    public RectF getCenterCorrection() {
        RectF r = new RectF();
        if (photo.getBitmap() != null) {
            r.set(0, 0, photo.getBitmap().getWidth(), photo.getBitmap().getHeight());
            displayMatrix().mapRect(r);
        }
        return new RectF(correction(r.left, r.right, getWidth()), correction(r.top, r.bottom, getHeight()), 0, 0);
    }

    private static float correction(float start, float end, int size) {
        if (end - start < size) {
            return (size - end - start) / 2;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
