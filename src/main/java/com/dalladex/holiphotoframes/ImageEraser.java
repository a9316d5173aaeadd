/*
 * Lets the user erase a photo's background by hand or automatically, then hands the edited picture
 * back to the screen that opened it. Two PNGs are read from the directories named in the launching
 * intent and scaled to fit the screen above a 120dp control strip. Both go into an EraserView
 * added to the root layout. The toolbar switches that view between auto-erase, erase, repair and
 * zoom by setting its four state flags, and the seek bars feed it brush width, offset, threshold
 * and smoothness. Done writes the view's bitmap to a private app directory on a worker thread and
 * returns that directory as the "erase_image" result.
 */
package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalladex.holiphotoframes.databinding.ActivityImageEraserBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the screen metrics, the two source bitmaps, the editing view and the ad objects for the
 * life of the activity; onDestroy releases all of them and nulls the binding.
 */
public class ImageEraser extends AppCompatActivity {

    /**
     * Display density, used in onCreate to convert the 120dp control strip into pixels before
     * scaling the bitmaps.
     */
    public float density;

    /**
     * Full display size in pixels; the bitmaps are fitted into width by height minus the control
     * strip.
     */
    public int width, height;
    public Animation slideUpAnimation;

    public AdView bannerAdView;

    public NativeAd nativeAd;

    /**
     * The drawing view that owns both bitmaps and the undo and redo stacks; it is null if onCreate
     * finished early.
     */
    public EraserView editorView;

    /**
     * Tracks which checkerboard background is showing; false matches transparent_1, which onCreate
     * sets first.
     */
    public boolean isBackgroundTransparent = false;

    public ActivityImageEraserBinding binding;

    /**
     * Parsed from the crop_image extra and written to the saved state under "picUri".
     */
    public Uri imageUri = null;

    /**
     * erasebm is the picture being edited and autobm the second source image; both are scaled to
     * the same target box before the view gets them.
     */
    public Bitmap autobm, erasebm;

    public ProgressDialog pd;

