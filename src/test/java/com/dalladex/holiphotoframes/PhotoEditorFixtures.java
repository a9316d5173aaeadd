package com.dalladex.holiphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** What the screens' tests share: consent, the photo ChooseOption leaves, waits, drawing, touches, the media store. */
final class PhotoEditorFixtures {
    static final int LEFT = Color.RED, RIGHT = Color.BLUE;

    private PhotoEditorFixtures() {
    }

    /** Resets the statics the editors share: consent, the application's fields and Glide's jobs and caches. */
    static void consent(boolean given) {
        Glide.tearDown();
        Context app = RuntimeEnvironment.getApplication();
        AdmobConsent.sharedPreferences_consent = app.getSharedPreferences("consent", Context.MODE_PRIVATE);
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", given).commit();
        MyApplicationClass.interstitialAd_admob = null;
        MyApplicationClass.frameImg = null;
        MyApplicationClass.cat = null;
    }

    /** A photo, its left half one colour and its right half another, saved as ChooseOption saves the crop. */
    static String photo(int width, int height, int left, int right) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(right);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        return photo(photo);
    }

    /** As ChooseOption saves the crop: temp_img.png in the app's HoliPhotoFrames folder; returns the folder. */
    static String photo(Bitmap photo) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getDir("HoliPhotoFrames", Context.MODE_PRIVATE);
        save(photo, new File(dir, "temp_img.png"));
        return dir.getAbsolutePath();
    }

    static void save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static Bitmap draw(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    /** Clicks a button of the dialog on screen and idles. */
    static void dialogClick(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    static final int DOWN2 = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int UP2 = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** One finger drags from (x0, y0) by (dx, dy). */
    static void drag(View view, float x0, float y0, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x0 + dx / 2, y0 + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x0 + dx, y0 + dy);
        touch(view, MotionEvent.ACTION_UP, x0 + dx, y0 + dy);
    }

    /** Two fingers go down at (a, b) and move through the given pairs of points, then lift. */
    static void twoFingers(View view, float[] a, float[] b, float[]... moves) {
        touch(view, MotionEvent.ACTION_DOWN, a[0], a[1]);
        touch(view, DOWN2, a[0], a[1], b[0], b[1]);
        float[] last = {a[0], a[1], b[0], b[1]};
        for (float[] m : moves) {
            touch(view, MotionEvent.ACTION_MOVE, m);
            last = m;
        }
        touch(view, UP2, last);
        touch(view, MotionEvent.ACTION_UP, last[0], last[1]);
    }

    private static long clock;

    /** Sends one touch event; xy holds the pointers' coordinates in pairs. */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        clock += 16;
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down + clock, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Stands in for the platform's media provider: an insert under Pictures becomes a file there. */
    static List<File> pictures() {
        Pictures provider = Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        return provider.files;
    }

    /** Opens the editor as ChooseOption does, but on a folder without temp_img.png: it closes. */
    static void closesWithoutItsPhoto(Class<? extends Activity> editor, String category) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, editor).putExtra("category", category)
                .putExtra("image_Uri", app.getDir("empty", Context.MODE_PRIVATE).getPath());
        assertTrue(Robolectric.buildActivity(editor, intent).setup().get().isFinishing());
    }

    /**
     * With the media store refusing the insert, as the platform's does when it cannot take the
     * picture, the save button lets its progress dialog go, says so and opens nothing.
     */
    static void saveIsRefused(Activity screen, View save) throws InterruptedException {
        Robolectric.setupContentProvider(Refused.class, MediaStore.AUTHORITY);
        save.performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    public static class Refused extends Pictures {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    /**
     * Saves as below Android Q, where the app writes HoliPhotoFrames_N under external storage
     * itself, with every N in 0..999 already holding an earlier picture. Checks that each is
     * kept and returns the new file.
     */
    static File saveBelowQ(String extension, Callable<Uri> save) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "HoliPhotoFrames");
        dir.mkdirs();
        for (int i = 0; i < 1000; i++) {
            Files.write(new File(dir, "HoliPhotoFrames_" + i + extension).toPath(), new byte[]{(byte) i});
        }
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        Uri saved;
        try {
            saved = save.call();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        for (int i = 0; i < 1000; i++) {
            assertArrayEquals(new byte[]{(byte) i}, Files.readAllBytes(new File(dir, "HoliPhotoFrames_" + i + extension).toPath()));
        }
        File file = new File(saved.getPath());
        assertEquals(dir, file.getParentFile());
        assertTrue(file.getName().endsWith(extension));
        return file;
    }

    public static class Pictures extends ContentProvider {
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = files.get((int) ContentUris.parseId(uri) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
