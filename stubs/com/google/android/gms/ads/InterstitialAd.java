// Stand-in for the Google Mobile Ads SDK (see MobileAds): with no ad server, an interstitial counts
// as loaded once loadAd follows setAdUnitId, and show() uses that load up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request is ignored and loading is instant. In the SDK, loading is asynchronous and
     * isLoaded stays false until an ad arrives.
     */
    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing is displayed; the SDK shows a full-screen ad here.
     */
    public void show() {
        loaded = false;
    }
}
