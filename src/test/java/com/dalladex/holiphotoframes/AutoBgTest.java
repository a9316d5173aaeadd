/*
 * Drives the AutoBg editor under Robolectric with a 200 by 200 blue photo carrying a red disc,
 * passed in the way ChooseOption passes it. The tests cover the cut-out's placement, gestures,
 * background pairs, stickers, flip, the eraser round trip, saving, a late segmentation result, ads
 * and the exit prompt. start builds the activity, sets it up and waits until the effects overlay
 * is gone; every test reads maskedBitmap only after that wait. onScreen maps a point of
 * maskedBitmap through the image view's matrix, so a test can sample a drawing of rootLayout where
 * that point lands. art reads the expected colour straight from a drawable resource.
 */
package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.DOWN2;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.consent;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.draw;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.idleUntil;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.photo;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.pictures;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.saveBelowQ;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.saveIsRefused;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.touch;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.twoFingers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AutoBgTest {
    @Before
    public void noAds() {
        // Each test begins with consent off; only the interstitial test switches it on, and it
        // does so before opening the editor.
        consent(false);
    }

    /**
     * Idles until the condition holds, then runs the main looper a further 500 ms, so delayed
     * main-thread work queued in that window also runs before any assertion reads the views.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opened with a red disc left of centre on a plain blue photo, saved where ChooseOption saves it. */
    static AutoBg open() throws Exception {
        return start().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle itself,
     * as the late cut-out test does. The disc at (80, 100) with radius 50 spans x from 30 to 130,
     * left of the photo's centre at 100, which makes a mirror image differ from the original.
     */
    static ActivityController<AutoBg> start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawCircle(80, 100, 50, red);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoBg.class)
                .putExtra("image_Uri", photo(photo)).putExtra("category", "backgrounds");
        ActivityController<AutoBg> controller = Robolectric.buildActivity(AutoBg.class, intent).setup();
        // Waits for the effects overlay to be hidden, which these tests use as the sign that the
        // cut-out is ready.
        waitFor(() -> controller.get().binding.relEffectsDailog.getVisibility() == View.GONE);
        return controller;
    }

    /** Where a point of the cut-out is on screen. */
    static float[] onScreen(AutoBg activity, float x, float y) {
        // mapPoints rewrites the array in place, turning a point of maskedBitmap into
        // originalImage coordinates; the tests compare these directly with drawings of rootLayout.
        float[] p = {x, y};
        activity.binding.originalImage.getImageMatrix().mapPoints(p);
        return p;
    }

    static int pixel(Bitmap bitmap, float[] p) {
        // The casts truncate rather than round, so (80.9, 100.2) reads pixel (80, 100).
        return bitmap.getPixel((int) p[0], (int) p[1]);
    }

    static int art(String name, int x, int y) {
        Context app = RuntimeEnvironment.getApplication();
        // Looks the drawable up by name so loops can build names such as bg_3; the pixel it
        // returns is the colour the rendered art should show at that spot.
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(x, y);
    }

    @Test
    public void cutOutAppearsOnFirstBackgroundUnderFirstOverlay() throws Exception {
        AutoBg activity = open();
        Bitmap cut = activity.maskedBitmap;
        // The corner at (2, 2) lies in the blue surround, which the cut-out must leave
        // transparent.
        assertEquals(Color.TRANSPARENT, cut.getPixel(2, 2));
        // Its centre is placed at half the background's width and half the screen's height.
        float[] centre = onScreen(activity, cut.getWidth() / 2f, cut.getHeight() / 2f);
        // The cut-out's centre must land within 1 px of the layout's horizontal middle.
        assertEquals(activity.binding.rootLayout.getWidth() / 2f, centre[0], 1);
        assertEquals(activity.screenHeight / 2f, centre[1], 1);
        Bitmap screen = draw(activity.binding.rootLayout);
        // The disc's centre in the photo was at (80, 100) of 200: 0.4 and 0.5 of the cut-out.
        float cx = cut.getWidth() * 0.4f, cy = cut.getHeight() * 0.5f;
        // Sampling the drawn layout at the disc's mapped centre shows the cut-out is drawn over
        // the background.
        assertEquals(Color.RED, pixel(screen, onScreen(activity, cx, cy)));
        // Above the disc, inside the overlay's window: the background.
        float[] above = onScreen(activity, cx, cy - cut.getHeight() * 0.35f);
        // The point 0.35 of the height above the centre is 0.35 from the disc's centre, outside
        // its 0.25 radius, so background shows there. It is compared with bg_1's pixel at (0, 0),
        // so the check relies on that part of the art matching its corner.
        assertEquals(art("bg_1", 0, 0), pixel(screen, above));
        // Screen pixel (1, 1) must match overlay_1 at (2, 2), which shows the overlay is drawn on
        // top of both the background and the cut-out.
        assertEquals(art("overlay_1", 2, 2), screen.getPixel(1, 1));
    }

    @Test
    public void dragPinchAndRotateMoveTheCutOut() throws Exception {
        AutoBg activity = open();
        View image = activity.binding.originalImage;
        float[] before = onScreen(activity, 0, 0);
        // A one-finger drag from (100, 100) to (130, 150), an offset of 30 right and 50 down.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 130, 150);
        touch(image, MotionEvent.ACTION_UP, 130, 150);
        float[] after = onScreen(activity, 0, 0);
        // The cut-out's origin moves by exactly the finger's offset, within half a pixel.
        assertEquals(30, after[0] - before[0], 0.5f);
        assertEquals(50, after[1] - before[1], 0.5f);

        // mapRadius(1) gives the matrix's current scale factor, which the pinch below must raise.
        float scale = activity.binding.originalImage.getImageMatrix().mapRadius(1);
        // Six move steps spread the fingers by 10 to 60 px along each axis. At d = 60 they reach
        // (40, 40) and (320, 320), so their distance grows from about 226 px to about 396 px.
        float[][] apart = new float[6][];
        for (int d = 10; d <= 60; d += 10) {
            apart[d / 10 - 1] = new float[]{100 - d, 100 - d, 260 + d, 260 + d};
        }
        twoFingers(image, new float[]{100, 100}, new float[]{260, 260}, apart);
        // The finger spread grows by about 1.75 times, so requiring only 1.2 times leaves a
        // margin.
        assertTrue(activity.binding.originalImage.getImageMatrix().mapRadius(1) > scale * 1.2f);

        // Two fingers turning a quarter turn about (160, 160) turn the cut-out with them.
        touch(image, MotionEvent.ACTION_DOWN, 60, 160);
        // DOWN2 adds the second pointer, so the pair starts level at (60, 160) and (260, 160), 100
        // px on either side of (160, 160).
        touch(image, DOWN2, 60, 160, 260, 160);
        for (int a = 10; a <= 90; a += 10) {
            double r = Math.toRadians(a);
            // At a = 90 the fingers reach (160, 60) and (160, 260), a vertical line and a quarter
            // turn from the start.
            float dx = (float) (100 * Math.cos(r)), dy = (float) (100 * Math.sin(r));
            touch(image, MotionEvent.ACTION_MOVE, 160 - dx, 160 - dy, 160 + dx, 160 + dy);
        }
        touch(image, MotionEvent.ACTION_UP, 160, 60);
        float[] v = new float[9];
        activity.binding.originalImage.getImageMatrix().getValues(v);
        // atan2 of MSKEW_Y over MSCALE_X recovers the rotation despite the earlier pinch, because
        // both entries carry the same scale. After a 90 degree turn MSCALE_X is about 0 and
        // MSKEW_Y is positive.
        assertEquals(90, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 1);
    }

    @Test
    public void fifteenBackgroundPairsCanBeChosen() throws Exception {
        AutoBg activity = open();
        RecyclerView tray = activity.binding.scrollViewImagesFrames;
        assertEquals(View.VISIBLE, tray.getVisibility());
        assertEquals(15, tray.getAdapter().getItemCount());
        // Walks from the last cell back, so each cell has to be scrolled into view. The 100 ms of
        // idling lets the scroll lay the cell out before findViewHolderForAdapterPosition is asked
        // for it.
        for (int i = 14; i >= 0; i--) {
            tray.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View cell = tray.findViewHolderForAdapterPosition(i).itemView;
            cell.findViewById(R.id.overlayimage).performClick();
            Bitmap bg = ((BitmapDrawable) activity.binding.bottomImage.getDrawable()).getBitmap();
            Bitmap overlay = ((BitmapDrawable) activity.binding.topImage.getDrawable()).getBitmap();
            // The art names start at 1, so position 14 must show bg_15 and overlay_15.
            assertEquals(art("bg_" + (i + 1), 0, 0), bg.getPixel(0, 0));
            assertEquals(art("overlay_" + (i + 1), 2, 2), overlay.getPixel(2, 2));
        }
    }

    @Test
    public void tenStickersAreAddedAndTheEleventhRefused() throws Exception {
        AutoBg activity = open();
        activity.binding.stickers.performClick();
        RecyclerView tray = activity.binding.stickersRecyclerviews;
        assertEquals(View.VISIBLE, tray.getVisibility());
        assertEquals(60, tray.getAdapter().getItemCount());
        int children = activity.binding.rootLayout.getChildCount();
        // Eleven clicks cycle over cells 0, 1 and 2, reaching the limit of ten and going one past
        // it.
        for (int i = 0; i < 11; i++) {
            tray.findViewHolderForAdapterPosition(i % 3).itemView.findViewById(R.id.profileframe_button).performClick();
        }
        // Only ten stickers become rootLayout children; the eleventh click adds nothing and shows
        // the toast instead.
        assertEquals(children + 10, activity.binding.rootLayout.getChildCount());
        assertEquals("Please remove some stickers to add new stickers", ShadowToast.getTextOfLatestToast());
        // The first sticker sits at the old child count, so stickers are appended after the
        // existing children.
        assertTrue(activity.binding.rootLayout.getChildAt(children) instanceof StickerView1);
    }

    @Test
    public void flipMirrorsTheCutOut() throws Exception {
        AutoBg activity = open();
        Bitmap before = activity.maskedBitmap;
        int w = before.getWidth(), y = before.getHeight() / 2;
        activity.binding.flip.performClick();
        Bitmap after = activity.maskedBitmap;
        // At 0.3 of the width the row is inside the disc, which spans 0.15 to 0.65, while its
        // mirror at 0.7 is outside. The loop below would therefore fail if flip did nothing.
        assertNotEquals(before.getPixel((int) (w * 0.3f), y), before.getPixel(w - 1 - (int) (w * 0.3f), y));
        // Samples every 7th column of the middle row; column x before the flip must equal column w
        // − 1 − x after it.
        for (int x = 0; x < w; x += 7) {
            assertEquals(before.getPixel(x, y), after.getPixel(w - 1 - x, y));
        }
        // The image view must show the flipped bitmap, compared here with equals.
        assertEquals(after, ((BitmapDrawable) activity.binding.originalImage.getDrawable()).getBitmap());
    }

    @Test
    public void eraseOpensTheEraserAndDoneBringsTheEditBack() throws Exception {
        AutoBg activity = open();
        activity.binding.eraseimage.performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(AutoBg.Request_Code, started.requestCode);
        assertEquals(ImageEraser.class.getName(), started.intent.getComponent().getClassName());

        // The eraser is built by hand from the captured intent, because Robolectric records a
        // started activity without launching it.
        ImageEraser eraser = Robolectric.buildActivity(ImageEraser.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        eraser.binding.eraser.performClick();
        View editor = eraser.editorView;
        // A horizontal stroke 50 px below the editor's middle and 20 px in from each edge erases
        // across the cut-out.
        float y = editor.getHeight() / 2f + 50;
        touch(editor, MotionEvent.ACTION_DOWN, 20, y);
        touch(editor, MotionEvent.ACTION_MOVE, editor.getWidth() - 20, y);
        touch(editor, MotionEvent.ACTION_UP, editor.getWidth() - 20, y);
        // The bitmap is captured before done, so it can later be compared with what AutoBg
        // receives.
        Bitmap edited = eraser.editorView.getBitmap();
        eraser.binding.doneEraser.performClick();
        waitFor(eraser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());

        // Hands the eraser's result intent back to AutoBg. The cut-out must then match the
        // eraser's bitmap pixel for pixel, and the image view must show it.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, shadowOf(eraser).getResultIntent());
        assertTrue(edited.sameAs(activity.maskedBitmap));
        assertEquals(activity.maskedBitmap, ((BitmapDrawable) activity.binding.originalImage.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesPngToPicturesAndOpensShareImage() throws Exception {
        // Taken before the save and read after it for the file that was written.
        List<File> media = pictures();
        AutoBg activity = open();
        activity.binding.shareimagebutton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals("backgrounds", share.getStringExtra("category"));
        // The share screen gets a MediaStore content Uri, not a file path.
        assertTrue(share.getStringExtra("imageToShare-uri").startsWith("content://media/"));

        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");
        assertEquals(pictures, media.get(0).getParentFile());
        assertTrue(media.get(0).getName().endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(media.get(0)));
        // The saved PNG is as wide as rootLayout, so the save captures the whole layout.
        assertEquals(activity.binding.rootLayout.getWidth(), saved.getWidth());
        // The disc's centre keeps its red at the same screen point in the saved image.
        assertEquals(Color.RED, pixel(saved, onScreen(activity, activity.maskedBitmap.getWidth() * 0.4f, activity.maskedBitmap.getHeight() * 0.5f)));
    }

    @Test
    public void aCutOutThatArrivesAfterTheScreenClosesIsDropped() throws Exception {
        ActivityController<AutoBg> controller = start();
        AutoBg activity = controller.get();
        // The segmenter reports again from its own thread; the view update is posted, then the screen closes.
        Thread late = new Thread(activity::imageProcessed);
        late.start();
        late.join();
        // Destroying before idling leaves the queued update to run against a destroyed activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // A second result arriving after destroy, this time on the main thread, must be absorbed
        // as well.
        activity.imageProcessed();
        shadowOf(Looper.getMainLooper()).idle();
        // binding stays null after destroy, and neither late update has failed or brought it back.
        assertNull(activity.binding);
    }

    @Test
    public void theLoadedInterstitialBecomesTheAppWideOne() throws Exception {
        consent(true);
        AutoBg activity = open();
        assertNotNull(activity.interstitialAd);
        // The editor's loaded interstitial is the same instance as the one held statically by
        // MyApplicationClass.
        assertSame(activity.interstitialAd, MyApplicationClass.interstitialAd_admob);
    }

    @Test
    public void aSaveThatFailsSaysSoAndOneBelowQKeepsEarlierPictures() throws Exception {
        AutoBg activity = open();
        // The share button is pressed while the save is made to fail.
        saveIsRefused(activity, activity.binding.shareimagebutton);

        // saveBelowQ runs saveBitmap on a screenshot along the pre-Q path and returns the written
        // file. Its width matching rootLayout shows getScreenShot captures the whole layout.
        File saved = saveBelowQ(".png", () -> activity.saveBitmap(activity.getScreenShot()));
        assertEquals(activity.binding.rootLayout.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        AutoBg activity = open();
        // Back opens the exit prompt instead of finishing.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.binding.exitLayout.getVisibility());
        activity.binding.no.performClick();
        // No hides the prompt with INVISIBLE, not GONE, and the screen stays open.
        assertEquals(View.INVISIBLE, activity.binding.exitLayout.getVisibility());
        assertFalse(activity.isFinishing());
        // The on-screen back button opens the same prompt, and yes finishes the activity.
        activity.binding.backbutton.performClick();
        assertEquals(View.VISIBLE, activity.binding.exitLayout.getVisibility());
        activity.binding.yes.performClick();
        assertTrue(activity.isFinishing());
    }
}
