/*
 * Shows a grid of 15 thumbnails downloaded from one base address and, on a tap, a full-size viewer
 * for the chosen picture, sometimes after an interstitial ad has been shown and closed. The field
 * imgviewindex carries the tapped picture from the tap handlers to the ad's close listener and to
 * the wallpaper task, so each tap handler must set it before it shows the ad. Picture n, for n
 * from 1 to 15, maps to file number n+25, so 1 is "26.jpg" and 15 is "40.png"; thumbnails add
 * "thumb" before the extension. In the viewer, one button streams the full file into the system
 * wallpaper on a background thread. Another draws the window into a bitmap after a three-second
 * delay and saves it as a PNG, and a third returns to the grid and reloads the ad. All downloads
 * go through DownloadImageTask, which decodes off the main thread and puts the result into a given
 * ImageView.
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
 * The grid (sv with tlButton) and the viewer (triv with llButtons) are toggled with visibility on
 * one layout rather than as separate screens, so every handler below flips the same four views.
 */
public class WallPap8Activity extends Activity {


    /**
     * Loaded in onCreate and again in trivback. A tap shows it only when isLoaded() is true, and
     * closing it is what opens the viewer for that tap.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Holds 1 to 15 after a thumbnail tap and 0 before any tap. With 0, onAdClosed matches no
     * branch and downloads nothing, and SetWallpaperAsyncTask also matches no branch and downloads
     * nothing.
     */
    public int imgviewindex;
    /**
     * Every file name is appended to this base, for example picture 3 gives url+"28.jpg" and
     * thumbnail 3 gives url+"28thumb.jpg".
     */
    String url= "http://www.images.example/wp-content/uploads/2017/09/";



