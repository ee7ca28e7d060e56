/*
 * Splash screen that decides where the app goes at launch. onCreate starts loading an
 * interstitial, runs a dot animation on the loading text for two seconds, and checks connectivity.
 * When online, a task posted on navigationHandler fires after 2000 ms and either shows the
 * interstitial, whose close listener then opens ChooseWallActivity, or opens that activity
 * directly if no ad has loaded yet; either way this activity finishes. When offline, it shows an
 * error toast twice and finishes without moving on.
 */
package com.norvara.marshmellowallpaper150new2019_2020;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    // Runs the move on to the chooser; onDestroy drops it when the splash is left or rotated.
    private final Handler navigationHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Creating an interstitial and setting listener
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        // loadAd is asynchronous; whether the ad arrived in time is checked only once, when the
        // delayed navigation runs.
        mInterstitialAd.loadAd(adRequest);
        final Intent chooseWallIntent = new Intent(MainActivity.this, ChooseWallActivity.class);
        // Closing the ad is the only way the ad path moves on to the chooser, so this listener has
        // to be in place before show() can be reached.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(chooseWallIntent);
                finish();
            }
        });

        loadingAnim();

        ininterneton1();
    }

//    Method that creates loading animation
    private void loadingAnim() {

        // Ten updates at 200 ms steps, from 200 to 2000 ms, cycle the text through one, two, three
        // and no dots; for example, 800 ms shows "Loading" and 1000 ms "Loading." again. Each uses
        // its own Handler, so onDestroy's cleanup of navigationHandler does not remove them.
        final TextView loadingTextView = (TextView) findViewById(R.id.loadingTextView);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading.");
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading..");
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading...");
            }
        }, 600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading");
            }
        }, 800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading.");
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading..");
            }
        }, 1200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading...");
            }
        }, 1400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading");
            }
        }, 1600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading.");
            }
        }, 1800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingTextView.setText("Loading..");
            }
        }, 2000);
    }

    //    Method to check for an internet connection
    private boolean ininterneton1() {
        if (isOnline()) {
            final Intent chooseWallIntent = new Intent(MainActivity.this, ChooseWallActivity.class);
            // Posted on navigationHandler rather than a new Handler so that onDestroy can drop it;
            // the 2000 ms delay matches the last step of the loading animation.
            navigationHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An ad not yet loaded at 2000 ms is skipped and the user goes straight to the
                    // chooser; when it is shown, the return leaves navigation to onAdClosed.
                    if(  mInterstitialAd.isLoaded() )
                    {
                        mInterstitialAd.show();
                        return;
                    }
                    else
                    {
                        startActivity(chooseWallIntent);
                        finish();
                    }
                }
            }, 2000);
        } else {
            // Offline path: the toasts at 0 and 1300 ms use the application context, so they stay
            // on screen after finish() at 1700 ms closes the activity.
            Toast.makeText(getApplicationContext(), "Error, need INTERNET connection.", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Error, need INTERNET connection.", Toast.LENGTH_LONG).show();
                }
            }, 1300);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1700);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so the delayed
        // navigation cannot show an ad or start the chooser after the activity is gone.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * True only when there is an active network that reports connected-or-connecting, available
     * and connected; getActiveNetworkInfo returns null when no network is active, which yields
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());
    }

}
