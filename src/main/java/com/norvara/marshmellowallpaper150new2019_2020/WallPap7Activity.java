/*
 * Shows a grid of fifteen remote pictures and lets the user preview one, set it as the wallpaper
 * or save a screen capture of it. onCreate downloads fifteen thumbnails into a scroll view and
 * starts loading an interstitial ad. A thumbnail tap stores the picture number in imgviewindex,
 * then either shows the ad, whose close listener later opens the preview, or opens the preview at
 * once and downloads the full image. The wallpaper task reads the same number to fetch that image
 * again, trivScreen captures the window after a delay, and trivback returns to the grid and
 * reloads the ad.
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
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class WallPap7Activity extends Activity {

    /**
     * Base that every full-image, thumbnail and wallpaper address is built on by appending a file
     * name such as "4.jpg" or "4thumb.jpg". trivback writes the same base out literally instead of
     * reading this field, so the two must change together.
     */
    String url="http://media.example/wp-content/uploads/2017/09/";
    /**
     * Picture number from 1 to 15, written by each imgv handler before anything else. The ad close
     * listener reads it, and SetWallpaperAsyncTask copies it. It starts at 0, and with 0 both the
     * listener and the wallpaper task match no branch and do nothing.
     */
    public int imgviewindex;
    /**
     * Delay in milliseconds between the capture tap and the moment the window is drawn into a
     * bitmap. The toast in trivScreen promises 3 seconds, so keep the text in step with this
     * value.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds before the capture layout is undone. Both handlers are posted at the
     * same instant, so with 3000 and 4000 the restore runs one second after the capture. The
     * restore must stay later than the capture, or the picture would be taken with the margins and
     * buttons back.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    /**
     * One interstitial shared by all fifteen thumbnail handlers. It is loaded here in onCreate and
     * again in trivback. The handlers show it only when isLoaded reports a finished load, so a
     * slow or failed load simply skips the ad.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Builds the initial grid state and queues sixteen AsyncTask downloads with execute. On API 11
     * and later, execute runs tasks one after another on a single background thread. So the
     * thumbnails fill in, in the order written, and a full image or wallpaper download requested
     * early waits behind any unfinished thumbnails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap7);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner uses a plain request with no test device, unlike the interstitial request
        // below.
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
       // The ad unit id has to be set before loadAd is called below, because the request is sent
       // for the unit named here.
       mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Runs when the user dismisses the interstitial that an imgv handler showed. Those
        // handlers skip the layout swap when an ad is shown, so this listener performs the
        // deferred swap and download for the picture stored in imgviewindex. Each branch differs
        // only in its file name.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An index outside 1 to 15, such as the initial 0, matches no branch, so closing
                // the ad then leaves the grid as it is.
                if (imgviewindex == 1) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    // For example, with imgviewindex 1 this requests url plus "1.jpg", the same
                    // file that imgv would have loaded without the ad.
                    new DownloadImageTask(iv)
                            .execute(url+"1.jpg");
                }
                else if (imgviewindex == 2) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"2.jpg");
                }
                else if (imgviewindex == 3) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"3.jpg");
                }
                else if (imgviewindex == 4) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"4.jpg");
                }
                else if (imgviewindex == 5) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"5.jpg");
                }
                else if (imgviewindex == 6) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"6.jpg");
                }
                else if (imgviewindex == 7) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    // Picture 7 is the only PNG. The thumbnail load, the imgv7 handler and the
                    // wallpaper task all use the .png name too, so a rename must touch all four
                    // places.
                    new DownloadImageTask(iv)
                            .execute(url+"7.png");
                }
                else if (imgviewindex == 8) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"8.jpg");
                }
                else if (imgviewindex == 9) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"9.jpg");
                }
                else if (imgviewindex == 10) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"10.jpg");
                }
                else if (imgviewindex == 11) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"11.jpg");
                }
                else if (imgviewindex == 12) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"12.jpg");
                }
                else if (imgviewindex == 13) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"13.jpg");
                }
                else if (imgviewindex == 14) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"14.jpg");
                }
                else if (imgviewindex == 15) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);
                    TableRow triv= (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
                    llbuttons.setVisibility(View.VISIBLE);
                    ImageView iv = (ImageView) findViewById(R.id.triVimageView);
                    new DownloadImageTask(iv)
                            .execute(url+"15.jpg");
                }
            }
        });

        // addTestDevice marks the given device so the ad service returns test ads to it. Other
        // devices receive normal ads from this request.
        AdRequest adRequest1 = new AdRequest.Builder()
        .addTestDevice("YOUR_TEST_DEVICE_ID")
        .build();

        // An interstitial can be shown once per load. After it is shown, isLoaded is false until
        // trivback requests a new one, so later thumbnail taps before going back skip the ad.
        mInterstitialAd.loadAd(adRequest1);

        // Starting state: the preview row and its buttons are hidden and only the scrolling grid
        // shows. trivback returns the screen to exactly this state.
        TableRow triv= (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
        llbuttons.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);


        //setting image sizes
        ImageView iv = (ImageView) findViewById(R.id.imageView);
        ImageView iv2 = (ImageView) findViewById(R.id.imageView2);
        ImageView iv3 = (ImageView) findViewById(R.id.imageView3);
        ImageView iv4 = (ImageView) findViewById(R.id.imageView4);
        ImageView iv5 = (ImageView) findViewById(R.id.imageView5);
        ImageView iv6 = (ImageView) findViewById(R.id.imageView6);
        ImageView iv7 = (ImageView) findViewById(R.id.imageView7);
        ImageView iv8 = (ImageView) findViewById(R.id.imageView8);
        ImageView iv9 = (ImageView) findViewById(R.id.imageView9);
        ImageView iv10 = (ImageView) findViewById(R.id.imageView10);
        ImageView iv11 = (ImageView) findViewById(R.id.imageView11);
        ImageView iv12 = (ImageView) findViewById(R.id.imageView12);
        ImageView iv13 = (ImageView) findViewById(R.id.imageView13);
        ImageView iv14 = (ImageView) findViewById(R.id.imageView14);
        ImageView iv15 = (ImageView) findViewById(R.id.imageView15);
        // adjustViewBounds with CENTER_CROP fills each thumbnail cell and crops whatever
        // overhangs, keeping the picture's aspect ratio.
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv2.setAdjustViewBounds(true);
        iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv3.setAdjustViewBounds(true);
        iv3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv3.setAdjustViewBounds(true);
        iv3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv4.setAdjustViewBounds(true);
        iv4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv5.setAdjustViewBounds(true);
        iv5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv6.setAdjustViewBounds(true);
        iv6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv7.setAdjustViewBounds(true);
        iv7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv8.setAdjustViewBounds(true);
        iv8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv9.setAdjustViewBounds(true);
        iv9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv10.setAdjustViewBounds(true);
        iv10.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv11.setAdjustViewBounds(true);
        iv11.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv12.setAdjustViewBounds(true);
        iv12.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv13.setAdjustViewBounds(true);
        iv13.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv14.setAdjustViewBounds(true);
        iv14.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv15.setAdjustViewBounds(true);
        iv15.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //LOADING IMAGES
        // Each thumbnail URL is the full image name with "thumb" before the extension, so picture
        // 12 loads 12thumb.jpg and picture 7 loads 7thumb.png.
        new DownloadImageTask(iv)
                .execute(url+"1thumb.jpg");
        // Each call creates a new task, because an AsyncTask instance may be executed only once.
        new DownloadImageTask(iv2)
                .execute(url+"2thumb.jpg");
        new DownloadImageTask(iv3)
                .execute(url+"3thumb.jpg");
        new DownloadImageTask(iv4)
                .execute(url+"4thumb.jpg");
        new DownloadImageTask(iv5)
                .execute(url+"5thumb.jpg");
        new DownloadImageTask(iv6)
                .execute(url+"6thumb.jpg");
        new DownloadImageTask(iv7)
                .execute(url+"7thumb.png");
        new DownloadImageTask(iv8)
                .execute(url+"8thumb.jpg");
        new DownloadImageTask(iv9)
                .execute(url+"9thumb.jpg");
        new DownloadImageTask(iv10)
                .execute(url+"10thumb.jpg");
        new DownloadImageTask(iv11)
                .execute(url+"11thumb.jpg");
        new DownloadImageTask(iv12)
                .execute(url+"12thumb.jpg");
        new DownloadImageTask(iv13)
                .execute(url+"13thumb.jpg");
        new DownloadImageTask(iv14)
                .execute(url+"14thumb.jpg");
        new DownloadImageTask(iv15)
                .execute(url+"15thumb.jpg");
    }


    /**
     * Handler for thumbnail 1. It takes a View, as a click handler does, but never uses it. It
     * opens the preview either through the ad close listener or directly.
     */
    public void imgv(View v){
        // Set before show is called, because the close listener fires later and reads this field
        // to pick the picture.
        imgviewindex=1;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        // Hidden in both branches below. Only trivback makes it visible again.
        tlButton.setVisibility(View.GONE);
        // If an ad is ready, only the ad is shown now, and the full image is downloaded after it
        // closes. Otherwise the preview opens right away.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);


            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            // The full image goes into the single shared preview view. Until the download
            // finishes, that view keeps whatever bitmap it last held, and a failed download leaves
            // it empty.
            new DownloadImageTask(iv)
                    .execute(url+"1.jpg");
        }

    }

    /**
     * Same steps as imgv, for picture 2. Each remaining handler changes only the stored number and
     * the file name.
     */
    public void imgv2(View v){
        imgviewindex=2;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"2.jpg");
        }
    }

    public void imgv3(View v){
        imgviewindex=3;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"3.jpg");
        }
    }

    public void imgv4(View v){
        imgviewindex=4;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"4.jpg");
        }
    }

    public void imgv5(View v){
        imgviewindex=5;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"5.jpg");
        }
    }

    public void imgv6(View v){
        imgviewindex=6;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"6.jpg");
        }
    }

    /**
     * Picture 7 loads a .png file, matching its thumbnail and its wallpaper branch.
     */
    public void imgv7(View v){
        imgviewindex=7;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"7.png");
        }
    }

    public void imgv8(View v){
        imgviewindex=8;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"8.jpg");
        }
    }

    public void imgv9(View v){
        imgviewindex=9;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"9.jpg");
        }
    }

    public void imgv10(View v){
        imgviewindex=10;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"10.jpg");
        }
    }

    public void imgv11(View v){
        imgviewindex=11;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"11.jpg");
        }
    }

    public void imgv12(View v){
        imgviewindex=12;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"12.jpg");
        }
    }

    public void imgv13(View v){
        imgviewindex=13;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"13.jpg");
        }
    }

    public void imgv14(View v){
        imgviewindex=14;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"14.jpg");
        }
    }

    /**
     * Last handler. Fifteen is the highest number that the ad listener and the wallpaper task both
     * recognise.
     */
    public void imgv15(View v){
        imgviewindex=15;
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv= (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
            llbuttons.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.triVimageView);
            new DownloadImageTask(iv)
                    .execute(url+"15.jpg");
        }
    }


    /**
     * Leaves the preview. It requests a fresh interstitial so the next thumbnail tap can show one,
     * and starts loading tr.png into the preview view so the previous picture is replaced before
     * the next preview. That download finishes after the row is already hidden.
     */
    public void trivback(View v){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Loading again is required because the previous ad, if shown, cannot be shown twice. A
        // load started while one is still pending simply replaces that request.
        mInterstitialAd.loadAd(adRequest);
        ImageView iv = (ImageView) findViewById(R.id.triVimageView);
        new DownloadImageTask(iv)
                .execute("http://media.example/wp-content/uploads/2017/09/" +
                        "tr.png");
        // Restores the starting layout from onCreate: the preview row and its buttons are hidden
        // and the grid is shown.
        TableRow triv= (TableRow) findViewById(R.id.triv);
        triv.setVisibility(View.GONE);
        LinearLayout llbuttons= (LinearLayout) findViewById(R.id.llButtons);
        llbuttons.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // Re-shows the table that every imgv handler hides.
        TableLayout tlButton= (TableLayout) findViewById(R.id.tlButton);
        tlButton.setVisibility(View.VISIBLE);
    }


    /**
     * The empty string argument is ignored. The picture is chosen from the number the task copies
     * when it is constructed here.
     */
    public void trivsetasw(View v) {
        new SetWallpaperAsyncTask().execute("");
    }


    /**
     * Downloads the chosen full image and hands it to WallpaperManager off the main thread, then
     * reports on the main thread. Only wallpaperFailed decides the message; the returned string is
     * not used.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap7Activity.this.imgviewindex;
        /**
         * Written only on the background thread and read in onPostExecute. AsyncTask runs
         * onPostExecute after doInBackground returns, so the flag is final by then.
         */
        boolean wallpaperFailed;

        /**
         * Nothing is shown while the download runs. The user sees feedback only from the toast
         * once it ends.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Uses imgviewindex as taken when the task was created, not when the thread runs.
            // For any value outside 1 to 15 nothing is set, and the task still returns "Executed".
            if (imgviewindex==1){
                setWallpaper(url+"1.jpg");
            }
            else if (imgviewindex==2){
                setWallpaper(url+"2.jpg");
            }
            else if (imgviewindex==3){
                setWallpaper(url+"3.jpg");
            }
            else if (imgviewindex==4){
                setWallpaper(url+"4.jpg");
            }
            else if (imgviewindex==5){
                setWallpaper(url+"5.jpg");
            }
            else if (imgviewindex==6){
                setWallpaper(url+"6.jpg");
            }
            else if (imgviewindex==7){
                setWallpaper(url+"7.png");
            }
            else if (imgviewindex==8){
                setWallpaper(url+"8.jpg");
            }
            else if (imgviewindex==9){
                setWallpaper(url+"9.jpg");
            }
            else if (imgviewindex==10){
                setWallpaper(url+"10.jpg");
            }
            else if (imgviewindex==11){
                setWallpaper(url+"11.jpg");
            }
            else if (imgviewindex==12){
                setWallpaper(url+"12.jpg");
            }
            else if (imgviewindex==13){
                setWallpaper(url+"13.jpg");
            }
            else if (imgviewindex==14){
                setWallpaper(url+"14.jpg");
            }
            else if (imgviewindex==15){
                setWallpaper(url + "15.jpg");
            }
            // The return value is passed to onPostExecute, which does not read it.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // A single toast for both outcomes, chosen by the flag that setWallpaper sets when it
            // catches an exception.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Downloads the full image again rather than reusing the preview bitmap;
         * WallpaperManager.setStream decodes the stream itself. It runs inside doInBackground
         * because opening a URL on the main thread throws NetworkOnMainThreadException. Any
         * failure, such as no network or a missing file, is printed, and onPostExecute tells the
         * user.
         */
        private void setWallpaper(String imgUrl) {

            // try-with-resources closes the network stream whether setStream succeeds or throws.
            try (InputStream inputStream = new URL(imgUrl).openStream()) {

                WallpaperManager mWallpaperManager =
                        WallpaperManager.getInstance(WallPap7Activity.this);
                // setStream reads and decodes the whole stream and can throw an IOException, which
                // the catch below turns into the failure flag.
                mWallpaperManager.setStream(inputStream);

            } catch (Exception e) {
                e.printStackTrace();
                // Set only when an exception is caught. A run that reaches no setWallpaper call
                // leaves it false.
                wallpaperFailed = true;
            }
        }
    }


    /**
     * Takes a picture of the screen with the preview filling it. It hides the ad row and the
     * buttons, stretches the image, draws the window after SPLASH_TIME_OUT and saves it, then
     * restores the layout and reports after SPLASH_TIME_OUT2. Both delayed steps run on the main
     * thread, in that order.
     */
    public void trivScreen(View v) {
        // Only API 23 and up have runtime permissions; on 22 and below the permission is granted
        // at install.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Declared final so the delayed runnables below can restore these same views.
                final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                // Hidden so that neither the ad row nor the buttons appear in the captured
                // picture.
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();
                final ImageView triVimageView;
                triVimageView = (ImageView) findViewById(R.id.triVimageView);
                // Code to modify size of ImageView programmatically.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // With zero margins and FIT_XY the bitmap is stretched to the full size of the
                // view, ignoring its aspect ratio, so the capture has no borders.
                params.setMargins(0,0,0,0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);
                takeScreenshot();
                // A Handler created with no arguments here is bound to the main thread's looper,
                // so both runnables may touch views. Timeline: layout change at 0 ms, capture at
                // 3000 ms, restore and toast at 4000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, so PNG compression and the file write block the
                        // UI while they run. The result is kept in captureSaved for the later
                        // runnable.
                        captureSaved = saveBitmap(takeScreenshot());
                    }
                }, SPLASH_TIME_OUT);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // setMargins takes pixels, not dp, so the 60 px side margins look narrower
                        // on denser screens.
                        params1.setMargins(60,0,60,0);
                        triVimageView.setLayoutParams(params1);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);
                        // Reads the result stored by the capture runnable, which always runs a
                        // second earlier because both were posted at the same moment.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();
                    }
                }, SPLASH_TIME_OUT2);
            }
           else {
                // Reached only on API 23 and up, where Activity.requestPermissions exists. The
                // capture is not started in this call; once the user grants the permission, a
                // later tap passes the check above.
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1024);
            }
    }

    /**
     * Draws the window's root view, so only this app's own views are included and other windows
     * such as the status bar are not. The bitmap takes width times height times 4 bytes: a 1080 by
     * 1920 window needs about 8.3 MB.
     */
    public Bitmap takeScreenshot() {

        View rootView = findViewById(android.R.id.content).getRootView();
        // If the root view has not been laid out, its width or height is 0 and createBitmap throws
        // an IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the current state of the view tree into the bitmap through the canvas,
        // including the stretched preview set up by trivScreen.
        rootView.draw(canvas);
        return bitmap;
    }


    /**
     * Writes the bitmap as a PNG into a fixed folder on external storage and asks the media
     * scanner to index it. It returns true once the file is written, and false if the file cannot
     * be opened or written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // The folder name is fixed and sits at the top of the external storage directory, so every
        // capture lands in the same place.
        String extStorageDirectory = Environment.getExternalStorageDirectory().
                getAbsolutePath() + "/Marshmello 100";
        String currentDateAndTime = getCurrentDateAndTime();
        File file = new File(extStorageDirectory);
        if (!file.exists()) {
            // mkdir creates only the last directory and its result is not checked. If the folder
            // is still missing, the FileOutputStream below throws FileNotFoundException, which is
            // logged and returns false.
            file.mkdir();
        }
        // The name is "Mello " plus the yyyy-MM-dd-HH-mm-ss stamp plus ".png". Two captures within
        // the same second get the same name, and FileOutputStream truncates and overwrites the
        // earlier file.
        File imageFile = new File(extStorageDirectory, "Mello "
                + currentDateAndTime + ".png");

        try (OutputStream outputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect. The boolean that compress
            // returns is not checked.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();


            // The scan runs asynchronously, so this method returns true before the gallery knows
            // about the file. The listener only logs the path and the content URI it was given.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{
                            imageFile.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            return true;

        } catch (FileNotFoundException e) {
            // Both handlers only log, and then fall through to return false.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Builds the timestamp used in capture file names. Seconds are the finest unit, which is why
     * captures within one second collide.
     */
    private String getCurrentDateAndTime() {
        Calendar calender = Calendar.getInstance();
        // Uses the default locale and time zone and a 24-hour clock. The output has the form
        // yyyy-MM-dd-HH-mm-ss, without colons, which shared storage rejects in file names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return simpleDateFormat.format(calender.getTime());
    }


    /**
     * Downloads one image and puts it in one ImageView. A new instance is needed for each
     * download, because an AsyncTask can be executed only once.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The target view, held for the whole download and written to on the main thread in
         * onPostExecute.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first URL is read. decodeStream returns null for data it cannot decode, and any
         * network error also leaves the result null.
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
            // Runs on the main thread. A null result clears the view instead of keeping its
            // previous picture.
            bmImage.setImageBitmap(result);

        }
    }

    /**
     * Opens the chooser screen and finishes this activity, so pressing Back there does not return
     * here, and any running downloads lose their target views.
     */
    public void backtochoose(View v) {
        Intent backtochoose = new Intent(WallPap7Activity.this, ChooseWallActivity.class);
        startActivity(backtochoose);
        finish();
    }
}
