/*
 * Gives each entry of the typeface list a TextView row that shows the same label text, so the user
 * sees that one label in every font. getItem returns the Typeface itself, and the item id is the
 * position.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner's adapter: one row per typeface, showing the label in that typeface.
 */
public class keyster_font_Model extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Typeface> fonts;
    private final String label;

    public keyster_font_Model(Activity activity, ArrayList<Typeface> fonts, String label) {
        this.activity = activity;
        this.fonts = fonts;
        this.label = label;
    }

    public int getCount() {
        return fonts.size();
    }

    public Object getItem(int position) {
        return fonts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView, otherwise makes a new one; every
        // property is set again below, so a reused row never keeps another row's font.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 8dp in pixels: on a density of 2.0 this is 16 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(18);
        row.setText(label);
        row.setTypeface(fonts.get(position));
        return row;
    }
}
