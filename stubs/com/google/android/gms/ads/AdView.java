// Stand-in for the Google Mobile Ads SDK (see MobileAds): the banner is a plain empty View that
// keeps its place in the layout. With no ad server to answer, a requested ad stays loading until
// the banner is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored and nothing is fetched or drawn. The SDK's AdView fetches and shows
     * an ad, and it throws if the ad size and unit id are not set first.
     */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void destroy() {
        loading = false;
    }
}
