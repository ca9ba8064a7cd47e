/*
 * Lets the user pick an image through the system chooser, strips its background and passes the
 * result on through the static highResolutionOutput. onCreate opens the chooser at once.
 * onActivityResult decodes the chosen image and runs removeBackground on it, then either reports
 * RESULT_OK or starts Keyster_Second_Editor, depending on Keyster_Second_Editor.flag. It finishes
 * the activity whether the pick succeeded, was cancelled or failed to read. removeBackground is a
 * breadth-first flood fill seeded from all four edges, and enqueue decides which pixels join it.
 */
package com.bramerel.auto.backgroundchanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Cutout screen: picks a photo from the gallery and removes its background into
 * highResolutionOutput, then opens the editor, or returns to it when it asked (flag 2).
 */
public class Keyster_First_Editor extends AppCompatActivity {
    /**
     * Read by Keyster_Second_Editor after this screen finishes; it is replaced only after a
     * successful pick, so a cancel leaves the earlier cutout in place.
     */
    public static Bitmap highResolutionOutput;
    private static final int PICK_PHOTO = 7;
    /** Largest difference, per channel, from the border colour that still counts as background. */
    private static final int TOLERANCE = 40;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or missing data skips straight to finish(), so highResolutionOutput
        // keeps its earlier value.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                highResolutionOutput = removeBackground(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                // Flag 2 means the editor is waiting for a result, so this screen reports success
                // instead of opening a second editor.
                if (Keyster_Second_Editor.flag == 2) {
                    setResult(RESULT_OK);
                } else {
                    startActivity(new Intent(this, Keyster_Second_Editor.class));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after success, cancel and IOException alike, so the screen closes once the pick
        // is answered.
        finish();
    }

    /**
     * Makes transparent the pixels joined to the photo's border whose colour lies within TOLERANCE
     * of the top-left pixel's colour (a flood fill from the edges); all other pixels keep theirs.
     */
    static Bitmap removeBackground(Bitmap photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        int[] pixels = new int[w * h];
        photo.getPixels(pixels, 0, w, 0, 0, w, h);
        // The top-left pixel is taken as the background colour, and every comparison in enqueue is
        // made against it.
        int border = pixels[0];
        // queued marks pixels already added, so each pixel enters the queue at most once and the
        // queue of w*h ints cannot overflow.
        boolean[] queued = new boolean[w * h];
        int[] queue = new int[w * h];
        int tail = 0;
        // Seeds the fill with every matching edge pixel; corners are offered twice, but the queued
        // flag drops the repeat.
        for (int x = 0; x < w; x++) {
            tail = enqueue(pixels, queued, queue, tail, border, x);
            tail = enqueue(pixels, queued, queue, tail, border, (h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            tail = enqueue(pixels, queued, queue, tail, border, y * w);
            tail = enqueue(pixels, queued, queue, tail, border, y * w + w - 1);
        }
        // tail grows while head walks forward, so the loop runs until no new matching neighbour
        // turns up; on a 20-wide image, p = 25 is x = 5, y = 1, and its neighbours are 24, 26, 5
        // and 45.
        for (int head = 0; head < tail; head++) {
            int p = queue[head], x = p % w;
            pixels[p] = Color.TRANSPARENT;
            // The x checks stop the fill from wrapping across rows, and the p >= w and p < (h-1)*w
            // checks keep the up and down neighbours inside the image.
            if (x > 0) tail = enqueue(pixels, queued, queue, tail, border, p - 1);
            if (x < w - 1) tail = enqueue(pixels, queued, queue, tail, border, p + 1);
            if (p >= w) tail = enqueue(pixels, queued, queue, tail, border, p - w);
            if (p < (h - 1) * w) tail = enqueue(pixels, queued, queue, tail, border, p + w);
        }
        Bitmap cutout = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cutout.setPixels(pixels, 0, w, 0, 0, w, h);
        return cutout;
    }

    private static int enqueue(int[] pixels, boolean[] queued, int[] queue, int tail, int border, int p) {
        int c = pixels[p];
        // Alpha is not compared, and every channel must be within TOLERANCE: against
        // rgb(30,90,160), the colour rgb(49,90,160) passes, while red (255,0,0) fails by 225 on
        // red.
        if (!queued[p] && Math.abs(Color.red(c) - Color.red(border)) <= TOLERANCE
                && Math.abs(Color.green(c) - Color.green(border)) <= TOLERANCE
                && Math.abs(Color.blue(c) - Color.blue(border)) <= TOLERANCE) {
            queued[p] = true;
            queue[tail++] = p;
        }
        return tail;
    }
}
