/*
 * The three ways an item can be opened: its RSS content, its link inside the app, or its link in
 * the browser.
 */
package com.mivorio.dev116958.app125663;

enum ItemAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
