/*
 * Runs a photo editing screen. It decodes a picture from a temp file, fits it inside the screen
 * area and lays a frame image over it. The user can move, scale and rotate the photo by touch, add
 * stickers, flip it, apply color filters and save the composed view to the gallery. The category
 * intent extra picks the frame set (frame_N drawables for "frames", holi_N for any other value)
 * and the SharedPreferences files that hold points and unlock state. Items 17 to 38 start locked
 * and are unlocked by spending points, which rewarded ads add to. onCreate must run first, since
 * it sets category, preferences, bitmaps, gesture detectors and both adapters that every handler
 * reads; clearVariables and onDestroy tear that state down, and the destroyed flag then makes both
 * adapters blank their rows.
 */
package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.holiphotoframes.databinding.ActivityPortraitBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Nearly every handler switches on category, which onCreate reads from the intent. A Java switch
 * on a null String throws NullPointerException, so the "category" extra has to be present when the
 * screen starts, and nothing may switch on it after clearVariables has set it to null.
 */
@SuppressLint("NonConstantResourceId")
public class PortraitActivity extends AppCompatActivity {
    /**
     * Static, so its value is shared by every instance of this screen and survives between
     * launches in the same process. A sticker deletion sets it, the sticker edit callback reads
     * it, and clearVariables resets it.
     */
    public static boolean stickersChanged;

    static {
        // Runs once when the class is first loaded, before any instance exists. If the native
        // library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class cannot be
        // used at all.
        System.loadLibrary("NativeImageProcessor");
        stickersChanged = false;
    }

    /**
     * sourceImage is the decoded photo fitted to the screen box. rotatedBitmap is
     * fitPhotoToScreen's result and becomes resizedBitmap, the unfiltered image that is shown, and
     * flipped, while no filter is active. originalBitmap is a drawn copy of resizedBitmap that
     * applyFilter runs filters on. baseBitmap is the image a flip starts from when a filter is
     * active, and unfilteredBitmap and filteredBitmap are the input and output of
     * updateFilteredBitmap. screenshotBitmap only lives while saveImage runs.
     */
    public Bitmap sourceImage;
    public Bitmap rotatedBitmap;
    public Bitmap resizedBitmap;
    public Bitmap originalBitmap;
    public Bitmap screenshotBitmap;
    public Bitmap cachedBitmap;
    public Bitmap baseBitmap;
    public Bitmap unfilteredBitmap;
    public Bitmap filteredBitmap;
    /**
     * Mode codes compared by flip: 1 mirrors top to bottom, 2 mirrors left to right.
     * clearVariables sets both to 0, after which flip matches neither code.
     */
    public int flipVerticalMode = 1;
    public int flipHorizontalMode = 2;
    public ImageButton selectedFrameButton;
    public ImageButton selectedFilterButton;
    /**
     * screenHeight is reduced by 115 dp in onCreate, so this pair is the box the photo is fitted
     * into rather than the full display size.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Number of items unlocked so far in the current category, read from and written to
     * preferences. Once it reaches 22, the number of lockable items (17 to 38), the points panels
     * stay hidden.
     */
    public int unlockedCount = 0;
    /**
     * Position of the frame last chosen in the frames list; binding that row marks its button as
     * the selected one.
     */
    public int selectedIndex = 0;
    /**
     * Set by clearVariables and onDestroy; once true, both adapters clear their rows' images on
     * bind instead of loading drawables.
     */
    public boolean destroyed = false;
    public ActivityPortraitBinding binding;
    public boolean active = true;
    /**
     * Which bottom panel the user left open. The touch listener hides every panel while a finger
     * is down and, on release, shows again only the ones whose flag is set.
     */
    public boolean imagesScrollVisible = true;
    public boolean effectsScrollVisible = false;
    public boolean stickersScrollVisible = false;
    /**
     * Same object as this, kept so anonymous listeners can pass the activity as a Context without
     * writing PortraitActivity.this.
     */
    public final PortraitActivity hostActivity = this;
    public String category;
    /**
     * Marker string compared, ignoring case, with the stored "firstTime_portrait" value; equality
     * means the starting points were already granted for the non-frames category.
     */
    public String firstTimeKey = "FirstTime_portrait";
    public FramesAdapter framesAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * Preference key built from the tapped lock icon's 1-based item number, for example
     * "portrait17" for position 16.
     */
    public String lastButtonKey;
    /**
     * Category file chosen in onCreate: "Mypref" for "frames", "MyprefPortrait" otherwise. Points
     * and the unlock count live here, while per-item unlock flags live in separate files read by
     * isButtonUnlocked. One editor instance is created and reused for every write.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public NativeAd nativeAd;
    /**
     * Two rewarded ad slots, each filled by its own load method and reset to null when loading
     * fails or the ad is dismissed; showRewardAd1 prefers the first.
     */
    public RewardedAd rewardAd1;
    public RewardedAd rewardAd2;
    public Animation bottomUpAnimation, bottomDownAnimation;
    /**
     * Interstitial loaded by this screen; the app-wide copy in MyApplicationClass is what
     * showFullscreenAd actually shows.
     */
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
    /**
     * URI of the last saved image, written on the background thread in saveImage and read back on
     * the UI thread after the media scan.
     */
    public Uri savedImageUri;
    /**
     * Pinch detector and matrix for touches that reach the activity itself through onTouchEvent,
     * separate from the four detectors that drive the photo view.
     */
    public ScaleGestureDetector pinchDetector;
    public Matrix scaleMatrix;
    /**
     * Sticker views in the order they were added, with the one last brought to the top at the end;
     * its size caps new stickers at 10.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker currently in edit mode, or null; at most one sticker is kept in edit mode
     * through setCurrentEdit.
     */
    private StickerView mCurrentView;
    /**
     * Photo transform state. The touch listener rebuilds mMatrix from scale, rotation and focus
     * point on every event, so these values, not the matrix, are the lasting state.
     */
    private Matrix mMatrix = new Matrix();
    private float mScaleFactor = 1.f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Opacity from 0 to 255 passed to the photo view after each touch.
     */
    private int mAlpha = 255;
    /**
     * Size in pixels of the fitted photo, used to find its center when building the matrix.
     */
    private int mImageHeight, mImageWidth;
    /**
     * Scale, rotate, move and shove detectors fed with the photo view's touches; their listeners
     * only change the m* fields above.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;

    /**
     * Filter chosen in applyFilter, or null for none. The flip button and updateFilteredBitmap
     * both check it to decide whether the shown image has to be filtered again.
     */
    public com.zomato.photofilters.imageprocessors.Filter currentFilter = null;

    /**
     * Only swaps the reference; unlike setCurrentEdit it leaves every sticker's edit state as it
     * is, so callers set it themselves.
     */
    private void setCurrentView(StickerView stickerView) {
        mCurrentView = stickerView;
    }

    /**
     * Looks up item no in the unlock file of the current category, the same file and key that
     * StoreButtonValues writes. A missing key reads as locked.
     */
    public boolean isButtonUnlocked(int no) {

        boolean unlocked = true;
        switch (category) {
            case "frames":
                SharedPreferences prefs = getSharedPreferences("Button_Points",
                        Context.MODE_PRIVATE);
                // Boolean.parseBoolean(null) is false, so an item never stored counts as locked.
                unlocked = prefs.getBoolean("button_" + no, Boolean.parseBoolean(null));
                break;
            default:
                SharedPreferences prefs1 = getSharedPreferences("Portrait_points", Context.MODE_PRIVATE);
                unlocked = prefs1.getBoolean("portrait_" + no, Boolean.parseBoolean(null));

                break;
        }
        return unlocked;
    }

    /**
     * Charges 10 points in the current category's file and shows the new balance. Callers check
     * that the balance is positive before offering this.
     */
    public void PointsReduse() {
        switch (category) {
            case "frames":
                int get_points = preferences.getInt("points", 0);
                int reduse = 10;
                // For example a balance of 20 becomes 10 after one unlock, and a second unlock
                // brings it to 0.
                int subtract_points = get_points - reduse;
                preferencesEditor.putInt("points", subtract_points);
                preferencesEditor.commit();
                binding.points.setText("Gain Points: " + subtract_points);
                break;
            default:
                int get_points1 = preferences.getInt("points_portrait", 0);
                int reduse1 = 10;
                int subtract_points1 = get_points1 - reduse1;
                preferencesEditor.putInt("points_portrait", subtract_points1);
                preferencesEditor.commit();
                binding.points.setText("Gain Points: " + subtract_points1);

                break;
        }

    }

