/*
 * Robolectric tests of the cutout screen and its round trip with the editor. A shadow of
 * MediaStore.Images.Media returns a prepared 20x20 photo for any gallery read. pick() launches
 * Keyster_First_Editor, checks that it asked for ACTION_GET_CONTENT through the chooser, and feeds
 * back a result. The tests cover pixel-level background removal, the editor opening on flag 0, a
 * result-only return on flag 2 that the editor reloads from, a cancel leaving highResolutionOutput
 * untouched, and dragging and pinching the cutout. highResolutionOutput and flag are static, so
 * each test sets the ones it relies on first.
 */
package com.bramerel.auto.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bramerel.auto.backgroundchanger.Keyster_Sticker.Kesyster_Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Config installs PickedPhoto for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Keyster_First_EditorTest.PickedPhoto.class)
public class Keyster_First_EditorTest {
    /** The gallery's photo: legacy graphics decode no pixels, so the test hands its own bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedPhoto {
        /**
         * Static so that pick() can set it before the activity runs; each call to pick sets it
         * afresh.
         */
        static Bitmap photo;

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return photo;
        }
    }

    /** A 20x20 photo: a bluish border colour, slightly uneven, around a red 8x8 centre. */
    static Bitmap photo() {
        int[] pixels = new int[400];
        for (int i = 0; i < 400; i++) {
            int x = i % 20, y = i / 20;
            // Border pixels run from rgb(30,90,160) to rgb(49,90,160), at most 19 from the
            // top-left colour and so within TOLERANCE 40; red differs by 225, so the fill stops at
            // the square spanning x and y 6 to 13.
            pixels[i] = x >= 6 && x < 14 && y >= 6 && y < 14 ? Color.RED : Color.rgb(30 + (x + y) % 20, 90, 160);
        }
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        photo.setPixels(pixels, 0, 20, 0, 0, 20, 20);
        return photo;
    }

    /** Opens the cutout screen as the app does, and answers its gallery pick. */
    static Activity pick(Intent start, int resultCode) {
        PickedPhoto.photo = photo();
        Activity cutout = Robolectric.buildActivity(Keyster_First_Editor.class, start).setup().get();
        ShadowActivity shadow = shadowOf(cutout);
        // The cutout screen starts its chooser in onCreate, so setup() alone produces this
        // request.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Clears the chooser request, so later getNextStartedActivity checks see only what the
        // result handler started.
        shadow.clearNextStartedActivities();
        // This Uri is never read, since the shadow returns PickedPhoto.photo whatever Uri is
        // passed.
        shadow.receiveResult(chooser, resultCode, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return cutout;
    }

    @Test
    public void aPickedPhotoLosesItsBackgroundThenTheEditorOpens() {
        // Flag 0 sends the cutout screen into the editor branch rather than setResult.
        Keyster_Second_Editor.flag = 0;
        Activity cutout = pick(new Intent(), Activity.RESULT_OK);
        Bitmap out = Keyster_First_Editor.highResolutionOutput;
        assertEquals(20, out.getWidth());
        // (0,0), (19,5) on the right edge and (5,5) just outside the red square are all
        // background, and are now fully transparent.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(19, 5)));
        assertEquals(0, Color.alpha(out.getPixel(5, 5)));
        // The red square's opposite corners keep their colour, so the fill stopped at its edge.
        assertEquals(Color.RED, out.getPixel(6, 6));
        assertEquals(Color.RED, out.getPixel(13, 13));
        assertEquals(Keyster_Second_Editor.class.getName(), shadowOf(cutout).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cutout.isFinishing());
    }

    @Test
    public void aBorderColourInsideTheFigureIsKept() {
        // Border-coloured pixels enclosed by the figure are not joined to the edge.
        Bitmap ring = photo();
        // The centre pixel gets the exact border colour but is ringed by red, so the fill never
        // reaches it and its alpha stays 255.
        ring.setPixel(10, 10, ring.getPixel(0, 0));
        Bitmap out = Keyster_First_Editor.removeBackground(ring);
        assertEquals(255, Color.alpha(out.getPixel(10, 10)));
    }

    @Test
    public void chosenAgainFromTheEditorItReturnsAndTheEditorReloads() {
        Keyster_First_Editor.highResolutionOutput = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        Keyster_Second_Editor editor = Robolectric.buildActivity(Keyster_Second_Editor.class).setup().get();
        // The asserts below show that button2 sets flag 2 and starts the cutout screen with
        // request code 5.
        editor.findViewById(R.id.button2).performClick();
        assertEquals(2, Keyster_Second_Editor.flag);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5, request.requestCode);

        // Reuses the editor's own request intent, so the cutout screen runs as the editor launched
        // it.
        Activity cutout = pick(request.intent, Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(cutout).getResultCode());
        assertTrue(cutout.isFinishing());
        // With flag 2 nothing new is started; the screen only sets RESULT_OK and finishes.
        assertNull(shadowOf(cutout).getNextStartedActivity());

        // Null data is enough here, because the editor reloads from the static bitmap, which is
        // checked by identity below.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        ImageView cutoutView = editor.findViewById(R.id.key_images);
        assertSame(Keyster_First_Editor.highResolutionOutput, ((android.graphics.drawable.BitmapDrawable) cutoutView.getDrawable()).getBitmap());
    }

    @Test
    public void aCancelledPickKeepsTheCutout() {
        // Assigned in the same statement, so the same object can be compared by identity after the
        // cancel.
        Bitmap before = Keyster_First_Editor.highResolutionOutput = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        Activity cutout = pick(new Intent(), Activity.RESULT_CANCELED);
        assertSame(before, Keyster_First_Editor.highResolutionOutput);
        assertTrue(cutout.isFinishing());
        assertNull(shadowOf(cutout).getNextStartedActivity());
    }

    @Test
    public void theCutoutIsDraggedAndPinchedAndATouchEndsStickerEditing() {
        Keyster_First_Editor.highResolutionOutput = photo();
        Keyster_Second_Editor editor = Robolectric.buildActivity(Keyster_Second_Editor.class).setup().get();
        editor.findViewById(R.id.button4).performClick();
        ((android.view.ViewGroup) ((android.view.ViewGroup) editor.findViewById(R.id.my_key_effect_hlist)).getChildAt(0)).getChildAt(0).performClick();
        Kesyster_Stock sticker = editor.keyster_sticker;

        ImageView cutout = editor.findViewById(R.id.key_images);
        // A one-finger drag from (10,10) to (40,30) adds (30,20) to a translation that starts at
        // zero.
        Keyster_Second_EditorTest.touch(cutout, MotionEvent.ACTION_DOWN, 10, 10);
        Keyster_Second_EditorTest.touch(cutout, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30, cutout.getTranslationX(), 0.01f);
        assertEquals(20, cutout.getTranslationY(), 0.01f);

        // The second finger goes down at (60,10), 50 px from the first; moving it to (110,10)
        // doubles that distance, so the scale goes from 1 to 2.
        Keyster_Second_EditorTest.touch(cutout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 60, 10);
        Keyster_Second_EditorTest.touch(cutout, MotionEvent.ACTION_MOVE, 10, 10, 110, 10);
        assertEquals(2, cutout.getScaleX(), 0.01f);

        // Out of edit, a down on the sticker's corner is a tap on it, not its delete handle.
        Keyster_Second_EditorTest.idle();
        android.widget.FrameLayout frame = editor.findViewById(R.id.key_framme);
        // (frame - 96) / 2 is the top-left corner of a 96-pixel-square bitmap centred in the
        // frame, as place() puts it when it fits; for a 400-wide frame, that is x = 152.
        Keyster_Second_EditorTest.touch(sticker, MotionEvent.ACTION_DOWN, (frame.getWidth() - 96) / 2f, (frame.getHeight() - 96) / 2f);
        assertTrue(editor.mViews.contains(sticker));
    }
}