    /**
     * Delay in ms before the viewer layout is restored after a capture. It runs 1000 ms after the
     * capture at SPLASH_TIME_OUT, so captureSaved is already set when the toast reads it.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    /**
     * Delay in ms between the capture tap and the capture itself, matching the "3 seconds" in the
     * toast shown at the tap.
     */
    private static int SPLASH_TIME_OUT = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_wallpap8);


        // The banner loads with a plain request and needs no further handling here.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // onAdClosed is reached only after show() in one of the imgv handlers, so imgviewindex
        // already names the tapped picture. Every branch runs the same three visibility changes
        // and one download, and only the file name differs.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Example: a tap on the first thumbnail sets index 1, and this branch loads
                // url+"26.jpg" into the viewer.
                if (imgviewindex==1){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"26.jpg");
                }
                else if (imgviewindex==2){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"27.jpg");
                }
                else if (imgviewindex==3){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"28.jpg");
                }
                else if (imgviewindex==4){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"29.jpg");
                }
                else if (imgviewindex==5){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"30.jpg");
                }
                else if (imgviewindex==6){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"31.jpg");
                }
                else if (imgviewindex==7){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"32.jpg");
                }
                else if (imgviewindex==8){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"33.jpg");
                }
                else if (imgviewindex==9){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"34.jpg");
                }
                else if (imgviewindex==10){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"35.jpg");
                }
                else if (imgviewindex==11){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"36.jpg");
                }
                else if (imgviewindex==12){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"37.jpg");
                }
                else if (imgviewindex==13){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"38.jpg");
                }
                else if (imgviewindex==14){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"39.jpg");
                }
                else if (imgviewindex==15){
                    ScrollView sv = findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    TableRow triv=findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    LinearLayout llButtons=findViewById(R.id.llButtons);
                    llButtons.setVisibility(View.VISIBLE);

                    // The last picture is a PNG, both here and for its thumbnail, unlike the other
                    // fourteen.
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"40.png");
                }
            }

        });

        // The load is asynchronous, so isLoaded() stays false until it completes; taps before then
        // skip the ad and open the viewer directly.
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("XXXXXXXXXXXXXXXX")
                .build();
        mInterstitialAd.loadAd(adRequest1);




        // Starting state: grid visible, viewer and its buttons hidden. Everything else in the
        // activity toggles back and forth from here.
        TableRow triv=findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout llButtons=findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);

        ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);




        // One ImageView per thumbnail cell; the ids imageView to imageView15 pair with the
        // handlers imgv to imgv15.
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


        // CENTER_CROP fills each cell and cuts off whatever overflows, so thumbnails of different
        // shapes get the same cell size.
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




        // Each thumbnail gets its own task. execute() queues them on AsyncTask's serial executor,
        // so they download one after another in this order, and a later viewer download waits
        // behind any still queued.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute(url+"26thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute(url+"27thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute(url+"28thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute(url+"29thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute(url+"30thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute(url+"31thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute(url+"32thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute(url+"33thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute(url+"34thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute(url+"35thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView11))
                .execute(url+"36thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView12))
                .execute(url+"37thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView13))
                .execute(url+"38thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView14))
                .execute(url+"39thumb.jpg");

        // Thumbnail 15 is the PNG one, matching "40.png" used by the viewer and the wallpaper
        // task.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView15))
                .execute(url+"40thumb.png");
    }






    /**
     * Sets index 1 before deciding on the ad, because onAdClosed reads it after show(). The
     * tlButton table is hidden on both paths. With no ad loaded, the else branch opens the viewer
     * at once with the same steps as onAdClosed.
     */
    public void imgv(View view) {
        imgviewindex=1;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // Only one of the two branches opens the viewer: here directly, or later from onAdClosed
        // once the ad is dismissed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"26.jpg");
        }
    }


    /**
     * Same flow as imgv with index 2 and file "27.jpg".
     */
    public void imgv2(View view) {
        imgviewindex=2;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"27.jpg");
        }

    }


    /**
     * Same flow as imgv with index 3 and file "28.jpg".
     */
    public void imgv3(View view) {
        imgviewindex=3;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"28.jpg");
        }
    }

    /**
     * Same flow as imgv with index 4 and file "29.jpg".
     */
    public void imgv4(View view) {
        imgviewindex=4;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"29.jpg");
        }
    }

    /**
     * Same flow as imgv with index 5 and file "30.jpg".
     */
    public void imgv5(View view) {
        imgviewindex=5;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"30.jpg");
        }
    }

    /**
     * Same flow as imgv with index 6 and file "31.jpg".
     */
    public void imgv6(View view) {
        imgviewindex=6;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"31.jpg");
        }
    }

    /**
     * Same flow as imgv with index 7 and file "32.jpg".
     */
    public void imgv7(View view) {
        imgviewindex=7;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"32.jpg");
        }
    }

    /**
     * Same flow as imgv with index 8 and file "33.jpg".
     */
    public void imgv8(View view) {
        imgviewindex=8;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"33.jpg");
        }
    }

    /**
     * Same flow as imgv with index 9 and file "34.jpg".
     */
    public void imgv9(View view) {
        imgviewindex=9;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"34.jpg");
        }
    }

    /**
     * Same flow as imgv with index 10 and file "35.jpg".
     */
    public void imgv10(View view) {
        imgviewindex=10;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"35.jpg");
        }
    }

    /**
     * Same flow as imgv with index 11 and file "36.jpg".
     */
    public void imgv11(View view) {
        imgviewindex=11;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"36.jpg");
        }
    }

    /**
     * Same flow as imgv with index 12 and file "37.jpg".
     */
    public void imgv12(View view) {
        imgviewindex=12;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"37.jpg");
        }
    }

    /**
     * Same flow as imgv with index 13 and file "38.jpg".
     */
    public void imgv13(View view) {
        imgviewindex=13;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"38.jpg");
        }
    }

    /**
     * Same flow as imgv with index 14 and file "39.jpg".
     */
    public void imgv14(View view) {
        imgviewindex=14;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"39.jpg");
        }
    }

    /**
     * Same flow as imgv with index 15, and the only handler that loads a PNG, "40.png".
     */
    public void imgv15(View view) {
        imgviewindex=15;

        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{

            ScrollView sv = findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv=findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            LinearLayout llButtons=findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);

            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"40.png");
        }
    }




    /**
     * Returns from the viewer to the grid. A shown interstitial does not reload by itself, so a
     * fresh request is made here so that the next thumbnail tap can show one again.
     */
    public void trivback(View view) {
        AdRequest ar=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ar);

        // Replaces the full picture in the viewer's ImageView with tr.png, so the next opening
        // does not start with the previous picture. Because of the serial executor, this finishes
        // before the next viewer download does.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute("http://www.images.example/wp-content/uploads/2017/09/tr.png");

        // The reverse of the steps in the imgv handlers: viewer and buttons hidden, grid shown.
        TableRow triv=findViewById(R.id.triv);
        triv.setVisibility(View.GONE);

        LinearLayout llButtons=findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);

        ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // tlButton is hidden by every imgv handler and is shown again only here.
        TableLayout tl=findViewById(R.id.tlButton);
        tl.setVisibility(View.VISIBLE);
    }

    /**
     * The toast appears once the download and setting the wallpaper have finished, and says
     * whether they failed. The wallpaper comes from a fresh download of the full file, not from
     * the bitmap on screen.
     */
    public void trivsetasw(View view) {
        // The "" argument is not read; doInBackground picks the file from the index it copied when
        // the task was made.
        new SetWallpaperAsyncTask().execute("");
    }

    /**
     * Saves the viewer as it looks on screen, without ad or buttons, as an image file. At or below
     * API 22 the permission is granted at install.
     */
    public void trivScreen(View view) {
            // If the check fails, only the permission request runs, and nothing is captured on
            // this tap.
            if(Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)

            {
                // The ad row and the buttons are hidden first so that they are not in the captured
                // image.
                TableRow tlAd=findViewById(R.id.tlAd);
                LinearLayout llButtons=findViewById(R.id.llButtons);

                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                // Zero margins with FIT_XY stretch the picture over the whole viewer for the
                // capture. The runnable at SPLASH_TIME_OUT2 puts back the 60 px side margins and
                // CENTER_INSIDE.
                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                takeScreenshot();



                // The Handler is made on the main thread, so both runnables run there. By 3000 ms
                // the hidden rows and the new layout have been drawn, so the capture reflects
                // them.
                new Handler().postDelayed(new Runnable() {




                    @Override
                    public void run() {
                        // The saved result goes into a field because the toast that reports it
                        // runs in a different runnable, 1000 ms later.
                        Bitmap bitpic = takeScreenshot();
                        captureSaved = saveBitmap(bitpic);

                    }
                }, SPLASH_TIME_OUT);


                // Both runnables are posted to the same looper with delays of 3000 and 4000 ms, so
                // this one always runs after the capture above.
                new Handler().postDelayed(new Runnable() {





                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Side margins of 60 px, unscaled for density, with CENTER_INSIDE showing
                        // the whole picture inside them without cropping.
                        params.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


                        TableRow tlAd=findViewById(R.id.tlAd);
                        LinearLayout llButtons=findViewById(R.id.llButtons);

                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);


                        // This message says whether saveBitmap succeeded; it logs its errors.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();
                    }
                }, SPLASH_TIME_OUT2);

            }
            else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1024);
            }
    }





    /**
     * Draws the whole window, from the root of the content view, into a new bitmap of its current
     * size. A view that has not been laid out has width 0, and createBitmap then throws. ARGB_8888
     * takes 4 bytes per pixel, so 1080 by 1920 needs about 8.3 MB.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true only when the file was opened and compressed and the media scan was requested;
     * any IOException is logged and gives false. The bitmap is not recycled here.
     */
    public boolean saveBitmap(Bitmap bitmap) {

        // The folder sits directly under the root of shared external storage, so writing there
        // needs the permission checked in trivScreen.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";
        String currentDateandTime=getCurrentDateAndTime();
        File file = new File(dirPath);
        // mkdir makes just this one level, and its result is not checked. If the folder is still
        // missing, opening the file below throws FileNotFoundException and the method returns
        // false.
        if (!file.exists()) {
            file.mkdir();
        }
        // The name has second resolution, e.g. "Mello 2020-01-31-14-05-09.png". Two saves within
        // the same second write to the same file, and the second replaces the first.
        File fileWithinMyDir = new File(file, "Mello " + currentDateandTime + ".png");
        // Try-with-resources closes the stream on every path, including when compress throws.
        try (FileOutputStream out = new FileOutputStream(fileWithinMyDir)) {
            // The bytes written are PNG, as the name's ".png" says. For PNG the quality value 100
            // is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The scan adds the file to the media index so gallery apps can list it. Its callback
            // arrives later on another thread, so the true below does not wait for it.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[] { fileWithinMyDir.toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
            return true;
        } catch (FileNotFoundException e) {
            // FileNotFoundException extends IOException, so it must be caught first. Both handlers
            // log the same way and fall through to false.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Local date and time in the pattern yyyy-MM-dd-HH-mm-ss, used only for file names.
     */
    private String getCurrentDateAndTime() {
        // Uses the default time zone and locale; HH is 24-hour, so 2 pm prints as 14.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(cal.getTime());
    }

    /**
     * finish() removes this activity from the back stack, so Back from ChooseWallActivity does not
     * return here.
     */
    public void backtochoose(View view) {
        Intent intent = new Intent(this,ChooseWallActivity.class);
        startActivity(intent);
        finish();
    }




    /**
     * Downloads and decodes one image off the main thread and then puts it into the ImageView
     * given at construction. Each instance is run once, with one address.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first address is read; every call site passes exactly one.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // Any failure, whether a bad address, a network error or an unreadable stream, is
            // logged and leaves null. decodeStream also returns null when the bytes are not an
            // image.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result clears the view, so a failed download leaves
            // the cell or viewer empty rather than keeping the old picture.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Downloads the full-size file for imgviewindex and sets it as wallpaper off the main thread.
     * The index is taken when the task is made, so a change made while the task is queued does
     * not change which picture is used.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap8Activity.this.imgviewindex;
        /**
         * Set on the background thread in setWallpaper and read in onPostExecute on the main
         * thread; AsyncTask makes writes in doInBackground visible to onPostExecute.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params) {


            // Same n+25 mapping as onAdClosed, so the wallpaper is the picture the viewer shows.
            // At most one branch runs.
            if (imgviewindex ==1){
                setWallpaper(url+"26.jpg");
            }
            else if (imgviewindex ==2){
                setWallpaper(url+"27.jpg");
            }
            else if (imgviewindex ==3){
                setWallpaper(url+"28.jpg");
            }
            else if (imgviewindex ==4){
                setWallpaper(url+"29.jpg");
            }
            else if (imgviewindex ==5){
                setWallpaper(url+"30.jpg");
            }
            else if (imgviewindex ==6){
                setWallpaper(url+"31.jpg");
            }
            else if (imgviewindex ==7){
                setWallpaper(url+"32.jpg");
            }
            else if (imgviewindex ==8){
                setWallpaper(url+"33.jpg");
            }
            else if (imgviewindex ==9){
                setWallpaper(url+"34.jpg");
            }
            else if (imgviewindex ==10){
                setWallpaper(url+"35.jpg");
            }
            else if (imgviewindex ==11){
                setWallpaper(url+"36.jpg");
            }
            else if (imgviewindex ==12){
                setWallpaper(url+"37.jpg");
            }
            else if (imgviewindex ==13){
                setWallpaper(url+"38.jpg");
            }
            else if (imgviewindex ==14){
                setWallpaper(url+"39.jpg");
            }
            else if (imgviewindex ==15){
                // Index 15 is the only PNG; setStream takes the raw bytes whatever the format.
                setWallpaper(url+"40.png");
            }

            // onPostExecute does not read this string; the toast depends only on wallpaperFailed.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground has returned, so the message reflects a
            // finished attempt.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Streams the downloaded file straight into WallpaperManager without decoding it here.
         * Every exception, including a missing SET_WALLPAPER permission or a network error, is
         * printed and reported by onPostExecute, and the current wallpaper is kept.
         */
        private void setWallpaper(String urlWall) {
            // setStream reads the whole stream before returning, and try-with-resources closes it
            // afterwards, even when setStream throws.
            try (InputStream ins = new URL(urlWall).openStream()) {
                // The outer activity is passed as the context; getInstance does not keep this
                // task.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPap8Activity.this);
                wallpaperManager.setStream(ins);
            } catch (Exception e) {
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }
    }
}
