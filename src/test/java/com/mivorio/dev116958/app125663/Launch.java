package com.mivorio.dev116958.app125663;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host: `mvn -q test -Dtest=Launch -Dscreen=NAME`. It opens the dashboard,
 * taps the entry whose title or activity is NAME, brings up each activity that the app starts,
 * runs the services that they start, then prints the shown screen's texts and writes its window to
 * target/screen.png. The feed hosts are the stand-in web.FeedServer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        web.FeedServer.start();
        Activity shown = Robolectric.setupActivity(MivorioDashboardActivity.class);
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            String[] titles = shown.getResources().getStringArray(R.array.dashboard_titles);
            String[] activities = shown.getResources().getStringArray(R.array.dashboard_activities);
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equalsIgnoreCase(screen) || activities[i].endsWith("." + screen)) {
                    ListView list = ((MivorioDashboardActivity) shown).getListView();
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        }
        Intent next;
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent service;
            while ((service = shadowOf(shown).getNextStartedService()) != null) {
                Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Images decode on background loopers, which hand them to the main one.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // Lets animations end; the list header's scroll is timed by the wall clock.
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
