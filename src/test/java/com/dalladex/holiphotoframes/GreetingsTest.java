/*
 * Exercises the greetings screens. GreetingsGridActivity shows images, GIFs or wish lists
 * depending on its "cat" extra, and tapping a cell or button starts GreetingsActivity, whose share
 * saves the picture and starts ShareImage. Tests move from one screen to the next by taking the
 * Intent the previous activity started and building the target from it with open(). A share is
 * checked through the only file in Pictures/HoliPhotoFrames and through the "imageToShare-uri"
 * extra, which must be the first MediaStore insert. Wishes are checked for copy, share and
 * WhatsApp sends, and the refused-save cases and the back prompt are covered as well.
 */
package com.dalladex.holiphotoframes;

import static com.dalladex.holiphotoframes.PhotoEditorFixtures.consent;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.idleUntil;
import static com.dalladex.holiphotoframes.PhotoEditorFixtures.pictures;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Where shared pictures are expected to land. sharedFile requires exactly one file here.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");
    /**
     * The URI of the first row MediaStore inserts. Each share test expects its save to be that
     * row, so the store must start empty.
     */
    private final String firstInsert = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1";

    @Before
    public void noAds() {
        // Runs before each test with consent(false).
        consent(false);
    }

    /** Opens the grid with the Intent that ChooseOption.Greetings builds. */
    private GreetingsGridActivity grid(String cat) {
        Intent intent = new Intent(app, GreetingsGridActivity.class).putExtra("cat", cat);
        return Robolectric.buildActivity(GreetingsGridActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // getNextStartedActivity consumes the intent, so a second call in the same test sees the
        // next start, or null.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static View cell(RecyclerView list, int position, int id) throws InterruptedException {
        // Cells grow as their images arrive, which can move the row out of sight again.
        idleUntil(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private byte[] sharedFile(Activity from, String type) throws IOException {
        // The intent started by from is consumed here.
        ShareImage shareImage = open(ShareImage.class, from);
        Intent share = shareImage.getIntent();
        assertEquals(firstInsert, share.getStringExtra("imageToShare-uri"));
        // The MIME type comes from the suffix with its dot dropped, so ".png" gives "image/png".
        assertEquals("image/" + type.substring(1), shareImage.shareIntent().getType());
        File[] files = saved.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(type));
        return Files.readAllBytes(files[0].toPath());
    }

    @Test
    public void greetingImageOpensFullSizeAndShareSavesPng() throws Exception {
        GreetingsGridActivity grid = grid("greetings");
        assertEquals("Greetings", grid.binding.imgText.getText().toString());
        // 36 greetings. The wait on the last cell lets all images arrive before a cell is tapped.
        assertEquals(36, grid.binding.imgScrollview.getAdapter().getItemCount());
        ImageView last = (ImageView) cell(grid.binding.imgScrollview, 35, R.id.img_frame);
        idleUntil(() -> last.getDrawable() != null);

        cell(grid.binding.imgScrollview, 2, R.id.img_frame).performClick();
        GreetingsActivity greeting = open(GreetingsActivity.class, grid);
        // Position 2 sends value 3, so greeting numbers start at 1.
        assertEquals(3, greeting.getIntent().getIntExtra("value", 0));
        // Sizes are read only once the image is in and layout has given rel a width.
        idleUntil(() -> greeting.binding.greeting.getDrawable() != null && greeting.binding.rel.getWidth() > 0);
        assertEquals(View.GONE, greeting.binding.holiwisheslayout.getVisibility());
        // Full size: the 400 px square greeting fills the 320 px wide screen.
        assertEquals(320, greeting.binding.rel.getWidth());
        assertEquals(320, greeting.binding.rel.getHeight());

        pictures();
        greeting.binding.share.performClick();
        idleUntil(() -> shadowOf(greeting).peekNextStartedActivity() != null);
        byte[] png = sharedFile(greeting, ".png");
        // The PNG is 320 wide, the screen's width, and not the 400 px source, so share saves what
        // is on screen.
        assertEquals(320, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void gifOpensPlayingAndShareCopiesIt() throws Exception {
        GreetingsGridActivity grid = grid("gif");
        assertEquals("Gif Greetings", grid.binding.imgText.getText().toString());
        assertEquals(6, grid.binding.imgScrollview.getAdapter().getItemCount());
        ImageView last = (ImageView) cell(grid.binding.imgScrollview, 5, R.id.imgButton);
        idleUntil(() -> last.getDrawable() instanceof GifDrawable);

        cell(grid.binding.imgScrollview, 4, R.id.imgButton).performClick();
        GreetingsActivity greeting = open(GreetingsActivity.class, grid);
        // For GIFs position 4 sends value 4, so these numbers start at 0, unlike the greetings
        // above.
        assertEquals(4, greeting.getIntent().getIntExtra("value", -1));
        idleUntil(() -> greeting.binding.gifImageview.getDrawable() instanceof GifDrawable);
        GifDrawable gif = (GifDrawable) greeting.binding.gifImageview.getDrawable();
        // The GIF must be playing and hold all 6 frames.
        assertTrue(gif.isRunning());
        assertEquals(6, gif.getFrameCount());

        pictures();
        greeting.binding.share.performClick();
        // The GIF share is saved after a delay on the main looper, which 1000 ms of idle covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        try (InputStream asset = app.getAssets().open("gif_4.gif")) {
            // The saved bytes must equal asset gif_4.gif exactly, so the file is copied and not
            // re-encoded.
            assertArrayEquals(asset.readAllBytes(), sharedFile(greeting, ".gif"));
        }
    }

    @Test
    public void aShareThatCannotSaveSaysSoAndOneBelowQKeepsEarlierPictures() throws Exception {
        GreetingsActivity image = Robolectric.buildActivity(GreetingsActivity.class,
                new Intent(app, GreetingsActivity.class).putExtra("value", 3).putExtra("category", "images")).setup().get();
        idleUntil(() -> image.binding.greeting.getDrawable() != null && image.binding.rel.getWidth() > 0);
        // Refuses the PNG share through the share button.
        PhotoEditorFixtures.saveIsRefused(image, image.binding.share);
        GreetingsActivity gif = Robolectric.buildActivity(GreetingsActivity.class,
                new Intent(app, GreetingsActivity.class).putExtra("value", 4).putExtra("category", "gif")).setup().get();
        // With saving refused, the GIF share shows a toast and starts no ShareImage.
        gif.binding.share.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Gif could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gif).peekNextStartedActivity());

        // Below Q, the PNG path saves the screenshot at screen width.
        File png = PhotoEditorFixtures.saveBelowQ(".png", () -> image.saveBitmap(image.getScreenShot()));
        assertEquals(320, BitmapFactory.decodeFile(png.getPath()).getWidth());
        // The GIF path is driven through the share button, and the saved file is located from the
        // URI in the started intent.
        File copy = PhotoEditorFixtures.saveBelowQ(".gif", () -> {
            gif.binding.share.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return Uri.parse(shadowOf(gif).getNextStartedActivity().getStringExtra("imageToShare-uri"));
        });
        try (InputStream asset = app.getAssets().open("gif_4.gif")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void leavingDuringTheGifSaveDelayDropsTheSave() {
        List<File> media = pictures();
        ActivityController<GreetingsActivity> screen = Robolectric.buildActivity(GreetingsActivity.class,
                new Intent(app, GreetingsActivity.class).putExtra("value", 4).putExtra("category", "gif")).setup();
        screen.get().binding.share.performClick();
        // The screen is destroyed before the delayed save runs. Idling afterwards lets that delay
        // pass, and nothing may be saved.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(media.isEmpty());
    }

    @Test
    public void wishesOpenFourListsOfTwenty() throws Exception {
        GreetingsGridActivity grid = grid("holistatus");
        assertEquals("Holi Wishes", grid.binding.imgText.getText().toString());
        assertEquals(View.VISIBLE, grid.binding.holiwishesLay.getVisibility());
        // Buttons and titles pair by index. Each opens its own list of 20 messages.
        View[] buttons = {grid.binding.holistatus, grid.binding.holimessages, grid.binding.hindimessages, grid.binding.funnymessages};
        String[] titles = {"Holi Status", "Holi Messages", "Hindi Messages", "Funny Messages"};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            GreetingsActivity wishes = open(GreetingsActivity.class, grid);
            assertEquals(titles[i], wishes.binding.text.getText().toString());
            assertEquals(View.VISIBLE, wishes.binding.holiwisheslayout.getVisibility());
            RecyclerView list = wishes.binding.statusrecyclerview;
            assertEquals(20, list.getAdapter().getItemCount());
            TextView twentieth = (TextView) cell(list, 19, R.id.statusmessage);
            // The twentieth cell must show messages.get(19) and not be blank.
            assertEquals(wishes.messages.get(19), twentieth.getText().toString());
            assertFalse(twentieth.getText().toString().trim().isEmpty());
        }
    }

    @Test
    public void wishCopiesSharesAndGoesToWhatsApp() throws Exception {
        GreetingsGridActivity grid = grid("holistatus");
        grid.binding.hindimessages.performClick();
        GreetingsActivity wishes = open(GreetingsActivity.class, grid);
        RecyclerView list = wishes.binding.statusrecyclerview;
        String message = ((TextView) cell(list, 1, R.id.statusmessage)).getText().toString();

        // Copy puts the message text on the clipboard and confirms with a toast.
        cell(list, 1, R.id.copyclipstatus).performClick();
        ClipboardManager clipboard = (ClipboardManager) wishes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());

        cell(list, 1, R.id.sharestatus).performClick();
        // Share wraps a text/plain intent in a chooser. Its text starts with the message and may
        // have more after it.
        Intent chooser = shadowOf(wishes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(message));

        cell(list, 1, R.id.whatsappstatus).performClick();
        Intent whatsapp = shadowOf(wishes).getNextStartedActivity();
        // The WhatsApp button aims its intent at the "com.whatsapp" package.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith(message));

        // With no WhatsApp on the device the send fails and a toast says so.
        shadowOf(app).checkActivities(true);
        // Once checkActivities(true) is set, startActivity throws ActivityNotFoundException for an
        // intent no installed activity handles, so this tap takes the toast path.
        cell(list, 1, R.id.whatsappstatus).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeavingTheGrid() {
        GreetingsGridActivity grid = grid("greetings");
        // Back is sent as a key down and key up pair instead of a call to onBackPressed.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, grid.binding.exitLayout.getVisibility());
        assertFalse(grid.isFinishing());
        grid.binding.no.performClick();
        assertEquals(View.INVISIBLE, grid.binding.exitLayout.getVisibility());
        assertFalse(grid.isFinishing());

        // The overlay was hidden by "no", so back is sent again before "yes" can finish the grid.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        grid.binding.yes.performClick();
        assertTrue(grid.isFinishing());
    }
}
