/*
 * Shows a full-screen grid screen that, depending on the "cat" intent extra, lists 36 drawable
 * greetings, six asset GIFs, or four wish-category buttons, and opens GreetingsActivity with the
 * chosen index and category. onCreate first runs the ad flow. With stored consent it shows a
 * cached interstitial after a two-second overlay, or loads one, and it loads a native ad after one
 * second. It then measures the screen, whose width and height the image adapter uses for sizing.
 * Both adapters write the shared selectedIndex and check isApplicationSentToBackground before
 * starting the next screen, while Back toggles an exit confirmation layout and onDestroy releases
 * the native ad and clears the cache directory.
 */
package com.dalladex.holiphotoframes;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.holiphotoframes.databinding.ActivityGreetingsGridBinding;
import com.bumptech.glide.Glide;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GreetingsGridActivity extends AppCompatActivity {
    /**
     * Set from the data-binding setContentView in onCreate; view access in the activity goes
     * through it, and the native-ad callback checks it for null before touching views.
     */
    public ActivityGreetingsGridBinding binding;

    public InterstitialAd interstitialAd;
    /**
     * Owned by this activity: a newly loaded native ad destroys the previous one before replacing
     * it, and onDestroy destroys the last one.
     */
    public NativeAd nativeAd;
    public FramesAdapter framesAdapter;
    /**
     * Screen size in pixels, filled in onCreate before either adapter is attached, so binding sees
     * real values rather than the initial zero.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Last tapped item, written by both adapters: 1-based for drawable greetings, 0-based for
     * GIFs.
     */
    public int selectedIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_greetings_grid);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_greetings_grid);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Consent state is read from a static held by AdmobConsent; null means it has not been set
        // up yet, and only a stored true under "consent" enables ads.
        SharedPreferences sharedPreferences_consent = AdmobConsent.sharedPreferences_consent;
        if (sharedPreferences_consent != null) {
            if (sharedPreferences_consent.getBoolean("consent", false)) {
                // A previously loaded interstitial kept in the application class is reused instead
                // of loading a new one here.
                if (MyApplicationClass.interstitialAd_admob != null) {
                    // The overlay covers the two-second wait before the interstitial is shown, and
                    // is hidden once the delayed task runs whether or not the ad was shown.
                    binding.relLottieAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Showing is skipped when another app's activity is on top, so the ad
                            // does not appear over it.
                            if (!isApplicationSentToBackground(GreetingsGridActivity.this)) {
                                MyApplicationClass.interstitialAd_admob.show(GreetingsGridActivity.this);
                            }
                            binding.relLottieAd.setVisibility(View.GONE);

                            // This callback is set after show and replaces the one installed in
                            // loadAdmobFullScreenAd, so a dismissal loads a fresh interstitial for
                            // a later screen.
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
                    // With no cached ad, one is loaded now; it is stored for later screens rather
                    // than shown here.
                    loadAdmobFullScreenAd();
                }


                // The native ad is requested one second after creation, independently of the
                // interstitial path.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AdmobNativeAddLoad();
                    }
                }, 1000);


            }


        } else {
            // Without consent data the AdmobConsent constructor is called with this activity, and
            // neither ad is requested in this pass.
            new AdmobConsent(GreetingsGridActivity.this);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // The "cat" extra must be present, since switching on a null String throws; "greetings"
        // and "gif" fill the recycler view, and any other value shows the fixed wishes layout.
        switch (getIntent().getStringExtra("cat")) {
            case "greetings":
                binding.imgText.setText("Greetings");
                binding.imgScrollview.setVisibility(View.VISIBLE);
                setLayoutView();
                break;
            case "gif":
                binding.imgText.setText("Gif Greetings");
                binding.imgScrollview.setVisibility(View.VISIBLE);
                setLayoutViewGifs();
                break;
            // The wishes layout has no adapter; its four buttons, wired below, open the text
            // categories.
            default:
                binding.imgText.setText("Holi Wishes");
                binding.imgText.setBackgroundColor(Color.parseColor("#f6f6f6"));
                binding.imgText.setTextColor(Color.parseColor("#252525"));
                binding.holiwishesLay.setVisibility(View.VISIBLE);
                binding.holiwishesLay.setBackgroundResource(R.drawable.statusbg);
                break;
        }


        // No and Yes belong to the exit layout that onBackPressed toggles; only Yes finishes the
        // activity.
        binding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
            }
        });

        binding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });

        // Each of the four wish buttons starts GreetingsActivity with value 0, category "wishes"
        // and its own "valuestatus" key; they differ only in that key.
        binding.holistatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GreetingsGridActivity.this, GreetingsActivity.class);
                intent.putExtra("valuestatus", "holistatus");
                intent.putExtra("value", 0);
                intent.putExtra("category", "wishes");
                startActivity(intent);
            }
        });

        binding.holimessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GreetingsGridActivity.this, GreetingsActivity.class);
                intent.putExtra("valuestatus", "holimessages");
                intent.putExtra("value", 0);
                intent.putExtra("category", "wishes");
                startActivity(intent);
            }
        });


        binding.hindimessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GreetingsGridActivity.this, GreetingsActivity.class);
                intent.putExtra("valuestatus", "hindimessages");
                intent.putExtra("value", 0);
                intent.putExtra("category", "wishes");
                startActivity(intent);
            }
        });

        binding.funnymessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GreetingsGridActivity.this, GreetingsActivity.class);
                intent.putExtra("valuestatus", "funnymessages");
                intent.putExtra("value", 0);
                intent.putExtra("category", "wishes");
                startActivity(intent);
            }
        });


    }


    /**
     * Two-column vertical grid backed by FramesAdapter, which serves the 36 drawable greetings.
     */
    public void setLayoutView() {

        framesAdapter = new FramesAdapter(GreetingsGridActivity.this);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);

        binding.imgScrollview.setLayoutManager(layoutManager);
        binding.imgScrollview.setAdapter(framesAdapter);
    }

    /**
     * Same two-column grid, but backed by GifsAdapter over the six asset GIFs.
     */
    public void setLayoutViewGifs() {
        GifsAdapter myAdapter = new GifsAdapter(GreetingsGridActivity.this);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);

        binding.imgScrollview.setLayoutManager(layoutManager);
        binding.imgScrollview.setAdapter(myAdapter);
    }

    /**
     * Keeps no data of its own: each item's image is found at bind time from its position, and
     * sizes come from the outer activity's screen fields.
     */
    public class FramesAdapter extends RecyclerView.Adapter<GreetingsGridActivity.FramesAdapter.MyViewHolder> {
        public FramesAdapter(Context context) {

        }

        @Override
        public GreetingsGridActivity.FramesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout, parent, false);
            return new GreetingsGridActivity.FramesAdapter.MyViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull final GreetingsGridActivity.FramesAdapter.MyViewHolder holder, final int position) {
            // Positions are 0-based but resource names start at 1, so position 0 binds greet_1 and
            // position 35 binds greet_36.
            int greetingNumber = position + 1;
            String image_name = "greet_";
            switch (greetingNumber) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 10:
                    break;
                case 11:
                    break;
                case 12:
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    break;
                case 16:
                    break;
                case 17:
                    break;
                case 18:
                    break;
                case 19:
                    break;
                case 20:
                    break;
                case 21:
                    break;
                case 22:
                    break;
                case 23:
                    break;
                case 24:
                    break;
                case 25:
                    break;
                case 26:
                    break;
                case 27:
                    break;
                case 28:
                    break;
                case 29:
                    break;
                case 30:
                    break;
                case 31:
                    break;
                case 32:
                    break;
                case 33:
                    break;
                case 34:
                    break;
                case 35:
                    break;
                case 36:
                    break;
            }

            // Each cell is half the screen wide, matching the two grid columns; on a
            // 1080-pixel-wide screen that is 540 pixels.
            holder.image.getLayoutParams().width = screenWidth / 2;
            // The drawable is looked up by name at run time; getIdentifier returns 0 when no
            // drawable with that name exists.
            int resId = getResources().getIdentifier(image_name + greetingNumber, "drawable", getPackageName());
            // Glide is asked for a target size of half the screen in each dimension rather than
            // the drawable's full size.
            Glide.with(GreetingsGridActivity.this)
                    .load(resId)
                    .encodeQuality(20)
                    .override(screenWidth / 2, screenHeight / 2)
                    .into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index sent on is 1-based, matching the greet_ number of the tapped
                    // image.
                    selectedIndex = position + 1;
                    if (!isApplicationSentToBackground(GreetingsGridActivity.this.getApplicationContext())) {

                        Intent intent = new Intent(GreetingsGridActivity.this, GreetingsActivity.class);
                        intent.putExtra("value", selectedIndex);
                        intent.putExtra("category", "images");
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed count: positions 0 to 35, one per name from greet_1 to greet_36.
            return 36;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as view type gives every position its own type, so
            // RecyclerView never reuses a holder from one position for another.
            return position;
        }


        /**
         * Holds the single ImageView with id img_frame from grid_layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;


            public MyViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.img_frame);


            }
        }
    }

    /**
     * Asks ActivityManager for the single most recent task and compares its top activity's package
     * with this app's; only a different package gives true. An empty task list or any exception
     * gives false, so callers then go ahead.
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
        } catch (Exception e) {
        }
        return false;
    }


    public class GifsAdapter extends RecyclerView.Adapter<GreetingsGridActivity.GifsAdapter.MyViewHolder1> {
        public GifsAdapter(Context context) {

        }

        /**
         * Filled by the field initializer when the adapter is constructed, before the empty
         * constructor body runs.
         */
        public final List gifPaths = loadGifs();

        /**
         * Asset GIFs are numbered from 0, gif_0 to gif_5. The adapter's item count must stay equal
         * to this list's size, or get(position) throws IndexOutOfBoundsException.
         */
        private List<String> loadGifs() {
            List<String> gifpathlist = new ArrayList<>();
            gifpathlist.add("file:///android_asset/gif_" + 0 + ".gif");
            gifpathlist.add("file:///android_asset/gif_" + 1 + ".gif");
            gifpathlist.add("file:///android_asset/gif_" + 2 + ".gif");
            gifpathlist.add("file:///android_asset/gif_" + 3 + ".gif");
            gifpathlist.add("file:///android_asset/gif_" + 4 + ".gif");
            gifpathlist.add("file:///android_asset/gif_" + 5 + ".gif");

            return gifpathlist;
        }

        @Override
        public GreetingsGridActivity.GifsAdapter.MyViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollgreetinglist, parent, false);

            return new GreetingsGridActivity.GifsAdapter.MyViewHolder1(v);


        }

        @Override
        public void onBindViewHolder(@NonNull final GreetingsGridActivity.GifsAdapter.MyViewHolder1 holder, final int position) {
            float density = getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding: at density 2.0, 150 dp gives 300.5, cast to 300
            // pixels, and 180 dp gives 360.
            int imageSize = (int) (150 * density + 0.5f);
            int rellaySize = (int) (180 * density + 0.5f);
            holder.imageButton.getLayoutParams().width = imageSize;
            holder.imageButton.getLayoutParams().height = imageSize;
            // The row is 30 dp taller than the square image button inside it.
            holder.relativeLayout.getLayoutParams().height = rellaySize;

            // asGif makes Glide decode the asset as an animated GIF; the path comes from gifPaths
            // at the same position.
            Glide.with(GreetingsGridActivity.this)
                    .asGif()
                    .load((String) gifPaths.get(position))
                    .into(holder.imageButton);

            holder.imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the greetings grid, the GIF index is passed on 0-based, matching
                    // gif_0 to gif_5.
                    selectedIndex = position;
                    if (!isApplicationSentToBackground(GreetingsGridActivity.this.getApplicationContext())) {

                        Intent intent = new Intent(GreetingsGridActivity.this, GreetingsActivity.class);
                        intent.putExtra("value", selectedIndex);
                        intent.putExtra("category", "gif");
                        startActivity(intent);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return 6;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Holds the image button and its enclosing row from scrollgreetinglist; both are resized
         * on every bind.
         */
        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            public final ImageButton imageButton;
            public final RelativeLayout relativeLayout;


            public MyViewHolder1(View view) {
                super(view);
                imageButton = view.findViewById(R.id.imgButton);
                relativeLayout = view.findViewById(R.id.relLay);


            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly: it shows the exit layout, or hides it if already visible;
        // leaving happens through its Yes button.
        if (binding.exitLayout.getVisibility() == View.VISIBLE) {
            binding.exitLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.exitLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The AdLoader is built on a single worker thread. Its view work is posted back to the UI
     * thread, where the pool is shut down once an ad arrives; a failed load shuts it down too.
     */
    public void AdmobNativeAddLoad() {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                AdLoader adLoader = new AdLoader.Builder(GreetingsGridActivity.this, getResources().getString(R.string.firstscreen_nativead))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // The previous ad is destroyed before the new one replaces it, so
                                // only one loaded native ad is held at a time.
                                if (GreetingsGridActivity.this.nativeAd != null) {
                                    GreetingsGridActivity.this.nativeAd.destroy();
                                }
                                GreetingsGridActivity.this.nativeAd = nativeAd;
                                // Inflating and attaching views has to happen on the UI thread, so
                                // this part is posted there.
                                GreetingsGridActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pool.shutdown();
                                        if (binding != null) {

                                            FrameLayout frameLayout;

                                            frameLayout = findViewById(R.id.fl_adplaceholder2);
                                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);

                                            // Re-reads the field when the posted task runs, so it
                                            // uses the latest loaded ad rather than the one passed
                                            // to this listener.
                                            NativeAd currentAd = GreetingsGridActivity.this.nativeAd;
                                            if (currentAd != null && frameLayout != null) {
                                                // PopulateUnifiedNativeAdView is given the ad and
                                                // the inflated ad_app_install view; the view is only
                                                // attached if both the ad and the placeholder exist.
                                                new PopulateUnifiedNativeAdView(currentAd, adView);
                                                // Clearing the placeholder first leaves exactly one
                                                // ad view in it after repeated loads.
                                                frameLayout.removeAllViews();
                                                frameLayout.addView(adView);
                                            }

                                        }

                                    }
                                });
                            }
                        })

                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                pool.shutdown();
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .build())
                        .build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    public void loadAdmobFullScreenAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads an interstitial and, on success, stores it both in this activity and in the
        // application-wide static, so a later onCreate can show it.
        InterstitialAd.load(this, getResources().getString(R.string.fullscreenad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd admobinterstitialAd) {

                        interstitialAd = admobinterstitialAd;
                        MyApplicationClass.interstitialAd_admob = admobinterstitialAd;


                        // Each loaded ad chains the next load: dismissal or a failed show calls
                        // loadAdmobFullScreenAd again.
                        admobinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadAdmobFullScreenAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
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
                        // Only this activity's field is cleared on a failed load; the static in
                        // MyApplicationClass keeps whatever it held before.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Any exception from walking the cache directory is swallowed, so a failed clear never stops
     * the caller.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }

    }

    /**
     * Deletes depth-first in the order dir.list returns names: for a directory holding file a and
     * subdirectory b with file c, it deletes a, then c, then b, then the directory itself. It
     * returns false at the first child that cannot be deleted, leaving the rest in place; a null
     * or nonexistent path also returns false.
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
     * Asks the runtime to run pending finalizers and then requests garbage collection twice; both
     * are requests, not guarantees.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public final void onDestroy() {
        // Instance state is reset, the ads released and the cache directory emptied before the
        // base class finishes destruction.
        screenWidth = 0;
        screenHeight = 0;
        selectedIndex = 0;
        interstitialAd = null;
        // The field is nulled after destroy so the released ad is not used again.
        if(nativeAd != null){
            nativeAd.destroy();
            nativeAd = null;
        }
        freeMemory();
        deleteCache(GreetingsGridActivity.this);
        RelativeLayout relativeLayout =findViewById(R.id.greetinggridactlay);
        relativeLayout.removeAllViews();

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }
}
