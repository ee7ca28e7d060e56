/*
 * Shows a grid of ten wallpaper thumbnails and, on a tap, a full-size view of the chosen picture
 * with buttons to apply it as wallpaper, capture it to storage or go back. Each thumbnail and full
 * image is fetched from a remote prefix on its own AsyncTask and put into its ImageView on the
 * main thread. A tap stores the choice in imgviewindex. It then either shows a loaded
 * interstitial, whose close listener opens the full view, or opens the full view at once.
 * SetWallpaperAsyncTask reads imgviewindex later to choose the picture to apply, and trivback
 * reloads the interstitial and returns to the grid.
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

public class WallPap12Activity extends Activity {
    /**
     * Zero until the first thumbnail tap, then 1 to 10. Index n selects picture number 70 + n, so
     * 3 selects "73.jpg". The ad close listener and SetWallpaperAsyncTask both read it, and with 0
     * neither opens nor applies anything.
     */
    public int imgviewindex;
    /**
     * Created and loaded in onCreate and loaded again in trivback; the tap handlers show it only
     * when isLoaded is true.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Milliseconds trivScreen waits after hiding the ad row and buttons before it takes the
     * capture.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Milliseconds before the layout is restored and the capture result is toasted. Both runnables
     * are posted from the main thread, so the 3000 ms capture runs before this 4000 ms one and
     * captureSaved is already set when it is read.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    /**
     * Prefix for every picture: number + ".jpg" gives the full image and number + "thumb.jpg" the
     * thumbnail, e.g. url + "75thumb.jpg".
     */
    String url = "http://images.example/wp-content/uploads/2019/03/m";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or those calls return null.
        setContentView(R.layout.activity_wallpap12);

        //Banner Google Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner request with no extra settings; it loads independently of the interstitial.
        mAdView.loadAd(adRequest);

        //Interstitial Google Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // Runs only after a shown interstitial is dismissed, and does the same switch to the full
        // view that the imgv handlers do when no ad is ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // The index was set by the tap that showed the ad. Each branch n fetches picture
                // 70 + n into the full-size view, and any other value leaves the grid on screen.
                if (imgviewindex == 1) {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "71.jpg");
                } else if (imgviewindex == 2)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "72.jpg");
                }
                else if (imgviewindex == 3)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "73.jpg");
                }
                else if (imgviewindex == 4)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "74.jpg");
                }
                else if (imgviewindex == 5)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "75.jpg");
                }
                else if (imgviewindex == 6)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "76.jpg");
                }
                else if (imgviewindex == 7)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "77.jpg");
                }
                else if (imgviewindex == 8)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "78.jpg");
                }
                else if (imgviewindex == 9)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "79.jpg");
                }
                else if (imgviewindex == 10)
                {
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "80.jpg");
                }
            }
        });
        // Interstitial request carrying a test device id; trivback builds a new request so a later
        // tap can show an ad again.
        AdRequest newRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(newRequest);

        // Start in grid mode: the full-size container and its buttons are hidden and only sv, the
        // thumbnail area, is visible.
        findViewById(R.id.triv).setVisibility(View.GONE);
        findViewById(R.id.llButtons).setVisibility(View.GONE);
        findViewById(R.id.sv).setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView)findViewById(R.id.imageView);
        ImageView imageView2 = (ImageView)findViewById(R.id.imageView2);
        ImageView imageView3 = (ImageView)findViewById(R.id.imageView3);
        ImageView imageView4 = (ImageView)findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView)findViewById(R.id.imageView5);
        ImageView imageView6 = (ImageView)findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView)findViewById(R.id.imageView7);
        ImageView imageView8 = (ImageView)findViewById(R.id.imageView8);
        ImageView imageView9 = (ImageView)findViewById(R.id.imageView9);
        ImageView imageView10 = (ImageView)findViewById(R.id.imageView10);
        // Each thumbnail is cropped to fill its bounds, keeping its aspect ratio.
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
        // Ten independent downloads: imageView k receives thumbnail 70 + k. Each task sets its
        // bitmap on the main thread, or null when the fetch fails.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView)).execute(url + "71thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView2)).execute(url + "72thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView3)).execute(url + "73thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView4)).execute(url + "74thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView5)).execute(url + "75thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView6)).execute(url + "76thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView7)).execute(url + "77thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView8)).execute(url + "78thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView9)).execute(url + "79thumb.jpg");
        new DownloadImageTask((ImageView) findViewById(R.id.imageView10)).execute(url + "80thumb.jpg");


    }

    /**
     * Tap handler for the first thumbnail. The index is stored before anything else because, when
     * an ad is shown, the full view is opened later by onAdClosed, which reads it.
     */
    public void imgv(View view)
    {
        imgviewindex = 1;

        // Hidden while a picture is selected; trivback makes it visible again.
        findViewById(R.id.tlButton).setVisibility(View.GONE);

        // While the ad is on screen nothing else happens here; the grid stays until onAdClosed
        // switches views.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        else {
            // No ad ready, so the grid is swapped for the full view at once and picture 71 is
            // fetched into it.
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "71.jpg");
    }

    }

    /**
     * Same flow as imgv with index 2 and picture 72.
     */
    public void imgv2(View view)
    {
        imgviewindex = 2;

        findViewById(R.id.tlButton).setVisibility(View.GONE);

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
        findViewById(R.id.sv).setVisibility(View.GONE);
        findViewById(R.id.triv).setVisibility(View.VISIBLE);
        findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "72.jpg");
    }
    }

    /**
     * Same flow as imgv with index 3 and picture 73.
     */
    public void imgv3(View view)
    {
        imgviewindex = 3;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "73.jpg");
        }
    }

    /**
     * Same flow as imgv with index 4 and picture 74.
     */
    public void imgv4(View view)
    {
        imgviewindex = 4;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "74.jpg");
        }
    }

    /**
     * Same flow as imgv with index 5 and picture 75.
     */
    public void imgv5(View view)
    {
        imgviewindex = 5;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "75.jpg");
        }
    }

    /**
     * Same flow as imgv with index 6 and picture 76.
     */
    public void imgv6(View view)
    {
        imgviewindex = 6;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "76.jpg");
        }
    }

    /**
     * Same flow as imgv with index 7 and picture 77.
     */
    public void imgv7(View view)
    {
        imgviewindex = 7;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "77.jpg");
        }
    }

    /**
     * Same flow as imgv with index 8 and picture 78.
     */
    public void imgv8(View view)
    {
        imgviewindex = 8;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "78.jpg");
        }
    }

    /**
     * Same flow as imgv with index 9 and picture 79.
     */
    public void imgv9(View view)
    {
        imgviewindex = 9;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "79.jpg");
        }
    }

    /**
     * Same flow as imgv with index 10 and picture 80.
     */
    public void imgv10(View view)
    {
        imgviewindex = 10;

        findViewById(R.id.tlButton).setVisibility(View.GONE);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            findViewById(R.id.sv).setVisibility(View.GONE);
            findViewById(R.id.triv).setVisibility(View.VISIBLE);
            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute(url + "80.jpg");
        }
    }

    /**
     * Leaves the full view: requests a new interstitial, swaps the full-size picture, and restores
     * the grid and tlButton. imgviewindex keeps its last value.
     */
    public void trivback(View view)
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        // Replaces the shown full-size picture with a fixed image while the view is hidden. The
        // next selection overwrites it when its own download finishes.
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView)).execute("http://images.example/wp-content/uploads/2017/09/tr.png");

        findViewById(R.id.triv).setVisibility(View.GONE);
        findViewById(R.id.llButtons).setVisibility(View.GONE);
        findViewById(R.id.sv).setVisibility(View.VISIBLE);
        findViewById(R.id.tlButton).setVisibility(View.VISIBLE);

    }

    /**
     * The wallpaper is downloaded and applied on a background thread after this returns, and the
     * task then toasts the outcome. The argument passed to execute is not used.
     */
    public void trivsetasw(View view)
    {

        new SetWallpaperAsyncTask().execute("");

    }

    /**
     * Takes imgviewindex when it is made, at the tap, so it applies the image selected at that
     * moment.
     */
    private class SetWallpaperAsyncTask extends AsyncTask<String, Void, String> {
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap12Activity.this.imgviewindex;
        /**
         * Written in doInBackground on the worker thread and read in onPostExecute on the main
         * thread; AsyncTask makes the worker's writes visible to onPostExecute.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // Same index-to-picture mapping as the ad close listener, e.g. 10 gives "80.jpg". Only
            // one branch runs, so one network fetch is made per task.
            if (imgviewindex == 1) {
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

            // onPostExecute ignores this value and decides its message from wallpaperFailed.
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
         * Streams the full image straight into WallpaperManager. Any failure, such as no network
         * or a bad response, is printed and reported by onPostExecute, and the wallpaper stays.
         */
        private void setWallpaper(String imgUrl) {

            // try-with-resources closes the network stream once setStream has consumed it, on
            // success and on failure.
            try (InputStream inputStream = new URL(imgUrl).openStream()) {
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(WallPap12Activity.this);
                // The image bytes go to the wallpaper service without being decoded into a Bitmap
                // in this process.
                myWallpaperManager.setStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
                wallpaperFailed = true;
            }


        }
    }

    /**
     * Captures the screen with only the full image on it and saves it to external storage. At API
     * level 22 or lower the permission is granted at install, so it captures at once.
     */
    public void trivScreen(View view)
    {

            // Devices at API 22 or lower skip the runtime check. Newer ones need the grant first,
            // else the else branch only requests it and nothing is captured in this call.
            if (Build.VERSION.SDK_INT <= 22 || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // The ad row and buttons are hidden before the delay so they are gone from the
                // frame when the capture is drawn.
                TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                tlAd.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), "Screen will be captured in: 3 seconds", Toast.LENGTH_SHORT).show();
                final ImageView triVimageView = (ImageView) findViewById(R.id.triVimageView);
                // The full image is stretched over the whole container with no margins; the second
                // runnable restores 60 px side margins and CENTER_INSIDE.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                triVimageView.setLayoutParams(params);
                triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);
                takeScreenshot();
                // After SPLASH_TIME_OUT the screen is drawn into a bitmap and written to storage,
                // all on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Stored in a field because the later runnable reads it and an anonymous
                        // class cannot assign a local.
                        captureSaved = saveBitmap(takeScreenshot());

                    }
                }, SPLASH_TIME_OUT);

                // After SPLASH_TIME_OUT2 the layout is put back and the outcome toasted, one
                // second after the capture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // setMargins takes pixels, so these side margins vary in physical size
                        // with screen density.
                        params.setMargins(60, 0, 60, 0);
                        triVimageView.setLayoutParams(params);
                        triVimageView.setAdjustViewBounds(true);
                        triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        TableRow tlAd = (TableRow) findViewById(R.id.tlAd);
                        LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                        tlAd.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(), captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.", Toast.LENGTH_LONG).show();

                    }
                }, SPLASH_TIME_OUT2);

            } else {

                // Request code 1024; a new tap is needed after the grant for a capture to run.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1024);

            }

    }

    /**
     * Draws the whole window's root view into an ARGB_8888 bitmap of its current size, 4 bytes per
     * pixel, so 1080 x 1920 takes about 8.3 MB. The view must already be laid out, since a zero
     * width or height makes createBitmap throw.
     */
    public Bitmap takeScreenshot() {

        View rootView = findViewById(android.R.id.content).getRootView();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);

        return bitmap;
    }
    /**
     * Fetches one image off the main thread and sets it into the ImageView given at construction.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first argument is read; each caller passes exactly one URL.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new java.net.URL(urldisplay).openStream()) {
                // decodeStream returns null when the bytes are not a decodable image, and null is
                // then passed on like a failed fetch.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            // On any failure this is null, and setImageBitmap(null) leaves the target view empty.
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread, the only place the ImageView may be touched.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Writes the capture into a "Marshmello 100" folder at the external storage root, then asks
     * the media scanner to index it so it shows in the gallery. Write errors are logged and return false.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // The folder is under the root of shared external storage, not the app's private
        // directory.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Marshmello 100";
        String currentDateandTime = getCurrentDateAndTime();

        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir creates only this one level and its result is ignored. If the folder still
            // does not exist, the FileOutputStream below throws FileNotFoundException and false is
            // returned.
            dir.mkdir();
        }

        // The name is "Mello " plus a seconds-resolution timestamp, so two captures in the same
        // second share a name and the second overwrites the first.
        File file = new File(dir, "Mello " + currentDateandTime + ".png");

        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

            // Scanning is asynchronous; true is returned before it completes, and the callback
            // only logs the path and content URI.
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
        // Reached only after one of the two catch blocks has logged the failure.
        return false;
    }

    /**
     * Formats the current moment for use in capture file names.
     */
    private String getCurrentDateAndTime() {
        final Calendar c = Calendar.getInstance();

        // 24-hour pattern, year-month-day-hour-minute-second, using the default time zone and
        // locale.
        String date = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")).format(c.getTime());
        return date;
    }

    public void backtochoose (View view)
    {
        // Opens the chooser screen and finishes this activity, so Back from there does not return
        // here.
        startActivity(new Intent(this, ChooseWallActivity.class));
        finish();
    }

}
