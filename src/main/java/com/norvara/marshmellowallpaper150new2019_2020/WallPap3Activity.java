/*
 * Shows a grid of fifteen wallpaper thumbnails fetched over HTTP, opens a chosen one full size,
 * and lets the user set it as the system wallpaper or save a screen capture of it as a PNG. A
 * thumbnail tap stores its number in imgviewindex, then either shows an interstitial ad, whose
 * close callback opens the full image, or opens the full image at once when no ad is loaded. Every
 * download goes through DownloadImageTask, which fetches and decodes off the main thread and hands
 * the bitmap to one ImageView. Setting the wallpaper runs in SetWallpaperAsyncTask, which reports
 * back through wallpaperFailed. The capture path is timed by two delayed Handler posts that share
 * captureSaved.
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
 * The screen switches between two states by visibility alone: the thumbnail grid sv is shown, or
 * triv and llButtons are shown for the full image. tlButton and tlAd are hidden and restored
 * around those switches.
 */
public class WallPap3Activity extends Activity {
    /**
     * Shared by onCreate, the fifteen tap handlers and trivback. It is loaded in onCreate and
     * loaded again in trivback, so there is a fresh ad for the next thumbnail tap after each
     * viewing.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Holds 1 to 15 once a thumbnail has been tapped and stays 0 before that. onAdClosed reads it
     * to pick the full image, and SetWallpaperAsyncTask copies it when created.
     */
    public int imgviewindex;

