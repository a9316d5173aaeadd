/*
 * Shows one Holi greeting picked by intent extras: a drawable image, an animated GIF from the
 * assets, or a scrolling list of text messages, depending on the "category" extra. onCreate reads
 * the screen size and the extras, sizes the views and fills the list. It also wires the back and
 * share buttons. For images and GIFs, the share button saves the shown content into the shared
 * picture collection (MediaStore on Android 10 and later, a file under external storage before
 * that) and hands the resulting Uri to ShareImage; for text, each row copies or sends its own
 * message. The fields sharedUri, screenShot, handler and progressDialog carry state from the share
 * click through the save to onDestroy, which recycles bitmaps, cancels pending delayed work and
 * empties the cache directory.
 */
package com.dalladex.holiphotoframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.holiphotoframes.databinding.ActivityGreetingsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GreetingsActivity extends AppCompatActivity
{
    /**
     * Set once by DataBindingUtil in onCreate; nearly all view access in this class goes through
     * it, except the screenshot capture and the final layout teardown, which use findViewById.
     */
    ActivityGreetingsBinding binding;
    /**
     * Pixel sizes come from the display metrics in onCreate. value is the integer "value" extra
     * and selects the greet_N drawable, the gif_N asset and the GIF sizing case. greetingResId is
     * the drawable id looked up from it, or 0 when no drawable has that name.
     */
    private int screenWidth,screenHeight,greetingResId,value;
    private Handler handler;
    /**
     * The Uri of the most recent save. The share paths write it, the share launch reads it, and
     * the background branch of the share click deletes the file it points to. It is null until a
     * save succeeds.
     */
    private Uri sharedUri;
    /**
     * resizedBitmap is the greeting scaled to fit the screen and is used only for its size.
     * screenShot is the captured greeting that gets saved when sharing. onDestroy recycles both.
     */
    private Bitmap resizedBitmap,screenShot;
    private Drawable drawable;
    /**
     * category chooses between "images", "gif" and any other value, which shows the text lists.
     * valueStatus picks which text list is shown, and logTag tags the debug lines written by
     * saveGIF.
     */
    private String category,shareText,logTag="GIF",valueStatus="";
    private ProgressDialog progressDialog;
    /**
     * Display density from the metrics. The image case multiplies it by 125 to keep a strip of the
     * screen free below the greeting.
     */
    private float density;
    /**
     * The rows that FramesAdapter shows, read by position. onCreate fills it only for the text
     * category, and onDestroy clears it and sets it to null.
     */
    ArrayList<String> messages=new ArrayList<>();
    private FramesAdapter framesAdapter;

    /**
     * Empties the app's cache directory through deleteDir. Any exception is swallowed so that
     * onDestroy, its caller, always goes on to its remaining steps.
     */
    public void deleteCache(Context context)
    {
        try
        {
            File dir = context.getCacheDir();
            deleteDir(dir);
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. The
     * first child that cannot be deleted makes the whole call return false and leaves the rest in
     * place. A null argument, or a path that is neither a file nor a directory, returns false
     * without touching anything.
     */
    public boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            // The directory itself is removed only after every child has been deleted.
            return dir.delete();
        }
        else if (dir != null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }
        /**
         * Asks the runtime to run pending finalizers and collect garbage. These are only requests,
         * and the VM may do nothing.
         */
        public void freeMemory()
    {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Captures the view with id rel, which holds the greeting, as an ARGB_8888 bitmap. The result
     * covers that view only, not the whole screen.
     */
    public Bitmap getScreenShot()
    {
        View screenView;
        screenView=findViewById(R.id.rel);
        screenView.setDrawingCacheEnabled(true);
        // The drawing cache is copied here so that its width and height are still known after the
        // cache is switched off on the next line.
        Bitmap bmp = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        Bitmap screenBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        // The view draws itself straight into the new bitmap, so the copy from the cache serves
        // only to size it.
        screenView.draw(new Canvas(screenBitmap));
        return screenBitmap;
    }
    /**
     * Returns true when the top activity of the first task returned by getRunningTasks belongs to
     * another package. An empty task list, or any exception (for example a missing permission or a
     * null top activity), gives false, which the share button treats as "still in the foreground".
     */
    public boolean isApplicationSentToBackground(final Context context)
    {
        try
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty())
            {
                ComponentName topActivity = tasks.get(0).topActivity;
                return !topActivity.getPackageName().equals(context.getPackageName());
            }
        }
        catch (Exception ignored)
        {
        }

        return false;
    }
    /**
     * Builds one of three displays from the extras, then wires the back and share buttons. The
     * intent must carry extras with a "value" int and a non-null "category", because getExtras()
     * returns null when there are none and a switch on a null String throws NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before any content is set. Calling it after
        // setContentView throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_greetings);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Width and height are in pixels for the current orientation. All later sizing is computed
        // from them once, here.
        DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
        density=displayMetrics.density;
        value= getIntent().getExtras().getInt("value");
        category= getIntent().getStringExtra("category");
        // The text list container stays hidden unless the default branch below shows it.
        binding.holiwisheslayout.setVisibility(View.GONE);
        switch (category)
        {
            case "images":
                String greetingName="greet_" + value;
                // Builds a name such as greet_3 and looks it up as a drawable. getIdentifier
                // returns 0 when no drawable has that name.
                greetingResId=getResources().getIdentifier(greetingName, "drawable", getPackageName());
                // Glide decodes the drawable to a bitmap only so it can be measured. The view is
                // then given the resource id, not this bitmap.
                Glide.with(this).asBitmap().load(greetingResId).into(new CustomTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        // Fits the image into the full width and the height minus 125 × density.
                        // For example, on a 1080 × 2400 screen at density 3 the box is 1080 ×
                        // 2025, and a 1000 × 1500 image scales by min(1.08, 1.35) = 1.08 to 1080 ×
                        // 1620.
                        resizedBitmap=resizeImageToNewSize(resource,screenWidth,(int)(screenHeight-(125*density)));
                        // The container and the image view both take the scaled size, so the
                        // screenshot taken later is exactly the greeting's size.
                        binding.rel.getLayoutParams().width=resizedBitmap.getWidth();
                        binding.rel.getLayoutParams().height=resizedBitmap.getHeight();
                        binding.greeting.getLayoutParams().width=resizedBitmap.getWidth();
                        binding.greeting.getLayoutParams().height=resizedBitmap.getHeight();
                        binding.greeting.setImageResource(greetingResId);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                    // Fallback when Glide cannot load: the platform decodes the drawable directly.
                    // The cast requires the resource to be a plain bitmap drawable, otherwise it
                    // throws ClassCastException.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable)
                    {
                        super.onLoadFailed(errorDrawable);
                        drawable=getResources().getDrawable(greetingResId);
                        resizedBitmap = ((BitmapDrawable) drawable).getBitmap();
                        // The same fit calculation as the success path, so both paths give the
                        // views the same size.
                        resizedBitmap=resizeImageToNewSize(resizedBitmap,screenWidth,(int)(screenHeight-(125*density)));
                        binding.rel.getLayoutParams().width=resizedBitmap.getWidth();
                        binding.rel.getLayoutParams().height=resizedBitmap.getHeight();
                        binding.greeting.getLayoutParams().width=resizedBitmap.getWidth();
                        binding.greeting.getLayoutParams().height=resizedBitmap.getHeight();
                        binding.greeting.setImageResource(greetingResId);
                    }
                });
                break;
            case "gif":
                // Each GIF index has its own box. Cases 0 and 1 take the full width and the height
                // minus 125 raw pixels (no density factor, unlike the image case). Cases 2 and 3
                // make a square as wide as the screen. Case 4 takes half the height. Case 5 takes
                // half the height minus 50. Any other index keeps the sizes from the layout file.
                // On a 1080 × 2400 screen, case 4 gives 1080 × 1200 and case 5 gives 1080 × 1150.
                switch(value)
                {
                    case 0:
                        binding.rel.getLayoutParams().width=screenWidth;
                        binding.rel.getLayoutParams().height=screenHeight-125;
                        binding.gifImageview.getLayoutParams().width=screenWidth;
                        binding.gifImageview.getLayoutParams().height=screenHeight-125;
                        break;
                    case 1:
                        binding.rel.getLayoutParams().width=screenWidth;
                        binding.rel.getLayoutParams().height=screenHeight-125;
                        binding.gifImageview.getLayoutParams().width=screenWidth;
                        binding.gifImageview.getLayoutParams().height=screenHeight-125;
                        break;
                    case 2:
                    case 3:
                        binding.rel.getLayoutParams().width=screenWidth;
                        binding.rel.getLayoutParams().height=screenWidth;
                        binding.gifImageview.getLayoutParams().width=screenWidth;
                        binding.gifImageview.getLayoutParams().height=screenWidth;
                        break;
                    case 4:
                        binding.rel.getLayoutParams().width=screenWidth;
                        binding.rel.getLayoutParams().height=screenHeight/2;
                        binding.gifImageview.getLayoutParams().width=screenWidth;
                        binding.gifImageview.getLayoutParams().height=screenHeight/2;
                        break;
                    case 5:
                        binding.rel.getLayoutParams().width=screenWidth;
                        binding.rel.getLayoutParams().height=(screenHeight/2)-50;
                        binding.gifImageview.getLayoutParams().width=screenWidth;
                        binding.gifImageview.getLayoutParams().height=(screenHeight/2)-50;
                        break;
                }
                String gifName="gif_" + value;
                // Glide plays the asset gif_N.gif through an android_asset file Uri. saveGIF opens
                // the same name through the AssetManager, so the two naming schemes must change
                // together.
                Glide.with(this).load(Uri.parse("file:///android_asset/" + gifName + ".gif")).into(binding.gifImageview);
                break;

            default:
                // Any category other than "images" or "gif" shows a text list chosen by the
                // "valuestatus" extra. The extra must be present, since a switch on null throws.
                valueStatus = getIntent().getStringExtra("valuestatus");
                binding.text.setTextColor(Color.parseColor("#252525"));
                binding.text.setBackgroundColor(Color.parseColor("#f6f6f6"));
                // Clearing first means the list holds only the set chosen below.
                messages.clear();
                // "holistatus", "hindimessages" and "holimessages" each pick their own set, and
                // any other value falls through to the funny set. Each of the four sets adds
                // exactly 20 messages, matching the fixed count in FramesAdapter.getItemCount.
                switch (valueStatus)
                {
                    case "holistatus":
                        binding.text.setText("Holi Status");
                        messages.add("May your life be painted with the vibrant colors of joy. Enjoy the festival of colors and the music of celebrations...Happy Holi!");
                        messages.add("Enjoy every color of Holi and experience all the happiness you deserve.  Remember, God is always with you. Appreciate every moment. Remain Smiling.");
                        messages.add("Have fun with colors on Holi and throughout the rest of the week with the colors of love.");
                        messages.add("Red, green, yellow, and blue… The colors of Holi remind me of you… Because, like them, you are vibrant and full of life.");
                        messages.add("May all your lives be as colorful as the Holi festivities which we are eagerly waiting for. Let us make other's lives as colorful as we want ours to be. May your colorful lives touch the sky with glory.");
                        messages.add("Happy Holi to you and your family. May your life be filled with colors and happiness. Sending you happy Holi wishes.");
                        messages.add("Holi is the right time to splatter the colors of joy everywhere. It is an occasion to love and forgive. It’s all about expressing the happiness of being loved through colors.");
                        messages.add("Auspicious red...\nSun-kissed gold...\nSparkling silver...\nAdorable purple...\nBright blue...\nForever green...\nI wish everyone the most colorful Holi!!!\n");
                        messages.add("Red is Beauty, White is Love, Pink is Joy, Blue is Song, Yellow is Music, & Green is Dance. May all these colors bring happiness and success to you and your family.");
                        messages.add("Holi is a special time of year when we remember those we love with colorful splashes.");
                        messages.add("The Holi festival always brings immense happiness, high spirits, and smiling faces…Wish you the best of Holi celebrations!");
                        messages.add("Wishing you a flamboyant platter of colors and sweets full of joy and harmony for smashing Holi celebrations.");
                        messages.add("Holi makes us realize how life would be so boring without love, colors, and joy. Let us make the most of it and celebrate it to the fullest. Happy Holi!");
                        messages.add("Rules are formulated for other days but Holi is just not another day. This Holi, break free and have fun like never before. Have a blasting & happy Holi!");
                        messages.add("May the splash of Holi colors brighten your life with joy and prosperity. Happy Holi to you and your family.");
                        messages.add("On this occasion of Holi, let us add more colors to our bond of love, let us add more happiness, trust and love to our relationship. May God bless us with a colorful and Happy Holi.");
                        messages.add("The festival of infuses our lives with the spirits of happiness and joys and inspires us to live the life to the fullest. Warm greetings to Holi to you my dear.");
                        messages.add("Sending you a platter of colors on Holi green for prosperity, red for energy, yellow for happiness and orange for glory. Happy Holi Wishes to you. May your life is full of bright colors.");
                        messages.add("I may not be there to splash you with beautiful colors but I am sending my colorful wishes to you on this festival of happiness and fun. Warm wishes on Holi to you. Have a Happy Holi.");
                        messages.add("When the celebrations of Holi are in full swing, I wish you spend the best moments of your life with the best people of your life. Happy Holi.");
                        break;
                    case "hindimessages":
                        binding.text.setText("Hindi Messages");
                        messages.add("होली में आप सबके गम जलें और रंगपंचमी के सारे रंग आपके जीवन को खुशियां लायें। होली का त्यौहार मुबारक हो!");
                        messages.add("हमेशा मीठी रहे आपकी प्यारी सी बोली,\n" +
                                "खुशियों से भर जाये आपकी झोली,\n" +
                                "आप सब को मेरी तरफ से हैप्पी प्यार भरी होली।\n");
                        messages.add("प्यार के रंग से भरो ये पिचकारी,\n" +
                                "स्नेह के रंग से रंग दो दुनियां सारी,\n" +
                                "ये रंग न जाने जात न कोई बोली,\n" +
                                "मुबारक हो आपको ये होली।\n");
                        messages.add(" पिचकारी की ये धार, गुलाब की बौछार,\n" +
                                "आपनो का स्नेह, दुलार और प्यार,\n" +
                                "लेकर आया है ये प्यार भरा होली का त्यौहार।\n");
                        messages.add("होली के खूबसूरत रंगों की तरह,\n" +
                                "आपको और आपके पूरे परिवार को,\n" +
                                "हमारी तरफ से बहुत-बहुत रंगों भरी उमंगों भरी शुभकामनाएं।\n");
                        messages.add("आने वाला है रंगों का त्योहार\n" +
                                "गुलाल लेकर हो जाओ तैयार\n" +
                                "पिचकारी से बरसे सिर्फ प्यार\n" +
                                "मुबारक हो आपको होली का त्योहार\n");
                        messages.add("तमन्नाओं से भरी हो \u095bिन्दगी\n" +
                                "ख्वाइशों से भरा हो हर पल\n" +
                                "दामन भी छोटा लगे इतनी खुशियाँ दे\n" +
                                "आपको आनेवाला हर पल\n" +
                                "हैप्पी होली !\n");
                        messages.add("होली का गुलाल हो रंगों की बहार हो,\n" +
                                "गुजिया की मिठास हो एक बात खास हो,\n" +
                                "सबके दिल में प्यार हो यही अपना त्यौहार हो।\n");
                        messages.add("हवाओ के साथ अरमान भेजा है,\n" +
                                "नेटवर्क के \u095bरिये पैगाम भेजा है,\n" +
                                "वो हम हैं जिसने सबसे पहले,\n" +
                                "होली का राम-राम भेजा है ।\n");
                        messages.add("गुलाल का रंग, गुब्बारों की मार,\nसूरज की किरणे,खुशियों की बहार,\nचाँद की चांदनी, अपनों का प्यार,\nमुबारक हो आपको रंगों का त्यौहार।\n");
                        messages.add("जीवन में खुशी लाए रंगों का महासागर,\n" +
                                "प्यार की हो भाषा, छोड़ें नफरत की डगर।\n" +
                                "आपको और आपके परिवार को होली की शुभकामनाएं।\n");
                        messages.add("प्यार के रंगों से भरें पिचकारी,\n" +
                                "मोहब्बत के रंगों से रंग दें दुनिया सारी\n" +
                                "होली की शुभकामनायें!\n");
                        messages.add("गिले शिकवे भुला कर खुशियां मनाओ सभी,\n" +
                                "चलो होली आ गई दिल से दिल मिलाओ सभी।\n");
                        messages.add("भरी है अभी #पिचकारी की धार,\n" +
                                "करेंगे खूब गुलाल की #बौछार,\n" +
                                "और मिलेगा सभी अपनों का प्यार,\n" +
                                "देखो तो देखो तो आ गया #होली वाला त्यौहार !!\n" +
                                "हैप्पी होली…\n");
                        messages.add("खुशियों से दूर नहीं\n" +
                                "कोई ख्वाहिश अधूरी नहीं रहती\n" +
                                "रंगों के इस मौसम में\n" +
                                "आपकी दुनिया रंगीन हो\n" +
                                "हैप्पी होली\n");
                        messages.add("लाल है गुलाबी है रंग भरा है संसार,\n" +
                                "खुशियों की बहार जो फैली है हर ओर,\n" +
                                "चाँद भी है देख रहा होली की मौज\n" +
                                "हैप्पी होली…\n");
                        messages.add("प्यार के रंग से भरो आज ये पिचकारी,\n" +
                                "स्नेह के रंग से रंग दो अब दुनिया सारी,\n" +
                                "ये रंग भी अनेक है अब रंगदो दुनिया सारी\n" +
                                "आपको एडवांस में हैप्पी होली।\n");
                        messages.add("जमाने के लिए आज होली है,\n" +
                                "मुझे तो तेरी #यादे रोज ही रंग देती है !!\n" +
                                "हैप्पी होली…\n");
                        messages.add("गिले शिकवों को भुला कर खुशियां मनाओ सभी,\n" +
                                "चलो होली आ गई है दिल से दिल मिलाओ सभी !!\n" +
                                "हैप्पी होली…\n");
                        messages.add("रंगों भरी पिचकारी, रंगों भरे गुब्बारे,\n" +
                                "गुजिया और मिठाइयों की हो भरमार,\n" +
                                "ठंडई और भांग से भरा हो हर गिलास,\n" +
                                "ऐसा है हमारा रंगों भरा त्यौहार,\n" +
                                "होली मुबारक!!!\n");
                        break;
                    case "holimessages":
                        binding.text.setText("Holi Messages");
                        messages.add("Pyar ke rang se bharo pichkari,sneh ke rang do duniya sari, ye rang na jane koi jaat na koi boli, aapko mubarak ho aapno ki holi.");
                        messages.add("Vasant ritu ki bahaar,\n    chalee pichakaree ud raha hain gulaal,\n    rang barse hain neele hare laal,\n    badhai ho aapko holi ka tyohar!\n");
                        messages.add("Hamesha meethee rahe aapke bolee,\n   khushiyon se bhar jaye aapke jholee,\n   aap sabako meree taraph se happy holi !\n");
                        messages.add("Ek doosre ko jam ke rang lagao\n    nacho gao, thumka lagao\n    hanso aur hansao, khushee manao\n    mithai khao aur khilao! happy holi!\n");
                        messages.add("Yah jo rangon ka tyauhaar hai\n    is din na hue laal peele to zindagi bekaar hai\n    rang lagaana to itana pakka lagaana\n    jitana pakka too mera yaar hai happy holi!\n");
                        messages.add("Holi ke din dil khil jaate hain\n     rangon mein rang mil jaate hain\n     gile shikve bhool ke doston\n     dushman ko bhee gale lagate hain happy holi!\n");
                        messages.add("Rangon ki barish, gulaal kee bauchhaar\n    sooraj kee kiranen, khushiyon kee bauchhaar\n    chandan ki khushboo, apanon ka pyaar\n    aapako holi ka tyauhaar mubaarak ho!\n");
                        messages.add("Rang, pichakaree taiyaar hai,\n    aaiye holi ka prem utsav manaayen!\n    happy holi mere dost.\n");
                        messages.add("Raadha ka rang aur kaha ki pichakaree,\n    pyaar ke rang se rang do duniya saree.\n    yah rang na jane koi jaat na koi bolee,\n    mubaarak ho aapko rangon bharee holi.\n");
                        messages.add("Phaalgun ki bahaar,\n      chalee pichakaaree uda hai gulaal,\n      rang barse neele hare laal,\n      mubaarak ho aapko holi ka tyauhaar\n      holi kee haardik shubhakaamanaen.\n");
                        messages.add("Kaamana hai ki phaalgun ka ye \n     rangeen utsav,\n     aapke jeevan mein dher saaree,\n     khushiyaan laen\n     holi ki hardik shubhkamnaye\n");
                        messages.add("Mathura kee khushaboo, gokul ka haar,\n      vrndaavan kee sugandh, raadha-krishna ka pyaar,\n      mubaarak ho aapko holi ka tyohar  \n      holi kee haardik shubhakaamanaen .\n");
                        messages.add("Uthaakar haathon mein pichakaaree,\n      krishna jee ke rang se rang do duniya saaree.\n      holi kee haardik shubhakaamanaen .\n");
                        messages.add("Sabhee rangon ka raaj hai holi,\n      man ka ullaas hai holi.\n      jeevan mein khushiyaan bhar detee hai,\n      bas iseelie khaas hai holi.\n      holi kee haardik shubhakaamanaen.\n");
                        messages.add("Achchhaee kee jeet huee hai\n     haar gaee aaj buraee hai,\n     dekho holika dahan kee\n     shubh ghadee aaj aayee hai.\n     happy holi mere dost.\n");
                        messages.add("Aapakee vaanee madhur ho.\n     khushiyon se bhar jae aapakee jholee,\n     main tumhen bahut-bahut \n     shubhakaamanaen deta hoon\n     holi kee shubhkamnaye!\n");
                        messages.add("Fulo Ne Khilna Chhod Diya,\n     Taro Ne Chamakna Chhod Diya,\n     Holi Ko Baki Hai 2 Din,\n     Fir Tumne Abhi Se Q Nahana Chhod Diya.“Happy Holi”\n");
                        messages.add("Gul ne gulshan se gulfam bheja hai, \n     Sitaro ne aasman se salaam bheja hai,\n     Mubaraq ho aapko holi ka tyohar,\n     Humne dil se yeh paigam bheja hai.\n");
                        messages.add("Chalo holi ke rang,\n     shaanti aur khushee ka sandesh phailaen.\n     holi kee shubhakaamanaen!!\n");
                        messages.add("Chaandanee, apanon ka pyaar\n        sooraj kee kiranen, khushiyon kee bahaar\n        aapako holi ka tyauhaar mubaarak ho!\n");
                        break;
                    default:
                        binding.text.setText("Funny Messages");
                        messages.add("Pichkari ki dhar,\n" +
                                "Gulal ki bauchar,\n" +
                                "Apno ka pyar,\n" +
                                "Yahi hota hai HOLI ka tyohar.\n" +
                                "Wishing everyone a very happy & colorful Holi.\n");
                        messages.add("Khushiyon ka ho overflow, Masti kabhi na ho low,\n Tumhari Holi ho ekdum number one, \n" +
                                "Aur tum karo whole lot of fun! Happy Holi!\n");
                        messages.add("Holi ki bahot badhayi,\n" +
                                "Chalo ab khilao mithai...\n" +
                                "Happy Holi!\n");
                        messages.add("Holi mein hum tum karo full masti,\n" +
                                "Aur tumko mile sabka pyar aur dosti!\n" +
                                "Happy Holi 2024!\n");
                        messages.add("Aaj naa nahane ka koi bahana nahi chalega \n" +
                                "kyunki aaj sab par bahut sara rang girega. \n" +
                                "Holi ki dher saari shubh kamnayein.”\n");
                        messages.add("Holi bas wahi log nahin khelte jinko nahane mein behad hi zor aata hai. \n" +
                                "Holi ke tyohar ki bahut bahut badhai.\n");
                        messages.add("Dher saara rang aur bahut sari shararat se bhara ho aapka Holi ka tyohar. \n" +
                                " Mubarak ho aapko yeh khaas din baar baar.”\n");
                        messages.add("Dood me gholi\n" +
                                "Bhaang ki goli\n" +
                                "Rang me bhar di\n" +
                                "Sabki choli\n" +
                                "Sang me hai\n" +
                                "Dosto ki toli\n" +
                                "Sabki hai bas\n" +
                                "Ek hi boli\n" +
                                "Happy holi Happy Holi\n");
                        messages.add("Lal \"RANG\" suraj se,\n" +
                                "nila \"RANG\" asma se,\n" +
                                "hara \"RANG\" hariyali se,\n" +
                                "gulabi \"RANG\" gulab se,\n" +
                                "tamam khushiya mile apko,\n" +
                                "ye dua karte hai hum dil se.\n" +
                                "\"HAPPY HOLI\"\n");
                        messages.add("Holi par aapko\n" +
                                "\"Vivah\"ki wife,\n" +
                                "\"Dhoom\"ki bike,\n" +
                                "\"Don\"ki life,\n" +
                                "\"Krrish\"ka josh,\n" +
                                "\"Babul\" ka dular aur\n" +
                                "\"Umravjaan\" ka pyar mile\n");
                        messages.add("स्वर्गलोक से इंद्र,\n" +
                                "वैकुंठलोक से विष्णु,\n" +
                                "कैलाश से महादेव,\n" +
                                "ब्रह्मा ब्रह्मलोक से और मैं पृथ्वीलोक से,\n" +
                                "हम आपको होली की शुभकामनाएँ देते हैं!\n");
                        messages.add("शेर कभी छिपकर शिकार नहीं करते,\n" +
                                "कायर कभी खुलकर हमला नहीं करते,\n" +
                                "और हम वो लोग हैं जो कहने के लिए 11वीं या 12वीं का इंतजार नहीं करते\n" +
                                "\"होली की शुभकामनाएं\"!\n");
                        messages.add("पवित्र महीने आओ, होली आओ,\n" +
                                "दीवारें रोओ, नाचो, नाचो,\n" +
                                "रंग फैलाओ, अपार खुशियाँ मनाओ,\n" +
                                "होली चिल्लाओ राम राम. आपके परिवार को होली की शुभकामनाएँ..\n");
                        messages.add("हवा के हाथ पैगाम भेजा है,\n" +
                                "रौशनी के जारी 1 अरमान भेजा है,\n" +
                                "फुर्सत मील से काबुल कर लेना इस नाचीज़ ने,\n" +
                                "रंगो के त्यौहार का प्यार भेजा है।\n");
                        messages.add("होली तो हर बार आती है\n" +
                                "और सभी को रंग मिल जाता है\n" +
                                "वह रंग भी उड़ जाता है\n" +
                                "लेकिन तेरे प्यार का रंग हमेशा लगता रहा\n" +
                                "ज़िंदगियाँ\n" +
                                "होली की शुभकामनाएं\n");
                        messages.add("आज इस महफ़िल में रंग ले लो,\n" +
                                "झूला झूलकर खेलें होली,\n" +
                                "आज हर दिल को छेड़ो\n" +
                                "प्यार से बोलो,\n" +
                                "लाल गुलाल और हर रंग\n" +
                                "मेरे जीवन में बहरे कानों का एक समूह आया\n");
                        messages.add("मैंने तुम्हें चित्रित किया\n" +
                                "लाल गुलाबी नीला पीला\n" +
                                "मेरे पूरे प्यार के साथ होली की शुभकामनाएँ!\n");
                        messages.add("खाना-पीना, रंग बिखेरना,\n" +
                                "रंग की इस धुंध में हमें मत भूलना।" +
                                " गाना गाओ, \n" +
                                "खुशियाँ मनाओ, मीठे बोल बोलो,\n" +
                                "हमारी तरफ से आपको होली मुबारक..\n");
                        messages.add("आज काफी खुश,\n" +
                                "शुभ कल,\n" +
                                "हर पल शुभ होली,\n" +
                                "रंग बिरंगी होली में,\n" +
                                "एक रंग मेरा भी ख़ुश है -\n" +
                                "आपको होली की हार्दिक शुभकामनाएँ\n");
                        messages.add("अंग-अंग तक होली के रंग\n" +
                                "खूब भांग पिओ\n" +
                                "मानो होली का उत्साह..\n" +
                                "होली की शुभकामनाएं..\n");
                        break;
                }
                // The list appears only for the text category. A grid with one column laid out
                // vertically behaves like a plain vertical list.
                binding.holiwisheslayout.setVisibility(View.VISIBLE);
                binding.statusrecyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false));
                // The adapter reads the messages field when it binds each row, so it always shows
                // whatever the list holds at that moment.
                framesAdapter=new FramesAdapter(this);
                binding.statusrecyclerview.setAdapter(framesAdapter);
                break;
        }
        // Back tints the button with the selected colour, then finishes after 100 ms so the tint
        // is visible. The same delayed runnable sets the default colour back.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.back.setColorFilter(getResources().getColor(R.color.selected_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.backText.setTextColor(getResources().getColor(R.color.selected_color));
                // A new Handler on the main looper. The field keeps it so that onDestroy can
                // remove pending callbacks.
                handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        binding.back.setColorFilter(getResources().getColor(R.color.default_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                        binding.backText.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 100);
            }
        });
        // Share saves the shown image or GIF and opens ShareImage with its Uri when this app is on
        // top. Otherwise it deletes the last saved file.
        binding.share.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v)
            {
                // Only the image and GIF categories open a progress dialog, and each of their save
                // paths later dismisses it.
                switch (category)
                {
                    case "images":
                        progressDialog = ProgressDialog.show(GreetingsActivity.this, "Please Wait", "Image is saving");
                        break;
                    case "gif":
                        progressDialog = ProgressDialog.show(GreetingsActivity.this, "Please Wait", "Gif is saving");
                        break;
                }
                binding.share.setColorFilter(getResources().getColor(R.color.selected_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                binding.shareText.setTextColor(getResources().getColor(R.color.selected_color));
                // isApplicationSentToBackground returns false both when this app is on top and
                // when the check cannot be made, so both cases lead to the save.
                if(!isApplicationSentToBackground(GreetingsActivity.this))
                {
                    switch (category)
                    {
                        case "images":
                            // The capture runs here on the main thread, where views may be drawn.
                            // Only the PNG encoding and writing move to the background.
                            screenShot = getScreenShot();
                            // A fresh single-thread executor for each click. It is shut down on
                            // the main thread once the result has been handled.
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Save the screenshot off the UI thread
                                    sharedUri=saveBitmap(screenShot);
                                    // Send the result back to the UI thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            executor.shutdown(); // Shut down the executor when done
                                            // If the activity was destroyed while the save ran,
                                            // the dialog and views are no longer shown, so the UI
                                            // steps are skipped. The saved file stays where it was
                                            // written.
                                            if (isDestroyed()) {
                                                return;
                                            }
                                            // saveBitmap returns null when saving fails.
                                            if (sharedUri == null) {
                                                Toast.makeText(GreetingsActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // ShareImage gets the Uri as a string under
                                                // "imageToShare-uri", together with the category.
                                                Intent i = new Intent(GreetingsActivity.this, ShareImage.class);
                                                i.putExtra("imageToShare-uri", sharedUri.toString());
                                                i.putExtra("category", category);
                                                startActivity(i);
                                            }
                                            binding.share.setColorFilter(getResources().getColor(R.color.default_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                                            binding.shareText.setTextColor(getResources().getColor(R.color.default_color));
                                            progressDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            break;
                        case "gif":
                            // The GIF save runs on the main thread after a 1000 ms delay, which
                            // gives the dialog shown above time to appear before the byte copy
                            // occupies the thread.
                            handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // saveGIF dismisses the progress dialog itself before
                                    // returning. The dismiss below then acts on a dialog that is
                                    // already closed.
                                    sharedUri=saveGIF(value);
                                    if (sharedUri == null) {
                                        Toast.makeText(GreetingsActivity.this, "Gif could not be saved", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent i = new Intent(GreetingsActivity.this, ShareImage.class);
                                        i.putExtra("imageToShare-uri", sharedUri.toString());
                                        i.putExtra("category", category);
                                        startActivity(i);
                                    }
                                    binding.share.setColorFilter(getResources().getColor(R.color.default_color), android.graphics.PorterDuff.Mode.MULTIPLY);
                                    binding.shareText.setTextColor(getResources().getColor(R.color.default_color));
                                    progressDialog.dismiss();
                                }
                            },1000);
                            break;
                    }
                }
                else
                {
                    // This branch uses the Uri from the previous save. For a file Uri from the
                    // older save path, getPath gives the file's location on disk.
                    final File file = new File(sharedUri.getPath());
                    new AsyncTask<Void, Void, Void>()
                    {
                        @Override
                        protected Void doInBackground(Void... params)
                        {
                            String imagePath = sharedUri.getPath();
                            // Deletes the file, then checks again and tries once more if it is
                            // still there.
                            file.delete();
                            if(file.exists())
                            {
                                file.delete();
                            }
                            // Scanning a path that no longer exists lets the media scanner bring
                            // its records up to date for that file.
                            MediaScannerConnection.scanFile(GreetingsActivity.this, new String[]{ imagePath }, null, null);
                            return null;
                        }
                    }.execute();
                }
            }
        });
    }
    /**
     * An inner class, so it reads the activity's messages list and starts activities through the
     * activity. Each row has a message with copy, share and direct-send buttons.
     */
    class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolder> {
        private final Context context;

        public FramesAdapter(Context context) {
            this.context = context;
        }

        /**
         * Using the position as the view type gives every row its own type. RecyclerView pools
         * holders by type, so a holder is only ever rebound to the position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scrollstatuslist, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Concatenating with "" turns a null entry into the text "null". The listeners capture
         * this position, which stays correct because of the per-position view types.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.messageView.setText("" + messages.get(position));
            holder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the message as plain text labelled "Copied Text". If the clipboard
                    // service is unavailable, nothing happens and no toast is shown.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clipData = ClipData.newPlainText("Copied Text", messages.get(position));
                        clipboard.setPrimaryClip(clipData);
                        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the message with an install footer appended through the system
                    // chooser, with the app name as title and subject.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                    shareText = messages.get(position) + "\n\nClick here to install:\nhttps://play.google.com/store/apps/details?id=com.example.holiphotoframes";
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + getResources().getString(R.string.app_name) + " app");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent intentForChooser = Intent.createChooser(intent, "Holi Photo Frames");
                    startActivity(intentForChooser);
                }
            });
            holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Targets the package named below directly, so no chooser is shown. If that
                    // app is not installed, startActivity throws ActivityNotFoundException, which
                    // shows a toast instead.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                    shareText = messages.get(position) + "\n\nClick here to install:\nhttps://play.google.com/store/apps/details?id=com.example.holiphotoframes";
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + getResources().getString(R.string.app_name) + " app");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(GreetingsActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Fixed at 20, the number of messages each list in onCreate adds. If a list becomes
         * shorter than this, binding its last rows throws IndexOutOfBoundsException, so this value
         * must be changed together with the lists.
         */
        @Override
        public int getItemCount() {
            return 20;
        }

        /**
         * Looks up the row's text view and three buttons once per holder from the scrollstatuslist
         * layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView messageView;
            final ImageButton copyButton, whatsappButton, shareButton;

            public MyViewHolder(View itemView) {
                super(itemView);
                messageView = itemView.findViewById(R.id.statusmessage);
                copyButton = itemView.findViewById(R.id.copyclipstatus);
                shareButton = itemView.findViewById(R.id.sharestatus);
                whatsappButton = itemView.findViewById(R.id.whatsappstatus);
            }
        }
    }
    /**
     * Releases this screen's state: recycles both bitmaps, cancels delayed work on the handler,
     * clears fields and the message list, empties the cache directory and removes the root
     * layout's children, before calling super.
     */
    @Override
    protected void onDestroy()
    {
        if(screenShot!=null)
        {
            screenShot.recycle();
            screenShot=null;
        }
        if(resizedBitmap!=null)
        {
            resizedBitmap.recycle();
            resizedBitmap=null;
        }
        sharedUri =null;
        // A GIF save still waiting for its delay is dropped with the screen.
        if (handler != null)
        {
            // Passing null removes every pending runnable and message on this handler, including a
            // GIF save that is still waiting for its delay.
            handler.removeCallbacksAndMessages(null);
        }
        handler=null;
        progressDialog=null;
        screenWidth=0;
        screenHeight=0;
        greetingResId=0;
        value=0;
        density=0;
        drawable=null;
        shareText =null;
        category=null;
        logTag=null;
        if(messages!=null)
        {
            messages.clear();
            messages=null;
        }
        // Requests finalization and a collection now, and freeMemory below repeats the same
        // requests.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Deletes everything under the app's cache directory. This includes files that other code
        // keeps there, such as Glide's default disk cache.
        deleteCache(this);
        ((RelativeLayout)findViewById(R.id.greetingActLay)).removeAllViews();
        freeMemory();
        super.onDestroy();
    }
    /**
     * Scales the bitmap to fit inside newWidth × newHeight while keeping its aspect ratio, using
     * the smaller of the two ratios. Small images are scaled up as well. For example, a 2000 ×
     * 1000 bitmap into 1080 × 2025 gives ratios 0.54 and 2.025, so it becomes 1080 × 540. The
     * float sizes are truncated to ints when the bitmap is created.
     */
    public Bitmap resizeImageToNewSize(Bitmap preScaledBitmap, int newWidth, int newHeight)
    {
        int width = preScaledBitmap.getWidth();
        int height = preScaledBitmap.getHeight();
        // Scale to fit only when the size differs from the target
        float newScaledWidth = newWidth;
        float newScaledHeight = newHeight;
        // When both sides already match, the target size is used unchanged and no ratio is
        // computed.
        if (height != newHeight || width != newWidth)
        {
            float scaleWidth = ((float) newWidth / width);
            float scaleHeight = ((float) newHeight / height);
            float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
            newScaledWidth = (width * scale);
            newScaledHeight = (height * scale);
        }
        // resize image to new calculated size
        return Bitmap.createScaledBitmap(preScaledBitmap, (int) newScaledWidth, (int) newScaledHeight, true);
    }
    /**
     * Writes the bitmap as a PNG named HoliPhotoFrames_N with N from 0 to 999. On Android 10 and
     * later it goes through MediaStore into Pictures/HoliPhotoFrames and returns the content Uri.
     * Earlier versions write a file in a HoliPhotoFrames folder under external storage, register
     * it in MediaStore and return a file Uri. The result is null when nothing was inserted or
     * written.
     */
    public Uri saveBitmap(Bitmap bitmap)
    {
        Uri imageUri=null;
        // Picks the starting number for the file name, from 0 to 999.
        int imageId=new Random().nextInt(1000);
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "HoliPhotoFrames_" + imageId + ".png");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");
                // Inserting first creates the MediaStore entry and its Uri. The bytes are then
                // written through the output stream that the resolver opens for that Uri.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri)))
                {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Objects.requireNonNull(fos);
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // A null or recycled bitmap skips the older-version save, so the method returns
                // null.
                if (bitmap != null && !bitmap.isRecycled())
                {
                    File imagepath = new File(Environment.getExternalStorageDirectory() + "/HoliPhotoFrames");
                    if (!imagepath.exists())
                    {
                        imagepath.mkdirs();
                    }
                    // For example, if imageId is 417, the loop below tries
                    // HoliPhotoFrames_417.png, then 418 and so on until it finds an unused name.
                    File file = new File(imagepath, String.format("%s_%d.png", "HoliPhotoFrames", imageId));
                    // On older versions, a name already taken moves on to the next free number, so
                    // no earlier image is replaced.
                    while (file.exists())
                    {
                        file = new File(imagepath, String.format("%s_%d.png", "HoliPhotoFrames", ++imageId));
                    }
                    try (OutputStream fOut = new FileOutputStream(file))
                    {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } catch (Exception e)
                    {
                        // A failed write returns null before the file is registered with
                        // MediaStore.
                        return null;
                    }
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.TITLE, "HoliPhotoFrames");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                    // The returned value is the file Uri, not the Uri that the MediaStore insert
                    // below returns.
                    imageUri = Uri.fromFile(file.getAbsoluteFile());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        }
        catch (Exception ignored)
        {
        }
        return imageUri;
    }
    /**
     * Copies the asset gif_N.gif unchanged into Pictures/HoliPhotoFrames, or into a file under
     * external storage on versions before Android 10. It returns the content or file Uri, or null
     * on failure. It is called on the main thread and dismisses the progress dialog set by the
     * share click, so that dialog must exist before this runs.
     */
    public Uri saveGIF(int value)
    {
        Uri imageUri = null;
        // Same 0 to 999 naming as saveBitmap, but with a .gif extension.
        int imageId=new Random().nextInt(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            InputStream in;
            ByteArrayOutputStream baos;
            try
            {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "HoliPhotoFrames_" + imageId + ".gif");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/HoliPhotoFrames");
                String gifName="gif_" + value;
                Log.d(logTag, "on do in background, url open connection");
                in = getResources().getAssets().open(gifName + ".gif");
                Log.d(logTag, "on do in background, url get input stream");
                BufferedInputStream bis = new BufferedInputStream(in);
                Log.d(logTag, "on do in background, create buffered input stream");
                baos = new ByteArrayOutputStream();
                Log.d(logTag, "on do in background, create buffered array output stream");
                int c;
                Log.d(logTag, "on do in background, write byte to baos");
                // Reads one byte at a time. The BufferedInputStream keeps each read from going to
                // the asset stream.
                while ((c = bis.read()) != -1)
                {
                    baos.write(c);
                }
                // The entry is inserted only after the whole GIF is in memory, and the byte array
                // is then written to it in a single call.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try (FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                    fos.write(baos.toByteArray());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "on do in background, write to fos");
                in.close();
                Log.d(logTag, "on do in background, done write to fos");
            }
            catch (Exception ignored)
            {
            }
        }
        else
        {
            try
            {
                File imagepath = new File(Environment.getExternalStorageDirectory() + "/HoliPhotoFrames");
                // mkdirs does nothing when the folder already exists, and its return value is not
                // checked.
                imagepath.mkdirs();
                // Uses the same random 0 to 999 naming as saveBitmap, and a name already taken
                // moves on to the next free number.
                File file = new File(imagepath, String.format("%s_%d.gif", "HoliPhotoFrames", imageId));
                while (file.exists())
                {
                    file = new File(imagepath, String.format("%s_%d.gif", "HoliPhotoFrames", ++imageId));
                }
                long startTime = System.currentTimeMillis();
                String gifName="gif_" + value;
                Log.d(logTag, "on do in background, url open connection");
                // The same asset name that onCreate passes to Glide, opened through the
                // AssetManager.
                InputStream in = getResources().getAssets().open(gifName + ".gif");
                Log.d(logTag, "on do in background, url get input stream");
                BufferedInputStream bis = new BufferedInputStream(in);
                Log.d(logTag, "on do in background, create buffered input stream");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Log.d(logTag, "on do in background, create buffered array output stream");
                int c;
                Log.d(logTag, "on do in background, write byte to baos");
                while ((c = bis.read()) != -1)
                {
                    baos.write(c);
                }
                Log.d(logTag, "on do in background, done write");
                Log.d(logTag, "on do in background, create fos");
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                file.getAbsolutePath();
                Log.d(logTag, "on do in background, write to fos");
                fos.flush();
                fos.close();
                in.close();
                Log.d(logTag, "on do in background, done write to fos");
                // Registers the written file with MediaStore under its absolute path, so it shows
                // up in the picture collection.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "HoliPhotoFrames");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                imageUri = Uri.fromFile(file.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Closes the share dialog on every path, whether the save succeeded or failed, before the
        // Uri is returned.
        progressDialog.dismiss();
        return imageUri;
    }
}