    /**
     * Created on the main thread with the activity, so its delayed runnables run there; it
     * restores icon colours 300ms after a tap.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this call has to
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(ImageEraser.this, R.layout.activity_image_eraser);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        density = getResources().getDisplayMetrics().density;

        // Ads load only when a consent preference exists and is true. If the preferences are not
        // ready yet, an AdmobConsent is created instead, and no ad loads during this launch.
        if (AdmobConsent.sharedPreferences_consent != null) {
            boolean consentStatus = AdmobConsent.sharedPreferences_consent.getBoolean("consent", false);
            if (consentStatus) {
                bannerAdView = findViewById(R.id.banner_adView1);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
                // The native ad load waits one second after the banner request starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdmobNativeAddLoad();
                    }
                }, 1000);
            }
        } else {
            new AdmobConsent(ImageEraser.this);
        }

        binding.undo.setColorFilter(getResources().getColor(R.color.default_color));
        binding.redo.setColorFilter(getResources().getColor(R.color.default_color));
        binding.doneEraser.setColorFilter(getResources().getColor(R.color.default_color));

        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        Animation slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);

        // The crop_image extra is used as a directory path; the image to edit is read from
        // temp_img_erase.png inside it.
        String eraseDirPath = getIntent().getStringExtra("crop_image");
        imageUri = Uri.parse(eraseDirPath);

        try {
            File file = new File(eraseDirPath, "temp_img_erase.png");
            try (FileInputStream in = new FileInputStream(file)) {
                erasebm = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing file or an undecodable stream both leave erasebm null, and the screen closes
        // without showing anything.
        if (erasebm == null) {
            finish();
            return;
        }

        // Example: a 1080x2340 screen at density 3 gives a 1080x1980 box, so a 2000x1500 bitmap is
        // scaled by 0.54 to 1080x810.
        erasebm = resizeImageToNewSize(erasebm, width, (int) (height - (120 * density)));


        String sourceDirPath = getIntent().getStringExtra("image_Uri");
        Uri sourceDirUri = Uri.parse(sourceDirPath);

        // temp_img_auto.png is tried first. Only an IOException, such as a missing file, falls
        // back to temp_img.png. A file that opens but does not decode leaves autobm null, and the
        // check below closes the screen.
        try {
            File file = new File(sourceDirPath, "temp_img_auto.png");
            try (FileInputStream in = new FileInputStream(file)) {
                autobm = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            try {
                File file = new File(sourceDirPath, "temp_img.png");
                try (FileInputStream in = new FileInputStream(file)) {
                    autobm = BitmapFactory.decodeStream(in);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }

        if (autobm == null) {
            finish();
            return;
        }

        autobm = resizeImageToNewSize(autobm, width, (int) (height - (120 * density)));

        // The view is built only after both bitmaps are loaded and scaled, because it receives
        // them in its constructor.
        editorView = new EraserView(this, erasebm, autobm);

        binding.rootLayout.addView(editorView);

        // The screen opens in zoom mode: brush categories are off, only zoomState is true, and the
        // zoom icon is highlighted.
        editorView.UpdateCategoryBrush(false, false);

        editorView.autoeraserState = false;
        editorView.eraserState = false;
        editorView.zoomState = true;
        editorView.repairState = false;

        binding.zoom.setColorFilter(getResources().getColor(R.color.selected_color));
        binding.zoomText.setTextColor(getResources().getColor(R.color.selected_color));

        // Undo highlights its icon, asks the view to step back, then restores the default colour
        // after 300ms; redo below works the same way.
        binding.undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.undo.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.undoText.setTextColor(getResources().getColor(R.color.selected_color));

                editorView.undo();

                handler.postDelayed(new Runnable() {
                    public void run() {

                        binding.undo.setColorFilter(getResources().getColor(R.color.default_color));
                        binding.undoText.setTextColor(getResources().getColor(R.color.default_color));

                    }
                }, 300);


            }
        });
        binding.redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.redo.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.redoText.setTextColor(getResources().getColor(R.color.selected_color));

                editorView.redo();

                handler.postDelayed(new Runnable() {
                    public void run() {

                        binding.redo.setColorFilter(getResources().getColor(R.color.default_color));
                        binding.redoText.setTextColor(getResources().getColor(R.color.default_color));

                    }
                }, 300);


            }
        });
        // Done saves the edited bitmap and returns its directory to the caller.
        binding.doneEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks are disabled so a second tap cannot start another save while this one
                // runs.
                binding.doneEraser.setClickable(false);
                pd = ProgressDialog.show(ImageEraser.this, "Please Wait", "Image is processing");


                binding.doneEraser.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.doneEraserText.setTextColor(getResources().getColor(R.color.selected_color));

                // The bitmap is taken on the main thread, before the worker starts, so the worker
                // compresses a fixed snapshot of the view's current output.
                erasebm = editorView.getBitmap();

                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(() -> {

                    // The worker asks for garbage collection and empties the cache directory
                    // before compressing the PNG.
                    freeMemory();
                    deleteCache(ImageEraser.this);
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();

                    // The returned string is the directory, not the file; the receiver has to add
                    // temp_img_erase.png itself.
                    String path = saveToInternalStorage(erasebm);

                    runOnUiThread(() -> {
                        executorService.shutdown();
                        // binding is null once onDestroy has run, so this callback stops if the
                        // activity was torn down during the save.
                        if (binding == null) {
                            return;
                        }
                        // The result is set and the screen closed only when this app's package is
                        // at the top of the task list. Otherwise the dialog is dismissed and the
                        // screen stays open with the Done button still disabled.
                        if (!isApplicationSentToBackground(ImageEraser.this)) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("erase_image", path);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                        pd.dismiss();

                        binding.doneEraser.setColorFilter(getResources().getColor(R.color.default_color));
                        binding.doneEraserText.setTextColor(getResources().getColor(R.color.default_color));

                    });
                });


            }

        });


        // Auto-erase sets mode 2, shows the threshold and offset panels and hides smoothness. Each
        // tool first resets all icons through changeIconColors, then sets exactly one of the four
        // flags.
        binding.autoEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconColors();
                binding.autoEraser.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.autoEraseText.setTextColor(getResources().getColor(R.color.selected_color));

                editorView.autoeraserState = true;
                editorView.eraserState = false;
                editorView.zoomState = false;
                editorView.repairState = false;
                editorView.setMode(2);


                editorView.UpdateCategoryBrush(false, true);
                binding.thresholdLayout.setVisibility(View.VISIBLE);
                binding.thresholdLayout.startAnimation(slideUpAnimation);
                binding.brushOffsetLayout.setVisibility(View.VISIBLE);
                binding.brushOffsetLayout.setBackgroundColor(Color.parseColor("#C4F4511E"));
                binding.smoothnessLayout.setVisibility(View.INVISIBLE);

            }
        });

        // Manual erase sets mode 0 and shows the offset and smoothness panels; the smoothness
        // panel slides up.
        binding.eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconColors();
                binding.eraser.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.eraserText.setTextColor(getResources().getColor(R.color.selected_color));

                editorView.autoeraserState = false;
                editorView.eraserState = true;
                editorView.zoomState = false;
                editorView.repairState = false;
                editorView.setMode(0);


                editorView.UpdateCategoryBrush(true, false);
                binding.thresholdLayout.setVisibility(View.INVISIBLE);
                binding.brushOffsetLayout.setVisibility(View.VISIBLE);
                binding.smoothnessLayout.setVisibility(View.VISIBLE);
                binding.smoothnessLayout.startAnimation(slideUpAnimation);
            }
        });

        // Repair sets mode 1 and shows only the offset panel. Its icon keeps its colour filter,
        // because only its label is recoloured here and in changeIconColors.
        binding.repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIconColors();
                binding.repairText.setTextColor(getResources().getColor(R.color.selected_color));

                editorView.autoeraserState = false;
                editorView.eraserState = false;
                editorView.zoomState = false;
                editorView.repairState = true;
                editorView.setMode(1);


                editorView.UpdateCategoryBrush(true, false);
                binding.thresholdLayout.setVisibility(View.INVISIBLE);
                binding.brushOffsetLayout.setVisibility(View.VISIBLE);
                binding.brushOffsetLayout.setBackgroundColor(Color.parseColor("#C4F4511E"));
                binding.brushOffsetLayout.startAnimation(slideUpAnimation);
                binding.smoothnessLayout.setVisibility(View.INVISIBLE);

            }
        });

        // Zoom does not call setMode, so the view's mode keeps the value set by the last tool;
        // only the four flags and the brush category change.
        binding.zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeIconColors();

                binding.zoom.setColorFilter(getResources().getColor(R.color.selected_color));
                binding.zoomText.setTextColor(getResources().getColor(R.color.selected_color));
                editorView.autoeraserState = false;
                editorView.eraserState = false;
                editorView.zoomState = true;
                editorView.repairState = false;


                editorView.UpdateCategoryBrush(false, false);
                binding.thresholdLayout.setVisibility(View.INVISIBLE);
                binding.brushOffsetLayout.setVisibility(View.INVISIBLE);
                binding.smoothnessLayout.setVisibility(View.INVISIBLE);
            }

        });

        binding.mainLayout.setBackgroundResource(R.drawable.transparent_1);

        // Each tap flips between the two checkerboard backgrounds and swaps the button icon to
        // match.
        binding.bgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ResetColourUndoRedoBgColor(view, true);
                binding.bgColorText.setTextColor(getResources().getColor(R.color.selected_color));
                handler.postDelayed(new Runnable() {
                    public void run() {
                        binding.bgColorText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 300);


                if (!isBackgroundTransparent) {
                    isBackgroundTransparent = true;
                    binding.bgColor.setImageResource(R.drawable.trans_icon1);
                    binding.mainLayout.setBackgroundResource(R.drawable.transparent_2);
                } else {
                    isBackgroundTransparent = false;
                    binding.bgColor.setImageResource(R.drawable.trans_icon2);
                    binding.mainLayout.setBackgroundResource(R.drawable.transparent_1);
                }


            }
        });

        // All three tool panels start hidden, matching the initial zoom mode.
        binding.thresholdLayout.setVisibility(View.INVISIBLE);
        binding.brushOffsetLayout.setVisibility(View.INVISIBLE);
        binding.smoothnessLayout.setVisibility(View.INVISIBLE);

        // Progress 0 to 100 maps to stroke widths 8 to 108. The initial value of 30 is set before
        // the listener is attached, so it is not sent to the view; the first slide sends progress
        // plus 8, for example 38 at 30.
        binding.seekBrush.setMax(100);
        binding.seekBrush.setProgress(30);
        binding.seekBrush.getProgressDrawable().setColorFilter(
                (getResources().getColor(R.color.default_color)), PorterDuff.Mode.SRC_IN);
        binding.seekBrush.getThumb().setColorFilter(getResources().getColor(R.color.default_color),
                PorterDuff.Mode.SRC_IN);
        binding.seekBrush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editorView.setPaintStrokeWidth(progress + 8);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Progress 0 to 200 starts at 100, the middle, and is passed to the view unchanged.
        binding.seekOffset.setMax(200);
        binding.seekOffset.setProgress(100);
        binding.seekOffset.getProgressDrawable().setColorFilter(
                (getResources().getColor(R.color.default_color)), PorterDuff.Mode.SRC_IN);
        binding.seekOffset.getThumb().setColorFilter(getResources().getColor(R.color.default_color),
                PorterDuff.Mode.SRC_IN);
        binding.seekOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //progress: 0-200
                editorView.OffsetDistance(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Threshold progress 0 to 50, starting at 20, goes to the view as is.
        binding.seekThreshold.setMax(50);
        binding.seekThreshold.setProgress(20);
        binding.seekThreshold.getProgressDrawable().setColorFilter(
                (getResources().getColor(R.color.default_color)), PorterDuff.Mode.SRC_IN);
        binding.seekThreshold.getThumb().setColorFilter(getResources().getColor(R.color.default_color),
                PorterDuff.Mode.SRC_IN);
        binding.seekThreshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editorView.sethresoldSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Smoothness progress 0 to 40 maps to 2 to 42; as with the brush, the starting 15 reaches
        // the view only after the user moves the bar.
        binding.seekSmoothness.setMax(40);
        binding.seekSmoothness.setProgress(15);
        binding.seekSmoothness.getProgressDrawable().setColorFilter(
                (getResources().getColor(R.color.default_color)), PorterDuff.Mode.SRC_IN);
        binding.seekSmoothness.getThumb().setColorFilter(getResources().getColor(R.color.default_color),
                PorterDuff.Mode.SRC_IN);
        binding.seekSmoothness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editorView.setSmoothness(progress + 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The exit overlay is shown by onBackPressed. No hides it, and Yes goes through
        // invokeBackPressed to reach the real back handling.
        binding.exitLayout.setVisibility(View.INVISIBLE);
        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                invokeBackPressed();
            }
        });

        // The ad panel toggles only while some network reports CONNECTED; otherwise a toast is
        // shown and the panel stays as it was.
        binding.adLayout.setVisibility(View.INVISIBLE);
        binding.ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isConnectingToInternet()) {
                    if (binding.adLayout.getVisibility() == View.INVISIBLE) {
                        binding.adLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.adLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ImageEraser.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.adLayout.setVisibility(View.INVISIBLE);
            }
        });

        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        binding.ad.startAnimation(shakeAnimation);


    }

    /**
     * The loader is built on a single-thread executor. The view work is posted back to the main
     * thread. The executor is shut down from inside the loaded or the failed callback.
     */
    public void AdmobNativeAddLoad() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            AdLoader.Builder builder = new AdLoader.Builder(ImageEraser.this, getResources().getString(R.string.sharescreen_nativead));

