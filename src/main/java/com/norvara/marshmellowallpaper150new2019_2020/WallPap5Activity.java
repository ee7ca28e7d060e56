/*
 * Shows ten remote thumbnails in a scrolling grid and, on a tap, switches to a single full-size
 * view of the chosen picture. From that view the user can set the picture as the wallpaper, save a
 * screen capture of it, or go back to the grid. Each thumbnail handler records its choice in
 * imgviewindex and hides the button table. It then shows the interstitial if one has loaded, in
 * which case the ad's close listener finishes the switch; otherwise it switches at once. Every
 * on-screen image arrives through DownloadImageTask, which fetches and decodes off the main thread
 * and binds the result to one ImageView. The capture path hides the ad row and buttons, draws the
 * root view into a bitmap after a delay, writes it as a PNG, and restores the layout after a
 * longer delay.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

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
 * Holds one piece of cross-call state, imgviewindex, which the tap handlers write and which the ad
 * close listener and the wallpaper task read later.
 */
public class WallPap5Activity extends Activity {

    /**
     * Delay in milliseconds before trivScreen draws and saves the capture. It must stay below
     * SPLASH_TIME_OUT2 so the layout is restored only after the capture; with 3000 and 4000 there
     * is one second between them.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds before trivScreen restores margins, scaling, the ad row and the
     * buttons, and shows the toast that reads captureSaved.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Created and first loaded in onCreate and reloaded in trivback. Its close listener performs
     * the switch to the full view that a tap defers while the ad is on screen.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Selected picture from 1 to 10, and 0 before any tap. The tap handlers set it before showing
     * the ad, because onAdClosed and SetWallpaperAsyncTask read it afterwards.
     */
    public int imgviewindex;
    /**
     * Shared prefix of every picture address. A full image is prefix plus number plus ".jpg" and a
     * thumbnail is prefix plus number plus "thumb.jpg", with numbers 51 to 60 matching indexes 1
     * to 10.
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2019/03/m";

    /**
     * Puts the screen into grid mode, wires the banner and interstitial ads, fixes thumbnail
     * scaling and starts one download per grid cell.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap5);

        // The banner loads on its own and is independent of the interstitial flow below.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            // Runs when the user dismisses the interstitial and repeats the switch the tap
            // handlers do when no ad is ready. Index n loads number 50 + n, so index 7 fetches
            // "57.jpg"; any value outside 1 to 10 leaves the screen unchanged.
            @Override
            public void onAdClosed() {
                if (imgviewindex==1) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    // Every branch targets the same triVimageView, so a new selection replaces the
                    // previous bitmap when its download completes.
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "51.jpg");
                }
                else if (imgviewindex==2){
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "52.jpg");
                }
                else if (imgviewindex==3) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "53.jpg");
                }
                else if (imgviewindex==4) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "54.jpg");
                }
                else if (imgviewindex==5) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "55.jpg");
                }
                else if (imgviewindex==6) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "56.jpg");
                }
                else if (imgviewindex==7) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "57.jpg");
                }
                else if (imgviewindex==8) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "58.jpg");
                }
                else if (imgviewindex==9) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "59.jpg");
                }
                else if (imgviewindex==10) {
                    ScrollView scV = findViewById(R.id.sv);
                    scV.setVisibility(View.GONE);
                    TableRow trV = findViewById(R.id.triv);
                    trV.setVisibility(View.VISIBLE);
                    LinearLayout ll = findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "60.jpg");
                }
            }
        });
        // Loading is asynchronous, so isLoaded() stays false until it completes, and taps made
        // before then take the no-ad path in the handlers.
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest2);

        // Initial mode: only the thumbnail scroll view is visible; the full-view row and its
        // action buttons stay hidden until a thumbnail is chosen.
        TableRow tr = findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout ll = findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);
        ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        ImageView imgV1 = findViewById(R.id.imageView);
        ImageView imgV2 = findViewById(R.id.imageView2);
        ImageView imgV3 = findViewById(R.id.imageView3);
        ImageView imgV4 = findViewById(R.id.imageView4);
        ImageView imgV5 = findViewById(R.id.imageView5);
        ImageView imgV6 = findViewById(R.id.imageView6);
        ImageView imgV7 = findViewById(R.id.imageView7);
        ImageView imgV8 = findViewById(R.id.imageView8);
        ImageView imgV9 = findViewById(R.id.imageView9);
        ImageView imgV10 = findViewById(R.id.imageView10);
        // Adjusting bounds with CENTER_CROP makes each thumbnail fill its cell and crop any
        // overflow, whatever size the download turns out to be.
        imgV1.setAdjustViewBounds(true);
        imgV1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV2.setAdjustViewBounds(true);
        imgV2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV3.setAdjustViewBounds(true);
        imgV3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV3.setAdjustViewBounds(true);
        imgV3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV4.setAdjustViewBounds(true);
        imgV4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV5.setAdjustViewBounds(true);
        imgV5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV6.setAdjustViewBounds(true);
        imgV6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV7.setAdjustViewBounds(true);
        imgV7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV8.setAdjustViewBounds(true);
        imgV8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV9.setAdjustViewBounds(true);
        imgV9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV10.setAdjustViewBounds(true);
        imgV10.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // One independent task per cell: imageView receives number 51 and imageView10 receives
        // number 60, each with the "thumb" suffix.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView)) .execute(url + "51thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2)) .execute(url + "52thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView3)) .execute(url + "53thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView4)) .execute(url + "54thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView5)) .execute(url + "55thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView6)) .execute(url + "56thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView7)) .execute(url + "57thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView8)) .execute(url + "58thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView9)) .execute(url + "59thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView10)) .execute(url + "60thumb.jpg");
    }

    /**
     * Handler for the first thumbnail. It stores the index first, hides the button table, and then
     * either shows the ad, leaving the switch to onAdClosed, or switches immediately.
     */
    public void imgv(View v) {
        imgviewindex = 1;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        // show() changes no views itself, so while the ad is up the full image is not requested
        // until onAdClosed runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            // No ad is ready, so this performs the same switch as onAdClosed does for index 1.
            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "51.jpg");
        }
    }

    /**
     * Same as imgv for the second thumbnail: index 2, image number 52.
     */
    public void imgv2(View v) {
        imgviewindex = 2;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "52.jpg");
        }
    }

    /**
     * Same as imgv for the third thumbnail: index 3, image number 53.
     */
    public void imgv3(View v) {
        imgviewindex = 3;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "53.jpg");
        }
    }

    /**
     * Same as imgv for the fourth thumbnail: index 4, image number 54.
     */
    public void imgv4(View v) {
        imgviewindex = 4;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "54.jpg");
        }
    }

    /**
     * Same as imgv for the fifth thumbnail: index 5, image number 55.
     */
    public void imgv5(View v) {
        imgviewindex = 5;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "55.jpg");
        }
    }

    /**
     * Same as imgv for the sixth thumbnail: index 6, image number 56.
     */
    public void imgv6(View v) {
        imgviewindex = 6;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "56.jpg");
        }
    }

    /**
     * Same as imgv for the seventh thumbnail: index 7, image number 57.
     */
    public void imgv7(View v) {
        imgviewindex = 7;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "57.jpg");
        }
    }

    /**
     * Same as imgv for the eighth thumbnail: index 8, image number 58.
     */
    public void imgv8(View v) {
        imgviewindex = 8;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "58.jpg");
        }
    }

    /**
     * Same as imgv for the ninth thumbnail: index 9, image number 59.
     */
    public void imgv9(View v) {
        imgviewindex = 9;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "59.jpg");
        }
    }

    /**
     * Same as imgv for the tenth thumbnail: index 10, image number 60.
     */
    public void imgv10(View v) {
        imgviewindex = 10;
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else{

            ScrollView scV = findViewById(R.id.sv);
            scV.setVisibility(View.GONE);
            TableRow trV = findViewById(R.id.triv);
            trV.setVisibility(View.VISIBLE);
            LinearLayout ll = findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute(url + "60.jpg");
        }
    }

    /**
     * Returns to the grid. It requests a new interstitial so the next tap can show one, and it
     * restores the visibility set in onCreate, including the button table the tap hid.
     * imgviewindex keeps its last value.
     */
    public void trivback(View v) {

        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        // The full-size view is given a different picture, so the selected image is replaced once
        // this download finishes.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)) .execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");
        TableRow tr = findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout ll = findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);
        ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);
        TableLayout tlButt = findViewById(R.id.tlButton);
        tlButt.setVisibility(View.VISIBLE);
    }

    /**
     * The empty-string argument is never read. The task takes its picture from the index it copied
     * when constructed, which happens here at tap time.
     */
    public void trivsetasw(View v) {
        new SetWallpaperAsyncTask().execute("");
    }

    /**
     * On API 23 and above without write permission, this only requests it with code 1024 and
     * returns; nothing here resumes the capture, so the user taps again after granting. Otherwise
     * it reshapes the view for a full-screen capture and schedules the save and the restore on two
     * delays.
     */
    public void trivScreen(View v) {
            if (Build.VERSION.SDK_INT > 22 && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            } else {
                final TableRow tlAd = findViewById(R.id.tlAd);
                final LinearLayout llButtons = findViewById(R.id.llButtons);
                // Hidden so the ad row and buttons are not part of the captured image.
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                final ImageView triVimageView = findViewById(R.id.triVimageView);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                // Zero margins and FIT_XY stretch the picture over the whole root view for the
                // capture. The restore callback puts back 60-pixel side margins and CENTER_INSIDE.
                layoutParams2.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(layoutParams2);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                takeScreenshot();

                // Capture and save the full-screen wallpaper after a delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Runs on the main thread after SPLASH_TIME_OUT, once the stretched layout
                        // has been laid out and drawn, so the capture shows it.
                        captureSaved = saveBitmap(takeScreenshot());

                    }
                }, SPLASH_TIME_OUT);

                // Restore the normal layout once the capture is done
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // setMargins takes pixels, not dp, so the framed look varies with screen
                        // density.
                        layoutParams.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(layoutParams);

                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);
                        // Both callbacks are posted to the main looper, and this one is due later,
                        // so captureSaved already holds the result of the save.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();

                    }
                }, SPLASH_TIME_OUT2);


            }
    }

    /**
     * Draws the window's root view into a new ARGB_8888 bitmap of the same size. It must run after
     * layout, since createBitmap throws on a width or height of 0. At 1080 by 1920 pixels the
     * bitmap takes 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    public Bitmap takeScreenshot() {

        // --- TAKING CAPTURE
        View rootView = findViewById(android.R.id.content).getRootView();

        int width = rootView.getWidth();
        int height = rootView.getHeight();
        //create a bitmap
        Bitmap bMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // --- CREATING CANVAS
        Canvas canvas = new Canvas(bMap);      //create a canvas

        // --- DRAWING CAPTURE ON CANVAS
        rootView.draw(canvas);
        return bMap;
    }

    /**
     * Writes the bitmap as a PNG in a fixed folder at the root of external storage and asks the
     * media scanner to index it. Returns true once the stream is written, or false after logging
     * any IOException, including FileNotFoundException.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";
        String strDate = getCurrentDateAndTime(); // to get string date

        File f = new File(path);
        // mkdir creates only the last level. If it fails, opening the stream below throws
        // FileNotFoundException and the method returns false.
        if (!f.exists()) {
            f.mkdir();
        }

        // The name has the form "Mello yyyy-MM-dd-HH-mm-ss.png" and is precise to the second. A
        // second capture within the same second overwrites the first.
        File file = new File(f, "Mello " + strDate + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();

            // Notify the media scanner about the new file so it shows up in the gallery
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Only logs the result; uri is null if the scan did not add the file.
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // Returns as soon as the scan is requested, without waiting for onScanCompleted.
            return true;

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Formats the current time in the device's default time zone. HH is the 24-hour field, so a
     * time of 14:05:09 ends the string with "-14-05-09" and morning and afternoon names never
     * collide.
     */
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }

    /**
     * Opens ChooseWallActivity and finishes this one, so pressing back from there does not come
     * back here.
     */
    public void backtochoose(View v) {
        startActivity(new Intent(WallPap5Activity.this, ChooseWallActivity.class));
        finish();
    }

    /**
     * Fetches one URL on a background thread and binds the decoded bitmap to the ImageView given
     * at construction. Any exception is logged and yields null, which clears that view.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first argument is used; every call site passes exactly one URL.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                // decodeStream returns null for data it cannot decode, which also ends up as an
                // empty view.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        /**
         * Runs on the main thread, which is why touching the view here is allowed.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Downloads the selected full image and hands the stream to WallpaperManager off the main
     * thread, then reports the outcome in a toast.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap5Activity.this.imgviewindex;
        /**
         * Written on the background thread by setWallpaper and read in onPostExecute; AsyncTask
         * makes that write visible to the callback.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected String doInBackground(String... strings) {

            // This uses the imgviewindex taken when the button was tapped, not when the task runs.
            // The mapping is the same as in onAdClosed: index 7 gives "57.jpg".
            // With 0 nothing is set, and "Executed" is still returned.
            if (imgviewindex == 1) {
                setWallpaper(url + "51.jpg");
            } else if (imgviewindex==2){
                setWallpaper(url + "52.jpg");
            }else if (imgviewindex==3) {
                setWallpaper(url + "53.jpg");
            }else if (imgviewindex==4) {
                setWallpaper(url + "54.jpg");
            }else if (imgviewindex==5) {
                setWallpaper(url + "55.jpg");
            }else if (imgviewindex==6) {
                setWallpaper(url + "56.jpg");
            }else if (imgviewindex==7) {
                setWallpaper(url + "57.jpg");
            }else if (imgviewindex==8) {
                setWallpaper(url + "58.jpg");
            }else if (imgviewindex==9) {
                setWallpaper(url + "59.jpg");
            }else if (imgviewindex==10) {
                setWallpaper(url + "60.jpg");
            }
            // onPostExecute ignores this string and reports from wallpaperFailed instead.
            return "Executed";
        }

        /**
         * setStream decodes the downloaded stream and applies it as the wallpaper. Any exception
         * is printed and reported by onPostExecute; a failed download leaves the current wallpaper.
         */
        private void setWallpaper(String url) {
            // try-with-resources closes the network stream whether setStream succeeds or throws.
            try (InputStream is = new URL(url).openStream()) {
                // Bound to the activity context, which the inner class reaches through
                // WallPap5Activity.this.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPap5Activity.this);
                wallpaperManager.setStream(is);
            } catch (Exception ex) {
                ex.printStackTrace();
                wallpaperFailed = true;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // With index 0 no download was attempted and wallpaperFailed stays false, so the
            // success message still shows.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }
    }

}
