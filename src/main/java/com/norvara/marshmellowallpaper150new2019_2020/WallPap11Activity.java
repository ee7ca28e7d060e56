/*
 * Runs one wallpaper gallery screen: ten thumbnails are fetched over the network into a scrolling
 * grid, and a tap on one records its number in imgviewindex and then opens a detail view with the
 * full-size image. If an interstitial ad is ready, it is shown first, and its close listener opens
 * the detail view instead. From the detail view the user can set the image as the device wallpaper
 * in a background task, save a delayed capture of the screen as a PNG, or return to the grid.
 * imgviewindex is the state shared by the tap handlers, the ad listener and the wallpaper task.
 * The views sv (grid), triv (detail) and llButtons (detail buttons) are switched between these two
 * states.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
 * Every image is fetched with DownloadImageTask, an AsyncTask, so no network call runs on the main
 * thread; only views are touched there.
 */
public class WallPap11Activity extends Activity {
    /**
     * Base address for every image: a thumbnail is url + "81thumb.jpg" through "90thumb.jpg", and
     * a full image is the same name without "thumb".
     */
    String url="http://www.wallpapers.example/wp-content/uploads/2017/09/";
    /**
     * Number of the picture picked last, 1 to 10, written by imgv to imgv10 before any ad is
     * shown. It stays 0 until the first tap; with 0 no branch in the ad listener or the wallpaper
     * task matches, so no image is fetched.
     */
    public int imgviewindex;
    /**
     * Delay in milliseconds before trivScreen takes and saves its capture.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Delay in milliseconds before trivScreen restores the layout; being 1000 ms longer than
     * SPLASH_TIME_OUT, it runs after the save has finished and set captureSaved.
     */
    private static int SPLASH_TIME_OUT2 = 4000;
    private static int SPLASH_TIME_OUT3 = 3000;
    // Whether the last capture was written, so that the message after it tells the truth.
    boolean captureSaved;
    /**
     * Loaded in onCreate and loaded again in trivback on each return to the grid, so that a later
     * pick can show an ad too.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_wallpap11);

        // The banner ad gets a fresh default request once per creation of the screen.
        AdView adView = (AdView) this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");

        // When an ad was ready, the tap handlers only show it, and this callback finishes the pick
        // after the user closes it. It maps index n to url + (80 + n) + ".jpg"; for example, 4
        // loads 84.jpg into triVimageView.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(imgviewindex==1){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"81.jpg");
                }else if(imgviewindex == 2){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"82.jpg");
                }else if(imgviewindex == 3){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"83.jpg");
                }else if(imgviewindex == 4){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"84.jpg");
                }else if(imgviewindex == 5){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"85.jpg");
                }else if(imgviewindex == 6){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"86.jpg");
                }else if(imgviewindex == 7){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"87.jpg");
                }else if(imgviewindex == 8){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"88.jpg");
                }else if(imgviewindex == 9){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"89.jpg");
                }else if(imgviewindex == 10){
                    findViewById(R.id.sv).setVisibility(View.GONE);
                    findViewById(R.id.triv).setVisibility(View.VISIBLE);
                    findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                    new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                            .execute( url+"90.jpg");
                }

            }
        });

        // The interstitial is requested here once; the tap handlers check isLoaded, so until this
        // request completes they open images directly.
        AdRequest adRequest3 = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        mInterstitialAd.loadAd(adRequest3);

        // Starting state: the thumbnail grid is visible and the detail view with its buttons is
        // hidden.
        this.findViewById(R.id.triv).setVisibility(View.GONE);
        this.findViewById(R.id.llButtons).setVisibility(View.GONE);
        this.findViewById(R.id.sv).setVisibility(View.VISIBLE);

        // The ten grid cells, in the order that matches images 81 to 90.
        ImageView imgView1 = (ImageView)this.findViewById(R.id.imageView);
        ImageView imgView2 = (ImageView)this.findViewById(R.id.imageView2);
        ImageView imgView3 = (ImageView)this.findViewById(R.id.imageView3);
        ImageView imgView4 = (ImageView)this.findViewById(R.id.imageView4);
        ImageView imgView5 = (ImageView)this.findViewById(R.id.imageView5);
        ImageView imgView6 = (ImageView)this.findViewById(R.id.imageView6);
        ImageView imgView7 = (ImageView)this.findViewById(R.id.imageView7);
        ImageView imgView8 = (ImageView)this.findViewById(R.id.imageView8);
        ImageView imgView9 = (ImageView)this.findViewById(R.id.imageView9);
        ImageView imgView10 = (ImageView)this.findViewById(R.id.imageView10);

        // CENTER_CROP fills each cell, trimming whichever side of the thumbnail overflows.
        imgView1.setAdjustViewBounds(true);
        imgView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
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

        // Ten downloads start at once, each bound to its own cell; a failed download leaves its
        // cell with a null bitmap.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute( url+"81thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute( url+"82thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute( url+"83thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute( url+"84thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute( url+"85thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute( url+"86thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute( url+"87thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute( url+"88thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute( url+"89thumb.jpg");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute( url+"90thumb.jpg");
    }

    /**
     * Picks image 1. The index is stored before the ad is shown, because onAdClosed reads it later
     * to know which image to open. tlButton is hidden here and shown again only by trivback.
     */
    public void imgv(View aView){
        imgviewindex =1;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        // With an ad ready, this handler stops after showing it; the detail view is opened by
        // onAdClosed. Without one, the same steps run at once.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            this.findViewById(R.id.sv).setVisibility(View.GONE);
            this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
            this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute( url+"81.jpg");
        }

    }

    /**
     * Same steps as imgv, for index 2 and 82.jpg.
     */
    public void imgv2(View aView){
        imgviewindex = 2;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            this.findViewById(R.id.sv).setVisibility(View.GONE);
            this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
            this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute( url+"82.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 3 and 83.jpg.
     */
    public void imgv3(View aView){
        imgviewindex = 3;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"83.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 4 and 84.jpg.
     */
    public void imgv4(View aView){
        imgviewindex = 4;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"84.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 5 and 85.jpg.
     */
    public void imgv5(View aView){
        imgviewindex = 5;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"85.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 6 and 86.jpg.
     */
    public void imgv6(View aView){
        imgviewindex = 6;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"86.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 7 and 87.jpg.
     */
    public void imgv7(View aView){
        imgviewindex = 7;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"87.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 8 and 88.jpg.
     */
    public void imgv8(View aView){
        imgviewindex = 8;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"88.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 9 and 89.jpg.
     */
    public void imgv9(View aView){
        imgviewindex = 9;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
        this.findViewById(R.id.sv).setVisibility(View.GONE);
        this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( url+"89.jpg");
        }
    }

    /**
     * Same steps as imgv, for index 10 and 90.jpg.
     */
    public void imgv10(View aView){
        imgviewindex = 10;
        this.findViewById(R.id.tlButton).setVisibility(View.GONE);
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            this.findViewById(R.id.sv).setVisibility(View.GONE);
            this.findViewById(R.id.triv).setVisibility(View.VISIBLE);
            this.findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
            new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                    .execute( url+"90.jpg");
        }
    }

    /**
     * Returns from the detail view to the grid. It requests a new interstitial, so the next pick
     * can show one, and it starts a download of tr.png into the detail image to replace the full
     * image just shown. It then swaps the visible views back and shows tlButton, which the tap
     * handlers hid.
     */
    public void trivback(View aView){
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest3);

        new DownloadImageTask((ImageView) findViewById(R.id.triVimageView))
                .execute( "http://www.wallpapers.example/wp-content/uploads/2017/09/tr.png");
        this.findViewById(R.id.triv).setVisibility(View.GONE);
        this.findViewById(R.id.llButtons).setVisibility(View.GONE);
        this.findViewById(R.id.sv).setVisibility(View.VISIBLE);
        this.findViewById(R.id.tlButton).setVisibility(View.VISIBLE);

    }

    /**
     * The toast appears once the task has run, and says whether the wallpaper was set. A failed
     * download is also printed to the log.
     */
    public void trivsetasw(View aView){
        // The task takes imgviewindex now, so it sets the image that is open at this tap.
        new SetWallpaperAsyncTask().execute("");

    }

      /**
       * Saves a capture of the detail image stretched to fill the screen. It hides the ad row and
       * buttons, sets the image to full size with FIT_XY, and announces the capture. At
       * SPLASH_TIME_OUT it draws and saves the window; at SPLASH_TIME_OUT2 it restores the layout
       * and reports the result.
       */
      public void trivScreen(View aView){
          // On API 22 and below the permission is granted at install, so the capture runs at once.
              if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1 || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
                  // Both views are final because the delayed runnables below show them again.
                  final TableRow tlAd = (TableRow) this.findViewById(R.id.tlAd);

                  final LinearLayout llButtons = (LinearLayout) this.findViewById(R.id.llButtons);

                  tlAd.setVisibility(View.GONE);
                  llButtons.setVisibility(View.GONE);

                  Context context = getApplicationContext();
                  CharSequence text = "Screen will be captured in: 3 seconds";
                  int duration = Toast.LENGTH_SHORT;

                  Toast toast = Toast.makeText(context, text, duration);
                  toast.show();

                  final ImageView triVimageView = (ImageView) this.findViewById(R.id.triVimageView);

                  // Margins of zero and MATCH_PARENT on both sides let the image cover the whole
                  // content area for the capture.
                  LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT,
                          ViewGroup.LayoutParams.MATCH_PARENT);

                  layoutParams.setMargins(0, 0, 0, 0);

                  triVimageView.setLayoutParams(layoutParams);
                  triVimageView.setScaleType(ImageView.ScaleType.FIT_XY);

                  takeScreenshot();

                  // A Handler made here posts to the main thread's looper, so both runnables run
                  // on the UI thread, where drawing the view tree is allowed. The 3000 ms and 4000
                  // ms delays fix their order.
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {

                          // captureSaved is written here and read by the second runnable; both run
                          // on the main thread, so no locking is needed.
                          captureSaved = saveBitmap(takeScreenshot());

                      }
                  }, SPLASH_TIME_OUT);

                  // restore the normal layout once the screenshot has been saved
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {

                          // Puts back the margins of 60 px on each side, adjustViewBounds and
                          // CENTER_INSIDE, undoing the full-screen settings made for the capture.
                          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                  ViewGroup.LayoutParams.MATCH_PARENT,
                                  ViewGroup.LayoutParams.MATCH_PARENT);

                          layoutParams.setMargins(60, 0, 60, 0);

                          triVimageView.setLayoutParams(layoutParams);
                          triVimageView.setAdjustViewBounds(true);
                          triVimageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                          tlAd.setVisibility(View.VISIBLE);
                          llButtons.setVisibility(View.VISIBLE);

                          Context context = getApplicationContext();
                          // The message depends on captureSaved, which the first runnable set one
                          // second earlier.
                          CharSequence text = captureSaved ? "Done! Saved in 'Marshmello 100' folder. Check your Gallery" : "Error, capture not saved.";
                          int duration = Toast.LENGTH_LONG;

                          Toast toast = Toast.makeText(context, text, duration);
                          toast.show();

                      }
                  }, SPLASH_TIME_OUT2);
              }
              else{
                  // This branch is reached only on API 23 or later, where requestPermissions
                  // exists. It only asks for the permission and starts no capture, so the user has
                  // to tap again once it is granted.
                  requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1024);
              }

      }

      /**
       * Draws the whole window's root view, not just the content layout, into a new ARGB_8888
       * bitmap of the same size; that takes 4 bytes per pixel, so 1080 x 1920 needs about 8.3 MB.
       * If the view has not been laid out yet, its width is 0 and createBitmap throws.
       */
      public Bitmap takeScreenshot(){

          View rootView = findViewById(android.R.id.content).getRootView();
          Bitmap bmp = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bmp);
          rootView.draw(canvas);

          return bmp;

      }

    /**
     * Writes the bitmap as a PNG into a fixed folder at the root of external storage and returns
     * true once the file is written. The file name is "Mello " plus a timestamp, such as "Mello
     * yyyy-MM-dd-HH-mm-ss.png", so two saves within the same second write to the same file.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        String extr = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = "Marshmello 100";
        String myPath = extr + "/" + fileName;

        String currentdate = getCurrentDateAndTime();

        File myDir = new File(myPath);
        // mkdir creates only this one level and its result is unchecked. If the folder cannot be
        // made, the stream below throws FileNotFoundException, which is logged and returns false.
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // The name has second resolution only; FileOutputStream truncates an existing file, so a
        // second save in the same second replaces the first.
        String fname = "Mello "+ currentdate + ".png";
        File file = new File (myDir, fname);

        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // The media scan makes the new file show in gallery apps. It runs asynchronously and
            // its callback only logs, so true is returned before the scan completes.
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{file.toString()}
                    , null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }});
            return true;

        } catch (FileNotFoundException e) {
            // Both failure paths log and fall through to return false, which trivScreen turns into
            // the error message.
            Log.e("GREC",e.getMessage(),e);
        } catch (IOException e) {
            Log.e("GREC",e.getMessage(),e);
        }
        return false;

    }

    /**
     * Builds the timestamp used in saved file names from the device's default time zone, with a
     * 24-hour clock and hyphens instead of colons.
     */
    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Opens the chooser screen and finishes this one, so pressing Back there does not come back to
     * this gallery.
     */
    public void backtochoose(View aView){
        Intent intent = new Intent(this, ChooseWallActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Sets the picked image as the wallpaper off the main thread, because both the download and
     * setStream block. The String argument and the "Executed" result are not read.
     */
    private class SetWallpaperAsyncTask
            extends AsyncTask<String,Void,String>{
        // Taken when the task is made, at the tap, so a later tap cannot change the picture set.
        final int imgviewindex = WallPap11Activity.this.imgviewindex;
        /**
         * Set only in the background thread; AsyncTask makes that write visible to onPostExecute,
         * which runs on the main thread.
         */
        boolean wallpaperFailed;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected String doInBackground(String... params) {
            // Same index-to-file mapping as the ad listener: n selects url + (80 + n) + ".jpg". An
            // index outside 1 to 10 sets nothing and leaves wallpaperFailed false.
            if(imgviewindex==1){
                setWallpaper(url+"81.jpg");
            }else if(imgviewindex==2){
                setWallpaper(url+"82.jpg");
            }else if(imgviewindex==3){
                setWallpaper(url+"83.jpg");
            }else if(imgviewindex==4){
                setWallpaper(url+"84.jpg");
            }else if(imgviewindex==5){
                setWallpaper(url+"85.jpg");
            }else if(imgviewindex==6){
                setWallpaper(url+"86.jpg");
            }else if(imgviewindex==7){
                setWallpaper(url+"87.jpg");
            }else if(imgviewindex==8){
                setWallpaper(url+"88.jpg");
            }else if(imgviewindex==9){
                setWallpaper(url+"89.jpg");
            }else if(imgviewindex==10){
                setWallpaper(url+"90.jpg");
            }
            return "Executed";
        }

        /**
         * Streams the image straight from the network into WallpaperManager. Any failure is
         * printed and reported by onPostExecute, and the current wallpaper stays as it was.
         */
        private void setWallpaper(String imgUrl) {
            // setStream decodes the image from the open connection, so the file is never kept on
            // the device. try-with-resources closes the stream on success and on failure.
            try (InputStream in = new URL(imgUrl).openStream()) {
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(WallPap11Activity.this);
                myWallpaperManager.setStream(
                        in
                );

            } catch(Exception e) {
                e.printStackTrace();
                wallpaperFailed = true;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), wallpaperFailed ? "Error, wallpaper not set." : "Done! Wallpaper set as background!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches one image into the ImageView given at construction; each task is executed once, with
     * a single URL.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first argument is used; any further URLs passed to execute are ignored.
            String urldisplay = urls[0];
            // Stays null if the connection throws, and BitmapFactory also returns null for data it
            // cannot decode.
            Bitmap mIcon11 = null;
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
            // Runs on the main thread. A null result clears the ImageView, so a failed download
            // leaves an empty cell rather than the previous picture.
            bmImage.setImageBitmap(result);
        }
    }

}
