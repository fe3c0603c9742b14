/*
 * Shows the start layout and, when a style view is clicked, starts TricksActivity with that view's
 * tag as the "estilo" extra.
 */
package br.com.talvira.tricks_masterizadas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.com.talvira.tricks_masterizadas.R;

/**
 * The start screen: a button for each style, whose tag is the "estilo" value that TricksActivity
 * reads.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void escolheEstilo(View view){
        Intent i = new Intent(this, TricksActivity.class);
        // No listener is set in code, so the layout's click handling reaches this method. A tag
        // that is not a String throws ClassCastException here, and a missing tag sends a null
        // extra.
        i.putExtra("estilo", (String) view.getTag());
        startActivity(i);
    }
}
