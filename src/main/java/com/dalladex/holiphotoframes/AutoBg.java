/*
 * An editing screen that places a segmented cut-out of the user's photo over a chosen background
 * and overlay pair, with stickers, mirroring, a round trip to an eraser screen, and saving for
 * sharing. onCreate sizes the stacked views to a screen-fitted background, reads the source
 * picture from a private temp file and runs segmentation on a worker. imageProcessed then resizes
 * the source, builds the mask, shows it and enables gestures. Pinch, rotate and drag listeners
 * write shared scale, angle and focus fields, which onTouch composes into the image matrix. The
 * eraser exchange uses two fixed-name PNG files in an app-private directory, while saving captures
 * rootLayout as a bitmap, stores it in the media collection and opens ShareImage.
 */
package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.holiphotoframes.databinding.ActivityAutoBgBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.selfiesegmentation.util.ProcessedListener;
import com.example.selfiesegmentation.util.SegmentHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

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
 * Serves as its own touch listener for the cut-out view and as the ProcessedListener handed to the
 * segment helper. Most state lives in public fields that the inner gesture listeners and adapters
 * read and write directly.
 */
public class AutoBg extends AppCompatActivity implements ProcessedListener, View.OnTouchListener {

    /**
     * onActivityResult acts only on results that carry this code together with RESULT_OK.
     */
    public static int Request_Code = 211;
    /**
     * Static, so it refers to the layout of the most recently created instance. Stickers are added
     * to it and removed from it, and the screenshot is drawn from it.
     */
    public static RelativeLayout rootLayout;
    public Uri shareUri;
    /**
     * Decoded and fitted to the screen once in onCreate. Its width and height then size the
     * stacked views and rootLayout, and they are the box that sourceBitmap is fitted into.
     */
    public Bitmap backgroundBitmap;
    /**
     * Decoded from the private temp file. It is replaced by a resized copy when segmentation
     * finishes and by a mirrored copy on each flip.
     */
    public Bitmap sourceBitmap;
    /**
     * The cut-out shown in originalImage. It is produced by the segment helper, mirrored together
     * with sourceBitmap, and replaced by the eraser's result.
     */
    public Bitmap maskedBitmap;
    /**
     * Captured on the UI thread before saving, then read by the saving worker.
     */
    public Bitmap screenShotBitmap;
    public String category, savedImagePath;
    public ImageButton lastFrameButton;
    public StickerView1 currentStickerView;
    public FramesAdapter framesAdapter;
    public StickerAdapter stickerAdapter;
    public ActivityAutoBgBinding binding;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public String imageUri;
    /**
     * flip compares its type argument against FLIP_VERTICAL and FLIP_HORIZONTAL. bgResId and
     * overlayResId are overwritten on every frame bind, so they hold the ids from the last bind.
     */
    public int FLIP_VERTICAL = 1, FLIP_HORIZONTAL = 2, bgResId = 0, overlayResId = 0;
    public int screenWidth, screenHeight;
    public float density;
    public ExecutorService executor;
    public ProgressDialog progressDialog;
    /**
     * Holds the stickers currently in rootLayout, in the order onTop maintains. Its size is what
     * both sticker limits check.
     */
    private ArrayList<View> mViews;
    /**
     * The three listener classes write this gesture state, and onTouch combines it into mMatrix on
     * every touch. setMatrix resets the scale to 1.5 and the rotation to 0.
     */
    private float mScaleFactor = 1.0f, mRotationDegrees = 0.f, mFocusX = 0.f, mFocusY = 0.f;
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    /**
     * mAlpha is applied to the image view on each touch. mImageWidth and mImageHeight are the
     * source size that is halved to find the scaled centre.
     */
    private int mAlpha = 255, mImageWidth, mImageHeight;
    /**
     * isFlipped only chooses which flip icon is shown. While isDestroyed is true, adapter binds
     * clear their buttons instead of loading images.
     */
    public Boolean isFlipped = true, isDestroyed = false;
    /**
     * Position of the highlighted frame; rebinding that position restores its highlight.
     */
    public int selectedFrameIndex = 0;
    public SegmentHelper segmentHelper;


    /**
     * Prepares the cut-out for gestures: it records the source size, centres the image at 1.5
     * scale through setMatrix, and creates the three detectors that onTouch feeds. It runs from
     * the UI-thread part of imageProcessed, after sourceBitmap has been resized.
     */
    private void RotateZoomImage() {
        // These must be the resized dimensions, since setMatrix and onTouch halve them to find the
        // scaled centre.
        mImageWidth = sourceBitmap.getWidth();
        mImageHeight = sourceBitmap.getHeight();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int screenWidth = metrics.widthPixels;
        // setMatrix, called below, overwrites both focus values with half the background width and
        // half the screen height.
        mFocusX = (display.getWidth() / 2f);
        mFocusY = (display.getHeight() / 2f);
        // The listener is attached and the detectors are created in the same UI-thread run, so no
        // touch can reach onTouch before the detectors exist.
        binding.originalImage.setOnTouchListener(this);
        setMatrix();
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        Matrix matrix = new Matrix();
    }


