/*
 * Lets the user take a photo or pick one, crop it in an in-screen crop panel, save the crop to
 * app-private storage and open an editor chosen by the "category" extra, or open a greetings grid
 * instead. onCreate reads ad consent and the category, wires the buttons and starts ad loading.
 * Camera and picker results come back through onActivityResult, which decodes the image, fits it
 * to the screen with resizeImageToNewSize and shows the crop panel. The done button crops on the
 * UI thread, writes the PNG on a worker thread and routes back on the UI thread. Shared state
 * lives in fields (bitmap, selectedImageUri, category, savedImagePath) and in the static
 * MyApplicationClass.isadopen flag, which the handlers set and clear.
 */
package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.dalladex.holiphotoframes.databinding.ActivityChooseOptionBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChooseOption extends AppCompatActivity {
    /**
     * Request codes that onActivityResult compares to tell a camera result from a picker result;
     * the launch call and the check must use the same constant.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int IMAGE_GALLERY_REQUEST = 20;

    /**
     * Bound to activity_choose_option in onCreate; every handler reaches its views through it, so
     * none of them may run before onCreate has set it.
     */
    public ActivityChooseOptionBinding binding;
    /**
     * Latest decoded and screen-fitted image shown in the crop panel; each result replaces it, and
     * onDestroy recycles it.
     */
    public Bitmap bitmap;

    public Animation pulseAnimation;

    /**
     * Content URI the camera app writes the full photo to on API 20 and above. It is set by
     * dispatchTakePictureIntent and kept under the "picUri" bundle key, so the result can still be
     * read after the activity is recreated.
     */
    private Uri selectedImageUri = null;
    /**
     * category comes from the launching intent and picks both the visible button row and the
     * activity the done button opens; greetingCategory is reset on every greetings tap.
     */
    public String category, greetingCategory;
    public NativeAd nativeAd;
    public AdView bannerAd;
    /**
     * Holds what saveToInternalStorage returns, which is the private directory's path, not the
     * image file's path.
     */
    public String savedImagePath;
    /**
     * Created in onResume only on API 27 and above and cancelled in onPause, so it stays null on
     * lower levels.
     */
    public Timer timer;
    /**
     * Read once per instance; the "<= 19" and ">= 20" tests on it cover every level, choosing both
     * the camera intent and the result path.
     */
    public final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * createTempFile inserts a generated string between prefix and suffix, so two calls within the
     * same second still get distinct names, shaped like JPEG_<timestamp>_<generated>.jpg. The
     * empty file is created in the app-specific external Pictures directory, and an IOException
     * propagates to the caller.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new
                SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp +
                "_";
        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        image.getAbsolutePath();
        return image;
    }

    /**
     * Static bridges used from listeners and worker runnables; each only forwards to the instance
     * method of the activity it is given.
     */
    public static String saveBitmap(ChooseOption context, Bitmap bitmap) {
        return context.saveToInternalStorage(bitmap);
    }

    public static void launchCamera(ChooseOption context) {
        context.dispatchTakePictureIntent();
    }

    /**
     * Goes ahead only when some app handles ACTION_IMAGE_CAPTURE and the target file could be
     * created; otherwise nothing starts and no result arrives. getUriForFile needs the authority
     * string to match a FileProvider declared for this package, or it throws
     * IllegalArgumentException.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new
                Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Stored before launching because the API 20+ branch of onActivityResult reads the
                // photo back from this URI rather than from the returned intent.
                selectedImageUri =
                        FileProvider.getUriForFile(this,
                                "com.dalladex.holiphotoframes.fileprovider",
                                photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        selectedImageUri);
                startActivityForResult(takePictureIntent,
                        CAMERA_REQUEST);
            }
        }
    }

    /**
     * getDir creates the private directory when needed, and the file name is fixed, so each save
     * overwrites the previous image. The method returns the directory's path, so a reader must
     * append temp_img.png to reach the image. An exception while opening or compressing is only
     * printed, and the path is returned anyway.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("HoliPhotoFrames", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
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
     * Builds the loader on a fresh single-thread executor. On success it swaps in the new ad,
     * destroying the previous one so only one is ever held, then on the UI thread inflates
     * ad_app_install and puts it into fl_adplaceholder, replacing any earlier child. Either
     * callback shuts the executor down.
     */
    public void AdmobNativeAddLoad() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                AdLoader.Builder builder = new AdLoader.Builder(ChooseOption.this, getResources().getString(R.string.sharescreen_nativead));

                AdLoader adLoader = builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd newNativeAd) {
                                if (nativeAd != null) {
                                    nativeAd.destroy();
                                }
                                nativeAd = newNativeAd;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        service.shutdown();
                                        if (binding != null) {
                                            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                                            // The ad view is attached only when an ad is held and
                                            // the placeholder exists in the current layout.
                                            if ((nativeAd != null) && (frameLayout != null)) {
                                                new PopulateUnifiedNativeAdView(nativeAd, adView);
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
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Plain capture intent with no EXTRA_OUTPUT, used on API 19 and below; the camera app then
     * returns the image in the result intent, as a URI or a "data" extra, which the API 19 branch
     * of onActivityResult reads.
     */
    public void Camera(View v) {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * Maps the tapped view to the "cat" extra: greeting gives "greetings", gif_greeting gives
     * "gif", and any other view gives "holistatus". Nothing opens while
     * isApplicationSentToBackground reports another package on top.
     */
    public void Greetings(View v) {
        greetingCategory = "";

        switch (v.getId()) {
            case R.id.greeting:
                greetingCategory = "greetings";
                break;

            case R.id.gif_greeting:
                greetingCategory = "gif";
                break;
            default:
                greetingCategory = "holistatus";
                break;
        }
        Intent nextIntent;

        if (isApplicationSentToBackground(this) == false) {
            nextIntent = new Intent(ChooseOption.this, GreetingsGridActivity.class);
            nextIntent.putExtra("cat", greetingCategory);
            startActivity(nextIntent);
        }
    }

    /**
     * Removes the cache directory and its contents; any exception is swallowed, so a partial
     * delete goes unreported.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, returning false and
     * leaving the remaining entries. It returns true only when the given directory or file itself
     * was deleted, and false for null or for a path that is neither a file nor a directory.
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
     * Runs pending finalizers and asks for garbage collection; the runtime may treat both calls as
     * hints.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns true only when the top activity of the most recent task belongs to a different
     * package. An empty task list or any exception yields false, so callers go ahead in those
     * cases.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true as soon as any reported network is CONNECTED; a null service, a null array or
     * no connected entry gives false.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Handles only RESULT_OK results for the two request codes, so a cancelled camera or picker
     * leaves the screen unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // On API 19 and below the camera was started by Camera(v) with no output file, so the
            // image comes from the intent: a content URI if one is given, otherwise the "data"
            // extra bitmap. Any exception, such as a null intent, shows the "Incompatible image"
            // toast.
            if (sdkVersion <= 19) {
                try {
                    Uri uri = data.getData();

                    if (uri != null) {
                        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                    } else {
                        bitmap = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }
                    // The target box is the full screen width and the screen height minus 50 dp in
                    // pixels. For example, a density of 2.75 gives (int) 137.5 = 137 px, so a
                    // 1080x2400 screen gives a 1080x2263 box.
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeught = displayMetrics.heightPixels;
                    float density = getResources().getDisplayMetrics().density;
                    int dpHeight = (int) (50 * density);
                    bitmap = resizeImageToNewSize(bitmap, screenWidth, screenHeught - dpHeight);
                    // The crop panel opens only for bitmaps wider and taller than 10 px, with the
                    // crop view sized to the bitmap. The 5:5 ratio is stored but not fixed, so
                    // free mode starts active, matching the highlighted freeSize label; the square
                    // button turns fixed mode on.
                    if ((bitmap != null) && (bitmap.getWidth() > 10 && bitmap.getHeight() > 10)) {
                        binding.CropActivity.setVisibility(View.VISIBLE);
                        binding.CropImageView.getLayoutParams().width = bitmap.getWidth();
                        binding.CropImageView.getLayoutParams().height = bitmap.getHeight();
                        binding.CropImageView.setImageBitmap(bitmap);
                        binding.CropImageView.setAspectRatio(5, 5);
                        binding.CropImageView.setFixedAspectRatio(false);
                        binding.square.setTextColor(getResources().getColor(R.color.default_color));
                        binding.freeSize.setTextColor(getResources().getColor(R.color.selected_color));
                    }
                } catch (Exception e) {
                    Toast toast = Toast.makeText(ChooseOption.this, "Incompatible image", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else if ((sdkVersion >= 20)) {
                if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                    try (InputStream inputStream = getContentResolver().openInputStream(selectedImageUri)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeught = displayMetrics.heightPixels;
                    float density = getResources().getDisplayMetrics().density;
                    int dpHeight = (int) (50 * density);
                    bitmap = resizeImageToNewSize(bitmap, screenWidth, screenHeught - dpHeight);
                    if ((bitmap != null) && (bitmap.getWidth() > 10 && bitmap.getHeight() > 10)) {
                        binding.CropActivity.setVisibility(View.VISIBLE);
                        binding.CropImageView.getLayoutParams().width = bitmap.getWidth();
                        binding.CropImageView.getLayoutParams().height = bitmap.getHeight();
                        binding.CropImageView.setImageBitmap(bitmap);
                        binding.CropImageView.setAspectRatio(5, 5);
                        binding.CropImageView.setFixedAspectRatio(false);
                        binding.square.setTextColor(getResources().getColor(R.color.default_color));
                        binding.freeSize.setTextColor(getResources().getColor(R.color.selected_color));
                    }
                }
            }
        }
        // For a picked image Glide decodes the URI first; if Glide fails, onLoadFailed decodes the
        // same URI with BitmapFactory. Both paths show the toast when the result is too small or
        // unreadable. A null URI does nothing.
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                Glide.with(this).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int screenWidth = displayMetrics.widthPixels;
                        int screenHeught = displayMetrics.heightPixels;
                        float density = getResources().getDisplayMetrics().density;
                        int dpHeight = (int) (50 * density);
                        bitmap = resizeImageToNewSize(resource, screenWidth, screenHeught - dpHeight);
                        if ((bitmap != null) && (bitmap.getWidth() > 10 && bitmap.getHeight() > 10)) {
                            binding.CropActivity.setVisibility(View.VISIBLE);
                            binding.CropImageView.getLayoutParams().width = bitmap.getWidth();
                            binding.CropImageView.getLayoutParams().height = bitmap.getHeight();
                            binding.CropImageView.setImageBitmap(bitmap);
                            binding.CropImageView.setAspectRatio(5, 5);
                            binding.CropImageView.setFixedAspectRatio(false);
                            binding.square.setTextColor(getResources().getColor(R.color.default_color));
                            binding.freeSize.setTextColor(getResources().getColor(R.color.selected_color));
                        } else {
                            Toast.makeText(ChooseOption.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            // Fallback decode without Glide; the stream is closed by
                            // try-with-resources before the image is scaled.
                            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            }
                            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            int screenWidth = displayMetrics.widthPixels;
                            int screenHeught = displayMetrics.heightPixels;
                            float density = getResources().getDisplayMetrics().density;
                            int dpHeight = (int) (50 * density);
                            bitmap = resizeImageToNewSize(bitmap, screenWidth, screenHeught - dpHeight);
                            if ((bitmap != null) && (bitmap.getWidth() > 10 && bitmap.getHeight() > 10)) {
                                binding.CropActivity.setVisibility(View.VISIBLE);
                                binding.CropImageView.getLayoutParams().width = bitmap.getWidth();
                                binding.CropImageView.getLayoutParams().height = bitmap.getHeight();
                                binding.CropImageView.setImageBitmap(bitmap);
                                binding.CropImageView.setAspectRatio(5, 5);
                                binding.CropImageView.setFixedAspectRatio(false);
                                binding.square.setTextColor(getResources().getColor(R.color.default_color));
                                binding.freeSize.setTextColor(getResources().getColor(R.color.selected_color));
                            } else {
                                Toast.makeText(ChooseOption.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(ChooseOption.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }

    /**
     * The first back press hides a visible crop panel, and only a press while it is hidden runs
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        MyApplicationClass.isadopen = false;
        if (binding.CropActivity.getVisibility() == View.VISIBLE) {
            binding.CropActivity.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView sets the content, so the window
        // flags come before the binding is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplicationClass.isadopen = false;
        // Installs a VM policy built with no detections, replacing whatever VM policy was active
        // before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        float density = getResources().getDisplayMetrics().density;
        // Ads load only when the consent preferences exist and "consent" is stored as true. The
        // banner also needs a connected network, but the native ad is requested either way. If the
        // preferences are null, AdmobConsent is constructed with this activity, and no ads load on
        // this pass.
        if (AdmobConsent.sharedPreferences_consent != null) {
            if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                if (isConnectingToInternet()) {
                    bannerAd = findViewById(R.id.banner_ad_adapting);
                    AdRequest adRequest = new
                            AdRequest.Builder()
                            .build();
                    bannerAd.loadAd(adRequest);
                }
                AdmobNativeAddLoad();
            }

        } else {
            new AdmobConsent(this);
        }
        category = getIntent().getStringExtra("category");
        // The four editor categories show buttonLayout, "greetings" shows buttonLayout1, and any
        // other value leaves both rows as the layout declares them.
        switch (category) {
            case "frames":
            case "profile":
            case "portrait":
            case "backgrounds":
                binding.buttonLayout1.setVisibility(View.GONE);
                binding.buttonLayout.setVisibility(View.VISIBLE);
                break;
            case "greetings":
                binding.buttonLayout1.setVisibility(View.VISIBLE);
                binding.buttonLayout.setVisibility(View.GONE);
                break;
        }
        // A single Animation instance is started on all five buttons.
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);
        binding.camera.startAnimation(pulseAnimation);
        binding.gallery.startAnimation(pulseAnimation);
        binding.greeting.startAnimation(pulseAnimation);
        binding.holiwishes.startAnimation(pulseAnimation);
        binding.gifGreeting.startAnimation(pulseAnimation);

        binding.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isadopen is set to true before handing off to the camera app. API 19 and below
                // gets the intent without an output file, and higher levels get the file-backed
                // intent from launchCamera.
                ChooseOption context = ChooseOption.this;
                MyApplicationClass.isadopen = true;
                if (sdkVersion <= 19) {
                    Camera(v);
                } else {
                    launchCamera(context);
                }
            }
        });

        // choose an image from the gallery
        binding.gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationClass.isadopen = true;
                openGallery(v);
            }
        });

        //Set component to crop image activity
        binding.CropActivity.setVisibility(View.INVISIBLE);
        // freeSize starts highlighted to match the non-fixed aspect ratio that a newly shown crop
        // panel uses.
        binding.freeSize.setTextColor(getResources().getColor(R.color.selected_color));
        binding.freeSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.CropImageView.setFixedAspectRatio(false);
                MyApplicationClass.isadopen = false;
                binding.square.setTextColor(getResources().getColor(R.color.default_color));
                binding.freeSize.setTextColor(getResources().getColor(R.color.selected_color));
            }
        });

        binding.square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.CropImageView.setFixedAspectRatio(true);
                MyApplicationClass.isadopen = false;
                binding.square.setTextColor(getResources().getColor(R.color.selected_color));
                binding.freeSize.setTextColor(getResources().getColor(R.color.default_color));

            }
        });

        // Each tap rotates the image by 90 degrees and flashes the label in the selected color for
        // 200 ms.
        binding.rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationClass.isadopen = false;
                binding.rotate.setTextColor(getResources().getColor(R.color.selected_color));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.rotate.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 200);
                binding.CropImageView.rotateImage(90);
            }
        });

        // The button disables itself so a second tap cannot start another save before onResume
        // enables it again. The crop is taken on the UI thread, only the file write runs on the
        // worker, and the routing is posted back to the UI thread.
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseOption context = ChooseOption.this;
                final ProgressDialog dialog = ProgressDialog.show(ChooseOption.this, "Please Wait", "Image is processing");
                binding.done.setClickable(false);
                binding.done.setTextColor(getResources().getColor(R.color.selected_color));
                MyApplicationClass.isadopen = false;
                final Bitmap croppedImage = binding.CropImageView.getCroppedImage();
                ExecutorService service = Executors.newSingleThreadExecutor();

                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        savedImagePath = saveBitmap(context, croppedImage);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                service.shutdown();
                                // If no other package is on top, each of the four editor
                                // categories opens its own activity with "image_Uri" (the
                                // directory path) and "category". Any other category starts
                                // nothing, but the panel still closes. After 1500 ms the panel is
                                // hidden and the dialog dismissed. If another package is on top,
                                // nothing opens, the dialog is dismissed at once and the crop
                                // panel stays open.
                                if (!isApplicationSentToBackground(ChooseOption.this)) {
                                    Intent intent;
                                    switch (category) {
                                        case "frames":
                                            intent = new Intent(context, EditActivity.class);
                                            intent.putExtra("image_Uri", savedImagePath.toString());
                                            intent.putExtra("category", category);
                                            startActivity(intent);
                                            break;
                                        case "profile":
                                            intent = new Intent(context, DpActivity.class);
                                            intent.putExtra("image_Uri", savedImagePath.toString());
                                            intent.putExtra("category", category);
                                            startActivity(intent);
                                            break;
                                        case "portrait":
                                            intent = new Intent(context, PortraitActivity.class);
                                            intent.putExtra("image_Uri", savedImagePath.toString());
                                            intent.putExtra("category", category);
                                            startActivity(intent);
                                            break;
                                        case "backgrounds":
                                            intent = new Intent(context, AutoBg.class);
                                            intent.putExtra("image_Uri", savedImagePath.toString());
                                            intent.putExtra("category", category);
                                            startActivity(intent);
                                            break;
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.CropActivity.setVisibility(View.INVISIBLE);
                                            binding.done.setTextColor(getResources().getColor(R.color.default_color));
                                            dialog.dismiss();
                                        }
                                    }, 1500);
                                } else {
                                    binding.done.setTextColor(getResources().getColor(R.color.default_color));
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Recycles the shared bitmap and destroys the held native ad before clearing the cache
        // directory and emptying the root layout chooseActLay.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        freeMemory();
        deleteCache(this);
        ((RelativeLayout) findViewById(R.id.chooseActLay)).removeAllViews();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Restores the camera output URI that onSaveInstanceState stored under "picUri".
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImageUri = savedInstanceState.getParcelable("picUri");
    }

    /**
     * Turns the done button back on, since the last done tap left it disabled.
     */
    @Override
    public final void onResume() {
        binding.done.setClickable(true);
        TimerTask portraitTask = new TimerTask() {
            @Override
            public void run() {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        // On API 27 and above, portrait orientation is requested straight away and then again
        // every 200 ms from a Timer thread, until onPause cancels it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            timer = new Timer();
            timer.schedule(portraitTask, 0, 200);
        }
        MyApplicationClass.isadopen = false;
        super.onResume();
    }

    @Override
    public final void onPause() {
        // A cancelled Timer cannot be reused, which is why onResume creates a new one each time.
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", selectedImageUri);
    }

    public void openGallery(View v) {
        Intent nextIntent;
        if (isApplicationSentToBackground(this) == false) {
            nextIntent = new Intent(Intent.ACTION_GET_CONTENT);
            File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String pictureDirectoryPath = pictureDirectory.getPath();
            Uri data = Uri.parse(pictureDirectoryPath);
            nextIntent.setDataAndType(data, "image/*");
            startActivityForResult(nextIntent, IMAGE_GALLERY_REQUEST);
        }
    }

    /**
     * Fits the bitmap inside the box while keeping its aspect ratio, scaling up or down by the
     * smaller of the two factors. For example, 4000x3000 into 1080x2263 gives factors 0.27 and
     * 0.754, so both become 0.27 and the result is 1080x810. A 500x500 image gives min(2.16,
     * 4.526) = 2.16 and becomes 1080x1080.
     */
    public Bitmap resizeImageToNewSize(Bitmap mBitmap, int newWidth, int newHeight) {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // When the size already equals the box, both factors are exactly 1, so skipping the
        // minimum changes nothing.
        if (height != newHeight || width != newWidth) {
            float scaleSize = scaleHeight < scaleWidth ? scaleHeight : scaleWidth;
            scaleWidth = scaleSize;
            scaleHeight = scaleSize;
        }
        return Bitmap.createScaledBitmap(mBitmap, (int) (width * scaleWidth), (int) (height * scaleHeight), true);
    }
}
