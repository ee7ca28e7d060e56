/*
 * Shows a grid of ten wallpaper thumbnails fetched over the network and opens the full-size
 * picture when one is tapped. The tapped index is kept in imgviewindex, the one piece of state
 * shared by all paths: the interstitial's close listener and the set-wallpaper task both rebuild
 * the picture URL from it, so it must be set before the ad is shown or the task is started. From
 * the full-size view the user can set the picture as the device wallpaper, capture the screen to a
 * PNG after a delay, go back to the grid, or leave for ChooseWallActivity. Every image download
 * goes through DownloadImageTask, which decodes a bitmap off the main thread and hands it to a
 * given ImageView.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import android.widget.ImageView.ScaleType;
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
 * The screen has two modes, switched only by visibility: the grid (the sv scroll view with the
 * tlButton table) and the detail view (the triv row holding triVimageView, plus the llButtons
 * bar).
 */
public class WallPap6Activity extends Activity {

    /**
     * Delay in milliseconds before trivScreen takes its capture; 3000 gives the three seconds
     * promised by its toast.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay before trivScreen restores the layout and reports. It is 1000 ms after the capture
     * delay, so the capture is taken while the buttons and ad row are still hidden, and the report
     * reads captureSaved after the capture has set it.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Index of the tapped thumbnail, 1 to 10, written by imgv through imgv10 before the ad or the
     * detail view needs it; it stays 0 until the first tap.
     */
    public int imgviewindex;

    /**
     * Common prefix of every picture address; a file name is appended, so the third thumbnail is
     * url+"53thumb.jpg" and its full picture is url+"53.jpg".
     */
    String url = "http://www.wallpaper-host.example/wp-content/uploads/2019/04/m";

