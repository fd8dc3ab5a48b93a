package com.mivorio.dev116958.app125663;

import android.widget.Toast;

/**
 * Runnable that shows message as a short toast, using the service as its context.
 */
final class ToastMessage implements Runnable {

    final RssService service;
    String message;

    public ToastMessage(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    /**
     * Must run on a thread with a Looper, such as the main thread, for Toast to work.
     */
    public final void run() {
        Toast toast = Toast.makeText(service, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
