/*
 * Grid adapter for saved images. Each row is inflated from keyster_image_item, shows one file path
 * from the given list as a bitmap loaded by Glide, and gets its own delete and share buttons. The
 * hosting screen passes in the list and context. The context must be an Activity, because a
 * successful delete restarts Keyster_Save_Images and finishes the current one. Share sends the
 * file through an ACTION_SEND chooser and picks the Uri form by platform version.
 */
package com.bramerel.auto.backgroundchanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Keyster_Image_item  extends RecyclerView.Adapter<Keyster_Image_item.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps it directly, so
     * later changes the caller makes to that list are what this adapter reads.
     */
    private ArrayList<Keyster_Path_getset> list_path = new ArrayList<Keyster_Path_getset>();
    public Context context;

    public Keyster_Image_item(ArrayList<Keyster_Path_getset> list, Context context)
    {
        this.list_path = list;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageview;
        ImageView imageview_dlt;
        ImageView imageview_share;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageview = itemView.findViewById(R.id.img1);
            imageview_dlt = itemView.findViewById(R.id.delete);
            imageview_share = itemView.findViewById(R.id.share);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.keyster_image_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder,final int i) {

     // The listeners below capture this item, so each row's buttons act on the path bound at this
     // position, not on whatever the holder shows later.
     final Keyster_Path_getset item = list_path.get(i);

        Glide.with(context).asBitmap()
                .load(item.getPath())
                .into(myViewHolder.imageview);

        myViewHolder.imageview_dlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletion asks for confirmation first. If the file is already gone, the dialog
                // just closes. After a successful delete, Keyster_Save_Images is started again in
                // place of this one so the folder is re-listed; this adapter's list itself is not
                // changed.
                new AlertDialog.Builder(context)
                        .setMessage("Are you sure to delete this image ?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                File fdelete = new File(item.getPath());
                                if (fdelete.exists()) {
                                    if (fdelete.delete()) {
                                        Toast.makeText(context, "Image delete Succsessfully", Toast.LENGTH_SHORT).show();
                                        // The cast below requires the context to be an Activity;
                                        // any other Context type would throw ClassCastException
                                        // after the file is already deleted.
                                        context.startActivity(new Intent(context, Keyster_Save_Images.class));
                                        ((Activity) context).finish();
                                    } else {
                                        Toast.makeText(context, "Not Deleted!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });

        myViewHolder.imageview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // paths configured for that provider.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(item.getPath())));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(share, "Share to"));
                }else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // Older versions accept a plain file Uri, so no provider or grant flag is
                    // needed.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(item.getPath())));
                    context.startActivity(Intent.createChooser(share, "Share to"));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list_path.size();
    }

}
