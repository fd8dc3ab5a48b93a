/*
 * Reload menu handler: it reloads the Website60835 web view and consumes the click.
 */
package com.mivorio.dev116958.app125663;

import android.view.MenuItem;

final class WebReloadMenuListener implements MenuItem.OnMenuItemClickListener {

    final Website60835 website;

    WebReloadMenuListener(Website60835 website) {
        this.website = website;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        website.webView.reload();
        return true;
    }
}
