/*
 * Shows a grid of eleven thumbnails fetched from one web address prefix, then opens the matching
 * full-size picture when a thumbnail is tapped, after an interstitial ad if one is ready. The
 * field imgviewindex records which picture is open, from 1 to 11. The tap handlers, the ad-closed
 * listener and the wallpaper task all map it to the same file suffix, 90 plus the index. The two
 * screens are switched by toggling the visibility of the scrolling grid, the full-picture row and
 * the button bar. From the full view the user can go back to the grid, set the picture as
 * wallpaper on a background thread, or save a delayed full-screen PNG capture.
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

public class WallPap2Activity extends Activity {

    /**
     * Stays 0 until a thumbnail is tapped. Each imgv handler sets it before showing the ad,
     * because onAdClosed runs later and must still know which picture was chosen. Index n maps to
     * suffix 90+n, so 3 gives "93.jpg" and 11 gives "101.jpg".
     */
    public int imgviewindex;
    /**
     * Created and loaded in onCreate and reloaded by trivback. The handlers show it only when
     * isLoaded() is true; otherwise they open the picture directly.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Shared prefix for every picture. Thumbnails append "NNthumb.jpg" and full pictures append
     * "NN.jpg", with NN running from 91 to 101.
     */
    String url = "http://www.wallpapers.example/wp-content/uploads/2019/04/m";
    /**
     * Delay in milliseconds between tapping capture and the capture being taken and saved.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    /**
     * Delay in milliseconds before the layout is restored and the result toast is shown. It is
     * 1000 ms after the save, so captureSaved is already set when it is read.
     */
    private static int SPLASH_TIME_OUT2 = 4000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_wallpap2);
        //ADS
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the banner ad; its request has no test-device setting, unlike the interstitial
        // request further down.
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // show() returns at once, so when an ad was shown, switching to the full picture waits for
        // this callback. Each branch repeats the direct path of the matching imgv handler.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Only indexes 1 to 11 match a branch. Any other value, such as the initial 0,
                // closes the ad without changing the screen.
                if (imgviewindex == 1) {
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Hides the grid and shows the picture row and buttons, so only the full view
                    // stays visible.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"91.jpg");}

                else if (imgviewindex==2){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 2: the same switch as index 1, loading suffix 92.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"92.jpg");}
                else if (imgviewindex==3){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 3, loading suffix 93.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"93.jpg");}
                else if (imgviewindex==4){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 4, loading suffix 94.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"94.jpg");}
                else if (imgviewindex==5){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 5, loading suffix 95.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"95.jpg");}
                else if (imgviewindex==6){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 6, loading suffix 96.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"96.jpg");}
                else if (imgviewindex==7){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 7, loading suffix 97.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"97.jpg");}
                else if (imgviewindex==8){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 8, loading suffix 98.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"98.jpg");}
                else if (imgviewindex==9){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 9, loading suffix 99.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"99.jpg");}
                else if (imgviewindex==10){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 10, loading suffix 100.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"100.jpg");}
                else if (imgviewindex==11){
                    //Screen stuff
                    ScrollView sv = (ScrollView) findViewById(R.id.sv);
                    // Branch for index 11, loading suffix 101, the last picture in the set.
                    sv.setVisibility(View.GONE);
                    TableRow triv = (TableRow) findViewById(R.id.triv);
                    triv.setVisibility(View.VISIBLE);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
                    ll.setVisibility(View.VISIBLE);

                    //Load the full picture
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute(url+"101.jpg");}
            }
        });

        // This request is built with a test-device id, while the reload in trivback uses a plain
        // request.
        AdRequest adRequest3 = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest3);

        // The activity starts on the grid, so the full-picture row and its buttons begin hidden.
        TableRow tr = findViewById(R.id.triv);
        tr.setVisibility(View.GONE);
        LinearLayout ll = findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);


        //SHOW THEM ALL
        ScrollView sv = findViewById(R.id.sv);
        sv.setVisibility(View.VISIBLE);

        // Looks up the eleven thumbnail views; each one is filled by its own download task below.
        ImageView i = findViewById(R.id.imageView);
        ImageView i2 = findViewById(R.id.imageView2);
        ImageView i3 = findViewById(R.id.imageView3);
        ImageView i4 = findViewById(R.id.imageView4);
        ImageView i5 = findViewById(R.id.imageView5);
        ImageView i6 = findViewById(R.id.imageView6);
        ImageView i7 = findViewById(R.id.imageView7);
        ImageView i8 = findViewById(R.id.imageView8);
        ImageView i9 = findViewById(R.id.imageView9);
        ImageView i10 = findViewById(R.id.imageView10);
        ImageView i11 = findViewById(R.id.imageView11);
        // With adjustViewBounds and CENTER_CROP, each thumbnail fills its view and the overflow is
        // cropped.
        i.setAdjustViewBounds(true);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i2.setAdjustViewBounds(true);
        i2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i3.setAdjustViewBounds(true);
        i3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i3.setAdjustViewBounds(true);
        i3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i4.setAdjustViewBounds(true);
        i4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i5.setAdjustViewBounds(true);
        i5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i6.setAdjustViewBounds(true);
        i6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i7.setAdjustViewBounds(true);
        i7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i8.setAdjustViewBounds(true);
        i8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i9.setAdjustViewBounds(true);
        i9.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i10.setAdjustViewBounds(true);
        i10.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i11.setAdjustViewBounds(true);
        i11.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Each thumbnail is downloaded by a separate task. With execute() on current Android
        // versions, the tasks run one after another on the shared serial executor, so a full
        // picture requested later waits behind any thumbnails still loading.
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView))
                .execute(url+"91thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView2))
                .execute(url+"92thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView3))
                .execute(url+"93thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView4))
                .execute(url+"94thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView5))
                .execute(url+"95thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView6))
                .execute(url+"96thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView7))
                .execute(url+"97thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView8))
                .execute(url+"98thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView9))
                .execute(url+"99thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView10))
                .execute(url+"100thumb.jpg");
        new DownloadImageTask((ImageView) this.findViewById(R.id.imageView11))
                .execute(url+"101thumb.jpg");
    }


    /**
     * Click handler for the first thumbnail; the View argument is not used. It records the index
     * first so that onAdClosed can load the right picture.
     */
    public void imgv(View view){
        imgviewindex=1;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        // Hides the tlButton table while a picture is open; trivback makes it visible again.
        tl.setVisibility(View.GONE);
        // If no ad is ready, the picture opens at once, following the same steps as the listener
        // branch for index 1.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"91.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 2 and suffix 92.
     */
    public void imgv2(View view){
        imgviewindex=2;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"92.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 3 and suffix 93.
     */
    public void imgv3(View view){
        imgviewindex=3;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"93.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 4 and suffix 94.
     */
    public void imgv4(View view){
        imgviewindex=4;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"94.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 5 and suffix 95.
     */
    public void imgv5(View view){
        imgviewindex=5;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"95.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 6 and suffix 96.
     */
    public void imgv6(View view){
        imgviewindex=6;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"96.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 7 and suffix 97.
     */
    public void imgv7(View view){
        imgviewindex=7;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"97.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 8 and suffix 98.
     */
    public void imgv8(View view){
        imgviewindex=8;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"98.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 9 and suffix 99.
     */
    public void imgv9(View view){
        imgviewindex=9;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"99.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 10 and suffix 100.
     */
    public void imgv10(View view){
        imgviewindex=10;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"100.jpg");
        }
    }
    /**
     * Same steps as imgv, with index 11 and suffix 101.
     */
    public void imgv11(View view){
        imgviewindex=11;
        //ADS
        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            //Screen stuff
            ScrollView sv = (ScrollView) findViewById(R.id.sv);
            sv.setVisibility(View.GONE);
            TableRow triv = (TableRow) findViewById(R.id.triv);
            triv.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.llButtons);
            ll.setVisibility(View.VISIBLE);

            //Load the full picture
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute(url+"101.jpg");
        }
    }

    /**
     * Fetches one URL off the UI thread, decodes it into a Bitmap and sets it on the target view
     * back on the UI thread. It is used for both thumbnails and full pictures.
     */
    private class DownloadImageTask extends AsyncTask<String,Void,Bitmap> {
        /**
         * The target view is fixed at construction, so each task can fill only the one view it was
         * made for.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first URL is read, and callers pass exactly one. On any exception the error is
         * logged and null is returned; decodeStream also returns null when the data is not a
         * decodable image.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // try-with-resources closes the network stream whether decoding succeeds or throws.
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread. A null result from a failed download clears the view's image
            // instead of keeping an old one.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Click handler that returns from the full picture to the grid and reloads the interstitial
     * for the next tap. The shown ad cannot be shown again, so without this reload isLoaded()
     * stays false and later taps skip the ad.
     */
    public void trivback(View view){
        //Load Ads
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest3);
        //Load placeholder picture

        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute("http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");


        //Hide and show elements
        TableRow tr = findViewById(R.id.triv);
        // Undoes the switch made by the imgv handlers: the picture row and buttons are hidden, and
        // the grid and tlButton are shown.
        tr.setVisibility(View.GONE);
        LinearLayout ll = findViewById(R.id.llButtons);
        ll.setVisibility(View.GONE);

        ScrollView s = findViewById(R.id.sv);
        s.setVisibility(View.VISIBLE);


        final TableLayout tl = findViewById(R.id.tlButton);
        tl.setVisibility(View.VISIBLE);
    }
    /**
     * The wallpaper is set later on a background thread, and the toast then says whether it was.
     * With imgviewindex 0 nothing is set. The "" argument is ignored.
     */
    public void trivsetasw(View view){
        //Set wallpaper, then toast
        new SetWallpaperAsyncTask().execute("");

    }
    /**
     * Saves a full-screen capture of the open picture. Below API 23 the permission is granted at
     * install. From API 23, without WRITE_EXTERNAL_STORAGE it asks for the
     * permission and returns without capturing.
     */
    public void trivScreen(View view) {

            // The || short-circuits: below API 23 the permission is not checked at run time.
            // Request code 1024 only identifies this request in any result callback.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
            {
                // Hides the ad row and the buttons so that they do not appear in the capture.
                TableRow tlAd = findViewById(R.id.tlAd);
                LinearLayout lli = findViewById(R.id.llButtons);

                tlAd.setVisibility(View.GONE);
                lli.setVisibility(View.GONE);

                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();

                // Stretches the picture to fill the whole screen with no margins. Together with
                // FIT_XY, this makes the capture show only the picture.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params2.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params2);
                //Format and do the capture
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);
                takeScreenshot();
                //Delay the saving
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureSaved = saveBitmap(takeScreenshot());
                    }
                }, SPLASH_TIME_OUT);

                //Return it back to original state
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //Restore the layout
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        // Restores the normal full-view layout: 60-pixel side margins, with
                        // CENTER_INSIDE so the whole picture fits.
                        params3.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params3);

                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


                        TableRow tlAd = findViewById(R.id.tlAd);
                        LinearLayout lli = findViewById(R.id.llButtons);

                        tlAd.setVisibility(View.VISIBLE);
                        lli.setVisibility(View.VISIBLE);

                        // Reports the outcome of the save that ran 1000 ms earlier, using
                        // captureSaved.
                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();
                    }
                }, SPLASH_TIME_OUT2);
            }

             else {
                // Reached only on API 23 and above, where the Activity method requestPermissions
                // exists. The capture is not started in this branch.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);
            }
    }

    /**
     * Draws the whole window's root view into an ARGB_8888 bitmap of the same size, 4 bytes per
     * pixel. For example, 1080×1920 uses 8,294,400 bytes. If the view has not been laid out, its
     * width or height is 0, and createBitmap throws IllegalArgumentException.
     */
    public Bitmap takeScreenshot() {
        View v = this.findViewById(android.R.id.content).getRootView();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        v.draw(c);

        return bitmap;
    }

    /**
     * Writes the bitmap to the "Marshmello 100" folder at the external storage root. It then asks
     * the media scanner to index the file so galleries list it. Errors are logged and return false.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // The folder sits directly under the external storage root, which is why the write
        // permission checked in trivScreen is needed.
        File imagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100");
        String s = getCurrentDateAndTime();
        // mkdir creates only this last folder level and its result is ignored. If the folder still
        // does not exist, FileOutputStream throws FileNotFoundException and the method returns
        // false.
        if (!imagePath.exists())
            imagePath.mkdir();

        // The timestamp has one-second resolution, so two saves within the same second write to
        // the same file name and the second replaces the first.
        File imageFile = new File(imagePath, "Mello " + s + ".png");
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            //Ensure the file becomes visible for the OS
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{imageFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            // True means only that the PNG was written; it does not mean the media scan has
            // finished.
            return true;
        } catch (FileNotFoundException e) {
            // Both catch blocks log the error and fall through to return false, which trivScreen
            // stores in captureSaved.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Returns the current local time as year-month-day-hour-minute-second, separated by hyphens
     * with a 24-hour clock. It uses the device's default time zone and locale.
     */
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());

        return formattedDate;
    }

    /**
     * Sets one full picture as the wallpaper. The download and setStream run on a background
     * thread, and onPostExecute reports the result.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String>{
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap2Activity.this.imgviewindex;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
         * write visible to the UI thread, so no extra synchronisation is needed.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            //Set the picture as wallpaper according to what picture is visible
            if (imgviewindex==1){
                setWallpaper(url+"91.jpg");}
            else if (imgviewindex==2){
                setWallpaper(url+"92.jpg");}
            else if (imgviewindex==3){
                setWallpaper(url+"93.jpg");}
            else if (imgviewindex==4){
                setWallpaper(url+"94.jpg");}
            else if (imgviewindex==5){
                setWallpaper(url+"95.jpg");}
            else if (imgviewindex==6){
                setWallpaper(url+"96.jpg");}
            else if (imgviewindex==7){
                setWallpaper(url+"97.jpg");}
            else if (imgviewindex==8){
                setWallpaper(url+"98.jpg");}
            else if (imgviewindex==9){
                setWallpaper(url+"99.jpg");}
            else if (imgviewindex==10){
                setWallpaper(url+"100.jpg");}
            else if (imgviewindex==11){
                setWallpaper(url+"101.jpg");}
            // onPostExecute ignores this value and decides its message from wallpaperFailed.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the background work, so the toast reflects whether
            // setWallpaper caught an exception.
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        /**
         * WallpaperManager.setStream needs the SET_WALLPAPER permission. Any exception, whether
         * from the network or from a permission, is printed, and onPostExecute tells the user.
         */
        private void setWallpaper(String wallpaper){
            //Open the picture's stream and set it as wallpaper
            try (InputStream stream = new URL(wallpaper).openStream()) {
                // setStream reads the downloaded stream straight from the network, so nothing is
                // saved to storage first.
                WallpaperManager.getInstance(WallPap2Activity.this).setStream(stream);

            } catch (Exception e) {
                e.printStackTrace();
                // Set only on failure. Because each tap creates a new task, the flag starts false
                // every time.
                wallpaperFailed = true;
            }
        }


    }

    /**
     * Click handler that opens ChooseWallActivity. finish() then removes this activity, so
     * pressing Back from the chooser does not return here.
     */
    public void backtochoose(View view) {
        startActivity(new Intent(this, ChooseWallActivity.class));
        finish();
    }
}
