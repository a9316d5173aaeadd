/*
 * Runs four CompatHelper helpers in one Robolectric test: reading a sticky broadcast, registering
 * a non-exported receiver, looking up the offline notification channel, and clipping a rectangle
 * out of a canvas. Each check first sets up platform state and then asserts what the helper
 * returns or draws.
 */
package com.bumptech.glide.disklrucache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies working Android classes on the JVM, so real broadcasts, notification
 * channels and bitmaps can be used.
 */
@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {

    @Test
    public void helpersReachTheirPlatformCalls() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent("sticky.ACTION").putExtra("level", 7));
        // The sticky broadcast is sent first, so the helper must return that stored intent
        // carrying level 7.
        assertEquals(7, CompatHelper.getStickyIntent(context, new IntentFilter("sticky.ACTION")).getIntExtra("level", 0));

        List<String> heard = new ArrayList<>();
        CompatHelper.registerReceiverNotExported(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("own.ACTION"));
        context.sendBroadcast(new Intent("own.ACTION"));
        // sendBroadcast delivers through the main looper, so idling it runs the receiver before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("own.ACTION"), heard);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNull(CompatHelper.getOfflineNotificationChannel(manager));
        manager.createNotificationChannel(new NotificationChannel("offline_notification_channel", "Offline",
                NotificationManager.IMPORTANCE_LOW));
        assertEquals("Offline", CompatHelper.getOfflineNotificationChannel(manager).getName().toString());

        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The clipped-out rect covers x 0 to 5, so drawColor paints only the right half. Pixel
        // (2,5) keeps the new bitmap's transparent value and pixel (7,5) turns red.
        CompatHelper.clipOutRect(canvas, new RectF(0, 0, 5, 10));
        canvas.drawColor(Color.RED);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 5));
        assertEquals(Color.RED, bitmap.getPixel(7, 5));
    }
}
