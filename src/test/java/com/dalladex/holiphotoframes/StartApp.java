/*
 * Builds each activity through setup, then advances the main looper by 5 seconds so delayed
 * hand-offs run. It follows the next intent the activity started until one starts none, and then
 * draws the last activity's decor view into a bitmap.
 */
package com.dalladex.holiphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, as the README runs it: launches the manifest's MAIN/LAUNCHER
 * activity, follows the activities it hands over to, prints the one on top and writes a
 * screenshot of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match; with no launcher activity declared, get(0) throws.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // Makes the intent explicit, because the loop loads each class from the intent's
        // component.
        intent.setClassName(context, launcher.activityInfo.name);
        Activity top = null;
        while (intent != null) {
            // Every intent handed over must name a component, and its class must extend Activity
            // or asSubclass throws.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("started " + screen.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Null when the activity started nothing, which ends the loop with top as the last
            // built.
            intent = shadowOf(top).getNextStartedActivity();
        }
        System.out.println("on top: " + top.getClass().getName());

        View root = top.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must exist or the
        // stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