    /**
     * Creates a sticker from a drawable resource, wires its callbacks, and adds it full-size and
     * centred in rootLayout unless ten are already present. The new sticker becomes the one in
     * edit mode.
     */
    private void addStickerView(int stickerBgId) {
        final StickerView1 view = new StickerView1(this);
        view.setBitmap(BitmapFactory.decodeResource(getResources(), stickerBgId));
        view.setOperationListener(new StickerView1.OperationListener() {

            @Override
            public void onDeleteClick() {
                // Removing the sticker from both rootLayout and mViews keeps the count used by the
                // ten-sticker limit in step with what is shown.
                rootLayout.removeView(view);
                mViews.remove(view);
                Handler handler = new Handler();
                // After 400 ms the sticker list is hidden and its label is returned to the default
                // colour.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.stickersRecyclerviews.setVisibility(View.INVISIBLE);
                        binding.stickersText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 400);

            }

            @Override
            public void onEdit(StickerView1 stickerView) {
                // uiChangeColors clears edit mode on the old current sticker. The tapped sticker
                // then takes over edit mode, is raised above its siblings, and reopens the sticker
                // list.
                uiChangeColors();
                mViews.indexOf(stickerView);
                currentStickerView.setInEdit(false);
                currentStickerView = stickerView;
                stickerView.setInEdit(true);
                currentStickerView.bringToFront();
                binding.stickersRecyclerviews.setVisibility(View.VISIBLE);
                binding.stickersText.setTextColor(getResources().getColor(R.color.selected_color));
            }

            @Override
            public void onNext(StickerView1 stickerView) {
            }

            @Override
            public void onRotate(StickerView1 stickerView) {
                // Hands over edit mode as onEdit does, but leaves the toolbar colours and the
                // sticker list alone.
                currentStickerView.setInEdit(false);
                currentStickerView = stickerView;
                stickerView.setInEdit(true);
                currentStickerView.bringToFront();
            }

            @Override
            public void onTop(StickerView1 stickerView) {
                // Moves the sticker to the end of mViews; a sticker already last is left in place.
                // For example, [a, b, c] with onTop(a) becomes [b, c, a]. Only the list order
                // changes here, not the child order in rootLayout.
                int index = mViews.indexOf(stickerView);
                if (index == mViews.size() - 1) {
                    return;
                }
                StickerView1 movedView = (StickerView1) mViews.remove(index);
                mViews.add(mViews.size(), movedView);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // With ten or more stickers present the new one is not added. The StickerAdapter click
        // applies the same limit before calling here.
        int maxStickersBeforeAdd = 9;
        // -1 is RelativeLayout.TRUE, which switches the centre rule on.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        if (mViews.size() > maxStickersBeforeAdd) {
            Toast.makeText(this, "Please remove some stickers to add new stickers", Toast.LENGTH_SHORT).show();
        } else {
            rootLayout.addView(view, lp);
            mViews.add(view);
        }
        setCurrentEdit(view);
    }

    /**
     * Writes the bitmap as a full-quality PNG to a fixed file name in an app-private directory,
     * replacing any earlier file. It returns the directory path, not the file path, so readers
     * append the file name themselves, as onCreate does with its image_Uri extra.
     */
    private String saveToInternalStorage(Bitmap finalBitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("HoliPhotoFrames", MODE_PRIVATE);
        File myPath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Works the same way but for the mask file. onActivityResult reads that file back under the
     * same name from the directory the eraser returns.
     */
    private String saveToInternalStorage_erase(Bitmap finalBitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("HoliPhotoFrames", MODE_PRIVATE);
        File myPath = new File(directory, "temp_img_erase.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Keeps at most one sticker in edit mode by clearing the previous one first; when there is no
     * previous sticker, that step is skipped.
     */
    private void setCurrentEdit(StickerView1 stickerView) {

        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        currentStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * The ad is requested from a one-off background thread; that executor is shut down from the UI
     * callback once an ad arrives, or when the load fails. The previous ad is destroyed before
     * being replaced, and the view is filled only while binding is set.
     */
    public void AdmobNativeAddLoad() {
        final ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                // The ad unit id comes from a string resource; the builder is set up and the
                // request is sent on the worker thread.
                AdLoader.Builder builder = new AdLoader.Builder(AutoBg.this, getResources().getString(R.string.firstscreen_nativead));
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // The replaced ad is destroyed before the field is overwritten, so only
                        // the newest ad stays live.
                        if (AutoBg.this.nativeAd != null) {
                            AutoBg.this.nativeAd.destroy();
                        }
                        AutoBg.this.nativeAd = nativeAd;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                service.shutdown();

                                if (binding != null) {

                                    // The placeholder is looked up by id rather than through
                                    // binding; if it is not found, the ad is kept but not shown.
                                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);

                                    if (AutoBg.this.nativeAd != null && frameLayout != null) {
                                        new PopulateUnifiedNativeAdView(AutoBg.this.nativeAd, adView);
                                        frameLayout.removeAllViews();
                                        frameLayout.addView(adView);
                                    }
                                }

                            }
                        });

                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        service.shutdown();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build().loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Called from onDestroy after the bitmaps are recycled. It zeroes numeric state and drops
     * references. Afterwards mMatrix and the detectors are null, so nothing may call setMatrix or
     * onTouch on this instance again.
     */
    public void clearVariables() {


        screenWidth = 0;
        screenHeight = 0;

        FLIP_VERTICAL = 0;
        FLIP_HORIZONTAL = 0;
        bgResId = 0;
        overlayResId = 0;
        density = 0;
        progressDialog = null;
        shareUri = null;
        category = null;
        imageUri = null;
        savedImagePath = null;
        mMatrix = null;
        mScaleFactor = 0;
        mRotationDegrees = 0.f;
        mFocusX = 0.f;
        mFocusY = 0.f;
        mAlpha = 0;
        mImageWidth = 0;
        mImageHeight = 0;
        mScaleDetector = null;
        mRotateDetector = null;
        mMoveDetector = null;


        // The highlighted frame button's background is cleared before the reference is dropped.
        if (lastFrameButton != null) {
            lastFrameButton.setBackgroundResource(0);
            lastFrameButton = null;
        }

        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }


        // Only the current sticker runs its own clearVariables; the other stickers are just
        // removed from the list.
        if (currentStickerView != null) {
            currentStickerView.clearVariables();
            currentStickerView = null;
        }


        isFlipped = false;


        // The native ad is destroyed here, while the interstitial only has its field cleared; the
        // app-wide slot keeps its ad.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        interstitialAd = null;

        // onBindViewHolder in both adapters checks isDestroyed, which onDestroy sets to true
        // around this call.
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
            stickerAdapter = null;

        }
        if (framesAdapter != null) {
            framesAdapter.notifyDataSetChanged();
            framesAdapter = null;

        }
    }

