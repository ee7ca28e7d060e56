/*
 * Shows a grid of ten remote thumbnails and lets the user open one picture full size, set it as
 * the wallpaper or save a capture of the screen. A thumbnail tap stores the picture's number in
 * imgviewindex. If an interstitial ad is ready, the ad is shown and its close listener opens the
 * viewer; otherwise the tap opens the viewer at once. Every picture, thumbnail or full, is fetched
 * by DownloadImageTask from the base address plus 60 added to the index, so index 4 uses "64.jpg".
 * The wallpaper task reads the same index to fetch that picture again, and trivback reloads the ad
 * and returns to the grid.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Switches between panels by changing visibility: the thumbnail scroll view sv, the viewer row
 * triv with its button bar llButtons, the button table tlButton and the ad row tlAd. Each handler
 * below sets these in a fixed combination.
 */
public class WallPap4Activity extends Activity {

    /**
     * Base that every picture address starts with; callers append a number from 61 to 70, plus
     * "thumb" for grid images, and then ".jpg".
     */
    String url = "http://www.wallpaper-host.example/wp-content/uploads/2019/04/m";
    /**
     * Delay in milliseconds before trivScreen takes its capture, giving the hidden ad row and
     * buttons time to leave the screen.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds before trivScreen restores the viewer; it must stay above
     * SPLASH_TIME_OUT so that the capture is taken while the ad row and buttons are still hidden.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Number of the last tapped picture, 1 to 10, or 0 before any tap; the ad close listener and
     * the wallpaper task both turn it into a file number by adding 60.
     */
    public int imgviewindex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_wallpap4);


        // The banner loads on its own; the interstitial created next is separate and is shown only
        // from a thumbnail tap.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // When the user closes the ad, opens the viewer for the picture whose number the tap left
        // in imgviewindex. With any value outside 1 to 10, no branch runs and the viewer stays
        // closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.

                if (imgviewindex == 1) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);
                    // Example: index 1 fetches the base plus "61.jpg" into the single viewer
                    // image; each later branch differs only in this number.
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "61" + ".jpg");
                } else if (imgviewindex == 2) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "62" + ".jpg");
                } else if (imgviewindex == 3) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "63" + ".jpg");
                } else if (imgviewindex == 4) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "64" + ".jpg");
                } else if (imgviewindex == 5) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "65" + ".jpg");
                } else if (imgviewindex == 6) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "66" + ".jpg");
                } else if (imgviewindex == 7) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "67" + ".jpg");
                } else if (imgviewindex == 8) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "68" + ".jpg");
                } else if (imgviewindex == 9) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "69" + ".jpg");
                } else if (imgviewindex == 10) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llb.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "70" + ".jpg");
                }
            }
        });

        // Loaded once here so that an early tap can find an ad ready; a tap made before loading
        // finishes opens the viewer directly.
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest2);

        TableRow triv = (TableRow) findViewById(R.id.triv);
        LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
        // Starts in grid mode, with the viewer row and its buttons hidden and the thumbnail scroll
        // view shown.
        triv.setVisibility(View.GONE);
        llb.setVisibility(View.GONE);

        //Starting of the image viewer

        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // Setting thumbnails
        ImageView imgView1 = (ImageView) findViewById(R.id.imageView);
        ImageView imgView2 = (ImageView) findViewById(R.id.imageView2);
        ImageView imgView3 = (ImageView) findViewById(R.id.imageView3);
        ImageView imgView4 = (ImageView) findViewById(R.id.imageView4);
        ImageView imgView5 = (ImageView) findViewById(R.id.imageView5);
        ImageView imgView6 = (ImageView) findViewById(R.id.imageView6);
        ImageView imgView7 = (ImageView) findViewById(R.id.imageView7);
        ImageView imgView8 = (ImageView) findViewById(R.id.imageView8);
        ImageView imgView9 = (ImageView) findViewById(R.id.imageView9);
        ImageView imgView10 = (ImageView) findViewById(R.id.imageView10);


        // CENTER_CROP fills each thumbnail cell and cuts off the overflow instead of leaving empty
        // bars.
        imgView1.setAdjustViewBounds(true);
        imgView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView2.setAdjustViewBounds(true);
        imgView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView3.setAdjustViewBounds(true);
        imgView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView3.setAdjustViewBounds(true);
        imgView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView4.setAdjustViewBounds(true);
        imgView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView5.setAdjustViewBounds(true);
        imgView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView6.setAdjustViewBounds(true);
        imgView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView7.setAdjustViewBounds(true);
        imgView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView8.setAdjustViewBounds(true);
        imgView8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView9.setAdjustViewBounds(true);
        imgView9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView10.setAdjustViewBounds(true);
        imgView10.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // AsyncTask.execute runs tasks one after another on a single background thread, so the ten
        // thumbnails arrive in this order and a full picture tapped early waits behind them.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute(url + "61thumb" + ".jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute(url + "62thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute(url + "63thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute(url + "64thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute(url + "65thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute(url + "66thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute(url + "67thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute(url + "68thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute(url + "69thumb" + ".jpg");


        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute(url + "70thumb" + ".jpg");

    }

    //Image Clicks

    public void imgv(View view) {

        // The index must be stored before the ad is shown, because the close listener reads it to
        // decide which picture to open.
        imgviewindex = 1;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        // The button table stays hidden while the viewer is open; trivback shows it again.
        tl.setVisibility(View.GONE);

        // isLoaded is false while the ad is still arriving and after it has been shown, so later
        // taps go straight to the viewer until trivback requests a new ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            // Same view switch as the close listener's branch for index 1; the two paths must stay
            // in step or a tap and an ad close would open different views.
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);


            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "61.jpg");
        }

    }

    /**
     * Same steps as imgv, with index 2 and file "62.jpg"; the handlers for 3 to 10 follow this
     * pattern up to "70.jpg".
     */
    public void imgv2(View view) {

        imgviewindex = 2;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "62" + ".jpg");

        }

    }

    public void imgv3(View view) {

        imgviewindex = 3;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);

            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "63" + ".jpg");

        }


    }

    public void imgv4(View view) {

        imgviewindex = 4;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "64" + ".jpg");
        }


    }

    public void imgv5(View view) {

        imgviewindex = 5;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "65" + ".jpg");
        }


    }

    public void imgv6(View view) {

        imgviewindex = 6;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "66" + ".jpg");
        }


    }

    public void imgv7(View view) {

        imgviewindex = 7;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "67" + ".jpg");
        }


    }

    public void imgv8(View view) {

        imgviewindex = 8;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "68" + ".jpg");
        }


    }

    public void imgv9(View view) {

        imgviewindex = 9;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "69" + ".jpg");
        }


    }

    /**
     * Last of the ten handlers. An eleventh picture would need its own handler, a branch in the
     * close listener, a branch in SetWallpaperAsyncTask and a thumbnail download in onCreate.
     */
    public void imgv10(View view) {

        imgviewindex = 10;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llb.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "70" + ".jpg");
        }


    }

    //Image viewer functions

    public void trivback(View view) {
        // A fresh request, this time without the test device; the ad already shown cannot be shown
        // again, so this lets the next thumbnail tap show a new one.
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest2);

        // Replaces the full picture in the viewer with an image at a fixed address. Tasks run in
        // order, so this download finishes before the next picture's, and the viewer no longer
        // holds the previous picture when it reopens.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute("http://www.wallpaper-host.example/wp-content/uploads/2017/09/tr.png");


        // Back to grid mode, the reverse of the switch a thumbnail tap makes.
        TableRow triv = (TableRow) findViewById(R.id.triv);
        LinearLayout llb = (LinearLayout) findViewById(R.id.llButtons);
        triv.setVisibility(View.GONE);
        llb.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.VISIBLE);


    }

    public void trivsetasw(View view) {
        // The wallpaper is fetched from the network again by index rather than taken from the
        // displayed bitmap. The task's toast comes after it has run and says whether setting the
        // wallpaper succeeded.
        new SetWallpaperAsyncTask().execute("");
    }


    /**
     * Hides the ad row and buttons, stretches the picture to fill the screen, captures it after
     * 3000 ms and restores the viewer after 4000 ms. Each tap starts its own pair of timers, so a
     * second tap within 4 seconds overlaps the first.
     */
    public void trivScreen(View view) {
        // Runtime permissions exist from API 23. On 22 and below the permission is granted at
        // install, so the capture runs at once.
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (android.os.Build.VERSION.SDK_INT <= 22 || permissionCheck == PackageManager.PERMISSION_GRANTED) {


                //Ad
                final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                // Hides the ad row and the button bar so the capture shows only the picture.
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", 0).show();


                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, 0, 0);
                // With no margins and FIT_XY, which ignores the aspect ratio, the picture fills
                // the whole view and the capture holds nothing else.
                triVimageView.setLayoutParams(lp);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);


                takeScreenshot();
                // Both runnables run on the main thread, the capture 3000 ms and the restore 4000
                // ms after this tap, both timed from this point.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Draws the screen as it is at this moment and writes it out; the result
                        // stays in captureSaved for the restore runnable, which runs one second
                        // later.
                        captureSaved = saveBitmap(takeScreenshot());


                    }
                }, SPLASH_TIME_OUT);


                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {


                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // Puts back 60-pixel side margins and CENTER_INSIDE for the normal viewer
                        // look; these values are fixed here and are not read from the layout.
                        lp2.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(lp2);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);


                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();
                    }
                }, SPLASH_TIME_OUT2);


            } else {
                // Reached only on API 23 and above, where requestPermissions exists. This tap
                // captures nothing, and 1024 is the request code returned with the result.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }
    }

    /**
     * Draws the window's root view into a new bitmap of the same size. ARGB_8888 takes 4 bytes per
     * pixel, so a 1080 by 1920 view needs about 8.3 MB. The view must already be laid out, because
     * createBitmap throws when the width or height is 0.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();

        Bitmap bitmap =
                Bitmap.createBitmap(rootView.getWidth(),
                        rootView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }


    public boolean saveBitmap(Bitmap bitmap) {
        // The folder sits directly under the shared external storage root; mkdir creates only this
        // last level.
        String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Marshmello 100";
        String mdat = getCurrentDateAndTime();

        File newDir = new File(extStorageDirectory);
        if (!newDir.exists()) {
            newDir.mkdir();
        }
        // The name follows the pattern "Mello yyyy-MM-dd-HH-mm-ss.png". Two captures made in the
        // same second get the same name, and FileOutputStream truncates, so the second replaces
        // the first.
        File file = new File(newDir, "Mello " + mdat + ".png");

        try (FileOutputStream outStream = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            // Asks the media scanner to index the new file so that gallery apps can list it; the
            // listener only logs the path and the content URI.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // Reached once the stream is written and closed; a failure to open or write the file
            // falls to the catches below and gives false.
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }


    /**
     * Uses the device's default time zone, and every field is zero-padded, so the file names sort
     * in time order.
     */
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }


    //AdMob
    InterstitialAd mInterstitialAd;

    //Images
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * View that receives the result; onPostExecute writes to it on the main thread.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first address is used. Any failure, whether network or decoding, is logged and
         * leaves the result null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                // decodeStream also returns null when the bytes are not an image format it can
                // read.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result clears the view instead of keeping the old picture.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Fetches the picture chosen at the tap again and passes its bytes to WallpaperManager on a
     * background thread, then shows a message on the main thread.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap4Activity.this.imgviewindex;
        /**
         * Set only in setWallpaper's catch and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns, so it sees the value.
         */
        boolean wallpaperFailed;
        protected void onPreExecute() {
        }

        protected String doInBackground(String... arg0) {

            // Uses the `imgviewindex` taken at the tap. A value outside 1 to 10 sets nothing, yet
            // the task still returns "Executed".
            if (imgviewindex == 1) {
                setWallpaper(url + "61.jpg");
            } else if (imgviewindex == 2) {
                setWallpaper(url + "62.jpg");
            } else if (imgviewindex == 3) {
                setWallpaper(url + "63.jpg");
            } else if (imgviewindex == 4) {
                setWallpaper(url + "64.jpg");
            } else if (imgviewindex == 5) {
                setWallpaper(url + "65.jpg");
            } else if (imgviewindex == 6) {
                setWallpaper(url + "66.jpg");
            } else if (imgviewindex == 7) {
                setWallpaper(url + "67.jpg");
            } else if (imgviewindex == 8) {
                setWallpaper(url + "68.jpg");
            } else if (imgviewindex == 9) {
                setWallpaper(url + "69.jpg");
            } else if (imgviewindex == 10) {
                setWallpaper(url + "70.jpg");
            }

            return "Executed";
        }

        protected void onPostExecute(String result) {
            // The result string is ignored; the message depends only on wallpaperFailed, which
            // stays false when no branch ran.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Opens its own connection, separate from the viewer's download; try-with-resources closes
         * the stream whether setStream returns or throws.
         */
        private void setWallpaper(String src) {
            try (InputStream inputStream = new java.net.URL(src).openStream()) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPap4Activity.this);
                // Streams the downloaded bytes straight into the wallpaper manager. Failures are
                // printed, and onPostExecute tells the user.
                wallpaperManager.setStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }
    }

    public void backtochoose(View view){
        // Opens the choice screen and finishes this one, so Back from there does not return here.
        Intent intent= new Intent(this, ChooseWallActivity.class);
        startActivity(intent);
        finish();
    }
}
