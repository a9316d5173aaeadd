/*
 * Checks the launch path and MainActivity. The launcher entry resolves to SplashActivity, which
 * after SPLASH_MILLIS starts MainActivity and finishes. The other tests cover how the home screen
 * uses the consent stored in AdmobConsent.sharedPreferences_consent to decide on its native ad,
 * the drawer button, and the buttons that open link strings. The @Before method clears the static
 * preferences holder first, and home() drains the main looper so posted work is done before
 * asserts.
 */
package com.dalladex.holiphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void noConsentYet() {
        // The holder is static and keeps its value between tests. Clearing it makes each test
        // start as a first visit.
        AdmobConsent.sharedPreferences_consent = null;
    }

    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work that onCreate posts to the main looper runs here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensSplashThenHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity the launcher query finds must be the splash screen.
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts before the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Idling exactly SPLASH_MILLIS must be enough for MainActivity to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstVisitStoresConsentAndLoadsNoAd() {
        MainActivity activity = home();
        assertNotNull(AdmobConsent.sharedPreferences_consent);
        assertTrue(AdmobConsent.sharedPreferences_consent.getBoolean("consent", false));
        // Consent was not stored when the screen was made, so no ad was asked for.
        assertEquals(0, activity.binding.flAdplaceholder.getChildCount());

        // A stored refusal must also leave the placeholder empty and nativeAd null.
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", false).commit();
        MainActivity refused = home();
        assertEquals(0, refused.binding.flAdplaceholder.getChildCount());
        assertNull(refused.nativeAd);
    }

    @Test
    public void nativeAdShowsOnceConsentIsStored() {
        // The first visit stores consent, so the second activity built reads it and shows one ad.
        home();
        MainActivity activity = home();
        assertEquals(1, activity.binding.flAdplaceholder.getChildCount());
        assertEquals(View.VISIBLE, activity.binding.adLayout.getVisibility());
    }

    @Test
    public void privacyOptionsFormStoresTheAnswer() {
        MainActivity activity = home();
        // Consent is set to false first, so a true value afterwards can only come from the form.
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", false).commit();
        activity.binding.privacyconsent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdmobConsent.sharedPreferences_consent.getBoolean("consent", false));
    }

    @Test
    public void drawerButtonOpensTheDrawer() {
        MainActivity activity = home();
        assertFalse(activity.binding.myDrawerLayout.isDrawerOpen(GravityCompat.START));
        activity.binding.navigationButton.performClick();
        // The drawer slides in as frames are drawn.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // About 60 frames of 16 ms, close to one second, are drawn so the drawer's slide has time
        // to finish.
        for (int frame = 0; frame < 60; frame++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(activity.binding.myDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void linksOpenPolicyAndStorePages() {
        MainActivity activity = home();
        View[] buttons = {activity.binding.privacypolicy, activity.binding.smarty, activity.binding.blendme,
                activity.binding.gridstyle, activity.binding.blurfoto, activity.binding.boom,
                activity.binding.wallpapersad};
        // Buttons and link strings pair by index, so both arrays must keep the same order.
        int[] links = {R.string.privacy_policy_link, R.string.smarty_link, R.string.blendme_link,
                R.string.gridstyle_link, R.string.blurfoto_link, R.string.boom_link, R.string.wallpapers_link};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // Each button must start ACTION_VIEW with exactly its string as the data.
            assertEquals(activity.getString(links[i]), opened.getDataString());
        }
    }
}
