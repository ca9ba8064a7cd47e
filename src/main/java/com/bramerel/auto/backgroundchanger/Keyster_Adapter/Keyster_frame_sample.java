/*
 * Shows a RecyclerView of frame thumbnails, loading each item's image id through Glide and
 * reporting taps to a FrameItemClickListener. A tap passes the image id and the bound position to
 * the listener, then records the holder's current adapter position in a static field. Because that
 * field is static, every instance of this adapter shares it, and it keeps its value after any
 * adapter is gone.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.auto.backgroundchanger.Kesyster_Photo_GetSet;
import com.bramerel.auto.backgroundchanger.Keyster_Help.FrameItemClickListener;
import com.bramerel.auto.backgroundchanger.R;

import java.util.ArrayList;

public class Keyster_frame_sample extends RecyclerView.Adapter<Keyster_frame_sample.MyViewHolder> {
    private ArrayList<Kesyster_Photo_GetSet> photo_list = new ArrayList<>();
    private Context context;
    public FrameItemClickListener frameItemClickListener;
    /**
     * Holds -1 until a frame is tapped, and afterwards the adapter position of the most recent
     * tap.
     */
    public static int lastPosition =-1;

    public Keyster_frame_sample(ArrayList<Kesyster_Photo_GetSet> photo_list, FrameItemClickListener frameItemClickListener, Context context) {
        this.photo_list = photo_list;
        this.frameItemClickListener = frameItemClickListener;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.keyster_frame_sample, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Kesyster_Photo_GetSet item = photo_list.get(position);
        // Glide loads the image asynchronously into the view, using the context given to the
        // constructor rather than the parent's context.
        Glide.with(context).load(item.getImg_id()).into(holder.image_view);
        holder.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before lastPosition is updated, so during this call
                // lastPosition still holds the previous tap.
                frameItemClickListener.onframeItemClick(item.getImg_id(), position);
                // getAdapterPosition can differ from the bound position if items have moved since
                // binding, and it returns -1 (NO_POSITION) when the holder is no longer bound.
                lastPosition =holder.getAdapterPosition();
            }
        });

    }

    @Override
    public int getItemCount() {
        return photo_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.my_sample_frame);

        }
    }
}
