/*
 * Shows fifteen wallpaper thumbnails spread over four pages and opens the screen of the one the
 * user picks. onCreate loads a banner ad, wires the next and previous buttons to the
 * page-switching methods, and starts one DownloadImageTask per thumbnail view. Each task fetches a
 * PNG off the main thread and hands the bitmap to its ImageView on the UI thread. The page methods
 * share the four mLayout fields: each hides one page and slides another in, so the page on screen
 * is whichever was made VISIBLE last. The p methods start the matching wallpaper activity and
 * close this one.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.net.URL;

public class ChooseWallActivity extends Activity {

    InterstitialAd mInterstitialAd;
    /**
     * Base of every thumbnail address; onCreate appends the thumbnail number and "thumb.png", so
     * thumbnail 7 is fetched from url + "7thumb.png".
     */
    String url = "http://www.wallpaper-host.example/wp-content/uploads/2019/09/mlofo";
    AdRequest adRequest;
    /**
     * The four pages of the grid; they are assigned in onCreate, and the page methods read them
     * only from click listeners, which cannot fire before then.
     */
    ConstraintLayout mLayout1;
    ConstraintLayout mLayout2;
    ConstraintLayout mLayout3;
    ConstraintLayout mLayout4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_wall);



        // The banner gets its own request built here; loadAd fetches asynchronously, so the page
        // is usable before the ad arrives.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listeners below map next1, next2 and next3 to pages 2, 3 and 4, and prev2, prev3 and
        // prev4 to pages 1, 2 and 3.
        Button next1 = (Button) findViewById(R.id.next1);
        Button prev1 = (Button) findViewById(R.id.previous1);
        Button next2 = (Button) findViewById(R.id.next2);
        Button prev2 = (Button) findViewById(R.id.previous2);
        Button next3 = (Button) findViewById(R.id.next3);
        Button prev3 = (Button) findViewById(R.id.previous3);
        Button next4 = (Button) findViewById(R.id.next4);
        Button prev4 = (Button) findViewById(R.id.previous4);

        mLayout1 = (ConstraintLayout) findViewById(R.id.mLayout1);
        mLayout2 = (ConstraintLayout) findViewById(R.id.mLayout2);
        mLayout3 = (ConstraintLayout) findViewById(R.id.mLayout3);
        mLayout4 = (ConstraintLayout) findViewById(R.id.mLayout4);

        // Click listeners run on the UI thread, so the page methods can change visibility and
        // start animations directly.
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextmLayout2();
            }
        });

        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextmLayout3();
            }
        });

        prev2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousmLayout1();
            }
        });

        next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextmLayout4();
            }
        });

        prev3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousmLayout2();
            }
        });

        prev4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousmLayout3();
            }
        });

        // The fifteen thumbnail views; their ids run imageView, imageView2 up to imageView15, and
        // the same ids are looked up again below for the downloads.
        ImageView picture1 = (ImageView) findViewById(R.id.imageView);
        ImageView picture2 = (ImageView) findViewById(R.id.imageView2);
        ImageView picture3 = (ImageView) findViewById(R.id.imageView3);
        ImageView picture4 = (ImageView) findViewById(R.id.imageView4);
        ImageView picture5 = (ImageView) findViewById(R.id.imageView5);
        ImageView picture6 = (ImageView) findViewById(R.id.imageView6);
        ImageView picture7 = (ImageView) findViewById(R.id.imageView7);
        ImageView picture8 = (ImageView) findViewById(R.id.imageView8);
        ImageView picture9 = (ImageView) findViewById(R.id.imageView9);
        ImageView picture10 = (ImageView) findViewById(R.id.imageView10);
        ImageView picture11 = (ImageView) findViewById(R.id.imageView11);
        ImageView picture12 = (ImageView) findViewById(R.id.imageView12);
        ImageView picture13 = (ImageView) findViewById(R.id.imageView13);
        ImageView picture14 = (ImageView) findViewById(R.id.imageView14);
        ImageView picture15 = (ImageView) findViewById(R.id.imageView15);

        // CENTER_CROP scales each thumbnail uniformly until it covers the whole view and trims the
        // overflow evenly, so images of differing shapes fill their cells without stretching.
        picture1.setAdjustViewBounds(true);
        picture1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture2.setAdjustViewBounds(true);
        picture2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture3.setAdjustViewBounds(true);
        picture3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture3.setAdjustViewBounds(true);
        picture3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture4.setAdjustViewBounds(true);
        picture4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture5.setAdjustViewBounds(true);
        picture5.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture6.setAdjustViewBounds(true);
        picture6.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture7.setAdjustViewBounds(true);
        picture7.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture8.setAdjustViewBounds(true);
        picture8.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture9.setAdjustViewBounds(true);
        picture9.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture10.setAdjustViewBounds(true);
        picture10.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture11.setAdjustViewBounds(true);
        picture11.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture12.setAdjustViewBounds(true);
        picture12.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture13.setAdjustViewBounds(true);
        picture13.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture14.setAdjustViewBounds(true);
        picture14.setScaleType(ImageView.ScaleType.CENTER_CROP);

        picture15.setAdjustViewBounds(true);
        picture15.setScaleType(ImageView.ScaleType.CENTER_CROP);



        // Each task is bound to one view and given one address; an AsyncTask instance can run only
        // once, hence a new task per thumbnail. On AsyncTask's default serial executor the fifteen
        // downloads run one after another in this order, so later thumbnails appear only after
        // earlier ones finish or fail.
        new DownloadImageTask((ImageView) findViewById(R.id.imageView))
                .execute(url + "1thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView2))
                .execute(url + "2thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView3))
                .execute(url + "3thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView4))
                .execute(url + "4thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView5))
                .execute(url + "5thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView6))
                .execute(url + "6thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView7))
                .execute(url + "7thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView8))
                .execute(url + "8thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView9))
                .execute(url + "9thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView10))
                .execute(url + "10thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView11))
                .execute(url + "11thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView12))
                .execute(url + "12thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView13))
                .execute(url + "13thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView14))
                .execute(url + "14thumb.png");

        new DownloadImageTask((ImageView) findViewById(R.id.imageView15))
                .execute(url + "15thumb.png");

    }

    // Method to load image thumbnails
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The view that receives the result; set once in the constructor and used only in
         * onPostExecute.
         */
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Runs on a background thread, where network access is allowed, and uses only the first
         * URL passed to execute. Opening, reading and decoding all happen here, and
         * try-with-resources closes the stream even when decoding throws.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try (InputStream in = new URL(urldisplay).openStream()) {
                // decodeStream returns null when the bytes are not a decodable image, which is
                // treated the same as a failed download.
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure, such as a malformed address or an I/O error while connecting or
                // reading, is logged and leaves mIcon11 null instead of ending the task with an
                // exception.
                Log.e("Error", e.toString());
                e.printStackTrace();
            }
            // A null result is still passed on to onPostExecute.
            return mIcon11;
        }

        /**
         * Called on the UI thread with doInBackground's return value; with null, setImageBitmap
         * leaves the view without an image.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }
    // Method to slide to the next layout from first layout
    private void nextmLayout2()
    {
        // All six page methods follow one pattern: load the slide animation, clear any animation
        // still running on the incoming page so a quick second tap restarts it cleanly, start it,
        // then hide the outgoing page with GONE so it takes no space or touches, and show the
        // incoming one. Forward moves slide in from the right, backward ones from the left.
        Animation slide_in_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        mLayout2.clearAnimation();
        mLayout2.startAnimation(slide_in_right);
        mLayout1.setVisibility(View.GONE);
        mLayout2.setVisibility(View.VISIBLE);
    }
    // Method to slide to the next layout from layout 2
    private void nextmLayout3()
    {
        // Page 2 is hidden and page 3 slides in from the right.
        Animation slide_in_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        mLayout3.clearAnimation();
        mLayout3.startAnimation(slide_in_right);
        mLayout2.setVisibility(View.GONE);
        mLayout3.setVisibility(View.VISIBLE);
    }

    private void nextmLayout4()
    {
        // Page 3 is hidden and page 4 slides in from the right.
        Animation slide_in_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        mLayout4.clearAnimation();
        mLayout4.startAnimation(slide_in_right);
        mLayout3.setVisibility(View.GONE);
        mLayout4.setVisibility(View.VISIBLE);
    }

    // Method to slide to the previous layout in the set
    private void previousmLayout1()
    {
        // Mirror of nextmLayout2: page 2 is hidden and page 1 slides in from the left.
        Animation slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        mLayout1.clearAnimation();
        mLayout1.startAnimation(slide_in_left);
        mLayout2.setVisibility(View.GONE);
        mLayout1.setVisibility(View.VISIBLE);
    }

    private void previousmLayout2()
    {
        // Page 3 is hidden and page 2 slides in from the left.
        Animation slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        mLayout2.clearAnimation();
        mLayout2.startAnimation(slide_in_left);
        mLayout3.setVisibility(View.GONE);
        mLayout2.setVisibility(View.VISIBLE);
    }

    private void previousmLayout3()
    {
        // Page 4 is hidden and page 3 slides in from the left.
        Animation slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        mLayout3.clearAnimation();
        mLayout3.startAnimation(slide_in_left);
        mLayout4.setVisibility(View.GONE);
        mLayout3.setVisibility(View.VISIBLE);
    }

    //The following 15 methods open an activity, according to which wallpaper user presses
    public void p1(View v) {
        // finish() removes this grid from the back stack, so Back from the wallpaper screen does
        // not return to this instance. Each p method takes the clicked View only to match the
        // signature Android requires for a layout onClick handler, and never reads it.
        Intent myIntent = new Intent(this, WallPap1Activity.class);
        this.startActivity(myIntent);
        finish();
    }

    public void p2(View v) {
            Intent myIntent = new Intent(this, WallPap2Activity.class);
            this.startActivity(myIntent);
            finish();

    }

    public void p3(View v) {
            Intent myIntent = new Intent(this, WallPap3Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p4(View v) {
            Intent myIntent = new Intent(this, WallPap4Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p5(View v) {
            Intent myIntent = new Intent(this, WallPap5Activity.class);
            this.startActivity(myIntent);
        finish();
    }

    public void p6(View v) {
            Intent myIntent = new Intent(this, WallPap6Activity.class);
            this.startActivity(myIntent);
        finish();
    }

    public void p7(View v) {
            Intent myIntent = new Intent(this, WallPap7Activity.class);
            this.startActivity(myIntent);
        finish();
    }

    public void p8(View v) {
            Intent myIntent = new Intent(this, WallPap8Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p9(View v) {
            Intent myIntent = new Intent(this, WallPap9Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p10(View v) {
            Intent myIntent = new Intent(this, WallPap10Activity.class);
            this.startActivity(myIntent);
        finish();
    }

    public void p11(View v) {
            Intent myIntent = new Intent(this, WallPap11Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p12(View v) {
            Intent myIntent = new Intent(this, WallPap12Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p13(View v) {
            Intent myIntent = new Intent(this, WallPap13Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p14(View v) {
            Intent myIntent = new Intent(this, WallPap14Activity.class);
            this.startActivity(myIntent);
            finish();
    }

    public void p15(View v) {
            Intent myIntent = new Intent(this, WallPap15Activity.class);
            this.startActivity(myIntent);
            finish();
    }
}
