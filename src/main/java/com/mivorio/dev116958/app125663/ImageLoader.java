package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads asset images for a screen: from its cache at once, else decoded on a background thread
 * and handed to a callback on the main thread.
 */
final class ImageLoader {

    // The background thread that decodes, shared by all loaders.
    private static Handler worker;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    // Decoded images by asset path, an eighth of the heap at most.
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String path, BitmapDrawable image) {
            return image.getBitmap().getByteCount();
        }
    };

    private ImageLoader(Context context) {
        this.context = context;
    }

    static ImageLoader create(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    /**
     * Returns the asset's image if it is cached. Else it returns null, decodes the asset in the
     * background and hands it to callback, on the main thread; an asset that fails to decode is
     * not handed on.
     */
    BitmapDrawable loadImage(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached == null) {
            inBackground(new Runnable() {
                @Override
                public void run() {
                    final BitmapDrawable image = decode(context.getResources(), assetPath);
                    if (image != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                cache.put(assetPath, image);
                                callback.onImageLoaded(image);
                            }
                        });
                    }
                }
            });
        }
        return cached;
    }

    private static BitmapDrawable decode(Resources resources, String assetPath) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    /** Posts to the background thread, starting it when there is none or it has quit. */
    private static synchronized void inBackground(Runnable task) {
        if (worker == null || !worker.post(task)) {
            HandlerThread thread = new HandlerThread("ImageLoader");
            thread.start();
            worker = new Handler(thread.getLooper());
            worker.post(task);
        }
    }
}
