/*
 * Dashboard that lists the module titles and, on a tap, starts the activity class whose name sits
 * at the same index of the parallel string array, loaded by reflection. Other screens come back
 * through getHomeIntent, whose CLEAR_TOP flag removes the activities above this one in the task.
 * The "position" extra then picks which row is checked and scrolled to. The options menu's About
 * item opens dialog 0, which AboutDialogFactory builds.
 */
package com.mivorio.dev116958.app125663;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: one entry per module, from dashboard_titles, each starting the activity named at
 * the same index of dashboard_activities. A screen's home item comes back here with extra
 * "position", and that entry is selected.
 */
public class MivorioDashboardActivity extends ListActivity {

    /**
     * Any screen can use this to return here, without piling a fresh dashboard on top of its own
     * stack.
     */
    public static Intent getHomeIntent(Context context) {
        Intent intent = new Intent(context, MivorioDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.dashboard_titles)));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The default of -1 leaves every row unchecked; a position of 2 checks the third row and
        // scrolls to it.
        int position = getIntent().getIntExtra("position", -1);
        if (position >= 0) {
            getListView().setItemChecked(position, true);
            setSelection(position);
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        try {
            // The titles array and the activities array are matched by index. A class name that
            // cannot be found leaves the tap doing nothing.
            Class activity = Class.forName(getResources().getStringArray(R.array.dashboard_activities)[position]);
            startActivity(new Intent(this, activity));
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_index_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            // Dialog id 0 ends up in onCreateDialog, which ignores the id and always builds the
            // About dialog.
            showDialog(0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        try {
            return AboutDialogFactory.createAboutDialog(this);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, no dialog is built.
            return null;
        }
    }
}
