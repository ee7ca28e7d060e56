/*
 * Shows ten wallpaper thumbnails downloaded over HTTP and opens a tapped one full-size in a detail
 * row, from which the user can set it as the wallpaper, save a screen capture of it, or go back. A
 * thumbnail tap stores its number in imgviewindex. If an interstitial ad is loaded, the tap shows
 * it and onAdClosed opens the detail view; otherwise the tap opens it at once. DownloadImageTask
 * fetches every image off the UI thread into a given ImageView, and SetWallpaperAsyncTask uses the
 * stored index to pick which full image to stream to WallpaperManager. Screen capture is timed by
 * two Handler delays that share the captureSaved flag: the capture runs at 3 s and the layout is
 * restored with a result toast at 4 s.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The screen switches between two states. In the grid state, the scroll view sv and the button
 * table tlButton are shown. In the detail state, the row triv with triVimageView and the button
 * bar llButtons are shown. Every handler below sets these visibilities explicitly rather than
 * toggling them.
 */
public class WallPap15Activity extends Activity
{
    /**
     * Holds 0 until a thumbnail is tapped, then a value from 1 to 10. Index n maps to file "4n"
     * for 1 to 9 and to "50" for 10, for example 3 → "43.jpg". Index 5 is the only one with a
     * ".png" extension.
     */
    public int imgviewindex = 0;

