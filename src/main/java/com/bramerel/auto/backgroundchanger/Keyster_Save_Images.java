/*
 * Lists the app's saved JPG images. onCreate sets up a banner ad and an interstitial ad and makes
 * sure the image folder exists under external storage. It then collects each file there whose
 * extension contains "jpg" into Keyster_Path_getset items and passes them to Keyster_Image_item in
 * a two-column grid. Going back, by the system back button or the left1 view, leads to
 * Keyster_Start; if an interstitial has loaded, it is shown first and its dismissal starts
 * Keyster_Start. onDestroy destroys both ads.
 */
package com.bramerel.auto.backgroundchanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

public class Keyster_Save_Images extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * Both values are computed once when the class loads, from the external storage root plus
     * Keyster_Image_Save_Path.path, so later changes to that path do not change them.
     */
    public static  File  mSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public static   File APP_DIRECTORY = new File(mSdCard,Keyster_Image_Save_Path.path);
    ImageView left1;
    private RecyclerView recyclerView;
    private ArrayList<Keyster_Path_getset> imagePaths = new ArrayList<Keyster_Path_getset>();
    private RecyclerView.LayoutManager layout;
    private Keyster_Path_getset itemPath ;
    private Keyster_Image_item imageAdapter;
    GridLayoutManager gridLayoutManager;
    private AdView bannerAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyster_save_images);

        left1 = findViewById(R.id.left1);

        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner2);

        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(Keyster_Save_Images.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal carries on the back navigation that showed the ad, so leaving this
                // screen reaches Keyster_Start either way.
                Intent intent = new Intent(Keyster_Save_Images.this, Keyster_Start.class);
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();

        recyclerView = findViewById(R.id.recycler_view);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        layout = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);

        // If creation fails, only a toast is shown; listFiles below then returns null and the grid
        // stays empty.
        if (!APP_DIRECTORY.exists()) {
            if (!APP_DIRECTORY.mkdirs()) {
                Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
            }
        }

        File[] files = APP_DIRECTORY.listFiles();
        // listFiles() gives null when the folder is missing or unreadable
        if (files != null) {
            for (File file: files){
                String path = file.getAbsolutePath();

                // The extension is the last piece after splitting on dots. For "/x/img_1.jpg" that
                // piece is "jpg" and the file is kept; "photo.jpeg" gives "jpeg", which does not
                // contain "jpg", so it is skipped.
                String[]  pathArray = path.split("\\.");
                String ext_name =  pathArray[pathArray.length - 1];
                if (ext_name.contains("jpg")){
                    itemPath = new Keyster_Path_getset();
                    itemPath.setPath(path);
                    imagePaths.add(itemPath);

                }

            }
        }
        // The adapter gets this activity as its context, which it needs as an Activity so it can
        // finish it after a delete.
        imageAdapter = new Keyster_Image_item(imagePaths,Keyster_Save_Images.this);
        recyclerView.setAdapter(imageAdapter);


        left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so this activity is not finished here and
        // stays beneath Keyster_Start.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }else{
            Intent intent = new Intent(Keyster_Save_Images.this,Keyster_Start.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