    /**
     * Delay in milliseconds from the capture tap to the capture itself. It matches the "3 seconds"
     * promised in the toast.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds before the normal layout comes back. That is one second after the
     * capture, so the capture still sees the stretched image without buttons or ad row.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Set by setWallpaper when it fails, read by the task that called it.
    boolean wallpaperFailed;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Prefix for every picture. Appending the number and ".jpg" gives the full image, and the
     * number and "thumb.jpg" gives the thumbnail; for example, index 7 gives url + "7.jpg" and url
     * + "7thumb.jpg".
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2019/03/m";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap3);

        // The banner gets its own plain request, independent of the interstitial below.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().
                build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // after the interstitial is closed, show the chosen wallpaper
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // The fifteen branches differ only in the number in the file name, and each
                // repeats the no-ad path of the matching imgv handler, so a change to one must be
                // made in both. An index outside 1 to 15 matches no branch, and the grid stays
                // visible.
                if (imgviewindex == 1) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "1.jpg");

                } else if (imgviewindex == 2) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "2.jpg");

                } else if (imgviewindex == 3) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "3.jpg");

                } else if (imgviewindex == 4) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "4.jpg");

                } else if (imgviewindex == 5) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "5.jpg");

                } else if (imgviewindex == 6) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "6.jpg");

                } else if (imgviewindex == 7) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "7.jpg");

                } else if (imgviewindex == 8) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "8.jpg");

                } else if (imgviewindex == 9) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "9.jpg");

                } else if (imgviewindex == 10) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "10.jpg");

                } else if (imgviewindex == 11) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "11.jpg");

                } else if (imgviewindex == 12) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "12.jpg");

                } else if (imgviewindex == 13) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "13.jpg");

                } else if (imgviewindex == 14) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "14.jpg");

                } else if (imgviewindex == 15) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

                    ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(mImageView).execute(url + "15.jpg");

                }


            }
        });

        // The interstitial is requested once here. Until it arrives, isLoaded in the tap handlers
        // is false and those taps go straight to the full image.
        AdRequest adRequest2 = new AdRequest.Builder().
                addTestDevice("YOUR_TEST_DEVICE_ID").build();


        mInterstitialAd.loadAd(adRequest2);


        // Initial state: only the grid is visible, and the full-image panel and its buttons wait
        // for a thumbnail tap.
        findViewById(R.id.triv).setVisibility(View.GONE);
        findViewById(R.id.llButtons).setVisibility(View.GONE);
        findViewById(R.id.sv).setVisibility(View.VISIBLE);
        ImageView mImageView = (ImageView) findViewById(R.id.imageView);
        ImageView mImageView2 = (ImageView) findViewById(R.id.imageView2);
        ImageView mImageView3 = (ImageView) findViewById(R.id.imageView3);
        ImageView mImageView4 = (ImageView) findViewById(R.id.imageView4);
        ImageView mImageView5 = (ImageView) findViewById(R.id.imageView5);
        ImageView mImageView6 = (ImageView) findViewById(R.id.imageView6);
        ImageView mImageView7 = (ImageView) findViewById(R.id.imageView7);
        ImageView mImageView8 = (ImageView) findViewById(R.id.imageView8);
        ImageView mImageView9 = (ImageView) findViewById(R.id.imageView9);
        ImageView mImageView10 = (ImageView) findViewById(R.id.imageView10);
        ImageView mImageView11 = (ImageView) findViewById(R.id.imageView11);
        ImageView mImageView12 = (ImageView) findViewById(R.id.imageView12);
        ImageView mImageView13 = (ImageView) findViewById(R.id.imageView13);
        ImageView mImageView14 = (ImageView) findViewById(R.id.imageView14);
        ImageView mImageView15 = (ImageView) findViewById(R.id.imageView15);

        // Each thumbnail is cropped to fill its cell rather than letterboxed, so cells keep the
        // same look whatever the source aspect ratio.
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView2.setAdjustViewBounds(true);
        mImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView3.setAdjustViewBounds(true);
        mImageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView3.setAdjustViewBounds(true);
        mImageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView4.setAdjustViewBounds(true);
        mImageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView5.setAdjustViewBounds(true);
        mImageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView6.setAdjustViewBounds(true);
        mImageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView7.setAdjustViewBounds(true);
        mImageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView8.setAdjustViewBounds(true);
        mImageView8.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView9.setAdjustViewBounds(true);
        mImageView9.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView10.setAdjustViewBounds(true);
        mImageView10.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView11.setAdjustViewBounds(true);
        mImageView11.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView12.setAdjustViewBounds(true);
        mImageView12.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView13.setAdjustViewBounds(true);
        mImageView13.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView14.setAdjustViewBounds(true);
        mImageView14.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView15.setAdjustViewBounds(true);
        mImageView15.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // On Android 3.0 and later, AsyncTask.execute runs tasks one at a time on a shared serial
        // executor. The thumbnails therefore arrive in order 1 to 15, and a later full-image or
        // wallpaper task waits behind any that are unfinished.
        new DownloadImageTask(mImageView).execute(url + "1thumb.jpg");
        new DownloadImageTask(mImageView2).execute(url + "2thumb.jpg");
        new DownloadImageTask(mImageView3).execute(url + "3thumb.jpg");
        new DownloadImageTask(mImageView4).execute(url + "4thumb.jpg");
        new DownloadImageTask(mImageView5).execute(url + "5thumb.jpg");
        new DownloadImageTask(mImageView6).execute(url + "6thumb.jpg");
        new DownloadImageTask(mImageView7).execute(url + "7thumb.jpg");
        new DownloadImageTask(mImageView8).execute(url + "8thumb.jpg");
        new DownloadImageTask(mImageView9).execute(url + "9thumb.jpg");
        new DownloadImageTask(mImageView10).execute(url + "10thumb.jpg");
        new DownloadImageTask(mImageView11).execute(url + "11thumb.jpg");
        new DownloadImageTask(mImageView12).execute(url + "12thumb.jpg");
        new DownloadImageTask(mImageView13).execute(url + "13thumb.jpg");
        new DownloadImageTask(mImageView14).execute(url + "14thumb.jpg");
        new DownloadImageTask(mImageView15).execute(url + "15thumb.jpg");

    }

    /**
     * imgv2 through imgv15 repeat this body with their own number. The index is stored before
     * show() because onAdClosed reads it later to choose the image.
     */
    public void imgv(View V) {
        imgviewindex = 1;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        // When the ad is shown, the full image waits for onAdClosed. Otherwise the same three
        // visibility changes and download run here at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "1.jpg");
        }

    }

    public void imgv2(View V) {

        imgviewindex = 2;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "2.jpg");
        }
    }

    public void imgv3(View V) {
        imgviewindex = 3;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "3.jpg");
        }

    }

    public void imgv4(View V) {
        imgviewindex = 4;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "4.jpg");
        }

    }

    public void imgv5(View V) {

        imgviewindex = 5;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "5.jpg");
        }

    }

    public void imgv6(View V) {

        imgviewindex = 6;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "6.jpg");
        }

    }

    public void imgv7(View V) {
        imgviewindex = 7;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "7.jpg");
        }

    }

    public void imgv8(View V) {

        imgviewindex = 8;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {


            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "8.jpg");
        }

    }

    public void imgv9(View V) {

        imgviewindex = 9;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "9.jpg");
        }

    }

    public void imgv10(View V) {

        imgviewindex = 10;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "10.jpg");
        }

    }

    public void imgv11(View V) {
        imgviewindex = 11;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "11.jpg");
        }

    }

    public void imgv12(View V) {
        imgviewindex = 12;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "12.jpg");
        }

    }

    public void imgv13(View V) {
        imgviewindex = 13;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "13.jpg");
        }

    }

    public void imgv14(View V) {
        imgviewindex = 14;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "14.jpg");
        }

    }

    /**
     * The last handler. The 15 here must stay in step with the branches in onAdClosed and in
     * SetWallpaperAsyncTask, which stop at 15.
     */
    public void imgv15(View V) {
        imgviewindex = 15;
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);

            ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(mImageView).execute(url + "15.jpg");
        }

    }

    /**
     * Leaves the full-image view. It requests a new interstitial for the next tap, replaces the
     * large image with another download, and returns to the grid with tlButton visible again.
     */
    public void trivback(View V) {


        AdRequest adRequest3 = new AdRequest.Builder().
                build();


        mInterstitialAd.loadAd(adRequest3);


        ImageView mImageView = (ImageView) findViewById(R.id.triVimageView);
        // This download finishes after the grid is already shown, so it only changes the now
        // hidden triVimageView before the next full image is loaded into it.
        new DownloadImageTask(mImageView).execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");

        findViewById(R.id.triv).setVisibility(View.GONE);
        findViewById(R.id.llButtons).setVisibility(View.GONE);
        findViewById(R.id.sv).setVisibility(View.VISIBLE);
        findViewById(R.id.tlButton).setVisibility(View.VISIBLE);

    }

    /**
     * Starts the wallpaper change for the picture last tapped. The work and the result toast both
     * happen inside SetWallpaperAsyncTask.
     */
    public void trivsetasw(View V) {

        // Cleared before each run so the toast reflects only this attempt and not an earlier
        // failure.
        wallpaperFailed = false;

        // doInBackground ignores the string argument; the picture comes from the index copied when
        // the task is constructed.
        new SetWallpaperAsyncTask().execute("");

    }

    public void trivScreen(View V) {

        // The permission check only runs when SDK_INT is above 22; below, it is granted at install.
            // Writing under the external storage root needs WRITE_EXTERNAL_STORAGE at runtime;
            // without it the permission is requested and nothing is captured on this tap.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Both are kept final so the restore runnable below can show them again after the
                // capture.
                final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);

                // Hidden first so neither the ad row nor the action buttons appear in the captured
                // image.
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                // For the capture, the image fills its parent with no margins and is stretched
                // with FIT_XY to cover the whole area.
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parms.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(parms);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                takeScreenshot();
                // Both Handlers are created on the main thread, so both runnables run there in
                // order of delay. captureSaved is written at 3000 ms and read at 4000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureSaved = saveBitmap(takeScreenshot());

                    }
                }, SPLASH_TIME_OUT);

                // restore the normal layout after the capture
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Restores the viewing layout with 60-pixel side margins (setMargins takes
                        // pixels) and CENTER_INSIDE scaling, undoing the capture settings.
                        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        parms.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(parms);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);

                        // The message depends on captureSaved, which the earlier runnable set from
                        // saveBitmap's return value.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();

                    }
                }, SPLASH_TIME_OUT2);


            } else {
                // Activity.requestPermissions exists from API 23, and this branch runs only when
                // SDK_INT is above 22. No capture starts here; once the permission is granted, the
                // user taps again.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }


    }

    /**
     * Draws the window's root view into a new ARGB_8888 bitmap of the same size, at 4 bytes per
     * pixel; for example, 1080 by 1920 takes 8,294,400 bytes.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();

        // createBitmap throws IllegalArgumentException if the root view has zero width or height,
        // as it does before the first layout pass.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        rootView.draw(canvas);

        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a fixed folder under the external storage root and asks the
     * media scanner to index it. It returns true when the write succeeds and false when opening or
     * writing the file throws an IOException.
     */
    public boolean saveBitmap(Bitmap bitmap) {

        String extr = Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = "Marshmello 100";

        String currentDateTimeString = getCurrentDateAndTime();

        File myPath = new File(extr, fileName);

        // mkdir creates only this last folder level, so the external storage root itself must
        // already exist.
        if (!myPath.exists()) {
            myPath.mkdir();
        }

        // The file name has second precision. Two saves within the same second get the same name,
        // and FileOutputStream truncates, so the second replaces the first.
        File file = new File(myPath, ("Mello " + currentDateTimeString + ".png"));

        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Indexing makes the file visible to gallery apps. The listener runs later on another
            // thread and only logs the path and content URI.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);

                        }
                    });
            // Returned before the scan completes, because the file is already written at this
            // point.
            return true;

        } catch (FileNotFoundException e) {
            // FileNotFoundException must be caught before IOException because it is a subclass,
            // and the reverse order would not compile.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;

    }

    /**
     * Builds the timestamp used in saved file names, with a 24-hour HH in the default time zone.
     * For example, 9:05:03 pm ends in "-21-05-03".
     */
    private String getCurrentDateAndTime() {

        Calendar c = Calendar.getInstance();

        // A new formatter on each call, because SimpleDateFormat is not thread-safe and this
        // avoids any sharing.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        String currentDateAndTime = df.format(c.getTime());

        return currentDateAndTime;


    }

    /**
     * Goes back to ChooseWallActivity and finishes this one, so the Back key does not return to
     * this screen.
     */
    public void backtochoose(View V) {
        Intent chooseIntent = new Intent(WallPap3Activity.this, ChooseWallActivity.class);
        startActivity(chooseIntent);

        finish();

    }

    /**
     * Downloads and decodes one image off the main thread, then puts it into the ImageView given
     * at construction. Each instance serves one view and one URL.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Returns null when the connection or read throws, or when decodeStream cannot decode the
         * bytes. Failures are only logged.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // try-with-resources closes the network stream even when decoding fails.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        /**
         * Runs on the main thread, where views may be changed. A null result clears whatever image
         * the view showed.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Sets the system wallpaper in the background for the index copied at tap time, then shows the
     * outcome from wallpaperFailed.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap3Activity.this.imgviewindex;

        /**
         * Nothing to prepare, because trivsetasw already cleared wallpaperFailed before execute.
         */
        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... params) {

            // Index n selects url + n + ".jpg". An index outside 1 to 15, such as the 0 before any
            // tap, calls nothing.
            if (imgviewindex == 1) {
                setWallpaper(url + "1.jpg");
            } else if (imgviewindex == 2) {
                setWallpaper(url + "2.jpg");
            } else if (imgviewindex == 3) {
                setWallpaper(url + "3.jpg");
            } else if (imgviewindex == 4) {
                setWallpaper(url + "4.jpg");
            } else if (imgviewindex == 5) {
                setWallpaper(url + "5.jpg");
            } else if (imgviewindex == 6) {
                setWallpaper(url + "6.jpg");
            } else if (imgviewindex == 7) {
                setWallpaper(url + "7.jpg");
            } else if (imgviewindex == 8) {
                setWallpaper(url + "8.jpg");
            } else if (imgviewindex == 9) {
                setWallpaper(url + "9.jpg");
            } else if (imgviewindex == 10) {
                setWallpaper(url + "10.jpg");
            } else if (imgviewindex == 11) {
                setWallpaper(url + "11.jpg");
            } else if (imgviewindex == 12) {
                setWallpaper(url + "12.jpg");
            } else if (imgviewindex == 13) {
                setWallpaper(url + "13.jpg");
            } else if (imgviewindex == 14) {
                setWallpaper(url + "14.jpg");
            } else if (imgviewindex == 15) {
                setWallpaper(url + "15.jpg");
            }

            // onPostExecute does not read this value; the outcome travels through wallpaperFailed
            // instead.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground finishes, so it sees the
            // wallpaperFailed value written during the background step.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        /**
         * Left empty because doInBackground never calls publishProgress.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Opens a network stream, so it must run off the main thread; it is called only from
     * SetWallpaperAsyncTask. Any failure is printed and flagged in wallpaperFailed, and the current
     * wallpaper stays unchanged.
     */
    private void setWallpaper(String imageUrl) {
        // WallpaperManager.setStream decodes the downloaded bytes and applies them as the
        // wallpaper. The stream is closed afterwards by try-with-resources.
        try (InputStream inputStream = new java.net.URL(imageUrl).openStream()) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPap3Activity.this);
            wallpaperManager.setStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // Read by SetWallpaperAsyncTask.onPostExecute to pick the error toast.
            wallpaperFailed = true;

        }
    }


}
