/*
 * Exercises the portrait frame editor: photo under the frame, gestures, point-locked frames,
 * rewarded points, stickers, flip, saving and the exit prompt. Each test goes through open(),
 * which writes a 200×300 photo with a LEFT half and a RIGHT half and starts the activity for the
 * "portrait" category. open() then waits until the application's frame image is set. The @Before
 * method first resets the shared statics with consent given. Frame checks compare the canvas's
 * top-left pixel with the same pixel of a frame drawable, with near()'s tolerance; photo checks
 * sample each half. Point balances and unlocked frames are read straight from shared preferences.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PortraitActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void consentGiven() {
        // Also clears the preloaded interstitial, frame image, category and Glide, so each test
        // starts from the same statics.
        PhotoEditorFixtures.consent(true);
    }

    /** Opened as ChooseOption opens it for the "portrait" category. */
    private PortraitActivity open() throws Exception {
        Intent intent = new Intent(app, PortraitActivity.class)
                .putExtra("image_Uri", PhotoEditorFixtures.photo(200, 300, LEFT, RIGHT)).putExtra("category", "portrait");
        PortraitActivity portrait = Robolectric.buildActivity(PortraitActivity.class, intent).setup().get();
        // The frame image is set asynchronously; waiting for it means the canvas is complete
        // before any pixel is read.
        idleUntil(() -> MyApplicationClass.frameImg != null);
        return portrait;
    }

    /**
     * Reads the view's bitmap in bitmap coordinates, not screen ones; the view must hold a
     * BitmapDrawable or the cast fails.
     */
    private static int pixel(ImageView view, int x, int y) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    private int ring(int drawable) {
        // Samples a frame resource at (2, 2), the point the tests sample on the canvas, so a match
        // shows which frame is on top.
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(2, 2);
    }

    /**
     * Frames are numbered from 1. Scrolling and idling make the tray bind and lay out that
     * position, since otherwise the holder lookup returns null.
     */
    private static PortraitActivity.FramesAdapter.MyViewHolder frame(PortraitActivity portrait, int number) {
        RecyclerView tray = portrait.binding.scrollViewImagesPortrait;
        tray.scrollToPosition(number - 1);
        idle();
        return (PortraitActivity.FramesAdapter.MyViewHolder) tray.findViewHolderForAdapterPosition(number - 1);
    }

    private int points() {
        // -1 when the key is absent, which tells an unset balance from a stored 0.
        return app.getSharedPreferences("MyprefPortrait", 0).getInt("points_portrait", -1);
    }

    @Test
    public void photoSitsUnderTheFirstHoliFrame() throws Exception {
        PortraitActivity portrait = open();
        Bitmap canvas = draw(portrait.binding.rootRelative);
        // The frame's corner shows on top. The photo's halves show at x = 60 and x = 180, either
        // side of its 100 px middle, and a fresh balance reads 20.
        assertTrue(near(ring(R.drawable.holi_1), canvas.getPixel(2, 2)));
        assertTrue(near(LEFT, canvas.getPixel(60, 180)));
        assertTrue(near(RIGHT, canvas.getPixel(180, 180)));
        assertEquals("Gain Points: 20", portrait.binding.points.getText().toString());
    }

    @Test
    @Config(qualifiers = "w160dp-h235dp-xhdpi")
    public void pointsReadBesideGetPointsOnANarrowScreen() throws Exception {
        PortraitActivity portrait = open();
        assertTrue(portrait.binding.relRewardPoints.getRight() <= portrait.binding.relAddPoints.getLeft());
        assertTrue(portrait.binding.points.getLayout().getHeight() <= portrait.binding.points.getHeight());
    }

    @Test
    public void preloadedInterstitialOverlayGoesAwayWhenTheAdRuns() throws Exception {
        MyApplicationClass.interstitialAd_admob = new InterstitialAd();
        PortraitActivity portrait = open();
        // A preloaded interstitial brings up the overlay, and two seconds of looper time take it
        // down again.
        assertEquals(View.VISIBLE, portrait.binding.relLottieAd.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, portrait.binding.relLottieAd.getVisibility());
    }

    @Test
    public void dragPinchAndRotateMoveThePhoto() throws Exception {
        PortraitActivity portrait = open();
        float[] m = new float[9];
        // A drag of (-20, 15) must become the same translation within half a pixel, so the photo
        // follows the finger one to one.
        PhotoEditorFixtures.drag(portrait.binding.bottom, 100, 100, -20, 15);
        portrait.binding.bottom.getImageMatrix().getValues(m);
        assertEquals(-20, m[Matrix.MTRANS_X], 0.5);
        assertEquals(15, m[Matrix.MTRANS_Y], 0.5);
        // The frame tray hides while a finger moves and comes back when it lifts.
        assertEquals(View.VISIBLE, portrait.binding.scrollViewImagesPortrait.getVisibility());

        // Two fingers spread from 200 px apart to 300 along one line; only a scale above 1.1 is
        // required.
        PhotoEditorFixtures.twoFingers(portrait.binding.bottom, new float[]{60, 160}, new float[]{260, 160},
                new float[]{50, 160, 270, 160}, new float[]{30, 160, 290, 160}, new float[]{10, 160, 310, 160});
        portrait.binding.bottom.getImageMatrix().getValues(m);
        assertTrue(m[Matrix.MSCALE_X] > 1.1f);

        // The finger pair tilts from level to a 200 by 40 offset, about 11 degrees; a nonzero skew
        // term shows the matrix now rotates.
        PhotoEditorFixtures.twoFingers(portrait.binding.bottom, new float[]{60, 160}, new float[]{260, 160},
                new float[]{60, 140, 260, 180}, new float[]{60, 120, 260, 200});
        portrait.binding.bottom.getImageMatrix().getValues(m);
        assertNotEquals(0, m[Matrix.MSKEW_X], 0.05);
    }

    @Test
    public void lockedFrameIsUnlockedWithPointsThenWorn() throws Exception {
        PortraitActivity portrait = open();
        // Frame 16 is free while 17 and 38 show locks.
        assertEquals(View.GONE, frame(portrait, 16).lockIcon.getVisibility());
        assertEquals(View.VISIBLE, frame(portrait, 38).lockIcon.getVisibility());
        assertEquals(View.VISIBLE, frame(portrait, 17).lockIcon.getVisibility());

        // Unlocking 17 with points takes 10 of the starting 20 and records portrait_17 in its own
        // preferences file.
        frame(portrait, 17).lockIcon.performClick();
        dialogClick(R.id.dialogButtonyes);
        assertEquals(10, points());
        assertTrue(app.getSharedPreferences("Portrait_points", 0).getBoolean("portrait_17", false));
        assertEquals(View.GONE, frame(portrait, 17).lockIcon.getVisibility());

        frame(portrait, 17).frameButton.performClick();
        // Selecting the unlocked frame redraws asynchronously, so this waits for the corner to
        // match holi_17.
        idleUntil(() -> near(ring(R.drawable.holi_17), draw(portrait.binding.rootRelative).getPixel(2, 2)));
    }

    @Test
    public void rewardedAdAddsPointsAndTheResultDialogClosesThePopup() throws Exception {
        PortraitActivity portrait = open();
        // Gaining points through the rewarded ad adds 20, taking 20 to 40, and shows the coins
        // layout.
        portrait.binding.gainPoints.performClick();
        idle();
        assertEquals(40, points());
        assertEquals("40", portrait.binding.totalPoints.getText().toString());
        assertEquals(View.VISIBLE, portrait.binding.coinsLayout.getVisibility());

        // The result dialog's button both dismisses it and hides the coins layout.
        portrait.binding.result.performClick();
        dialogClick(R.id.txt_res);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, portrait.binding.coinsLayout.getVisibility());
    }

    @Test
    public void stickerIsPlacedOnTheCanvas() throws Exception {
        PortraitActivity portrait = open();
        portrait.binding.sticker.performClick();
        assertEquals(View.VISIBLE, portrait.binding.scrollViewStickers.getVisibility());
        idle();
        // Picking the fifth sticker adds a StickerView as a third child of the canvas.
        portrait.binding.scrollViewStickers.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.profileframe_button).performClick();
        assertEquals(3, portrait.binding.rootRelative.getChildCount());
        assertTrue(portrait.binding.rootRelative.getChildAt(2) instanceof StickerView);
    }

    @Test
    public void flipMirrorsThePhotoAndKeepsTheFrame() throws Exception {
        PortraitActivity portrait = open();
        // Kept to prove that flipping leaves the frame's drawable object as it was.
        Object frame = portrait.binding.top.getDrawable();
        portrait.binding.flipview.performClick();
        // After the flip the left sample, x = 60, shows the photo's right colour.
        assertTrue(near(RIGHT, pixel(portrait.binding.bottom, 60, 180)));
        assertSame(frame, portrait.binding.top.getDrawable());
        assertTrue(near(ring(R.drawable.holi_1), draw(portrait.binding.rootRelative).getPixel(2, 2)));
    }

    @Test
    public void saveWritesToPicturesThenGoesHome() throws Exception {
        // Installs the in-memory media provider before the save, so inserted pictures become files
        // listed here.
        List<File> saved = PhotoEditorFixtures.pictures();
        PortraitActivity portrait = open();
        portrait.binding.shareimagebutton.performClick();
        // Saving ends by opening the home screen on its "saved" fragment, carrying the picture's
        // content Uri.
        idleUntil(() -> shadowOf(portrait).peekNextStartedActivity() != null);
        Intent home = shadowOf(portrait).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("saved", home.getStringExtra("fragment"));
        assertEquals("content", ((android.net.Uri) home.getParcelableExtra("saved_image")).getScheme());

        // The first insert lands under Pictures/HoliPhotoFrames and decodes to the same frame
        // corner and left photo colour.
        File png = saved.get(0);
        assertTrue(png.getParent().endsWith("Pictures/HoliPhotoFrames"));
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(png));
        assertTrue(near(ring(R.drawable.holi_1), image.getPixel(2, 2)));
        assertTrue(near(LEFT, image.getPixel(60, 180)));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PortraitActivity portrait = open();
        portrait.onBackPressed();
        assertEquals(View.VISIBLE, portrait.binding.exitLayout.getVisibility());
        portrait.binding.no.performClick();
        assertEquals(View.INVISIBLE, portrait.binding.exitLayout.getVisibility());
        portrait.onBackPressed();
        portrait.binding.yes.performClick();
        // Idling lets the finish requested by "yes" take effect before the check.
        idle();
        assertTrue(portrait.isFinishing());
    }

    @Test
    public void emptyBalanceOffersOneAdWorthTwentyPoints() throws Exception {
        open();
        // A stored balance of 0 is read by the reopened screen.
        app.getSharedPreferences("MyprefPortrait", 0).edit().putInt("points_portrait", 0).commit();
        PortraitActivity again = open();
        assertEquals("Gain Points: 0", again.binding.points.getText().toString());
        // With no points, a locked frame offers a "Watch" button. Watching grants 20 points but
        // does not unlock the frame.
        frame(again, 20).lockIcon.performClick();
        assertEquals("Watch", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonyes)).getText().toString());
        dialogClick(R.id.dialogButtonyes);
        assertEquals(20, points());
        assertFalse(app.getSharedPreferences("Portrait_points", 0).getBoolean("portrait_20", false));
        // The profile editor keeps its own balance.
        assertEquals(-1, app.getSharedPreferences("MyprefProfile", 0).getInt("points_dp", -1));

        // With all 22 lockable frames unlocked the points controls stay hidden, even after a drag.
        app.getSharedPreferences("MyprefPortrait", 0).edit().putInt("unlocked_portrait", 22).commit();
        // Reopened with the unlocked count at 22, the screen hides the reward points, and a drag
        // does not bring back the add-points box.
        PortraitActivity done = open();
        assertEquals(View.INVISIBLE, done.binding.relRewardPoints.getVisibility());
        PhotoEditorFixtures.drag(done.binding.bottom, 100, 100, 5, 5);
        assertEquals(View.INVISIBLE, done.binding.relAddPoints.getVisibility());
    }

    @Test
    public void withoutAPreloadedInterstitialTheLoadedOneIsShared() throws Exception {
        PortraitActivity portrait = open();
        // Without a preloaded ad, the interstitial this screen loads is stored in the
        // application's shared field.
        assertNotNull(portrait.interstitialAd);
        assertSame(portrait.interstitialAd, MyApplicationClass.interstitialAd_admob);
    }

    @Test
    public void withoutItsPhotoTheEditorCloses() {
        PhotoEditorFixtures.closesWithoutItsPhoto(PortraitActivity.class, "portrait");
    }

    @Test
    public void aSaveThatFailsSaysSoAndOneBelowQKeepsEarlierPictures() throws Exception {
        PortraitActivity portrait = open();
        // A refused insert must dismiss the progress dialog, show the failure toast and start
        // nothing.
        PhotoEditorFixtures.saveIsRefused(portrait, portrait.binding.shareimagebutton);

        Bitmap shot = portrait.getScreenShot();
        // saveBelowQ fills slots 0 to 999 first; the new file must still decode to exactly the
        // screenshot.
        File saved = PhotoEditorFixtures.saveBelowQ(".png", () -> portrait.saveBitmap(shot));
        assertTrue(shot.sameAs(BitmapFactory.decodeFile(saved.getPath())));
    }
}
