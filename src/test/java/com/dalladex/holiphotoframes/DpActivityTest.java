/*
 * Drives DpActivity, the profile-picture editor, under Robolectric. It uses a photo whose left and
 * right sides show the colours LEFT and RIGHT, opened with the profile category as ChooseOption
 * opens it. open waits until both the photo view (bottom) and the frame view (top) hold drawables;
 * frame scrolls the frame tray to a 1-based frame number and returns its holder. Points live in
 * the MyprefProfile preferences under points_dp, and unlocks in Profile_points. The tests read
 * these directly to follow the seed of 20, the 10-point unlock and the 20-point rewarded ad.
 */
package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.LEFT;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.RIGHT;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.dialogClick;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.draw;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.idle;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.idleUntil;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DpActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void consentGiven() {
        // Unlike the other editor tests, consent starts on for every test here.
        PhotoEditorFixtures.consent(true);
    }

    /** Opened as ChooseOption opens it for the "profile" category. */
    private DpActivity open() throws Exception {
        // A 320 by 320 photo matches the 320 px canvas, so photo and canvas pixels line up one to
        // one.
        return open(320, 320);
    }

    private DpActivity open(int width, int height) throws Exception {
        Intent intent = new Intent(app, DpActivity.class)
                .putExtra("image_Uri", PhotoEditorFixtures.photo(width, height, LEFT, RIGHT)).putExtra("category", "profile");
        DpActivity dp = Robolectric.buildActivity(DpActivity.class, intent).setup().get();
        // Both the photo and the frame load asynchronously; tests touch the views only after both
        // drawables are set.
        idleUntil(() -> dp.binding.bottom.getDrawable() != null && dp.binding.top.getDrawable() != null);
        return dp;
    }

    private static int pixel(View view, int x, int y) {
        // Assumes the view holds a BitmapDrawable and reads raw bitmap pixels, not screen pixels.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        return bitmap.getPixel(x, y);
    }

    private static DpActivity.FramesAdapter.MyViewHolder frame(DpActivity dp, int number) {
        RecyclerView tray = dp.binding.scrollViewImagesFrames;
        // Frame numbers start at 1 and adapter positions at 0. The idle lets the scroll lay the
        // cell out before its holder is looked up.
        tray.scrollToPosition(number - 1);
        idle();
        return (DpActivity.FramesAdapter.MyViewHolder) tray.findViewHolderForAdapterPosition(number - 1);
    }

    private int points() {
        // −1 means the balance was never written.
        return app.getSharedPreferences("MyprefProfile", 0).getInt("points_dp", -1);
    }

    @Test
    public void photoSitsUnderTheFirstProfileFrame() throws Exception {
        DpActivity dp = open();
        Bitmap canvas = draw(dp.binding.rootRelative);
        assertEquals(320, canvas.getWidth());
        assertEquals(320, canvas.getHeight());
        // near allows a colour tolerance. The frame's corner pixel shows at the canvas corner, so
        // the frame is drawn over the photo.
        assertTrue(near(BitmapFactory.decodeResource(dp.getResources(), R.drawable.profile_1).getPixel(2, 2), canvas.getPixel(2, 2)));
        // x = 100 falls in the photo's left half and x = 220 in its right half.
        assertTrue(near(LEFT, canvas.getPixel(100, 160)));
        assertTrue(near(RIGHT, canvas.getPixel(220, 160)));
        // A new install is seeded with 20 points.
        assertEquals("Gain Points: 20", dp.binding.points.getText().toString());
    }

    @Test
    public void aTallPhotoIsFittedToTheCanvasFromTheStart() throws Exception {
        DpActivity dp = open(200, 400);
        Bitmap shown = ((BitmapDrawable) dp.binding.bottom.getDrawable()).getBitmap();
        // A 200 by 400 photo is scaled to the canvas's 320 px height as soon as it opens.
        assertEquals(320, shown.getHeight());
        dp.binding.flipview.performClick();
        // Flip keeps the fitted width, so it works on the already fitted bitmap.
        assertEquals(shown.getWidth(), ((BitmapDrawable) dp.binding.bottom.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void dragPinchAndRotateMoveThePhoto() throws Exception {
        DpActivity dp = open();
        float[] m = new float[9];
        // A drag of (30, 10) from (100, 100). The photo starts at the origin, so the translation
        // becomes exactly 30 and 10.
        PhotoEditorFixtures.drag(dp.binding.bottom, 100, 100, 30, 10);
        dp.binding.bottom.getImageMatrix().getValues(m);
        assertEquals(30, m[Matrix.MTRANS_X], 0.5);
        assertEquals(10, m[Matrix.MTRANS_Y], 0.5);

        // The fingers go from 200 px apart to 300 px apart, 1.5 times, so the assertion asks for
        // only 1.1.
        PhotoEditorFixtures.twoFingers(dp.binding.bottom, new float[]{60, 160}, new float[]{260, 160},
                new float[]{50, 160, 270, 160}, new float[]{30, 160, 290, 160}, new float[]{10, 160, 310, 160});
        dp.binding.bottom.getImageMatrix().getValues(m);
        assertTrue(m[Matrix.MSCALE_X] > 1.1f);

        // The left finger rises while the right one falls, ending at (60, 120) and (260, 200), a
        // turn of about 22 degrees. That turn makes MSKEW_X nonzero.
        PhotoEditorFixtures.twoFingers(dp.binding.bottom, new float[]{60, 160}, new float[]{260, 160},
                new float[]{60, 140, 260, 180}, new float[]{60, 120, 260, 200});
        dp.binding.bottom.getImageMatrix().getValues(m);
        assertNotEquals(0, m[Matrix.MSKEW_X], 0.05);
    }

    @Test
    public void aPhotoLargerThanTheCanvasIsPinchedAboutItsCentre() throws Exception {
        DpActivity dp = open(640, 640);
        PhotoEditorFixtures.twoFingers(dp.binding.bottom, new float[]{60, 160}, new float[]{260, 160},
                new float[]{40, 160, 280, 160}, new float[]{20, 160, 300, 160});
        // (160, 160) is both the canvas centre and the gesture's midpoint. It must stay within 2
        // px of where it was, so the pinch scales about the centre and not about the corner.
        float[] centre = {160, 160};
        dp.binding.bottom.getImageMatrix().mapPoints(centre);
        assertEquals(160, centre[0], 2);
        assertEquals(160, centre[1], 2);
    }

    @Test
    public void lockedFrameIsUnlockedWithPointsThenWorn() throws Exception {
        DpActivity dp = open();
        // Frame 14 is free, while frames 15 and 35 are locked.
        assertEquals(View.GONE, frame(dp, 14).lockIcon.getVisibility());
        DpActivity.FramesAdapter.MyViewHolder fifteen = frame(dp, 15);
        assertEquals(View.VISIBLE, fifteen.lockIcon.getVisibility());
        assertEquals(View.VISIBLE, frame(dp, 35).lockIcon.getVisibility());

        frame(dp, 15).lockIcon.performClick();
        // Confirming the unlock spends 10 of the seeded 20 points, leaving 10.
        dialogClick(R.id.dialogButtonyes);
        assertEquals(10, points());
        // The unlock is stored as profile_15 in Profile_points and hides the lock icon.
        assertTrue(app.getSharedPreferences("Profile_points", 0).getBoolean("profile_15", false));
        assertEquals(View.GONE, frame(dp, 15).lockIcon.getVisibility());

        frame(dp, 15).frameButton.performClick();
        int ring = BitmapFactory.decodeResource(dp.getResources(), R.drawable.profile_15).getPixel(2, 2);
        // Once frame 15 is chosen, the canvas corner must eventually show profile_15's corner
        // colour.
        idleUntil(() -> near(ring, draw(dp.binding.rootRelative).getPixel(2, 2)));
    }

    @Test
    public void rewardedAdAddsTwentyPoints() throws Exception {
        DpActivity dp = open();
        dp.binding.gainPoints.performClick();
        dialogClick(R.id.dialogButtonyes);
        // Watching the rewarded ad adds 20 to the seeded 20, giving 40.
        assertEquals(40, points());
        assertEquals("Gain Points: 40", dp.binding.points.getText().toString());
        assertEquals("40", dp.binding.totalPoints.getText().toString());
        // The coins layout shows the new total, and result hides it with INVISIBLE.
        assertEquals(View.VISIBLE, dp.binding.coinsLayout.getVisibility());
        dp.binding.result.performClick();
        assertEquals(View.INVISIBLE, dp.binding.coinsLayout.getVisibility());
    }

    @Test
    public void filterTintsThePhotoAndOriginalRestoresIt() throws Exception {
        DpActivity dp = open();
        dp.binding.Photo.performClick();
        assertEquals(View.VISIBLE, dp.binding.effectsScroll.getVisibility());
        // Filter12 changes the photo's colours and Filter1 brings back the original pixel.
        dp.binding.Filter12.performClick();
        assertFalse(near(LEFT, pixel(dp.binding.bottom, 80, 160)));
        dp.binding.Filter1.performClick();
        assertTrue(near(LEFT, pixel(dp.binding.bottom, 80, 160)));
    }

    @Test
    public void flipMirrorsThePhotoOnly() throws Exception {
        DpActivity dp = open();
        // The frame's drawable is kept, so it can be checked for identity after the flip.
        Object frame = dp.binding.top.getDrawable();
        dp.binding.flipview.performClick();
        // After a flip the right colour appears on the left and the left on the right; a second
        // flip restores the original.
        assertTrue(near(RIGHT, pixel(dp.binding.bottom, 80, 160)));
        assertTrue(near(LEFT, pixel(dp.binding.bottom, 240, 160)));
        assertEquals(frame, dp.binding.top.getDrawable());
        dp.binding.flipview.performClick();
        assertTrue(near(LEFT, pixel(dp.binding.bottom, 80, 160)));
    }

    @Test
    public void stickersAreAddedUpToTen() throws Exception {
        DpActivity dp = open();
        dp.binding.sticker.performClick();
        assertEquals(View.VISIBLE, dp.binding.scrollViewStickers.getVisibility());
        idle();
        View first = dp.binding.scrollViewStickers.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.profileframe_button);
        // Eleven clicks on the same cell: the limit of ten plus one more.
        for (int i = 0; i < 11; i++) {
            first.performClick();
        }
        // The photo, the frame and ten stickers.
        assertEquals(12, dp.binding.rootRelative.getChildCount());
        // The last child, at index 11, is a sticker.
        assertTrue(dp.binding.rootRelative.getChildAt(11) instanceof StickerView);
    }

    @Test
    public void saveWritesToPicturesThenOpensShare() throws Exception {
        // Taken before the save and read after it for the written file.
        List<File> saved = PhotoEditorFixtures.pictures();
        DpActivity dp = open();
        dp.binding.shareimagebutton.performClick();
        idleUntil(() -> shadowOf(dp).peekNextStartedActivity() != null);
        Intent share = shadowOf(dp).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals("profile", share.getStringExtra("category"));
        // The share screen gets a content Uri.
        assertEquals("content", Uri.parse(share.getStringExtra("imageToShare-uri")).getScheme());

        File png = saved.get(0);
        assertTrue(png.getPath().endsWith(".png"));
        assertTrue(png.getParent().endsWith("Pictures/HoliPhotoFrames"));
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(png));
        // The saved image is 320 px wide. It keeps the photo's left colour at (100, 160) and the
        // frame at its corner.
        assertEquals(320, image.getWidth());
        assertTrue(near(LEFT, image.getPixel(100, 160)));
        assertTrue(near(BitmapFactory.decodeResource(dp.getResources(), R.drawable.profile_1).getPixel(2, 2), image.getPixel(2, 2)));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        DpActivity dp = open();
        dp.onBackPressed();
        assertEquals(View.VISIBLE, dp.binding.exitLayout.getVisibility());
        dp.binding.no.performClick();
        assertEquals(View.INVISIBLE, dp.binding.exitLayout.getVisibility());
        assertFalse(dp.isFinishing());
        // The second back press brings the prompt back, and yes finishes the activity.
        dp.onBackPressed();
        dp.binding.yes.performClick();
        assertTrue(dp.isFinishing());
    }

    @Test
    public void pointsAreSeededOnceAndAnEmptyBalanceOffersTheAd() throws Exception {
        // The first open seeds the balance. Setting it to 0 and reopening shows 0, so seeding
        // happens only once.
        open();
        app.getSharedPreferences("MyprefProfile", 0).edit().putInt("points_dp", 0).commit();
        DpActivity again = open();
        assertEquals("Gain Points: 0", again.binding.points.getText().toString());
        frame(again, 16).lockIcon.performClick();
        // With an empty balance, the locked frame's dialog offers "Watch" instead of an unlock.
        assertEquals("Watch", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonyes)).getText().toString());
        dialogClick(R.id.dialogButtonyes);
        // Watching the ad adds 20 points, but frame 16 stays locked.
        assertEquals(20, points());
        assertFalse(app.getSharedPreferences("Profile_points", 0).getBoolean("profile_16", false));
        // The other editors keep their own balances.
        assertEquals(-1, app.getSharedPreferences("MyprefPortrait", 0).getInt("points_portrait", -1));

        // With all 21 lockable frames unlocked the points controls are not shown.
        app.getSharedPreferences("MyprefProfile", 0).edit().putInt("unlocked_dp", 21).commit();
        // With unlocked_dp at 21, both points controls are INVISIBLE.
        DpActivity done = open();
        assertEquals(View.INVISIBLE, done.binding.relRewardPoints.getVisibility());
        assertEquals(View.INVISIBLE, done.binding.relAddPoints.getVisibility());
    }

    @Test
    public void withoutItsPhotoTheEditorCloses() {
        // The editor must close when it is opened without its photo.
        PhotoEditorFixtures.closesWithoutItsPhoto(DpActivity.class, "profile");
    }

    @Test
    public void aSaveThatFailsSaysSoAndOneBelowQKeepsEarlierPictures() throws Exception {
        DpActivity dp = open();
        PhotoEditorFixtures.saveIsRefused(dp, dp.binding.shareimagebutton);
        // After the failed save the share button is clickable again.
        assertTrue(dp.binding.shareimagebutton.isClickable());

        Bitmap shot = dp.getScreenShot();
        // The file saved along the pre-Q path matches the screenshot pixel for pixel.
        File saved = PhotoEditorFixtures.saveBelowQ(".png", () -> dp.saveBitmap(shot));
        assertTrue(shot.sameAs(BitmapFactory.decodeFile(saved.getPath())));
    }
}
