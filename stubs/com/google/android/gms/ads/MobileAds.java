// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only the members
// that the app calls. There is no ad server, so nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {}

    /** Nothing to set up without an ad server. */
    public static void initialize(Context context, String applicationId) {}
}
