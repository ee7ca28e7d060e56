/*
 * Shows fifteen remote wallpaper thumbnails in a scroll view, opens a picked one full size, and
 * offers buttons to set it as the device wallpaper, save a screen capture of it, or go back. Every
 * image address is the base in url plus a number. DownloadImageTask fetches the image off the UI
 * thread and puts it into an ImageView on the UI thread. A pick stores its number in imgviewindex;
 * when an interstitial is loaded it is shown first, and onAdClosed then does the switch the
 * handler skipped, while SetWallpaperAsyncTask reads the same number later. Screens change only by
 * toggling visibility: the thumbnail ScrollView and tlButton on one side, the triv row and
 * llButtons on the other, which trivback switches back.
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
 * The two inner AsyncTask classes are non-static. Each one holds this activity and reads url and
 * the other fields through it, so a task that outlives a tap still sees the activity's current
 * values unless it copies them.
 */
public class WallPap1Activity extends Activity {

    /**
     * Base for every numbered image request. Appending n + ".jpg" gives full-size image n, and n +
     * "thumb.jpg" gives its thumbnail; for n = 4 the two addresses differ only by the thumb
     * suffix. Changing this moves all thirty addresses at once. The placeholder that trivback
     * loads carries its own full address and is not affected.
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2019/04/m";
    /**
     * Delay in milliseconds before trivScreen captures and saves. 3000 matches the three seconds
     * promised in that method's first toast, so the toast text must change with it.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds before trivScreen restores the layout and reports the result. It must
     * stay above SPLASH_TIME_OUT: the restore brings back the ad and buttons, which would
     * otherwise appear in the capture, and the toast reads captureSaved, which the capture step
     * writes. At 4000 against 3000, the restore comes one second after the capture.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;

    /**
     * Selected wallpaper, 1..15, set by the imgv handlers. It is read later, both when the
     * interstitial closes and when the wallpaper task is made. At 0 (no pick yet) or any other
     * value, both of those readers do nothing.
     */
    public int imgviewindex;

