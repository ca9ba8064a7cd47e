/*
 * Loads the image named by the IMAGE_PATH extra with Glide. The share button then sends that file,
 * with a text line built from the package name, as an ACTION_SEND intent through the system
 * chooser.
 */
package com.bramerel.auto.backgroundchanger;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the image saved at IMAGE_PATH and shares it through the chooser.
 */
public class Keyster_Share_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyster_share_activity);
        // Read once; the click listener below shares this same path that Glide displays.
        final String path = getIntent().getStringExtra("IMAGE_PATH");
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.share_image));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + getPackageName());
                // As Keyster_Image_item shares: a readable content Uri from Android N on, a file Uri before.
                share.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(Keyster_Share_Activity.this, getPackageName() + ".fileprovider", new File(path)) : Uri.fromFile(new File(path)));
                // Lets the receiving app read the content Uri produced by the FileProvider.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share to"));
            }
        });
    }
}
