/*
 * Robolectric tests for the share screen, which is opened with the image path in an IMAGE_PATH
 * extra. One test writes a small JPEG into the shared app folder, checks that it is shown, and
 * checks that the share button sends a readable content Uri through the chooser. The other test
 * passes a path to a file that does not exist and expects no drawable. The open helper waits for
 * the image to load before either test makes its checks.
 */
package com.bramerel.auto.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Keyster_Share_ActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity open(String path) throws InterruptedException {
        Intent intent = new Intent().putExtra("IMAGE_PATH", path);
        Activity share = Robolectric.buildActivity(Keyster_Share_Activity.class, intent).setup().get();
        ImageView image = share.findViewById(R.id.share_image);
        // Glide loads on its own threads.
        for (int i = 0; i < 60 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return share;
    }

    @Test
    public void showsTheSavedImageAndSharesItThroughTheChooser() throws Exception {
        // The image must lie under APP_DIRECTORY, in the folder the other tests use, so that the
        // share button can produce a content Uri for it.
        Keyster_Save_ImagesTest.oneStorageFolder();
        File saved = new File(Keyster_Save_Images.APP_DIRECTORY, "Image-1.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // A real 4×4 JPEG at quality 95, so the image can actually be decoded. An empty file
            // like the ones in Keyster_Save_ImagesTest would not be.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
        }
        Activity share = open(saved.getPath());
        assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());

        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertNotNull(share.getContentResolver().openInputStream(stream));
    }

    @Test
    public void aMissingFileShowsNoImage() throws Exception {
        // TemporaryFolder gives each test a fresh folder, and gone.jpg is never created in it.
        Activity share = open(new File(folder.getRoot(), "gone.jpg").getPath());
        assertNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
    }
}
