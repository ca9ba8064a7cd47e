/*
 * Backs a RecyclerView list of effect previews. Every row shows the same sample drawable with one
 * of the filters from Kesyster_Effects, chosen by the row's position. The row count comes from the
 * length of the names array, and its entries are not read anywhere else here. Tapping a preview
 * sends its position to the callback passed to the constructor, so the caller receives the same
 * index the adapter used to pick the filter.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.auto.backgroundchanger.R;

public class Keyster_Color_Effect extends RecyclerView.Adapter<Keyster_Color_Effect.ViewHolder> {
Context context;
String[] effect_names;
OnrvEffectItemClick item_click;
/**
 * Receives the index of the tapped preview, which equals the Effect method number, with 0 standing
 * for EffectNone.
 */
public interface OnrvEffectItemClick{
    public void OnEffectItemClick(int effect_pos);
}


public Keyster_Color_Effect(Context context,final OnrvEffectItemClick item_click,String[] effect_names){
    this.context = context;
    this.item_click = item_click;
    this.effect_names=effect_names;
}
    @Override
    public int getItemCount() {
        // Only positions 0 through 22 are matched in onBindViewHolder, so those are the rows that
        // receive a filter from this adapter.
        return effect_names.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every row shows the same sample drawable; the rows differ only in the colour filter set
        // below.
        holder.iv.setImageResource(R.drawable.smple_effect);
        // Each position maps one to one onto an effect method with the same number, and position 0
        // maps to the identity filter.
        if(position==0) {
            Kesyster_Effects.EffectNone(holder.iv);
        }else if(position==1){
            Kesyster_Effects.Effect1(holder.iv);
        }else if(position==2){
            Kesyster_Effects.Effect2(holder.iv);
        }else if(position==3){
            Kesyster_Effects.Effect3(holder.iv);
        }else if(position==4){
            Kesyster_Effects.Effect4(holder.iv);
        }else if(position==5){
            Kesyster_Effects.Effect5(holder.iv);
        }else if(position==6){
            Kesyster_Effects.Effect6(holder.iv);
        }else if(position==7){
            Kesyster_Effects.Effect7(holder.iv);
        }else if(position==8){
            Kesyster_Effects.Effect8(holder.iv);
        }else if(position==9){
            Kesyster_Effects.Effect9(holder.iv);
        }else if(position==10){
            Kesyster_Effects.Effect10(holder.iv);
        }else if(position==11){
            Kesyster_Effects.Effect11(holder.iv);
        }else if(position==12){
            Kesyster_Effects.Effect12(holder.iv);
        }
        else if(position==13){
            Kesyster_Effects.Effect13(holder.iv);
        }
        else if(position==14){
            Kesyster_Effects.Effect14(holder.iv);
        }
        else if(position==15){
            Kesyster_Effects.Effect15(holder.iv);
        }
        else if(position==16){
            Kesyster_Effects.Effect16(holder.iv);
        }
        else if(position==17){
            Kesyster_Effects.Effect17(holder.iv);
        }
        else if(position==18){
            Kesyster_Effects.Effect18(holder.iv);
        }
        else if(position==19){
            Kesyster_Effects.Effect19(holder.iv);
        }
        else if(position==20){
            Kesyster_Effects.Effect20(holder.iv);
        }
        else if(position==21){
            Kesyster_Effects.Effect21(holder.iv);
        }
        else if(position==22){
            Kesyster_Effects.Effect22(holder.iv);
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound; rebinding the holder replaces
                // this listener with one that holds the new position.
                item_click.OnEffectItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.keyster_color_effect, parent, false);
        return new ViewHolder(this,v);
    }
   /**
    * Holds the preview image view, plus a reference to the adapter that created it.
    */
   public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv;
        Keyster_Color_Effect adp;

        public ViewHolder(Keyster_Color_Effect adapter,View itemView) {
            super(itemView);
adp=adapter;
            iv = itemView.findViewById(R.id.color_shadow_image);
        }
    }
}
