// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView). No ad server
// is reachable here: it is a plain View that layouts can inflate, and it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to fetch: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
