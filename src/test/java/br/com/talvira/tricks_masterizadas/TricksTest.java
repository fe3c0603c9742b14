/*
 * Robolectric tests that drive the app through intents: launcher to MainActivity, a style's trick
 * list in TricksActivity, toggling mastered flags, opening VideoActivity, and the ad stubs' state
 * across destroy and back. The helpers build each activity with its extra and run setup. list()
 * then idles the main looper so the rows exist before getChildAt is used. shownDrawable reads
 * which drawable resource a row's button was created from. Shared preferences live for the whole
 * test, so a reopened style sees earlier clicks.
 */
package br.com.talvira.tricks_masterizadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import br.com.talvira.tricks_masterizadas.activity.MainActivity;
import br.com.talvira.tricks_masterizadas.activity.TricksActivity;
import br.com.talvira.tricks_masterizadas.activity.VideoActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TricksTest {

    /**
     * Preferences are read from this application context, one file per style name with trick names
     * as keys.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityController<TricksActivity> styleScreen(String estilo) {
        Intent i = new Intent(context, TricksActivity.class).putExtra("estilo", estilo);
        return Robolectric.buildActivity(TricksActivity.class, i).setup();
    }

    private TricksActivity openStyle(String estilo) {
        return styleScreen(estilo).get();
    }

    /**
     * Row views only exist after the looper has run the pending layout; before that, getChildAt
     * returns null.
     */
    private ListView list(TricksActivity activity) {
        ListView listView = activity.findViewById(R.id.listview_xml);
        shadowOf(Looper.getMainLooper()).idle();
        return listView;
    }

    private ActivityController<VideoActivity> videoScreen(String trick) {
        Intent i = new Intent(context, VideoActivity.class).putExtra("trick", trick);
        return Robolectric.buildActivity(VideoActivity.class, i).setup();
    }

    private VideoActivity openVideo(String trick) {
        return videoScreen(trick).get();
    }

    /**
     * The row number is a child index among the laid-out rows, not an adapter position. The two
     * match only while the list is scrolled to the top.
     */
    private int shownDrawable(ListView listView, int row) {
        ImageButton button = listView.getChildAt(row).findViewById(R.id.unmastered_xml);
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherOffersTheStylesAndStartsTheChosenOne() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View upper = main.getWindow().getDecorView().findViewWithTag("upper");
        assertEquals("Upper", ((TextView) upper).getText().toString());

        // Robolectric does not launch the next activity; the shadow only records the intent for
        // getNextStartedActivity.
        upper.performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TricksActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("upper", started.getStringExtra("estilo"));
    }

    @Test
    public void eachStyleListsItsTricksWithABanner() {
        // The expected counts, 55 lower, 11 upper and 4 sit-down, must follow the app's trick
        // lists when those change.
        assertEquals(55, list(openStyle("lower")).getAdapter().getCount());
        assertEquals(11, list(openStyle("upper")).getAdapter().getCount());
        ActivityController<TricksActivity> screen = styleScreen("sitdown");
        TricksActivity sitDown = screen.get();
        ListView listView = list(sitDown);
        assertEquals(4, listView.getAdapter().getCount());
        assertEquals("Shin Stall",
                ((TextView) listView.getChildAt(0).findViewById(R.id.name_xml)).getText().toString());
        AdView banner = sitDown.findViewById(R.id.adView);
        assertTrue(banner.isLoading());

        // With the stub AdView, only destroy() clears loading, so this checks that the activity
        // destroys its banner when it is destroyed.
        screen.destroy();
        assertFalse(banner.isLoading());
    }

    @Test
    public void markingMasteredTogglesStoresAndReloads() {
        ListView listView = list(openStyle("upper"));
        assertEquals(R.drawable.unmastered, shownDrawable(listView, 1));

        // Row 1 of the upper list is "Top Head Stall". The click should swap the drawable and
        // store true under that name in the "upper" file.
        listView.getChildAt(1).findViewById(R.id.unmastered_xml).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.mastered, shownDrawable(listView, 1));
        assertTrue(context.getSharedPreferences("upper", Context.MODE_PRIVATE)
                .getBoolean("Top Head Stall", false));

        // A fresh activity has to read the stored flags back. Row 0 was never clicked and stays
        // unmastered.
        ListView reopened = list(openStyle("upper"));
        assertEquals(R.drawable.unmastered, shownDrawable(reopened, 0));
        assertEquals(R.drawable.mastered, shownDrawable(reopened, 1));
        // The same list under another style keeps its own flags.
        assertFalse(context.getSharedPreferences("lower", Context.MODE_PRIVATE)
                .getBoolean("Top Head Stall", false));

        // The second click clears the flag. The read below defaults to true, so it passes only if
        // false was actually written, not if the key is merely absent.
        reopened.getChildAt(1).findViewById(R.id.unmastered_xml).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.unmastered, shownDrawable(reopened, 1));
        assertFalse(context.getSharedPreferences("upper", Context.MODE_PRIVATE)
                .getBoolean("Top Head Stall", true));
    }

    @Test
    public void tappingATrickOpensItsVideo() {
        TricksActivity tricks = openStyle("lower");
        ListView listView = list(tricks);

        // Position 2 of the lower list is its third trick, and that trick's name should travel as
        // the "trick" extra.
        listView.performItemClick(listView.getChildAt(2), 2, 2);

        Intent started = shadowOf(tricks).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("RHTW - Reverse Hop the World", started.getStringExtra("trick"));
    }

    @Test
    public void videoPlaysTheTricksClip() {
        VideoView videoView = openVideo("360").findViewById(R.id.videoview_xml);

        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals("android.resource://br.com.talvira.tricks_masterizadas/raw/a360_upper",
                shadow.getVideoURIString());
        // START means the activity called start() on the view, not just setVideoURI.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void everyListedTrickHasABundledClip() {
        for (String estilo : new String[]{"lower", "upper", "sitdown"}) {
            ListView listView = list(openStyle(estilo));
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                String trick = (String) listView.getAdapter().getItem(i);
                VideoView videoView = openVideo(trick).findViewById(R.id.videoview_xml);
                // Strips everything up to "/raw/" to leave the resource name. getIdentifier
                // returns 0 for an unknown name, and the failure message names the trick.
                String name = shadowOf(videoView).getVideoURIString().replaceFirst(".*/raw/", "");
                assertNotEquals(trick, 0,
                        context.getResources().getIdentifier(name, "raw", context.getPackageName()));
            }
        }
    }

    @Test
    public void backFinishesStopsAndShowsTheLoadedInterstitial() {
        ActivityController<VideoActivity> screen = videoScreen("Magellan");
        VideoActivity video = screen.get();
        // Reads the private field by name, so renaming it in VideoActivity breaks this test. The
        // stub counts as loaded only if an ad unit id was set before loadAd.
        InterstitialAd interstitial = ReflectionHelpers.getField(video, "mInterstitialAd");
        assertTrue(interstitial.isLoaded());

        // Back should finish the activity, stop the video and show the interstitial; the stub's
        // show() clears its loaded flag.
        video.onBackPressed();

        assertTrue(video.isFinishing());
        VideoView videoView = video.findViewById(R.id.videoview_xml);
        assertEquals(ShadowVideoView.STOP, shadowOf(videoView).getCurrentVideoState());
        assertFalse(interstitial.isLoaded());

        AdView banner = video.findViewById(R.id.adView);
        screen.destroy();
        assertFalse(banner.isLoading());
    }
}
