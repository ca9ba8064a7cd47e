/*
 * Robolectric tests for the second editor. Each test opens the activity over a 40×40 bitmap, then
 * drives the toolbar buttons, the bottom lists, the sticker strip, the colour dialog and the text
 * dialog, checking the views and fields they change. The helpers work as one kit. item brings a
 * list position on screen. find searches a view tree. pickColour types into the colour dialog
 * built by the stub builder. touch sends multi-pointer events and reports whether they were
 * consumed. corner computes where a placed sticker's top-left corner lies, so that a touch can hit
 * it or miss it.
 */
package com.bramerel.auto.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg.Keysdter_FontFace;
import com.bramerel.auto.backgroundchanger.Keyster_Sticker.Kesyster_Stock;
import com.bramerel.auto.backgroundchanger.Keyster_Sticker.Keyster_Custom_View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Keyster_Second_EditorTest {
    Keyster_Second_Editor editor;
    FrameLayout frame;
    ImageView background;

    @Before
    public void openEditor() {
        // Set before the activity is built, so the static field is already filled when onCreate
        // runs.
        Keyster_First_Editor.highResolutionOutput = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(Keyster_Second_Editor.class).setup().get();
        idle();
        frame = editor.findViewById(R.id.key_framme);
        background = editor.findViewById(R.id.farme_select);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View item(int list, int position) {
        RecyclerView recycler = editor.findViewById(list);
        // Scrolling first and then idling lays out positions that start off screen, such as
        // position 5. Without this, findViewHolderForAdapterPosition returns null and the next
        // call throws.
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches depth first and checks the view itself before its children, returning the first
     * match in child order, or null. The ViewGroup test in the loop condition ends the loop at
     * once for a leaf view.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the colour into the open colour dialog's hex field and confirms it. */
    static void pickColour(String hex) {
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Setting the text fires the stub builder's TextWatcher, which parses the hex and selects
        // that colour in the picker view. That way the positive button then reports the typed
        // colour.
        find(picker.getWindow().getDecorView(), EditText.class).setText(hex);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Dispatches a touch with one pointer per x, y pair. */
    static boolean touch(View view, int action, float... xy) {
        // Odd-length input drops the last value. For example, 5 floats give 2 pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The event uses down and event times of 0, no meta or button state, a precision of 1, and
        // device, edge flags, source and flags all 0. The return value from dispatchTouchEvent is
        // what the tests use to tell whether a point hit a sticker.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Where a sticker's top-left corner (its delete handle) is, centred and shrunk to fit as placed. */
    float[] corner(int bitmapWidth, int bitmapHeight) {
        // The scale is capped at 1, so a sticker smaller than the frame keeps its size. For
        // example, a 1080×1500 frame with a 96×96 sticker gives scale 1 and a corner at (492,
        // 702). A 2000-pixel-wide sticker in the same frame gives scale 0.54.
        float scale = Math.min(1f, Math.min((float) frame.getWidth() / bitmapWidth, (float) frame.getHeight() / bitmapHeight));
        return new float[]{(frame.getWidth() - bitmapWidth * scale) / 2, (frame.getHeight() - bitmapHeight * scale) / 2};
    }

    @Test
    public void backgroundBarSetsAFrameAPickedColourAndToggles() {
        View bar = editor.findViewById(R.id.my_bottom_bar);
        // button1 toggles the background bar. The first click makes it VISIBLE, and the second
        // click below makes it INVISIBLE, not GONE.
        editor.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        item(R.id.my_key_background, 5).performClick();
        // getCreatedFromResId comes from Robolectric's drawable shadow and names the resource the
        // drawable was loaded from.
        assertEquals(R.drawable.b_3, shadowOf(background.getDrawable()).getCreatedFromResId());

        // Position 0 opens the colour dialog, and the chosen colour is expected as a ColorDrawable
        // background rather than as the image drawable.
        item(R.id.my_key_background, 0).performClick();
        pickColour("#FF00FF00");
        assertEquals(0xFF00FF00, ((ColorDrawable) background.getBackground()).getColor());

        editor.findViewById(R.id.button1).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    @Config(shadows = Keyster_First_EditorTest.PickedPhoto.class)
    public void galleryItemSetsAnOwnPhoto() {
        item(R.id.my_key_background, 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Keyster_First_EditorTest.PickedPhoto.photo = Keyster_First_EditorTest.photo();
        // The photo is set just before the result arrives, and assertSame then requires that very
        // Bitmap object, not a copy, to end up in the background.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        assertSame(Keyster_First_EditorTest.PickedPhoto.photo, ((BitmapDrawable) background.getDrawable()).getBitmap());
    }

    @Test
    public void effectsBarFiltersTheBackground() {
        editor.findViewById(R.id.button3).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.my_key_efecter).getVisibility());
        // Choosing position 1 is expected both to set a colour filter and to store 1 in the static
        // effect field.
        item(R.id.my_bottom_top_effect, 1).performClick();
        assertNotNull(background.getColorFilter());
        assertEquals(1, Keyster_Second_Editor.effect);
    }

    @Test
    public void opacitySeekBarSetsTheWholePicturesAlpha() {
        editor.findViewById(R.id.button5).performClick();
        SeekBar seekBar = editor.findViewById(R.id.my_key_seekbar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // The check passes whether the max is 255 or 256: 128/255 ≈ 0.502 is within the 0.01
        // tolerance.
        seekBar.setProgress(128);
        assertEquals(0.5f, frame.getAlpha(), 0.01f);
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreen() {
        // With storage mounted, a save is expected to write the file. The unmounted case below
        // only shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        editor.findViewById(R.id.key_save).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Auto Background Changer");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Keyster_Share_Activity.class.getName(), share.getComponent().getClassName());
        // IMAGE_PATH is the same extra that Keyster_Share_ActivityTest passes when it opens the
        // share screen.
        assertEquals(saved[0].getPath(), share.getStringExtra("IMAGE_PATH"));
    }

    @Test
    public void saveKeepsEveryEarlierImage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Auto Background Changer");
        folder.mkdirs();
        // Every name that the first draw can give is taken already.
        for (int i = 0; i < 1000; i++) {
            new File(folder, "Image-" + i + ".jpg").createNewFile();
        }
        editor.findViewById(R.id.key_save).performClick();
        // 1001 files means the new image got a name of its own instead of overwriting one of the
        // thousand.
        assertEquals(1001, folder.listFiles().length);
    }

    @Test
    public void saveWithoutStorageOnlyToasts() {
        // With storage unmounted, the test expects a toast and nothing else: no folder and no
        // started activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        editor.findViewById(R.id.key_save).performClick();
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Auto Background Changer").exists());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backAndTheBackControlGoToTheStartScreen() {
        // The system back and the on-screen key_left control must both go to the start screen.
        editor.onBackPressed();
        assertEquals(Keyster_Start.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.findViewById(R.id.key_left).performClick();
        assertEquals(Keyster_Start.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    Kesyster_Stock addSticker(int position) {
        // The clickable sticker thumbnails are children of the first child of my_key_effect_hlist,
        // so position picks a thumbnail in that strip.
        ViewGroup strip = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.my_key_effect_hlist)).getChildAt(0);
        strip.getChildAt(position).performClick();
        idle();
        // A new sticker is expected to be the frame's last child, which is drawn on top of the
        // others.
        return (Kesyster_Stock) frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test
    public void stickersAreAddedEditedMovedAndDeleted() {
        editor.findViewById(R.id.button4).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.my_key_effect_hlist).getVisibility());
        Kesyster_Stock first = addSticker(3);
        // mViews holds every sticker on the frame, and keyster_sticker is the one in edit, which
        // each new sticker takes over.
        assertTrue(editor.mViews.contains(first));
        assertSame(first, editor.keyster_sticker);
        Kesyster_Stock second = addSticker(4);
        assertSame(second, editor.keyster_sticker);

        // A 96 px sticker, dragged 50 px right: its left part is now off the old place.
        float[] c = corner(96, 96);
        // The touch lands at the middle of the 96 px sticker and is consumed. The move then shifts
        // the sticker 50 px right, so it now spans c+50 to c+146.
        assertTrue(touch(second, MotionEvent.ACTION_DOWN, c[0] + 48, c[1] + 48));
        touch(second, MotionEvent.ACTION_MOVE, c[0] + 98, c[1] + 48);
        touch(second, MotionEvent.ACTION_UP, c[0] + 98, c[1] + 48);
        // x = c+20 is left of the new edge at c+50, so the moved sticker must not consume it. x =
        // c+140 is inside, so the next touch is consumed.
        assertFalse(touch(second, MotionEvent.ACTION_DOWN, c[0] + 20, c[1] + 48));
        assertTrue(touch(second, MotionEvent.ACTION_DOWN, c[0] + 140, c[1] + 48));
        touch(second, MotionEvent.ACTION_UP, c[0] + 140, c[1] + 48);

        // A tap on the first makes it the one in edit; its delete handle then removes it.
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, c[0] + 48, c[1] + 48));
        assertSame(first, editor.keyster_sticker);
        touch(first, MotionEvent.ACTION_UP, c[0] + 48, c[1] + 48);
        // The first sticker never moved, so (c[0], c[1]) is still its delete handle, and one touch
        // there removes it from both mViews and the frame.
        touch(first, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertFalse(editor.mViews.contains(first));
        assertEquals(-1, frame.indexOfChild(first));
        assertTrue(editor.mViews.contains(second));
    }

    @Test
    public void textDialogStylesTextAndAddsItAsASticker() {
        editor.findViewById(R.id.button6).performClick();
        idle();
        // After button6, text_dialog is expected to hold the dialog that is shown.
        Keyster_Second_Editor.TextDailog dialog = editor.text_dialog;
        TextView text = dialog.findViewById(R.id.key_tview);
        // Choosing a colour before any text exists is expected to give only this toast.
        dialog.findViewById(R.id.img_clr).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());

        EditText box = dialog.findViewById(R.id.edittext_box);
        // Done with an empty box sets an error on the box and leaves layer2 showing. With text,
        // Done copies it into the preview and hides layer2.
        dialog.findViewById(R.id.text_done).performClick();
        assertEquals("Please Enter Text", box.getError().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layer2).getVisibility());
        box.setText("Hello");
        dialog.findViewById(R.id.text_done).performClick();
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.layer2).getVisibility());
        idle();

        ((Spinner) dialog.findViewById(R.id.sp_font)).setSelection(2);
        // The spinner's selection callback is posted, so the looper must run before the typeface
        // is checked. Item 2 maps to tp3.
        idle();
        assertEquals(Keysdter_FontFace.tp3(editor), text.getTypeface());
        ((SeekBar) dialog.findViewById(R.id.sekbar_size)).setProgress(50);
        // A progress of 50 gives exactly 50 px, so the progress is used as the text size in
        // pixels.
        assertEquals(50f, text.getTextSize(), 0.01f);
        dialog.findViewById(R.id.apply_text).performClick();
        // apply_text is expected to put a shader (a gradient) on the preview's paint, and btn_rdo2
        // a mask filter.
        assertNotNull(text.getPaint().getShader());
        ((RadioButton) dialog.findViewById(R.id.btn_rdo2)).setChecked(true);
        assertNotNull(text.getPaint().getMaskFilter());

        // A picked colour replaces the gradient and the emboss.
        dialog.findViewById(R.id.img_clr).performClick();
        pickColour("#FF0000FF");
        assertEquals(0xFF0000FF, text.getCurrentTextColor());
        assertNull(text.getPaint().getShader());
        assertNull(text.getPaint().getMaskFilter());

        dialog.findViewById(R.id.close_yes_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Closing the dialog is expected to turn the styled text into text_bitmap and add it as
        // keyster_c_view. corner uses that bitmap's size.
        Keyster_Custom_View sticker = editor.keyster_c_view;
        assertTrue(frame.indexOfChild(sticker) >= 0);
        float[] c = corner(editor.text_bitmap.getWidth(), editor.text_bitmap.getHeight());
        // A touch on a text sticker's top-left corner deletes it straight away, without first
        // selecting it.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, c[0], c[1]));
        assertFalse(editor.mViews.contains(sticker));
        assertEquals(-1, frame.indexOfChild(sticker));
    }
}
