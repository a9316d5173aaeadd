/*
 * Drives EditActivity under Robolectric through what a user can do with it: see the photo under a
 * frame, move it with touch gestures, swap frames and unlock them with points, apply filters,
 * flip, add and delete stickers, answer the exit prompt and save. Each test builds a fresh
 * activity with open(), which waits until Glide has delivered the background. Results are read
 * back from the binding's views, the photo's image matrix, pixels of the rendered canvas and the
 * "Mypref" preferences. The @Before method runs first for every test, and the tray helpers scroll
 * a RecyclerView until the wanted holder is bound.
 */
package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.consent;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.dialogClick;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * The two halves of the test photo. Filter expectations below are worked from these channels;
     * for example filter 5 turns GREY (100,100,100) into (130,130,130) and BLUE (60,120,180) into
     * (90,150,210), which is +30 on every channel.
     */
    private static final int GREY = Color.rgb(100, 100, 100), BLUE = Color.rgb(60, 120, 180);
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. stickerDeleted is static, so building a new activity does not clear
     * it, and a value left by one test would carry into the next.
     */
    @Before
    public void consentGiven() {
        consent(true);
        EditActivity.stickerDeleted = false;
    }

    /** Opened as ChooseOption opens it: a folder holding temp_img.png (left grey, right blue). */
    private EditActivity open() throws Exception {
        Intent intent = new Intent(context, EditActivity.class);
        // The photo is 200 by 100 with the left half GREY and the right half BLUE, and "frames" is
        // the category that later comes back in the ShareImage intent.
        intent.putExtra("image_Uri", photo(200, 100, GREY, BLUE));
        intent.putExtra("category", "frames");
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the wait below.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The background arrives asynchronously, so returning earlier would let tests read an
        // empty canvas.
        waitFor(() -> activity.binding.backgroundImg.getDrawable() != null);
        return activity;
    }

    /** Glide decodes on its own threads and posts back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        // After the condition holds, 20 ms more of main-looper time lets work queued just behind
        // it run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static Bitmap shown(EditActivity a) {
        // Filters and flips are checked through this bitmap. The cast throws if topImage holds a
        // drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) a.binding.topImage.getDrawable()).getBitmap();
    }

    private static boolean close(int expected, int actual) {
        // Allows up to 3 per channel for rounding in drawing. Expected (242,83,60) matches
        // (244,81,60) but not (246,83,60).
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 3
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 3
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 3;
    }

    /** Whether the frame at the canvas's left edge has the given colour. */
    private static boolean frameColour(EditActivity a, int colour) {
        // Renders the whole canvas and samples (3,130), so this only works while the frame art is
        // opaque 3 px in from the left edge at that height.
        return close(colour, draw(a.binding.rootRelative).getPixel(3, 130));
    }

    private static RecyclerView.ViewHolder item(RecyclerView tray, int position) throws Exception {
        // Scrolling makes the RecyclerView bind the row. Until then
        // findViewHolderForAdapterPosition returns null, which is what the wait polls on.
        tray.scrollToPosition(position);
        waitFor(() -> tray.findViewHolderForAdapterPosition(position) != null);
        return tray.findViewHolderForAdapterPosition(position);
    }

    private static View frame(EditActivity a, int number, int id) throws Exception {
        // number counts from 1 as the tray shows it, so frame 21 is adapter position 20.
        return item(a.binding.backgrounds, number - 1).itemView.findViewById(id);
    }

    private static float[] matrix(EditActivity a) {
        float[] values = new float[9];
        // The matrix is copied before its nine values are read. Tests index the array with
        // Matrix.MTRANS_X, MSCALE_X and MSKEW_Y.
        new Matrix(a.binding.topImage.getImageMatrix()).getValues(values);
        return values;
    }

    private int points() {
        // -1 means the "points" key was never written, which sets it apart from a real balance of
        // 0.
        return context.getSharedPreferences("Mypref", Context.MODE_PRIVATE).getInt("points", -1);
    }

    @Test
    public void photoShowsUnderFrameOne() throws Exception {
        EditActivity a = open();
        Bitmap screen = draw(a.binding.rootRelative);
        // The centre of the canvas lands in the photo's grey half.
        assertTrue(close(GREY, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2)));
        assertTrue(frameColour(a, Color.rgb(242, 83, 60)));
        // The opening balance is 20, which the lock test below lowers to 10.
        assertEquals("Gain Points: 20", a.binding.points.getText().toString());
    }

    @Test
    public void dragPinchAndTurnMoveThePhoto() throws Exception {
        EditActivity a = open();
        View canvas = a.binding.rootRelative;
        float[] start = matrix(a);
        // A one-finger drag of (+30, +40) must shift the translation by exactly those amounts.
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 150);
        touch(canvas, MotionEvent.ACTION_MOVE, 130, 190);
        touch(canvas, MotionEvent.ACTION_UP, 130, 190);
        float[] dragged = matrix(a);
        assertEquals(start[Matrix.MTRANS_X] + 30, dragged[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 40, dragged[Matrix.MTRANS_Y], 0.01);

        // The fingers start at (60,60) and (200,200), about 198 px apart, and spread to (0,0) and
        // (260,260), about 368 px apart, a ratio near 1.86. The check only requires the scale to
        // grow by more than 1.2 times.
        twoFingers(canvas, new float[]{60, 60}, new float[]{200, 200}, new float[]{40, 40, 220, 220}, new float[]{0, 0, 260, 260});
        assertTrue(matrix(a)[Matrix.MSCALE_X] > dragged[Matrix.MSCALE_X] * 1.2);

        // The finger pair goes from horizontal, (40,130) to (220,130), to vertical, (130,40) to
        // (130,220), which is a quarter turn.
        twoFingers(canvas, new float[]{40, 130}, new float[]{220, 130}, new float[]{130, 40, 130, 220});
        float[] turned = matrix(a);
        // For a scaled rotation, atan2(MSKEW_Y, MSCALE_X) is the rotation angle whatever the
        // scale, so the earlier pinch does not disturb this 90° ± 1° check.
        assertEquals(90, Math.toDegrees(Math.atan2(turned[Matrix.MSKEW_Y], turned[Matrix.MSCALE_X])), 1);
    }

    @Test
    public void framesTraySwapsTheFrame() throws Exception {
        EditActivity a = open();
        frame(a, 5, R.id.imgButton).performClick();
        // The new frame image loads asynchronously, so the test polls the rendered colour instead
        // of checking it once.
        waitFor(() -> frameColour(a, Color.rgb(242, 174, 60)));
    }

    @Test
    public void lockedFrameUnlocksForTenPointsAndStaysUnlocked() throws Exception {
        EditActivity a = open();
        // Frame 20 is the last free one and frame 21 the first locked one.
        assertEquals(View.GONE, frame(a, 20, R.id.img_lock1).getVisibility());
        View lock = frame(a, 21, R.id.img_lock1);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        dialogClick(R.id.dialogButtonyes);
        // Unlocking costs 10 of the opening 20 points. Both the stored value and the label must
        // show 10.
        assertEquals(10, points());
        assertEquals("Gain Points: 10", a.binding.points.getText().toString());
        // The holder is looked up again on every poll because rebinding can replace the view that
        // was clicked.
        waitFor(() -> a.binding.backgrounds.findViewHolderForAdapterPosition(20).itemView
                .findViewById(R.id.img_lock1).getVisibility() == View.GONE);
        frame(a, 21, R.id.imgButton).performClick();
        waitFor(() -> frameColour(a, Color.rgb(60, 242, 174)));

        // A second activity reads only the preferences, so this checks that the balance and the
        // unlock are stored. Frame 22 staying locked shows that unlocks apply to one frame at a
        // time.
        EditActivity again = open();
        assertEquals("Gain Points: 10", again.binding.points.getText().toString());
        assertEquals(View.GONE, frame(again, 21, R.id.img_lock1).getVisibility());
        assertEquals(View.VISIBLE, frame(again, 22, R.id.img_lock1).getVisibility());
    }

    @Test
    public void rewardedAdAddsTwentyPoints() throws Exception {
        EditActivity a = open();
        a.binding.gainPoints.performClick();
        dialogClick(R.id.dialogButtonyes);
        // The opening 20 plus the reward of 20 gives 40, which the coins overlay also shows.
        assertEquals(40, points());
        assertEquals(View.VISIBLE, a.binding.coinsLayout.getVisibility());
        assertEquals("40", a.binding.totalPoints.getText().toString());
        a.binding.result.performClick();
        assertEquals(View.INVISIBLE, a.binding.coinsLayout.getVisibility());
    }

    @Test
    public void withNoPointsALockOffersOneAdAndStaysLocked() throws Exception {
        // Seeds "Mypref" before the activity is built so that open() starts with a balance of 0.
        context.getSharedPreferences("Mypref", Context.MODE_PRIVATE).edit()
                .putString("firstTime", "FirstTime").putInt("points", 0).commit();
        EditActivity a = open();
        frame(a, 30, R.id.img_lock1).performClick();
        dialogClick(R.id.dialogButtonyes);
        // With nothing to spend, confirming the dialog earns the ad reward: 0 + 20 = 20.
        assertEquals(20, points());
        // Even though 20 would cover the price of 10, frame 30 stays locked, so the reward only
        // adds points and does not also unlock.
        assertFalse(a.isButtonUnlocked(30));
        assertEquals(View.VISIBLE, frame(a, 30, R.id.img_lock1).getVisibility());
    }

    private static View filter(EditActivity a, int number) {
        // Filter buttons are found by resource name, so the layout must hold ids Filter1 to
        // Filter20 for the tests to reach them.
        return a.findViewById(a.getResources().getIdentifier("Filter" + number, "id", a.getPackageName()));
    }

    @Test
    public void eachFilterChangesThePhoto() throws Exception {
        EditActivity a = open();
        a.binding.Photo.performClick();
        assertEquals(View.VISIBLE, a.binding.effectsScroll.getVisibility());
        Bitmap original = shown(a);
        // Filters 2 to 20 must each change the bitmap. sameAs compares size, config and every
        // pixel.
        for (int i = 2; i <= 20; i++) {
            filter(a, i).performClick();
            assertFalse("Filter" + i, original.sameAs(shown(a)));
        }
        filter(a, 1).performClick();
        // Filter 1 must give back the photo pixel for pixel.
        assertTrue(original.sameAs(shown(a)));
    }

    @Test
    public void filtersGiveTheirPixelsAndDoNotStack() throws Exception {
        EditActivity a = open();
        filter(a, 5).performClick();
        // A second tap on filter 5 still gives +30 and not +60, so each filter is applied to the
        // unfiltered photo.
        filter(a, 5).performClick();
        // x=40 lies in the grey half of the shown bitmap and x=280 in the blue half.
        assertEquals(Color.rgb(130, 130, 130), shown(a).getPixel(40, 80));
        assertEquals(Color.rgb(90, 150, 210), shown(a).getPixel(280, 80));
        filter(a, 16).performClick();
        // 159 comes from the original grey, not from the 130 that filter 5 left.
        assertEquals(Color.rgb(159, 159, 159), shown(a).getPixel(40, 80));
        filter(a, 2).performClick();
        assertEquals(Color.rgb(255, 200, 255), shown(a).getPixel(40, 80));
        filter(a, 20).performClick();
        // Filter 20 leaves this grey pixel exactly as it was but must alter the blue one.
        assertEquals(GREY, shown(a).getPixel(40, 80));
        assertFalse(BLUE == shown(a).getPixel(280, 80));
    }

    @Test
    public void flipMirrorsThePhotoAndKeepsTheFilter() throws Exception {
        EditActivity a = open();
        a.binding.flip.performClick();
        // The flip swaps the halves, so blue is now on the left.
        assertEquals(BLUE, shown(a).getPixel(40, 80));
        assertEquals(GREY, shown(a).getPixel(280, 80));
        filter(a, 5).performClick();
        // The filter acts on the flipped image: the left pixel is BLUE + 30.
        assertEquals(Color.rgb(90, 150, 210), shown(a).getPixel(40, 80));
        a.binding.flip.performClick();
        // Flipping back keeps filter 5, so the left pixel is GREY + 30.
        assertEquals(Color.rgb(130, 130, 130), shown(a).getPixel(40, 80));
        filter(a, 1).performClick();
        a.binding.flip.performClick();
        // After three flips the image is mirrored, and with filter 1 the left pixel is plain BLUE.
        assertEquals(BLUE, shown(a).getPixel(40, 80));
    }

    private static int stickers(EditActivity a) {
        int count = 0;
        for (int i = 0; i < a.binding.rootRelative.getChildCount(); i++) {
            // Only StickerView children count, since the canvas also holds the photo and frame
            // views.
            if (a.binding.rootRelative.getChildAt(i) instanceof StickerView) count++;
        }
        return count;
    }

    @Test
    public void stickersAreAddedEditedDeletedAndStopAtTen() throws Exception {
        EditActivity a = open();
        a.binding.sticker.performClick();
        // Item 0 of the sticker tray, which the test taps again later to reach the limit of ten.
        View thumbnail = item(a.binding.stickerScroll, 0).itemView.findViewById(R.id.profileframe_button);
        thumbnail.performClick();
        waitFor(() -> stickers(a) == 1);
        ViewGroup canvas = a.binding.rootRelative;
        // sticker_1 is square and fills half the canvas, centred: its delete handle is at a quarter.
        float c = canvas.getWidth() / 2f, corner = canvas.getWidth() / 4f;
        // Kept so the test can show that dragging a sticker leaves the photo where it was.
        float[] photo = matrix(a);
        touch(canvas, MotionEvent.ACTION_DOWN, c, c);
        touch(canvas, MotionEvent.ACTION_MOVE, c + 30, c + 30);
        touch(canvas, MotionEvent.ACTION_UP, c + 30, c + 30);
        // The drag starts on the sticker, and the sticker tray stays open.
        assertEquals(View.VISIBLE, a.binding.stickerScroll.getVisibility());
        assertEquals(photo[Matrix.MTRANS_X], matrix(a)[Matrix.MTRANS_X], 0.01);
        // The delete handle moved with the sticker.
        touch(canvas, MotionEvent.ACTION_DOWN, corner + 30, corner + 30);
        touch(canvas, MotionEvent.ACTION_UP, corner + 30, corner + 30);
        // Tapping the handle must remove the view from the canvas and from the list getViews
        // returns.
        assertEquals(0, stickers(a));
        assertEquals(0, EditActivity.getViews(a).size());

        for (int i = 1; i <= 11; i++) thumbnail.performClick();
        // Eleven taps queue eleven additions, and idling runs them all before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // The eleventh tap adds nothing and shows the toast instead.
        assertEquals(10, stickers(a));
        assertEquals("Please remove some stickers to add more stickers", ShadowToast.getTextOfLatestToast());
        // A touch beside every sticker reaches the photo.
        touch(canvas, MotionEvent.ACTION_DOWN, 10, c);
        touch(canvas, MotionEvent.ACTION_MOVE, 20, c);
        touch(canvas, MotionEvent.ACTION_UP, 20, c);
        // x=10 is left of every centred sticker, so this 10 px drag moves the photo.
        assertEquals(photo[Matrix.MTRANS_X] + 10, matrix(a)[Matrix.MTRANS_X], 0.01);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        EditActivity a = open();
        a.onBackPressed();
        // Back shows the exit overlay and does not finish the activity.
        assertEquals(View.VISIBLE, a.binding.exitLayout.getVisibility());
        a.binding.no.performClick();
        assertEquals(View.INVISIBLE, a.binding.exitLayout.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // Back is pressed again because "no" hid the overlay, and "yes" must then finish.
        a.binding.yes.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWritesAPngAndOpensShareImage() throws Exception {
        pictures();
        EditActivity a = open();
        a.binding.save.performClick();
        // The share screen is started only after the save, so the test waits for it to appear.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals("frames", share.getStringExtra("category"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/HoliPhotoFrames").listFiles();
        // Exactly one file must sit in Pictures/HoliPhotoFrames, named HoliPhotoFrames_ followed
        // by digits and .png.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("HoliPhotoFrames_\\d+\\.png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            png = BitmapFactory.decodeStream(in);
        }
        // The PNG must equal a fresh rendering of the canvas pixel for pixel, so the save captures
        // the canvas at its drawn size without loss.
        assertTrue(png.sameAs(draw(a.binding.rootRelative)));

        // ShareImage is built from the very intent EditActivity started, so its extras are the
        // ones checked above.
        ShareImage shareImage = Robolectric.buildActivity(ShareImage.class, share).setup().get();
        shareImage.binding.wallpaper.performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Setting the wallpaper must hand over the same pixels that were saved.
        assertTrue(png.sameAs(wallpaper));
    }

    @Test
    public void withoutItsPhotoTheEditorCloses() {
        PhotoEditorFixtures.closesWithoutItsPhoto(EditActivity.class, "frames");
    }

    @Test
    public void aSaveThatFailsSaysSoAndOneBelowQKeepsEarlierPictures() throws Exception {
        EditActivity a = open();
        // The refused save goes through the real save button.
        saveIsRefused(a, a.binding.save);

        Bitmap shot = draw(a.binding.rootRelative);
        // saveBitmap is given the rendered canvas inside saveBelowQ. The file it returns must
        // decode to the same pixels.
        File saved = saveBelowQ(".png", () -> a.saveBitmap(shot));
        assertTrue(shot.sameAs(BitmapFactory.decodeFile(saved.getPath())));
    }
}
