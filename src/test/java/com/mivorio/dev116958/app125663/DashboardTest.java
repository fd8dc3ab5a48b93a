/*
 * Robolectric tests of the dashboard list: its five entries and the activity a tap starts, the
 * website screen's home item that returns to the dashboard with entry 4 checked, and the About
 * dialog opened from the options menu.
 */
package com.mivorio.dev116958.app125663;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void listsEntriesAndTapStartsThatEntry() {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        // The dashboard lists five entries; index 2 is "YouTube" and index 4 is the website
        // module.
        assertEquals(5, dashboard.getListView().getCount());
        assertEquals("YouTube", dashboard.getListView().getItemAtPosition(2));
        // A tap on entry 4 must start Website60835, matched by class name.
        shadowOf(dashboard.getListView()).performItemClick(4);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.mivorio.dev116958.app125663.Website60835", started.getComponent().getClassName());
    }

    @Test
    public void homeItemBringsBackTheDashboardAtItsEntry() throws Exception {
        Website60835 site = Screens.open(4, -1);
        ViewGroup bar = site.findViewById(R.id.actionbar);
        // The action bar's first child is used as the home item, so a change to the bar's child
        // order would break this test.
        bar.getChildAt(0).performClick();
        Intent home = shadowOf(site).getNextStartedActivity();
        assertEquals(MivorioDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The home intent is fed back into a new dashboard, and it must check the entry the user
        // came from.
        MivorioDashboardActivity back = Robolectric.buildActivity(MivorioDashboardActivity.class, home).setup().get();
        assertEquals(4, back.getListView().getCheckedItemPosition());
    }

    @Test
    public void aboutDialogShowsVersion() {
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        shadowOf(dashboard).clickMenuItem(R.id.about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView version = dialog.findViewById(R.id.app_version);
        // The text is read from the dialog's app_version view, so the version string must be
        // "1.0".
        assertEquals("Version 1.0", version.getText().toString());
    }
}
