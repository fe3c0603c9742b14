/*
 * Shows one of three fixed lists of trick names, chosen by the "estilo" extra of the launching
 * intent, with a banner ad on the same screen. The chosen array goes to CustomAdapter along with a
 * style key. Tapping a row sends that row's text as the "trick" extra to VideoActivity, which
 * picks a video by matching that exact string. The entries in these arrays therefore act as lookup
 * keys for VideoActivity's switch, so renaming one here means renaming its case label there.
 */
package br.com.talvira.tricks_masterizadas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.talvira.tricks_masterizadas.R;
import br.com.talvira.tricks_masterizadas.adapter.CustomAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class TricksActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate. The click listener is attached to it whichever list was chosen.
     */
    private ListView listView;
    /**
     * Kept as a field so onDestroy can release the banner that onCreate loaded.
     */
    private AdView mAdView;

    private String[] lower = new String[]{
            "ATW - Around the World",
            "HTW - Hop the World",
            "RHTW - Reverse Hop the World",
            "Crossover",
            "Simple Crossover",
            "Reverse Crossover",
            "Toe Bounce",
            "Reverse Toe Bounce",
            "AATW (IN) - Abbas Around the World",
            "HATW - Half Around the World",
            "HHTW - Half Hop the World",
            "TATW - Touzani Around the World",
            "MATW - Mitchy Around the World",
            "ATATW - Alternate Touzani Around the World",
            "AMATW - Alternate Mitchy Around the World",
            "HMATW - Homie Mitchy Around the World",
            "HTATW - Homie Touzani Around the World",
            "KTATW - Knee Touzani Around the World",
            "LATW - Lemmens Around the World",
            "360 ATW",
            "Timo ATW",
            "ALATW - Alternate Lemmens Around the World",
            "BATW -\u00a0Beck Around the World",
            "HJATW - Homie Jay Around the World",
            "HMAATW - Homie Mitchy Abbas Around the World",
            "HTAATW - Homie Touzani Abbas Around the World",
            "LAATW - Lemmens Abbas Around the World",
            "LMATW - Lemmens Mitchy Around the World",
            "LTATW - Lemmens Touzani Around the World",
            "Magellan",
            "Reverse Magellan",
            "New Shit",
            "Palle Trick",
            "Reverse Palle Trick",
            "Toe Stall",
            "Heel Stall",
            "Knee Stall",
            "Heel Juggles",
            "AHMATW - Alternate Homie Mitchy Around the World",
            "AHTATW - Alternate Homie Touzani Around the World",
            "ALMATW - Alternate Lemmens Mitchy Around the World",
            "AMGATW - Alternate Magellan Around the World",
            "SATW - Skora Around the World",
            "Skora Move",
            "RSATW - Reverse Skora Around the World",
            "HTLATW - Homie Touzani Lemmens Around the World",
            "EATW - Eldo Around the World",
            "SKATW - Skala Around the World",
            "SKMATW - Skala Mitchy Around the World",
            "EMATW - Eldo Mitchy Around the World",
            "AEATW - Alternate Eldo Around the World",
            "PATW - Palle Around the World",
            "PMATW - Palle Mitchy Around the World",
            "PTATW - Palle Touzani Around the World",
            "APATW - Alternate\u00a0Palle Around the World"
    };

    /**
     * Entries for the "upper" style, each with a matching case in VideoActivity.
     */
    private String[] upper = new String[]{
            "Head Stall",
            "Top Head Stall",
            "Side Head Stall",
            "Shoulder Stall",
            "Neck Stall",
            "360",
            "Chest Stall",
            "ATM - Around The Moon",
            "Pavel Roll",
            "LIP Stall",
            "Nose Stall"
    };

    /**
     * Entries for the style whose extra value is the lower-case "sitdown", each with a matching
     * case in VideoActivity.
     */
    private String[] sitDown = new String[]{
            "Shin Stall",
            "Sole Stall",
            "Abdullah",
            "Sole Juggle"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tricks);

        // The ads SDK is initialized with the app id from resources before the banner's request is
        // built and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.id_do_aplicativo));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        CustomAdapter adapter;
        listView = findViewById(R.id.listview_xml);
        // The intent must carry "estilo": a missing extra yields null, and switching on a null
        // String throws NullPointerException.
        String estilo = getIntent().getStringExtra("estilo");
        // A value that matches none of the three cases sets no adapter, so the list stays empty
        // while its click listener is still attached below.
        switch (estilo){
            case "lower" :
                // Each branch passes its style key, its array and this activity, sets the adapter
                // on the list, and only then calls loadArray; the three branches keep that same
                // order.
                adapter = new CustomAdapter("lower", lower, this);
                listView.setAdapter(adapter);
                adapter.loadArray();
                break;
            case "upper" :
                adapter = new CustomAdapter("upper", upper, this);
                listView.setAdapter(adapter);
                adapter.loadArray();
                break;
            case "sitdown" :
                adapter = new CustomAdapter("sitdown", sitDown, this);
                listView.setAdapter(adapter);
                adapter.loadArray();
                break;
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning the trick name String for each
                // position. That exact text becomes the key VideoActivity switches on.
                String trick = (String) (parent.getItemAtPosition(position));
                Intent i = new Intent(TricksActivity.this, VideoActivity.class);
                i.putExtra("trick", trick);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner loaded in onCreate once the activity is torn down.
        mAdView.destroy();
    }
}
