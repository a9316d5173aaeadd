/*
 * Shows the splash layout full screen with no title bar, then after SPLASH_MILLIS posts a task on
 * the main looper that opens MainActivity and finishes this screen.
 */
package com.dalladex.holiphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalladex.holiphotoframes.databinding.ActivitySplashBinding;

/** The launcher screen: shows the splash for a moment, then opens MainActivity. */
public class SplashActivity extends AppCompatActivity {
    /**
     * The delay is in milliseconds, so 2000 keeps the splash up for two seconds.
     */
    public static final long SPLASH_MILLIS = 2000;
    public ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Posting to the main looper runs the start and finish on the UI thread, where activity
        // calls belong.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back on the home screen
                // does not return here.
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
