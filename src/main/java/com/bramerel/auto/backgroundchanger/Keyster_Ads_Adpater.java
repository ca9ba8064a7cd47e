/*
 * Shows a list of Keyster_get_set entries in a RecyclerView. Each row is inflated from keyster_ads
 * and shows the entry's name as scrolling marquee text, with its icon loaded by Glide from a fixed
 * server prefix plus the entry's icon value. The adapter keeps the caller's list and context; it
 * builds rows in onCreateViewHolder, fills them by position in onBindViewHolder and takes the row
 * count from the list's size.
 */
package com.bramerel.auto.backgroundchanger;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Keyster_Ads_Adpater extends RecyclerView.Adapter<Keyster_Ads_Adpater.ViewHolder> {
    private Context context;
    private int width;
    private List<Keyster_get_set> ads_list;

    public Keyster_Ads_Adpater(Context context, List<Keyster_get_set> ads_list, int width)
    {
        this.context = context;
        this.width = width;
        this.ads_list = ads_list;

    }

    @Override
    public Keyster_Ads_Adpater.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int view_type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.keyster_ads, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(Keyster_Ads_Adpater.ViewHolder viewHolder, int i) {
        Keyster_get_set app = ads_list.get(i);
        viewHolder.keyster_ad_sname.setText(app.getAppname());
        // While the full image loads, a thumbnail at 0.2 of its size is shown. The URL is the
        // prefix joined directly to getIcon(), so the icon value must be a path relative to that
        // prefix.
        Glide.with(context).load("http://ads.example/" + app.getIcon()).thumbnail(0.2f).into(viewHolder.keyster_ad);

    }

    @Override
    public int getItemCount() {
        return ads_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView keyster_ad;
        private TextView keyster_ad_sname;

        public ViewHolder(View view) {
            super(view);
            keyster_ad = view.findViewById(R.id.keyster_ad);
            keyster_ad_sname = view.findViewById(R.id.keyster_ad_sname);

            // Marquee scrolling only runs while the TextView is selected and on a single line, so
            // these three settings work together.
            keyster_ad_sname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            keyster_ad_sname.setSelected(true);
            keyster_ad_sname.setSingleLine(true);

        }
    }
}
