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

public class WallPap14Activity extends Activity {

    /**
     * Base prefix for every picture URL; a number and a suffix are appended to it, e.g. url +
     * "7thumb.jpg" for the seventh grid thumbnail and url + "7.jpg" for its full-size picture, so
     * one number selects both the thumbnail and the picture.
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2019/03/m";

    /**
     * Number of the picture last tapped, 1 to 15, set by the imgv handlers; it is 0 until the
     * first tap. The ad close listener and SetWallpaperAsyncTask both read it and do nothing when
     * it matches none of their branches.
     */
    public int imgviewindex;
    /**
     * Full-screen ad shown between a thumbnail tap and the picture; loaded in onCreate and loaded
     * again in trivback.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Delay in milliseconds, counted from the capture tap, before the screen is drawn and saved;
     * the countdown toast's "3 seconds" matches this value.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds, from the same tap, before the layout is restored and the result toast
     * shown. Being one second longer than SPLASH_TIME_OUT, it runs after the capture, since both
     * runnables are posted to the main looper from the same call.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Sets up the grid screen: loads the banner, builds the interstitial and its close listener,
     * starts loading the ad, hides the picture row and buttons, and starts one download per
     * thumbnail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap14);

        // The banner is loaded with a plain request, independently of the interstitial below.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The interstitial needs the activity as its context; the ad unit id is set before any
        // load.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Only onAdClosed is overridden, so the picture opens after the user dismisses the ad; if
        // the ad fails to show, nothing here reacts.
        mInterstitialAd.setAdListener(new AdListener() {

            // The ad is shown only from the imgv handlers, each of which stores 1 to 15 in
            // imgviewindex first, so one branch below matches the tapped picture. Each branch
            // performs the same screen swap as the else branch of its handler and differs only in
            // the file number, e.g. imgviewindex 4 fetches url + "4.jpg".
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                if(imgviewindex == 1)
                {
                    // Hides the thumbnail grid so the picture row can take the screen.
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // Shows the row that holds the single large picture, then the bar with the
                    // wallpaper, capture and back buttons.
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    // One ImageView serves all fifteen pictures; it keeps whatever it showed last
                    // until the new bitmap arrives from the download task.
                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "1.jpg");
                }else if(imgviewindex == 2)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "2.jpg");
                }else if(imgviewindex == 3)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "3.jpg");
                }else if(imgviewindex == 4)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "4.jpg");
                }else if(imgviewindex == 5)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "5.jpg");
                }else if(imgviewindex == 6)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "6.jpg");
                }else if(imgviewindex == 7)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "7.jpg");
                }else if(imgviewindex == 8)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "8.jpg");
                }else if(imgviewindex == 9)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "9.jpg");
                }else if(imgviewindex == 10)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "10.jpg");
                }else if(imgviewindex == 11)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "11.jpg");
                }else if(imgviewindex == 12)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "12.jpg");
                }else if(imgviewindex == 13)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "13.jpg");
                }else if(imgviewindex == 14)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "14.jpg");
                }else if(imgviewindex == 15)
                {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(imageView).execute(url + "15.jpg");
                }
            }

        });

// Create ad request.
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID")
                .build();

// Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest2);

        // Starts on the grid: picture row and button bar hidden, thumbnail scroll view shown. The
        // imgv handlers, onAdClosed and trivback switch these three views back and forth.
        TableRow triv = (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);

        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // Looks up the fifteen thumbnail views; the first id has no numeric suffix, the rest run
        // imageView2 to imageView15.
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
        ImageView imageView11 = (ImageView) findViewById(R.id.imageView11);
        ImageView imageView12 = (ImageView) findViewById(R.id.imageView12);
        ImageView imageView13 = (ImageView) findViewById(R.id.imageView13);
        ImageView imageView14 = (ImageView) findViewById(R.id.imageView14);
        ImageView imageView15 = (ImageView) findViewById(R.id.imageView15);

        // Adjusted bounds with CENTER_CROP make each thumbnail fill its cell, cropping the image
        // edges instead of leaving empty bands.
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

        imageView11.setAdjustViewBounds(true);
        imageView11.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView12.setAdjustViewBounds(true);
        imageView12.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView13.setAdjustViewBounds(true);
        imageView13.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView14.setAdjustViewBounds(true);
        imageView14.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView15.setAdjustViewBounds(true);
        imageView15.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Each thumbnail gets its own task. execute() queues tasks on AsyncTask's shared serial
        // executor (API 11 and later), so the thumbnails load one at a time in this order, and any
        // later download, such as a full-size picture, waits behind those still queued.
        new DownloadImageTask(imageView).execute(url + "1thumb.jpg");
        new DownloadImageTask(imageView2).execute(url + "2thumb.jpg");
        new DownloadImageTask(imageView3).execute(url + "3thumb.jpg");
        new DownloadImageTask(imageView4).execute(url + "4thumb.jpg");
        new DownloadImageTask(imageView5).execute(url + "5thumb.jpg");
        new DownloadImageTask(imageView6).execute(url + "6thumb.jpg");
        new DownloadImageTask(imageView7).execute(url + "7thumb.jpg");
        new DownloadImageTask(imageView8).execute(url + "8thumb.jpg");
        new DownloadImageTask(imageView9).execute(url + "9thumb.jpg");
        new DownloadImageTask(imageView10).execute(url + "10thumb.jpg");
        new DownloadImageTask(imageView11).execute(url + "11thumb.jpg");
        new DownloadImageTask(imageView12).execute(url + "12thumb.jpg");
        new DownloadImageTask(imageView13).execute(url + "13thumb.jpg");
        new DownloadImageTask(imageView14).execute(url + "14thumb.jpg");
        new DownloadImageTask(imageView15).execute(url + "15thumb.jpg");
    }

    /**
     * Click handler for the first thumbnail, taking the tapped View as layout onClick handlers do.
     * It stores the number, hides the button table, then either shows the interstitial, leaving
     * the picture to onAdClosed, or opens the picture directly when no ad is ready.
     */
    public void imgv(View v)
    {
        imgviewindex = 1;
        // The button table is hidden on both paths; only trivback makes it visible again.
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // isLoaded is false while the ad is still loading or after a failed load, and also after
        // an ad has been shown, since an interstitial is shown once per load. Only trivback loads
        // a new one, so until the user goes back that way, further taps skip the ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Same swap as in onAdClosed: grid hidden, picture row and buttons shown, then the
            // full-size picture fetched into the shared view.
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "1.jpg");
        }

    }

    /**
     * Same as imgv for the second picture; imgv3 to imgv15 differ only in the number stored and
     * the file fetched, each opening url + "<n>.jpg" for its own n.
     */
    public void imgv2(View v)
    {
        imgviewindex = 2;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "2.jpg");
        }

    }

    public void imgv3(View v)
    {
        imgviewindex = 3;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "3.jpg");
        }

    }

    public void imgv4(View v)
    {
        imgviewindex = 4;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "4.jpg");
        }

    }

    public void imgv5(View v)
    {
        imgviewindex = 5;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "5.jpg");
        }

    }

    public void imgv6(View v)
    {
        imgviewindex = 6;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "6.jpg");
        }

    }

    public void imgv7(View v)
    {
        imgviewindex = 7;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "7.jpg");
        }

    }

    public void imgv8(View v)
    {
        imgviewindex = 8;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "8.jpg");
        }

    }

    public void imgv9(View v)
    {
        imgviewindex = 9;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "9.jpg");
        }

    }

    public void imgv10(View v)
    {
        imgviewindex = 10;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "10.jpg");
        }

    }

    public void imgv11(View v)
    {
        imgviewindex = 11;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "11.jpg");
        }

    }

    public void imgv12(View v)
    {
        imgviewindex = 12;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "12.jpg");
        }

    }

    public void imgv13(View v)
    {
        imgviewindex = 13;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "13.jpg");
        }

    }

    public void imgv14(View v)
    {
        imgviewindex = 14;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "14.jpg");
        }

    }

    /**
     * Fifteen is the highest number that onAdClosed and SetWallpaperAsyncTask handle, so a
     * sixteenth thumbnail would need a branch in both.
     */
    public void imgv15(View v)
    {
        imgviewindex = 15;
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(imageView).execute(url + "15.jpg");
        }

    }

    /**
     * Returns from the picture view to the grid, reversing what a thumbnail tap changed, and
     * starts a fresh interstitial load so the next tap can show an ad again.
     */
    public void trivback(View v)
    {
        // Unlike the request in onCreate, this one adds no test device.
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();

// Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest2);

        ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
        // Loads a fixed PNG from the same host into the shared picture view, replacing the picture
        // last shown there; because downloads run one after another, it lands before the next
        // picture opened.
        new DownloadImageTask(imageView).execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");

        // Hides the picture row and button bar and shows the grid and the button table, the only
        // place where the table is made visible again.
        TableRow triv = (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);

        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.VISIBLE);
    }

    /**
     * Each tap creates its own task, and tasks run one after another on the serial executor, so
     * repeated taps set the wallpaper repeatedly in order of tapping.
     */
    public void trivsetasw(View v)
    {
        // The task toasts once it has run, saying whether setting the wallpaper succeeded.
        // The "" argument is not used. The task takes imgviewindex when this button is tapped.
        new SetWallpaperAsyncTask().execute("");
    }



    /**
     * Saves a capture of the screen showing only the current picture. On API 22 and lower the
     * permission is granted at install, so the capture runs at once.
     */
    public void trivScreen(View v)
    {
        // From API 23 storage access is a runtime permission and has to be checked on every call.
            // Granted: fall through to the capture below.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(WallPap14Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            } else {
                // Only reached on API 23 and later, where requestPermissions exists; request code
                // 1024 identifies the request in the result callback. The method returns without
                // capturing, so the user must tap again once access is granted.
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1024);
                return;
            }
            // The ad row and button bar are hidden so the capture shows only the picture; they are
            // final so the delayed runnables can show them again.
            final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
            tlAd.setVisibility(View.GONE);

            final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.GONE);

            // The countdown toast lives in its own window, so drawing this activity's view tree
            // does not paint it into the capture.
            Toast toast = Toast.makeText(getApplicationContext(),"Screen will be captured in: 3 seconds",Toast.LENGTH_SHORT);
            toast.show();

            final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
            // For the capture the picture fills its parent with zero margins and FIT_XY,
            // stretching it to the full area even when that changes its aspect ratio.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            triVimageView.setLayoutParams(params);
            triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

            takeScreenshot();

            // After 3000 ms the hidden views and stretched picture have been laid out and drawn,
            // so the capture reflects them. The runnable runs on the main thread, both drawing and
            // writing the file there, and stores the result for the toast at 4000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureSaved = saveBitmap(takeScreenshot());
                }
            }, SPLASH_TIME_OUT);

            // Runs one second after the capture; both delays start at the same tap, so restore and
            // message come after the save.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    // The layout from before the capture is not saved; the picture instead gets
                    // these fixed values, 60-pixel left and right margins with CENTER_INSIDE,
                    // whatever it had before.
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.setMargins(60, 0, 60, 0);
                    triVimageView.setLayoutParams(params2);
                    triVimageView.setAdjustViewBounds(true);
                    triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    tlAd.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);

                    // Reads captureSaved as set by the runnable at 3000 ms, so the message matches
                    // whether that save succeeded.
                    Toast toast = Toast.makeText(getApplicationContext(),captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG);
                    toast.show();

                }
            }, SPLASH_TIME_OUT2);


    }

    /**
     * Draws the whole view tree of this activity's window, found as the root of the content view,
     * into a new ARGB_8888 bitmap the root's size. At 4 bytes per pixel a 1080 x 1920 root needs
     * 1080 * 1920 * 4 = 8,294,400 bytes. Before the first layout the width or height is 0, and
     * createBitmap then throws IllegalArgumentException.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a folder under the external storage root, naming the file
     * "Mello " plus the timestamp plus ".png", then asks the media scanner to index it so gallery
     * apps list it. Returns true once the file is written and the scan requested, false when
     * opening or writing the file throws. Two saves within the same second get the same name, and
     * the second replaces the first because FileOutputStream truncates an existing file.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String folderName = "/Marshmello 100";

        String extr = Environment.getExternalStorageDirectory().getAbsolutePath() + folderName;

        String currentDateTimeString = getCurrentDateAndTime();

        File folder = new File(extr);
        // mkdir creates only this last folder level and its result is not checked; if the folder
        // still does not exist, opening the file below throws FileNotFoundException and the method
        // returns false.
        if(!folder.exists())
        {
            folder.mkdir();

        }
        // The timestamp has only digits and hyphens, e.g. "Mello yyyy-MM-dd-HH-mm-ss.png" filled
        // in with the current time, so it contains no path separator.
        File file = new File(extr,"Mello " + currentDateTimeString + ".png");

        // try-with-resources closes the stream again after the explicit close below; closing a
        // FileOutputStream a second time does nothing.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // The data written is PNG, as the file's extension says. PNG is lossless, so the
            // quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos );
            fos.flush();
            fos.close();
            // The scan runs asynchronously and the method returns true without waiting; the
            // listener only logs the scanned path and the content URI it was given.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.toString()}, null,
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
     * Timestamp for file names: four-digit year, month, day, then 24-hour hour-minute-second. It
     * uses the device's default time zone and locale.
     */
    private String getCurrentDateAndTime()
    {
        Calendar c = Calendar.getInstance();
        // The pattern yields 19 characters, e.g. four-digit year, month, day, hour, minute and
        // second joined by hyphens, with HH giving 0 to 23.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Downloads the current full-size picture and hands it to WallpaperManager off the main
     * thread. onPostExecute toasts the outcome; onPreExecute and onProgressUpdate do nothing.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap14Activity.this.imgviewindex;
        /**
         * Starts false and is set only by setWallpaper on the background thread; AsyncTask makes
         * writes in doInBackground visible to onPostExecute, so the toast reads the final value.
         */
        boolean wallpaperFailed;

        /**
         * Maps the captured picture number to its full-size URL and sets it; the returned string
         * is fixed and onPostExecute does not read it.
         */
        @Override
        protected String doInBackground(String... params) {

            // Taken at the tap. A tap on another picture before this runs does not change which
            // file is used.
            if(imgviewindex == 1)
            {
                // Each branch builds the same URL as the matching branch in onAdClosed, so the
                // wallpaper is the picture the user opened.
                setWallpaper(url + "1.jpg");
            }else if(imgviewindex == 2)
            {
                setWallpaper(url + "2.jpg");
            }else if(imgviewindex == 3)
            {
                setWallpaper(url + "3.jpg");
            }else if(imgviewindex == 4)
            {
                setWallpaper(url + "4.jpg");
            }else if(imgviewindex == 5)
            {
                setWallpaper(url + "5.jpg");
            }else if(imgviewindex == 6)
            {
                setWallpaper(url + "6.jpg");
            }else if(imgviewindex == 7)
            {
                setWallpaper(url + "7.jpg");
            }else if(imgviewindex == 8)
            {
                setWallpaper(url + "8.jpg");
            }else if(imgviewindex == 9)
            {
                setWallpaper(url + "9.jpg");
            }else if(imgviewindex == 10)
            {
                setWallpaper(url + "10.jpg");
            }else if(imgviewindex == 11)
            {
                setWallpaper(url + "11.jpg");
            }else if(imgviewindex == 12)
            {
                setWallpaper(url + "12.jpg");
            }else if(imgviewindex == 13)
            {
                setWallpaper(url + "13.jpg");
            }else if(imgviewindex == 14)
            {
                setWallpaper(url + "14.jpg");
            }else if(imgviewindex == 15)
            {
                setWallpaper(url + "15.jpg");
            }
            return("Executed");
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, so a Toast can be shown here; the
            // application context keeps working even if the activity has been closed meanwhile.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
        }




        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Opens a stream to the URL and passes it to WallpaperManager.setStream, which reads the
         * whole image from it; try-with-resources closes the connection's stream whether setStream
         * succeeds or throws.
         */
        private void setWallpaper(String s ) {
            try (InputStream ins=new URL(s).openStream()) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPap14Activity.this);
                wallpaperManager.setStream(ins);

            } catch (Exception e) {
                // Network and wallpaper errors end here, and onPostExecute tells the user.
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }
    }

    /**
     * Downloads one image URL and displays it in the ImageView given to the constructor; each
     * instance serves a single view and a single execute call.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Target view, fixed at construction and written to only in onPostExecute on the main
         * thread.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used; any others are ignored.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                // decodeStream returns null when the data is not a decodable image, and any
                // exception from opening or reading leaves mIcon11 null, so this method returns
                // null on every failure instead of throwing.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result clears the view instead of keeping its previous image, so a failed
            // download leaves an empty picture or thumbnail.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Opens ChooseWallActivity and finishes this activity, so pressing back there does not return
     * to this screen; downloads already queued keep running in the background.
     */
    public void backtochoose (View v)
    {
        Intent wpset = new Intent(this, ChooseWallActivity.class);
        startActivity(wpset);
        finish();
    }
}
