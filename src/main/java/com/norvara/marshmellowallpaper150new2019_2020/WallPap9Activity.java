/*
 * Shows a grid of eleven wallpaper thumbnails downloaded from a web server and lets the user open
 * one full-size, set it as the wallpaper, or save a screen capture of it. Tapping thumbnail n
 * stores n in imgviewindex, and the full image file is then named 90 plus n. If an interstitial ad
 * is loaded, the full view opens only after the ad closes, in onAdClosed; otherwise it opens at
 * once. The same index is later read by the wallpaper task. All downloads run in AsyncTasks, and
 * their results are applied on the UI thread.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class WallPap9Activity extends Activity {
    /**
     * Delay in milliseconds before the screen is captured in trivScreen. The layout restore uses
     * SPLASH_TIME_OUT2, which is 1000 ms later, so the capture always runs before the restore.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    InterstitialAd mInterstitialAd;
    /**
     * Index of the tapped thumbnail. It starts at 0, and each imgv handler sets it to a value from
     * 1 to 11. onAdClosed and SetWallpaperAsyncTask map it to a file number by adding 90; for
     * example, index 4 gives "94.jpg". No branch matches a value outside 1 to 11.
     */
    public int imgviewindex;
    /**
     * Common URL prefix. The code appends a file number with "thumb.jpg" for thumbnails or ".jpg"
     * for full images, giving file numbers 91 to 101.
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2019/03/m";

    /**
     * Builds the screen in its starting state: banner ad requested, interstitial prepared, grid
     * visible, full-size view hidden, and each of the eleven thumbnail downloads started.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap9);
        // The banner is requested once here. It is hidden and shown again only through the ad row
        // during a capture.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest5 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest5);

        // The interstitial is shared by every thumbnail tap. Its listener below holds the deferred
        // half of the open-image flow.
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


        // Runs when the user closes the interstitial and opens the full view for the image chosen
        // before the ad was shown. Each branch must match the else branch of the imgv handler that
        // sets the same index. Otherwise the image shown after an ad would differ from the one
        // shown without an ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Example: after imgv10 sets imgviewindex to 10, the branch for 10 below downloads
                // url + "100.jpg" into the full-size view.
                if (imgviewindex == 1){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    // The download runs in the background. The previous bitmap stays in the view
                    // until this one decodes, or is cleared if the download fails.
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "91.jpg");
                }else if (imgviewindex == 2){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "92.jpg");
                }else if (imgviewindex == 3){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "93.jpg");
                }else if (imgviewindex == 4){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "94.jpg");
                }else if (imgviewindex == 5){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "95.jpg");
                }else if (imgviewindex == 6){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "96.jpg");
                }else if (imgviewindex == 7){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "97.jpg");
                }else if (imgviewindex == 8){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "98.jpg");
                }else if (imgviewindex == 9){
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "99.jpg");
                }else if (imgviewindex == 10) {
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "100.jpg");
                }else if (imgviewindex == 11) {
                    ScrollView sv = findViewById(R.id.sv);
                    TableRow triv = findViewById(R.id.triv);
                    LinearLayout llButtons = findViewById(R.id.llButtons);
                    sv.setVisibility(View.GONE);
                    triv.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url + "101.jpg");
                }
            }
        });

        // Load ads into Interstitial Ads
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // The ad is requested here for the first tap. trivback requests a fresh one each time the
        // user returns to the grid.
        mInterstitialAd.loadAd(adRequest);
        // Starting state: only the scrolling grid is visible. The imgv handlers and onAdClosed
        // invert these three visibilities, and trivback restores them.
        final TableRow triv = findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        final LinearLayout llButtons = findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);
        final ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        final ImageView imgView = (ImageView) findViewById(R.id.imageView);
        final ImageView imgView2 = (ImageView) findViewById(R.id.imageView2);
        final ImageView imgView3 = (ImageView) findViewById(R.id.imageView3);
        final ImageView imgView4 = (ImageView) findViewById(R.id.imageView4);
        final ImageView imgView5 = (ImageView) findViewById(R.id.imageView5);
        final ImageView imgView6 = (ImageView) findViewById(R.id.imageView6);
        final ImageView imgView7 = (ImageView) findViewById(R.id.imageView7);
        final ImageView imgView8 = (ImageView) findViewById(R.id.imageView8);
        final ImageView imgView9 = (ImageView) findViewById(R.id.imageView9);
        final ImageView imgView10 = (ImageView) findViewById(R.id.imageView10);
        final ImageView imgView11 = (ImageView) findViewById(R.id.imageView11);
        // CENTER_CROP with adjusted bounds makes each thumbnail fill its cell by scaling and
        // cutting off the overflow, not by leaving empty bars.
        imgView.setAdjustViewBounds(true);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
        imgView11.setAdjustViewBounds(true);
        imgView11.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Each thumbnail gets its own task bound to its own ImageView, so results land in the
        // right cell whatever order they finish in. execute puts every task on AsyncTask's shared
        // serial executor, so the eleven downloads run one after another.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute(url + "91thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute(url + "92thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute(url + "93thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute(url + "94thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute(url + "95thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute(url + "96thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute(url + "97thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute(url + "98thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute(url + "99thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute(url + "100thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView11))
                .execute(url + "101thumb.jpg");
    }

    /**
     * Handler for thumbnail 1, which is image 91. It records the index before showing the ad
     * because onAdClosed reads it later to choose the image. tlButton is hidden in both branches
     * and shown again only by trivback.
     */
    @SuppressLint("WrongViewCast")
    public void imgv(View view){

        imgviewindex = 1;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        // If no ad has loaded yet, whether it is still loading or failed, the image opens
        // directly. The user is never blocked waiting for an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "91.jpg");
        }

    }
    /**
     * Handler for thumbnail 2, which is image 92. It works the same way as imgv: it stores the
     * index, then shows the ad or opens the full view at once.
     */
    @SuppressLint("WrongViewCast")
    public void imgv2(View view){

        imgviewindex = 2;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "92.jpg");
        }

    }
    /**
     * Handler for thumbnail 3, which is image 93. It stores the index first so that both the
     * ad-close path and the wallpaper task pick this image.
     */
    @SuppressLint("WrongViewCast")
    public void imgv3(View view){

        imgviewindex = 3;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "93.jpg");
        }

    }
    /**
     * Handler for thumbnail 4, which is image 94. The else branch repeats the branch for index 4
     * in onAdClosed.
     */
    @SuppressLint("WrongViewCast")
    public void imgv4(View view){

        imgviewindex = 4;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "94.jpg");
        }

    }
    /**
     * Handler for thumbnail 5, which is image 95. It stores the index, hides tlButton, then shows
     * the ad or opens the image directly.
     */
    @SuppressLint("WrongViewCast")
    public void imgv5(View view){

        imgviewindex = 5;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "95.jpg");
        }

    }
    /**
     * Handler for thumbnail 6, which is image 96. It follows the same two-path flow as the other
     * imgv handlers.
     */
    @SuppressLint("WrongViewCast")
    public void imgv6(View view){

        imgviewindex = 6;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "96.jpg");
        }

    }
    /**
     * Handler for thumbnail 7, which is image 97. The index stored here is what trivsetasw later
     * sets as the wallpaper.
     */
    @SuppressLint("WrongViewCast")
    public void imgv7(View view){

        imgviewindex = 7;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "97.jpg");
        }

    }
    /**
     * Handler for thumbnail 8, which is image 98. It stores the index before the ad so that
     * onAdClosed opens the same file.
     */
    @SuppressLint("WrongViewCast")
    public void imgv8(View view){

        imgviewindex = 8;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "98.jpg");
        }

    }
    /**
     * Handler for thumbnail 9, which is image 99. It works like imgv, with index 9.
     */
    @SuppressLint("WrongViewCast")
    public void imgv9(View view){

        imgviewindex = 9;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "99.jpg");
        }

    }
    /**
     * Handler for thumbnail 10, which is image 100. The file number has three digits here, but the
     * rule of 90 plus the index still holds.
     */
    @SuppressLint("WrongViewCast")
    public void imgv10(View view){

        imgviewindex = 10;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "100.jpg");
        }
    }
    /**
     * Handler for thumbnail 11, which is image 101, the last one. Any new thumbnail needs a
     * handler like this, plus a branch in onAdClosed and in SetWallpaperAsyncTask.
     */
    @SuppressLint("WrongViewCast")
    public void imgv11(View view){

        imgviewindex = 11;
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            ScrollView sv = findViewById(R.id.sv);
            TableRow triv = findViewById(R.id.triv);
            LinearLayout llButtons = findViewById(R.id.llButtons);
            sv.setVisibility(View.GONE);
            triv.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url + "101.jpg");
        }
    }

    /**
     * Returns from the full view to the grid. It requests a new interstitial so the next thumbnail
     * tap can show one again.
     */
    public void trivback(View view){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Loads a separate image into the full-size view so the last wallpaper is replaced before
        // that view is shown again. The download is asynchronous, so the old picture can remain
        // until it completes.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");
        // Reverses the visibility changes made by the imgv handlers and onAdClosed, including
        // showing tlButton again.
        final TableRow triv = findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        final LinearLayout llButtons = findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);
        final ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);
        TableLayout tlButton = findViewById(R.id.tlButton);
        tlButton.setVisibility(View.VISIBLE);

    }

    /**
     * Sets the wallpaper on a background thread, using whichever image imgviewindex points to at
     * the tap.
     */
    public void trivsetasw(View view){
        // doInBackground ignores its arguments. The image is chosen from the index the task copied
        // when it was created.
        new SetWallpaperAsyncTask().execute("");


    }

    /**
     * Captures the screen with only the full-size image visible and saves it. On API 22 or lower
     * the permission is granted at install. Without it, the method only asks for it (request code
     * 1024) and captures nothing, so the user must tap again after granting.
     */
    public void trivScreen(View view){
            // Below API 23, storage permission is granted at install time, so only newer versions
            // need the runtime check.
            if(Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ){
                // The ad row and buttons are hidden so that the capture contains only the image.
                // The restore runnable shows them again.
                TableRow tlAd = (TableRow)findViewById(R.id.tlAd);
                LinearLayout llButtons = findViewById(R.id.llButtons);
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                Toast toast = Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT);
                toast.show();
                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                // The full-size image is stretched to the whole area with no margins. FIT_XY
                // distorts the image if its aspect ratio differs from the screen's.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                params.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);
                takeScreenshot();
                // The capture is delayed so that the layout and visibility changes above are
                // measured and drawn first. A capture taken immediately would still show the old
                // layout. The result is stored in captureSaved for the restore step.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureSaved = saveBitmap(takeScreenshot());

                    }
                }, SPLASH_TIME_OUT);
                // Restore the normal layout after the capture
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // Puts back the 60-pixel side margins and the CENTER_INSIDE scaling used
                        // when the image is viewed normally. setMargins takes raw pixels, not
                        // density-independent units.
                        params2.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params2);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);
                        Toast toast2 = Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG);
                        toast2.show();
                    }
                }, SPLASH_TIME_OUT2);

            }else{
                // requestPermissions is an API 23 method. This branch runs only when SDK_INT is
                // above 22, so the call always exists here.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }

    }

    /**
     * Draws the window's root view, including the decor around the content, into a new bitmap of
     * the same size. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view takes about 8.3 MB.
     * It must run after layout, because a zero width or height makes createBitmap throw.
     */
    public Bitmap takeScreenshot(){
        View rootView = findViewById(android.R.id.content).getRootView();

        Bitmap captureView = Bitmap.createBitmap(rootView.getWidth(),rootView.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captureView);
        rootView.draw(canvas);
        return captureView;
    }

    /**
     * Writes the bitmap as a PNG in the "Marshmello 100" folder at the root of external storage.
     * It returns true once the file is written and false if opening or writing fails. The true
     * result does not wait for the media scan.
     */
    public boolean saveBitmap(Bitmap bitmap){
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";

        final String time = getCurrentDateAndTime();
        File file = new File(path);
        // mkdir creates only this last folder level, and its result is not checked. If the folder
        // still does not exist, the FileOutputStream below throws FileNotFoundException, and the
        // method returns false.
        if(!file.exists()){
            file.mkdir();
        }
        // The name is built from the current second, so a second capture within the same second
        // reuses the name and overwrites the file.
        file = new File(file,"Mello " + time + ".png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Asks the media scanner to index the new file so gallery apps list it. The callback
            // only logs the scanned path and URI.
            MediaScannerConnection.scanFile(getApplicationContext(),new String[]{file.toString()},null,
                    new MediaScannerConnection.OnScanCompletedListener(){

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage","Scanned "+path+":");
                            Log.e("ExternalStorage","-> uri="+uri);
                        }
                    });
            return true;
        }catch (FileNotFoundException e){
            Log.e("GREC", e.getMessage(), e);
        }catch (IOException e){
            Log.e("GREC", e.getMessage(), e);
        }
        return false;

    }

    /**
     * Local time formatted as year-month-day-hour-minute-second, used to make the saved file names
     * distinct per second.
     */
    private String getCurrentDateAndTime(){
        Calendar c = Calendar.getInstance();
        // The pattern yields fixed-width fields such as yyyy-MM-dd-HH-mm-ss, so names sort in time
        // order. The formatter uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = format.format(c.getTime());
        return date;
    }

    /**
     * Downloads one image on a background thread and shows it in the ImageView given to the
     * constructor. The view is bound at construction, so each thumbnail task updates its own cell.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used, and any extra arguments are ignored. Calling execute
            // with no arguments would throw here, outside the try.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // A network or URL error is caught, logged, and leaves the result null. decodeStream
            // also returns null when the data is not a decodable image.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        /**
         * Runs on the UI thread. A null result clears the view instead of leaving the previous
         * image.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Sets the wallpaper to the full-size image for the index captured when the task was created.
     * The background thread does the network read and the wallpaper change, and the UI thread
     * shows the outcome.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap9Activity.this.imgviewindex;
        /**
         * Set on the background thread in setWallpaper and read in onPostExecute. AsyncTask runs
         * doInBackground fully before onPostExecute and makes its writes visible there.
         */
        boolean wallpaperFailed;
        protected void onPreExecute(){

        }
        @Override
        protected String doInBackground(String... params) {
            // Uses the same index-to-file mapping as onAdClosed and the imgv handlers. Example:
            // index 7 sets url + "97.jpg". An index outside 1 to 11 calls nothing.
            if (imgviewindex == 1){
                setWallpaper(url + "91.jpg");
            }else if (imgviewindex == 2){
                setWallpaper(url + "92.jpg");
            }else if (imgviewindex == 3){
                setWallpaper(url + "93.jpg");
            }else if (imgviewindex == 4){
                setWallpaper(url + "94.jpg");
            }else if (imgviewindex == 5){
                setWallpaper(url + "95.jpg");
            }else if (imgviewindex == 6){
                setWallpaper(url + "96.jpg");
            }else if (imgviewindex == 7){
                setWallpaper(url + "97.jpg");
            }else if (imgviewindex == 8){
                setWallpaper(url + "98.jpg");
            }else if (imgviewindex == 9){
                setWallpaper(url + "99.jpg");
            }else if (imgviewindex == 10){
                setWallpaper(url + "100.jpg");
            }else if (imgviewindex == 11){
                setWallpaper(url + "101.jpg");
            }
            return "Executed";
        }

        /**
         * Streams the image straight into WallpaperManager, with no intermediate bitmap. Any
         * failure is printed and reported by onPostExecute, and the current wallpaper stays.
         */
        private void setWallpaper(String src){
            // The try-with-resources closes the network stream after setStream has read it, or
            // after an exception.
            try (InputStream in = new URL(src).openStream()) {
                // The service is obtained from the activity instance. setStream decodes the
                // streamed data and applies it as the system wallpaper.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPap9Activity.this);
                wallpaperManager.setStream(in);
            }catch(Exception e){
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground, so it can show a Toast. wallpaperFailed
            // chooses between the success and error messages.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }


        @Override
        protected void onProgressUpdate(Void... values) {}
    }

    /**
     * Opens ChooseWallActivity and then finishes this one, so Back from the chooser does not
     * return to this gallery.
     */
    public void backtochoose(View view){
        Intent i1 = new Intent(WallPap9Activity.this,ChooseWallActivity.class);
        startActivity(i1);
        finish();
    }
}
