/*
 * Plays a bundled video for the trick named in the "trick" extra, with a banner ad on screen and
 * an interstitial ad that may appear when the user leaves with Back. onCreate starts both ad
 * loads, maps the trick name to a raw resource URI through a string switch, starts playback and
 * attaches playback controls. Both onBackPressed and onDestroy stop the video. The interstitial
 * loaded in onCreate is offered only from onBackPressed, through mostraInterstitial. The trick
 * names must be the exact strings that TricksActivity sends, so the two classes have to stay in
 * step.
 */
package br.com.talvira.tricks_masterizadas.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import br.com.talvira.tricks_masterizadas.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class VideoActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used again in onBackPressed and onDestroy to stop playback.
     */
    private VideoView videoView;
    /**
     * Created and told to load in onCreate, but shown only later from mostraInterstitial, and only
     * if loading finished by then.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Kept as a field so onDestroy can release the banner.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Initializes the ads SDK with the app id from resources before either the banner or the
        // interstitial request is issued.
        MobileAds.initialize(this, getResources().getString(R.string.id_do_aplicativo));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial needs its ad unit id set before loadAd. Loading starts here, well
        // before Back can be pressed, because mostraInterstitial only shows an ad and never
        // requests one.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.id_do_interstitial));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInterstitial);

        videoView = findViewById(R.id.videoview_xml);
        // Any trick name that matches no case below leaves this value in place, and it is still
        // passed to setVideoURI.
        Uri urlPath = Uri.parse("");

        // The intent must carry an extras bundle, since getExtras returns null when there is none.
        // A missing "trick" key makes trick null, and the switch below then throws
        // NullPointerException.
        Bundle extra = getIntent().getExtras();
        String trick = extra.getString("trick");

        switch (trick){
            case "360" :
                // Android resource names must be valid Java identifiers and cannot start with a
                // digit, so both "360" videos are stored under names prefixed with "a".
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/a360_upper");
                break;
            case "ATM - Around The Moon" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/atm_upper");
                break;
            case "Chest Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/chest_stall_upper");
                break;
            case "Head Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/head_stall_upper");
                break;
            case "LIP Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/lip_stall_upper");
                break;
            case "Neck Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/neck_stall_upper");
                break;
            case "Nose Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/nose_stall_upper");
                break;
            case "Pavel Roll" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/pavel_roll_upper");
                break;
            case "Shoulder Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/shoulder_stall_upper");
                break;
            case "Side Head Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/side_head_stall_upper");
                break;
            case "Top Head Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/top_head_stall_upper");
                break;
            // The four sit-down tricks map to resources ending in "_sit", just as the upper tricks
            // above end in "_upper". The remaining cases use names with no category suffix.
            case "Shin Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/shin_stall_sit");
                break;
            case "Sole Juggle" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/sole_juggling_sit");
                break;
            case "Sole Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/sole_stall_sit");
                break;
            case "Abdullah" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/abdullah_move_sit");
                break;
            case "360 ATW" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/a360_atw");
                break;
            case "ATW - Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/atw");
                break;
            case "HTW - Hop the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/htw");
                break;
            // Shares the half_htw resource with the "HTW - Half Hop the World" case further down.
            case "HHTW - Half Hop the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/half_htw");
                break;
            case "Crossover" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/crossover");
                break;
            case "Simple Crossover" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/simple_cross");
                break;
            case "Reverse Crossover" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/reverse_cross");
                break;
            case "Toe Bounce" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/toe_bounce");
                break;
            case "Reverse Toe Bounce" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/reverse_toe_bounce");
                break;
            case "Heel Juggles" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/heel_juggling");
                break;
            case "AATW (IN) - Abbas Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/abbas_atw_in");
                break;
            case "HATW - Half Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/half_atw");
                break;
            case "TATW - Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/tatw");
                break;
            case "MATW - Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/matw");
                break;
            case "ATATW - Alternate Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ataw");
                break;
            case "AMATW - Alternate Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/amatw");
                break;
            case "HMATW - Homie Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/hmatw");
                break;
            case "HTATW - Homie Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/htatw");
                break;
            case "KTATW - Knee Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ktatw");
                break;
            case "LATW - Lemmens Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/latw");
                break;
            case "Timo ATW" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/timo_atw");
                break;
            case "ALATW - Alternate Lemmens Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/alatw");
                break;
            case "BATW -\u00a0Beck Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/batw");
                break;
            case "HJATW - Homie Jay Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/hjatw");
                break;
            case "HMAATW - Homie Mitchy Abbas Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/hmaatw");
                break;
            case "HTAATW - Homie Touzani Abbas Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/htaatw");
                break;
            case "LAATW - Lemmens Abbas Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/laatw");
                break;
            case "LMATW - Lemmens Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/lmatw");
                break;
            case "LTATW - Lemmens Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ltatw");
                break;
            case "Magellan" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/magellan");
                break;
            case "New Shit" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/new_shit");
                break;
            case "Palle Trick" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/palle_trick");
                break;
            case "Reverse Palle Trick" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/reverse_palle_trick");
                break;
            case "Toe Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/toe_stall");
                break;
            case "Heel Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/heel_stall");
                break;
            case "Knee Stall" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/knee_stall");
                break;
            case "AHMATW - Alternate Homie Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ahmatw");
                break;
            case "AHTATW - Alternate Homie Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ahtatw");
                break;
            case "ALMATW - Alternate Lemmens Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/almatw");
                break;
            case "SATW - Skora Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/skora_atw");
                break;
            case "Skora Move" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/skora_move");
                break;
            case "RSATW - Reverse Skora Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/rsatw");
                break;
            case "HTLATW - Homie Touzani Lemmens Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/htlatw");
                break;
            case "EATW - Eldo Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/eatw");
                break;
            case "SKATW - Skala Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/skatw");
                break;
            case "SKMATW - Skala Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/skmatw");
                break;
            case "EMATW - Eldo Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ematw");
                break;
            case "AEATW - Alternate Eldo Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/aeatw");
                break;
            case "PATW - Palle Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/patw");
                break;
            case "PMATW - Palle Mitchy Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/pmatw");
                break;
            case "PTATW - Palle Touzani Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/ptatw");
                break;
            case "APATW - Alternate\u00a0Palle Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/apatw");
                break;
            case "AMGATW - Alternate Magellan Around the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/amgatw");
                break;
            // Points to the same half_htw resource as the "HHTW - Half Hop the World" case.
            case "HTW - Half Hop the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/half_htw");
                break;
            case "Reverse Magellan" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/reverse_magellan");
                break;
            case "RHTW - Reverse Hop the World" :
                urlPath = Uri.parse("android.resource://" + getPackageName() + "/raw/reverse_htw");
                break;
        }

        // Whichever URI the switch left is handed to the VideoView, and playback is requested at
        // once. VideoView prepares the source on its own and begins playing once it is ready.
        videoView.setVideoURI(urlPath);
        videoView.start();

        // The controller is anchored to the video view, so its play, pause and seek controls are
        // positioned over the video when they appear.
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and by default finishes the activity. Stopping playback
        // afterwards still works, because the view is not released until onDestroy.
        super.onBackPressed();
        videoView.stopPlayback();
        // The interstitial is requested here, after playback stops, so an ad shown on leaving does
        // not play over the running video.
        mostraInterstitial();
    }

    /**
     * Stopping here too covers leaving by any path other than Back, so the video doesn't keep
     * playing after the screen is destroyed, and the banner stops loading ads for it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        mAdView.destroy();
    }

    /**
     * Shows the interstitial only when isLoaded reports it ready; otherwise it returns without
     * doing anything. No new load is requested, so an ad that was not ready when Back was pressed
     * is not shown for this screen.
     */
    public void mostraInterstitial(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
