/*
 * Feeds an AdapterView with one image for each drawable resource id in the given array. Each call
 * to getView inflates a fresh row, shows the resource at that position, and stores the id on the
 * image as an Integer tag. The holder field keeps only the image of the row built most recently.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramerel.auto.backgroundchanger.R;

public class Keyster_Sticker_List extends BaseAdapter {
    public Keyster_Sticker_List(Context context_sticker, int[] images) {
        this.context = context_sticker;
        this.image_sticker = images;
    }

    public int getCount() {
        return this.image_sticker.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.keyster_sticker_list, parent, false);

        this.holder = new Myholder();
        this.holder.image = row.findViewById(R.id.image_sticker);
        this.holder.image.setImageResource(this.image_sticker[position]);
        // The tag carries the resource id on the view itself; getItem returns null and getItemId
        // returns 0, so they provide no item data.
        this.holder.image.setTag(Integer.valueOf(this.image_sticker[position]));
        return row;
    }

    class Myholder {
        ImageView image;

        Myholder() {
        }
    }

    Context context;
    Keyster_Sticker_List.Myholder holder;
    int[] image_sticker;
}