    /**
     * Records item no as unlocked in the same file and under the same key that isButtonUnlocked
     * reads, so its lock icon stays hidden on later binds and later launches.
     */
    public void StoreButtonValues(int no) {
        switch (category) {
            case "frames":
                SharedPreferences prefs = getSharedPreferences("Button_Points", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("button_" + no, true);
                editor.apply();
                editor.commit();
                break;
            default:
                SharedPreferences prefs1 = getSharedPreferences("Portrait_points", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = prefs1.edit();
                editor1.putBoolean("portrait_" + no, true);
                editor1.apply();
                editor1.commit();
                break;
        }

    }

    /**
     * Drives the photo view: each event goes to the four detectors, then the matrix is rebuilt
     * from the resulting scale, rotation and focus and applied along with the alpha. The return
     * value is always true, so the view keeps getting the rest of the gesture.
     */
    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        @SuppressLint("LongLogTag")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A touch on the photo takes the current sticker out of edit mode.
            if (PortraitActivity.this.getCurrentView() != null) {
                PortraitActivity.this.getCurrentView().setInEdit(false);
            }
            // The detectors run before the matrix is built so this event's scale, rotation and
            // movement are already in the m* fields used below.
            PortraitActivity.this.getScaleDetector().onTouchEvent(motionEvent);
            PortraitActivity.this.getRotateDetector().onTouchEvent(motionEvent);
            PortraitActivity.this.getMoveDetector().onTouchEvent(motionEvent);
            PortraitActivity.this.getShoveDetector().onTouchEvent(motionEvent);
            // Center of the scaled image: rotation turns around it and the translation places it
            // on the focus point.
            float width = PortraitActivity.this.getImageWidth() * PortraitActivity.this.getScaleFactor();
            float halfWidth = width / 2.0f;
            float height = PortraitActivity.this.getImageHeight() * PortraitActivity.this.getScaleFactor();
            float halfHeight = height / 2.0f;
            // Example: a 400x300 image at scale 2 measures 800x600 with center (400, 300); with
            // focus (500, 400) it is scaled, rotated about (400, 300), then moved by (100, 100) so
            // its center lands on the focus.
            PortraitActivity.this.getMatrix().reset();
            PortraitActivity.this.getMatrix().postScale(PortraitActivity.this.getScaleFactor(), PortraitActivity.this.getScaleFactor());
            PortraitActivity.this.getMatrix().postRotate(PortraitActivity.this.getRotationDegrees(), halfWidth, halfHeight);
            PortraitActivity.this.getMatrix().postTranslate(PortraitActivity.this.getFocusX() - halfWidth, PortraitActivity.this.getFocusY() - halfHeight);
            ImageView imageView = (ImageView) view;
            imageView.setImageMatrix(PortraitActivity.this.getMatrix());
            // View.setAlpha takes a float, so the int is widened unchanged rather than read as a 0
            // to 255 image alpha.
            imageView.setAlpha(PortraitActivity.this.getAlpha());
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; these are
            // MotionEvent's constants.
            int action = motionEvent.getAction();
            // Hide the panels while the finger is down or moving, show them again on release
            if (action != 0) {
                if (action == 1) {
                    if (effectsScrollVisible) {
                        binding.effectsScroll.setVisibility(View.VISIBLE);
                    }
                    if (imagesScrollVisible) {
                        binding.scrollViewImagesPortrait.setVisibility(View.VISIBLE);
                    }
                    if (stickersScrollVisible) {
                        binding.scrollViewStickers.setVisibility(View.VISIBLE);
                    }
                    // The points panels come back only while fewer than all 22 lockable items are
                    // unlocked.
                    if (unlockedCount < 22) {
                        binding.relRewardPoints.setVisibility(View.VISIBLE);
                        binding.relAddPoints.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                // Any other action, such as a cancel or a second finger, leaves the panels as they
                // are.
                if (action != 2) {
                    return true;
                }
            }
            // Reached for ACTION_DOWN and ACTION_MOVE: every panel is hidden so the whole photo is
            // visible while it is being moved.
            binding.effectsScroll.setVisibility(View.INVISIBLE);
            binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);
            binding.scrollViewStickers.setVisibility(View.INVISIBLE);
            binding.relRewardPoints.setVisibility(View.INVISIBLE);
            binding.relAddPoints.setVisibility(View.INVISIBLE);
            return true;
        }
    };

    /**
     * Builds the whole screen. It sets up ads, reads category and its preferences, decodes and
     * fits the photo, loads the first frame, sets the initial matrix and wires every button. It
     * returns early through finish() when the photo cannot be read.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Window features have to be requested before the content view is set, which is why this
        // comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_portrait);
        PortraitActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // With consent stored, an interstitial already held app-wide is shown after a short
        // overlay, otherwise one is requested. The native and rewarded loads are also started
        // here. With no consent preferences at all, the consent object is created instead and no
        // ad is loaded.
        if (AdmobConsent.sharedPreferences_consent != null) {
            if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                if (MyApplicationClass.interstitialAd_admob != null) {
                    binding.relLottieAd.setVisibility(View.VISIBLE);
                    // After 2000 ms the ad slot is checked again, since it may have been cleared
                    // in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (MyApplicationClass.interstitialAd_admob != null) {
                                // The ad is only shown while this app's task is in front.
                                if (!isApplicationSentToBackground(PortraitActivity.this)) {
                                    showFullscreenAd();
                                }
                            }
                            // The overlay is hidden whether or not the ad was shown.
                            binding.relLottieAd.setVisibility(View.GONE);
                        }
                    }, 2000);
                } else {
                    loadAdmobFullScreenAd();
                }

                AdmobNativeAddLoad();
                loadRewardAd1();
            }
        } else {
            new AdmobConsent(PortraitActivity.this);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Read before any switch on category below; see the class comment for a missing extra.
        this.category = getIntent().getStringExtra("category");

        // Leaves 115 dp for the bottom bars: at density 3 on a 2340 pixel tall display this gives
        // 2340 - 345 = 1995.
        screenHeight = (int) (screenHeight - displayMetrics.density * 115);

        bottomUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        // Created before any sticker can be added; the sticker adapter's size check reads it.
        mViews = new ArrayList();


        // The coins panel stays hidden until a rewarded ad pays out.
        binding.coinsLayout.setVisibility(View.INVISIBLE);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf");

        binding.mainText.setTypeface(font);
        binding.subText.setTypeface(font);
        binding.totalPoints.setTypeface(font);

        // Shows the result dialog; its button closes the dialog and hides the coins panel again.
        binding.result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(hostActivity, R.style.Theme_DialogCustom);
                dialog.setContentView(R.layout.result_dialogbox);

                Button okButton = dialog.findViewById(R.id.txt_res);

                okButton.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.rotate);
                                okButton.startAnimation(animation);

                                dialog.cancel();
                                binding.coinsLayout.setVisibility(View.INVISIBLE);

                            }
                        });
                dialog.show();
            }
        });

        // Each category keeps separate points, unlock count and first-run marker, so unlocking a
        // frame does not affect the other set.
        switch (category) {
            case "frames":
                preferences = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
                preferencesEditor = preferences.edit();
                preferencesEditor.apply();
                preferencesEditor.commit();
                // All 22 lockable items already unlocked: the points panels are hidden from the
                // start.
                unlockedCount = preferences.getInt("unlocked_edit", 0);
                if (unlockedCount == 22) {
                    binding.relRewardPoints.setVisibility(View.INVISIBLE);
                    binding.relAddPoints.setVisibility(View.INVISIBLE);
                }

                // On the first run in this category the stored marker is missing and the else
                // branch grants 20 starting points; afterwards the stored balance is shown.
                if ("FirstTime".equalsIgnoreCase(preferences.getString("firstTime", null))) {
                    int show = preferences.getInt("points", 0);
                    binding.points.setText("Gain Points: " + show);
                } else {
                    // The marker and the 20 points are committed together, so a restart does not
                    // grant the points again.
                    preferencesEditor.putString("firstTime", "FirstTime");
                    preferencesEditor.putInt("points", 20);
                    preferencesEditor.commit();
                    int show = preferences.getInt("points", 0);
                    binding.points.setText("Gain Points: " + show);
                }


                break;
            default:
                /****Initialize shared preferences**/
                preferences = getSharedPreferences("MyprefPortrait", Context.MODE_PRIVATE);
                preferencesEditor = preferences.edit();
                preferencesEditor.apply();
                preferencesEditor.commit();
                unlockedCount = preferences.getInt("unlocked_portrait", 0);
                if (unlockedCount == 22) {
                    binding.relRewardPoints.setVisibility(View.INVISIBLE);
                    binding.relAddPoints.setVisibility(View.INVISIBLE);
                }

                // Same first-run check for the other category, keyed by firstTimeKey and
                // "points_portrait".
                if (firstTimeKey.equalsIgnoreCase(preferences.getString("firstTime_portrait", null))) {
                    int show = preferences.getInt("points_portrait", 0);
                    binding.points.setText("Gain Points: " + show);
                } else {
                    preferencesEditor.putString("firstTime_portrait", "FirstTime_portrait");
                    preferencesEditor.putInt("points_portrait", 20);
                    preferencesEditor.commit();
                    int show = preferences.getInt("points_portrait", 0);
                    binding.points.setText("Gain Points: " + show);
                }

                break;
        }


