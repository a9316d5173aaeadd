package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.consent;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by the latest open(); the tests compare it with the EXTRA_STREAM of the intents sent.
     */
    private Uri image;

    @Before
    public void noConsent() {
        // adsLoadOnlyWithConsent relies on this for its first placeholder count of 0.
        consent(false);
    }

    /** Opened as an editor's save opens it, here with a file:// PNG. */
    private ShareImage open() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory("Pictures/HoliPhotoFrames");
        dir.mkdirs();
        File file = new File(dir, "HoliPhotoFrames_7.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        save(bitmap, file);
        image = Uri.fromFile(file);
        // The Uri travels as a string extra, not as a parcelable.
        Intent intent = new Intent(context, ShareImage.class)
                .putExtra("imageToShare-uri", image.toString()).putExtra("category", "frames");
        ShareImage activity = Robolectric.buildActivity(ShareImage.class, intent).setup().get();
        // The stub ad SDK posts its load callbacks to the main looper, so idling here runs them
        // before a test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void facebookAndInstagramGetTheImageOrATellWhenMissing() throws Exception {
        // Makes a started intent that no installed activity resolves fail as on a device; without
        // it Robolectric would record the intent and the "not installed" toasts could not be
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareImage activity = open();
        activity.binding.facebook.performClick();
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
        activity.binding.instagram.performClick();
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        // Neither failed click leaves a started intent behind.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.Share");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(facebook, filter);
        activity.binding.facebook.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareOpensTheChooserWithTheImage() throws Exception {
        ShareImage activity = open();
        activity.binding.multiple.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperSetsTheWallpaper() throws Exception {
        ShareImage activity = open();
        activity.binding.wallpaper.performClick();
        // The shadow keeps the bitmap set for each flag; the system one is read back.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(40, wallpaper.getWidth());
        // (20, 15) is the centre of the 40 by 30 image saved in red.
        assertEquals(Color.RED, wallpaper.getPixel(20, 15));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsLoadOnlyWithConsent() throws Exception {
        assertEquals(0, open().binding.flAdplaceholder.getChildCount());
        // commit writes at once, so the second open(), a new activity, reads consent as true.
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", true).commit();
        assertEquals(1, open().binding.flAdplaceholder.getChildCount());
    }
}
