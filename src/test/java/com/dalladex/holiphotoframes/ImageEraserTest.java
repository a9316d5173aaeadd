/*
 * Drives the background-eraser screen with synthetic touches and reads its cut-out bitmap back,
 * pixel by pixel. The setup paints a photo in known colours and saves it, with a cut-out of its
 * top half, in the folder the screen reads. It then opens the activity with that folder. Each test
 * picks a tool through a binding button and strokes the cut-out. It then checks pixels with at(),
 * or the drawn view for zoom. The helper stroke() maps cut-out points to view touches using the
 * same fit and brush offset.
 */
package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.consent;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.draw;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.idleUntil;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.photo;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.save;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageEraserTest {

    /**
     * A and B differ only in green, by 40, so the auto eraser can tell them apart with a narrow
     * threshold. BLUE fills the bottom half, which the cut-out leaves transparent.
     */
    static final int A = Color.rgb(200, 0, 0), B = Color.rgb(200, 40, 0), BLUE = Color.rgb(0, 0, 200);

    ImageEraser eraser;
    /**
     * Size of both photo and cut-out, taken from the display so the picture fills the editing area
     * and stroke()'s scale stays near 1.
     */
    int w, h;
    /**
     * The brush sits this far above the finger, 50 dp in pixels, so touches are sent this much
     * lower to land the brush on the intended point.
     */
    float offset;

    /**
     * Opens the eraser as AutoBg does, with the photo and the cut-out saved in its folder. The
     * photo fills the editing area: top half A on the left and B on the right, bottom half blue;
     * the cut-out is its top half.
     */
    @Before
    public void open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resets the shared statics and turns ads off, so the screen opens without a native ad
        // unless a test asks for one.
        consent(false);
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        w = m.widthPixels;
        // The screen height less 120 dp, the editing area the javadoc describes.
        h = (int) (m.heightPixels - 120 * m.density);
        offset = 50 * m.density;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        canvas.drawColor(BLUE);
        paint.setColor(A);
        canvas.drawRect(0, 0, w / 2f, h / 2f, paint);
        paint.setColor(B);
        canvas.drawRect(w / 2f, 0, w, h / 2f, paint);
        Bitmap cut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Only the top h/2 rows are copied into a transparent full-size bitmap, so below the
        // middle the photo is blue but the cut-out is empty; the repair checks rest on that
        // difference.
        new Canvas(cut).drawBitmap(Bitmap.createBitmap(photo, 0, 0, w, h / 2), 0, 0, null);
        // photo() writes temp_img.png into the app folder and returns its path; the cut-out goes
        // beside it as temp_img_erase.png.
        String dir = photo(photo);
        save(cut, new File(dir, "temp_img_erase.png"));
        Intent intent = new Intent(app, ImageEraser.class).putExtra("image_Uri", dir).putExtra("crop_image", dir);
        // setup() takes the activity to resumed; idling the main looper then runs the posted
        // loading and layout before any touch is sent.
        eraser = Robolectric.buildActivity(ImageEraser.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger stroke whose brush runs from cut-out point (x1, y1) to (x2, y2). */
    void stroke(float x1, float y1, float x2, float y2) {
        View v = eraser.editorView;
        // The view shows the w×h image scaled by s and centred: for example, a 1080×1500 view with
        // w = 1080 and h = 1400 gives s = min(1, 1.07) = 1, dx = 0 and dy = 50 + offset.
        float s = Math.min((float) v.getWidth() / w, (float) v.getHeight() / h);
        float dx = (v.getWidth() - w * s) / 2, dy = (v.getHeight() - h * s) / 2 + offset;
        touch(v, MotionEvent.ACTION_DOWN, dx + x1 * s, dy + y1 * s);
        // For a dot, where both ends are equal, every event lands on the same point.
        touch(v, MotionEvent.ACTION_MOVE, dx + (x1 + x2) / 2 * s, dy + (y1 + y2) / 2 * s);
        touch(v, MotionEvent.ACTION_MOVE, dx + x2 * s, dy + y2 * s);
        touch(v, MotionEvent.ACTION_MOVE, dx + x2 * s, dy + y2 * s);
        touch(v, MotionEvent.ACTION_UP, dx + x2 * s, dy + y2 * s);
    }

    /**
     * Reads the cut-out itself in its own coordinates, so zoom or panning of the view does not
     * affect it; fractional coordinates are truncated.
     */
    int at(float x, float y) {
        return eraser.editorView.getBitmap().getPixel((int) x, (int) y);
    }

    @Test
    public void eachToolChangesTheCutOutAsNamed() {
        ImageEraser e = eraser;
        float y = h / 4f;
        e.binding.eraser.performClick();
        View v = e.editorView;
        // Raw view coordinates, relying on the picture filling the view so that x matches the
        // cut-out and only the brush offset shifts y.
        touch(v, MotionEvent.ACTION_DOWN, w / 4f, y + offset);
        // The sliders step aside while the brush is down.
        assertEquals(View.INVISIBLE, e.binding.brushOffsetLayout.getVisibility());
        touch(v, MotionEvent.ACTION_UP, w / 4f, y + offset);
        assertEquals(View.VISIBLE, e.binding.brushOffsetLayout.getVisibility());
        assertEquals(View.VISIBLE, e.binding.smoothnessLayout.getVisibility());
        // A bare tap is enough to clear the pixel under the brush centre.
        assertEquals(Color.TRANSPARENT, at(w / 4f, y));

        e.binding.repair.performClick();
        // Repair in the bottom half, where the cut-out is empty, brings back the photo's blue.
        stroke(w / 4f, h * 0.75f, w / 4f + 5, h * 0.75f);
        assertEquals(BLUE, at(w / 4f, h * 0.75f));

        e.binding.autoEraser.performClick();
        assertEquals(View.VISIBLE, e.binding.thresholdLayout.getVisibility());
        // With the default threshold, a dot 3 px left of the A/B boundary also clears B 3 px right
        // of it.
        stroke(w / 2f - 3, y, w / 2f - 3, y);
        assertEquals(Color.TRANSPARENT, at(w / 2f - 3, y));
        assertEquals(Color.TRANSPARENT, at(w / 2f + 3, y));

        // Zoom moves the picture and leaves the cut-out as it is.
        e.binding.zoom.performClick();
        Bitmap before = e.editorView.getBitmap();
        // Before panning, the drawn view shows B at w/2 + 20 near the top.
        assertEquals(B, draw(v).getPixel(w / 2 + 20, 40));
        // A one-finger drag of 30 px right and 20 down shifts the picture, so that screen point
        // now shows content from left of the middle, which is A.
        touch(v, MotionEvent.ACTION_DOWN, 100, 100);
        touch(v, MotionEvent.ACTION_MOVE, 110, 100);
        touch(v, MotionEvent.ACTION_MOVE, 130, 120);
        touch(v, MotionEvent.ACTION_UP, 130, 120);
        assertTrue(before.sameAs(e.editorView.getBitmap()));
        assertEquals(A, draw(v).getPixel(w / 2 + 20, 40));
    }

    @Test
    public void eraserClearsUnderTheBrushAndRepairBringsBackThePhoto() {
        eraser.binding.eraser.performClick();
        // The stroke runs through A at mid-height of the cut-out; the pixel 40 px below it and the
        // one 50 px past its end stay A, which bounds the default brush size.
        stroke(40, h / 4f, 80, h / 4f);
        assertEquals(Color.TRANSPARENT, at(60, h / 4f));
        assertEquals(A, at(60, h / 4f + 40));
        assertEquals(A, at(130, h / 4f));

        // Repair paints the photo back, also where the first cut-out had nothing.
        eraser.binding.repair.performClick();
        // Repair runs down from the erased spot to 30 px below the middle; 20 px below the middle
        // turns blue, while 60 px below, beyond the stroke's end, stays empty.
        stroke(60, h / 4f, 60, h / 2f + 30);
        assertEquals(A, at(60, h / 4f));
        assertEquals(BLUE, at(60, h / 2f + 20));
        assertEquals(Color.TRANSPARENT, at(60, h / 2f + 60));
    }

    @Test
    public void autoEraserClearsOnlyColoursWithinTheThreshold() {
        eraser.binding.autoEraser.performClick();
        // Threshold 10 of 50 allows a difference of 25 in each channel; B is 40 from A.
        eraser.binding.seekThreshold.setProgress(10);
        stroke(w / 2f - 3, h / 4f, w / 2f - 3, h / 4f);
        assertEquals(Color.TRANSPARENT, at(w / 2f - 3, h / 4f));
        assertEquals(B, at(w / 2f + 3, h / 4f));
        // Outside the brush nothing is cleared, whatever its colour.
        assertEquals(A, at(w / 2f - 40, h / 4f));
    }

    @Test
    public void undoAndRedoStepThroughTheStrokes() {
        // The cut-out as opened, the target once every stroke is undone.
        Bitmap first = eraser.editorView.getBitmap();
        eraser.binding.eraser.performClick();
        stroke(40, 40, 60, 40);
        stroke(40, 120, 60, 120);
        // The first undo takes back only the second stroke.
        eraser.binding.undo.performClick();
        assertEquals(Color.TRANSPARENT, at(50, 40));
        assertEquals(A, at(50, 120));
        eraser.binding.undo.performClick();
        assertTrue(first.sameAs(eraser.editorView.getBitmap()));
        // Undo with nothing left to undo leaves the cut-out unchanged.
        eraser.binding.undo.performClick();
        assertTrue(first.sameAs(eraser.editorView.getBitmap()));

        // Redo reapplies only the first stroke.
        eraser.binding.redo.performClick();
        assertEquals(Color.TRANSPARENT, at(50, 40));
        assertEquals(A, at(50, 120));
        // A new stroke drops what was undone.
        stroke(150, 40, 150, 40);
        // After a new stroke, redo has nothing to reapply, so the second stroke stays undone.
        eraser.binding.redo.performClick();
        assertEquals(A, at(50, 120));
        assertEquals(Color.TRANSPARENT, at(150, 40));
    }

    @Test
    public void slidersSetOffsetBrushSizeAndSmoothness() {
        eraser.binding.eraser.performClick();
        // With no offset the brush is right under the finger, not 50 px above it.
        eraser.binding.seekOffset.setProgress(0);
        // Keeps stroke()'s touch mapping in step with the slider.
        offset = 0;
        stroke(150, 100, 150, 100);
        assertEquals(Color.TRANSPARENT, at(150, 100));

        // At size 0 a dot at (40, 40) leaves the pixel 12 px below untouched; at size 100 the
        // pixel 30 px below is mostly cleared.
        eraser.binding.seekBrush.setProgress(0);
        stroke(40, 40, 40, 40);
        assertEquals(A, at(40, 52));
        eraser.binding.seekBrush.setProgress(100);
        stroke(40, 120, 40, 120);
        assertTrue(Color.alpha(at(40, 150)) < 40);

        // A smoother brush leaves a softer edge: 45 px from the centre of a 108 px brush.
        eraser.binding.seekSmoothness.setProgress(0);
        stroke(100, 120, 100, 120);
        eraser.binding.seekSmoothness.setProgress(40);
        stroke(210, 120, 210, 120);
        // At smoothness 0 the full-size brush still clears completely 45 px out; at 40 the same
        // spot keeps some alpha.
        assertEquals(0, Color.alpha(at(100 + 45, 120)));
        assertTrue(Color.alpha(at(210 + 45, 120)) > 0);
    }

    @Test
    public void backgroundToggleSwapsTheChequerAndIcon() {
        // Samples the chequer's top-left pixel and the toggle icon's centre three times: as
        // opened, after one click and after two.
        int[] chequer = new int[3], icon = new int[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) eraser.binding.bgColor.performClick();
            chequer[i] = ((BitmapDrawable) eraser.binding.mainLayout.getBackground()).getBitmap().getPixel(0, 0);
            Bitmap b = ((BitmapDrawable) eraser.binding.bgColor.getDrawable()).getBitmap();
            icon[i] = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        // transparent_1 with trans_icon2, then transparent_2 with trans_icon1, then back.
        int grey = Color.rgb(200, 200, 200), dark = Color.rgb(96, 96, 96);
        assertArrayEquals(new int[]{grey, Color.WHITE, grey}, chequer);
        assertArrayEquals(new int[]{dark, Color.rgb(195, 195, 195), dark}, icon);
    }

    @Test
    public void adButtonShowsOnlyOnceANativeAdCame() throws Exception {
        assertFalse(eraser.binding.ad.isShown());
        assertFalse(eraser.binding.adText.isShown());
        consent(true);
        // The same intent, reopened after consent(true), so this screen may load a native ad.
        ImageEraser withAds = Robolectric.buildActivity(ImageEraser.class, eraser.getIntent()).setup().get();
        // The ad arrives asynchronously; this waits up to 10 seconds of looper and wall time.
        idleUntil(() -> withAds.binding.ad.isShown());
        assertTrue(withAds.binding.adText.isShown());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back shows the exit prompt instead of finishing. "No" hides it and keeps the screen,
        // while "yes" finishes.
        eraser.onBackPressed();
        assertEquals(View.VISIBLE, eraser.binding.exitLayout.getVisibility());
        eraser.binding.no.performClick();
        assertEquals(View.INVISIBLE, eraser.binding.exitLayout.getVisibility());
        assertFalse(eraser.isFinishing());
        eraser.onBackPressed();
        eraser.binding.yes.performClick();
        assertTrue(eraser.isFinishing());
    }
}