    /**
     * Deletes the app cache directory and everything under it. Both exceptions and a false result
     * from deleteDir are ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, removing children before the directory itself and stopping at the first
     * child that cannot be deleted, so a partly deleted tree returns false. A null path, or one
     * that is neither a file nor a directory (such as a missing path), returns false.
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
     * Returns a new mirrored bitmap and leaves the input as it is. preScale by -1 on one axis
     * mirrors the image, and createBitmap moves the result back into the bitmap's own bounds. Any
     * type other than the two field values returns null.
     */
    public Bitmap flip(Bitmap bitmap, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

        } else if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

        } else {
            return null;
        }

    }

    /**
     * Asks for finalization and garbage collection; the runtime treats these calls as hints.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Paints rootLayout's background white, then renders it, including any stickers added to it,
     * into a new ARGB_8888 bitmap at its measured size. The white background stays set afterwards.
     * The result is null if anything throws, for example when the view is unmeasured and
     * createBitmap rejects a zero size.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            // create bitmap screen capture
            View view = findViewById(R.id.rootLayout);
            view.setBackgroundColor(Color.WHITE);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * sourceBitmap is resized and the mask generated from it on whichever thread delivers this
     * callback. Only the view updates are posted to the UI thread. It holds the same lock as
     * onDestroy, so the bitmaps are not recycled under it, and a result that comes after the
     * screen is destroyed (binding null) is dropped.
     */
    @Override
    public synchronized void imageProcessed() {
        if (binding == null) {
            return;
        }
        // The resize must come before RotateZoomImage, which reads sourceBitmap's size as the
        // pivot. For a 1080x1500 background and a 3000x4000 source the ratios are 0.36 and 0.375,
        // so the source becomes 1080x1440, and maskedBitmap is generated at that size.
        sourceBitmap = resizeImageToNewSize(sourceBitmap, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        // The mask is built from the resized source, so it has the same size that RotateZoomImage
        // later records.
        maskedBitmap = segmentHelper.generateMaskImage(sourceBitmap);
        AutoBg.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                // The segmentation executor serves a single job, so it is shut down once the
                // result is shown.
                if (executor != null) {
                    executor.shutdown();
                }
                binding.originalImage.setImageBitmap(maskedBitmap);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The touch listener and detectors are attached only here, once the mask is on
                // screen.
                RotateZoomImage();
                // Hides the processing overlay that onCreate made visible.
                binding.relEffectsDailog.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Wires the toolbar buttons. It is called at the end of onCreate, after binding, rootLayout
     * and both adapters exist. Most tools first call uiChangeColors so that only the chosen tool
     * stays highlighted.
     */
    public void initVal() {
        // The background tool starts out highlighted and the sticker list starts hidden.
        binding.backgroundimages.setColorFilter(getResources().getColor(R.color.selected_color));
        binding.backgroundimagesText.setTextColor(getResources().getColor(R.color.selected_color));
        binding.stickersRecyclerviews.setVisibility(View.INVISIBLE);

        binding.backgroundimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiChangeColors();
                binding.stickersRecyclerviews.setVisibility(View.INVISIBLE);
                // Toggles the frame list, sliding it down when it is visible and up when it is
                // hidden. The sticker list is hidden in both cases, so only one panel shows at a
                // time.
                if (binding.scrollViewImagesFrames.getVisibility() == View.VISIBLE) {
                    binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                    binding.scrollViewImagesFrames.startAnimation(AnimationUtils.loadAnimation(AutoBg.this, R.anim.bottom_down));
                } else {
                    binding.scrollViewImagesFrames.setVisibility(View.VISIBLE);
                    binding.scrollViewImagesFrames.startAnimation(AnimationUtils.loadAnimation(AutoBg.this, R.anim.bottom_up));
                    binding.backgroundimages.setColorFilter(getResources().getColor(R.color.selected_color));
                    binding.backgroundimagesText.setTextColor(getResources().getColor(R.color.selected_color));
                }

            }
        });

        binding.stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiChangeColors();
                binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                // Toggles the sticker list the same way; the frame list is hidden first so the two
                // panels never overlap.
                if (binding.stickersRecyclerviews.getVisibility() == View.VISIBLE) {
                    binding.stickersRecyclerviews.setVisibility(View.INVISIBLE);
                    binding.stickersRecyclerviews.startAnimation(AnimationUtils.loadAnimation(AutoBg.this, R.anim.bottom_down));
                } else {
                    binding.stickersRecyclerviews.setVisibility(View.VISIBLE);
                    binding.stickersRecyclerviews.startAnimation(AnimationUtils.loadAnimation(AutoBg.this, R.anim.bottom_up));
                    binding.stickersText.setTextColor(getResources().getColor(R.color.selected_color));
                }
            }
        });

        binding.flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Flashes the flip button for 300 ms as feedback, even when there is nothing to
                // flip.
                binding.flip.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                binding.flipText.setTextColor(getResources().getColor(R.color.selected_color));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.flip.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);
                        binding.flipText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 300);

                // The cut-out view has no drawable until imageProcessed sets one, so a flip before
                // segmentation finishes does nothing beyond the flash.
                if (binding.originalImage.getDrawable() == null) {
                    return;
                }
                // isFlipped only swaps the button icon; the bitmaps are mirrored the same way in
                // both branches.
                if (isFlipped) {
                    isFlipped = false;
                    binding.flip.setImageResource(R.drawable.flip_2);


                } else {
                    isFlipped = true;
                    binding.flip.setImageResource(R.drawable.flip_1);
                }
                // Source and mask are mirrored together so that a later eraser session gets a
                // matching pair. The image matrix is left unchanged and the size stays the same,
                // so the cut-out flips in place.
                sourceBitmap = flip(sourceBitmap, FLIP_HORIZONTAL);
                maskedBitmap = flip(maskedBitmap, FLIP_HORIZONTAL);
                binding.originalImage.setImageBitmap(maskedBitmap);
            }
        });

        binding.eraseimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiChangeColors();
                // The dialog stays up until the background write finishes. The button is disabled
                // in the meantime so a second tap cannot start another write.
                progressDialog = ProgressDialog.show(AutoBg.this, "Please Wait", "Image is processing");
                binding.eraseimageText.setTextColor(getResources().getColor(R.color.selected_color));
                binding.eraseimage.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                binding.stickersRecyclerviews.setVisibility(View.INVISIBLE);
                binding.eraseimage.setClickable(false);
                final ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Both files are written off the UI thread, mask first. Both calls return
                        // the same private directory path.
                        final String maskDirPath = saveToInternalStorage_erase(maskedBitmap);
                        savedImagePath = saveToInternalStorage(sourceBitmap);
                        AutoBg.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                service.shutdown();
                                if (binding == null) {
                                    return;
                                }
                                // The eraser opens only while this app's task is on top; otherwise
                                // only the dialog and the button are reset.
                                if (!isApplicationSentToBackground(AutoBg.this)) {
                                    if (maskedBitmap != null) {
                                        Uri maskDirUri = Uri.parse(maskDirPath);
                                        if (maskDirUri != null) {
                                            Intent im_eraser = new Intent(AutoBg.this, ImageEraser.class);
                                            // Both extras carry the directory path; the files
                                            // inside it are temp_img.png for the source and
                                            // temp_img_erase.png for the mask.
                                            im_eraser.putExtra("image_Uri", savedImagePath);
                                            im_eraser.putExtra("crop_image", maskDirPath);
                                            im_eraser.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            // The edited mask returns through onActivityResult
                                            // under Request_Code.
                                            startActivityForResult(im_eraser, Request_Code);
                                        }
                                    } else {
                                        Toast.makeText(AutoBg.this, "Selected image not able to cut, Please pick another photo", Toast.LENGTH_SHORT).show();
                                    }

                                    progressDialog.dismiss();
                                    binding.eraseimageText.setTextColor(getResources().getColor(R.color.default_color));
                                    binding.eraseimage.setColorFilter(getResources().getColor(R.color.default_color));
                                    binding.eraseimage.setClickable(true);
                                } else {
                                    progressDialog.dismiss();
                                    binding.eraseimage.setColorFilter(getResources().getColor(R.color.default_color));
                                    binding.eraseimageText.setTextColor(getResources().getColor(R.color.default_color));
                                    binding.eraseimage.setClickable(true);

                                }

                            }
                        });
                    }
                });

            }
        });


        // An empty click listener still makes rootLayout clickable.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        binding.backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only shows the exit prompt; the yes and no buttons below close it.
                binding.exitLayout.setVisibility(View.VISIBLE);
                binding.backbutton.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.backbuttonText.setTextColor(getResources().getColor(R.color.selected_color));
            }
        });

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                binding.backbutton.setColorFilter(getResources().getColor(R.color.default_color));
                binding.backbuttonText.setTextColor(getResources().getColor(R.color.default_color));
                finish();
                // super.onBackPressed is called directly because this class's onBackPressed only
                // toggles the exit prompt.
                AutoBg.super.onBackPressed();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                binding.backbutton.setColorFilter(getResources().getColor(R.color.default_color));
                binding.backbuttonText.setTextColor(getResources().getColor(R.color.default_color));
            }
        });

        binding.shareimagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiChangeColors();
                progressDialog = ProgressDialog.show(AutoBg.this, "Please Wait", "Image is saving");
                binding.saveText.setTextColor(getResources().getColor(R.color.selected_color));
                binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.stickersRecyclerviews.setVisibility(View.INVISIBLE);
                binding.scrollViewImagesFrames.setVisibility(View.INVISIBLE);
                // The screenshot is taken here on the UI thread because it draws views. Only the
                // file write runs on the worker.
                screenShotBitmap = getScreenShot();

                final ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        // shareUri is null when saving failed, and the UI callback checks for that
                        // first.
                        shareUri = saveBitmap(screenShotBitmap);
                        AutoBg.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                service.shutdown();
                                if (binding == null) {
                                    return;
                                }
                                // In the foreground, ShareImage opens with the URI string and the
                                // category. In the background, on versions before Q, the file just
                                // saved is deleted on a worker and the media scanner is run on its
                                // path. On Q and later nothing is undone.
                                Boolean isBackground = isApplicationSentToBackground(AutoBg.this.getApplicationContext());
                                if (shareUri == null) {
                                    Toast.makeText(AutoBg.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                                } else if (!isBackground) {
                                    Intent intent = new Intent(AutoBg.this, ShareImage.class);
                                    intent.putExtra("imageToShare-uri", shareUri.toString());
                                    intent.putExtra("category", category);
                                    startActivity(intent);
                                } else {
                                    final File savedFile = new File(shareUri.getPath());
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        @SuppressLint("StaticFieldLeak")
                                        AsyncTask<Void, Integer, Object> async = new AsyncTask<Void, Integer, Object>() {
                                            @Override
                                            protected Object doInBackground(Void... voids) {
                                                String path = shareUri.getPath();
                                                if (savedFile.exists()) {
                                                    savedFile.delete();
                                                }
                                                MediaScannerConnection.scanFile(AutoBg.this, new String[]{path}, null, null);
                                                return null;

                                            }
                                        };
                                        async.execute();
                                    }

                                }
                                // Reached in all three branches, so the dialog and the save button
                                // are reset whatever the outcome.
                                progressDialog.dismiss();
                                binding.saveText.setTextColor(getResources().getColor(R.color.default_color));
                                binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.default_color));

                            }
                        });
                    }
                });


            }
        });
    }

    /**
     * Returns true only when the top activity of the most recent running task belongs to another
     * package. An empty task list, or any exception, counts as being in the foreground and returns
     * false.
     */
    public boolean isApplicationSentToBackground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Loads asynchronously; the loaded ad is also put in the app-wide slot. If showing fails, the
     * field is cleared and a new load starts.
     */
    public void loadAdmobFullScreenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.splashscreenad), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The ad is kept both in this field and in the app-wide slot, which the next
                // onCreate and showFullscreenAd read.
                interstitialAd = ad;
                MyApplicationClass.interstitialAd_admob = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                        loadAdmobFullScreenAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the app-wide slot unchanged.
                interstitialAd = null;
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Request_Code && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            String eraseDirPath = extras.getString("erase_image");
            try {
                File file = new File(eraseDirPath, "temp_img_erase.png");
                try (FileInputStream in = new FileInputStream(file)) {
                    maskedBitmap = BitmapFactory.decodeStream(in);
                }
                binding.originalImage.setImageBitmap(maskedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back toggles the exit prompt instead of leaving; the only way out is the yes button.
        binding.exitLayout.setVisibility(binding.exitLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_bg);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Ads are requested only when the consent preferences exist and consent was given. Without
        // preferences, an AdmobConsent is created instead and no ad is requested here.
        if (AdmobConsent.sharedPreferences_consent != null) {
            if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                // A preloaded interstitial is shown after 2 s behind the relLottieAd overlay,
                // unless the app has left the foreground. Without a preloaded one, a load starts
                // now for later use.
                if (MyApplicationClass.interstitialAd_admob != null) {
                    binding.relLottieAd.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!isApplicationSentToBackground(AutoBg.this)) {
                                MyApplicationClass.interstitialAd_admob.show(AutoBg.this);
                            }
                            binding.relLottieAd.setVisibility(View.GONE);
                            // This callback is set after show is called and replaces any callback
                            // that loadAdmobFullScreenAd attached; dismissal starts a fresh load.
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
                AdmobNativeAddLoad();
            }
        } else {
            AdmobConsent admobConsent = new AdmobConsent(AutoBg.this);
        }


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;

        mViews = new ArrayList<>();

        AnimationUtils.loadAnimation(AutoBg.this, R.anim.bottom_up);
        AnimationUtils.loadAnimation(AutoBg.this, R.anim.bottom_down);

        rootLayout = findViewById(R.id.rootLayout);

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_1);
        // Fits the drawable inside the screen width and the screen height less 130 dp, keeping its
        // ratio. For a 1080x2340 screen at density 3 the box is 1080x1950.
        backgroundBitmap = resizeImageToNewSize(backgroundBitmap, screenWidth, (int) (screenHeight - 130 * density));
        // The bottom, top and cut-out views and rootLayout all take the fitted size, so they stack
        // exactly on top of one another.
        binding.bottomImage.getLayoutParams().width = backgroundBitmap.getWidth();
        binding.bottomImage.getLayoutParams().height = backgroundBitmap.getHeight();

        binding.topImage.getLayoutParams().width = backgroundBitmap.getWidth();
        binding.topImage.getLayoutParams().height = backgroundBitmap.getHeight();
        rootLayout.getLayoutParams().width = backgroundBitmap.getWidth();
        rootLayout.getLayoutParams().height = backgroundBitmap.getHeight();
        binding.originalImage.getLayoutParams().width = backgroundBitmap.getWidth();
        binding.originalImage.getLayoutParams().height = backgroundBitmap.getHeight();

        // The views show the full-resolution resources; backgroundBitmap itself is used only for
        // its size.
        binding.bottomImage.setImageResource(R.drawable.bg_1);
        binding.topImage.setImageResource(R.drawable.overlay_1);

        category = getIntent().getStringExtra("category");
        // The category is also kept app-wide and is passed on to ShareImage when sharing.
        MyApplicationClass.cat = category;
        imageUri = getIntent().getStringExtra("image_Uri");

        // The image_Uri extra names a directory, and the picture is read from temp_img.png inside
        // it. If the file cannot be opened, sourceBitmap stays null and segmentation is skipped.
        try {
            File file = new File(imageUri, "temp_img.png");
            try (FileInputStream in = new FileInputStream(file)) {
                sourceBitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        framesAdapter = new FramesAdapter(this);
        GridLayoutManager framesLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        binding.scrollViewImagesFrames.setLayoutManager(framesLayoutManager);
        binding.scrollViewImagesFrames.setAdapter(framesAdapter);


        stickerAdapter = new StickerAdapter(this);
        GridLayoutManager stickersLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        binding.stickersRecyclerviews.setLayoutManager(stickersLayoutManager);
        binding.stickersRecyclerviews.setAdapter(stickerAdapter);

        binding.relEffectsDailog.setVisibility(View.VISIBLE);

        // The helper is given this activity, which implements ProcessedListener, so the result
        // comes back through imageProcessed.
        segmentHelper = new SegmentHelper(AutoBg.this);
        executor = Executors.newSingleThreadExecutor();
        // Segmentation runs on this single worker, which imageProcessed shuts down once the result
        // is displayed; onDestroy shuts it down as well.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (sourceBitmap != null)
                    segmentHelper.processImage(sourceBitmap);
            }
        });
        initVal();
    }

    /**
     * Bitmaps are recycled before the fields are cleared, and binding is nulled only after the
     * layout's views are removed. Synchronized with imageProcessed, which reads the bitmaps off the
     * UI thread.
     */
    @Override
    public final synchronized void onDestroy() {
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (maskedBitmap != null) {

            maskedBitmap.recycle();
            maskedBitmap = null;
        }

        if (screenShotBitmap != null) {
            screenShotBitmap.recycle();
            screenShotBitmap = null;
        }

        // isDestroyed is true only while the cleanup calls below run, and adapter binds during
        // that time clear their buttons.
        isDestroyed = true;
        if (executor != null) {
            executor.shutdown();
        }
        clearVariables();
        freeMemory();
        deleteCache(this);
        isDestroyed = false;
        // Removing the children of autoBgLay here detaches every view inflated into the screen's
        // layout.
        RelativeLayout mainLayout = findViewById(R.id.autoBgLay);
        mainLayout.removeAllViews();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Worker callbacks posted to the UI thread return early once they see this null.
        binding = null;
        super.onDestroy();
    }

    /**
     * Passes each touch to the scale, rotate and move detectors, whose listeners update the shared
     * fields, and then rebuilds the matrix from scratch: scale, rotate about the scaled centre,
     * then move that centre to (mFocusX, mFocusY). For a 1080x1440 image at scale 1.5 the centre
     * is (810, 1080), so a focus of (540, 1170) gives a shift of (-270, 90). Returning true keeps
     * the rest of the gesture's events coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any touch on the cut-out takes the current sticker out of edit mode.
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);

        float focusX = mImageWidth * mScaleFactor / 2.0f;
        float focusY = mImageHeight * mScaleFactor / 2.0f;

        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);

        mMatrix.postRotate(mRotationDegrees, focusX, focusY);
        mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);
        ((ImageView) v).setImageMatrix(mMatrix);
        ((ImageView) v).setAlpha(mAlpha);

        return true;
    }

    /**
     * Scales the bitmap to fit inside the target box with its aspect ratio kept, using the smaller
     * of the two ratios. A bitmap that already matches still goes through createScaledBitmap at
     * its own size. For example, 2000x1000 into 1080x1950 gives ratios 0.54 and 1.95, so 0.54 is
     * used and the result is 1080x540. The int casts truncate any fractions.
     */
    public Bitmap resizeImageToNewSize(Bitmap inputBitmap, int newSizeWidth, int newSizeHeight) {
        int width = inputBitmap.getWidth(), height = inputBitmap.getHeight();
        float targetWidth = newSizeWidth, targetHeight = newSizeHeight;
        if (width != newSizeWidth || height != newSizeHeight) {
            float scale = targetWidth / width;
            float heightScale = targetHeight / height;
            // heightScale is used whenever it is the smaller ratio or the two are equal.
            if (!(scale < heightScale)) {
                scale = heightScale;
            }
            targetHeight = height * scale;
            targetWidth = width * scale;
        }
        return Bitmap.createScaledBitmap(inputBitmap, (int) (targetWidth), (int) (targetHeight), true);
    }

    /**
     * The name carries a random 0..999 suffix, so names can repeat. On Q and above a MediaStore
     * row is inserted under Pictures/HoliPhotoFrames and written through its content URI. Below Q
     * the file goes to external storage, under the next free number when the name is taken, and
     * is registered by its DATA path. The return value is a content URI or a file URI depending on
     * the version. It is null below Q when the bitmap is null or recycled or the file cannot be
     * written.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        int fileNumber = new Random().nextInt(1000);
        Uri imageuri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = getContentResolver();
                String imageName = "HoliPhotoFrames_" + fileNumber + ".png";

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");
                imageuri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If insert returned null, requireNonNull throws and the outer catch handles it;
                // the method then returns null because imageuri is still null.
                try (FileOutputStream fileOutputStream = (FileOutputStream) contentResolver.openOutputStream(Objects.requireNonNull(imageuri))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Objects.requireNonNull(fileOutputStream);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                if (bitmap != null && !bitmap.isRecycled()) {
                    File localFile = new File(Environment.getExternalStorageDirectory() + "/HoliPhotoFrames");
                    if (!localFile.exists()) {
                        localFile.mkdirs();
                    }
                    // The file name uses the random number chosen at the top.
                    localFile = new File(localFile, String.format("%s_%d.png", "HoliPhotoFrames", fileNumber));
                    // On a name clash the next free number is taken, so no earlier picture is
                    // overwritten.
                    while (localFile.exists()) {
                        localFile = new File(localFile.getParentFile(), String.format("%s_%d.png", "HoliPhotoFrames", ++fileNumber));
                    }
                    try (FileOutputStream imageOut = new FileOutputStream(localFile)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut);
                    } catch (Exception e) {
                        return null;
                    }

                    // Registers the file by its path so that it is indexed as an image. The value
                    // returned is the file URI, not the URI of the inserted row.
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.TITLE, "HoliPhotoFrames");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.ImageColumns.DATA, localFile.getAbsolutePath());
                    imageuri = Uri.fromFile(localFile.getAbsoluteFile());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } catch (Exception ignored) {
        }
        return imageuri;
    }

    /**
     * Places the cut-out at 1.5 scale, unrotated, with its scaled centre at half the background
     * width and half the screen height. For a 1080x1440 source, a background 1080 wide and a
     * screen 2340 high, the scaled size is 1620x2160 and the centre is (810, 1080). The target is
     * (540, 1170), so the shift is (-270, 90). It also seeds mFocusX and mFocusY, which drags then
     * move.
     */
    public void setMatrix() {
        mScaleFactor = 1.5f;
        mRotationDegrees = 0.f;
        mMatrix.reset();
        mMatrix = new Matrix();
        float focusX = mImageWidth * mScaleFactor / 2.0f;
        float focusY = mImageHeight * mScaleFactor / 2.0f;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mFocusX = backgroundBitmap.getWidth() / 2.0f;
        mFocusY = screenHeight / 2.0f;
        mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);
        binding.originalImage.setImageMatrix(mMatrix);
    }

    /**
     * Shows the app-wide interstitial when one is stored and the app is in the foreground. When
     * none is stored, it only starts a load, which stores its result for a later call, and shows
     * nothing now.
     */
    public void showFullscreenAd() {
        InterstitialAd interstitialAd_admob = MyApplicationClass.interstitialAd_admob;
        if (interstitialAd_admob == null) {
            loadAdmobFullScreenAd();
        }
        if (interstitialAd_admob != null) {
            if (!isApplicationSentToBackground(AutoBg.this)) {
                interstitialAd_admob.show(AutoBg.this);
            }
        }
    }


    /**
     * Ends sticker editing and returns the tool icons and labels to the default colour; callers
     * then highlight their own tool.
     */
    public void uiChangeColors() {
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        binding.backgroundimages.setColorFilter(getResources().getColor(R.color.default_color));
        binding.flip.setColorFilter(getResources().getColor(R.color.default_color));
        binding.eraseimage.setColorFilter(getResources().getColor(R.color.default_color));
        binding.backbutton.setColorFilter(getResources().getColor(R.color.default_color));
        binding.shareimagebutton.setColorFilter(getResources().getColor(R.color.default_color));
        binding.backgroundimagesText.setTextColor(getResources().getColor(R.color.default_color));
        binding.stickersText.setTextColor(getResources().getColor(R.color.default_color));
        binding.flipText.setTextColor(getResources().getColor(R.color.default_color));
        binding.eraseimageText.setTextColor(getResources().getColor(R.color.default_color));
        binding.saveText.setTextColor(getResources().getColor(R.color.default_color));
        binding.backbuttonText.setTextColor(getResources().getColor(R.color.default_color));

    }

    /**
     * Multiplies in each pinch ratio and clamps the running total to 0.1..5; for example, 4.0
     * times a 1.5 pinch gives 6.0, which is stored as 5.0.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            return true;
        }
    }

    /**
     * Adds the negated rotation delta to mRotationDegrees, which onTouch applies about the scaled
     * centre.
     */
    public class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    /**
     * Adds the focus movement to mFocusX and mFocusY, so a drag moves the image centre by the same
     * number of pixels.
     */
    public class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF delta = detector.getFocusDelta();
            mFocusX += delta.x;
            mFocusY += delta.y;

            return true;
        }
    }

    /**
     * Lists 15 background and overlay pairs, found by the resource names bg_N and overlay_N with N
     * counting from 1. Tapping an item's overlay button applies that pair and moves the highlight
     * to it.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {

        @NonNull
        @Override
        public FramesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollbglist, parent, false);
            return new FramesAdapter.MyViewHolder(itemView);
        }

        /**
         * Giving each position its own view type means RecyclerView only reuses a holder for the
         * same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public FramesAdapter(Context context) {

        }

        @Override
        public void onBindViewHolder(@NonNull FramesAdapter.MyViewHolder holder, final int position) {
            bgResId = 0;
            overlayResId = 0;
            if (!isDestroyed) {
                // getIdentifier returns 0 when no drawable has that name. Thumbnails are requested
                // at a third of the screen size.
                bgResId = getResources().getIdentifier("bg_" + (position + 1), "drawable", getPackageName());
                RequestBuilder<Drawable> requestBuilder = Glide.with(AutoBg.this).load(bgResId).encodeQuality(20);
                requestBuilder.override(screenWidth / 3, screenHeight / 3).into(holder.frameButton);

                overlayResId = getResources().getIdentifier("overlay_" + (position + 1), "drawable", getPackageName());
                Glide.with(AutoBg.this).load(overlayResId).into(holder.overlayButton);

                // Rebinding the selected position makes its frame button the highlighted one
                // again.
                if (selectedFrameIndex == position) {
                    lastFrameButton = holder.frameButton;
                    lastFrameButton.setBackgroundResource(R.drawable.transparent_bg);
                }
                holder.overlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedFrameIndex = position;
                        // The ids are looked up again at click time because bgResId and
                        // overlayResId hold the ids of whichever position was bound last.
                        int bgId = getResources().getIdentifier("bg_" + (position + 1), "drawable", getPackageName());
                        int overlayId = getResources().getIdentifier("overlay_" + (position + 1), "drawable", getPackageName());

                        binding.bottomImage.setImageResource(bgId);
                        binding.topImage.setImageResource(overlayId);

                        // Only one button stays highlighted, because the previous one is cleared
                        // first.
                        if (lastFrameButton != null) {
                            lastFrameButton.setBackgroundResource(0);
                        }
                        lastFrameButton = (ImageButton) view;
                        lastFrameButton.setBackgroundResource(R.drawable.transparent_bg);
                    }
                });
            } else {
                // While isDestroyed is true, binds load nothing and clear both buttons.
                holder.frameButton.setImageResource(0);
                holder.overlayButton.setImageResource(0);
            }
        }

        @Override
        public int getItemCount() {
            return 15;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public final ImageButton frameButton;
            public final ImageButton overlayButton;

            public MyViewHolder(View v) {
                super(v);
                frameButton = v.findViewById(R.id.profileframe_button);
                overlayButton = v.findViewById(R.id.overlayimage);
            }
        }
    }

    /**
     * Lists 60 stickers named sticker_1 to sticker_60 as square thumbnails a third of the screen
     * width wide; a tap adds that sticker to the canvas.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        @NonNull
        @Override
        public StickerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollstickerlist, parent, false);
            return new StickerAdapter.MyViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public StickerAdapter(Context currentActivity) {

        }

        @Override
        public void onBindViewHolder(@NonNull StickerAdapter.MyViewHolder holder, final int position) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            if (!isDestroyed) {

                // The size is set on the button's layout params on every bind, from the screen
                // width read in this bind.
                holder.stickerButton.getLayoutParams().width = width / 3;
                holder.stickerButton.getLayoutParams().height = width / 3;
                final int id = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(AutoBg.this)
                        .load(id)
                        .encodeQuality(20);
                requestBuilder.override(width / 3, width / 3).into(holder.stickerButton);
                holder.stickerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add goes ahead while nine or fewer stickers exist, which matches
                        // addStickerView's own limit of ten.
                        if (mViews.size() <= 9) {
                            int stickerResId = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                            addStickerView(stickerResId);
                        } else {
                            Toast.makeText(AutoBg.this, "Please remove some stickers to add new stickers", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                holder.stickerButton.setImageResource(0);
            }
        }

        @Override
        public int getItemCount() {
            return 60;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public final ImageButton stickerButton;

            public MyViewHolder(View v) {
                super(v);
                stickerButton = v.findViewById(R.id.profileframe_button);
            }
        }

    }
}
