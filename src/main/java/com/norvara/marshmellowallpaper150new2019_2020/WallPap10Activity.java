/*
 * Shows ten thumbnails downloaded from one server path and, when one is tapped, switches the same
 * layout to a full-size view of that picture. A tap stores the choice in imgviewindex and hides
 * the grid buttons. If an interstitial ad is loaded, the tap shows it and the switch waits for the
 * ad listener's onAdClosed; otherwise the switch happens at once. From the full view the user can
 * set the picture as the wallpaper in a background task, capture the screen to a PNG after timed
 * delays, or go back to the grid, which also reloads the ad. Pictures shown on screen are fetched
 * by DownloadImageTask, which downloads and decodes off the main thread and then posts the bitmap
 * into the ImageView it was given.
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
 * One layout holds two screens that are switched only through visibility: the grid (scroll view sv
 * and table tlButton) and the full view (row triv and button bar llButtons). The imgv methods,
 * onAdClosed and trivback must keep these views in step, or parts of both screens show at once.
 */
public class WallPap10Activity extends Activity {

    /**
     * Prefix for every picture URL, followed by a number from 71 to 80 and then either "thumb.jpg"
     * for the grid image or ".jpg" for the full picture. For example, index 3 uses prefix +
     * "73thumb.jpg" in the grid and prefix + "73.jpg" in the full view.
     */
    String url = "http://images.example/wp-content/uploads/2019/04/m";
    /**
     * Selected picture, from 1 to 10. The imgv methods write it, onAdClosed reads it later, and
     * each SetWallpaperAsyncTask copies it. It starts at 0, which matches no branch.
     */
    public int imgviewindex;
    /**
     * Delay in milliseconds before trivScreen captures the screen. 3000 ms matches the "3 seconds"
     * in the toast, so changing one means changing the other.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay before the layout is restored after a capture. It must stay larger than
     * SPLASH_TIME_OUT: both runnables post to the same main-thread queue, so with 3000 before 4000
     * the capture has run and set captureSaved before the toast reads it.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    /**
     * One-use interstitial that is shown between a thumbnail tap and the full view. It is loaded
     * in onCreate and loaded again in trivback, because a shown ad has to be reloaded before
     * isLoaded() is true again.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Builds the screen in order: banner ad, interstitial with its close listener, the grid as the
     * starting state, then the ten thumbnail downloads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call below, or they find nothing.
        setContentView(R.layout.activity_wallpap10);

        // The banner ad gets a plain request and is never reloaded by this activity.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdClosed does the switch to the full view that an imgv method skips when it shows the
        // ad. The picture therefore appears only after the user dismisses the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // The ten branches differ only in the file number, which is 70 + imgviewindex. For
                // example, index 10 loads prefix + "80.jpg". The grid table tlButton is already
                // hidden by the imgv method that showed the ad.
                if (imgviewindex == 1) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "71.jpg");

                } else if (imgviewindex == 2) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "72.jpg");

                } else if (imgviewindex == 3) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "73.jpg");

                } else if (imgviewindex == 4) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "74.jpg");

                } else if (imgviewindex == 5) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "75.jpg");

                } else if (imgviewindex == 6) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "76.jpg");

                } else if (imgviewindex == 7) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "77.jpg");

                } else if (imgviewindex == 8) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "78.jpg");

                } else if (imgviewindex == 9) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "79.jpg");

                } else if (imgviewindex == 10) {

                    ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
                    scrlv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView)
                            .execute(url + "80.jpg");

                }

            }
        });
        // Only this first interstitial request adds a test device. The requests made later in
        // trivback are built without it.
        AdRequest ad = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(ad);


        // Starting state: the full view and its buttons are hidden and the thumbnail grid is
        // visible.
        final TableRow triv = (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);

        final ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
        scrlv.setVisibility(View.VISIBLE);

        ImageView img = (ImageView) findViewById(R.id.imageView);
        ImageView img2 = (ImageView) findViewById(R.id.imageView2);
        ImageView img3 = (ImageView) findViewById(R.id.imageView3);
        ImageView img4 = (ImageView) findViewById(R.id.imageView4);
        ImageView img5 = (ImageView) findViewById(R.id.imageView5);
        ImageView img6 = (ImageView) findViewById(R.id.imageView6);
        ImageView img7 = (ImageView) findViewById(R.id.imageView7);
        ImageView img8 = (ImageView) findViewById(R.id.imageView8);
        ImageView img9 = (ImageView) findViewById(R.id.imageView9);
        ImageView img10 = (ImageView) findViewById(R.id.imageView10);

        // Each thumbnail is scaled to fill its view with CENTER_CROP, which trims the edges that
        // don't fit instead of leaving gaps.
        img.setAdjustViewBounds(true);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img2.setAdjustViewBounds(true);
        img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img3.setAdjustViewBounds(true);
        img3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img3.setAdjustViewBounds(true);
        img3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img4.setAdjustViewBounds(true);
        img4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img5.setAdjustViewBounds(true);
        img5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img6.setAdjustViewBounds(true);
        img6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img7.setAdjustViewBounds(true);
        img7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img8.setAdjustViewBounds(true);
        img8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img9.setAdjustViewBounds(true);
        img9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img10.setAdjustViewBounds(true);
        img10.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // AsyncTask.execute puts tasks on the shared serial executor, so these ten downloads run
        // one after another. A full-size download started by an early tap waits until the
        // thumbnails still queued ahead of it have finished.
        new DownloadImageTask(img)
                .execute(url + "71thumb.jpg");

        new DownloadImageTask(img2)
                .execute(url + "72thumb.jpg");

        new DownloadImageTask(img3)
                .execute(url + "73thumb.jpg");

        new DownloadImageTask(img4)
                .execute(url + "74thumb.jpg");

        new DownloadImageTask(img5)
                .execute(url + "75thumb.jpg");

        new DownloadImageTask(img6)
                .execute(url + "76thumb.jpg");

        new DownloadImageTask(img7)
                .execute(url + "77thumb.jpg");

        new DownloadImageTask(img8)
                .execute(url + "78thumb.jpg");

        new DownloadImageTask(img9)
                .execute(url + "79thumb.jpg");

        new DownloadImageTask(img10)
                .execute(url + "80thumb.jpg");

    }

    /**
     * Handles the first thumbnail. The index has to be set before show(), because onAdClosed reads
     * it only after the ad closes. tlButton is hidden on both paths, and only trivback shows it
     * again.
     */
    public void imgv(View view) {
        imgviewindex = 1;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        // If no ad is ready (still loading, or the load failed), the switch to the full view
        // happens here at once. Otherwise it happens in onAdClosed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "71.jpg");
        }

    }

    /**
     * Same flow as imgv for the second thumbnail: index 2, full picture prefix + "72.jpg".
     */
    public void imgv2(View view) {
        imgviewindex = 2;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "72.jpg");
        }
    }

    /**
     * Same flow as imgv for the third thumbnail: index 3, full picture prefix + "73.jpg".
     */
    public void imgv3(View view) {
        imgviewindex = 3;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "73.jpg");
        }
    }

    /**
     * Same flow as imgv for the fourth thumbnail: index 4, full picture prefix + "74.jpg".
     */
    public void imgv4(View view) {
        imgviewindex = 4;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "74.jpg");
        }
    }

    /**
     * Same flow as imgv for the fifth thumbnail: index 5, full picture prefix + "75.jpg".
     */
    public void imgv5(View view) {
        imgviewindex = 5;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "75.jpg");
        }
    }

    /**
     * Same flow as imgv for the sixth thumbnail: index 6, full picture prefix + "76.jpg".
     */
    public void imgv6(View view) {
        imgviewindex = 6;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "76.jpg");
        }
    }

    /**
     * Same flow as imgv for the seventh thumbnail: index 7, full picture prefix + "77.jpg".
     */
    public void imgv7(View view) {
        imgviewindex = 7;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "77.jpg");
        }
    }

    /**
     * Same flow as imgv for the eighth thumbnail: index 8, full picture prefix + "78.jpg".
     */
    public void imgv8(View view) {
        imgviewindex = 8;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "78.jpg");
        }

    }

    /**
     * Same flow as imgv for the ninth thumbnail: index 9, full picture prefix + "79.jpg".
     */
    public void imgv9(View view) {
        imgviewindex = 9;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "79.jpg");
        }

    }

    /**
     * Same flow as imgv for the tenth thumbnail: index 10, full picture prefix + "80.jpg".
     */
    public void imgv10(View view) {

        imgviewindex = 10;
        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
            scrlv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView)
                    .execute(url + "80.jpg");
        }
    }

    /**
     * Reverses the imgv switch and reloads the interstitial so that the next thumbnail tap can
     * show a fresh ad. imgviewindex is left unchanged, so a wallpaper task started later would
     * still use the last picture.
     */
    public void trivback(View view) {

        AdRequest ad = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ad);

        // Before the full view is hidden, its image is replaced by another download. Because tasks
        // run in queue order, this one lands after any full-size download that is still pending
        // for the same view.
        ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
        new DownloadImageTask(imageView)
                .execute("http://images.example/wp-content/uploads/2017/09/tr.png");

        TableRow triv = (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);

        ScrollView scrlv = (ScrollView) findViewById(R.id.sv);
        scrlv.setVisibility(View.VISIBLE);

        TableLayout tlButton = (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.VISIBLE);

    }

    /**
     * The toast appears once the background task has finished, and says whether the wallpaper
     * was set.
     */
    public void trivsetasw(View view) {
        // The string argument is never read. The task picks its picture from the index it copied
        // when it was constructed, which is at this tap.
        new SetWallpaperAsyncTask().execute("");
    }

    public void trivScreen(View view) {

        // Runtime permission checks only exist from API 23. On API 22 and below the permission is
        // granted at install, so the capture runs at once.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(WallPap10Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                // The ad row and the button bar are hidden so they don't appear in the capture.
                // They stay hidden until the restore runnable runs 4 seconds later.
                final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);


                Context context = getApplicationContext();
                Toast.makeText(context, "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT)
                        .show();

                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);

                // For the capture, the full-size picture fills its parent with no margins and
                // FIT_XY, which stretches it over the whole area even if that changes its aspect
                // ratio.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                params.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Bitmap bitMap = takeScreenshot();
                // The 3-second delay lets the layout changes above be measured and drawn before
                // the root view is drawn into the bitmap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitMap = takeScreenshot();
                        // Written on the main thread here and read by the 4-second runnable, which
                        // is queued on the same thread and runs later.
                        captureSaved = saveBitmap(bitMap);
                    }
                }, SPLASH_TIME_OUT);

                // Restores the normal layout once the screenshot has been saved
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        // setMargins takes pixels, so 60 px on the left and right. After every
                        // capture, these margins and CENTER_INSIDE are what the full view ends up
                        // with.
                        params.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);

                        Context context = getApplicationContext();
                        // The message comes from the result of the capture that just ran. If
                        // saveBitmap returned false, the error text is shown.
                        Toast.makeText(context, captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG)
                                .show();

                    }
                }, SPLASH_TIME_OUT2);
                return;
            } else {
                // Reached only on API 23 and above, because the condition above short-circuits on
                // lower levels. No capture happens on this tap, and the request uses code 1024.
                requestPermissions(new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }
    }

    /**
     * Draws the window's root view, at its current size, into a new ARGB_8888 bitmap, which takes
     * 4 bytes per pixel. For example, 1080 × 1920 needs about 8.3 MB. A view that has not been
     * laid out has width or height 0, which makes createBitmap throw.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    /**
     * Writes into the "Marshmello 100" folder at the external storage root, which needs
     * WRITE_EXTERNAL_STORAGE. IO errors are logged, the screenshot is dropped and false is returned.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // The folder path is the external storage root with "/Marshmello 100" appended.
        String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/Marshmello 100";
        String currentDateandTime = getCurrentDateAndTime();

        File dir = new File(file_path);
        // mkdir creates only this last folder. If it fails, opening the file throws
        // FileNotFoundException, which is caught below and turned into false.
        if (!dir.exists())
            dir.mkdir();
        // Names follow the pattern "Mello yyyy-MM-dd-HH-mm-ss.png". Two captures in the same
        // second get the same name, and the later one replaces the earlier file.
        File file = new File(dir, "Mello " + currentDateandTime + ".png");
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The media scan lets gallery apps see the new file. Its callback only writes the path
            // and URI to the log.
            MediaScannerConnection.scanFile(
                    getApplicationContext(),
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // Returns true once the bytes are written, without waiting for the scan to finish.
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Uses the default locale and time zone with a 24-hour clock, in the form yyyy-MM-dd-HH-mm-ss.
     */
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        // A new formatter is made on every call, so no SimpleDateFormat instance (which is not
        // thread-safe) is shared.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Each instance downloads one image for the one ImageView it was given. An AsyncTask runs only
     * once, so every download needs a new instance.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first URL is used. Any exception (bad URL, network failure) is logged and gives
         * null, and decodeStream also returns null for data it cannot decode.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result clears the view, replacing whatever it showed
            // before.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Setting the wallpaper downloads and decodes a full picture, so it runs off the main thread.
     * The toast is shown afterwards on the main thread.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap10Activity.this.imgviewindex;
        /**
         * Set on the background thread by setWallpaper and read in onPostExecute. AsyncTask makes
         * writes in doInBackground visible to onPostExecute.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... sUrl) {
            // Uses the imgviewindex taken when the button was tapped. A value outside 1 to 10 sets
            // nothing but still returns "Executed".
            if (imgviewindex == 1) {
                // Uses the same mapping as onAdClosed: index n sets prefix + (70 + n) + ".jpg".
                setWallpaper(url + "71.jpg");
            } else if (imgviewindex == 2) {
                setWallpaper(url + "72.jpg");
            } else if (imgviewindex == 3) {
                setWallpaper(url + "73.jpg");
            } else if (imgviewindex == 4) {
                setWallpaper(url + "74.jpg");
            } else if (imgviewindex == 5) {
                setWallpaper(url + "75.jpg");
            } else if (imgviewindex == 6) {
                setWallpaper(url + "76.jpg");
            } else if (imgviewindex == 7) {
                setWallpaper(url + "77.jpg");
            } else if (imgviewindex == 8) {
                setWallpaper(url + "78.jpg");
            } else if (imgviewindex == 9) {
                setWallpaper(url + "79.jpg");
            } else if (imgviewindex == 10) {
                setWallpaper(url + "80.jpg");
            }
            // onPostExecute reports the outcome from wallpaperFailed, not from this string.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {


        }


        /**
         * The stream is decoded by WallpaperManager on this background thread. Any failure,
         * including a missing SET_WALLPAPER permission, prints a stack trace and is reported by
         * onPostExecute.
         */
        private void setWallpaper(String link) {
            // A new connection is opened for every call, and try-with-resources closes the stream
            // after setStream has read it or has failed.
            try (InputStream input = new URL(link).openStream()) {
                WallpaperManager manager = WallpaperManager.getInstance(WallPap10Activity.this);
                manager.setStream(input);
            } catch (final Exception e) {

                e.printStackTrace();
                wallpaperFailed = true;

            }


        }
    }

    /**
     * Opens the picture chooser and finishes this activity, so pressing Back there does not return
     * to this screen.
     */
    public void backtochoose(View view) {
        startActivity(new Intent(this, ChooseWallActivity.class));
        finish();
    }

}