    /**
     * Created in onCreate together with its listener. The imgv handlers call show() only while
     * isLoaded() is true, and trivback requests a new ad after each return from the full view,
     * because a shown interstitial is not shown again.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Sets up both ads, puts the screen into its thumbnail state and queues fifteen thumbnail
     * downloads. AsyncTask.execute uses the default serial executor, so the downloads run one at a
     * time in call order. A full-size download started by an early tap waits behind any thumbnails
     * still queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpap1);

        // banner ad
        AdView mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once and the banner fills in when the ad arrives; nothing here waits
        // for it.
        mAdView.loadAd(adRequest);

        // init intersti
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit has to be set before loadAd, which the request further down does.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The listener is attached before the first loadAd, so it is in place for every later
        // show(). onAdClosed runs on the UI thread when the user dismisses an interstitial that an
        // imgv handler showed.
        mInterstitialAd.setAdListener(new AdListener() {
            // Each branch repeats the else path of one imgv handler: the same three visibility
            // changes and a download of url + n + ".jpg". For example, imgviewindex 12 fetches url
            // + "12.jpg". tlButton is left alone here because the handler already hid it before
            // calling show().
            @Override
            public void onAdClosed() {
                if (imgviewindex == 1) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // GONE takes the list out of the layout, so the full-size row takes its space
                    // instead of being placed below it.
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    // The download fills this view later, on the UI thread. Until then the view
                    // keeps what it last held, which after a trivback is the placeholder image.
                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "1.jpg");
                } else if (imgviewindex == 2) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "2.jpg");
                } else if (imgviewindex == 3) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "3.jpg");
                } else if (imgviewindex == 4) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "4.jpg");
                } else if (imgviewindex == 5) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "5.jpg");
                } else if (imgviewindex == 6) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "6.jpg");
                } else if (imgviewindex == 7) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "7.jpg");
                } else if (imgviewindex == 8) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "8.jpg");
                } else if (imgviewindex == 9) {
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "9.jpg");
                } else if (imgviewindex == 10){
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "10.jpg");
                } else if (imgviewindex == 11){
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "11.jpg");
                } else if (imgviewindex == 12){
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "12.jpg");
                } else if (imgviewindex == 13){
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "13.jpg");
                } else if (imgviewindex == 14){
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "14.jpg");
                } else if (imgviewindex == 15){
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    sv.setVisibility(View.GONE);

                    // full screen imageview
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);

                    // button's layout show
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

                    // download image
                    new DownloadImageTask(trivimageView)
                            .execute(url + "15.jpg");
                }
            }
        });
        // addTestDevice marks requests from the device with that id as test requests. Other
        // devices get ordinary ads from the same request.
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        // First interstitial load. Until it completes, isLoaded() is false and a tap opens the
        // full view directly, with no ad.
        mInterstitialAd.loadAd(adRequest2);

        // hide layout cat
        TableRow triv = (TableRow) findViewById(R.id.triv);
        // Starting state: the full-size row and its buttons are gone and the thumbnail list is
        // visible. trivback returns to the same state and also shows tlButton again.
        triv.setVisibility(View.GONE);

        // button's layout hide
        LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);

        // big thumbs show
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // thumbs variable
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

        // adjustViewBounds with CENTER_CROP scales each thumbnail until it covers its view, then
        // crops the overflow around the centre. For example, a 400×300 image in a 200×200 view is
        // scaled by max(200/400, 200/300) = 0.667 to 267×200, and about 33 px is cut from each
        // side.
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

        // download images
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute(url + "1thumb.jpg");

        // Each download gets a new task object, because AsyncTask throws IllegalStateException if
        // execute is called a second time on the same instance.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute(url + "2thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute(url + "3thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute(url + "4thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute(url + "5thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute(url + "6thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute(url + "7thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute(url + "8thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute(url + "9thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute(url + "10thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView11))
                .execute(url + "11thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView12))
                .execute(url + "12thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView13))
                .execute(url + "13thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView14))
                .execute(url + "14thumb.jpg");

        // Last of the fifteen in the serial queue. Each task catches its own exception, so one
        // failed thumbnail does not stop the others; that view just receives a null bitmap.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView15))
                .execute(url + "15thumb.jpg");
    }

    /**
     * Handler for thumbnail 1, with the public void (View) form that an XML onClick attribute
     * requires; the view argument is unused. It stores 1 before calling show(), because onAdClosed
     * reads imgviewindex when the ad is dismissed to choose the image. The trivsetasw task reads
     * the same value later.
     */
    public void imgv(View view) {

        // set interSt index for this WP
        imgviewindex = 1;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        // tlButton stays hidden through the full view and through any capture. Only trivback shows
        // it again.
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            // show() returns at once and the full view is not opened here. onAdClosed opens it
            // after the user dismisses the ad.
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            // With no loaded ad, the switch happens at once, using the same steps onAdClosed would
            // take.
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "1.jpg");
        }
    }

    /**
     * Same flow as imgv for wallpaper 2: it stores 2, then either shows the ad and lets onAdClosed
     * load url + "2.jpg", or opens that image directly.
     */
    public void imgv2(View view) {

        // set interSt index for this WP
        imgviewindex = 2;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "2.jpg");
        }
    }

    /**
     * Same flow as imgv for wallpaper 3. The stored 3 selects url + "3.jpg" in onAdClosed and
     * later in SetWallpaperAsyncTask, so the wallpaper set is the image shown.
     */
    public void imgv3(View view) {

        // set interSt index for this WP
        imgviewindex = 3;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "3.jpg");
        }
    }

    /**
     * Same flow as imgv for wallpaper 4: it stores 4, hides tlButton, and opens url + "4.jpg"
     * either now or when the ad closes.
     */
    public void imgv4(View view) {

        // set interSt index for this WP
        imgviewindex = 4;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "4.jpg");
        }
    }

    /**
     * Same flow as imgv for wallpaper 5. If this number is changed, the matching branches in
     * onAdClosed and SetWallpaperAsyncTask must change with it, or the view and the wallpaper will
     * differ.
     */
    public void imgv5(View view) {

        // set interSt index for this WP
        imgviewindex = 5;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "5.jpg");
        }
    }

    /**
     * Same flow as imgv for wallpaper 6: it stores 6, then shows the ad or loads url + "6.jpg"
     * into the full-size view.
     */
    public void imgv6(View view) {

        // set interSt index for this WP
        imgviewindex = 6;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "6.jpg");
        }
    }

    /**
     * Same flow as imgv for wallpaper 7: it stores 7, then shows the ad or opens url + "7.jpg" at
     * once.
     */
    public void imgv7(View view) {

        // set interSt index for this WP
        imgviewindex = 7;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "7.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 8: it stores 8, then shows the ad or opens url + "8.jpg" at
     * once.
     */
    public void imgv8(View view) {

        // set interSt index for this WP
        imgviewindex = 8;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "8.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 9: it stores 9, then shows the ad or opens url + "9.jpg" at
     * once.
     */
    public void imgv9(View view) {

        // set interSt index for this WP
        imgviewindex = 9;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "9.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 10. The number is written with two digits in the address,
     * url + "10.jpg", with no zero padding.
     */
    public void imgv10(View view) {

        // set interSt index for this WP
        imgviewindex = 10;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "10.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 11: it stores 11, then shows the ad or opens url + "11.jpg"
     * at once.
     */
    public void imgv11(View view) {

        // set interSt index for this WP
        imgviewindex = 11;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "11.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 12: it stores 12, then shows the ad or opens url + "12.jpg"
     * at once.
     */
    public void imgv12(View view) {

        // set interSt index for this WP
        imgviewindex = 12;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "12.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 13: it stores 13, then shows the ad or opens url + "13.jpg"
     * at once.
     */
    public void imgv13(View view) {

        // set interSt index for this WP
        imgviewindex = 13;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "13.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 14: it stores 14, then shows the ad or opens url + "14.jpg"
     * at once.
     */
    public void imgv14(View view) {

        // set interSt index for this WP
        imgviewindex = 14;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "14.jpg");

        }
    }

    /**
     * Same flow as imgv for wallpaper 15, the highest number handled. onAdClosed and
     * SetWallpaperAsyncTask stop at 15 as well, so adding a sixteenth needs a branch in each.
     */
    public void imgv15(View view) {

        // set interSt index for this WP
        imgviewindex = 15;

        // hide this buttons
        TableLayout tl = (TableLayout) findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);

        // interS
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            //Hide the background cat
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);

            // full screen imageview
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);

            // button's layout show
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            ImageView trivimageView = (ImageView) findViewById(R.id.triVimageView);

            // download image
            new DownloadImageTask(trivimageView)
                    .execute(url + "15.jpg");

        }
    }

    /**
     * Leaves the full view, returns to the thumbnails, and prepares the next interstitial.
     * imgviewindex is left as it was, so it holds the last pick until the next tap.
     */
    public void trivback(View view) {

        // load intersti
        AdRequest interstiR = new AdRequest.Builder().build();
        // A shown interstitial reports isLoaded() false until it is loaded again. Without this
        // request, later picks would skip the ad.
        mInterstitialAd.loadAd(interstiR);

        // set cat
        ImageView imageView = (ImageView) findViewById(R.id.triVimageView);
        // Replaces the last wallpaper in the full-size view with a placeholder, so the next pick
        // does not show the old image while its own download runs. Both tasks go through the
        // serial queue, so the next pick's download finishes after this one and is not overwritten
        // by it.
        new DownloadImageTask(imageView)
                .execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");

        //Hide the full screen imageview
        TableRow triv = (TableRow) findViewById(R.id.triv);
        // Reverses the four visibility changes a pick made: the full-size row and its buttons
        // become gone, and the list and tlButton become visible.
        triv.setVisibility(View.GONE);

        // hide bottom buttons
        LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);

        // show background cat
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // show buttons
        TableLayout tlb = (TableLayout) findViewById(R.id.tlButton);
        tlb.setVisibility(View.VISIBLE);
    }

    public void trivsetasw(View view) {
        // The task toasts once it has run, which can be after pending downloads in the serial
        // queue, and says whether setting the wallpaper succeeded. The argument is ignored.
        new SetWallpaperAsyncTask().execute("");
    }

    /**
     * Captures the full view as a PNG in shared storage, with the ad and buttons hidden, in three
     * stages: change the layout now, capture and save after SPLASH_TIME_OUT, then restore and
     * report after SPLASH_TIME_OUT2. Both Handlers are made on the UI thread, so both runnables
     * run on the main looper in time order, and the second sees the captureSaved value the first
     * wrote.
     */
    public void trivScreen(View view) {
        // Runtime permission checks exist from API 23. On API 22 and below the permission is
        // granted at install.
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The SDK test is evaluated first, so on API 22 and below the permission result is not
            // consulted. The else branch is reached only on API 23 and up, where
            // Activity.requestPermissions exists.
            if (Build.VERSION.SDK_INT <= 22 || permissionCheck == PackageManager.PERMISSION_GRANTED) {

                // These are final because the delayed runnables hide and show these same views.
                final TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                final LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                // hide ad and menu buttons
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                // stretch imageview to size of screen
                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                // MATCH_PARENT both ways, zero margins and FIT_XY stretch the image to the view's
                // bounds without keeping its aspect ratio. For example, a 1000×1500 bitmap in a
                // 1080×1920 view is scaled by 1.08 across and 1.28 down.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                // New layout params are applied on a later layout pass, not at once. The delayed
                // capture gives that pass time to run before the root view is drawn.
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // take screenshot
                takeScreenshot();

                // save to mem after 3 seconds
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the main thread, so drawing the root view and encoding the PNG
                        // block the UI while they run.
                        Bitmap bmp;
                        bmp = takeScreenshot();
                        // The result is kept in a field, because the toast that reports it runs
                        // one second later in a separate runnable.
                        captureSaved = saveBitmap(bmp);

                    }
                }, SPLASH_TIME_OUT);

                // after screenshot is captured, return to previous window position/layout
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Rebuilds the params rather than restoring saved ones. The 60 px side
                        // margins and CENTER_INSIDE reproduce the look from before the capture,
                        // and must follow the layout if it changes. setMargins takes pixels, so on
                        // a 1080 px wide row the image gets 960 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // keep image margin same as before screenshot
                        params.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params);
                        triVimageView.setAdjustViewBounds(true);
                        // CENTER_INSIDE only shrinks: an image larger than the view is scaled down
                        // to fit, and a smaller one keeps its size and is centred.
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        // show ad and menu buttons
                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);
                        // The message follows captureSaved as written by the capture runnable one
                        // second earlier.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();
                    }
                }, SPLASH_TIME_OUT2);
            } else {
                // Nothing is captured on this tap. The user's answer is delivered to the
                // activity's permission-result callback, tagged with request code 1024.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1024);
            }
    }

    /**
     * Draws the window's whole root view, including anything outside the content area, into a new
     * bitmap of the same size. ARGB_8888 uses four bytes per pixel, so a 1080×1920 window needs
     * 8,294,400 bytes. If the root has not been laid out yet, its width or height is 0 and
     * createBitmap throws IllegalArgumentException.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bmp1 = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(bmp1));
        return bmp1;
    }

    // save a view to file
    public boolean saveBitmap(Bitmap bitmap) {
        // mkdir creates one level only, and its result is not checked. If the folder cannot be
        // made, opening the file below throws FileNotFoundException and the method returns false.
        File imagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100");
        String timestamp = getCurrentDateAndTime();
        if (!imagePath.exists()) {
            imagePath.mkdir();
        }
        // Names follow "Mello yyyy-MM-dd-HH-mm-ss.png". Two captures in the same second get the
        // same name, and FileOutputStream replaces the first file with the second.
        File newFile = new File(imagePath, "Mello " + timestamp + ".png");
        try (FileOutputStream fos = new FileOutputStream(newFile)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Tell the media scanner about the new file so that it is immediately available to the user.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{newFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Called when the scan finishes. By the API's rules, uri is null if the
                        // file could not be scanned.
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // Returns before the scan completes, since scanFile only starts it.
            return true;
        } catch (FileNotFoundException e) {
            // Failures are logged and return false, so trivScreen's toast reports them.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            // Catches write failures raised by flush or by the automatic close.
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    // get current date - time to the filename
    private String getCurrentDateAndTime() {
        // Calendar.getInstance uses the device's default time zone, so the name shows local time.
        Calendar c = Calendar.getInstance();
        // Produces a 19-character stamp. It has no colons, which shared storage file systems
        // reject in names.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    // task that returns Bitmap from url
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Target view, fixed at construction and written only by onPostExecute on the UI thread.
         * The task holds this view, and through it the activity, until the task ends.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Runs on a background thread and uses only urls[0]; any further arguments are ignored.
         * Any exception, such as a malformed address, no network, or an HTTP error, is logged and
         * null is returned. BitmapFactory.decodeStream also returns null for data it cannot
         * decode, so both kinds of failure reach onPostExecute as null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // Opening a network stream on the main thread throws NetworkOnMainThreadException,
            // which is why the fetch happens here. try-with-resources closes the stream even when
            // decoding fails.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        /**
         * Runs on the UI thread, the only thread allowed to change views. A null result is passed
         * to the view unchanged.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    // task that sets Bitmap from url as wallpaper
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap1Activity.this.imgviewindex;
        /**
         * Written only by setWallpaper on the background thread and read in onPostExecute.
         * AsyncTask makes doInBackground's writes visible to onPostExecute. Each tap builds a new
         * task, so the flag starts false every time.
         */
        boolean wallpaperFailed;
        /**
         * Empty, so nothing is shown while the download and wallpaper change run.
         */
        @Override
        protected void onPreExecute() {
        }

        /**
         * Maps the captured number to url + n + ".jpg", the same address the full view loaded for
         * that pick. For example, 9 gives url + "9.jpg", so the wallpaper set matches the image on
         * screen. onPostExecute ignores the returned string.
         */
        @Override
        protected String doInBackground(String... params) {

            if(imgviewindex == 1){
                setWallpaper(url + "1.jpg");
            } else if(imgviewindex == 2){
                setWallpaper(url + "2.jpg");
            } else if(imgviewindex == 3){
                setWallpaper(url + "3.jpg");
            } else if(imgviewindex == 4){
                setWallpaper(url + "4.jpg");
            } else if(imgviewindex == 5){
                setWallpaper(url + "5.jpg");
            } else if(imgviewindex == 6){
                setWallpaper(url + "6.jpg");
            } else if(imgviewindex == 7){
                setWallpaper(url + "7.jpg");
            } else if(imgviewindex == 8){
                setWallpaper(url + "8.jpg");
            } else if(imgviewindex == 9){
                setWallpaper(url + "9.jpg");
            } else if(imgviewindex == 10){
                setWallpaper(url + "10.jpg");
            } else if(imgviewindex == 11){
                setWallpaper(url + "11.jpg");
            } else if(imgviewindex == 12){
                setWallpaper(url + "12.jpg");
            } else if(imgviewindex == 13){
                setWallpaper(url + "13.jpg");
            } else if(imgviewindex == 14){
                setWallpaper(url + "14.jpg");
            } else if(imgviewindex == 15){
                setWallpaper(url + "15.jpg");
            }

            return "Executed";
        }

        /**
         * Passes the network stream straight to WallpaperManager.setStream, without decoding it
         * here. try-with-resources closes the stream whether or not setStream succeeds. Both the
         * fetch and the wallpaper change block, which is why this runs inside doInBackground.
         */
        private void setWallpaper(String myurl) {


            try (InputStream newin = new URL(myurl).openStream()) {
                // Errors are printed, and onPostExecute tells the user.
                WallpaperManager.getInstance(WallPap1Activity.this).setStream(newin);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, whether in the fetch or in setStream, sets the flag, and the toast
                // then reports the error.
                wallpaperFailed = true;
            }

        }

        /**
         * Runs on the UI thread after doInBackground and picks the message from wallpaperFailed.
         */
        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        /**
         * Never receives values, because doInBackground never calls publishProgress.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Starts ChooseWallActivity and finishes this one, so Back from the new screen does not return
     * here.
     */
    public void backtochoose(View view) {
        startActivity(new Intent(this, ChooseWallActivity.class));
        finish();
    }
}
