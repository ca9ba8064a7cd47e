/*
 * Robolectric tests for the saved-images screen. Each test first empties a shared storage folder
 * and fills it with two JPEG files and one PNG, then opens the activity and drains the main looper
 * so the grid has bound its items. The helpers turn an adapter position into a control inside that
 * item (control) and into the file the test expects at that position (shownFile). The tests then
 * click the delete, share and back controls and check the files and the activities that get
 * started.
 */
package com.bramerel.auto.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Keyster_Save_ImagesTest {
    Keyster_Save_Images screen;
    RecyclerView grid;

    /**
     * One external storage folder for every test: APP_DIRECTORY and FileProvider's roots are both
     * fixed once per process, while Robolectric gives each test a folder of its own.
     */
    static void oneStorageFolder() {
        // The path is relative to the working directory, so every test in the run uses
        // target/external-storage, including Keyster_Share_ActivityTest, which calls this method.
        // mkdirs is needed on a first run, because listFiles on a folder that does not exist
        // returns null and the cleanup loop would throw.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external-storage").toAbsolutePath());
        Keyster_Save_Images.APP_DIRECTORY.mkdirs();
    }

    @Before
    public void openWithThreeFiles() throws Exception {
        oneStorageFolder();
        // Deletes whatever earlier tests left behind, such as an Image-1.jpg from the share test
        // or a file a delete test removed, so that each test starts with exactly the three files
        // below.
        for (File old : Keyster_Save_Images.APP_DIRECTORY.listFiles()) {
            old.delete();
        }
        // The PNG is here so the count check can show that only JPEGs are listed: three files, two
        // items.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.png"}) {
            new File(Keyster_Save_Images.APP_DIRECTORY, name).createNewFile();
        }
        screen = Robolectric.buildActivity(Keyster_Save_Images.class).setup().get();
        // Runs the main-thread work that was posted, so the RecyclerView is laid out and
        // findViewHolderForAdapterPosition finds holders.
        shadowOf(Looper.getMainLooper()).idle();
        grid = screen.findViewById(R.id.recycler_view);
    }

    View control(int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    File shownFile(int position) {
        List<String> names = new ArrayList<>();
        for (File f : Keyster_Save_Images.APP_DIRECTORY.listFiles()) {
            // Keeps the .jpg paths in listFiles order and relies on the screen using that same
            // order. For example, position 1 is the second JPEG that listFiles returns.
            if (f.getName().endsWith(".jpg")) names.add(f.getPath());
        }
        return new File(names.get(position));
    }

    @Test
    public void listsTheJpegsOnlyInTwoColumns() {
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFile() {
        // The file is captured before the delete, because afterwards shownFile(0) would name a
        // different file.
        File shown = shownFile(0);
        control(0, R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only cancels, so the file must still exist afterwards.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.exists());

        control(0, R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        // After a confirmed delete, the test expects the screen to start its own activity again.
        assertEquals(Keyster_Save_Images.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheImageThroughTheChooser() throws Exception {
        control(1, R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri that the receiving app is granted to read, naming the shown image.
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The last path segment must equal the file name, which ties the content Uri to the image
        // shown at position 1.
        assertEquals(shownFile(1).getName(), stream.getLastPathSegment());
        // Opening the stream shows that the content resolver resolves the Uri to a readable file
        // and not only to a well-formed address.
        assertNotNull(screen.getContentResolver().openInputStream(stream));
    }

    @Test
    public void backGoesToTheStartScreen() {
        screen.findViewById(R.id.left1).performClick();
        assertEquals(Keyster_Start.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
