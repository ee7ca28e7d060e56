/*
 * Checks the wallpaper chooser screen under Robolectric: thumbnails fetched from a local image
 * host land in their slots, the next and previous buttons page between four layouts, and tapping a
 * thumbnail starts the matching wallpaper activity. Each test gets a fresh temporary folder that
 * ImageHostServer serves, and AsyncTask work is paused first, so downloads run only when
 * AppRun.settle() is called.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import static com.norvara.marshmellowallpaper150new2019_2020.AppRun.bitmapOf;
import static com.norvara.marshmellowallpaper150new2019_2020.AppRun.thumbnail;
import static com.norvara.marshmellowallpaper150new2019_2020.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import imagehost.ImageHostServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseWallActivityTest {

    /**
     * Address prefix of the chooser thumbnails; thumbnail k is this prefix, then k, then
     * thumb.png.
     */
    private static final String THUMBS = "http://www.wallpaper-host.example/wp-content/uploads/2019/09/mlofo";

    @Rule
    public TemporaryFolder images = new TemporaryFolder();

    private ImageHostServer host;

    @Before
    public void serveImages() throws IOException {
        // Pausing must come before any activity starts, so the activity's downloads wait for
        // settle() and the test decides when they run.
        AppRun.pauseAsyncTasks();
        // The returned server is kept so stopServing can stop it after each test.
        host = new ImageHostServer(images.getRoot()).useAsProxy();
    }

    @After
    public void stopServing() {
        // Stops the server started in serveImages, since every test starts its own on its own
        // folder.
        host.stop();
    }

    private static ChooseWallActivity startChooser() {
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it.
        return Robolectric.buildActivity(ChooseWallActivity.class).setup().get();
    }

    @Test
    public void eachThumbnailLandsInItsOwnSlotAndOneTheHostLacksLeavesItEmpty() throws IOException {
        // Every thumbnail but number 9 gets a file, 10 + k pixels wide and 5 high, so a width
        // names the slot's picture: thumbnail 3 is 13x5.
        for (int k = 1; k <= 15; k++) {
            if (k != 9) {
                AppRun.writeImage(images.getRoot(), THUMBS + k + "thumb.png", 10 + k, 5);
            }
        }
        ChooseWallActivity chooser = startChooser();
        // Runs the queued downloads and what they post to the main looper, until nothing is
        // queued.
        AppRun.settle();

        for (int k = 1; k <= 15; k++) {
            Bitmap shown = bitmapOf((ImageView) view(chooser, thumbnail(k)));
            // Number 9 has no file on the host, so its slot is expected to stay without a bitmap.
            if (k == 9) {
                assertNull(shown);
            } else {
                // Width 10 + k shows slot k got picture k and not a neighbour's.
                assertEquals("thumbnail " + k, 10 + k, shown.getWidth());
            }
        }
    }

    @Test
    public void nextAndPreviousSlideInTheNeighbouringPage() {
        ChooseWallActivity chooser = startChooser();
        // Each step pairs a button id with the one page expected visible after clicking it: next1
        // goes from page 1 to 2, previous4 from page 4 back to 3.
        String[][] steps = {{"next1", "2"}, {"next2", "3"}, {"next3", "4"},
                {"previous4", "3"}, {"previous3", "2"}, {"previous2", "1"}};
        for (String[] step : steps) {
            for (int page = 1; page <= 4; page++) {
                // Clearing every page's animation first means an animation found afterwards can
                // only come from this step's click.
                view(chooser, "mLayout" + page).clearAnimation();
            }
            view(chooser, step[0]).performClick();
            for (int page = 1; page <= 4; page++) {
                View layout = view(chooser, "mLayout" + page);
                // Only the incoming page is expected VISIBLE; the other three must be GONE.
                boolean incoming = String.valueOf(page).equals(step[1]);
                assertEquals(step[0] + ", page " + page, incoming ? View.VISIBLE : View.GONE, layout.getVisibility());
                if (incoming) {
                    assertNotNull(step[0] + " slides the page in", layout.getAnimation());
                }
            }
        }
    }

    @Test
    public void tappingThumbnailKOpensWallpaperSetKAndClosesTheChooser() {
        for (int k = 1; k <= 15; k++) {
            // A new chooser for each k, since each tap is expected to finish the activity.
            ChooseWallActivity chooser = startChooser();
            view(chooser, thumbnail(k)).performClick();
            // Expects WallPap k Activity in this package, for example WallPap12Activity after
            // tapping thumbnail 12.
            assertEquals(getClass().getPackage().getName() + ".WallPap" + k + "Activity",
                    shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
            assertTrue(chooser.isFinishing());
        }
    }
}
