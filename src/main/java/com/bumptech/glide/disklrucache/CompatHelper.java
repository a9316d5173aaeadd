/*
 * Static wrappers for Android receiver registration, notification channel lookup, bitmap decode
 * options and canvas clipping; no state is shared, so the calls need no order.
 */
package com.bumptech.glide.disklrucache;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public abstract class CompatHelper {
  /**
   * A null receiver registers nothing and just returns the latest sticky broadcast matching the
   * filter, or null if none exists.
   */
  public static Intent getStickyIntent(final Context context, final IntentFilter filter) {
    return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void registerReceiverNotExported(
      final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
    // The not-exported flag stops other apps from sending broadcasts to this receiver.
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static NotificationChannel getOfflineNotificationChannel(final NotificationManager manager) {
    // Returns null when no channel with this id has been created.
    return manager.getNotificationChannel("offline_notification_channel");
  }

  @SuppressWarnings("deprecation")
  public static void clearOutConfig(final BitmapFactory.Options options) {
    options.outConfig = null;
  }

  @SuppressWarnings("deprecation")
  public static void clearPreferredColorSpace(final BitmapFactory.Options options) {
    // With null, the decoder picks the color space itself.
    options.inPreferredColorSpace = null;
  }

  @SuppressWarnings("deprecation")
  public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }

  @SuppressWarnings("deprecation")
  public static void clearOutColorSpace(BitmapFactory.Options options) {
    options.outColorSpace = null;
  }

  @SuppressWarnings("deprecation")
  public static void clipOutRect(final Canvas canvas, final RectF rect) {
    // Later drawing on this canvas skips the rectangle until an earlier saved canvas state is
    // restored.
    canvas.clipOutRect(rect);
  }
}
