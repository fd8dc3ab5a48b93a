/*
 * Deferred task that, when run, shows the captured bitmap with its rotation on the given view.
 * Whether it animates is fixed at construction.
 */
package com.mivorio.dev116958.app125663;

final class SetImageRunnable implements Runnable
{
    final ImageViewTouchBase view;
    final RotatedBitmap params;
    final boolean animate;
    
    SetImageRunnable(ImageViewTouchBase v, RotatedBitmap p, boolean a)
    {
        view = v;
        params = p;
        animate = a;
    }
    @Override
    public final void run()
    {
        view.displayImage(params.getBitmap(), params.getRotation(), animate);
    }
}
