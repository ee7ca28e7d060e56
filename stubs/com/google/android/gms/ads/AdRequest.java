// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest). No ad server
// is reachable here: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
