package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserLauncher {

    /** Views the URL; throws ActivityNotFoundException when nothing takes it. */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
