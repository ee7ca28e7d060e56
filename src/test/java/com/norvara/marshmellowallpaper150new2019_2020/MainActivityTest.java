/*
 * Drives the splash screen's timing on the paused main looper: the loading text, the move to the
 * chooser at 2 s with or without a loaded interstitial, a move that is dropped when the splash is
 * destroyed, and an offline path that toasts twice and then finishes. Times count from the test
 * instance's creation, and runUntil idles the looper up to an absolute offset from it, so each
 * check can be made just before and exactly at a deadline. InterstitialAd.show() clears its loaded
 * flag and calls onAdClosed at once, so a shown ad appears as isLoaded() turning false.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The time the splash screen is created at. */
    private final long start = SystemClock.uptimeMillis();

    /** Runs the main looper until the given time after the splash screen's creation. */
    private void runUntil(long millis) {
        // Idles for the gap between now and start + millis, so calls must come in rising order of
        // millis: runUntil(200) and then runUntil(1999) idle 200 ms and then 1799 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + millis - SystemClock.uptimeMillis()));
    }

    @Test
    public void onlineTheLoadedAdIsShownAt2sAndItsClosingOpensTheChooser() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(200);
        // 200 ms in, the label is expected to read Loading. with one dot.
        assertEquals("Loading.", ((TextView) splash.findViewById(R.id.loadingTextView)).getText().toString());
        // 1999 ms is the last moment before the 2 s deadline, so nothing may have been started
        // yet.
        runUntil(1999);
        assertNull(shadowOf(splash).getNextStartedActivity());

        runUntil(2000);
        // show() consumes the loaded ad, so isLoaded() being false is how the display is seen.
        assertFalse("the ad was shown", splash.mInterstitialAd.isLoaded());
        assertStartedChooserAndFinished(splash);
    }

    @Test
    public void onlineWithoutAnAdTheChooserOpensDirectlyAt2s() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A newly built InterstitialAd has never been loaded, so isLoaded() is false and the no-ad
        // path is taken.
        splash.mInterstitialAd = new InterstitialAd(splash);
        runUntil(2000);
        assertStartedChooserAndFinished(splash);
    }

    @Test
    public void leavingTheSplashDropsItsMoveToTheChooserAndARotationMovesOnce() {
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(1000);
        // Destroying at 1000 ms, before the 2 s deadline, must cancel the pending move: nothing is
        // started even once 2000 ms has passed.
        left.pause().stop().destroy();
        runUntil(2000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // Set up at 2000 ms, this splash has its own deadline at 4000 ms; recreating it at 3000 ms
        // must still give exactly one start of the chooser by 5000 ms.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(3000);
        rotated.recreate();
        runUntil(5000);
        assertStartedChooserAndFinished(rotated.get());
    }

    @Test
    public void offlineItToastsTheErrorTwiceAndClosesAt1700ms() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what makes this splash take the offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first error toast is shown during setup, before any time passes.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Error, need INTERNET connection.", ShadowToast.getTextOfLatestToast());

        // The second toast is due exactly at 1300 ms: at 1299 there is still only one.
        runUntil(1299);
        assertEquals(1, ShadowToast.shownToastCount());
        runUntil(1300);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Error, need INTERNET connection.", ShadowToast.getTextOfLatestToast());
        runUntil(1699);
        assertFalse(splash.isFinishing());

        // The splash finishes at 1700 ms, and by 4000 ms it has still started nothing, so the
        // offline path never reaches the 2 s move.
        runUntil(1700);
        assertTrue(splash.isFinishing());
        runUntil(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertStartedChooserAndFinished(MainActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseWallActivity.class.getName(), next.getComponent().getClassName());
        // A second poll that returns null shows only one start was queued.
        assertNull("the chooser is started once", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
