/*
 * Shows a list of trick names, each row with a button that toggles between an unmastered and a
 * mastered image, and saves those marks per list in SharedPreferences. Toggle states live in an
 * array parallel to the names. Each click flips one entry, redraws the list and writes every state
 * to storage. The constructor starts all states false, so loadArray has to run before the rows can
 * show saved marks.
 */
package br.com.talvira.tricks_masterizadas.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.talvira.tricks_masterizadas.R;

public class CustomAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private String[] tricks;

    /**
     * Indexed like tricks, so position i holds the state of tricks[i]; true selects the mastered
     * drawable.
     */
    private boolean[] isClicked;

    private Context context;

    /**
     * Used as the SharedPreferences file name, so each list keeps its marks in its own file.
     */
    private String listname;


    public CustomAdapter(String listname, String[] tricks, Context context){
        this.tricks = tricks;
        this.context = context;
        isClicked = new boolean[tricks.length];
        for (int i = 0; i < isClicked.length; i++) {isClicked[i]=false;}
        this.listname = listname;
    }

    public int getCount() {
        return tricks.length;
    }

    public Object getItem(int position) {
        return tricks[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a row only when there is no recycled view to reuse.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.custom_listview_tricks, null);
        }

        TextView nameText = convertView.findViewById(R.id.name_xml);
        ImageButton unmasteredButton = convertView.findViewById(R.id.unmastered_xml);

        nameText.setText(tricks[position]);

        if (isClicked[position]) {
            unmasteredButton.setBackgroundResource(R.drawable.mastered);
        } else {
            unmasteredButton.setBackgroundResource(R.drawable.unmastered);
        }

        unmasteredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the row position is kept in the button's tag, since views are recycled
                int pos = (Integer) v.getTag();
                isClicked[pos] = !isClicked[pos];
                notifyDataSetChanged();
                storeArray();
            }
        });

        // Set on every bind, so a recycled button reports the row it currently shows when the
        // listener reads the tag.
        unmasteredButton.setTag(position);

        return convertView;
    }

    public boolean storeArray(){
        SharedPreferences sharedPrefs = context.getSharedPreferences(listname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        for (int x = 0; x < tricks.length; x++) {
            // Trick names are the keys, so duplicate names share one stored value and the later
            // index wins.
            editor.putBoolean(tricks[x], isClicked[x]);
        }

        return editor.commit();
    }

    public void loadArray(){
        SharedPreferences sharedPrefs = context.getSharedPreferences(listname, Context.MODE_PRIVATE);
        for (int x = 0; x < tricks.length; x++) {
            // Names with no stored value load as false (unmastered).
            isClicked[x] = sharedPrefs.getBoolean(tricks[x], false);
        }
    }
}
