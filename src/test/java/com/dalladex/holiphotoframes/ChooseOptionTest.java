/*
 * Drives ChooseOption, the screen between the home buttons and the editors, under Robolectric.
 * Home buttons hand it a category, gallery and camera results load a photo into the crop panel,
 * and done saves the crop and opens the editor chosen for that category. Gallery and camera are
 * simulated by capturing the started intent and feeding a result back through receiveResult; photo
 * writes solid red PNG temp files for this. Other tests cover the orientation timer's lifetime,
 * crop ratios, the tiny-image toast, back handling and the greetings row.
 */
package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.consent;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.idleUntil;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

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
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChooseOptionTest {

    @Before
    public void setUp() {
        // No test here needs ads, so consent starts off.
        consent(false);
    }

    private ChooseOption open(String category) {
        // setup runs create, start and resume, so the returned screen is already in front.
        return Robolectric.buildActivity(ChooseOption.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseOption.class).putExtra("category", category))
                .setup().get();
    }

    /**
     * Writes a solid red PNG of the given size to a temp file, so width and height alone decide
     * how the crop treats it.
     */
    private static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("photo", ".png");
        save(bitmap, file);
        return file;
    }

    /** Picks a photo from the gallery as the gallery app would hand it back. */
    private ChooseOption pickFromGallery(String category, File file) throws Exception {
        ChooseOption activity = open(category);
        activity.binding.gallery.performClick();
        // Robolectric records a start for result in both its for-result queue and its plain queue.
        // Both entries are read here, so later reads see only starts made after this one.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        // Returns a file Uri as the intent's data, the form a gallery result takes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    @Test
    public void homeButtonsOpenChooseOptionWithTheirCategory() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] buttons = {home.binding.frames, home.binding.backgrounds, home.binding.greetings,
                home.binding.profile, home.binding.portrait};
        String[] categories = {"frames", "backgrounds", "greetings", "profile", "portrait"};
        // Buttons and categories are matched by index, so frames must carry "frames", and so on.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ChooseOption.class.getName(), started.getComponent().getClassName());
            assertEquals(categories[i], started.getStringExtra("category"));
        }
    }

    @Test
    public void galleryPhotoIsCroppedAndDoneOpensTheCategorysEditor() throws Exception {
        // The two arrays pair up by index: frames goes to EditActivity, profile to DpActivity,
        // portrait to PortraitActivity and backgrounds to AutoBg.
        String[] categories = {"frames", "profile", "portrait", "backgrounds"};
        Class<?>[] editors = {EditActivity.class, DpActivity.class, PortraitActivity.class, AutoBg.class};
        File file = photo(200, 100);
        for (int i = 0; i < categories.length; i++) {
            ChooseOption activity = pickFromGallery(categories[i], file);
            idleUntil(() -> activity.binding.CropActivity.getVisibility() == View.VISIBLE);
            activity.binding.done.performClick();
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            assertEquals(categories[i], editor.getStringExtra("category"));
            // image_Uri carries a directory path rather than a Uri. The cropped image is
            // temp_img.png inside it, in a folder whose name ends with HoliPhotoFrames.
            File saved = new File(editor.getStringExtra("image_Uri"), "temp_img.png");
            assertTrue(saved.getParentFile().getName().endsWith("HoliPhotoFrames"));
            assertTrue(saved.isFile());
        }
    }

    @Test
    public void cameraPhotoOpensTheCrop() throws Exception {
        // Registers a fake camera activity for ACTION_IMAGE_CAPTURE, so the capture intent
        // resolves to an app in the test's package manager.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);

        ChooseOption activity = open("frames");
        activity.binding.camera.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Discards the plain-queue copy of the same start.
        shadowOf(activity).getNextStartedActivity();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera must be asked to write through the app's FileProvider authority.
        assertEquals("com.dalladex.holiphotoframes.fileprovider", output.getAuthority());
        // The camera app writes its photo where the FileProvider Uri points.
        Bitmap shot = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data is null because the camera writes to EXTRA_OUTPUT instead, so ChooseOption has
        // to read the photo from there.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.binding.CropActivity.getVisibility());
        assertNotNull(activity.bitmap);
    }

    private static long timerThreads() {
        // Counts java.util.Timer threads by their default name prefix "Timer-", across the whole
        // JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void theOrientationTimerRunsOnlyWhileTheScreenIsInFront() throws Exception {
        long before = timerThreads();
        ActivityController<ChooseOption> screen = Robolectric.buildActivity(ChooseOption.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseOption.class).putExtra("category", "frames")).setup();
        // Setting the screen up starts exactly one timer thread.
        assertEquals(before + 1, timerThreads());
        // Runs a pause, resume and pause cycle before destroy. Timer threads end on their own
        // schedule, so the test waits until the count is back to at most its starting value.
        screen.pause().resume().pause().stop().destroy();
        idleUntil(() -> timerThreads() <= before);
    }

    @Test
    public void cropFollowsFreeSquareAndRotate() throws Exception {
        ChooseOption activity = pickFromGallery("frames", photo(200, 100));
        idleUntil(() -> activity.binding.CropActivity.getVisibility() == View.VISIBLE);
        // The header's labels keep to one line on the 320 px wide screen.
        assertEquals(1, activity.binding.square.getLineCount());
        assertEquals(1, activity.binding.rotate.getLineCount());
        Bitmap free = activity.binding.CropImageView.getCroppedImage();
        // A free crop keeps the photo's 200 by 100 shape, a ratio of 2 within 0.05.
        assertEquals(2.0, free.getWidth() / (double) free.getHeight(), 0.05);

        activity.binding.rotate.performClick();
        Bitmap turned = activity.binding.CropImageView.getCroppedImage();
        // Rotate turns the crop to 100 by 200, a ratio of 0.5.
        assertEquals(0.5, turned.getWidth() / (double) turned.getHeight(), 0.05);

        activity.binding.square.performClick();
        Bitmap square = activity.binding.CropImageView.getCroppedImage();
        // Square forces equal sides, whatever the earlier rotation was.
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void tinyImageGetsTheToastAndNoCrop() throws Exception {
        // A 1 by 200 image is refused with a toast.
        ChooseOption activity = pickFromGallery("frames", photo(1, 200));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        // The crop panel stays INVISIBLE, as it was before the pick.
        assertEquals(View.INVISIBLE, activity.binding.CropActivity.getVisibility());
    }

    @Test
    public void backClosesTheCropFirst() throws Exception {
        ChooseOption activity = pickFromGallery("frames", photo(200, 100));
        idleUntil(() -> activity.binding.CropActivity.getVisibility() == View.VISIBLE);
        // The first back press only hides the crop; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.binding.CropActivity.getVisibility());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void greetingsRowOpensTheGridWithItsKind() {
        ChooseOption activity = open("greetings");
        // The greetings category shows buttonLayout1 with three buttons.
        assertEquals(View.VISIBLE, activity.binding.buttonLayout1.getVisibility());
        View[] buttons = {activity.binding.greeting, activity.binding.gifGreeting, activity.binding.holiwishes};
        String[] kinds = {"greetings", "gif", "holistatus"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent grid = shadowOf(activity).getNextStartedActivity();
            assertEquals(GreetingsGridActivity.class.getName(), grid.getComponent().getClassName());
            // Each button passes its kind in the "cat" extra: greetings, gif or holistatus.
            assertEquals(kinds[i], grid.getStringExtra("cat"));
        }
        // Exactly three starts happened, one per click.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
