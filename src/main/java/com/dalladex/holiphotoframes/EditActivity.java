/*
 * Runs the photo-frame editor screen. A photo read from a temp file sits behind a decorative
 * frame, and the user can pan, zoom and rotate it with gestures, mirror it, filter it and add
 * stickers to it; the composed view is then saved as a PNG and passed to a share screen. onCreate
 * loads the photo, sizes the frame container from the first frame drawable, wires the toolbar
 * buttons and builds the two horizontal lists, whose adapters are inner classes that read the
 * activity's fields directly. Gesture listeners only update scale, rotation and focus fields, and
 * onTouch rebuilds the photo matrix from them on every event. A points balance in the Mypref
 * preferences grows through rewarded ads and pays for unlocking the higher-numbered frames, whose
 * unlocked state lives in a second preferences file. Several bitmap fields hold the photo at
 * different stages, and onDestroy recycles each one still set.
 */
package com.dalladex.holiphotoframes;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.holiphotoframes.databinding.ActivityEditBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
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

public class EditActivity extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * editMode is either "frame" or "sticker" and picks the branch taken in
     * UnLockOrLockImagesShow, LockImage and UnLockDialogBox; the lock button sets it to "frame"
     * just before using it. prefKey holds the last Mypref key a lock button checked, and
     * firstTimeValue is the marker compared against the stored firstTime entry in onCreate.
     */
    String editMode="frame",category,prefKey,firstTimeValue="FirstTime";
    /**
     * Two rewarded ads loaded from different ad unit string resources. Each is null until its load
     * succeeds, again after a failed load, and after its full-screen ad is dismissed;
     * showRewardAd1 tries the first, then the second.
     */
    RewardedAd rewardAd1,rewardAd2;
    /**
     * Lets the inner classes reach the activity as a Context and as a Glide owner without writing
     * EditActivity.this.
     */
    final EditActivity self=this;

    ProgressDialog progressDialog;
    DisplayMetrics displayMetrics;
    /**
     * selectedFrameIndex is the 0-based list position of the frame in use; the drawable it names
     * is frame_(index + 1), so index 0 is frame_1, the frame loaded in onCreate.
     */
    int screenWidth,screenHeight,selectedFrameIndex=0;
    /**
     * The frame and filter buttons currently highlighted; moving a highlight clears the old
     * button's background before marking the new one, so one of each stays marked.
     */
    ImageButton selectedFrameButton,selectedFilterButton;
    /**
     * normalOrientation is false while the photo is mirrored. effectsShown and backgroundsShown
     * remember which panel to show again when a finger lifts in onTouch, and changeColors clears
     * both. destroyed makes both adapters bind empty images once onDestroy has started.
     */
    boolean normalOrientation,effectsShown=false,backgroundsShown=true,destroyed =false;
    /**
     * flipVerticalMode and flipHorizontalMode are the codes that flip() compares its type against.
     * unlockedCount mirrors the unlocked_edit preference, and matrixMode chooses the photo focus
     * point in setMatrix.
     */
    int flipVerticalMode = 1,flipHorizontalMode = 2,unlockedCount=0,matrixMode=1;
    /**
     * The Mypref preferences hold the points balance, the first-run marker, the per-frame flags
     * written by editSharedPreferences and the unlock count.
     */
    SharedPreferences prefs;   Animation slideDownAnim, slideUpAnim;
    /**
     * One editor serves every Mypref write in this class, so a commit on any path also writes
     * whatever another path has put but not yet committed.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Written on the save worker thread and read in the Runnable posted back to the UI thread;
     * null there means saving failed.
     */
    Uri savedUri;
    FramesAdapter framesAdapter;    StickerAdapter stickerAdapter;  ActivityEditBinding binding;

    /**
     * Sets the orientation flag and both flip codes to the same values the field initialisers
     * already give them.
     */
    public EditActivity()
    {
        this.normalOrientation = true;
        this.flipVerticalMode = 1;
        this.flipHorizontalMode = 2;

        return;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this call comes
        // before the data binding call below.
        requestWindowFeature(1);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout, makes it the content view and returns the generated binding,
        // through which nearly every view below is reached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit);

        // When a consent preferences object exists and holds consent true, the first rewarded ad
        // is preloaded so it can be ready when the user asks for points. When no such object
        // exists yet, an AdmobConsent is built for this activity and no ad is loaded here.
        if (AdmobConsent.sharedPreferences_consent != null) {



            if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)){

                loadRewardAd1();

            }
        }else {

            new AdmobConsent(this);

        }

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        // The sticker list, the reward-coins overlay and the effects list start hidden, which
        // leaves the frames list as the panel shown first.
        binding.stickerScroll.setVisibility(View.INVISIBLE);     binding.coinsLayout.setVisibility(View.INVISIBLE);     binding.effectsScroll.setVisibility(View.INVISIBLE);
        prefs = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        // apply and commit with nothing put yet write nothing; the editor is kept in the field for
        // later writes.
        prefsEditor = prefs.edit();    prefsEditor.apply();    prefsEditor.commit();

        // An unlock count of exactly 28 hides both reward panels here and in setResource, and
        // onTouch shows them again only while the count is below 28.
        unlockedCount = prefs.getInt("unlocked_edit", 0);
        if(unlockedCount==28) {   binding.relRewardPoints.setVisibility(View.INVISIBLE);   binding.relAddPoints.setVisibility(View.INVISIBLE);  }

        // Filter1 is the original-image button, so it starts as the marked filter.
        selectedFilterButton = findViewById(R.id.Filter1);
        selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
        this.displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
        // The screen size and the category are also copied into MyApplicationClass static fields.
        MyApplicationClass.width= this.screenWidth;
        MyApplicationClass.height= this.screenHeight;

        category = getIntent().getStringExtra("category");
        MyApplicationClass.cat =category;

        // The extra is used as a directory path, and the photo is read from temp_img.png inside
        // it. Without a readable photo the screen closes.
        String imageUri=getIntent().getStringExtra("image_Uri");
        // An IOException is only printed. photoBitmap then stays null, and the null check below
        // closes the screen.
        FileInputStream in;
        try {
            File f=new File(imageUri, "temp_img.png");
            in = new FileInputStream(f);
            this.photoBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.photoBitmap == null) {
            finish();
            return;
        }
        // Fits the photo to the screen. Example: a 4000x3000 photo on a 1080x1920 screen gives a
        // width ratio of 0.27 and a height ratio of 0.64, so 0.27 is used and the photo becomes
        // 1080x810.
        this.photoBitmap = resizeImageToNewSize(this.photoBitmap,this.screenWidth,this.screenHeight);
        // At this point all three fields point at the same Bitmap object. baseBitmap is the
        // unflipped source for rebuildFilteredBitmap, and shownBitmap becomes a separate mirrored
        // copy after a flip.
        this.shownBitmap = this.photoBitmap;
        this.baseBitmap = this.photoBitmap;

        // Reads photoBitmap's size, so it has to come after the null check. It also sets up the
        // gesture detectors that onTouch uses.
        RotatePanZoomPhoto();
        // The first frame is loaded asynchronously. Until onResourceReady or onLoadFailed runs,
        // the container keeps the size it has in the layout.
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.frame_1)
                .into(new CustomTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        // The frame is fitted into the screen width minus a 60 dp margin, and the
                        // container, the photo view and the frame view all take its size. Example:
                        // at density 2 the margin is 120 px, so on a 1080x1920 screen a 1000x1500
                        // frame gets ratios 0.96 and 1.28 and becomes 960x1440.
                        EditActivity.this.displayBitmap = EditActivity.this.resizeImageToNewSize(resource,(int)(EditActivity.this.screenWidth - (60.0F * EditActivity.this.displayMetrics.density)), EditActivity.this.screenHeight);
                        EditActivity.this.binding.rootRelative.getLayoutParams().width = EditActivity.this.displayBitmap.getWidth();
                        EditActivity.this.binding.rootRelative.getLayoutParams().height = EditActivity.this.displayBitmap.getHeight();
                        EditActivity.this.binding.topImage.getLayoutParams().width = EditActivity.this.displayBitmap.getWidth();
                        EditActivity.this.binding.topImage.getLayoutParams().height = EditActivity.this.displayBitmap.getHeight();
                        EditActivity.this.binding.backgroundImg.getLayoutParams().width = EditActivity.this.displayBitmap.getWidth();
                        EditActivity.this.binding.backgroundImg.getLayoutParams().height = EditActivity.this.displayBitmap.getHeight();
                        EditActivity.this.binding.backgroundImg.setImageResource(R.drawable.frame_1);
                        EditActivity.this.binding.topImage.setImageBitmap(EditActivity.this.photoBitmap);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // If Glide fails, the same drawable is decoded directly and the layout is
                        // sized exactly as in onResourceReady.
                        EditActivity.this.displayBitmap = EditActivity.this.resizeImageToNewSize(BitmapFactory.decodeResource(EditActivity.this.getResources(),R.drawable.frame_1),(int)(EditActivity.this.screenWidth - (60.0F * EditActivity.this.displayMetrics.density)), EditActivity.this.screenHeight);
                        EditActivity.this.binding.rootRelative.getLayoutParams().width = EditActivity.this.displayBitmap.getWidth();
                        EditActivity.this.binding.rootRelative.getLayoutParams().height = EditActivity.this.displayBitmap.getHeight();
                        EditActivity.this.binding.topImage.getLayoutParams().width = EditActivity.this.displayBitmap.getWidth();
                        EditActivity.this.binding.topImage.getLayoutParams().height = EditActivity.this.displayBitmap.getHeight();
                        EditActivity.this.binding.backgroundImg.getLayoutParams().width = EditActivity.this.displayBitmap.getWidth();
                        EditActivity.this.binding.backgroundImg.getLayoutParams().height = EditActivity.this.displayBitmap.getHeight();
                        EditActivity.this.binding.backgroundImg.setImageResource(R.drawable.frame_1);
                        EditActivity.this.binding.topImage.setImageBitmap(EditActivity.this.photoBitmap);
                    }
                });

        // The exit overlay's no button only hides the overlay; the yes button hides it and
        // finishes the activity.
        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { EditActivity.this.binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {      EditActivity.this.binding.exitLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
        // The frames button and its label start highlighted, to match the frames list being
        // visible.
        binding.backgrondButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
        binding.framesText.setTextColor(getResources().getColor(R.color.selected_color));  binding.backgrounds.setVisibility(View.VISIBLE);
        // Toggles a left-right mirror of the photo. rebuildFilteredBitmap() first rebuilds the
        // unflipped, filtered image from baseBitmap with the current filter. shownBitmap keeps the
        // unfiltered flipped copy, so a later filter choice starts from the mirrored image.
        binding.flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the flip button briefly; the posted Runnable restores the default
                // colours 300 ms later.
                binding.flip.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);    binding.flipText.setTextColor(getResources().getColor(R.color.selected_color));

                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        binding.flip.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);     binding.flipText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 300);

                // Without an image in the photo view there is nothing to copy in
                // rebuildFilteredBitmap(), so the toggle is skipped.
                if (EditActivity.this.binding.topImage.getDrawable() == null) {
                    return;
                }
                // Going to mirrored: the filtered image is rebuilt from the unflipped base and
                // then mirrored for display. Example: with Filter4 chosen, the view shows the
                // contrast-raised image mirrored, while shownBitmap holds the mirrored photo
                // without the contrast change.
                if (EditActivity.this.normalOrientation) {
                    EditActivity.this.normalOrientation = false;
                    EditActivity.this.rebuildFilteredBitmap();
                    EditActivity.this.shownBitmap = EditActivity.this.flip(EditActivity.this.baseBitmap, EditActivity.this.flipHorizontalMode);
                    EditActivity.this.binding.topImage.setImageBitmap(EditActivity.this.flip(EditActivity.this.filteredBitmap, EditActivity.this.flipHorizontalMode));
                    EditActivity.this.binding.flip.setImageResource(R.drawable.flip_2);
                } else {
                    // Going back to normal: shownBitmap points at baseBitmap again, and the view
                    // shows the filtered, unflipped image.
                    EditActivity.this.normalOrientation = true;
                    EditActivity.this.rebuildFilteredBitmap();
                    EditActivity.this.shownBitmap = EditActivity.this.baseBitmap;
                    EditActivity.this.binding.topImage.setImageBitmap(EditActivity.this.filteredBitmap);
                    EditActivity.this.binding.flip.setImageResource(R.drawable.flip_1);
                }
            }
        });
        this.binding.Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeColors first clears every highlight and both shown flags. This handler
                // then hides the frames and sticker lists and toggles the effects list,
                // highlighting its button again only when it opens the list.
                EditActivity.this.changeColors();        EditActivity.this.binding.backgrounds.setVisibility(View.INVISIBLE); EditActivity.this.binding.stickerScroll.setVisibility(View.INVISIBLE); if (EditActivity.this.binding.effectsScroll.getVisibility() == View.VISIBLE) {
                    EditActivity.this.binding.effectsScroll.setVisibility(View.INVISIBLE);
                    EditActivity.this.binding.effectsScroll.startAnimation(slideDownAnim);
                }else
                    {
                    EditActivity.this.effectsShown = true;
                    EditActivity.this.binding.effectsScroll.setVisibility(View.VISIBLE); EditActivity.this.binding.effectsScroll.startAnimation(slideUpAnim); EditActivity.this.binding.Photo.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY); EditActivity.this.binding.effectsText.setTextColor(getResources().getColor(R.color.selected_color));
                }
            }
        });
        this.binding.backgrondButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                EditActivity.this.binding.stickerScroll.setVisibility(View.INVISIBLE);
                // Same toggle pattern as the effects button, applied to the frames list; opening
                // it sets backgroundsShown so that a finger lift in onTouch shows the list again.
                EditActivity.this.binding.effectsScroll.setVisibility(View.INVISIBLE); EditActivity.this.changeColors(); if(EditActivity.this.binding.backgrounds.getVisibility()==View.VISIBLE){
                    EditActivity.this.binding.backgrounds.setVisibility(View.INVISIBLE); EditActivity.this.binding.backgrounds.startAnimation(slideDownAnim);
                }else{   EditActivity.this.backgroundsShown = true;   EditActivity.this.binding.backgrounds.setVisibility(View.VISIBLE); EditActivity.this.binding.backgrounds.startAnimation(slideUpAnim);  EditActivity.this.binding.backgrondButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY); EditActivity.this.binding.framesText.setTextColor(getResources().getColor(R.color.selected_color));    }
            }
        });
        binding.sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.backgrounds.setVisibility(View.INVISIBLE);
                // Toggles the sticker list. No shown flag is kept for it, and onTouch neither
                // hides nor restores this list.
                binding.effectsScroll.setVisibility(View.INVISIBLE); changeColors();if(binding.stickerScroll.getVisibility()==View.VISIBLE){
                    binding.stickerScroll.setVisibility(View.INVISIBLE); binding.stickerScroll.startAnimation(slideDownAnim);
                }else
                    {   binding.stickerScroll.setVisibility(View.VISIBLE);
                    binding.stickerScroll.startAnimation(slideUpAnim);     binding.stickerText.setTextColor(getResources().getColor(R.color.selected_color));
                }
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The progress dialog stays up until the result Runnable below dismisses it, which
                // it does on success and on failure.
                EditActivity.this.progressDialog = ProgressDialog.show(EditActivity.this, "Please Wait", "Image is saving");
                // changeColors also takes the current sticker out of edit mode, so its edit
                // handles are not drawn into the screenshot.
                changeColors();
                EditActivity.this.binding.stickerScroll.setVisibility(View.INVISIBLE);
                EditActivity.this.binding.effectsScroll.setVisibility(View.INVISIBLE);        EditActivity.this.binding.backgrounds.setVisibility(View.INVISIBLE);

                binding.save.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);     binding.saveText.setTextColor(getResources().getColor(R.color.selected_color));

                // The container is drawn into a bitmap here, on the UI thread; only encoding and
                // writing the PNG move to the worker.
                Bitmap screenshot = EditActivity.this.getScreenShot();
                // A one-thread executor runs the single save job, and the UI-thread Runnable shuts
                // it down after the job finishes.
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        savedUri = saveBitmap(screenshot);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                service.shutdown();

                                if (savedUri == null) {
                                    Toast.makeText(EditActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                                } else if (!isApplicationSentToBackground(EditActivity.this)) {
                                    Intent shareIntent = new Intent(EditActivity.this, ShareImage.class);
                                    shareIntent.putExtra("imageToShare-uri", EditActivity.this.savedUri.toString());
                                    shareIntent.putExtra("category",category);
                                    EditActivity.this.self.startActivity(shareIntent);


                                } else {
                                    // Deletes the file at the URI's path on a background thread if
                                    // it exists, then asks the media scanner to rescan that path
                                    // so the gallery entry can go.
                                    final File file = new File(savedUri.getPath());
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            String deletePath = savedUri.getPath();
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            MediaScannerConnection.scanFile(EditActivity.this, new String[]{deletePath}, null, null);
                                            return null;
                                        }
                                    }.execute();
                                }
                                progressDialog.dismiss();
                                binding.save.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);   binding.saveText.setTextColor(getResources().getColor(R.color.default_color));



                            }
                        });
                    }
                });

            }
        });
        // The condensed font comes from the app's assets and is applied to the reward texts.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf");
        binding.mainText.setTypeface(myTypeface);
        binding.subText.setTypeface(myTypeface);
        binding.totalPoints.setTypeface(myTypeface);

        // The result button dismisses the coins overlay that a rewarded ad shows.
        findViewById(R.id.result).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                binding.coinsLayout.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.gainPoints).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Asks before showing an ad; yes goes to showRewardAdIfOnline, which checks the
                // network again.
                final Dialog dialog = new Dialog(EditActivity.this.self, R.style.Theme_DialogCustom);
                dialog.setContentView(R.layout.getpoit_dialog);
                Button dialogButton = dialog.findViewById(R.id.dialogButtonyes);
                Button no_button = dialog.findViewById(R.id.dialogButton_no);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        showRewardAdIfOnline();
                    }
                });
                no_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        // The sticker list must exist before any sticker is added, because StickerAdapter's click
        // handler reads its size through getViews.
        mViews = new ArrayList();

        // The marker is compared with "FirstTime" without regard to case. Without a match this
        // counts as a first run: the marker is written and the balance is set to 20, replacing any
        // stored value.
        String firstTime = prefs.getString("firstTime", null);
        int points;
        if (firstTimeValue.equalsIgnoreCase(firstTime)) {
            points=prefs.getInt("points", 0);

            binding.points.setText("Gain Points: " + (points));
        } else {
            prefsEditor.putString("firstTime", "FirstTime");
            prefsEditor.putInt("points", 20);
            prefsEditor.commit();

        points=prefs.getInt("points", 0);

        binding.points.setText("Gain Points: "+ (points));
        }
        // Replaces the 0.8-scale starting matrix from RotatePanZoomPhoto with the 1.5-scale
        // centred one; it needs the image size that RotatePanZoomPhoto stored.
        setMatrix();

        framesAdapter = new FramesAdapter(EditActivity.this);
        // Both lists use a one-row horizontal grid, so their items scroll sideways.
        GridLayoutManager layoutManagerFrames = new GridLayoutManager(getApplicationContext(), 1,GridLayoutManager.HORIZONTAL,false);
        binding.backgrounds.setLayoutManager(layoutManagerFrames);
        binding.backgrounds.setAdapter(framesAdapter);

        stickerAdapter = new StickerAdapter(EditActivity.this);
        GridLayoutManager layoutManagerSticker = new GridLayoutManager(getApplicationContext(), 1,GridLayoutManager.HORIZONTAL,false);
        binding.stickerScroll.setLayoutManager(layoutManagerSticker);
        binding.stickerScroll.setAdapter(stickerAdapter);

        return;
    }

        @Override
    public void onBackPressed()
        {
            // Back does not leave the screen. It toggles the exit confirmation, and only that
            // confirmation's yes button finishes the activity.
            if(binding.exitLayout.getVisibility()==View.VISIBLE){
            binding.exitLayout.setVisibility(View.INVISIBLE);
            }
            else {
                binding.exitLayout.setVisibility(View.VISIBLE);
            }
        }

    protected void onDestroy()
    {
        // Each bitmap field is recycled only when it is non-null and is then nulled, so a field
        // that was never filled is skipped.
        Runtime.getRuntime().gc();
        if (this.photoBitmap != null) {
            this.photoBitmap.recycle();
            this.photoBitmap = null;
        }
        if (this.shownBitmap != null) {
            this.shownBitmap.recycle();
            this.shownBitmap = null;
        }
        if (this.displayBitmap!= null) {
            this.displayBitmap.recycle();
            this.displayBitmap = null;
        }
        if (this.currentBitmap != null) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }
        if (this.baseBitmap != null) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.filteredBitmap != null) {
            this.filteredBitmap.recycle();
            this.filteredBitmap = null;
        }
        // Set after the bitmaps are gone, so that the notifyDataSetChanged calls below bind empty
        // images instead of loading new ones.
        this.destroyed = true;

        if (framesAdapter != null) {
            framesAdapter.notifyDataSetChanged();
            framesAdapter = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
            stickerAdapter = null;
        }
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.flipVerticalMode = 0;
        this.flipHorizontalMode = 0;
        this.unlockedCount = 0;
        this.matrixMode = 1;

        // Empties the app cache directory, then removes every child of the editor's root layout.
        deleteCache(this);
        RelativeLayout viewGroup = findViewById(R.id.editActLay);
        viewGroup.removeAllViews();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }


    /**
     * Requests finalisation and garbage collection. These calls are hints to the runtime and do
     * not guarantee that any memory is freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Any exception from the recursive delete, including one raised by a null directory listing,
     * is swallowed here.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Deletes depth-first, children before their directory, and the first child that fails to
     * delete stops the walk with false. A regular file is deleted directly, while null or a path
     * that is neither a file nor a directory returns false. When called on the cache directory,
     * the directory itself is deleted last as well.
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

    @Override
    protected void onPause()
    {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Reports true only when the top activity of the most recent running task belongs to another
     * package. An empty task list or any exception counts as the app still being in front.
     */
    public boolean isApplicationSentToBackground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

            if ((!tasks.isEmpty()) && (!tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())))
                return true;

        } catch (Exception e){

        }
        return false;
    }
    /**
     * Shows a rewarded ad only when some network is connected; otherwise a toast asks the user to
     * connect.
     */
    public void showRewardAdIfOnline() {
        if (isConnectingToInternet().equals(Boolean.TRUE)) {
            showRewardAd1();
        } else {
            Toast.makeText(EditActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Starts an asynchronous load. rewardAd1 is filled only in onAdLoaded and is cleared on
     * failure, so it reads null while a load is pending.
     */
    public void loadRewardAd1() {
       AdRequest adRequest =  new AdRequest.Builder().build();
        RewardedAd.load(this,getResources().getString(R.string.rewardvideo_ad1),adRequest,new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardAd1 = null;
            }
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardAd1 = rewardedAd;
            }
        });
    }

    /**
     * Same as loadRewardAd1, but with the other ad unit string and the rewardAd2 field.
     */
    public void loadRewardAd2() {
        AdRequest adRequest =  new AdRequest.Builder().build();
        RewardedAd.load(this,getResources().getString(R.string.rewardvideo_ad3),adRequest,new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardAd2 = null;
            }
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                rewardAd2 = rewardedAd;
            }
        });
    }

    /**
     * Prefers the first ad and falls back to the second. With neither loaded, it shows a toast
     * and, when consent was given, starts loading both.
     */
    public void showRewardAd1() {
            if (rewardAd1 != null) {
               rewardAd1.show(this, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Each earned reward adds 20 to the stored balance and commits before
                        // reading it back for the two labels. Example: the 20 points from the
                        // first run become 40, which the coins overlay then shows.
                        int gainedPoints = prefs.getInt("points", 0) + 20;
                        prefsEditor.putInt("points", gainedPoints);
                        prefsEditor.commit();

                        int currentPoints=prefs.getInt("points", 0);

                        binding.points.setText("Gain Points: " + (currentPoints));
                        binding.totalPoints.setText("" + (currentPoints));
                        binding.coinsLayout.setVisibility(View.VISIBLE);
                    }
                });

               if (rewardAd1 == null) {
                   Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                   loadRewardAd1();
                   return;
               }
               // Once the ad closes, its field is cleared and a fresh ad is loaded; a failure to
               // show also triggers a reload.
               rewardAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardAd1 = null;
                        loadRewardAd1();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        loadRewardAd1();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            else if (rewardAd2 != null)
            {
                rewardAd2.show(this, new OnUserEarnedRewardListener() {
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        int gainedPoints = prefs.getInt("points", 0) + 20;
                        prefsEditor.putInt("points", gainedPoints);
                        prefsEditor.commit();

                        int currentPoints=prefs.getInt("points", 0);

                        binding.points.setText("Gain Points: " + (currentPoints));
                        binding.totalPoints.setText("" + (currentPoints));
                        binding.coinsLayout.setVisibility(View.VISIBLE);
                    }
                });

                if (rewardAd2 == null) {
                    Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                    loadRewardAd2();
                    return;
                }
                rewardAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardAd2 = null;
                        loadRewardAd2();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        loadRewardAd2();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });

            } else {
                Toast.makeText(getApplicationContext(), "There is no Ad Try later ", Toast.LENGTH_SHORT).show();
                if (AdmobConsent.sharedPreferences_consent != null) {
                    if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                        loadRewardAd1();
                        loadRewardAd2();
                    }
                }
            }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager or a
     * missing network list gives false.
     */
    public Boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
        } else {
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

    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            Math.max(0.1f, Math.min(detector.getScaleFactor(), 0.5f));
            throw new NullPointerException();
        }

    }

    /**
     * Lists the 48 drawables named frame_1 to frame_48 and marks the locked ones; it reads the
     * activity's fields directly.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder>
    {
        /**
         * The context argument is not stored; the adapter uses the outer activity instead.
         */
        public FramesAdapter(Context activityContext)
        {

        }

        @NonNull
        @Override
        public FramesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.scrollframeslist, viewGroup, false);
            FramesAdapter.MyViewHolder viewHolder = new FramesAdapter.MyViewHolder(view);
            return viewHolder;

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageButton img, lock;

            public MyViewHolder(View itemView) {
                super(itemView);

                img = itemView.findViewById(R.id.imgButton);
                lock = itemView.findViewById(R.id.img_lock1);

            }
        }

        /**
         * Using the position as the view type gives every row its own type, so RecyclerView never
         * reuses a holder bound for one frame at another position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Binds one frame. Once the activity is destroyed it binds empty images; otherwise it
         * binds the thumbnail, the selection highlight, the lock state and both click handlers.
         */
        @Override
        public void onBindViewHolder(@NonNull FramesAdapter.MyViewHolder viewHolder, final int position) {

            if (destroyed) {
                viewHolder.lock.setImageResource(0);
                viewHolder.img.setImageResource(0);
            } else{
                int frameNumber = position +1;
                 // getIdentifier returns 0 when no drawable has that name.
                 int imag = getResources().getIdentifier("frame_" + frameNumber, "drawable", getPackageName());

                // Thumbnails are decoded at a sixth of the screen in each direction, for example
                // 180x320 on a 1080x1920 screen.
                Glide.with(self).load(imag).override(screenWidth/6,screenHeight/6).
                        into(viewHolder.img);
                // Marks the selected frame again whenever its row is bound, such as after
                // notifyDataSetChanged.
                if (selectedFrameIndex == position) {
                    selectedFrameButton = viewHolder.img;
                    selectedFrameButton.setBackgroundResource(R.drawable.transparent_bg);
                }

                // Frames 21 to 48 show a lock until they have been unlocked
                switch (frameNumber) {
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33:
                    case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42: case 43: case 44:case 45: case 46:
                    case 47: case 48:
                        // getBoolean throws when the value stored under the key is not a boolean,
                        // and that case shows the lock too.
                        try {
                            if (isButtonUnlocked(frameNumber)) {
                                viewHolder.lock.setVisibility(View.GONE);
                            } else {
                                viewHolder.lock.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                            viewHolder.lock.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // Frames outside the range never show a lock.
                        viewHolder.lock.setVisibility(View.GONE);

                }
                // The lock button checks the Mypref key portraitN, not the Button_Points key that
                // decides whether the lock is shown. While that Mypref key is false or absent, a
                // tap goes to UnLockOrLockImagesShow with the 1-based frame number.
                viewHolder.lock.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        editMode="frame";
                        prefKey = "portrait" + (position + 1);
                        if (!(prefs.getBoolean(prefKey, Boolean.parseBoolean(null)))) {
                            int pos = position + 1;
                            UnLockOrLockImagesShow(viewHolder.lock,pos);
                        }
                    }
                });
                viewHolder.img.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        // Choosing a frame swaps the frame image and moves the highlight. It then
                        // calls setMatrix, which puts the photo back at scale 1.5 with no rotation
                        // at the screen centre, so earlier pan, zoom and rotation are dropped.
                        selectedFrameIndex = position;
                        int imag = getResources().getIdentifier("frame_" + (position+1), "drawable", getPackageName());
                        Glide.with(self).load(imag).into(binding.backgroundImg);
                        if (selectedFrameButton != null) {
                            selectedFrameButton.setBackgroundResource(0);
                        }
                        selectedFrameButton = (ImageButton) view;
                        selectedFrameButton.setBackgroundResource(R.drawable.transparent_bg);

                        setMatrix();
                    }
                });
            }
        }
        @Override
        public int getItemCount() {
            return 48;
        }
    }

    /**
     * Starts the photo at scale 0.8 with its scaled centre on the bitmap's own centre, then
     * creates the four gesture detectors. Example: a 1000x500 photo has focus (500, 250) and
     * scaled centre (400, 200), so it is translated by (100, 50). With the 0.8 starting factor,
     * the minimum-scale branch is not taken.
     */
    public void RotatePanZoomPhoto() {
        this.mFocusX = this.photoBitmap.getWidth() / 2.0F;
        this.mFocusY = this.photoBitmap.getHeight() / 2.0F;
        ImageView photoView = findViewById(R.id.top_image);

        // The touch listener is attached before the detectors exist, but both steps happen in this
        // one UI-thread call, so no touch can reach onTouch in between.
        photoView.setOnTouchListener(this);
        this.mImageHeight = this.photoBitmap.getHeight();
        this.mImageWidth = this.photoBitmap.getWidth();


        float centerX = 0.0F;
        float centerY = 0.0F;
        centerX = this.mImageWidth * this.mScaleFactor / 2.0F;
        centerY = this.mImageHeight * this.mScaleFactor / 2.0F;
        this.mMatrix.postScale(this.mScaleFactor, this.mScaleFactor);
        if (this.mScaleFactor <= this.minScaleFactor) {
            this.mScaleFactor = 0.2f;
            this.mMatrix.postScale(this.mScaleFactor, this.mScaleFactor);
        }

        this.mMatrix.postTranslate(this.mFocusX - centerX, this.mFocusY - centerY);


        photoView.setImageMatrix(this.mMatrix);
        this.mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        this.mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        this.mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        this.mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());

    }

    /**
     * Gesture state that onTouch turns into the photo matrix: the photo size, the scale (clamped
     * to 0.1..10 by ScaleListener), the rotation in degrees, the focus point where the scaled
     * centre is placed, and the view alpha.
     */
    private int mImageWidth, mImageHeight;
    private float mScaleFactor = .8f, minScaleFactor = 0.1f, mRotationDegrees = 0.f, mFocusX = 0.f, mFocusY = 0.f;
    private int mAlpha = 255;
    private Matrix mMatrix = new Matrix();

    /**
     * Feeds every event to all four detectors, whose listeners update the state fields. It then
     * rebuilds the matrix from scratch: scale, rotation about the scaled centre, and a translate
     * that puts that centre on the focus point. Example: a 1000x500 photo at scale 2 has scaled
     * centre (1000, 500), so focus (540, 960) gives a translate of (-460, 460).
     */
    public boolean onTouch(View v, MotionEvent event)
    {
        this.mScaleDetector.onTouchEvent(event);
        this.mRotateDetector.onTouchEvent(event);
        this.mMoveDetector.onTouchEvent(event);
        this.mShoveDetector.onTouchEvent(event);
        // Touching the photo takes the current sticker out of edit mode.
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        float centerX = this.mImageWidth * this.mScaleFactor / 2.0F;
        float centerY = this.mImageHeight * this.mScaleFactor / 2.0F;
        this.mMatrix.reset();
        this.mMatrix.postScale(this.mScaleFactor, this.mScaleFactor);
        this.mMatrix.postRotate(this.mRotationDegrees, centerX, centerY);
        this.mMatrix.postTranslate(this.mFocusX - centerX, this.mFocusY - centerY);
        ((ImageView) v).setImageMatrix(this.mMatrix);

        ImageView view = (ImageView) v;
        // With an int argument, this sets the image alpha on the 0..255 scale.
        view.setAlpha(this.mAlpha);
        int action = event.getAction();
        // getAction is not masked, so ACTION_POINTER_DOWN and ACTION_POINTER_UP values never match
        // and leave the panels as they are. Only the first finger down, moves and the last finger
        // up hide or restore the panels.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // While a finger is down or moving, both lists and both reward panels are hidden.
                this.binding.effectsScroll.setVisibility(View.INVISIBLE);
                this.binding.backgrounds.setVisibility(View.INVISIBLE);
                this.binding.relAddPoints.setVisibility(View.INVISIBLE);
                this.binding.relRewardPoints.setVisibility(View.INVISIBLE);


                break;

            // On release, only the panels opened through their buttons come back, and the reward
            // panels come back only while fewer than 28 frames are counted as unlocked.
            case MotionEvent.ACTION_UP:
                if (this.effectsShown) {
                    this.binding.effectsScroll.setVisibility(View.VISIBLE);
                }
                if (this.backgroundsShown) {
                    this.binding.backgrounds.setVisibility(View.VISIBLE);
                }
                if (this.unlockedCount<28){
                    this.binding.relAddPoints.setVisibility(View.VISIBLE);  this.binding.relRewardPoints.setVisibility(View.VISIBLE);
                }
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }


    /**
     * The photo stages: photoBitmap is the screen-fitted photo and baseBitmap its unflipped
     * source. shownBitmap is the unfiltered photo in the current orientation, currentBitmap the
     * copy filters run on, and sourceBitmap the copy rebuilt for flipping. filteredBitmap is the
     * filter output, and displayBitmap is the fitted first frame that sized the container.
     */
    Bitmap photoBitmap, currentBitmap,filteredBitmap,sourceBitmap,baseBitmap, shownBitmap, displayBitmap;
    /**
     * filter holds the Filter of the last filter button, or null for the original image. getViews
     * hands out the live sticker list, not a copy.
     */
    Filter filter = null;   public static ArrayList getViews(EditActivity editActivity) {
        return editActivity.mViews;
    }

    /**
     * The sticker in edit mode; null until the first sticker is added.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in the order they were added, with onTop moving one to the end; StickerAdapter
     * refuses new stickers once the list holds ten.
     */
    private ArrayList<View> mViews;
    public static StickerView getCurrentView(EditActivity editActivity) {
        return editActivity.mCurrentView;
    }

    /**
     * Static accessors that read or change a given instance's gesture state; unlike ScaleListener,
     * they do no clamping.
     */
    public static int getAlpha(EditActivity editActivity) {
        return editActivity.mAlpha;
    }

    public static void setAlpha(EditActivity editActivity,int alpha) {
        editActivity.mAlpha = alpha;
    }

    /**
     * The float is added and the sum is truncated back to int, so 250 plus 3.7 stores 253.
     */
    public static void addAlpha(EditActivity editActivity,float delt) {
        editActivity.mAlpha += delt;
    }

    public static void setCurrentView(EditActivity editActivity,StickerView mCurrentView) {
        editActivity.mCurrentView = mCurrentView;
    }

    public static float getScaleFactor(EditActivity editActivity) {
        return editActivity.mScaleFactor;
    }

    public static void setScaleFactor(EditActivity editActivity,float mScaleFactor) {
        editActivity.mScaleFactor = mScaleFactor;
    }

    public static void scaleBy(EditActivity editActivity,float delt) {
        editActivity.mScaleFactor *= delt;
    }

    /**
     * Subtracts, matching the sign that RotateListener uses.
     */
    public static void rotateBy(EditActivity editActivity,float delt) {
        editActivity.mRotationDegrees -= delt;
    }

    public static void shiftFocusX(EditActivity editActivity, float delt) {
        editActivity.mFocusX += delt;
    }

    public static void shiftFocusY(EditActivity editActivity,float delt) {
        editActivity.mFocusY += delt;
    }

    /**
     * Created in RotatePanZoomPhoto; onTouch uses them without a null check.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;

    /**
     * Keeps one sticker in edit mode at a time: the previous one is cleared before the new one is
     * set.
     */
    private void setCurrentEdit(StickerView stickerView){
        if (mCurrentView != null){
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Multiplies the scale by the pinch factor and clamps the result to 0.1..10. Example: 8 times
     * a factor of 1.5 is 12, which is stored as 10.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            return true;
        }
    }


    /**
     * Subtracts each rotation delta from the stored angle.
     */
    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }


    /**
     * Adds the focus movement to the stored focus, so the photo follows the fingers.
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            mAlpha += detector.getShovePixelsDelta();
            if (mAlpha > 255)
                mAlpha = 255;
            else if (mAlpha < 0)
                mAlpha = 0;
            mAlpha = 255;
            return true;
        }
    }

    /**
     * ************* Resize ImageView ****************
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Fits the bitmap inside maxWidth x maxHeight and keeps its aspect ratio by applying the
        // smaller of the two axis ratios. This can enlarge as well as shrink. Example: 1000x500
        // into 1080x1920 gives ratios 1.08 and 3.84, so 1.08 is used and the result is 1080x540.
        // Sizes are truncated to int. A bitmap already exactly maxWidth x maxHeight still comes
        // back as a new scaled copy of the same size.
        float newWidth = maxWidth;
        float newHeight = maxHeight;


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (height != maxHeight || width != maxWidth) {
            float srcWidth = width;
            float widthRatio = newWidth / srcWidth;
            float srcHeight = height;
            float scale = newHeight / srcHeight;
            if (widthRatio < scale) {
                scale = widthRatio;
            }
            newWidth = srcWidth * scale;
            newHeight = srcHeight * scale;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
    }

    /**
     * Lists the 60 drawables sticker_1 to sticker_60; a tap adds the chosen sticker on top of the
     * photo.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
        Context context;

        /**
         * The context is kept only for the toasts in the click handler.
         */
        public StickerAdapter(Context activityContext) {
            this.context = activityContext;
        }

        @NonNull
        @Override
        public StickerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.scrollstickerlist, viewGroup, false);
            StickerAdapter.MyViewHolder viewHolder = new StickerAdapter.MyViewHolder(view);
            return viewHolder;

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageButton imageButton;

            public MyViewHolder(View itemView) {
                super(itemView);

                imageButton = itemView.findViewById(R.id.profileframe_button);


            }
        }

        /**
         * As in FramesAdapter, per-position view types keep each holder bound to one sticker.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull StickerAdapter.MyViewHolder viewHolder, final int position) {

            int width = getResources().getDisplayMetrics().widthPixels;

            if (destroyed) {
                viewHolder.imageButton.setImageResource(0);

            } else {

                // Each button is a square a third of the screen wide, for example 360x360 on a
                // 1080-pixel-wide screen, and Glide decodes the sticker at that size.
                ViewGroup.LayoutParams params = viewHolder.imageButton.getLayoutParams();
                    params.width = width/3;
                viewHolder.imageButton.getLayoutParams().height = width/3;
                int imag = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                Glide.with(self).load(imag).override(width / 3, width / 3).into(viewHolder.imageButton);
                viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // With more than nine stickers on the photo the tap is refused, so ten is
                        // the most allowed; the same check runs again just before adding.
                        if (getViews(EditActivity.this).size() > 9) {
                            Toast.makeText(context, "Please remove some stickers to add more stickers", Toast.LENGTH_SHORT).show();
                        } else {
                            int imag = getResources().getIdentifier("sticker_" + (position + 1), "drawable", getPackageName());
                            editMode = "sticker";
                            if (getViews(EditActivity.this).size() > 9) {
                                Toast.makeText(context, "Please remove some stickers to add more stickers", Toast.LENGTH_SHORT).show();
                            } else {
                                addSelectedImage(imag);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return 60;
        }
    }

    /**
     * In frame mode, an unlocked frame is applied through setResource. For a locked item, any
     * positive balance opens the points unlock dialog, and a balance of zero or less offers a
     * rewarded ad instead. A preference read that throws counts as locked.
     */
    public void UnLockOrLockImagesShow(View myView,int pos) {
        boolean unlocked;
        try {
            unlocked = isButtonUnlocked(pos);
        } catch (Exception ignored) {
            unlocked = false;
        }
        if(unlocked)
        {
            switch (editMode) {
                case "frame":
                    setResource(pos);
                    break;
                case "sticker":
                    break;
            }

        }
        else {
            if(prefs.getInt("points", 0)>0)
            {
                UnLockDialogBox(myView, pos);
            }else {
                LockImage(myView, pos);
            }
        }
    }

    /**
     * Takes the sticker list's first child as a LinearLayout and empties it, then removes the
     * list's own children and hides the list.
     */
    public void removeScrollview(){
        LinearLayout ll;
        ll = (LinearLayout)binding.stickerScroll.getChildAt(0);
        if (ll != null){
            if (ll.getChildCount() > 0) {
                ll.removeAllViews();
            }
        }
        if (binding.stickerScroll.getChildCount() > 0) {
            binding.stickerScroll.removeAllViews();
        }
        binding.stickerScroll.setVisibility(View.INVISIBLE);
    }
    /**
     * Offers a rewarded ad when the balance cannot pay for an unlock. Frames always get the
     * dialog; stickers numbered below 26 get none.
     */
    public void LockImage(View myView,int pos)
    {

        switch (editMode) {
            case "frame": {
                final Dialog dialog = new Dialog(self, R.style.Theme_DialogCustom);
                dialog.setContentView(R.layout.videoad_allow_dialogbox);
                Button ok_button = dialog.findViewById(R.id.dialogButtonyes);
                Button no_button = dialog.findViewById(R.id.dialogButton_no);

                ok_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        {
                            dialog.cancel();

                            // The network is checked here and again inside showRewardAdIfOnline.
                            if (isConnectingToInternet().equals(Boolean.TRUE)) {

                                showRewardAdIfOnline();

                            } else {
                                Toast.makeText(EditActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                no_button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            }
            case "sticker":
                if (pos < 26)
                    break;
                else {
                    final Dialog dialog = new Dialog(self, R.style.Theme_DialogCustom);
                    dialog.setContentView(R.layout.videoad_allow_dialogbox);
                    Button ok_button = dialog.findViewById(R.id.dialogButtonyes);
                    Button no_button = dialog.findViewById(R.id.dialogButton_no);
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            {
                                dialog.cancel();
                                if (isConnectingToInternet().equals(Boolean.TRUE)) {
                                    showRewardAdIfOnline();
                                    if ((pos > 25 )||(pos > 35)) { showRewardAd1(); }
                                } else {
                                    Toast.makeText(EditActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    no_button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                    break;
                }
            default:
                break;
        }
    }
    /**
     * Unlock flags live in the separate Button_Points file under button_N, where N is the 1-based
     * number; isButtonUnlocked reads this key to decide whether a frame's lock is shown.
     */
    public void StoreButtonValues(int pos) {
        String key="button_"+pos;
        SharedPreferences sharedPref = getSharedPreferences("Button_Points", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, true);
        editor.apply();
        editor.commit();
        return;
    }
    /**
     * Absent keys read as false, since Boolean.parseBoolean(null) is false.
     */
    public boolean isButtonUnlocked(int pos) {
        String key="button_"+pos;
        SharedPreferences sharedPref = getSharedPreferences("Button_Points", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, Boolean.parseBoolean(null));
    }
    /**
     * Yes spends points and, in frame mode, records the unlock in both preference files; no just
     * closes the dialog.
     */
    public void UnLockDialogBox(View myView,int position)
    {
        final Dialog dialog = new Dialog(self, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.unlock_dialogbox);
        final Button ok_button = dialog.findViewById(R.id.dialogButtonyes);
        final Button no_button = dialog.findViewById(R.id.dialogButton_no);
        ok_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                {
                    PointsReduse();
                    switch (editMode) {
                        case "frame":
                            // setResource asks the frames list to rebind. That rebind runs in a
                            // later layout pass, after StoreButtonValues has stored the key, so
                            // the lock disappears.
                            setResource(position);
                            StoreButtonValues(position);
                            break;
                        case "sticker":
                            StoreButtonValues(position);
                    }
                    dialog.dismiss();
                }
            }
        });
        no_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Takes 10 points per unlock with no lower bound, so a balance of 5 becomes -5; it then
     * commits and updates the label.
     */
    public void PointsReduse()
    {int points=prefs.getInt("points", 0)- 10;
    prefsEditor.putInt("points", points);
    prefsEditor.commit();


    binding.points.setText("Gain Points: "+points);
    }
    public void addSelectedImage(int imageRes) {
        // Garbage collection is requested first, so the measurement below counts less dead memory.
        freeMemory();  int maxMemo = (int) (Runtime.getRuntime().maxMemory() / 1000024);
        int availableMemo = (int) ((Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) / 1000024);
        // Memory is counted in units of 1000024 bytes, and availableMemo is the headroom left below
        // the heap cap, not the bytes in use. The limit is 20% of the cap, and the tenth is
        // truncated before doubling. Example: a 256,000,000-byte cap gives maxMemo 255 and limit
        // 25 * 2 = 50. With 210,000,000 bytes in use the headroom is 45, so the sticker is
        // refused.
        int limit = (maxMemo / 10) * 2;

        // Refuse a new sticker when less than a fifth of the heap is still available
        if (availableMemo < limit) {
            // On refusal, the cache is emptied, collection is requested again, and an alert asks
            // the user to remove stickers.
            deleteCache(EditActivity.this);   Runtime.getRuntime().runFinalization();   Runtime.getRuntime().gc();
            AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
            builder.setTitle("Alert Message");
            builder.setMessage("Low on memory. Please delete few stickers to add new stickers");
            builder.setPositiveButton("OK", null);
            builder.show();
        } else {
            // A StickerView filling the whole container is added on top, put in the list and made
            // the current edit target.
            final StickerView view = new StickerView(getApplicationContext());
            view.setImageResource(imageRes);
            view.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDeleteClick() {
                    getViews(EditActivity.this).remove(view);
                    binding.rootRelative.removeView(view);
                    stickerDeleted = true;
                }

                @Override
                public void onEdit(StickerView stickerView) {
                    // Relies on a current sticker existing, which holds once any sticker has been
                    // added. The tapped sticker then becomes current and is brought to the front.
                    getCurrentView(EditActivity.this).setInEdit(false);
                    setCurrentView(EditActivity.this,stickerView);
                    getCurrentView(EditActivity.this).setInEdit(true);
                    getCurrentView(EditActivity.this).bringToFront();
                    getCurrentView(EditActivity.this).setInEdit(true);
                    // Within this class stickerDeleted is only ever set to true, so after the
                    // first deletion, editing a sticker hides the sticker list rather than showing
                    // it.
                    if (stickerDeleted) {
                        binding.stickerScroll.setVisibility(View.INVISIBLE);
                        binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));
                    } else {
                        binding.stickerScroll.setVisibility(View.VISIBLE);
                        binding.stickerText.setTextColor(getResources().getColor(R.color.selected_color));
                    }
                    binding.effectsScroll.setVisibility(View.INVISIBLE);
                    binding.backgrounds.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTop(StickerView stickerView) {
                    // Moves the sticker to the end of mViews. This changes only the list order,
                    // and a sticker that is already last is left alone.
                    int position = getViews(EditActivity.this).indexOf(stickerView);
                    if (position == getViews(EditActivity.this).size() - 1) {
                        return;
                    }
                    StickerView stickerTemp;
                    stickerTemp = (StickerView) getViews(EditActivity.this).remove(position);
                    getViews(EditActivity.this).add(getViews(EditActivity.this).size(), stickerTemp);
                }
            });

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            binding.rootRelative.addView(view, lp);
            mViews.add(view);
            setCurrentEdit(view);
            deleteCache(EditActivity.this);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }
    }
    /**
     * Static, so its value is shared by every instance of this activity in the process.
     */
    public static boolean stickerDeleted ;

    /**
     * The drawing-cache copy only supplies the size; the picture itself comes from drawing the
     * container into a new ARGB_8888 bitmap. This must run on the UI thread.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rootRelative);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheCopy = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        return bitmap;
    }

    /**
     * The name suffix is random in 0 to 999, so names can repeat. Below Q, a name already taken
     * moves on to the next free number. Returns null when the insert fails. Below Q it also
     * returns null when the bitmap is null or recycled or the file cannot be written.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        File file;
        Random rand = new Random();

        int suffix = rand.nextInt(1000);
        Uri uri = null;
        try {
            // From Android Q on, a MediaStore entry under Pictures is created first and the PNG is
            // written into it. A null insert result fails requireNonNull, and the outer catch then
            // returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = EditActivity.this.getContentResolver();

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "HoliPhotoFrames_" + suffix + ".png");

                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");

                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (FileOutputStream outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    Objects.requireNonNull(outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // On older versions the file is written into a folder on external storage, which
                // is created when missing, and is then registered in MediaStore; the file URI is
                // what gets returned.
                if (bitmap != null && !bitmap.isRecycled()) {
                    file = new File(Environment.getExternalStorageDirectory() + "/HoliPhotoFrames");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    file = new File(file, String.format("%s_%d.png", "HoliPhotoFrames", suffix));
                    // If the name is taken, the next free number is used, so no earlier picture is
                    // overwritten.
                    while (file.exists()) {
                        file = new File(file.getParentFile(), String.format("%s_%d.png", "HoliPhotoFrames", ++suffix));
                    }

                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } catch (Exception e) {
                        return null;
                    }


                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.TITLE, "HoliPhotoFrames");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

                    uri = Uri.fromFile(file.getAbsoluteFile());
                    // The insert's result is not kept; the URI returned is the file URI.
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }

            }
            return uri;
        } catch (Exception e) {
            return uri;
        }

    }


    /**
     * With no filter chosen, filteredBitmap is the same object as sourceBitmap.
     */
    public void updateFilteredBitmap()
    {
        Bitmap returnBitmap = this.sourceBitmap;
        if (this.filter != null)
        {
            returnBitmap = this.filter.processFilter(this.sourceBitmap);
        }
        this.filteredBitmap = returnBitmap;
    }

    /**
     * Shows shownBitmap, the unfiltered photo in its current orientation, and draws it into a
     * fresh ARGB_8888 currentBitmap at the drawable's intrinsic size. applyFilter runs every
     * filter on that copy.
     */
    public void GetOrizinalImage()
    {
       this.binding.topImage.setImageBitmap(EditActivity.this.shownBitmap);
        Drawable drawable = this.binding.topImage.getDrawable();
        currentBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(currentBitmap);
        drawable.draw(canvas);
    }

    /**
     * Makes the same kind of copy as GetOrizinalImage, but from the unflipped baseBitmap into
     * sourceBitmap, then applies the current filter; the flip button mirrors the result when
     * needed.
     */
    public void rebuildFilteredBitmap() {
        this.binding.topImage.setImageBitmap(this.baseBitmap);
        Drawable drawable = this.binding.topImage.getDrawable();
        this.sourceBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(this.sourceBitmap));
        updateFilteredBitmap();
    }

    /**
     * Mirrors top to bottom for the vertical code and left to right for the horizontal code, and
     * returns null for any other type. Example: with the codes 1 and 2, flip(src, 3) returns null.
     */
    public Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == this.flipVerticalMode) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type != this.flipHorizontalMode) {
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Every filter button rebuilds a new Filter from the unfiltered currentBitmap. The chosen
     * Filter stays in the filter field, and rebuildFilteredBitmap() reapplies it after a flip.
     */
    public void applyFilter(View filterBtn)
    {
        // The original image and unknown buttons skip the filter pass
        boolean processImage = true;

        switch (filterBtn.getId()) {
            case  R.id.Filter1 :
                // Original: drops the filter and shows the unfiltered copy without a filter pass.
                GetOrizinalImage();
                filter = null;
                binding.topImage.setImageBitmap(currentBitmap);
                processImage = false;
                break;
            case R.id.Filter2:
                GetOrizinalImage();
                // Each overlay case adds brightness +100 and a depth-100 overlay in the given
                // colour through changeConstraints.
                filter = new Filter();
                changeConstraints(100,0.70f,0.0f,1f);
                break;
            case R.id.Filter3:
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.2f,0.2f,0f);
                break;
            case R.id.Filter4:
                GetOrizinalImage();
                filter = new Filter();
                // Filter4, Filter5, Filter15 and Filter20 each use a single subfilter instead of
                // the brightness-plus-overlay pair: contrast 1.2, brightness 30, vignette 200 and
                // saturation 4.3.
                ContrastSubfilter subfilter_cs = new ContrastSubfilter(1.20f);
                filter.addSubFilter(subfilter_cs);
                break;
            case R.id.Filter5:
                GetOrizinalImage();
                filter = new Filter();
                BrightnessSubfilter subfilter_bs = new BrightnessSubfilter(30);
                filter.addSubFilter(subfilter_bs);
                break;
            case R.id.Filter6 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.0f,0.4f,1f);
                break;
            case R.id.Filter7 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.5f,0.5f,0.5f);
                break;
            case R.id.Filter8 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.1f,1f,0.8f);
                break;
            case R.id.Filter9 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.3f,0.5f,0);
                break;
            case R.id.Filter10 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.8f,0.0f,0.5f);
                break;
            case R.id.Filter11 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,1.0f,0.5f,0.0f);
                break;
            case R.id.Filter12 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.0f,0.0f,1.0f);
                break;
            case R.id.Filter13 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,1.0f,0.5f,0.0f);
                break;

            case R.id.Filter14 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.30f,0.0f,0.8f);
                break;
            case R.id.Filter15:
                GetOrizinalImage();
                filter = new Filter();
                VignetteSubfilter vs = new VignetteSubfilter(getApplicationContext(),200);
                filter.addSubFilter(vs);
                break;
            case R.id.Filter16:
                GetOrizinalImage();
                filter = new Filter();
                // A tone curve on the combined RGB channel only, through (0,0), (100,159) and
                // (255,255). It lifts the mid-tones while keeping black and white in place; the
                // red, green and blue curves are null.
                Point[] rgb_cs = {
                        new Point(0, 0),
                        new Point(100, 159),
                        new Point(255, 255)
                };
                ToneCurveSubfilter toneSub = new ToneCurveSubfilter(rgb_cs,null,null,null);
                filter.addSubFilter(toneSub);
                break;
            case R.id.Filter17 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.8f,0.0f,0.0f);
                break;

            case R.id.Filter18 :
                GetOrizinalImage();
                filter = new Filter();
                changeConstraints(100,0.0f,0.6f,0.0f);
                break;
            case R.id.Filter19:
                GetOrizinalImage();
                filter = new Filter();
                // Same curve shape with a stronger lift: input 100 maps to 200.
                Point[] rgb_cs1 = {
                        new Point(0, 0),
                        new Point(100, 200),
                        new Point(255, 255)
                };
                ToneCurveSubfilter toneSub1 = new ToneCurveSubfilter(rgb_cs1,null,null,null);
                filter.addSubFilter(toneSub1);
                break;
            case R.id.Filter20:
                GetOrizinalImage();
                filter = new Filter();
                SaturationSubfilter ss = new SaturationSubfilter(4.3f);
                filter.addSubFilter(ss);
                break;
            default:
                processImage = false;
                break;
        }

        if (processImage) {
            // Filters run on the copy from GetOrizinalImage, so a newly chosen filter never stacks
            // on an earlier one.
            Bitmap filtered =  filter.processFilter(currentBitmap);
            this.binding.topImage.setImageBitmap(filtered);
        }

        // Moves the highlight to the tapped button.
        if (selectedFilterButton != null) {
            selectedFilterButton.setBackgroundResource(0);
        }
        selectedFilterButton =  (ImageButton)filterBtn;
        selectedFilterButton.setBackgroundResource(R.drawable.transparent_bg);
    }

    /**
     * amount is used both as the brightness offset and as the overlay depth. r, g and b are the
     * overlay colour as 0 to 1 fractions.
     */
    void changeConstraints(int amount, float r, float g, float b)
    {

        // Needs filter to be set to a new Filter already; the brightness subfilter is added before
        // the overlay.
        filter.addSubFilter(new BrightnessSubfilter(amount));
        filter.addSubFilter(new ColorOverlaySubfilter(amount, r, g, b));
    }

    static {
        // Loads the native image-processing library when the class is initialised. If the library
        // cannot be found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Resets every toolbar icon and label to the default colour, clears both shown flags and ends
     * sticker editing; callers then highlight the one control they open. The sticker icon gets no
     * tint here, only its label.
     */
    public void changeColors() {
        effectsShown=false; backgroundsShown=false;
        if (mCurrentView != null){
            mCurrentView.setInEdit(false);
        }
        binding.save.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);   binding.flip.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);     binding.Photo.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);  binding.backgrondButton.setColorFilter(getResources().getColor(R.color.default_color), PorterDuff.Mode.MULTIPLY);
        binding.saveText.setTextColor(getResources().getColor(R.color.default_color)); binding.flipText.setTextColor(getResources().getColor(R.color.default_color)); binding.effectsText.setTextColor(getResources().getColor(R.color.default_color)); binding.framesText.setTextColor(getResources().getColor(R.color.default_color)); binding.stickerText.setTextColor(getResources().getColor(R.color.default_color));

    }


    /**
     * Places the photo at scale 1.5 with no rotation and its scaled centre on a focus point picked
     * by matrixMode. This class only ever assigns matrixMode the value 1, which takes the default
     * branch and centres the photo on the screen. It relies on mImageWidth and mImageHeight
     * already being set by RotatePanZoomPhoto. Example: an 800x600 photo has a scaled centre of
     * (600, 450). On a 1080x1920 screen the focus is (540, 960), so the translate is (-60, 510).
     */
    public void setMatrix(){
        // A new Matrix replaces the one just reset, so the old matrix object is no longer used.
        this.mScaleFactor=1.5f;this.mRotationDegrees = 0.f;
        this.mMatrix.reset();
        this.mMatrix = new Matrix();
        float centerX = this.mImageWidth * this.mScaleFactor / 2.0F;
        float centerY = this.mImageHeight * this.mScaleFactor / 2.0F;
        this.mMatrix.postScale(this.mScaleFactor, this.mScaleFactor);

        switch (this.matrixMode) {
            // These mode values put the focus a quarter of the way across and 150 px below the
            // middle, for example (270, 1110) on a 1080x1920 screen. The next list of values uses
            // three quarters across instead, for example (810, 1110).
            case 2: case 3: case 5: case 13:case 16:case 17: case 18: case 20:case 30: case 32: case 34: case 35:case 36 :   case 37:
            case 38:case 39:case 40:case 41:case 43:
                this.mFocusX = (this.screenWidth / 4.0F); this.mFocusY = (this.screenHeight / 2.0F)+150; break;
            case 4:case 7: case 9: case 10: case 12: case 15: case 19: case 21: case 23: case 24: case 25: case 26:case 29 :  case 31:
            case 33:  case 45:case 47: case 48:  this.mFocusX = ((this.screenWidth / 4.0F)*3); this.mFocusY = (this.screenHeight / 2.0F)+150;
                break;
            default:this.mFocusX = this.screenWidth / 2.0F; this.mFocusY = this.screenHeight / 2.0F; break;

        }
       // The focus fields are updated as well, so later touches continue from this position.
       this.mMatrix.postTranslate(this.mFocusX - centerX, this.mFocusY - centerY);
       this.binding.topImage.setImageMatrix(this.mMatrix);

    }

    /**
     * Records the frame as unlocked in Mypref and rebinds the frames list, then hides the reward
     * panels once the count read back reaches 28. framesAdapter is null after onDestroy.
     */
    public void setResource(int pos)
    {
        editSharedPreferences("frame" + pos);
        framesAdapter.notifyDataSetChanged();

        unlockedCount = prefs.getInt("unlocked_edit", 0);
        if(unlockedCount==28) {
            binding.relRewardPoints.setVisibility(View.INVISIBLE);   binding.relAddPoints.setVisibility(View.INVISIBLE); }
     }

    /**
     * unlockedCount rises on every call, whether or not key was already set. A value of 28 is what
     * hides the reward panels.
     */
    public void editSharedPreferences(final String key) {
        // Both apply and commit run on the shared editor, so this write also carries anything else
        // put on it since the last commit.
        prefsEditor.putBoolean(key, true);
        unlockedCount ++;
        prefsEditor.putInt("unlocked_edit", unlockedCount);
        prefsEditor.apply();
        prefsEditor.commit();
    }

}
