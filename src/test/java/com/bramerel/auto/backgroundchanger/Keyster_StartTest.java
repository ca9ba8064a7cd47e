/*
 * Tests the start screen reached through Keyster_App_Start.launch. Its new-picture control must
 * reset Keyster_Second_Editor.flag to 0 and open the first editor, and its saved control must open
 * the saved-images screen. The "more apps" list is checked twice: filled from a Python ad-list
 * server started for the test, and left empty when no server runs.
 */
package com.bramerel.auto.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class Keyster_StartTest {
    @Test
    public void startControlsOpenTheCutoutAndTheSavedImages() throws Exception {
        Activity start = Keyster_App_Start.launch();
        assertTrue(start instanceof Keyster_Start);
        // The flag is set to 2 first so the test can see the click reset it to 0.
        Keyster_Second_Editor.flag = 2;
        start.findViewById(R.id.start_new).performClick();
        assertEquals(0, Keyster_Second_Editor.flag);
        assertEquals(Keyster_First_Editor.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.start_saved).performClick();
        assertEquals(Keyster_Save_Images.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsComeFromTheAdListServer() throws Exception {
        // python3 must be on the PATH. inheritIO sends the script's output into the test log.
        Process server = new ProcessBuilder("python3", "stubs/ad_list_server.py").inheritIO().start();
        try {
            // Tries to connect up to 101 times, 50 ms apart (about 5 s). After the last failure it
            // rethrows the connection error, so a server that never starts fails the test.
            for (int i = 0; ; i++) {
                try (Socket probe = new Socket("127.0.0.1", 18765)) {
                    break;
                } catch (java.io.IOException notYet) {
                    if (i == 100) throw notYet;
                    Thread.sleep(50);
                }
            }
            RecyclerView list = Keyster_App_Start.moreApps(Keyster_App_Start.launch(), 3);
            // With the server running, the test expects three entries, the first named "Sample
            // Photo Frames".
            assertEquals(3, list.getAdapter().getItemCount());
            TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.keyster_ad_sname);
            assertEquals("Sample Photo Frames", first.getText().toString());
        } finally {
            // Stops the server and waits for it to exit, even when an assertion fails, so that
            // port 18765 is free for the next run.
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void noAdListServerLeavesTheListEmpty() throws Exception {
        Activity start = Keyster_App_Start.launch();
        // No server is started here, so the list must come back empty while the start screen still
        // shows its controls.
        RecyclerView list = Keyster_App_Start.moreApps(start, 1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(start.findViewById(R.id.start_new).isShown());
    }
}
