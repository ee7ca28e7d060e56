// Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener): the app
// overrides onAdClosed to go on once an interstitial has been shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
