/*
 * Two buttons lead to the cutout screen and to the saved images, and a list below them is filled
 * from the network. onCreate binds the adapter to the empty apps_list at once. A background thread
 * then fetches the URL, parses the answer with parseApps and posts the rows back to the UI thread,
 * which adds them and notifies the adapter. The worker builds a separate list, so apps_list
 * changes only on the UI thread.
 */
package com.bramerel.auto.backgroundchanger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Start screen: a new picture, the saved images, and the more-apps list fetched from the ad-list
 * server named by the ad_list_url setting.
 */
public class Keyster_Start extends AppCompatActivity {
    /**
     * Given to the adapter at construction and only grown later, so each change must be followed
     * by notifyDataSetChanged.
     */
    private final ArrayList<Keyster_get_set> apps_list = new ArrayList<>();
    private Keyster_Ads_Adpater ads_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyster_start);
        findViewById(R.id.start_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 makes the cutout screen open the editor after the pick instead of
                // returning a result.
                Keyster_Second_Editor.flag = 0;
                startActivity(new Intent(Keyster_Start.this, Keyster_First_Editor.class));
            }
        });
        findViewById(R.id.start_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Keyster_Start.this, Keyster_Save_Images.class));
            }
        });
        RecyclerView more_apps = findViewById(R.id.start_more_apps);
        more_apps.setLayoutManager(new LinearLayoutManager(this));
        ads_adapter = new Keyster_Ads_Adpater(this, apps_list, getResources().getDisplayMetrics().widthPixels);
        more_apps.setAdapter(ads_adapter);

        // Resolved on the UI thread before the worker starts; the thread only needs the string.
        final String url = getString(R.string.ad_list_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both the HTTP call and the JSON parsing run off the main thread; only the
                // finished list is handed back.
                final ArrayList<Keyster_get_set> rows = parseApps(new Keyster_Http_Help().makeServiceCall(url));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        apps_list.addAll(rows);
                        ads_adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /** A JSON array of {appname, icon}; no answer or one that does not parse gives no rows. */
    private static ArrayList<Keyster_get_set> parseApps(String answer) {
        ArrayList<Keyster_get_set> rows = new ArrayList<>();
        if (answer == null) {
            return rows;
        }
        try {
            JSONArray apps = new JSONArray(answer);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                Keyster_get_set row = new Keyster_get_set();
                row.setAppname(app.getString("appname"));
                row.setIcon(app.getString("icon"));
                rows.add(row);
            }
        } catch (JSONException e) {
            // One bad entry, a missing key or an answer that is not an array empties the list, so
            // the screen shows all rows or none.
            rows.clear();
        }
        return rows;
    }
}
