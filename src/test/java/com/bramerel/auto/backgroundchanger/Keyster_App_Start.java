package com.bramerel.auto.backgroundchanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app as Android does, through the manifest's MAIN/LAUNCHER
 * activity under Robolectric (the app's host here), and prints what its start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Keyster_App_Start {
    /** Starts the launcher activity as Android does, from the package's launch intent. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the more-apps thread answer (at most about five seconds), then lays the screen out. */
    static RecyclerView moreApps(Activity start, int rows) throws InterruptedException {
        RecyclerView list = start.findViewById(R.id.start_more_apps);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < rows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void start() throws Exception {
        Activity start = launch();
        moreApps(start, 1);
        System.out.println("Start screen (" + start.getClass().getSimpleName() + "):");
        print(start.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  more apps row > " : indent);
            }
        }
    }
}
