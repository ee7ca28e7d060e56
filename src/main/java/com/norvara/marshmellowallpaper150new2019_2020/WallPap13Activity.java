/*
 * Shows a grid of ten remote thumbnails. Tapping one opens that picture at full size, with buttons
 * to set it as the device wallpaper or to save a capture of the screen as a PNG file. Every image
 * fetch runs in a DownloadImageTask, which decodes off the main thread and fills one ImageView. A
 * tap stores the choice in imgviewindex and then either shows a loaded interstitial, whose close
 * handler opens the full view, or opens the full view at once; both paths read that field, so it
 * must be set before show(). Screen capture uses two delayed runnables: at 3000 ms the screen is
 * drawn and saved, and at 4000 ms the layout is restored and captureSaved is reported.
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
 * Grid mode and full-size mode share one layout and switch only by view visibility, so no view is
 * recreated and every handler looks its views up again by id.
 */
public class WallPap13Activity extends Activity {

    /**
     * Picture chosen by the last tap, 1 to 10. Picture n maps to file (50+n).jpg, so 3 means
     * 53.jpg. It stays 0 until the first tap, and 0 matches none of the branches that read it.
     */
    public int imgviewindex;
    /**
     * Base path for every fetch: thumbnails are named nnthumb.jpg and full pictures nn.jpg, with
     * nn from 51 to 60.
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2017/09/";


    /**
     * Delay in ms before the capture is drawn and saved. It must stay below SPLASH_TIME_OUT2, or
     * the restore would run first: the capture would then include the buttons, and the toast would
     * report the previous captureSaved.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in ms before the layout is restored and the result is shown, one second after the 3000
     * ms capture.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;


    /**
     * Created once in onCreate and reloaded in trivback. A tap shows it only when isLoaded() is
     * true, so a missing ad never blocks the full view.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap13);

        // Banner request, separate from the interstitial and loaded only once here.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is attached before loadAd below, so onAdClosed is in place before any tap
        // can call show().
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // After the interstitial closes, show the full-size image that was picked
        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdClosed() {

                                              // Each branch repeats the else path of the matching
                                              // imgv handler: hide the grid, show the full-size
                                              // row and its buttons, then load picture
                                              // 50+imgviewindex into triVimageView. For example,
                                              // index 4 fetches 54.jpg.
                                              if (imgviewindex == 1) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "51.jpg");
                                              } else if (imgviewindex == 2) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "52.jpg");
                                              } else if (imgviewindex == 3) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "53.jpg");
                                              } else if (imgviewindex == 4) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "54.jpg");
                                              } else if (imgviewindex == 5) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "55.jpg");
                                              } else if (imgviewindex == 6) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "56.jpg");
                                              } else if (imgviewindex == 7) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "57.jpg");
                                              } else if (imgviewindex == 8) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "58.jpg");
                                              } else if (imgviewindex == 9) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "59.jpg");
                                              } else if (imgviewindex == 10) {
                                                  ScrollView sv = (ScrollView) findViewById(R.id.sv);
                                                  sv.setVisibility(View.GONE);
                                                  TableRow tr = (TableRow) findViewById(R.id.triv);
                                                  tr.setVisibility(View.VISIBLE);
                                                  LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                                                  llButtons.setVisibility(View.VISIBLE);
                                                  ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                                                  new DownloadImageTask((triVimageView))
                                                          .execute(url + "60.jpg");
                                              }
                                          }
                                      }
        );


        // First interstitial load, and the only one made with a test device id; trivback reloads
        // later with a plain request.
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest2);

        // Start in grid mode, with the full-size row and its buttons hidden and the scroll grid
        // visible. trivback returns to this same state.
        TableRow tr = (TableRow) findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);


        // Ten thumbnail views, imageView to imageView10, matched in order to pictures 51 to 60 and
        // to handlers imgv to imgv10.
        ImageView im1 = (ImageView) findViewById(R.id.imageView);
        ImageView im2 = (ImageView) findViewById(R.id.imageView2);
        ImageView im3 = (ImageView) findViewById(R.id.imageView3);
        ImageView im4 = (ImageView) findViewById(R.id.imageView4);
        ImageView im5 = (ImageView) findViewById(R.id.imageView5);
        ImageView im6 = (ImageView) findViewById(R.id.imageView6);
        ImageView im7 = (ImageView) findViewById(R.id.imageView7);
        ImageView im8 = (ImageView) findViewById(R.id.imageView8);
        ImageView im9 = (ImageView) findViewById(R.id.imageView9);
        ImageView im10 = (ImageView) findViewById(R.id.imageView10);


        // Adjusted bounds with center crop make each thumbnail fill its view while keeping the
        // picture's proportions, trimming whatever overflows.
        im1.setAdjustViewBounds(true);
        im1.setScaleType(ImageView.ScaleType.CENTER_CROP);


        im2.setAdjustViewBounds(true);
        im2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im3.setAdjustViewBounds(true);
        im3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im3.setAdjustViewBounds(true);
        im3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im4.setAdjustViewBounds(true);
        im4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im5.setAdjustViewBounds(true);
        im5.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im6.setAdjustViewBounds(true);
        im6.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im7.setAdjustViewBounds(true);
        im7.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im8.setAdjustViewBounds(true);
        im8.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im9.setAdjustViewBounds(true);
        im9.setScaleType(ImageView.ScaleType.CENTER_CROP);

        im10.setAdjustViewBounds(true);
        im10.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Each thumbnail needs its own task, because an AsyncTask runs only once. A failed fetch
        // yields null, which leaves that cell empty.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute(url + "51thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute(url + "52thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute(url + "53thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute(url + "54thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute(url + "55thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute(url + "56thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute(url + "57thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute(url + "58thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute(url + "59thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute(url + "60thumb.jpg");


    }

    /**
     * Handles the choice of picture 1. The index is stored first because, when an ad is shown,
     * onAdClosed reads it later to pick 51.jpg.
     */
    public void imgv(View v) {

        imgviewindex = 1;

        // The button table is hidden on both paths; only trivback shows it again.
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // With an ad ready, the full view opens only after the ad closes; otherwise it opens right
        // here, with the same steps as onAdClosed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);


            // Until this download finishes, the view keeps the image trivback last loaded into it.
            new DownloadImageTask((triVimageView))
                    .execute(url + "51.jpg");

        }

    }

    /**
     * Same flow as imgv for picture 2, 52.jpg. The ten handlers differ only in index and file
     * name, so a change to one must be copied to all ten and to onAdClosed.
     */
    public void imgv2(View v) {
        imgviewindex = 2;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView2 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView2))
                    .execute(url + "52.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 3 and 53.jpg.
     */
    public void imgv3(View v) {
        imgviewindex = 3;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView3 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView3))
                    .execute(url + "53.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 4 and 54.jpg.
     */
    public void imgv4(View v) {
        imgviewindex = 4;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView4 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView4))
                    .execute(url + "54.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 5 and 55.jpg.
     */
    public void imgv5(View v) {
        imgviewindex = 5;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView5 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView5))
                    .execute(url + "55.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 6 and 56.jpg.
     */
    public void imgv6(View v) {
        imgviewindex = 6;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView6 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView6))
                    .execute(url + "56.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 7 and 57.jpg.
     */
    public void imgv7(View v) {
        imgviewindex = 7;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView7 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView7))
                    .execute(url + "57.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 8 and 58.jpg.
     */
    public void imgv8(View v) {
        imgviewindex = 8;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView8 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView8))
                    .execute(url + "58.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 9 and 59.jpg.
     */
    public void imgv9(View v) {
        imgviewindex = 9;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView9 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView9))
                    .execute(url + "59.jpg");

        }

    }

    /**
     * Same flow as imgv, for index 10 and 60.jpg, the last one.
     */
    public void imgv10(View v) {
        imgviewindex = 10;

        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow tr = (TableRow) findViewById(R.id.triv);
            tr.setVisibility(View.VISIBLE);
            LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
            llButtons.setVisibility(View.VISIBLE);
            ImageView triVimageView10 = (ImageView) findViewById(R.id.triVimageView);


            new DownloadImageTask((triVimageView10))
                    .execute(url + "60.jpg");

        }

    }


    /**
     * Returns from the full view to the grid. A fresh interstitial load starts first, because the
     * ad just shown is used up; without it, isLoaded() would stay false and later taps would skip
     * the ad.
     */
    public void trivback(View v) {


        AdRequest adRequest3 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest3);

        // Replaces the full picture with tr.png, so the next full view shows that image rather
        // than the previous picture while its own download runs.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");

        // Restores the state onCreate starts in, and also shows the button table that the imgv
        // handlers hid.
        TableRow tr = (TableRow) findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
        llButtons.setVisibility(View.GONE);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.VISIBLE);

    }


    /**
     * Sets the wallpaper by downloading the picture again rather than reusing the bitmap on
     * screen, so it needs a connection even when the picture is already shown.
     */
    public void trivsetasw(View v) {


        // SetWallpaperAsyncTask toasts once it has run, saying whether the wallpaper was set.

        new SetWallpaperAsyncTask().execute("");


    }

    /**
     * Captures the full-size view to a PNG file. Without storage permission on API 23 or above, it
     * only requests the permission and returns; capture happens on a later tap, once the
     * permission is granted.
     */
    public void trivScreen(View v) {


        // Runtime permissions exist from API 23 on. On API 22 and below it is granted at install.

            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // The ad row and the buttons are hidden so the capture shows only the picture.
                // They are final so the delayed restore runnable can reach them.
                final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);

                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);


                // The three seconds in this text match SPLASH_TIME_OUT of 3000 ms, so change both
                // together.
                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();


                // Stretches the picture to fill its parent with no margins, using FIT_XY, which
                // ignores its proportions, so the capture shows the picture edge to edge.
                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                params.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                takeScreenshot();
                // Capture and save the screen once the full-screen image has been laid out
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the main thread, where this Handler was created, so drawing the
                        // view hierarchy here is allowed. By this time the new layout has been
                        // drawn.
                        Bitmap bitmapsh = takeScreenshot();
                        // Kept in a field rather than a local because the other runnable, one
                        // second later, reads it to choose its message.
                        captureSaved = saveBitmap(bitmapsh);


                    }
                }, SPLASH_TIME_OUT);

                // Restore the normal layout after the capture
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Puts back 60 px side margins and CENTER_INSIDE with adjusted bounds,
                        // undoing the full-screen settings made before the capture.
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                        params2.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params2);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);


                        // Shown after the restore; it says whether saveBitmap succeeded.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();


                    }
                }, SPLASH_TIME_OUT2);
            } else {
                // Reached only on API 23 or above, where this platform call exists. The code 1024
                // identifies the request.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }



    }

    /**
     * Draws the window's root view into a new ARGB_8888 bitmap of the same size, 4 bytes per
     * pixel, so a 1080 by 1920 view needs about 8.3 MB. If the view has not been laid out yet,
     * createBitmap rejects the zero width or height and throws.
     */
    public Bitmap takeScreenshot() {
        View v1 = findViewById(android.R.id.content).getRootView();
        Bitmap loadedFullScreenBitMap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(loadedFullScreenBitMap);
        v1.draw(canvas);
        return loadedFullScreenBitMap;
    }

    /**
     * Writes the bitmap as a timestamped PNG in a folder on external storage and asks the media
     * scanner to index it. Returns true only when the write ends without an exception, and false
     * otherwise.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String fullpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";
        String timeStamp = getCurrentDateAndTime();
        File imagePath = new File(fullpath);
        // mkdir creates only the last folder level. If that fails, opening the file below throws
        // FileNotFoundException and the method returns false.
        if (!imagePath.exists()) {
            imagePath.mkdir();
        }
        // The name is unique only to the second: a second save within the same second reuses the
        // name and overwrites the first file.
        File file = new File(imagePath, "Mello " + timeStamp + ".png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The scan lets gallery apps list the new file. Its callback runs later, after this
            // method has returned, and only logs the path and the content URI.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
            return true;
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass of it.
            // Both handlers log and fall through to return false.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Formats the current local time in the default time zone with hyphens only, no spaces or
     * colons, so the stamp fits inside a file name.
     */
    private String getCurrentDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Sets the chosen picture as wallpaper on a worker thread, then reports the result.
     * doInBackground writes wallpaperFailed and onPostExecute reads it afterwards on the main
     * thread; AsyncTask orders the two.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap13Activity.this.imgviewindex;
        /**
         * Starts false and is set only in setWallpaper's catch, so an index outside 1 to 10 sets
         * nothing and still leaves it false.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... params) {

            // Taken when the task was made, at the tap, so a later tap does not change it. Index
            // 1..10 maps to 51.jpg..60.jpg. Any other value, including the
            // initial 0, sets no wallpaper, and the task still returns "Executed".
            if (imgviewindex == 1) {
                setWallpaper(url + "51.jpg");
            } else if (imgviewindex == 2) {
                setWallpaper(url + "52.jpg");
            } else if (imgviewindex == 3) {
                setWallpaper(url + "53.jpg");
            } else if (imgviewindex == 4) {
                setWallpaper(url + "54.jpg");
            } else if (imgviewindex == 5) {
                setWallpaper(url + "55.jpg");
            } else if (imgviewindex == 6) {
                setWallpaper(url + "56.jpg");
            } else if (imgviewindex == 7) {
                setWallpaper(url + "57.jpg");
            } else if (imgviewindex == 8) {
                setWallpaper(url + "58.jpg");
            } else if (imgviewindex == 9) {
                setWallpaper(url + "59.jpg");
            } else if (imgviewindex == 10) {
                setWallpaper(url + "60.jpg");
            }


            // onPostExecute does not read this string; the outcome travels in wallpaperFailed
            // instead.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the toast can be shown directly.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        /**
         * Streams the full-size image straight into the system wallpaper; setStream needs the
         * SET_WALLPAPER permission. Any failure, whether network or permission, is printed and
         * reported by onPostExecute, and the wallpaper stays as it was.
         */
        private void setWallpaper(String url) {
            // try-with-resources closes the network stream after setStream has read it, on success
            // and on failure alike.
            try (InputStream instr = new URL(url).openStream()) {
                WallpaperManager manager = WallpaperManager.getInstance(
                        WallPap13Activity.this);

                manager.setStream(instr);

            } catch (Exception e) {
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }

    }


    /**
     * Fetches one URL, decodes it into a Bitmap on a worker thread, then sets it on the view given
     * at construction, on the main thread. An AsyncTask runs only once, so every fetch creates a
     * new instance.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Held until onPostExecute, so this view stays referenced while its download is pending.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used. Further arguments are ignored, and a call with none
            // would throw ArrayIndexOutOfBoundsException.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                // decodeStream returns null for data it cannot decode, so a bad response and a
                // network error both end as a null result.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result clears the view, so a failed download leaves it empty rather than
            // showing the old image.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Opens ChooseWallActivity and finishes this one, so Back from there does not return here.
     */
    public void backtochoose(View v) {

        startActivity(new Intent(this, ChooseWallActivity.class));
        finish();
    }


}
