// Stand-in for the Google Mobile Ads SDK (see MobileAds): the banner is a plain empty View that
// keeps its place in the layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without an ad server there is no ad to load. */
    public void loadAd(AdRequest request) {}
}