    /**
     * Delays in milliseconds for trivScreen. Both Handlers are posted in the same call, so the
     * capture at 3000 ms runs about a second before the restore at 4000 ms, and captureSaved is
     * set before the toast reads it.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Created and first loaded in onCreate, then reloaded in trivback. The imgv handlers show it
     * only when isLoaded() is true.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Base address for all downloads: the handlers append "41.jpg" to "50.jpg" for full images and
     * "41thumb.jpg" to "50thumb.jpg" for thumbnails, with index 5 using ".png".
     */
    String url = "http://www.images.example/wp-content/uploads/2017/09/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap15);
        // The banner is loaded once per creation of the activity and is not reloaded by any
        // handler here.
        AdView mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // When a tap shows the ad, the tap handler skips opening the detail view, so this listener
        // does it after the ad is dismissed. It reads imgviewindex at close time, which the tap
        // set before calling show(). For example, imgv3 stores 3, the ad closes, and 43.jpg is
        // downloaded into triVimageView.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each branch repeats the imgv body for its index: hide the grid, show the detail
                // row and buttons, then start the full-image download. Only the file name differs
                // between branches. An index outside 1 to 10 matches no branch, so nothing opens.
                if (imgviewindex == 1) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "41.jpg");
                }
                else if (imgviewindex == 2) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "42.jpg");
                } else if (imgviewindex == 3) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "43.jpg");
                } else if (imgviewindex == 4) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "44.jpg");
                } else if (imgviewindex == 5) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    // Index 5 is the only full image fetched as PNG, matching its thumbnail
                    // "45thumb.png".
                    new DownloadImageTask(triViv).execute(url + "45.png");
                } else if (imgviewindex == 6) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "46.jpg");
                } else if (imgviewindex == 7) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "47.jpg");
                } else if (imgviewindex == 8) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "48.jpg");
                } else if (imgviewindex == 9) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "49.jpg");
                } else if (imgviewindex == 10) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow tr = (TableRow) findViewById(R.id.triv);
                    tr.setVisibility(View.VISIBLE);
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);
                    ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(triViv).execute(url + "50.jpg");
                }
            }
        });

        // The first interstitial request is built with addTestDevice. The reload in trivback uses
        // a plain request.
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest2);

        // Starts in the grid state. The detail row and its buttons stay hidden until a thumbnail
        // is opened.
        TableRow tr = (TableRow) findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
        ImageView imageView3 = (ImageView) findViewById(R.id.imageView3);
        ImageView imageView4 = (ImageView) findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) findViewById(R.id.imageView5);
        ImageView imageView6 = (ImageView) findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView) findViewById(R.id.imageView7);
        ImageView imageView8 = (ImageView) findViewById(R.id.imageView8);
        ImageView imageView9 = (ImageView) findViewById(R.id.imageView9);
        ImageView imageView10 = (ImageView) findViewById(R.id.imageView10);

        // With center crop, each thumbnail fills its view and the overflowing edges are cut off
        // rather than letterboxed.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setAdjustViewBounds(true);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView3.setAdjustViewBounds(true);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView3.setAdjustViewBounds(true);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView4.setAdjustViewBounds(true);
        imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView5.setAdjustViewBounds(true);
        imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView6.setAdjustViewBounds(true);
        imageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView7.setAdjustViewBounds(true);
        imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView8.setAdjustViewBounds(true);
        imageView8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView9.setAdjustViewBounds(true);
        imageView9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView10.setAdjustViewBounds(true);
        imageView10.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // AsyncTask.execute queues these ten downloads on the shared serial executor, so they run
        // one after another in this order. A full-image download started by a tap waits behind any
        // thumbnails still loading.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView)).execute(url + "41thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2)).execute(url + "42thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView3)).execute(url + "43thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView4)).execute(url + "44thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView5)).execute(url + "45thumb.png");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView6)).execute(url + "46thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView7)).execute(url + "47thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView8)).execute(url + "48thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView9)).execute(url + "49thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView10)).execute(url + "50thumb.jpg");
    }

    /**
     * Click handler for the first thumbnail; imgv2 to imgv10 are the same with their own index and
     * file. The index must be stored before show(), because onAdClosed reads it to know which
     * image to open. The button table is hidden on either path and is shown again only by
     * trivback.
     */
    public void imgv (View v) {
        imgviewindex = 1;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        // An interstitial can be shown once per load, so after it is shown, later taps take the
        // else path and open the image directly until trivback requests a new ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "41.jpg");
        }
    }
    /**
     * Same as imgv with index 2, loading 42.jpg.
     */
    public void imgv2 (View v) {
        imgviewindex = 2;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "42.jpg");
        }
    }
    /**
     * Same as imgv with index 3, loading 43.jpg.
     */
    public void imgv3 (View v) {
        imgviewindex = 3;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "43.jpg");
        }
    }
    /**
     * Same as imgv with index 4, loading 44.jpg.
     */
    public void imgv4 (View v) {
        imgviewindex = 4;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "44.jpg");
        }
    }
    /**
     * Same as imgv with index 5. This is the one path that loads a PNG, 45.png.
     */
    public void imgv5 (View v) {
        imgviewindex = 5;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "45.png");
        }
    }
    /**
     * Same as imgv with index 6, loading 46.jpg.
     */
    public void imgv6 (View v) {
        imgviewindex = 6;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "46.jpg");
        }
    }
    /**
     * Same as imgv with index 7, loading 47.jpg.
     */
    public void imgv7 (View v) {
        imgviewindex = 7;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "47.jpg");
        }
    }
    /**
     * Same as imgv with index 8, loading 48.jpg.
     */
    public void imgv8 (View v) {
        imgviewindex = 8;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "48.jpg");
        }
    }
    /**
     * Same as imgv with index 9, loading 49.jpg.
     */
    public void imgv9 (View v) {
        imgviewindex = 9;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "49.jpg");
        }
    }
    /**
     * Same as imgv with index 10, loading 50.jpg.
     */
    public void imgv10 (View v) {
        imgviewindex = 10;
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(triViv).execute(url + "50.jpg");
        }
    }

    /**
     * Returns from the detail view to the grid. It first requests a fresh interstitial, so the
     * next thumbnail tap can show an ad again. imgviewindex is left unchanged, so
     * SetWallpaperAsyncTask would still use the last opened image.
     */
    public void trivback(View v) {
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
        // Puts tr.png into the hidden detail view. The next opening then shows that image until
        // its own download finishes, instead of the previously viewed wallpaper.
        ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
        String urltr = "http://www.images.example/wp-content/uploads/2017/09/tr.png";
        new DownloadImageTask(triViv).execute(urltr);
        TableRow tr = (TableRow) findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);
        // Restores the thumbnail button table hidden by the imgv handlers. This returns to the
        // same grid state that onCreate sets up.
        TableLayout mtlButton = (TableLayout) findViewById(R.id.tlButton);
        mtlButton.setVisibility(View.VISIBLE);
    }

    /**
     * The toast appears once the task has run and says whether setting the wallpaper succeeded.
     * The "" argument is ignored.
     */
    public void trivsetasw (View v) {
        new SetWallpaperAsyncTask().execute("");
    }

    public void trivScreen(View v) {
        // Below API 23 the permission is granted at install. Without the storage permission it
        // only asks for it, so the user has to tap again once it is granted.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // From here until the restore runnable, the ad row and buttons are hidden and the
                // image is stretched. The capture therefore holds only the picture filling the
                // window.
                Context context = getApplicationContext();
                CharSequence text = "Screen will be captured in: 3 seconds";
                int duration = Toast.LENGTH_SHORT;

                final TableRow tlad = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                tlad.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);

                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                final ImageView triViv = (ImageView) findViewById(R.id.triVimageView);
                // Removes margins and switches to FIT_XY so the image covers the whole row for the
                // capture. The second runnable puts back 60-pixel side margins, adjustViewBounds
                // and CENTER_INSIDE.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                triViv.setLayoutParams(params);
                triViv.setScaleType(ImageView.ScaleType.FIT_XY);
                takeScreenshot();

                // Waiting 3000 ms lets the hidden views and new layout params be laid out and
                // drawn before the window is copied. The result is kept in captureSaved for the
                // toast posted at 4000 ms.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        captureSaved = saveBitmap(takeScreenshot());
                    }
                }, SPLASH_TIME_OUT);

                // Runs 1000 ms after the capture on the same main thread. It restores the detail
                // layout, shows the ad row and buttons again, and reports the outcome stored in
                // captureSaved.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(60, 0, 60, 0);
                        triViv.setLayoutParams(params);
                        triViv.setAdjustViewBounds(true);
                        triViv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        tlad.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.VISIBLE);

                        // This toast is shown at the 4-second mark and says whether saveBitmap
                        // saved the capture.
                        Context context = getApplicationContext();
                        CharSequence text = captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }
                }, SPLASH_TIME_OUT2);
            }
            else {
                // Only reached on API 23 or higher, where Activity.requestPermissions exists. 1024
                // is the request code for this storage request. Nothing is captured on this tap.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }
    }

    /**
     * Copies what is on screen by drawing the window's root view into a new ARGB_8888 bitmap of
     * the same size. At 1080 × 1920 that is 1080 × 1920 × 4 = 8,294,400 bytes. Bitmap.createBitmap
     * throws IllegalArgumentException if the view has not been laid out and its width or height is
     * 0.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bmp = Bitmap.createBitmap(rootView.getWidth(),rootView.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        rootView.draw(canvas);
        return bmp;
    }
    /**
     * Writes the bitmap as a PNG under a "Marshmello 100" folder in external storage and returns
     * true once the file is written and a media scan is requested. It returns false if the file
     * cannot be opened or written. trivScreen stores this result in captureSaved.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String extr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";
        String timestamp = getCurrentDateAndTime();
        File dir = new File(extr);
        // mkdir creates only the last folder level and its result is not checked. If the folder
        // cannot be created, opening the file throws FileNotFoundException, which is caught below
        // and gives false.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The name uses the timestamp, e.g. "Mello 2019-05-04-13-07-22.png". Two saves within the
        // same second get the same name, and the second save overwrites the first.
        File myPath = new File(dir, "Mello " + timestamp + ".png");
        try (FileOutputStream fos = new FileOutputStream(myPath)) {
            // For PNG the quality value 100 has no effect, because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Scanning registers the new file with the media store so that gallery apps list it.
            // The callback only logs the scanned path and URI.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[] { myPath.toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }
    /**
     * The format has one-second resolution, as in 2019-05-04-13-07-22.
     */
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        // HH gives a 24-hour clock, so 1 pm is written as 13. The default locale and time zone are
        // used.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String strDate = df.format(c.getTime());
        return strDate;
    }

    /**
     * Opens ChooseWallActivity and finishes this activity, so pressing back there does not return
     * to this screen.
     */
    public void backtochoose(View v) {
        Intent myIntent = new Intent(this, ChooseWallActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * One-shot download that decodes one image and places it in the ImageView given at
     * construction. Each view load creates a new instance, because an AsyncTask can be executed
     * only once.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used; any further arguments are ignored.
            String urlDisplay = urls[0];
            Bitmap mIcon11 = null;
            // A bad address, a network error or an exception thrown while decoding is caught and
            // logged, and the result stays null. BitmapFactory.decodeStream also returns null when
            // the bytes are not a decodable image.
            try (InputStream in = new java.net.URL(urlDisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread. A null result clears the ImageView instead of keeping its
            // previous picture.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Downloads the selected full image again and streams it straight to WallpaperManager, off the
     * UI thread. imgviewindex is taken when the task is created, not when it runs.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap15Activity.this.imgviewindex;
        /**
         * Set on the background thread if the download or setStream fails, and read in
         * onPostExecute on the UI thread. AsyncTask makes fields written in doInBackground visible
         * to onPostExecute.
         */
        boolean wallpaperFailed;
        protected void onPreExecute() {
        }

        protected String doInBackground(String... arg0) {
            // Uses the index captured when the task was made, with the same mapping as onAdClosed:
            // n → "4n", 10 → "50", and 5 as PNG. Exactly one matching call streams its image to
            // the wallpaper.
            if (imgviewindex == 1) {
                setWallpaper(url + "41.jpg");
            }
            else if (imgviewindex == 2) {
                setWallpaper(url + "42.jpg");
            }
            else if (imgviewindex == 3) {
                setWallpaper(url + "43.jpg");
            }
            else if (imgviewindex == 4) {
                setWallpaper(url + "44.jpg");
            }
            else if (imgviewindex == 5) {
                setWallpaper(url + "45.png");
            }
            else if (imgviewindex == 6) {
                setWallpaper(url + "46.jpg");
            }
            else if (imgviewindex == 7) {
                setWallpaper(url + "47.jpg");
            }
            else if (imgviewindex == 8) {
                setWallpaper(url + "48.jpg");
            }
            else if (imgviewindex == 9) {
                setWallpaper(url + "49.jpg");
            }
            else if (imgviewindex == 10) {
                setWallpaper(url + "50.jpg");
            }
            // The returned string is not used; onPostExecute decides its message only from
            // wallpaperFailed.
            return "Executed";
        }

        /**
         * Runs on the UI thread after doInBackground finishes, whether the wallpaper was set or
         * not.
         */
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }
        protected void onProgressUpdate(Void... values) {}

        /**
         * Errors are printed and reported by onPostExecute, and the current wallpaper stays as
         * it was when the download or set fails.
         */
        private void setWallpaper(String img) {
            try (InputStream in = new URL(img).openStream()) {
                // setStream reads and decodes the whole stream here on the background thread, so
                // the slow network read and the wallpaper change both stay off the UI thread.
                WallpaperManager wpm = WallpaperManager.getInstance(WallPap15Activity.this);
                wpm.setStream(in);
            } catch (Exception ex) {
                ex.printStackTrace();
                wallpaperFailed = true;
            }
        }
    }
}
