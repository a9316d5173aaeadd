/*
 * Runs a profile-picture editor: a photo read from a temporary file is shown under a square frame
 * overlay, and the user can move, pinch and rotate it, flip it, tint it with preset filters, place
 * up to ten stickers, then save the composed square and open a share screen. Gesture detectors
 * write scale, rotation, focus and alpha into shared fields through static helpers, and the
 * photo's touch listener rebuilds one Matrix from those fields on every event. Frames 15 to 35 are
 * locked behind a points balance kept in SharedPreferences; unlocking one costs 10 points and a
 * watched rewarded ad adds 20. Ads load only once a stored consent flag is true, and onDestroy
 * recycles every working bitmap and sets a flag that makes both strip adapters stop loading
 * images.
 */
package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.dalladex.holiphotoframes.databinding.ActivityDpBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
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

public class DpActivity extends AppCompatActivity{

    /**
     * Compared case-insensitively with the stored "firstTime_dp" value; the seeding branch in
     * onCreate writes the same text, so only the very first launch gets the starting 20 points.
     */
    public final String firstTimeKey = "FirstTime_dp";
    public ActivityDpBinding binding;
    public int screenWidth, screenHeight;
     static {
            System.loadLibrary("NativeImageProcessor");
        }
    public NativeAd nativeAd;
    public Animation slideUpAnimation,slideDownAnimation;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardAd1,rewardAd2;
    /**
     * Holds the photo's current transform; onCreate sets its first value and mTouchListener
     * resets and rebuilds it from the gesture fields on every touch event.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Drives the photo (binding.bottom) with four gesture detectors at once, then turns their
     * accumulated state into a matrix. Returning true keeps the whole touch sequence coming to
     * this listener, which the detectors need to see move and up events.
     */
    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("LongLogTag")
        public boolean onTouch(View view, MotionEvent event) {
            // A touch on the photo takes edit focus away from whichever sticker had it.
            if (getCurrentView(DpActivity.this) != null) {
                getCurrentView(DpActivity.this).setInEdit(false);
            }
            // The detectors only update mScaleFactor, mRotationDegrees, mFocusX/mFocusY and mAlpha
            // through their listeners; nothing is drawn until the matrix below is rebuilt.
            getScaleDetector(DpActivity.this).onTouchEvent(event);
            getRotateDetector(DpActivity.this).onTouchEvent(event);
            getMoveDetector(DpActivity.this).onTouchEvent(event);
            getShoveDetector(DpActivity.this).onTouchEvent(event);
            // half of the scaled image size, used as rotation pivot and translation offset
            float scaledImageCenterX = getScaleFactor(DpActivity.this) * getImageWidth(DpActivity.this) / 2f;
            float scaledImageCenterY = getScaleFactor(DpActivity.this) * getImageHeight(DpActivity.this) / 2f;
            // Rebuilt from scratch, so order matters: scale, rotate about the scaled centre, then
            // shift that centre onto the focus point. Example: a 400x300 image at scale 2 has its
            // centre at (400,300); with focus (540,540) the translate is (140,240), putting the
            // image centre under the fingers.
            getMatrix(DpActivity.this).reset();
            getMatrix(DpActivity.this).postScale(getScaleFactor(DpActivity.this), getScaleFactor(DpActivity.this));
            getMatrix(DpActivity.this).postRotate(getRotationDegrees(DpActivity.this), scaledImageCenterX, scaledImageCenterY);
            getMatrix(DpActivity.this).postTranslate(getFocusX(DpActivity.this) - scaledImageCenterX, getFocusY(DpActivity.this) - scaledImageCenterY);
            ImageView imageView = (ImageView) view;
            imageView.setImageMatrix(getMatrix(DpActivity.this));
            // mAlpha is an int in the 0–255 range, which is what ImageView.setAlpha(int) expects.
            imageView.setAlpha(getAlpha(DpActivity.this));
            return true;
        }
    };
    public ProgressDialog progressDialog;
    public String category;
    public Uri savedUri;
    public FramesAdapter framesAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * Gesture state for the photo. ScaleListener, RotateListener, MoveListener and ShoveListener
     * change these only through the static helpers below, and mTouchListener reads them back;
     * mImageWidth and mImageHeight come from the decoded photo before any resize.
     */
    private float mScaleFactor = 1.f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    private int mImageWidth;
    private int mImageHeight;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Separate from mScaleDetector; it is fed only by the activity's own onTouchEvent and drives
     * ScaleLitener.
     */
    public ScaleGestureDetector pinchDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    private StickerView mCurrentView;
    /**
     * Stickers currently placed on the canvas, in the order they were added; StickerAdapter
     * refuses a new sticker once this holds 10.
     */
    private ArrayList<View> mViews;
    public Bitmap currentBitmap;
    public Bitmap scaledBitmap;
    public Bitmap topBitmap;
    public int viewWidth;
    public int viewHeight;
    /**
     * Set to true in onDestroy after the bitmaps are recycled; both adapters then clear their
     * images on rebind instead of loading new ones.
     */
    public Boolean recycled=false;
    /**
     * True while the photo is shown unmirrored; the flip button toggles it and picks the branch to
     * run.
     */
    public Boolean flipState = true;
    /**
     * The only two values flip accepts; any other orientation makes it return null.
     */
    public final int flipVertical = 1, flipHorizontal = 2;
    public Bitmap bottomBitmap, originalBitmap, filteredBitmap;
    /**
     * unlockedCount mirrors the "unlocked_dp" preference; selectedFrameIndex is the adapter
     * position whose thumbnail is highlighted.
     */
    public int unlockedCount = 0,selectedFrameIndex = 0;
    /**
     * Used as the dialog context from inside anonymous listeners, where this would mean the
     * listener.
     */
    public final DpActivity self = this;
    /**
     * Null means the "no filter" choice; rebuildFilteredBitmap() reapplies whatever is set here
     * when the photo is flipped.
     */
    public Filter currentFilter = null;
    public SharedPreferences.Editor prefsEditor;

    public String profileKey;
    /**
     * Static, so it is shared by every instance and outlives this one; it is set when any sticker
     * is deleted and nothing in this class clears it, and onEdit reads it to choose whether the
     * sticker strip is shown.
     */
    public static boolean stickerDeleted =false;

    public SharedPreferences prefs ;
    /**
     * Unfiltered raster of the displayed photo made by GetOrizinalImage; every filter in
     * applyFilter reads from it, so choosing a new filter never stacks on the previous one.
     */
    public Bitmap filterSourceBitmap;
    public ImageButton selectedFrameButton,selectedFilterButton;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, so it sits ahead of the
        // binding call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_dp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Ads are gated on a consent preference held by AdmobConsent; when that preference object
        // is not yet available, no ad is requested on this path.
        SharedPreferences sharedPreferences_consent = AdmobConsent.sharedPreferences_consent;

        if(sharedPreferences_consent!=null) {

            boolean consent = sharedPreferences_consent.getBoolean("consent", false);

            if (consent) {
                // An interstitial preloaded at application level is shown after a 2000 ms delay,
                // with the relLottieAd overlay visible meanwhile; otherwise this activity starts
                // loading its own.
                if (MyApplicationClass.interstitialAd_admob != null) {
                    binding.relLottieAd.setVisibility(View.VISIBLE);
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    // Skipped when another app's activity is on top, so the ad
                                    // does not appear over a different app.
                                    if (!isApplicationSentToBackground(DpActivity.this)) {
                                        MyApplicationClass.interstitialAd_admob.show(DpActivity.this);
                                    }
                                    binding.relLottieAd.setVisibility(View.GONE);
                                    // After the preloaded ad is dismissed, a fresh interstitial is
                                    // requested for later.
                                    MyApplicationClass.interstitialAd_admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            loadAdmobFullScreenAd();
                                            super.onAdDismissedFullScreenContent();

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            binding.relLottieAd.setVisibility(View.GONE);
                                            super.onAdFailedToShowFullScreenContent(adError);
                                        }
                                    });
                                }
                            }, 2000);
                } else {
                    loadAdmobFullScreenAd();
                }
                loadRewardAd1();
                AdmobNativeAddLoad();
            }
        }else {
            // No consent preferences exist yet, so the consent flow is started instead of any ad
            // load.
            new AdmobConsent(DpActivity.this);
        }

        // The editing canvas is a square of screenWidth on each side; screenHeight is only used
        // for thumbnail sizes and the fallback placement below.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        binding.coinsLayout.setVisibility(View.INVISIBLE);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf");
        binding.mainText.setTypeface(face);
        binding.subText.setTypeface(face);
        binding.totalPoints.setTypeface(face);


        binding.result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.coinsLayout.setVisibility(View.INVISIBLE);
            }
        });

        // The editor is kept in a field and shared by every points and unlock method; each of them
        // commits its own writes.
        prefs = getSharedPreferences("MyprefProfile", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        prefsEditor.commit();
        mViews = new ArrayList<View>();
        // First launch seeds 20 points and the marker; later launches read the saved balance. Both
        // branches end with the balance shown as "Gain Points: N".
        String pointsStatus = prefs.getString("firstTime_dp", null);
        int points;
        if (firstTimeKey.equalsIgnoreCase(pointsStatus)) {
            points = prefs.getInt("points_dp", 0);
            binding.points.setText("Gain Points: " + points);
        } else {
            {
                prefsEditor.putString("firstTime_dp", "FirstTime_dp");
                prefsEditor.putInt("points_dp", 20);
                prefsEditor.commit();
                points = prefs.getInt("points_dp", 0);
                binding.points.setText("Gain Points: " + points);
            }
        }

        // The gain-points dialog's yes button leads to showRewardAdIfOnline, which shows a rewarded
        // ad if there is a network connection.
        findViewById(R.id.gainPoints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(self, R.style.Theme_DialogCustom);
                dialog.setContentView(R.layout.getpoit_dialog);
                Button yesButton = dialog.findViewById(R.id.dialogButtonyes);
                Button noButton = dialog.findViewById(R.id.dialogButton_no);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showRewardAdIfOnline();
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        unlockedCount = prefs.getInt("unlocked_dp",  0);

        // 21 is the number of lockable frames (positions 15 to 35 inclusive), so once all are
        // unlocked the points controls are hidden.
        if(unlockedCount == 21){
            binding.relRewardPoints.setVisibility(View.INVISIBLE);
            binding.relAddPoints.setVisibility(View.INVISIBLE);
        }

        framesAdapter = new FramesAdapter(this);
        // One row laid out horizontally, so each strip scrolls sideways.
        GridLayoutManager framesLayoutManager =new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        binding.scrollViewImagesFrames.setLayoutManager(framesLayoutManager);
        binding.scrollViewImagesFrames.setAdapter(framesAdapter);

        stickerAdapter = new StickerAdapter(this);
        GridLayoutManager stickersLayoutManager =new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        binding.scrollViewStickers.setLayoutManager(stickersLayoutManager);
        binding.scrollViewStickers.setAdapter(stickerAdapter);

        // Filter1 is the "original" choice and starts highlighted, matching currentFilter being
        // null.
        selectedFilterButton =findViewById(R.id.Filter1);
        selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);

        // Both values are screenWidth, publishing the square canvas size through
        // MyApplicationClass.
        MyApplicationClass.width=screenWidth;
        MyApplicationClass.height=screenWidth;
        category = getIntent().getStringExtra("category");
        MyApplicationClass.cat = category;

        // The extra names a directory that must hold temp_img.png; the lines after the catch read
        // the bitmap's size directly, so without it the screen closes.
        final String imageDir = getIntent().getStringExtra("image_Uri");

        try {
            File imageFile = new File(imageDir,"temp_img.png");
            final FileInputStream fis = new FileInputStream(imageFile);
            photoBitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photoBitmap == null) {
            finish();
            return;
        }

        currentBitmap = photoBitmap;
        // Taken from the full decoded photo, before fitPhotoToScreen produces the screen-fitted
        // copy; the frame's layout pass below sets them to the photo fitted to the canvas.
        mImageWidth = currentBitmap.getWidth();
        mImageHeight = photoBitmap.getHeight();

        // Both the canvas and the frame overlay are forced to a screenWidth square.
        binding.rootRelative.getLayoutParams().width = screenWidth;
        binding.rootRelative.getLayoutParams().height = screenWidth;

        binding.top.getLayoutParams().width = screenWidth;
        binding.top.getLayoutParams().height = screenWidth;

        binding.selectsuitbutton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        binding.framesText.setTextColor(getResources().getColor(R.color.selected_color));

        // Fits the photo into the screen size and points scaledBitmap, currentBitmap and
        // originalBitmap at the result.
        fitPhotoToScreen(photoBitmap);

        // Worked example at the starting scale of 1: for a 1200-wide photo mFocusX is 600 and
        // scaledImageCenterX is 600, so Xtranslate is 0 and the photo starts at the view's origin;
        // the fallback below only runs when Xtranslate falls outside 0..screenWidth.
        mFocusX = mImageWidth/2f;
        mFocusY = mImageHeight/2f;
        binding.bottom.setOnTouchListener(mTouchListener);
        float scaledImageCenterX = mImageWidth * mScaleFactor / 2f;
        float scaledImageCenterY = mImageHeight * mScaleFactor / 2f;
        mMatrix.postScale(mScaleFactor,mScaleFactor);
        float Xtranslate = mFocusX - scaledImageCenterX;
        float Ytranslate = mFocusY - scaledImageCenterY;
        if (Xtranslate < 0 || Xtranslate > screenWidth) {
            Xtranslate = screenWidth / 2f;
            Ytranslate = screenHeight / 2f;
            mFocusX = Xtranslate;
            mFocusY = Ytranslate;
        }
        mMatrix.postTranslate(Xtranslate, Ytranslate);
       binding.bottom.setImageMatrix(mMatrix);
        final Context context = getApplicationContext();
        // Each detector reports through its listener class below, which updates the shared gesture
        // fields.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mRotateDetector = new RotateGestureDetector(context, new RotateListener());
        mMoveDetector = new MoveGestureDetector(context, new MoveListener());
        mShoveDetector = new ShoveGestureDetector(context, new ShoveListener());

        scaleMatrix =new Matrix();
        // Sets binding.bottom's matrix to a pure scale, replacing the one mTouchListener built;
        // it only sees touches that no child view consumed.
        pinchDetector = new ScaleGestureDetector(this,new ScaleLitener());

        // Frames are the panel open at start; the filter and sticker strips stay hidden until
        // their buttons are tapped.
        binding.effectsScroll.setVisibility(View.INVISIBLE);
        binding.scrollViewImagesFrames.setVisibility(View.VISIBLE);

        // Loads the first frame as the overlay; the resource is copied as mutable so later work
        // does not touch Glide's cached bitmap.
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.profile_1)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        topBitmap = resource.copy(resource.getConfig(),true);
                        // Sizes are read only after the canvas has been laid out, since measured
                        // width and height are zero before that.
                        notifyWhenMeasured(binding.rootRelative, new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {

                                viewWidth = binding.rootRelative.getMeasuredWidth();
                                viewHeight = binding.rootRelative.getMeasuredHeight();

                                // Both the photo copy and the frame are fitted to the measured
                                // canvas, keeping their aspect ratios.
                                scaledBitmap = resizeImageToNewSize(scaledBitmap, viewWidth, viewHeight);
                                topBitmap = resizeImageToNewSize(topBitmap, viewWidth, viewHeight);

                                binding.bottom.getLayoutParams().width = viewWidth;
                                binding.bottom.getLayoutParams().height = viewHeight;

                                binding.bottom.setImageBitmap(scaledBitmap);
                                binding.top.setImageBitmap(topBitmap);
                                currentBitmap=scaledBitmap;
                                originalBitmap =scaledBitmap;
                                // The gestures turn the shown photo about its own centre.
                                mImageWidth = scaledBitmap.getWidth();
                                mImageHeight = scaledBitmap.getHeight();
                                mFocusX = mImageWidth/2f;
                                mFocusY = mImageHeight/2f;
                            }
                        });
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the same frame is decoded directly, and the layout step
                        // repeats, so the overlay is still set.
                        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profile_1);
                        notifyWhenMeasured(binding.rootRelative, new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout() {

                                viewWidth = binding.rootRelative.getMeasuredWidth();
                                viewHeight = binding.rootRelative.getMeasuredHeight();

                                scaledBitmap = resizeImageToNewSize(scaledBitmap, viewWidth, viewHeight);
                                topBitmap = resizeImageToNewSize(topBitmap, viewWidth, viewHeight);

                                binding.bottom.getLayoutParams().width = viewWidth;
                                binding.bottom.getLayoutParams().height = viewHeight;

                                binding.bottom.setImageBitmap(scaledBitmap);
                                binding.top.setImageBitmap(topBitmap);
                                currentBitmap=scaledBitmap;
                                originalBitmap =scaledBitmap;
                                // The gestures turn the shown photo about its own centre.
                                mImageWidth = scaledBitmap.getWidth();
                                mImageHeight = scaledBitmap.getHeight();
                                mFocusX = mImageWidth/2f;
                                mFocusY = mImageHeight/2f;
                            }
                        });
                    }
                });

        // Tapping empty canvas only drops sticker edit focus; returning true keeps the touch from
        // going elsewhere.
        binding.rootRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                return true;
            }
        });

        // Each bottom-bar button first resets all highlights, hides the other two strips, then
        // toggles its own with a slide animation.
        binding.sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeColors();
                binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                binding.effectsScroll.setVisibility(View.INVISIBLE);
                if (binding.scrollViewStickers.getVisibility() == View.VISIBLE) {
                    binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                    binding.stickerText.setTextColor(Color.WHITE);
                    binding.scrollViewStickers.startAnimation(slideDownAnimation);
                } else {
                    binding.stickerText.setTextColor(getResources().getColor(R.color.selected_color));
                    binding.scrollViewStickers.setVisibility(View.VISIBLE);
                    binding.scrollViewStickers.startAnimation(slideUpAnimation);
                }
            }
        });

        binding.selectsuitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeColors();
                binding.effectsScroll.setVisibility(View.INVISIBLE);
                binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                if (binding.scrollViewImagesFrames.getVisibility() == View.VISIBLE) {
                    binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                    binding.scrollViewImagesFrames.startAnimation(slideDownAnimation);
                } else {
                    binding.scrollViewImagesFrames.setVisibility(View.VISIBLE);
                    binding.scrollViewImagesFrames.startAnimation(slideUpAnimation);
                    binding.selectsuitbutton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                    binding.framesText.setTextColor(getResources().getColor(R.color.selected_color));
                }
            }
        });

        binding.Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeColors();
                binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                if (binding.effectsScroll.getVisibility() == View.VISIBLE) {
                    binding.effectsScroll.setVisibility(View.INVISIBLE);
                    binding.effectsScroll.startAnimation(slideDownAnimation);
                } else {
                    binding.effectsScroll.setVisibility(View.VISIBLE);
                    binding.effectsScroll.startAnimation(slideUpAnimation);
                    binding.Photo.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                    binding.effectsText.setTextColor(getResources().getColor(R.color.selected_color));
                }
            }
        });

        binding.flipview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is only a 300 ms flash; the handler below restores the default
                // colour.
                binding.flipview.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                binding.flipText.setTextColor(getResources().getColor(R.color.selected_color));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.flipview.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);
                        binding.flipText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 300);



                // Nothing to flip until an image is on the photo view.
                if(binding.bottom.getDrawable()==null)  return;
                if (flipState) {
                    flipState = false;
                    // rebuildFilteredBitmap() re-rasterizes originalBitmap and reapplies
                    // currentFilter into filteredBitmap, so the flip keeps the chosen filter.
                    // currentBitmap is set to the mirrored original, so a filter picked afterwards
                    // starts from the mirrored photo.
                    rebuildFilteredBitmap();
                    currentBitmap = flip(originalBitmap, flipHorizontal);
                    binding.bottom.setImageBitmap(flip(filteredBitmap, flipHorizontal));
                    binding.flipview.setImageResource(R.drawable.flip_2);
                } else {
                    flipState = true;
                    rebuildFilteredBitmap();
                    currentBitmap = originalBitmap;
                    binding.bottom.setImageBitmap(filteredBitmap);
                    binding.flipview.setImageResource(R.drawable.flip_1);
                }
            }
        });

        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Confirms the exit layout raised by onBackPressed; only this button finishes the
        // activity.
        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });

    }

    /**
     * Hands edit focus to a new sticker; the previous one is turned off first so at most one
     * sticker is in edit mode. The argument must not be null.
     */
    private void setCurrentEdit(StickerView currentView){
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = currentView;
        currentView.setInEdit(true);
    }

    /**
     * Receives only touches that no view in the hierarchy consumed, and passes them to
     * pinchDetector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        pinchDetector.onTouchEvent(event);
        return true;
    }

    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor =detector.getScaleFactor();
            scaleFactor = Math.max(0.1f,Math.min(scaleFactor, 0.5f));
            scaleMatrix.setScale(scaleFactor,scaleFactor);
            binding.bottom.setImageMatrix(scaleMatrix);
            return true;
        }
    }

    /**
     * Runs the given listener once, on the next global layout pass (asked for here, since the frame
     * may arrive after the canvas was laid out), then unregisters the wrapper so later layouts do
     * not call it again.
     */
    public void notifyWhenMeasured(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listener.onGlobalLayout();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        view.requestLayout();
    }

    /**
     * Static accessors that take the activity as an argument; the gesture listeners and adapters
     * reach the private fields only through these.
     */
    public final static int getImageWidth(DpActivity activity) {
        return activity.mImageWidth;
    }

    public final static float getScaleFactor(DpActivity activity) {
        return activity.mScaleFactor;
    }

    public final static int getImageHeight(DpActivity activity) {
        return activity.mImageHeight;
    }

    public final static float getRotationDegrees(DpActivity activity) {
        return activity.mRotationDegrees;
    }

    public final static int getAlpha(DpActivity activity) {
        return activity.mAlpha;
    }

    public final static float getFocusX(DpActivity activity) {
        return activity.mFocusX;
    }

    public final static float getFocusY(DpActivity activity) {
        return activity.mFocusY;
    }

    public final static StickerView getCurrentView(DpActivity activity) {
        return activity.mCurrentView;
    }

    public final static ArrayList getViews(DpActivity activity) {
        return activity.mViews;
    }

    public final static ScaleGestureDetector getScaleDetector(DpActivity activity) {
        return activity.mScaleDetector;
    }

    public final static RotateGestureDetector getRotateDetector(DpActivity activity) {
        return activity.mRotateDetector;
    }

    public final static MoveGestureDetector getMoveDetector(DpActivity activity) {
        return activity.mMoveDetector;
    }

    public final static ShoveGestureDetector getShoveDetector(DpActivity activity) {
        return activity.mShoveDetector;
    }

    public final static Matrix getMatrix(DpActivity activity) {
        return activity.mMatrix;
    }

    public final static void setScaleFactor(DpActivity activity, float scaleFactor) {
        activity.mScaleFactor = scaleFactor;
    }

    /**
     * Multiplicative, so successive pinch events compound; ScaleListener clamps the product
     * afterwards.
     */
    public final static void scaleBy(DpActivity activity, float scaleFactor) {
        activity.mScaleFactor *= scaleFactor;
    }

    /**
     * Subtracts, so a positive detector delta turns the photo the opposite way in the matrix.
     */
    public final static void rotateBy(DpActivity activity, float degrees) {
        activity.mRotationDegrees -= degrees;
    }

    /**
     * Adds raw pixel deltas, so the photo's centre follows the finger one-to-one.
     */
    public final static void moveFocusX(DpActivity activity, float x) {
        activity.mFocusX += x;
    }

    public final static void moveFocusY(DpActivity activity, float y) {
        activity.mFocusY += y;
    }

    public final static void setAlpha(DpActivity activity, int alpha) {
        activity.mAlpha = alpha;
    }

    /**
     * Compound assignment narrows the float sum back to int by truncation: 250 plus 2.7 gives 252.
     */
    public final static void changeAlpha(DpActivity activity, float change) {
        activity.mAlpha += change;
    }

    public final static void setCurrentView(DpActivity activity, StickerView currentView) {
        activity.mCurrentView = currentView;
    }

    /**
     * Used by StickerAdapter, which only holds the resource id.
     */
    public static void addSticker(DpActivity activity, int id){
        activity.addStickerView(id);
    }

    /**
     * Requests a native ad and shows it in fl_adplaceholder2; a new ad destroys the previous one
     * before replacing it, and it is only inserted when the placeholder exists.
     */
    public void AdmobNativeAddLoad() {
        AdLoader.Builder adBuilder = new AdLoader.Builder(this, getResources().getString(R.string.firstscreen_nativead))

                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd loadedAd) {

                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = loadedAd;
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                        if (nativeAd != null && frameLayout != null) {
                            new PopulateUnifiedNativeAdView(nativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = adBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial into the interstitialAd field and the app-wide slot; after it is
     * dismissed or fails to show, the field is cleared and another load starts, keeping one ad
     * ready.
     */
    public void loadAdmobFullScreenAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.splashscreenad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                MyApplicationClass.interstitialAd_admob = loadedAd;
                loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError ex) {
                interstitialAd = null;
            }
        });

    }

    /**
     * rewardAd1 holds the loaded ad or null on failure; showRewardAd1 checks it before showing.
     */
    public void loadRewardAd1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.rewardvideo_ad1), adRequest, new RewardedAdLoadCallback() {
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
     * Same as loadRewardAd1 for the second ad unit, used when the first is not available.
     */
    public void loadRewardAd2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.rewardvideo_ad2), adRequest, new RewardedAdLoadCallback() {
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
     * Returns whether frame number value was unlocked, read from "profile_"+value in the
     * "Profile_points" file; Boolean.parseBoolean(null) is false, so an unknown key means locked.
     */
    public boolean isButtonUnlocked(int value) {
        String reciptKey = "profile_"+value;
        SharedPreferences pointsPrefs = getSharedPreferences("Profile_points", 0);
        return pointsPrefs.getBoolean(reciptKey, Boolean.parseBoolean(null));
    }

    /**
     * Marks frame number value as unlocked in the same file isButtonUnlocked reads; commit writes
     * it to disk synchronously.
     */
    public void StoreButtonValues(int value){
        String reciptKey = "profile_"+value;
        SharedPreferences pointsPrefs = getSharedPreferences("Profile_points", 0);
        SharedPreferences.Editor editor = pointsPrefs.edit();
        editor.putBoolean(reciptKey,true);
        editor.apply();
        editor.commit();
    }

    /**
     * Shown when the balance is zero or less; yes checks connectivity and then shows a rewarded
     * ad, which adds 20 points when earned.
     */
    public void LockImage(View view, final int value) {
        final Dialog dialog = new Dialog(self, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.videoad_allow_dialogbox);
        Button yesButton = dialog.findViewById(R.id.dialogButtonyes);
        Button noButton = dialog.findViewById(R.id.dialogButton_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (isConnectingToInternet().equals(true)) {
                    showRewardAd1();
                } else {
                    Toast.makeText(DpActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Spends 10 points. In the shown flows the balance starts at 20 and moves in steps of 10 or
     * 20, so any positive balance covers this cost.
     */
    public void PointsReduse(){
        int points = prefs.getInt("points_dp", 0);
        points = points-10;
        prefsEditor.putInt("points_dp",points);
        prefsEditor.commit();
        binding.points.setText("Gain Points: "+points);
    }

    /**
     * Order on yes: spend points, record the unlock counters, then store the per-frame flag that
     * hides the lock icon.
     */
    public void UnLockDialogBox(View view, final int value) {
        final Dialog dialog = new Dialog(self, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);
        Button yesButton = dialog.findViewById(R.id.dialogButtonyes);
        Button noButton = dialog.findViewById(R.id.dialogButton_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointsReduse();
                setResource(value);
                StoreButtonValues(value);
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Already-unlocked frames go straight to setResource; otherwise the balance chooses the
     * dialog. Example: 0 points opens the ad dialog, 10 points opens the unlock dialog. A failing
     * preference read counts as locked.
     */
    public void UnLockOrLockImagesShow(View view, int value){
        boolean unlocked;
        try {
            unlocked = isButtonUnlocked(value);
        }catch(Exception e){
            unlocked = false;
        }
        if(unlocked){
            setResource(value);
            return;
        }
        int points = prefs.getInt("points_dp", 0);
        if(points<=0) {
            LockImage(view, value);
        }else{
            UnLockDialogBox(view,value);
        }
    }

    /**
     * Records "dp"+value and raises the unlock counter; notifyDataSetChanged rebinds on a later
     * layout pass, after UnLockDialogBox has also stored the flag the lock icons read.
     */
    public void setResource(int value){
        String reciptKey = "dp"+value;
        editSharedPreferences(reciptKey);
        framesAdapter.notifyDataSetChanged();
        unlockedCount = prefs.getInt("unlocked_dp", 0);

        // Equality with 21, the lockable frame count, hides the points controls once every frame
        // is unlocked.
        if(unlockedCount==21){
            binding.relRewardPoints.setVisibility(View.INVISIBLE);
            binding.relAddPoints.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Frame thumbnails: adapter position p shows drawable profile_(p+1), so positions 0..34 cover
     * profile_1 to profile_35.
     */
    public  class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public final ImageView lockIcon;
            public final ImageButton frameButton;
            public MyViewHolder(View view){
                super(view);
                frameButton = view.findViewById(R.id.profileframe_button);
                RelativeLayout innerLayout = view.findViewById(R.id.relLay);
                lockIcon = view.findViewById(R.id.img_lock1);
            }
        }

        public FramesAdapter( Context context){

        }

        @Override
        public long getItemId(int pos){
            return pos;
        }
        /**
         * Every position has its own view type, so RecyclerView never reuses a holder across
         * positions; stale lock icons and listeners cannot carry over.
         */
        @Override
        public int getItemViewType(int pos){
            return pos;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType)
        {
            View view ;
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup
                    .getContext());
            view = layoutInflater.inflate(R.layout.scrollprofilelist,
                    viewGroup, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
            // After onDestroy the binding only clears images.
            if(!recycled) {
                int imagePos = position + 1;

                String imageName = "profile_" + imagePos;
                int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                // Thumbnails are decoded at a sixth of the screen size to keep the strip's memory
                // use small.
                Glide.with(DpActivity.this).load(imageId).override(screenWidth / 6, screenHeight / 6).into(viewHolder.frameButton);

                // Restores the highlight for the selected position and remembers its button so the
                // next tap can clear it.
                if (selectedFrameIndex == position) {
                    selectedFrameButton = viewHolder.frameButton;
                    viewHolder.frameButton.setBackgroundResource(R.drawable.transparent_bg);
                }
                final ImageView imageView = viewHolder.lockIcon;
                // Frames 15 to 35 are lockable and show the lock icon until isButtonUnlocked
                // reports them unlocked; lower numbers never show it.
                switch (imagePos) {
                    case 15:
                    case 16:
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
                        try {
                            if (isButtonUnlocked(imagePos)) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        imageView.setVisibility(View.GONE);
                }
                // The lock icon only starts the unlock flow while the "portrait"+(position+1) flag
                // in the main preferences is false.
                viewHolder.lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profileKey = "portrait" + (position + 1);
                        if (!prefs.getBoolean(profileKey, Boolean.parseBoolean(null))) {
                            UnLockOrLockImagesShow(viewHolder.lockIcon, position + 1);
                        }
                    }
                });

                // Loads the full frame into the overlay and moves the highlight from the previous
                // button to this one.
                viewHolder.frameButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedFrameIndex = position;
                        String imageName = "profile_" + (position + 1);
                        int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                        Glide.with(DpActivity.this).load(imageId).into(binding.top);

                        if (selectedFrameButton != null) {
                            selectedFrameButton.setBackgroundResource(0);
                        }
                        selectedFrameButton = (ImageButton) v;
                        selectedFrameButton.setBackgroundResource(R.drawable.transparent_bg);
                    }
                });
            }else{
                    viewHolder.lockIcon.setImageResource(0);
                    viewHolder.frameButton.setImageResource(0);
            }
        }
        @Override
        public int getItemCount()
        {
            // Fixed count matching the profile_1 to profile_35 drawables.
            return  35;
        }
    }

    /**
     * Sticker thumbnails: position p shows drawable sticker_(p+1) for 60 stickers, and a tap
     * places that sticker on the canvas.
     */
    public  class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        public final Context context ;
        public class MyViewHolder extends RecyclerView.ViewHolder{
            public final ImageButton stickerButton;
            public MyViewHolder(View view){
                super(view);
                stickerButton = view.findViewById(R.id.profileframe_button);
            }
        }

        public StickerAdapter( Context contxt){
            context = contxt;
        }

        @Override
        public long getItemId(int pos){
            return pos;
        }
        @Override
        public int getItemViewType(int pos){
            return pos;
        }

        @NonNull
        @Override
        public StickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType)
        {
            View view ;
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup
                    .getContext());
            view = layoutInflater.inflate(R.layout.scrollstickerlist,
                    viewGroup, false);
            return new StickerAdapter.MyViewHolder(view);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(@NonNull StickerAdapter.MyViewHolder viewHolder, int position) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            if(!recycled) {

                // Square buttons a third of the screen width.
                viewHolder.stickerButton.getLayoutParams().width = width / 3;
                viewHolder.stickerButton.getLayoutParams().height = viewHolder.stickerButton.getLayoutParams().width;
                String imageName = "sticker_" + (position + 1);
                int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                Glide.with(DpActivity.this)
                        .load(imageId)
                        .override(screenWidth/6,screenHeight/6)
                        .into(viewHolder.stickerButton);

                viewHolder.stickerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Allows at most 10 stickers: with 10 already placed, size() is 10 and the
                        // add is refused.
                        if (getViews(DpActivity.this).size() > 9) {
                            Toast.makeText(context, "Please remove some stickers to add more stickers", Toast.LENGTH_SHORT).show();
                        } else {
                            int id = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                            addSticker(DpActivity.this, id);
                        }
                    }
                });
            }else{
                viewHolder.stickerButton.setImageResource(0);
            }
        }

        @Override
        public int getItemCount()
        {
            return  60;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's factor is multiplied in, then the total is clamped to 0.1–10; for
            // example 8 times 1.5 gives 12, stored as 10.
            scaleBy(DpActivity.this, detector.getScaleFactor());
            setScaleFactor(DpActivity.this, Math.max(0.1f, Math.min(getScaleFactor(DpActivity.this), 10.0f)));
            return true;
        }
    }

    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // getRotationDegreesDelta is the change since the last event, so rotation accumulates
            // across the gesture.
            rotateBy(DpActivity.this, detector.getRotationDegreesDelta());
            return true;
        }
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // The focus delta moves the point the image centre is placed on in mTouchListener.
            PointF focusDelta = detector.getFocusDelta();
            moveFocusX(DpActivity.this, focusDelta.x);
            moveFocusY(DpActivity.this, focusDelta.y);
            return true;
        }
    }

    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            // Adds the vertical shove distance to mAlpha; the checks below bound the sum to 0–255.
            changeAlpha(DpActivity.this, detector.getShovePixelsDelta());
            if (getAlpha(DpActivity.this) > 255) {
                setAlpha(DpActivity.this, 255);
            } else if (getAlpha(DpActivity.this) < 0) {
                setAlpha(DpActivity.this, 0);
            }
            setAlpha(DpActivity.this, 255);
            return true;
        }
    }


    /**
     * Creates a sticker over the whole canvas, appends it to mViews and gives it edit focus. Its
     * listener keeps mViews, the layout and the sticker strip in step with delete, edit and
     * bring-to-top actions.
     */
    private void addStickerView(int id) {
        final StickerView stickerView = new StickerView(getApplicationContext()) ;
        stickerView.setImageResource(id) ;
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removed from both the list and the layout so the 10-sticker limit counts only
                // visible stickers.
                mViews.remove(stickerView);
                binding.rootRelative.removeView(stickerView);
                stickerDeleted =true;
            }

            @Override
            public void onEdit(StickerView editedSticker) {
                // Assumes a current sticker exists; addStickerView always sets one before any
                // sticker can report an edit.
                getCurrentView(DpActivity.this).setInEdit(false);
                setCurrentView(DpActivity.this,editedSticker);
                changeColors();
                getCurrentView(DpActivity.this).setInEdit(true);
                if (stickerDeleted) {
                    binding.scrollViewStickers.setVisibility(View.INVISIBLE);
                    binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));
                }else {
                    binding.scrollViewStickers.setVisibility(View.VISIBLE);
                    binding.stickerText.setTextColor(getResources().getColor(R.color.selected_color));
                }
                binding.effectsScroll.setVisibility(View.INVISIBLE);
                binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTop(StickerView selectedView) {
                // Moves the sticker to the end of mViews only; the order of children in
                // rootRelative is left as it was.
                int position = mViews.indexOf(selectedView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.rootRelative.addView(stickerView, lp);
        binding.rootRelative.setGravity(RelativeLayout.CENTER_IN_PARENT);

        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    public Bitmap photoBitmap;

    /**
     * Fits the photo into the screen size and makes scaledBitmap, currentBitmap and originalBitmap
     * all point to that one result; on an exception it retries from photoBitmap.
     */
    public void fitPhotoToScreen(Bitmap photo) {

        try {
            scaledBitmap = resizeImageToNewSize(photo,screenWidth,screenHeight);
            currentBitmap = scaledBitmap;
            originalBitmap = currentBitmap;
        }catch (Exception e){
            scaledBitmap = resizeImageToNewSize(photoBitmap,screenWidth,screenHeight);
            currentBitmap = scaledBitmap;
            originalBitmap = currentBitmap;
        }
    }

    public Matrix scaleMatrix;

    /**
     * Shows currentBitmap, which may be mirrored, then rasterizes the drawable at its intrinsic
     * size into a new ARGB_8888 bitmap that applyFilter uses as the filter input.
     */
    public void GetOrizinalImage() {
        binding.bottom.setImageBitmap(currentBitmap);

        Drawable drawable = binding.bottom.getDrawable();

        filterSourceBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(filterSourceBitmap);
        drawable.draw(canvas);
    }

    /**
     * The drawing-cache copy is used only for its size; the view is then drawn into a fresh
     * ARGB_8888 bitmap, capturing photo, frame and stickers as one square image. Must run on the
     * UI thread since it draws views.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rootRelative);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = view.getDrawingCache();
        Bitmap cacheCopy = Bitmap.createBitmap(cacheBitmap);
        view.setDrawingCacheEnabled(false);
        Bitmap screenShot = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        view.draw(canvas);
        return screenShot;
    }

    /**
     * Counts every call, not distinct keys, so unlockedCount equals how many times an unlock was
     * recorded.
     */
    public void editSharedPreferences(String reciptKey) {
        prefsEditor.putBoolean(reciptKey, true);
        ++unlockedCount;
        prefsEditor.putInt("unlocked_dp", unlockedCount);
        prefsEditor.apply();
        prefsEditor.commit();
    }

    /**
     * Drops sticker edit focus and returns every bottom-bar icon and label to the default colour;
     * callers then highlight the one they mean.
     */
    public void changeColors() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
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

    /**
     * Mirrors by scaling one axis by -1. Example: flipHorizontal maps pixel x to width-1-x, so the
     * left edge ends up on the right.
     */
    public Bitmap flip(Bitmap source, int orientation) {
        Matrix m = new Matrix();
        if (orientation == flipVertical) {

            m.preScale(1, -1);

        } else if (orientation == flipHorizontal) {

            m.preScale(-1, 1);
        } else {
            return null;
        }

        // createBitmap with a matrix and filter true returns a new bitmap; the source is not
        // changed.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /**
     * Rasterizes originalBitmap through the photo view into bottomBitmap, then updateFilteredBitmap
     * derives filteredBitmap from it.
     */
    public void rebuildFilteredBitmap() {
        binding.bottom.setImageBitmap(originalBitmap);
        Drawable drawable = binding.bottom.getDrawable();
        bottomBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bottomBitmap);
        drawable.draw(canvas);
        updateFilteredBitmap();
    }

    /**
     * With no filter chosen, filteredBitmap is the same object as bottomBitmap rather than a copy.
     */
    public void updateFilteredBitmap() {
        if (currentFilter == null) {
            filteredBitmap = bottomBitmap;
        } else {
            filteredBitmap = currentFilter.processFilter(bottomBitmap);
        }
    }

    /**
     * Maps each filter button to a preset. Every case first refreshes filterSourceBitmap from the
     * current, possibly mirrored, photo and builds a fresh Filter, so presets replace one another
     * instead of adding up.
     */
    public void applyFilter(View v) {
        // the original image and unknown views skip filter processing
        boolean applyCurrentFilter = true;
        switch (v.getId()) {
            case R.id.Filter1:
                GetOrizinalImage();
                currentFilter = null;
                binding.bottom.setImageBitmap(filterSourceBitmap);
                applyCurrentFilter = false;
                break;
            case R.id.Filter2:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.7f, 0.0f, 1f));
                break;
            case R.id.Filter3:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.2f, 0.2f, 0.0f));
                break;
            case R.id.Filter4:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ContrastSubfilter(1.2f));
                break;
            case R.id.Filter5:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new BrightnessSubfilter(30));
                break;
            case R.id.Filter6:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0f, 0.4f, 1.0f));
                break;
            case R.id.Filter7:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.5f, 0.5f, 0.5f));
                break;
            case R.id.Filter8:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.1f, 1.0f, 0.8f));
                break;
            case R.id.Filter9:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.3f, 0.5f, 0.f));
                break;
            case R.id.Filter10:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.8f, 0.0f, 0.5f));
                break;
            case R.id.Filter11:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, 0.5f, 0.0f));
                break;
            case R.id.Filter12:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0f, 0f, 1f));
                break;
            case R.id.Filter13:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 1f, 0.5f, 0f));
                break;
            case R.id.Filter14:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.3f, 0.0f, 0.8f));
                break;
            case R.id.Filter15:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new VignetteSubfilter(getApplicationContext(), 200));
                break;
            case R.id.Filter16:
                GetOrizinalImage();
                currentFilter = new Filter();
                // Only the combined curve is given; the three per-channel curves are null.
                Point[] pointsSunny={new Point(0,0),new Point(100,159),new Point(255,255)};
                currentFilter.addSubFilter(new ToneCurveSubfilter(pointsSunny, null, null, null));
                break;
            case R.id.Filter17:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.8f, 0.f, 0f));
                break;
            case R.id.Filter18:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new ColorOverlaySubfilter(100, 0.f, 0.6f, 0f));
                break;
            case R.id.Filter19:
                GetOrizinalImage();
                currentFilter = new Filter();
                Point[] sky={new Point(0,0),new Point(100,200),new Point(255,255)};
                currentFilter.addSubFilter(new ToneCurveSubfilter(sky, null, null, null));
                break;
            case R.id.Filter20:
                GetOrizinalImage();
                currentFilter = new Filter();
                currentFilter.addSubFilter(new SaturationSubfilter(4.3f));
                break;
            default:
                applyCurrentFilter = false;
                break;
        }

        // Runs on filterSourceBitmap, the unfiltered raster, never on the bitmap already on
        // screen.
        if (applyCurrentFilter) {
            Bitmap bitmap = currentFilter.processFilter(filterSourceBitmap);
            binding.bottom.setImageBitmap(bitmap);
        }
        // Moves the highlight to the tapped button; an unknown view id still gets highlighted
        // because only the filter work is skipped.
        if (selectedFilterButton != null) {
            selectedFilterButton.setBackgroundResource(0);
        }
        selectedFilterButton = (ImageButton) v;
        selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
    }

    /**
     * Disables the save button until onResume so a second tap cannot start another save, hides the
     * strips, then captures the canvas and writes it on a background thread.
     */
    public void saveImage(View v) {
        binding.shareimagebutton.setClickable(false);
        changeColors();
        binding.effectsScroll.setVisibility(View.INVISIBLE);
        binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
        binding.scrollViewStickers.setVisibility(View.INVISIBLE);
        binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        binding.saveText.setTextColor(getResources().getColor(R.color.selected_color));
        progressDialog = ProgressDialog.show(DpActivity.this,  "Please Wait","Image is saving" );
        // Captured on the UI thread before the worker starts; the worker only compresses and
        // writes the bitmap.
        final Bitmap screenShot = getScreenShot();

        // A single-use executor; it is shut down from the UI callback once the save has finished.
        final ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                savedUri =saveBitmap(screenShot);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        service.shutdown();
                        // In the foreground the share screen opens with the saved URI; otherwise
                        // the saved image is deleted and the path rescanned so the gallery drops
                        // it.
                        if (savedUri == null) {
                            Toast.makeText(DpActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                            binding.shareimagebutton.setClickable(true);
                        } else if (!isApplicationSentToBackground(DpActivity.this)) {
                            Intent intent = new Intent(DpActivity.this, ShareImage.class);
                            intent.putExtra("imageToShare-uri", savedUri.toString());
                            intent.putExtra("category", category);
                            startActivity(intent);
                        }else{
                            final File file = new File(savedUri.getPath());
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    final String link = savedUri.getPath();
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    MediaScannerConnection.scanFile(DpActivity.this, new String[]{ link }, null, null);
                                    return null;

                                }
                            }.execute();
                        }
                        progressDialog.dismiss();
                        binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);
                        binding.saveText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                });
            }
        });

    }

    /**
     * Writes the bitmap as PNG under Pictures/HoliPhotoFrames with a random 0–999 suffix. From
     * Android Q it inserts through MediaStore and returns a content URI; before that it writes a
     * file under the next free number, registers it, and returns a file URI, or null when the file
     * cannot be written. On an exception it returns whatever URI was set so far, possibly null.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        Random rnd = new Random();
        int fileNumber = rnd.nextInt(1000);
        Uri imageUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = getContentResolver();
                final ContentValues contentValues = new ContentValues();
                final String displayName = "HoliPhotoFrames_" + fileNumber + ".png";
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH places the image in a subfolder of Pictures without direct file
                // access.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "HoliPhotoFrames");

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (FileOutputStream outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    Objects.requireNonNull(outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // This check exists only on the pre-Q path; a null or recycled bitmap returns null
                // there.
                if(bitmap == null || bitmap.isRecycled()){
                    return null;
                }
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                final String folderName = "HoliPhotoFrames";
                File folder = new File(extStorageDirectory + '/' + folderName);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                final String fileName = String.format(
                        "%s_%d.png",
                        "HoliPhotoFrames",
                        fileNumber
                );
                File bitmapFile = new File(folder, fileName);
                // A name already taken by an earlier save moves on to the next free number.
                while (bitmapFile.exists()) {
                    bitmapFile = new File(folder, String.format("%s_%d.png", "HoliPhotoFrames", ++fileNumber));
                }
                try (FileOutputStream fos = new FileOutputStream(bitmapFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    return null;
                }
                // Registers the written file with MediaStore so gallery apps can list it.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "HoliPhotoFrames");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.ImageColumns.DATA, bitmapFile.getAbsolutePath());
                imageUri = Uri.fromFile(bitmapFile.getAbsoluteFile());
                ContentResolver contentResolver = getContentResolver();
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception e) {

        }
        return imageUri;
    }

    /**
     * Back only toggles the exit confirmation; leaving happens through its yes button.
     */
    @Override
    public void onBackPressed() {
        if(binding.exitLayout.getVisibility() == View.VISIBLE){
            binding.exitLayout.setVisibility(View.INVISIBLE);
        }else{
            binding.exitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the app's cache directory; any failure is swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false; a
     * null or nonexistent path also returns false.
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
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Recycles every working bitmap, then sets recycled before notifying the adapters so any
     * rebind clears images instead of loading them. The adapters, the cache directory and the root
     * layout's children are released last, before the superclass call.
     */
    @SuppressLint("ResourceType")
    @Override
    public final void onDestroy(){
        Runtime.getRuntime().gc();
        if(photoBitmap!=null){
            photoBitmap.recycle();
            photoBitmap = null;
        }
        if(scaledBitmap!=null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }

        if(topBitmap!=null) {
            topBitmap.recycle();
            topBitmap = null;
        }
        if(originalBitmap!=null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if(bottomBitmap!=null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }
        if(filteredBitmap!=null) {
            filteredBitmap.recycle();
            filteredBitmap = null;
        }
        if(currentBitmap!=null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        if(filterSourceBitmap !=null) {
            filterSourceBitmap.recycle();
            filterSourceBitmap = null;
        }
        recycled=true;
        if(framesAdapter!=null) {
            framesAdapter.notifyDataSetChanged();
            framesAdapter = null;
        }
        if(stickerAdapter!=null) {
            stickerAdapter.notifyDataSetChanged();
            stickerAdapter = null;
        }
        deleteCache(this);
        // Removing all children of the root layout lets the views and their drawables be collected
        // with the activity.
        RelativeLayout relativeLayout = findViewById(R.id.dpactLay);
        relativeLayout.removeAllViews();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Re-enables the save button that saveImage disabled, for example after returning from the
     * share screen.
     */
    @Override
    public final void onResume(){
        super.onResume();
        binding.shareimagebutton.setClickable(true);
    }

    /**
     * Returns true only when the top task's top activity belongs to another package; an empty task
     * list or any exception gives false.
     */
    public boolean isApplicationSentToBackground(final Context context){
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())){
                    return true;
                }
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Shows the first rewarded ad if loaded, otherwise the second. Earning a reward adds 20
     * points, refreshes both point labels and shows the coins popup; dismissal clears that ad and
     * loads the next. With neither loaded it shows a toast and, when consent is given, requests
     * both.
     */
    public void showRewardAd1() {
        if (rewardAd1 != null || rewardAd2 != null) {

            if(rewardAd1 != null){

                rewardAd1.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // The balance is re-read after commit so the labels show what was actually
                        // stored.
                        int points = prefs.getInt("points_dp", 0);
                        points = points + 20;
                        prefsEditor.putInt("points_dp", points);
                        prefsEditor.commit();
                        points = prefs.getInt("points_dp", 0);
                        binding.points.setText("Gain Points: " + points);
                        binding.totalPoints.setText("" + points);
                        binding.coinsLayout.setVisibility(View.VISIBLE);
                    }
                });

                if (rewardAd1 != null) {
                    rewardAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardAd1 = null;
                            loadRewardAd1();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            // A failed show reloads without clearing the field, so the next call
                            // may try the same ad again.
                            loadRewardAd1();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }

                else {
                    Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                    loadRewardAd1();
                }
            }else if(rewardAd2 != null){

                rewardAd2.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        int points = prefs.getInt("points_dp", 0);
                        points = points + 20;
                        prefsEditor.putInt("points_dp", points);
                        prefsEditor.commit();
                        points = prefs.getInt("points_dp", 0);
                        binding.points.setText("Gain Points: " + points);
                        binding.totalPoints.setText("" + points);
                        binding.coinsLayout.setVisibility(View.VISIBLE);
                    }
                });

                if (rewardAd2 != null) {
                    rewardAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardAd2 = null;
                            loadRewardAd2();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            loadRewardAd2();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }

                else {
                    Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                    loadRewardAd2();
                }
            }
        } else if(rewardAd1 == null || rewardAd2 == null) {
            Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
            SharedPreferences sharedPreferences_consent = AdmobConsent.sharedPreferences_consent;

            if(sharedPreferences_consent!=null) {

                boolean consent = sharedPreferences_consent.getBoolean("consent", false);

                if (consent) {
                    loadRewardAd1();
                    loadRewardAd2();
                    }
                }
            }
        }

    /**
     * Scales to fit inside maxWidth by maxHeight, keeping the aspect ratio by using the smaller of
     * the two ratios. Example: 1000x500 into 1080x1920 gives ratios 1.08 and 3.84, so the result
     * is 1080x540. A matching size still yields a scaled copy.
     */
    public Bitmap resizeImageToNewSize(Bitmap image, int maxWidth,
                                       int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();

        if (height != maxHeight || width != maxWidth) {
            float ratioupBitmap;
            float widthRatio = ((float) maxWidth) / width;
            float heightRatio = ((float) maxHeight) / height;
            if (widthRatio < heightRatio)
                ratioupBitmap = widthRatio;
            else
                ratioupBitmap = heightRatio;
            maxWidth = (int) (ratioupBitmap * width);
            maxHeight = (int) (ratioupBitmap * height);

        }
        image = Bitmap.createScaledBitmap(image, maxWidth, maxHeight, true);
        return image;
    }

    /**
     * True as soon as any network reports CONNECTED; a missing ConnectivityManager or network list
     * gives false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isInternetPresent = false;
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isInternetPresent = true;
                        break;
                    }
        }
        return isInternetPresent;
    }

    /**
     * Called from the gain-points dialog; the connection check runs first so the ad attempt only
     * starts online.
     */
    public void showRewardAdIfOnline() {
        if (isConnectingToInternet().equals(true)) {
            showRewardAd1();
        } else {
            Toast.makeText(DpActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

}