        // Both lists are single-row horizontal grids; each adapter reads category, screen size and
        // destroyed from this activity while binding.
        framesAdapter = new FramesAdapter(PortraitActivity.this);
        GridLayoutManager mlayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);

        binding.scrollViewImagesPortrait.setLayoutManager(mlayoutManager);
        binding.scrollViewImagesPortrait.setAdapter(framesAdapter);

        stickerAdapter = new StickerAdapter(PortraitActivity.this);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);

        binding.scrollViewStickers.setLayoutManager(manager);
        binding.scrollViewStickers.setAdapter(stickerAdapter);

        // RewardedAd.load returns before the ad is ready, so showRewardAdIfOnline shows whichever
        // ad was loaded earlier. The new request serves a later tap.
        binding.gainPoints.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                loadRewardAd1();
                showRewardAdIfOnline();
            }
        });

        // Filter1 is highlighted first, matching currentFilter being null.
        selectedFilterButton = findViewById(R.id.Filter1);
        selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

        // Screen box size published app-wide.
        MyApplicationClass.width = screenWidth;
        MyApplicationClass.height = screenHeight;

        Intent intent = getIntent();
        String uriFromActivity = intent.getStringExtra("image_Uri");

        // image_Uri is treated as a directory holding temp_img.png. If the file is missing, the
        // exception is only logged and the screen closes.
        try {
            File myPath = new File(uriFromActivity, "temp_img.png");
            FileInputStream fis = new FileInputStream(myPath);
            sourceImage = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also covers a file that exists but cannot be decoded, since decodeStream then returns
        // null instead of throwing.
        if (sourceImage == null) {
            finish();
            return;
        }

        // Fits the photo inside the box with its aspect ratio kept; see resizeImageToNewSize for
        // an example. resizedBitmap and baseBitmap start as this same bitmap.
        sourceImage = resizeImageToNewSize(sourceImage, screenWidth, screenHeight);
        resizedBitmap = sourceImage;

        baseBitmap = sourceImage;

        // The touch listener takes the photo center from these, so they must match the bitmap
        // shown in the bottom view.
        mImageWidth = sourceImage.getWidth();
        mImageHeight = sourceImage.getHeight();

        fitPhotoToScreen(sourceImage);

        // The switch also stores category app-wide. Both branches load item 1 of the set as the
        // initial frame into the top view and keep the bitmap app-wide as well.
        switch (MyApplicationClass.cat = category) {
            case "frames":
                Glide.with(PortraitActivity.this).asBitmap().load(this.getResources().getIdentifier("frame_1", "drawable", this.getPackageName())

                ).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap frameBitmap, @Nullable Transition<? super Bitmap> transition) {
                        MyApplicationClass.frameImg = frameBitmap;
                        binding.top.setImageBitmap(frameBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                break;
            default:
                Glide.with(PortraitActivity.this).asBitmap().load(this.getResources().getIdentifier("holi_1", "drawable", this.getPackageName())

                ).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap frameBitmap, @Nullable Transition<? super Bitmap> transition) {
                        MyApplicationClass.frameImg = frameBitmap;
                        binding.top.setImageBitmap(frameBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                break;
        }
        // fitPhotoToScreen fits the already fitted image into the same box, which yields the
        // same size. resizedBitmap then takes that result, and both flip and GetOrizinalImage
        // start from it.
        resizedBitmap = rotatedBitmap;
        binding.bottom.setImageBitmap(resizedBitmap);

        binding.selectsuitbutton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        binding.framesText.setTextColor(getResources().getColor(R.color.selected_color));

        // The focus starts at the photo center. At scale 1 the offset below is focus minus half
        // size, which is 0, so the photo starts at the view's origin.
        mFocusX = mImageWidth / 2.f;
        mFocusY = mImageHeight / 2.f;

        binding.bottom.setOnTouchListener(mTouchListener);

        float scaledImageFocusX = mImageWidth * mScaleFactor / 2;
        float scaledImageFocusY = mImageHeight * mScaleFactor / 2;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        float matrixX = mFocusX - scaledImageFocusX;
        float matrixY = mFocusY - scaledImageFocusY;

        // Fallback when the offset would leave the screen: the focus moves to the box center, e.g.
        // (540, 997.5) for a 1080x1995 box.
        if (matrixX < 0 || matrixX > screenWidth) {
            matrixX = screenWidth / 2.0f;
            matrixY = screenHeight / 2.0f;
            mFocusX = matrixX;
            mFocusY = matrixY;
        }

        mMatrix.postTranslate(matrixX, matrixY);
        binding.bottom.setImageMatrix(mMatrix);


        // The listeners below only update the m* state; the photo's touch listener applies it.
        mScaleDetector = new ScaleGestureDetector(this.getApplicationContext(),
                new ScaleListener());
        mRotateDetector = new RotateGestureDetector(this.getApplicationContext(),
                new RotateListener());
        mMoveDetector = new MoveGestureDetector(this.getApplicationContext(),
                new MoveListener());
        mShoveDetector = new ShoveGestureDetector(this.getApplicationContext(),
                new ShoveListener());


        // This detector is only reached through onTouchEvent, for touches no child view consumed.
        scaleMatrix = new Matrix();
        pinchDetector = new ScaleGestureDetector(this, new ScaleLitener());

        // The frames list is the panel open at start, matching imagesScrollVisible being true.
        binding.effectsScroll.setVisibility(View.INVISIBLE);
        binding.scrollViewImagesPortrait.setVisibility(View.VISIBLE);

        // Opens or closes the sticker list; changeColors resets every highlight and panel flag
        // first, then the sticker panel is shown or hidden and the frames and effects panels are
        // hidden.
        binding.sticker.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Animation animation = AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.rotate);
                        binding.sticker.startAnimation(animation);
                        changeColors();
                        stickersScrollVisible = stickersScrollVisible ? false : true;
                        if (stickersScrollVisible) {
                            binding.flipview.clearAnimation();
                            binding.stickerText.setTextColor(getResources().getColor(R.color.selected_color));
                            binding.scrollViewStickers.setVisibility(View.VISIBLE);
                        } else {
                            binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));
                            binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                        }

                        binding.effectsScroll.setVisibility(View.INVISIBLE);
                        binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);

                    }
                });

        // Opens or closes the frames list, resetting the other highlights through changeColors and
        // hiding the effects and sticker panels.
        binding.selectsuitbutton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Animation animation = AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.rotate);
                        binding.selectsuitbutton.startAnimation(animation);
                        changeColors();

                        imagesScrollVisible = imagesScrollVisible ? false : true;

                        if (imagesScrollVisible) {
                            binding.framesText.setTextColor(getResources().getColor(R.color.selected_color));
                            binding.scrollViewImagesPortrait.setVisibility(View.VISIBLE);
                        } else {
                            binding.framesText.setTextColor(getResources().getColor(R.color.default_color));
                            binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);
                        }
                        binding.effectsScroll.setVisibility(View.INVISIBLE);

                        binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));

                        binding.scrollViewStickers.setVisibility(View.INVISIBLE);


                    }
                });

        // Save button: shows an interstitial if one is ready, hides every panel and starts
        // saveImage, which captures the screen as it is at that moment.
        binding.Photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.rotate);
                binding.Photo.startAnimation(animation);
                changeColors();

                showFullscreenAd();

                binding.effectsScroll.setVisibility(View.INVISIBLE);
                binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);
                binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                binding.shareimagebutton.setVisibility(View.VISIBLE);

                saveImage(view);

            }
        });

        // Flip button: mirrors the photo left to right. Without a filter the flipped bitmap
        // replaces resizedBitmap, baseBitmap and unfilteredBitmap; with a filter, see the comments
        // in the else branch.
        binding.flipview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.rotate);
                binding.flipview.startAnimation(animation);

                changeColors();
                binding.effectsScroll.setVisibility(View.INVISIBLE);

                binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);
                binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                binding.flipText.setTextColor(getResources().getColor(R.color.selected_color));

                binding.shareimagebutton.setVisibility(View.VISIBLE);


                if (currentFilter == null) {//No filter applied

                    // flipHorizontalMode is 2, so flip mirrors left to right and returns a new
                    // bitmap of the same size.
                    Bitmap tempFlip = flip(resizedBitmap, flipHorizontalMode);
                    binding.bottom.setImageBitmap(tempFlip);

                    resizedBitmap = tempFlip;
                    baseBitmap = tempFlip;
                    unfilteredBitmap = tempFlip;

                } else {
                    //filter applied

                    baseBitmap = flip(baseBitmap, flipHorizontalMode);
                    // With a filter active, only the base is flipped. updateFilteredBitmap then
                    // runs currentFilter again on it to produce the image shown in the bottom view.
                    unfilteredBitmap = baseBitmap;

                    updateFilteredBitmap();
                    binding.bottom.setImageBitmap(filteredBitmap);
                }


                MyApplicationClass.remove = false;
                showFullscreenAd();
            }
        });

        // Cancel on the exit prompt: onBackPressed toggles the prompt, which is visible here, so
        // it is hidden.
        binding.no.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Animation animation = AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.rotate);
                        binding.no.startAnimation(animation);
                        onBackPressed();
                    }
                });
        // Confirm on the exit prompt: all state is cleared before the screen finishes.
        binding.yes.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Animation animation = AnimationUtils.loadAnimation(PortraitActivity.this, R.anim.rotate);
                        binding.yes.startAnimation(animation);
                        clearVariables();
                        finish();
                    }
                });


    }

    /**
     * Lists the 38 items of the current category. Each row loads its drawable, shows a lock on
     * items 17 to 38 that are not unlocked, and applies the item to the top view when tapped.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {
        /**
         * Ids and view types both equal the position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        public FramesAdapter(Context context) {
        }

        /**
         * With one view type per position, RecyclerView only reuses a holder for its own position,
         * so a row's sizes and listeners never carry over to another item.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // Matches frame_1 to frame_38 or holi_1 to holi_38.
            int count = 38;
            return count;

        }

        /**
         * Binds one row: sizes it for the "frames" set, loads a thumbnail, marks the selected
         * item, sets the lock and wires both taps. After destroyed is set it only clears the
         * images.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            int frameWidth;
            final int frameHeight;
            final int extraWidth;
            final Resources resources = getApplicationContext().getResources();
            final float scale = resources.getDisplayMetrics().density;
            if (!destroyed) {
                int drawable_id = 0;
                switch (category) {
                    case "frames":
                        // dp to pixels rounded to nearest: at density 2.75, 80 dp gives 220.5,
                        // truncated to 220, and 45 dp gives 124.25, i.e. 124.
                        frameWidth = (int) (80 * scale + 0.5f);
                        frameHeight = (int) (45 * scale + 0.5f);
                        drawable_id = getResources().getIdentifier("frame_" + (position + 1), "drawable", getPackageName());

                        holder.frameButton.getLayoutParams().width = frameWidth;
                        holder.frameButton.getLayoutParams().height = frameHeight;
                        holder.lockIcon.getLayoutParams().width = frameWidth;
                        holder.lockIcon.getLayoutParams().height = frameHeight;
                        extraWidth = (int) (70 * scale + 0.5f);
                        holder.extraButton.getLayoutParams().width = extraWidth;
                        int extraHeight = (int) (55 * scale + 0.5f);
                        holder.extraButton.getLayoutParams().height = extraHeight;

                        break;

                    // The other set keeps the sizes from the row layout.
                    default:
                        drawable_id = getResources().getIdentifier("holi_" + (position + 1), "drawable", getPackageName());

                        break;

                }

                // Thumbnails are decoded at most a sixth of the screen box, e.g. 180x332 for a
                // 1080x1995 box, to keep memory low.
                Glide.with(PortraitActivity.this)
                        .load(drawable_id)
                        .override(screenWidth / 6, screenHeight / 6)
                        .into(holder.frameButton);
                // Only the row at selectedIndex gets the highlight and becomes
                // selectedFrameButton.
                if (selectedIndex == position) {
                    selectedFrameButton = holder.frameButton;
                    selectedFrameButton.setBackgroundResource(R.drawable.transparent_bg);
                }

                // Items 17 to 38 are locked until unlocked with points or a reward ad
                switch (position + 1) {
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                        // A failure while reading the unlock state shows the lock, so an item is
                        // never opened by an error.
                        boolean unlocked;

                        try {
                            unlocked = isButtonUnlocked(position + 1);
                            if (unlocked) {
                                holder.lockIcon.setVisibility(View.GONE);
                            } else {
                                holder.lockIcon.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            holder.lockIcon.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        holder.lockIcon.setVisibility(View.GONE);
                        break;

                }
                // Tapping the lock starts the unlock flow for this 1-based item number.
                holder.lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This key is one that editSharedPreferences writes for the non-frames
                        // category. The unlock decision itself is made in UnLockOrLockImagesShow
                        // through isButtonUnlocked.
                        lastButtonKey = "portrait" + (position + 1);
                        // parseBoolean(null) is false, so a missing key counts as locked and the
                        // flow goes ahead.
                        boolean unlocked = preferences.getBoolean(lastButtonKey, Boolean.parseBoolean(null));
                        if (!unlocked) {
                            UnLockOrLockImagesShow(holder.lockIcon, position
                                    + 1);
                        }
                    }
                });


                // Tapping a thumbnail loads the full item into the top view and moves the
                // highlight to this button.
                holder.frameButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        selectedIndex = position;
                        int drawable_id = 0;
                        switch (category) {
                            case "frames":
                                drawable_id = getResources().getIdentifier("frame_" + (position + 1), "drawable", getPackageName());
                                break;
                            default:
                                drawable_id = getResources().getIdentifier("holi_" + (position + 1), "drawable", getPackageName());

                                break;
                        }

                        // Loaded by Glide without a size override, so the top view gets the item
                        // at its own display size.
                        Glide.with(hostActivity)
                                .load(drawable_id)
                                .into(binding.top);

                        // The old highlight is removed first, so only one frame button is marked
                        // at a time.
                        if (selectedFrameButton != null)
                            selectedFrameButton.setBackgroundResource(0);
                        selectedFrameButton = (ImageButton) view;

                        selectedFrameButton.setBackgroundResource(R.drawable.transparent_bg);

                    }
                });
            } else {
                // After teardown the row is blanked so no drawable is loaded into a screen that is
                // going away.
                holder.lockIcon.setImageResource(0);
                holder.frameButton.setImageResource(0);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollportraitlist,
                    parent, false);

            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public final ImageButton frameButton;
            public final ImageView lockIcon;
            public final ImageButton extraButton;

            /**
             * Holds the row's views; the lock image lies over the frame button in the row layout.
             */
            public MyViewHolder(View view) {
                super(view);
                frameButton = view.findViewById(R.id.profileframe_button);
                RelativeLayout relativeLayout = view.findViewById(R.id.relLay);
                lockIcon = view.findViewById(R.id.img_lock1);
                extraButton = view.findViewById(R.id.extrabut);

            }
        }
    }

    /**
     * Decides what a tap on a locked item does, where itemNo is the 1-based item number. An
     * unlocked item is applied. A positive balance offers to spend points. Otherwise the reward ad
     * dialog is shown.
     */
    public void UnLockOrLockImagesShow(View v, int itemNo) {
        boolean unlocked;
        try {
            unlocked = isButtonUnlocked(itemNo);
        } catch (Exception e) {
            // A failure while reading counts as locked, which then leads to a points or ad offer.
            unlocked = false;
        }
        if (unlocked) {
            setResource(itemNo);


        } else {
            // For example, in "frames" with a balance of 10 the unlock dialog is offered; at 0 the
            // reward ad dialog is shown instead.
            String pointsKey = "frames".equals(category) ? "points" : "points_portrait";
            if ((preferences.getInt(pointsKey, 0)) > 0) {
                UnLockDialogBox(v, itemNo);
            } else {
                LockImage(v, itemNo);
            }
        }
    }

    /**
     * Offers a rewarded ad when there are no points to spend. itemNo is not used to unlock anything
     * here; the reward only adds points.
     */
    public void LockImage(View v, final int itemNo) {
        // Dialog whose yes button shows a rewarded ad when a network is connected, and whose no
        // button just closes it.
        final Dialog dialog = new Dialog(hostActivity, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.videoad_allow_dialogbox);

        Button dialogButtonyes = dialog.findViewById(R.id.dialogButtonyes);
        Button dialogButtonno = dialog.findViewById(R.id.dialogButton_no);

        dialogButtonyes.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.cancel();

                        // isConnectingToInternet returns a boxed Boolean, compared here with
                        // equals.
                        if (isConnectingToInternet().equals(true)) {
                            showRewardAd1();
                        } else {

                            Toast.makeText(PortraitActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
        dialogButtonno.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.rotate);
                        dialogButtonno.startAnimation(animation);
                        dialog.cancel();
                    }
                });
        dialog.show();
    }

    /**
     * Offers to spend points on item itemNo. Yes charges 10 points, records the unlock in the
     * category file through setResource, then marks the item unlocked for isButtonUnlocked through
     * StoreButtonValues. No closes the dialog.
     */
    public void UnLockDialogBox(View v, final int itemNo) {
        final Dialog dialog = new Dialog(hostActivity, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);
        Button dialogButtonyes = dialog.findViewById(R.id.dialogButtonyes);
        Button dialogButtonno = dialog.findViewById(R.id.dialogButton_no);

        dialogButtonyes.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        PointsReduse();
                        setResource(itemNo);
                        StoreButtonValues(itemNo);
                        dialog.dismiss();
                    }
                });
        dialogButtonno.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.rotate);
                        dialogButtonno.startAnimation(animation);
                        dialog.cancel();
                    }
                });
        dialog.show();
    }

    /**
     * Redraws baseBitmap through the photo view into a new ARGB_8888 bitmap stored as
     * unfilteredBitmap, then runs the current filter on it into filteredBitmap. The view keeps
     * showing baseBitmap; callers show filteredBitmap themselves.
     */
    public void rebuildFilteredBitmap() {
        binding.bottom.setImageBitmap(baseBitmap);
        Drawable bottomDrawable = binding.bottom.getDrawable();
        // The drawable's intrinsic size is that of baseBitmap, so the copy matches it pixel for
        // pixel.
        unfilteredBitmap = Bitmap.createBitmap(bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(unfilteredBitmap);
        bottomDrawable.draw(canvas);
        updateFilteredBitmap();
    }

    /**
     * Lists 60 sticker drawables, sticker_1 to sticker_60; tapping one adds it as a new sticker
     * over the photo unless 10 are already placed.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
        public final Context context;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public StickerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return 60;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Square buttons a third of the screen width, e.g. 360x360 on a 1080 pixel wide
            // screen.
            int width = getResources().getDisplayMetrics().widthPixels;


            if (!destroyed) {
                holder.stickerButton.getLayoutParams().width = width / 3;
                holder.stickerButton.getLayoutParams().height = width / 3;
                int drawable_id = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                Glide.with(PortraitActivity.this)
                        .load(drawable_id)
                        .into(holder.stickerButton);
                holder.stickerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // More than 9 views means 10 are placed: with 9, one more is allowed,
                        // making 10; with 10 the toast is shown instead.
                        if (getViews().size() > 9) {
                            Toast.makeText(context, "Please remove some stickers to add more stickers", Toast.LENGTH_SHORT).show();
                        } else {
                            int drawable_id = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());

                            addStickerView(drawable_id);
                        }
                    }
                });
            } else {
                holder.stickerButton.setImageResource(0);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollstickerlist,
                    parent, false);
            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public final ImageButton stickerButton;

            public MyViewHolder(View view) {
                super(view);
                stickerButton = view.findViewById(R.id.profileframe_button);
            }
        }
    }


    /**
     * Creates a sticker view over the photo, wires its delete, edit and bring-to-top callbacks,
     * adds it to rootRelative and to mViews and makes it the one in edit mode.
     */
    private void addStickerView(int drawableId) {
        // The sticker gets the application context, not the activity.
        StickerView stickerView = new StickerView(getApplicationContext());
        stickerView.setImageResource(drawableId);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            // Deleting removes the view from both the list and the layout, so the 10-sticker limit
            // counts only stickers still shown.
            public void onDeleteClick() {
                mViews.remove(stickerView);

                binding.rootRelative.removeView(stickerView);

                stickersChanged = true;
            }

            // Editing another sticker takes the previous one out of edit mode and puts the tapped
            // one in. The sticker panel is hidden if any sticker was deleted since the last reset,
            // shown otherwise; the other two panels are hidden.
            public void onEdit(StickerView editedView) {

                PortraitActivity.this.getCurrentView().setInEdit(false);
                setCurrentView(editedView);
                changeColors();
                PortraitActivity.this.getCurrentView().setInEdit(true);
                if (stickersChanged) {
                    binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                    binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));

                } else {
                    binding.scrollViewStickers.setVisibility(View.VISIBLE);
                    binding.stickerText.setTextColor(getResources().getColor(R.color.selected_color));

                }

                binding.effectsScroll.setVisibility(View.INVISIBLE);
                binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);
            }

            // Moves the sticker to the end of mViews; a sticker already last is left alone. Only
            // the list order changes here, not the view's place in rootRelative.
            public void onTop(StickerView topView) {
                int position = mViews.indexOf(topView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView movedView = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), movedView);
            }
        });

        // Each sticker fills the whole layout so it can be dragged anywhere on it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.rootRelative.addView(stickerView, lp);
        binding.rootRelative.setGravity(RelativeLayout.CENTER_IN_PARENT);
        // The new sticker is added to the list before it takes edit mode from the previous one.
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Leaves the old sticker's edit mode, then enters it on the new one, so at most one sticker
     * shows its edit controls.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (null != mCurrentView) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Pinch handler for touches that reach the activity: each step sets the photo matrix to an
     * absolute scale instead of adding to the current transform.
     */
    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        public boolean onScale(ScaleGestureDetector detector) {

            float scaleFactor = detector.getScaleFactor();

            // The factor is clamped to 0.1 to 0.5: a detector value of 1.2 becomes 0.5 and 0.05
            // becomes 0.1.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 0.5f));

            // setScale replaces the whole matrix, so any earlier translation or rotation on it is
            // dropped.
            scaleMatrix.setScale(scaleFactor, scaleFactor);
            binding.bottom.setImageMatrix(scaleMatrix);

            return true;
        }
    }

    /**
     * Touches that no child view consumed reach this and go to the pinch detector; the return of
     * true marks them handled.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        pinchDetector.onTouchEvent(ev);
        return true;
    }


    /**
     * Requests a rewarded ad into rewardAd1. The load is asynchronous, so the field is only set
     * once the callback runs; a failure leaves it null.
     */
    public void loadRewardAd1() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(PortraitActivity.this, getResources().getString(R.string.rewardvideo_ad3), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardAd1 = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardAd1 = null;

            }
        });
    }

    /**
     * Same as loadRewardAd1 for the second slot and its own unit id resource.
     */
    public void loadRewardAd2() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(PortraitActivity.this, getResources().getString(R.string.rewardvideo_ad2), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardAd2 = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardAd2 = null;

            }
        });
    }


    /**
     * Shows a rewarded ad when any network is connected, otherwise asks the user to connect.
     */
    public void showRewardAdIfOnline() {
        if (isConnectingToInternet().equals(true)) {
            showRewardAd1();
        } else {
            Toast.makeText(PortraitActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows whichever rewarded ad is loaded and, on reward, adds 20 points to the current
     * category's balance. A dismissed ad clears its slot and loads a new one. When neither slot
     * holds an ad, both are requested again if consent was given.
     */
    public void showRewardAd1() {
        // The second rewarded ad is only a fallback for when the first one is not loaded

        if (rewardAd1 != null) {

            rewardAd1.show(hostActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // For example a balance of 10 becomes 30; the new value is read back from
                    // preferences to update both labels.
                    int newpoint = 20;
                    int points = 0;
                    switch (category) {
                        case "frames":
                            points = preferences.getInt("points", points);
                            points = points + newpoint;
                            preferencesEditor.putInt("points", points);
                            preferencesEditor.commit();
                            int show = preferences.getInt("points", 0);
                            binding.points.setText("Gain Points: " + show);
                            // The coins panel opens with the new total, and the result button's
                            // dialog closes it.
                            binding.totalPoints.setText("" + show);
                            binding.coinsLayout.setVisibility(View.VISIBLE);

                            break;
                        default:
                            points = preferences.getInt("points_portrait", points);
                            points = points + newpoint;
                            preferencesEditor.putInt("points_portrait", points);
                            preferencesEditor.commit();
                            int showportrait = preferences.getInt("points_portrait", 0);
                            binding.points.setText("Gain Points: " + showportrait);
                            binding.totalPoints.setText("" + showportrait);
                            binding.coinsLayout.setVisibility(View.VISIBLE);


                            break;
                    }

                }
            });

            if (rewardAd1 == null) {
                Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                loadRewardAd1();
            } else {
                // The callback reloads the slot after the ad closes or fails to show, so a later
                // tap finds a new ad.
                rewardAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The slot is cleared before reloading, so a tap before the new ad arrives
                        // falls through to the second slot.
                        rewardAd1 = null;
                        loadRewardAd1();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        loadRewardAd1();

                    }
                });
            }
        } else {
            if (rewardAd2 != null) {

                rewardAd2.show(hostActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        int newpoint = 20;
                        int points = 0;
                        switch (category) {
                            case "frames":
                                points = preferences.getInt("points", points);
                                points = points + newpoint;
                                preferencesEditor.putInt("points", points);
                                preferencesEditor.commit();
                                int show = preferences.getInt("points", 0);
                                binding.points.setText("Gain Points: " + show);
                                binding.totalPoints.setText("" + show);
                                binding.coinsLayout.setVisibility(View.VISIBLE);


                                break;
                            default:
                                points = preferences.getInt("points_portrait", points);
                                points = points + newpoint;
                                preferencesEditor.putInt("points_portrait", points);
                                preferencesEditor.commit();
                                int showportrait = preferences.getInt("points_portrait", 0);
                                binding.points.setText("Gain Points: " + showportrait);
                                binding.totalPoints.setText("" + showportrait);
                                binding.coinsLayout.setVisibility(View.VISIBLE);


                                break;


                        }
                    }
                });

                if (rewardAd2 == null) {
                    Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                    loadRewardAd2();
                } else {
                    rewardAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardAd2 = null;
                            loadRewardAd2();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            loadRewardAd2();

                        }
                    });
                }
            } else {
                // Neither slot holds an ad: the user is told, and new loads are only started when
                // consent is stored as true.
                Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                if (AdmobConsent.sharedPreferences_consent != null
                        && AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                    loadRewardAd1();
                    loadRewardAd2();
                }


            }

        }
    }

    /**
     * Only starts a single-thread executor whose one task shuts that executor down; nothing is
     * loaded and nativeAd is not set here.
     */
    public void AdmobNativeAddLoad() {

        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                executorService.shutdown();
            }
        });

    }

    /**
     * Resets this screen's state and drops its references. It is called from the exit
     * confirmation, after a successful save and from onDestroy, so it can run more than once; each
     * reference is checked for null before use.
     */
    public void clearVariables() {
        active = false;
        // Set before the adapters are notified below, so their rebinds blank rows instead of
        // loading items.
        destroyed = true;

        // With both codes at 0, flip matches neither mode and returns null.
        flipVerticalMode = 0;
        flipHorizontalMode = 0;

        screenWidth = 0;
        screenHeight = 0;

        unlockedCount = 0;
        selectedIndex = 0;

        if (selectedFrameButton != null) {
            selectedFrameButton.setBackgroundResource(0);
            selectedFrameButton = null;
        }

        if (selectedFilterButton != null) {
            selectedFilterButton.setBackgroundResource(0);
            selectedFilterButton = null;
        }

        imagesScrollVisible = false;
        effectsScrollVisible = false;
        stickersScrollVisible = false;
        savedImageUri = null;

        // From here a switch on category throws, so no handler that switches on it may run after
        // this.
        category = null;
        firstTimeKey = null;
        lastButtonKey = null;

        // Dismissing before the reference is dropped keeps the dialog from staying on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        pinchDetector = null;
        scaleMatrix = null;

        // The touch listener resets mMatrix on every event, so it cannot run after this.
        mMatrix = null;
        mScaleFactor = 0;
        mRotationDegrees = 0;
        mFocusX = 0;
        mFocusY = 0;
        mAlpha = 0;
        mImageHeight = 0;
        mImageWidth = 0;

        mScaleDetector = null;
        mRotateDetector = null;
        mMoveDetector = null;
        mShoveDetector = null;

        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }

        // The static flag is reset so the next instance starts with the sticker panel behavior of
        // a fresh screen.
        stickersChanged = false;
        currentFilter = null;

        // Only the sticker in edit mode is cleared here; the other sticker views just leave with
        // the cleared list.
        if (mCurrentView != null) {
            mCurrentView.clearVariables();
        }

        preferences = null;
        preferencesEditor = null;
        rewardAd1 = null;
        rewardAd2 = null;
        bottomUpAnimation = null;
        bottomDownAnimation = null;
        interstitialAd = null;

        // notifyDataSetChanged before dropping the adapter makes the visible rows rebind. With
        // destroyed set above, that clears their images instead of reading the cleared category.
        if (framesAdapter != null) {
            framesAdapter.notifyDataSetChanged();
            framesAdapter = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
            stickerAdapter = null;
        }

        // A native ad holds resources until destroy is called, so it is destroyed rather than only
        // dropped.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        mCurrentView = null;

    }

    /**
     * Back does not leave the screen: it toggles the exit prompt, whose yes button finishes and
     * whose no button hides it again.
     */
    @Override
    public void onBackPressed() {
        if (binding.exitLayout.getVisibility() == View.VISIBLE) {
            binding.exitLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.exitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the app's cache directory tree, ignoring any error.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: children before their directory, because File.delete only removes an
     * empty directory. The first failure stops the walk and returns false; a path that is neither
     * file nor directory, or null, returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * True only when the top task's top activity belongs to another package. An empty task list or
     * any exception gives false, so the app counts as in front when unsure.
     */
    public boolean isApplicationSentToBackground(Context context) {
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1);
            if (!runningTasks.isEmpty()
                    && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The loaded ad is also put in the app-wide slot. An interstitial is shown only once. After it
     * is dismissed or fails to show, the field is cleared and a new one is requested.
     */
    public void loadAdmobFullScreenAd() {

        // The unit id comes from resources. The result is only available in onAdLoaded, after this
        // method has returned.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(PortraitActivity.this, getResources().getString(R.string.fullscreenad), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // Storing the ad app-wide lets showFullscreenAd, which only reads that slot, find
                // it.
                MyApplicationClass.interstitialAd_admob = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {


                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        loadAdmobFullScreenAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        loadAdmobFullScreenAd();

                    }
                });


            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });


    }

    /**
     * Shows the app-wide interstitial when one is loaded and this app is in front. When the slot
     * is empty it only starts a load, so nothing is shown on this call.
     */
    public void showFullscreenAd() {
        InterstitialAd interstitialAd = MyApplicationClass.interstitialAd_admob;
        if (interstitialAd == null) {
            loadAdmobFullScreenAd();
        }
        // The ad read before the load call is used, so a load started on this call can only serve
        // a later call.
        if (interstitialAd != null && !isApplicationSentToBackground(PortraitActivity.this)) {
            interstitialAd.show(PortraitActivity.this);

        }
    }

    /**
     * True as soon as any network reports CONNECTED, whatever its type; false when the service or
     * the network list is missing.
     */
    public Boolean isConnectingToInternet() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService("connectivity");
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Marks key as unlocked in the category file and increments the persisted unlock count.
     * Going from 21 to 22 is what hides the points panels.
     */
    public void editSharedPreferences(String key) {
        preferencesEditor.putBoolean(key, true);
        unlockedCount++;
        switch (category) {
            case "frames":
                preferencesEditor.putInt("unlocked_edit", unlockedCount);

                break;
            default:
                preferencesEditor.putInt("unlocked_portrait", unlockedCount);

                break;
        }

        // apply and commit both write the same pending edits; commit also waits for the write to
        // finish.
        preferencesEditor.apply();
        preferencesEditor.commit();
    }

    /**
     * Records itemNo as unlocked in the category file, rebinds the frames list and reloads the
     * unlock count. When the count reaches 22 the points panels are hidden.
     */
    public void setResource(int itemNo) {
        switch (category) {
            case "frames":
                editSharedPreferences("frame" + itemNo);
                // Rebinding lets the rows re-read their lock state.
                framesAdapter.notifyDataSetChanged();
                // The count is read back from preferences, so this field matches the stored value.
                unlockedCount = preferences.getInt("unlocked_edit", 0);

                break;
            default:
                editSharedPreferences("portrait" + itemNo);
                framesAdapter.notifyDataSetChanged();
                unlockedCount = preferences.getInt("unlocked_portrait", 0);

                break;
        }

        if (unlockedCount == 22) {
            binding.relRewardPoints.setVisibility(View.INVISIBLE);
            binding.relAddPoints.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets every bottom button and label to the default color, closes the sticker edit and
     * clears all three panel flags. Each caller then highlights its own button and shows its own
     * panel.
     */
    public void changeColors() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        imagesScrollVisible = false;

        effectsScrollVisible = false;
        stickersScrollVisible = false;

        binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);

        binding.flipview.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);
        binding.Photo.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);

        binding.selectsuitbutton.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);


        binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));
        binding.saveText.setTextColor(getResources().getColor(R.color.default_color));

        binding.effectsText.setTextColor(getResources().getColor(R.color.default_color));
        binding.flipText.setTextColor(getResources().getColor(R.color.default_color));
        binding.framesText.setTextColor(getResources().getColor(R.color.default_color));

    }

    //Save Image to gallery
    public void saveImage(View view) {
        // Saves the composed screen. The screenshot is taken on the UI thread, and the PNG write
        // and media registration run on a single background thread. Afterwards the UI thread
        // dismisses the progress dialog, shows an ad, clears this screen and opens the main screen
        // on the saved image.
        progressDialog = ProgressDialog.show(PortraitActivity.this, "Please Wait", "Image is saving");

        changeColors();
        binding.effectsScroll.setVisibility(View.INVISIBLE);

        binding.scrollViewImagesPortrait.setVisibility(View.INVISIBLE);
        binding.scrollViewStickers.setVisibility(View.INVISIBLE);

        binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

        binding.saveText.setTextColor(getResources().getColor(R.color.selected_color));

        // Captured on the UI thread after the panels are hidden, so only the photo, frame and
        // stickers are in the image.
        screenshotBitmap = getScreenShot();

        // A new single-thread executor per save; each path through the task shuts it down.
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                savedImageUri = saveBitmap(screenshotBitmap);
                Bitmap b = screenshotBitmap;
                if (b != null) {
                    // The screenshot is recycled right after writing, as it is no longer needed,
                    // and the field is cleared so onDestroy does not touch it.
                    b.recycle();
                }
                screenshotBitmap = null;
                // Extra collection only when the screen is already finishing.
                if (isFinishing()) {
                    Runtime r = Runtime.getRuntime();
                    r.gc();
                    r.runFinalization();
                    r.gc();
                }
                // A null URI means the write failed: the dialog is dismissed and the user told on
                // the UI thread, and the screen stays open.
                if (savedImageUri == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(PortraitActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    });
                    executorService.shutdown();
                    return;
                }
                // The scanner gets the URI's path, not the URI itself.
                final String[] scanFilePath =
                        {savedImageUri.getPath()};
                MediaScannerConnection.scanFile(PortraitActivity.this, scanFilePath, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }

                                        // Copied before clearVariables, which sets savedImageUri
                                        // to null.
                                        Uri imageUri = savedImageUri;
                                        showFullscreenAd();
                                        clearVariables();

                                        Intent goToSaved = new Intent(PortraitActivity.this, MainActivity.class);
                                        goToSaved.putExtra("saved_image", imageUri);
                                        goToSaved.putExtra("fragment", "saved");
                                        // Clears the task, so this screen is not kept underneath
                                        // the main screen.
                                        goToSaved.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(goToSaved);

                                        Runtime.getRuntime().gc();
                                    }
                                });
                            }
                        });

                executorService.shutdown();
            }
        });


    }

    /**
     * Draws rootRelative, with the photo, frame and stickers, into a new ARGB_8888 bitmap. The
     * drawing cache copy only supplies the size; the pixels come from drawing the view again.
     */
    public Bitmap getScreenShot() {
        View rootView = findViewById(R.id.rootRelative);
        rootView.setDrawingCacheEnabled(true);
        Bitmap drawingCacheCopy = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        // The new bitmap has the cache's size, i.e. the root view's laid out size.
        Bitmap screenshot = Bitmap.createBitmap(drawingCacheCopy.getWidth(), drawingCacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        rootView.draw(canvas);
        return screenshot;
    }

    /**
     * Writes a PNG named HoliPhotoFrames_N.png, with N in 0..999, for example
     * HoliPhotoFrames_427.png; the quality of 100 has no effect on PNG. From Android 10 the file
     * goes through MediaStore into Pictures/HoliPhotoFrames. Before that it is written under
     * external storage and registered by its path, or null is returned when it cannot be written.
     * Exceptions are swallowed, and the result is null if no URI was obtained.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        final int max = 1000;
        int intRandom = new Random().nextInt(max);

        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "HoliPhotoFrames_" + intRandom + ".png");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");
                // If insert returns null, requireNonNull throws, the outer catch takes it, and the
                // method returns null.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (FileOutputStream stream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri))) {

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Objects.requireNonNull(stream);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (bitmap != null && !bitmap.isRecycled()) {
                File bitmapDirectories = new File(Environment.getExternalStorageDirectory()
                        + "/HoliPhotoFrames");
                if (!bitmapDirectories.exists()) {
                    // mkdirs creates any missing parent directories as well.
                    bitmapDirectories.mkdirs();
                }

                String filename = String.format("%s_%d.png", "HoliPhotoFrames", intRandom);
                File outputFile = new File(bitmapDirectories, filename);
                // Before Android 10 a name collision moves on to the next free number, so no
                // earlier picture is overwritten.
                while (outputFile.exists()) {
                    outputFile = new File(bitmapDirectories, String.format("%s_%d.png", "HoliPhotoFrames", ++intRandom));
                }
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    return null;
                }
                // The row is registered with the file's absolute path in the DATA column, which is
                // how the gallery finds it on these versions.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "HoliPhotoFrames");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.ImageColumns.DATA, outputFile.getAbsolutePath());
                // Before Android 10 the returned URI is a file URI, not a content URI.
                uri = Uri.fromFile(outputFile.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }

        } catch (Exception ignored) {

        }
        return uri;
    }

    /**
     * Handles a tap on filter button v, which must be an ImageButton since it is cast below.
     * Except for Filter1 and unknown ids, each case redraws resizedBitmap into originalBitmap,
     * builds a new filter and shows the filtered result. The tapped button then takes the
     * highlight.
     */
    public void applyFilter(View v) {
        // Filter1 and unknown buttons show the image without running a filter
        boolean processFilter = true;

        switch (v.getId()) {
            case R.id.Filter1:
                // Filter1 redraws the unfiltered copy and shows it, clearing currentFilter.
                GetOrizinalImage();
                currentFilter = null;
                binding.bottom.setImageBitmap(originalBitmap);
                processFilter = false;
                break;
            case R.id.Filter2:
                GetOrizinalImage();
                // A color overlay with depth 100 and the red, green and blue amounts that follow;
                // each overlay case differs only in those amounts.
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.7f, 0.0f, 1.0f));
                break;

            case R.id.Filter3:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.2f, 0.2f, 0.0f));
                break;

            case R.id.Filter4:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                // Contrast is raised by a factor of 1.2.
                currentFilter.addSubFilter(new ContrastSubfilter(1.2f));
                break;

            case R.id.Filter5:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                // Brightness is raised by 30.
                currentFilter.addSubFilter(new BrightnessSubfilter(30));
                break;

            case R.id.Filter6:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.0f, 0.4f, 1.0f));
                break;

            case R.id.Filter7:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.5f, 0.5f, 0.5f));
                break;

            case R.id.Filter8:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.1f, 1.0f, 0.8f));
                break;

            case R.id.Filter9:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.3f, 0.5f, 0.0f));
                break;

            case R.id.Filter10:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.8f, 0.0f, 0.5f));
                break;

            case R.id.Filter11:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, 0.5f, 0.0f));
                break;

            case R.id.Filter12:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.0f, 0.0f, 1.0f));
                break;

            case R.id.Filter13:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, 0.5f, 0.0f));
                break;

            case R.id.Filter14:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.3f, 0.0f, 0.8f));
                break;

            case R.id.Filter15:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                // A vignette with strength 200, built with the application context.
                currentFilter.addSubFilter(new VignetteSubfilter(getApplicationContext(), 200));
                break;

            case R.id.Filter16:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                // The curve runs through (0,0), (100,159) and (255,255): black and white stay
                // fixed and midtones are lifted, so input 100 becomes 159. curveInputs hold
                // the inputs and curveOutputs the outputs.
                int curveInputs[] = {0, 100, 255};
                int curveOutputs[] = {0, 159, 255};
                com.zomato.photofilters.geometry.Point curve[] = {
                        new com.zomato.photofilters.geometry.Point(curveInputs[0], curveOutputs[0]),
                        new com.zomato.photofilters.geometry.Point(curveInputs[1], curveOutputs[1]),
                        new com.zomato.photofilters.geometry.Point(curveInputs[2], curveOutputs[2])
                };
                currentFilter.addSubFilter(new ToneCurveSubfilter(curve, null, null, null));
                break;

            case R.id.Filter17:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.8f, 0.0f, 0.0f));
                break;

            case R.id.Filter18:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.0f, 0.6f, 0.0f));
                break;

            case R.id.Filter19:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                // curveInputs and curveOutputs are declared in the Filter16 case; cases of one
                // switch share a scope, so they are visible here but have to be assigned before
                // use. With these points input 100 becomes 200, a stronger lift than Filter16's
                // 159.
                curveInputs = new int[]{0, 100, 255};
                curveOutputs = new int[]{0, 200, 255};
                com.zomato.photofilters.geometry.Point strongCurve[] = {
                        new com.zomato.photofilters.geometry.Point(curveInputs[0], curveOutputs[0]),
                        new com.zomato.photofilters.geometry.Point(curveInputs[1], curveOutputs[1]),
                        new com.zomato.photofilters.geometry.Point(curveInputs[2], curveOutputs[2])
                };
                currentFilter.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter(strongCurve, null, null, null));
                break;


            case R.id.Filter20:
                GetOrizinalImage();
                currentFilter = new com.zomato.photofilters.imageprocessors.Filter();
                // Saturation is scaled by 4.3.
                currentFilter.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter(4.3f));
                break;

            // An unknown id leaves currentFilter and the shown image as they were.
            default:
                processFilter = false;
                break;
        }

        // The filter runs on the copy in originalBitmap, so resizedBitmap itself is never passed
        // to it.
        if (processFilter) {
            Bitmap filteredImage = currentFilter.processFilter(originalBitmap);
            binding.bottom.setImageBitmap(filteredImage);
        }

        if (selectedFilterButton != null)
            selectedFilterButton.setBackgroundResource(0);
        // The highlight moves to v even when v matched no case.
        selectedFilterButton = (ImageButton) v;
        selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
    }


    /**
     * Fills filteredBitmap from unfilteredBitmap. Without a filter both fields point to the same
     * bitmap; otherwise it holds the filter's result.
     */
    public void updateFilteredBitmap() {
        if (currentFilter == null) { //No filter

            filteredBitmap = unfilteredBitmap;
        } else {
            filteredBitmap = currentFilter.processFilter(unfilteredBitmap);
        }
    }

    /**
     * Shows resizedBitmap, then redraws it through the view's drawable into a new ARGB_8888
     * bitmap, originalBitmap, the same size as resizedBitmap. Filters are then run on that copy.
     */
    public void GetOrizinalImage() {
        binding.bottom.setImageBitmap(resizedBitmap);
        Drawable bottomDrawable = binding.bottom.getDrawable();
        originalBitmap = Bitmap.createBitmap(bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        bottomDrawable.draw(canvas);
    }

    /**
     * Fits the given bitmap into the screen box and stores the result in rotatedBitmap. If that
     * throws, it fits sourceImage instead and makes it baseBitmap too.
     */
    public void fitPhotoToScreen(Bitmap bitmap) {
        try {
            rotatedBitmap = resizeImageToNewSize(bitmap, screenWidth, screenHeight);
        } catch (Exception ignored) {
            rotatedBitmap = resizeImageToNewSize(sourceImage, screenWidth, screenHeight);
            baseBitmap = rotatedBitmap;
        }
    }

    /**
     * Scales the bitmap to fit inside rscaleWidth by rscaleHeight with its aspect ratio kept,
     * using the smaller of the two ratios. A bitmap already exactly that size is scaled to its own
     * size.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int rscaleWidth, int rscaleHeight) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = rscaleWidth;
        float scaleHeight = rscaleHeight;
        float aspectRatio, newWidth, newHeight;

        if (height != rscaleHeight || width != rscaleWidth) {

            float widthRatio = scaleWidth / width;
            float heightRatio = scaleHeight / height;

            // Example: 3000x4000 into 1080x1995 gives ratios 0.36 and 0.49875; 0.36 is kept, so
            // the result is 1080x1440 and fits both sides.
            aspectRatio = widthRatio < heightRatio ? widthRatio : heightRatio;

            newHeight = height * aspectRatio;
            newWidth = width * aspectRatio;

            scaleWidth = newWidth;
            scaleHeight = newHeight;
        }

        // Casting to int truncates, so a size such as 1439.9 becomes 1439.
        width = (int) scaleWidth;
        height = (int) scaleHeight;


        return Bitmap.createScaledBitmap(bitmap, width, height, true);

    }

    /**
     * Returns a new bitmap mirrored top to bottom for flipVerticalMode, left to right for
     * flipHorizontalMode, or null for any other type. The source bitmap is not modified.
     */
    public Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == flipVerticalMode) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == flipHorizontalMode) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Recycles every bitmap field, clears state through clearVariables, deletes the cache
     * directory and only then calls super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        Runtime.getRuntime().gc();
        // Set first, so an adapter bind during teardown only blanks its row.
        destroyed = true;

        // Several fields can point at one bitmap; onCreate makes resizedBitmap the same object as
        // rotatedBitmap, for example.
        if (sourceImage != null) {
            sourceImage.recycle();
            sourceImage = null;
        }

        if (rotatedBitmap != null) {
            rotatedBitmap.recycle();
            rotatedBitmap = null;
        }

        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }

        if (screenshotBitmap != null) {
            screenshotBitmap.recycle();
            screenshotBitmap = null;
        }

        if (baseBitmap != null) {
            baseBitmap.recycle();
            baseBitmap = null;
        }

        if (unfilteredBitmap != null) {
            unfilteredBitmap.recycle();
            unfilteredBitmap = null;
        }

        if (filteredBitmap != null) {
            filteredBitmap.recycle();
            filteredBitmap = null;
        }

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }


        // Runs after the bitmaps are recycled, so any rebind it triggers finds destroyed already
        // set.
        clearVariables();

        // Removes every file in the app's cache directory.
        deleteCache(PortraitActivity.this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();


        super.onDestroy();
    }

    /**
     * Multiplies the running photo scale by each step's factor and clamps it to 0.1 to 10; the
     * touch listener applies the result.
     */
    public class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            PortraitActivity.this
                    .scaleFactorBy(detector.getScaleFactor());
            // Example: at scale 8 a step of 1.5 gives 12, clamped to 10; at 0.2 a step of 0.25
            // gives 0.05, clamped to 0.1.
            PortraitActivity.this
                    .setScaleFactor(Math.max(0.1f,
                            Math.min(PortraitActivity.this
                                    .getScaleFactor(), 10.f)));
            return true;
        }
    }

    /**
     * Subtracts each rotation step from the photo's angle through rotateBy.
     */
    public class RotateListener extends
            RotateGestureDetector.SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            PortraitActivity.this
                    .rotateBy(detector.getRotationDegreesDelta());
            return true;
        }
    }

    /**
     * Moves the focus point by the finger movement since the last event, so the photo center
     * follows the drag.
     */
    public class MoveListener extends
            MoveGestureDetector.SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            PortraitActivity.this
                    .shiftFocusX(d.x);
            PortraitActivity.this
                    .shiftFocusY(d.y);
            return true;
        }
    }

    public class ShoveListener extends
            ShoveGestureDetector.SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            PortraitActivity.this
                    .shiftAlpha(detector.getShovePixelsDelta());
            if (PortraitActivity.this
                    .getAlpha() > 255) {
                PortraitActivity.this
                        .setAlpha(255);
            } else if (PortraitActivity.this
                    .getAlpha() < 0) {
                PortraitActivity.this
                        .setAlpha(0);
            }
            PortraitActivity.this
                    .setAlpha(255);
            return true;
        }
    }

    /**
     * Returns the live sticker list, not a copy; the sticker adapter checks its size before
     * adding.
     */
    public ArrayList getViews() {
        return this.mViews;
    }

    public StickerView getCurrentView() {
        return this.mCurrentView;
    }

    public ScaleGestureDetector getScaleDetector() {
        return this.mScaleDetector;
    }

    public RotateGestureDetector getRotateDetector() {
        return this.mRotateDetector;
    }

    public MoveGestureDetector getMoveDetector() {
        return this.mMoveDetector;
    }

    public ShoveGestureDetector getShoveDetector() {
        return this.mShoveDetector;
    }

    public int getImageWidth() {
        return this.mImageWidth;
    }

    public int getImageHeight() {
        return this.mImageHeight;
    }

    public Matrix getMatrix() {
        return this.mMatrix;
    }

    public float getScaleFactor() {
        return this.mScaleFactor;
    }

    public float getRotationDegrees() {
        return this.mRotationDegrees;
    }

    public float getFocusX() {
        return this.mFocusX;
    }

    public float getFocusY() {
        return this.mFocusY;
    }

    public int getAlpha() {
        return this.mAlpha;
    }

    public void setScaleFactor(float scaleFactor) {
        this.mScaleFactor = scaleFactor;
    }

    /**
     * Multiplies rather than sets, so successive pinch steps add up: 1.2 then 1.5 gives 1.8.
     */
    public void scaleFactorBy(float factor) {
        this.mScaleFactor *= factor;
    }

    /**
     * Subtracts the delta, so a positive detector delta turns the photo the other way in the
     * matrix.
     */
    public void rotateBy(float degrees) {
        this.mRotationDegrees -= degrees;
    }

    public void shiftFocusX(float dx) {
        this.mFocusX += dx;
    }

    public void shiftFocusY(float dy) {
        this.mFocusY += dy;
    }

    public void setAlpha(int alpha) {
        this.mAlpha = alpha;
    }

    /**
     * The sum is truncated toward zero: 200 plus 10.7 becomes 210.
     */
    public void shiftAlpha(float delta) {
        this.mAlpha = (int) (this.mAlpha + delta);
    }
}
