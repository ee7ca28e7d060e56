/*
 * Tests the fifteen wallpaper screens, WallPap1 to WallPap15, against one table that gives each
 * screen's address prefix, first picture number, picture count and the one number served as PNG.
 * Before each test, every screen's thumbnails, full pictures and tr.png are written to a temporary
 * folder that ImageHostServer serves. Their sizes encode the picture, so checking a shown bitmap's
 * width and height tells exactly which file reached a view. Each test loops over all screens,
 * opening each with start() and tapping through tap(), both of which settle the paused downloads.
 * The activity's ad field is read and swapped by reflection to reach the paths with and without a
 * loaded interstitial.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import static com.norvara.marshmellowallpaper150new2019_2020.AppRun.bitmapOf;
import static com.norvara.marshmellowallpaper150new2019_2020.AppRun.thumbnail;
import static com.norvara.marshmellowallpaper150new2019_2020.AppRun.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;

import imagehost.ImageHostServer;

@RunWith(RobolectricTestRunner.class)
public class WallPapActivitiesTest {

    /** Thumbnails are served as number x 2 pictures, full pictures as number x 3, tr.png as 1 x 1. */
    private static final int THUMB_HEIGHT = 2;
    /**
     * Heights tell thumbnails (2), full pictures (3) and tr.png (1) apart, while widths carry the
     * picture number.
     */
    private static final int FULL_HEIGHT = 3;

    /** A wallpaper screen's pictures as its file writes their addresses. */
    private static final class Screen {
        /**
         * Screen number, used in the activity class name and in toString.
         */
        final int n;
        /**
         * Prefix to which a picture's number and suffix are appended.
         */
        final String url;
        /**
         * Number of the screen's first picture; the later ones follow consecutively.
         */
        final int first;
        /**
         * How many thumbnails the screen has: 10, 11 or 15 in the table.
         */
        final int count;
        /**
         * The one number whose files end in .png; 0 matches none, because every first number is at
         * least 1.
         */
        final int png;

        Screen(int n, String url, int first, int count, int png) {
            this.n = n;
            this.url = url;
            this.first = first;
            this.count = count;
            this.png = png;
        }

        /** The number in the addresses of picture k. */
        int number(int k) {
            // Screen 2 starts at 91, so its picture 3 is number 93.
            return first + k - 1;
        }

        String thumb(int k) {
            // Screen 7 has png 7, so its seventh thumbnail ends in 7thumb.png and every other one
            // ends in thumb.jpg.
            return url + number(k) + "thumb" + (number(k) == png ? ".png" : ".jpg");
        }

        String picture(int k) {
            return url + number(k) + (number(k) == png ? ".png" : ".jpg");
        }

        String tr() {
            // Keeps only the host of url, so screens on the same host write to one shared tr.png
            // path.
            return "http://" + URI.create(url).getHost() + "/wp-content/uploads/2017/09/tr.png";
        }

        Class<? extends Activity> activity() throws ClassNotFoundException {
            // Builds the class name from n, for example WallPap4Activity in this test's package;
            // Class.forName throws ClassNotFoundException when no such class exists.
            return Class.forName(WallPapActivitiesTest.class.getPackage().getName() + ".WallPap" + n + "Activity")
                    .asSubclass(Activity.class);
        }

        @Override
        public String toString() {
            // Used as the prefix of assertion messages.
            return "WallPap" + n;
        }
    }

    /**
     * Screens 3 and 14 share their prefix, first number and count, so they read the same files,
     * and writing them a second time just overwrites identical pictures.
     */
    private static final Screen[] SCREENS = {
            new Screen(1, "http://www.wallpapers.example/wp-content/uploads/2019/04/m", 1, 15, 0),
            new Screen(2, "http://www.wallpapers.example/wp-content/uploads/2019/04/m", 91, 11, 0),
            new Screen(3, "http://www.wallpapers.example/wp-content/uploads/2019/03/m", 1, 15, 0),
            new Screen(4, "http://www.wallpaper-host.example/wp-content/uploads/2019/04/m", 61, 10, 0),
            new Screen(5, "http://www.wallpapers.example/wp-content/uploads/2019/03/m", 51, 10, 0),
            new Screen(6, "http://www.wallpaper-host.example/wp-content/uploads/2019/04/m", 51, 10, 0),
            new Screen(7, "http://media.example/wp-content/uploads/2017/09/", 1, 15, 7),
            new Screen(8, "http://www.images.example/wp-content/uploads/2017/09/", 26, 15, 40),
            new Screen(9, "http://www.wallpapers.example/wp-content/uploads/2019/03/m", 91, 11, 0),
            new Screen(10, "http://images.example/wp-content/uploads/2019/04/m", 71, 10, 0),
            new Screen(11, "http://www.wallpapers.example/wp-content/uploads/2017/09/", 81, 10, 0),
            new Screen(12, "http://images.example/wp-content/uploads/2019/03/m", 71, 10, 0),
            new Screen(13, "http://www.wallpapers.example/wp-content/uploads/2017/09/", 51, 10, 0),
            new Screen(14, "http://www.wallpapers.example/wp-content/uploads/2019/03/m", 1, 15, 0),
            new Screen(15, "http://www.images.example/wp-content/uploads/2017/09/", 41, 10, 45),
    };

    @Rule
    public TemporaryFolder images = new TemporaryFolder();

    private ImageHostServer host;

    @Before
    public void serveEveryScreensPictures() throws IOException {
        // All screens' files are written before any screen starts, so a test can move from screen
        // to screen with no more setup.
        for (Screen screen : SCREENS) {
            for (int k = 1; k <= screen.count; k++) {
                // Picture k is number(k) wide: for screen 2's first picture the thumbnail is 91x2
                // and the full picture 91x3.
                AppRun.writeImage(images.getRoot(), screen.thumb(k), screen.number(k), THUMB_HEIGHT);
                AppRun.writeImage(images.getRoot(), screen.picture(k), screen.number(k), FULL_HEIGHT);
            }
            // tr.png is 1x1 so it cannot be mistaken for any numbered picture.
            AppRun.writeImage(images.getRoot(), screen.tr(), 1, 1);
        }
        // Paused before any activity exists, so every download waits for settle().
        AppRun.pauseAsyncTasks();
        host = new ImageHostServer(images.getRoot()).useAsProxy();
    }

    @After
    public void stopServing() {
        host.stop();
    }

    private static Activity start(Screen screen) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(screen.activity()).setup().get();
        // Settling here means the thumbnails are in place by the time start returns.
        AppRun.settle();
        return activity;
    }

    /** Taps a view as the user would and lets the downloads it starts finish. */
    private static void tap(View view) {
        view.performClick();
        AppRun.settle();
    }

    /** A button of the full view's bar: 0 back, 1 set as wallpaper, 2 save a capture. */
    private static View fullViewButton(Activity activity, int index) {
        // The buttons are picked by their position among llButtons' children, so reordering them
        // in the layout changes which action each index taps.
        return ((ViewGroup) view(activity, "llButtons")).getChildAt(index);
    }

    private static Field adField(Activity activity) throws NoSuchFieldException {
        // getDeclaredField looks only at the concrete class, not its superclasses, so the field
        // must be declared on the screen's own activity class.
        Field field = activity.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return field;
    }

    private static InterstitialAd ad(Activity activity) throws ReflectiveOperationException {
        return (InterstitialAd) adField(activity).get(activity);
    }

    private static void setAd(Activity activity, InterstitialAd ad) throws ReflectiveOperationException {
        adField(activity).set(activity, ad);
    }

    private static void assertShows(String what, ImageView imageView, int width, int height) {
        Bitmap shown = bitmapOf(imageView);
        // Comparing width x height strings gives one message covering both sizes, and reports none
        // rather than throwing when no bitmap is shown.
        assertEquals(what, width + "x" + height, shown == null ? "none" : shown.getWidth() + "x" + shown.getHeight());
    }

    /**
     * Grid mode is expected to show sv and tlButton, and the full view triv and llButtons; each
     * pair is checked against one shared visibility.
     */
    private static void assertVisibility(String what, Activity activity, int grid, int full) {
        assertEquals(what + ": sv", grid, view(activity, "sv").getVisibility());
        assertEquals(what + ": tlButton", grid, view(activity, "tlButton").getVisibility());
        assertEquals(what + ": triv", full, view(activity, "triv").getVisibility());
        assertEquals(what + ": llButtons", full, view(activity, "llButtons").getVisibility());
    }

    private static void assertFullView(Screen screen, Activity activity, int k, String route) {
        String what = screen + " picture " + k + " " + route;
        assertVisibility(what, activity, View.GONE, View.VISIBLE);
        // Width number(k) and height 3 identify picture k's full file rather than its thumbnail.
        assertShows(what, view(activity, "triVimageView"), screen.number(k), FULL_HEIGHT);
    }

    @Test
    public void eachScreenDownloadsItsThumbnailsIntoItsGrid() throws Exception {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // start has already settled, so every thumbnail should be shown on the first check.
            assertVisibility(screen + " starts in grid mode", activity, View.VISIBLE, View.GONE);
            for (int k = 1; k <= screen.count; k++) {
                assertShows(screen + " thumbnail " + k, view(activity, thumbnail(k)), screen.number(k), THUMB_HEIGHT);
            }
        }
    }

    @Test
    public void tappingThumbnailKOpensPictureKAfterTheInterstitialOrDirectly() throws Exception {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // Keeps the ad object the activity loaded, so it can be put back after the swap below.
            InterstitialAd loadedAd = ad(activity);
            for (int k = 1; k <= screen.count; k++) {
                // Each round must begin with the ad loaded, because the back tap that ends the
                // round before is expected to load it again.
                assertTrue(loadedAd.isLoaded());
                tap(view(activity, thumbnail(k)));
                // show() clears the loaded flag, so false means the interstitial was shown before
                // the full view opened.
                assertFalse("the interstitial was shown", loadedAd.isLoaded());
                assertFullView(screen, activity, k, "after the interstitial");
                tap(fullViewButton(activity, 0));

                // A fresh InterstitialAd has never been loaded, which takes the branch that opens
                // the picture directly.
                setAd(activity, new InterstitialAd(activity));
                tap(view(activity, thumbnail(k)));
                assertFullView(screen, activity, k, "with no interstitial loaded");
                // Put back before the back tap, so that tap reloads the original ad and the next k
                // starts with it loaded.
                setAd(activity, loadedAd);
                tap(fullViewButton(activity, 0));
            }
        }
    }

    @Test
    public void backReturnsToTheGridLoadsANewInterstitialAndPutsTrIntoTheFullView() throws Exception {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            tap(view(activity, thumbnail(2)));
            assertFalse(ad(activity).isLoaded());

            // Clicked without settling, so the checks that follow see the state before the tr.png
            // download runs.
            fullViewButton(activity, 0).performClick();
            assertVisibility(screen + " back", activity, View.VISIBLE, View.GONE);
            // loadAd sets the flag at once, so the reload is visible here without settling.
            assertTrue(screen + " loads a new interstitial", ad(activity).isLoaded());
            AppRun.settle();
            // Only after settling is the full picture replaced by the 1x1 tr.png.
            assertShows(screen + " tr.png", view(activity, "triVimageView"), 1, 1);
        }
    }

    @Test
    public void setAsWallpaperSetsTheLastTappedPictureThenToasts() throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            for (int k = 1; k <= screen.count; k++) {
                tap(view(activity, thumbnail(k)));
                // Counting toasts before the tap checks that this tap adds exactly one.
                int toasts = ShadowToast.shownToastCount();
                tap(fullViewButton(activity, 1));
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertEquals("Done! Wallpaper set as background!", ShadowToast.getTextOfLatestToast());
                // The system wallpaper's size, number(k) x 3, shows that the full picture was set
                // and not its thumbnail.
                Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
                assertEquals(screen + " wallpaper " + k, screen.number(k) + "x" + FULL_HEIGHT,
                        wallpaper.getWidth() + "x" + wallpaper.getHeight());
                // Back returns to grid mode so the next thumbnail can be tapped.
                tap(fullViewButton(activity, 0));
            }
        }
    }

    @Test
    public void setAsWallpaperBeforeAnyTapSetsNone() throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // No thumbnail has been opened, so this click is expected to leave the system
            // wallpaper unset.
            fullViewButton(activity, 1).performClick();
            AppRun.settle();
            assertNull(screen.toString(), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    @Test
    public void saveCaptureAsksForStoragePermissionThenSavesAfter3sAndRestoresAfter4s() throws Exception {
        // The capture folder under external storage; as long as it doesn't exist, nothing has been
        // saved.
        File folder = new File(Environment.getExternalStorageDirectory(), "Marshmello 100");
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            tap(view(activity, thumbnail(1)));
            View tlAd = view(activity, "tlAd");
            View llButtons = view(activity, "llButtons");

            // Without the permission, the first click is expected only to request
            // WRITE_EXTERNAL_STORAGE with request code 1024.
            fullViewButton(activity, 2).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(1024, request.requestCode);
            assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // Five seconds is past both the 3 s save and the 4 s restore, so a save that skipped
            // the permission would be caught here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(screen + " saves nothing without the permission", folder.exists());
            assertEquals(View.VISIBLE, tlAd.getVisibility());

            // The grant applies to the whole application, so it is revoked at the end of each
            // pass, keeping the next screen's first click denied.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            fullViewButton(activity, 2).performClick();
            // With the permission, the ad bar and the buttons are expected to hide at once, before
            // any time passes.
            assertEquals(View.GONE, tlAd.getVisibility());
            assertEquals(View.GONE, llButtons.getVisibility());
            // 2999 ms and then 1 ms more: the file must appear exactly at 3000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
            assertFalse(folder.exists());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            File[] saved = folder.listFiles();
            assertEquals(screen + " saves one capture", 1, saved.length);
            // The name is expected to be Mello followed by a date and time as
            // year-month-day-hour-minute-second, then .png.
            assertTrue(saved[0].getName(), saved[0].getName().matches("Mello \\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.png"));
            assertTrue(saved[0].length() > 0);
            // The saved path is expected to have been handed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
            // At 3 s the ad bar is still hidden; it comes back at 4 s.
            assertEquals(View.GONE, tlAd.getVisibility());

            // 4000 ms after the click, the bars return and the success toast is the latest one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(View.VISIBLE, tlAd.getVisibility());
            assertEquals(View.VISIBLE, llButtons.getVisibility());
            assertEquals("Done! Saved in 'Marshmello 100' folder. Check your Gallery", ShadowToast.getTextOfLatestToast());
            ImageView full = view(activity, "triVimageView");
            LinearLayout.LayoutParams restored = (LinearLayout.LayoutParams) full.getLayoutParams();
            // Margins of 60 and CENTER_INSIDE are the full view's expected layout after the
            // restore.
            assertEquals(60, restored.leftMargin);
            assertEquals(60, restored.rightMargin);
            assertEquals(ImageView.ScaleType.CENTER_INSIDE, full.getScaleType());

            // Deleting the capture and the folder and denying the permission again lets the next
            // screen start from the same empty, denied state.
            saved[0].delete();
            folder.delete();
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Test
    public void aCaptureThatCannotBeWrittenIsReportedAsNotSaved() throws Exception {
        File notAFolder = new File(Environment.getExternalStorageDirectory(), "Marshmello 100");
        // A plain file under the folder's name blocks the capture folder, so every save in this
        // test must fail.
        assertTrue(notAFolder.createNewFile());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            tap(view(activity, thumbnail(1)));
            fullViewButton(activity, 2).performClick();
            // Four seconds covers both the save attempt at 3 s and the restore at 4 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(screen.toString(), "Error, capture not saved.", ShadowToast.getTextOfLatestToast());
            // The buttons still come back after a failed save.
            assertEquals(View.VISIBLE, view(activity, "llButtons").getVisibility());
        }
    }

    @Test
    public void belowApi23TheCaptureIsSavedWithoutAskingForThePermission() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Marshmello 100");
        // The real SDK level is kept so it can be put back after the click.
        int sdk = Build.VERSION.SDK_INT;
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            tap(view(activity, thumbnail(1)));
            // SDK_INT is lowered only for the click and put back in finally, so a click that
            // throws cannot leave later code running below API 23.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
            try {
                fullViewButton(activity, 2).performClick();
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            // No permission request is expected below API 23.
            assertNull(shadowOf(activity).getLastRequestedPermission());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(screen + " saves a capture", folder.isDirectory());
            File[] saved = folder.listFiles();
            assertEquals(screen + " saves one capture", 1, saved.length);
            // Removing the capture and the folder keeps the count of one correct for the next
            // screen.
            saved[0].delete();
            folder.delete();
        }
    }

    @Test
    public void backToChooseOpensTheChooserAndClosesTheScreen() throws Exception {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            ((ViewGroup) view(activity, "tlButton")).getChildAt(0).performClick();
            // The first child of tlButton is expected to start the chooser and finish this screen.
            assertEquals(screen.toString(), ChooseWallActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