            // OnLoadedListener implementation.
            builder.forNativeAd(nativeAd -> {
                // An earlier native ad is destroyed before the new one replaces it, so only one ad
                // object is held at a time.
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                }
                this.nativeAd = nativeAd;

                // Display the native ad in the UI.
                ImageEraser.this.runOnUiThread(() -> {

                    executorService.shutdown();
                    // A null binding means onDestroy already ran, so no views are touched.
                    if (binding != null) {
                        FrameLayout frameLayout = ImageEraser.this.findViewById(R.id.fl_adplaceholder);
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);

                        NativeAd currentNativeAd = ImageEraser.this.nativeAd;
                        if (currentNativeAd != null && frameLayout != null) {
                            // The ad, the inflated ad view and the ad button are handed to
                            // PopulateUnifiedNativeAdViewIcon before the view goes into the
                            // placeholder.
                            new PopulateUnifiedNativeAdViewIcon(currentNativeAd, adView, binding.ad);

                            // Old children are removed first so the placeholder holds a single ad
                            // view after each load.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }

                    }

                });
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    executorService.shutdown();
                }
            });

            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .build());

            // Nothing on the screen changes until the loaded callback above runs on the UI thread.
            builder.build().loadAd(new AdRequest.Builder().build());

        });
    }

    public void AdmobNativeAddLoad2() {
    }

    public void ResetColour(View views, boolean is) {
    }

    public void ResetColourUndoRedoBgColor(View views, boolean is) {
    }

    public void UpdateeraseUi(boolean show) {


        // With show true, the panels for the active mode are shown. The eraser branch shows
        // smoothness and returns early. Zoom matches none of the flags and returns without
        // changing anything. Every other path ends by hiding smoothness.
        if (show) {
            if (editorView.autoeraserState) {
                binding.thresholdLayout.setVisibility(View.VISIBLE);
            } else if (editorView.eraserState) {
                binding.thresholdLayout.setVisibility(View.INVISIBLE);
                binding.brushOffsetLayout.setVisibility(View.VISIBLE);
                binding.smoothnessLayout.setVisibility(View.VISIBLE);
                return;
            } else if (editorView.repairState) {
                binding.thresholdLayout.setVisibility(View.INVISIBLE);
            } else {
                return;
            }
            binding.brushOffsetLayout.setVisibility(View.VISIBLE);
        } else {
            // With show false, the threshold and offset panels are hidden here and smoothness by
            // the line after this branch.
            binding.thresholdLayout.setVisibility(View.INVISIBLE);
            binding.brushOffsetLayout.setVisibility(View.INVISIBLE);

        }
        binding.smoothnessLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Puts every tool icon and label back to the default colour, so the caller can highlight just
     * the chosen tool.
     */
    private void changeIconColors() {

        binding.autoEraser.setColorFilter(getResources().getColor(R.color.default_color));
        binding.autoEraseText.setTextColor(getResources().getColor(R.color.default_color));

        binding.eraser.setColorFilter(getResources().getColor(R.color.default_color));
        binding.eraserText.setTextColor(getResources().getColor(R.color.default_color));

        binding.repairText.setTextColor(getResources().getColor(R.color.default_color));


        binding.zoom.setColorFilter(getResources().getColor(R.color.default_color));
        binding.zoomText.setTextColor(getResources().getColor(R.color.default_color));
    }

    /**
     * Returns true only when the top activity of the first running task belongs to another
     * package. An empty list or any exception gives false, which the Done flow treats as being in
     * the foreground.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Writes the bitmap at PNG quality 100 to temp_img_erase.png in the private "HoliPhotoFrames"
     * app directory, replacing any earlier file. Write errors are only logged, and the directory
     * path is returned either way.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("HoliPhotoFrames", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img_erase.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                assert fos != null;
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Removes the app cache directory and everything in it; any exception is swallowed, so callers
     * cannot tell if it failed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth first: the children of each directory go before the directory itself. It stops
     * at the first child that fails to delete and returns false, leaving the rest. Example: for a
     * directory holding file a and subdirectory b with file c, the order is a, c, b, then the
     * directory. Null or a path that is neither a file nor a directory returns false.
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
     * Only asks the runtime to finalize and collect; none of these calls guarantees that memory is
     * freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("picUri", imageUri);

    }

    /**
     * Back does not leave the screen; it shows the confirmation overlay, whose Yes button then
     * leaves.
     */
    @Override
    public void onBackPressed() {
        binding.exitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Calls the superclass directly, skipping the override above that would only show the overlay
     * again.
     */
    private void invokeBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Checks every network and returns true if any one is CONNECTED. A missing service or a null
     * list returns false.
     */
    public boolean isConnectingToInternet() {
        boolean connceted = false;
        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            @SuppressLint("MissingPermission") NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connceted = true;

                    }

                }

            }

        }
        return connceted;

    }

    /**
     * Releases the ads, recycles both bitmaps, clears the view's undo and redo stacks and empties
     * the cache.
     */
    @Override
    public final void onDestroy() {
        Runtime.getRuntime().gc();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if (erasebm != null) {
            erasebm.recycle();
            erasebm = null;
        }

        if (autobm != null) {
            autobm.recycle();
            autobm = null;
        }

        // binding is still set even when onCreate finished early, because the content view is
        // created before the bitmaps load. editorView can be null on that path, hence its check
        // below.
        binding.rootLayout.removeAllViews();

        if (editorView != null) {
            editorView.clearValues();
            editorView.UndoArray.clear();
            editorView.RedoArray.clear();
        }

        freeMemory();
        deleteCache(this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        editorView = null;
        // binding is nulled last so pending save and ad callbacks can see that the activity is
        // gone.
        binding = null;
        super.onDestroy();

    }

    /**
     * Fits the bitmap inside the box while keeping its aspect ratio, scaling up or down. Both
     * sizes are cut to whole pixels, and any exception returns the input unchanged.
     */
    public Bitmap resizeImageToNewSize(Bitmap inputBitmap, int newWidth, int newHeight) {

        try {

            int bitmapWidth = inputBitmap.getWidth();
            int bitmapHeight = inputBitmap.getHeight();
            float targetWidth = newWidth;
            float targetHeight = newHeight;

            // keep the aspect ratio, fitting the bitmap inside the requested size
            if ((bitmapHeight != newHeight) || (bitmapWidth != newWidth)) {
                // The smaller of the two scale factors wins. Example: 540x960 into 1080x1980 gives
                // width scale 2.0 and height scale 2.0625, so 2.0 is used and the result is
                // 1080x1920.
                float widthScale = targetWidth / bitmapWidth;
                float scale = targetHeight / bitmapHeight;
                if (widthScale < scale) scale = widthScale;

                targetHeight = bitmapHeight * scale;
                targetWidth = bitmapWidth * scale;
            }

            return Bitmap.createScaledBitmap(inputBitmap, (int) targetWidth, (int) targetHeight, true);

        } catch (Exception e) {
            return inputBitmap;
        }
    }
}