    /**
     * Created and loaded once in onCreate, and loaded again by trivback so that another ad can be
     * ready for the next tap.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Builds the grid in its starting mode, prepares both ads and starts all ten thumbnail
     * downloads; the detail view stays hidden until a thumbnail is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap6);

        // The banner is requested at once and shown in both modes.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().
                build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // When a thumbnail is tapped while an ad is loaded, imgv only shows the ad, so this
        // listener is the only place the detail view opens in that case. Each branch repeats the
        // else branch of the matching imgv method for the same index.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Show the chosen wallpaper once the interstitial is dismissed.

                if (imgviewindex == 1)
                {
                    // Index 1: hide the grid, show the detail row and its buttons, then fetch
                    // 51.jpg into the detail view; the nine branches below differ only in the file
                    // number, 50 plus the index.
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"51.jpg");

                }
                else if (imgviewindex == 2)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);


                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"52.jpg");

                }
                else if (imgviewindex == 3)
                {

                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"53.jpg");


                }
                else if (imgviewindex == 4)
                {

                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                        new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"54.jpg");

                }
                else if (imgviewindex == 5)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                        new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"55.jpg");


                }
                else if (imgviewindex == 6)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"56.jpg");



                }
                else if (imgviewindex == 7)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"57.jpg");

                }
                else if (imgviewindex == 8)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                        new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"58.jpg");

                }
                else if (imgviewindex == 9)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"59.jpg");


                }
                else if (imgviewindex == 10)
                {
                    ScrollView scrollView = findViewById(R.id.sv);
                    scrollView.setVisibility(View.GONE);

                    TableRow triv =  findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout = findViewById(R.id.llButtons);
                    linearLayout.setVisibility(View.VISIBLE);

                    new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"60.jpg");


                }

            }
        });

        // Loading is asynchronous, so a thumbnail tapped before the ad arrives finds isLoaded
        // false and opens the detail view straight away.
        AdRequest ad = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(ad);

        // Starting mode: detail row and buttons hidden, grid visible; trivback returns to this
        // same arrangement.
        TableRow triv =  findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout linearLayout = findViewById(R.id.llButtons);
        linearLayout.setVisibility(View.GONE);

        ScrollView scrollView = findViewById(R.id.sv);
        scrollView.setVisibility(View.VISIBLE);

        final ImageView imageView = findViewById(R.id.imageView);
        final ImageView imageView2 = findViewById(R.id.imageView2);
        final ImageView imageView3 = findViewById(R.id.imageView3);
        final ImageView imageView4 = findViewById(R.id.imageView4);
        final ImageView imageView5 = findViewById(R.id.imageView5);
        final ImageView imageView6 = findViewById(R.id.imageView6);
        final ImageView imageView7 = findViewById(R.id.imageView7);
        final ImageView imageView8 = findViewById(R.id.imageView8);
        final ImageView imageView9 = findViewById(R.id.imageView9);
        final ImageView imageView10= findViewById(R.id.imageView10);

        // adjustViewBounds with CENTER_CROP makes each thumbnail fill its cell, cutting off the
        // edges instead of leaving bars.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ScaleType.CENTER_CROP);

        imageView2.setAdjustViewBounds(true);
        imageView2.setScaleType(ScaleType.CENTER_CROP);

        imageView3.setAdjustViewBounds(true);
        imageView3.setScaleType(ScaleType.CENTER_CROP);

        imageView3.setAdjustViewBounds(true);
        imageView3.setScaleType(ScaleType.CENTER_CROP);

        imageView4.setAdjustViewBounds(true);
        imageView4.setScaleType(ScaleType.CENTER_CROP);

        imageView5.setAdjustViewBounds(true);
        imageView5.setScaleType(ScaleType.CENTER_CROP);

        imageView6.setAdjustViewBounds(true);
        imageView6.setScaleType(ScaleType.CENTER_CROP);

        imageView7.setAdjustViewBounds(true);
        imageView7.setScaleType(ScaleType.CENTER_CROP);

        imageView8.setAdjustViewBounds(true);
        imageView8.setScaleType(ScaleType.CENTER_CROP);

        imageView9.setAdjustViewBounds(true);
        imageView9.setScaleType(ScaleType.CENTER_CROP);

        imageView10.setAdjustViewBounds(true);
        imageView10.setScaleType(ScaleType.CENTER_CROP);

        // Each thumbnail appears when its own task finishes; a failed download hands null to the
        // view, which leaves that cell empty.
        new DownloadImageTask(findViewById(R.id.imageView)).execute(url+"51thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView2)).execute(url+"52thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView3)).execute(url+"53thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView4)).execute(url+"54thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView5)).execute(url+"55thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView6)).execute(url+"56thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView7)).execute(url+"57thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView8)).execute(url+"58thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView9)).execute(url+"59thumb.jpg");
        new DownloadImageTask(findViewById(R.id.imageView10)).execute(url+"60thumb.jpg");



    }

    /**
     * Click handler for the first thumbnail, taking the tapped View as a layout onClick handler
     * must. The index is stored before the ad is shown because onAdClosed reads it later. tlButton
     * is hidden in both branches. With an ad ready, the ad is shown and opening the detail view
     * waits for onAdClosed. Without one, the detail view opens here and 51.jpg is downloaded into
     * it.
     */
    public void imgv (View view) {

        imgviewindex = 1;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"51.jpg");

        }

    }
    /**
     * Same steps as imgv for the second thumbnail, index 2 and file 52.jpg.
     */
    public void imgv2 (View view) {

        imgviewindex = 2;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"52.jpg");

        }

    }
    /**
     * Same steps as imgv for index 3 and file 53.jpg.
     */
    public void imgv3 (View view) {

        imgviewindex = 3;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"53.jpg");

        }

    }
    /**
     * Same steps as imgv for index 4 and file 54.jpg.
     */
    public void imgv4 (View view) {

        imgviewindex = 4;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"54.jpg");

        }

    }
    /**
     * Same steps as imgv for index 5 and file 55.jpg.
     */
    public void imgv5 (View view) {

        imgviewindex = 5;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"55.jpg");

        }

    }

    /**
     * Same steps as imgv for index 6 and file 56.jpg.
     */
    public void imgv6 (View view) {

        imgviewindex = 6;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"56.jpg");

        }
    }

    /**
     * Same steps as imgv for index 7 and file 57.jpg.
     */
    public void imgv7 (View view) {

        imgviewindex = 7;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"57.jpg");

        }
    }

    /**
     * Same steps as imgv for index 8 and file 58.jpg.
     */
    public void imgv8 (View view) {

        imgviewindex = 8;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"58.jpg");

        }
    }
    /**
     * Same steps as imgv for index 9 and file 59.jpg.
     */
    public void imgv9 (View view) {

        imgviewindex = 9;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"59.jpg");

        }
    }
    /**
     * Same steps as imgv for index 10 and file 60.jpg.
     */
    public void imgv10 (View view) {

        imgviewindex = 10;

        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();

        } else {
            ScrollView scrollView = findViewById(R.id.sv);
            scrollView.setVisibility(View.GONE);

            TableRow triv =  findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = findViewById(R.id.llButtons);
            linearLayout.setVisibility(View.VISIBLE);

            new DownloadImageTask(findViewById(R.id.triVimageView)).execute(url+"60.jpg");

        }

    }

    /**
     * Returns from the detail view to the grid. imgviewindex keeps its last value, so a
     * set-wallpaper task started from here would still use the last tapped picture.
     */
    public void trivback (View view) {

        // Requests a fresh interstitial so that the next thumbnail tap can find one loaded.
        AdRequest ad = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ad);

        // Loads another image into triVimageView so that it no longer shows the last full picture;
        // the next tap's download replaces it in turn.
        new DownloadImageTask(findViewById(R.id.triVimageView)).execute("http://www.wallpaper-host.example/wp-content/uploads/2017/09/tr.png");

        TableRow triv =  findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout linearLayout = findViewById(R.id.llButtons);
        linearLayout.setVisibility(View.GONE);

        ScrollView scrollView = findViewById(R.id.sv);
        scrollView.setVisibility(View.VISIBLE);

        // Shows tlButton again, which every imgv method hid.
        TableLayout tableLayout = findViewById(R.id.tlButton);
        tableLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Wallpaper button handler; the "" argument is ignored by doInBackground.
     */
    public void trivsetasw(View view) {

        // The task toasts once it has run, saying whether setting the wallpaper failed.

        new SetWallpaperAsyncTask().execute("");
    }


    /**
     * Fetches the full picture for the stored index and streams it into WallpaperManager on a
     * worker thread, then reports on the main thread. Each tap makes a new instance, because an
     * AsyncTask can be executed only once.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap6Activity.this.imgviewindex;
        /**
         * False when the task is made; only the catch in setWallpaper sets it, and onPostExecute
         * reads it once doInBackground has returned.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on a worker thread. The returned string is passed to onPostExecute, which does not
         * use it.
         */
        @Override
        protected String doInBackground(String... arg0) {

            // Uses imgviewindex as taken when the task was started. Index n in 1..10
            // selects file 50+n, so 4 gives url+"54.jpg". Any other value, including the initial
            // 0, sets nothing and still returns "Executed".
            if (imgviewindex == 1)
            {
                setWallpaper(url+"51.jpg");
            }
            else if (imgviewindex == 2)
            {
                setWallpaper(url+"52.jpg");
            }
            else if (imgviewindex == 3)
            {
                setWallpaper(url+"53.jpg");
            }
            else if (imgviewindex == 4)
            {
                setWallpaper(url+"54.jpg");
            }
            else if (imgviewindex == 5)
            {
                setWallpaper(url+"55.jpg");
            }
            else if (imgviewindex == 6)
            {
                setWallpaper(url+"56.jpg");
            }
            else if (imgviewindex == 7)
            {
                setWallpaper(url+"57.jpg");
            }
            else if (imgviewindex == 8)
            {
                setWallpaper(url+"58.jpg");
            }
            else if (imgviewindex == 9)
            {
                setWallpaper(url+"59.jpg");
            }
            else if (imgviewindex == 10)
            {
                setWallpaper(url+"60.jpg");
            }

            return "Executed";
        }

        /**
         * Every exception, whether a bad URL, a network failure or a rejected stream, is printed,
         * and onPostExecute tells the user.
         */
        private void setWallpaper(String url){
            // try-with-resources closes the network stream whether setStream succeeds or throws.
            try (InputStream in = new URL(url).openStream()) {
                WallpaperManager wm = WallpaperManager.getInstance(WallPap6Activity.this);

                // setStream reads the picture straight from the network stream and blocks until it
                // is fully read, which is possible only because this runs in doInBackground.
                wm.setStream(in);

            } catch (Exception e) {
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // AsyncTask runs this on the main thread after doInBackground and makes the worker's
            // write to wallpaperFailed visible here, so the toast matches this run.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Wallpaper save button handler. With permission, it hides the ad row and buttons, stretches
     * the picture to fill the screen, captures and saves after 3 s, then restores the layout and
     * reports after 4 s. Without permission, it only asks for it. The capture does not start from
     * this call, so a later tap, once granted, takes the first branch.
     */
    public void trivScreen(View view) {

        // Below API 23 the permission is granted at install, so the capture runs at once.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                final TableRow tlAd = findViewById(R.id.tlAd);
                final LinearLayout lnButtons = findViewById(R.id.llButtons);

                tlAd.setVisibility(View.GONE);
                lnButtons.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                final ImageView triVimageView = findViewById(R.id.triVimageView);

                // MATCH_PARENT in both directions with zero margins, plus FIT_XY, stretches the
                // picture over the whole view and distorts it when the two shapes differ.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);

                triVimageView.setLayoutParams(layoutParams);
                triVimageView.setScaleType(ScaleType.FIT_XY);

                takeScreenshot();

                // After 3000 ms, captures the window as it is drawn at that moment and stores
                // whether the file was written.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        Bitmap b = takeScreenshot();

                        captureSaved = saveBitmap(b);

                    }
                }, SPLASH_TIME_OUT);

                // After 4000 ms, puts the detail view back as it was before the capture. The
                // 60-pixel side margins and CENTER_INSIDE show the whole picture without cropping.
                // It then reports. Both Runnables are posted to the main thread's queue, so this
                // one runs after the capture and sees its captureSaved.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(60, 0, 60, 0);

                        triVimageView.setLayoutParams(layoutParams);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ScaleType.CENTER_INSIDE);

                        tlAd.setVisibility(View.VISIBLE);
                        lnButtons.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();

                    }
                }, SPLASH_TIME_OUT2);


            } else {
                // Asks for storage permission with request code 1024.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }
    }

    /**
     * Draws the window's root view, including the system decor, into a new ARGB_8888 bitmap of the
     * same size, at 4 bytes per pixel; a 1080 by 1920 window takes 8,294,400 bytes. The view must
     * already be laid out, since createBitmap throws IllegalArgumentException for a width or
     * height of 0.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();

        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);

        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a "Marshmello 100" folder at the external storage root, asks
     * the media scanner to index it so galleries can list it, and returns true. It returns false
     * when the file cannot be opened or written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";
        String imagePath = getCurrentDateAndTime();
        File imageFile = new File(fullPath);
        // If mkdir fails, the FileOutputStream below throws FileNotFoundException and the method
        // returns false.
        if (!imageFile.exists()) {
            imageFile.mkdir();
        }
        // Named "Mello " plus a timestamp at second resolution, so two captures within one second
        // share a name and the later one replaces the earlier.
        imageFile = new File(imageFile, "Mello " + imagePath + ".png");
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Scanning is asynchronous and the listener only logs, so true is returned before
            // indexing has finished.
            MediaScannerConnection.scanFile(
                    getApplicationContext(),
                    new String[]{imageFile.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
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
     * Formats the current moment in the device's default time zone and locale for use in the
     * capture file name.
     */
    private String getCurrentDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        // Pattern gives second resolution, for example "yyyy-MM-dd-HH-mm-ss" yields one name per
        // second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Fetches one image on a worker thread and sets it on the ImageView given to the constructor.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // Any exception, such as a bad address or a network failure, leaves mIcon11 null;
            // decodeStream also returns null for data it cannot decode.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread and sets the result even when it is null, which clears the
            // view instead of keeping its old image.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Opens ChooseWallActivity and finishes this one, so Back from the chooser does not return to
     * this screen.
     */
    public void backtochoose (View view) {

        Intent intent = new Intent(this, ChooseWallActivity.class);
        startActivity(intent);

        finish();

    }

}
