/*
 * Runs the second editing screen, where the cut-out bitmap from Keyster_First_Editor sits over a
 * background the user can recolor, replace from the gallery or filter with effects, under image
 * and text stickers. The buttons in onClick switch which tool panel is visible, and the frame
 * list, effect list, sticker list and TextDailog call back into shared fields such as frame_slct,
 * key_framme and mViews. Stickers are added to key_framme and tracked in mViews, whose order
 * follows their stacking order. keyster_sticker and keyster_c_view hold the image and text sticker
 * currently in edit mode. download draws key_framme into a bitmap, writes it as a JPEG under the
 * external storage folder and then opens the share screen.
 */
package com.bramerel.auto.backgroundchanger;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.bramerel.auto.backgroundchanger.Keyster_Adapter.Kesyster_Effects;
import com.bramerel.auto.backgroundchanger.Keyster_Adapter.Keyster_Color_Effect;
import com.bramerel.auto.backgroundchanger.Keyster_Adapter.Keyster_Sticker_List;
import com.bramerel.auto.backgroundchanger.Keyster_Adapter.Keyster_frame_sample;
import com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg.Keysdter_FontFace;
import com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg.Keyster_Gradient_Manager;
import com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg.keyster_font_Model;
import com.bramerel.auto.backgroundchanger.Keyster_Help.FrameItemClickListener;
import com.bramerel.auto.backgroundchanger.Keyster_Help.Keyster_Touch_Listener;
import com.bramerel.auto.backgroundchanger.Keyster_Help.OnTouch;
import com.bramerel.auto.backgroundchanger.Keyster_Sticker.Kesyster_Stock;
import com.bramerel.auto.backgroundchanger.Keyster_Sticker.Keyster_Custom_View;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own listener for its buttons, for frame list clicks through onframeItemClick
 * and for effect list clicks through OnEffectItemClick.
 */
public class Keyster_Second_Editor extends AppCompatActivity implements View.OnClickListener, FrameItemClickListener, Keyster_Color_Effect.OnrvEffectItemClick {
 LinearLayout button1,button2,button3,button4,button5,button6;
 FrameLayout key_framme;
 ImageView key_save,frame_slct,key_left;
 private  Bitmap bitmap;
 private RecyclerView.LayoutManager frame_layout_manager;
 RecyclerView frame_list;
 private  Keyster_frame_sample frame_adapter;
 private ArrayList<Kesyster_Photo_GetSet> frame_items = new ArrayList<>();
 private Kesyster_Photo_GetSet frame_item;
 RelativeLayout my_bottom_bar,main_relative;
 private  ImageView key_images;
 /**
  * Starting color of the frame color picker. 0xffffffff is opaque white, and changeBackgroundColor
  * replaces it with the last color picked.
  */
 private  int background_color=0xffffffff;
 private RecyclerView my_bottom_top_effect;
 RelativeLayout my_key_efecter;
 SeekBar my_key_seekbar;
 HListView sticker_list;
 private Keyster_Color_Effect effect_adapter;
 /**
  * Request code for the chooser started in galleryIntent, which onActivityResult matches. Request
  * code 5 is used on its own for the return from Keyster_First_Editor.
  */
 private static final int PICK_FROM_FILE = 9;
 /**
  * Static, so it outlives this activity. OnEffectItemClick writes the last clicked index here
  * before rebinding the effect list.
  */
 public static  int effect=0;
 /**
  * Static. It is set to 1 when saving starts and to 2 when the cut-out editor is opened from here
  * or returns.
  */
 public static int flag=0;
 /**
  * cutout_bitmap is read from Keyster_First_Editor.highResolutionOutput in onCreate and again when
  * request code 5 returns.
  */
 public static  Bitmap frmbitmap,cutout_bitmap;
 /**
  * imageuri holds the last image picked from the gallery. saved_image_uri is filled only by the
  * media scan callback in download.
  */
 public static Uri imageuri=null,saved_image_uri;
 /**
  * 23 labels, one for each index from 0 to 22 that OnEffectItemClick handles.
  */
 String[] effect_name={"None","Flea","HueFilter1","SaturationFilter2","ShadingFilter","Snow","Contrast1","SepiaToningEffect1","SepiaToningEffect2","SepiaToningEffect3","SepiaToningEffect4","ColorDepth1","ColorDepth3","ColorFilter5","Gama2","Grey","Invert","emboss","engrave","MeanRemoval","Effect1","Effect2","Effect3"};
 /**
  * 17 drawables for the frame list. Positions 0 and 1 act as the color-picker and gallery entries
  * in onframeItemClick, and positions 2 to 16 are set as the frame image.
  */
 int[] frame_image_ids = {R.drawable.screen2_tool,R.drawable.screen2_gallery,R.drawable.b_9,R.drawable.b_1,R.drawable.b_2,R.drawable.b_3,R.drawable.b_4,R.drawable.b_5,R.drawable.b_6,R.drawable.b_7,R.drawable.b_8,R.drawable.b1,R.drawable.b_10,R.drawable.b_11,R.drawable.b_12,R.drawable.b_13,R.drawable.b_14};


 /**
  * Every image and text sticker added to key_framme, kept in stacking order, so the last entry is
  * the one drawn on top. Deleting a sticker removes it from this list and from key_framme
  * together.
  */
 public ArrayList<View> mViews = new ArrayList<View>();
 private InterstitialAd interstitialAd;
 private AdView bannerAd;


 /**
  * Takes both current stickers out of edit mode. Touches on key_images and on the root layout call
  * it, so touching away from a sticker hides its edit state.
  */
 OnTouch removeBorderOnTouch = new OnTouch() {
  @Override
  public void removeBorder() {
   if (keyster_sticker != null) {
    keyster_sticker.setInEdit(false);
   }
   if (keyster_c_view != null) {
    keyster_c_view.setInEdit(false);
   }
  }
 };
 /**
  * The image sticker currently in edit mode. It stays null until the first image sticker is added.
  */
 Kesyster_Stock keyster_sticker;

 /**
  * The text sticker currently in edit mode. It stays null until the text dialog has added one.
  */
 public Keyster_Custom_View keyster_c_view;
 /**
  * The rendered text area from the dialog. It is assigned just before addStickerView reads it.
  */
 public  Bitmap text_bitmap;
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The cut-out from the first editor is handed to Keyster_Image_Save_Path.cutout before the
  // layout is built.
  Keyster_Image_Save_Path.cutout=Keyster_First_Editor.highResolutionOutput;
  setContentView(R.layout.keyster_second_editor);

  // The banner is placed in the key_ad1 container and starts loading at once.
  bannerAd = new AdView(this,"YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
  LinearLayout adContainer=findViewById(R.id.key_ad1);
  adContainer.addView(bannerAd);
  bannerAd.loadAd();

  // The interstitial is loaded here. Its listener acts only on dismissal, when it opens
  // Keyster_Start.
  interstitialAd=new InterstitialAd(this,"YOUR_INTERSTITIAL_PLACEMENT_ID");
  interstitialAd.setAdListener(new InterstitialAdListener() {
   @Override
   public void onInterstitialDisplayed(Ad ad) {

   }

   @Override
   public void onError(Ad ad, AdError error) {

   }

   @Override
   public void onInterstitialDismissed(Ad ad) {
       Intent intent=new Intent(Keyster_Second_Editor.this,Keyster_Start.class);
       startActivity(intent);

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
  // setupviews must run before the lines below, because key_images, frame_list and main_relative
  // are looked up there.
  setupviews();
  cutout_bitmap=Keyster_First_Editor.highResolutionOutput;
  key_images.setImageBitmap(cutout_bitmap);
  frame_layout_manager = new LinearLayoutManager(this);
  frame_layout_manager.scrollToPosition(0);
  frame_list.setLayoutManager(frame_layout_manager);
  // This horizontal manager replaces the one set on the line above, so the frame list scrolls
  // sideways.
  frame_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
  frame_list.setHasFixedSize(true);
  frame_adapter= new Keyster_frame_sample(frame_items,this,getApplicationContext());
  // The adapter was built on frame_items, so the items are added to that same list before
  // setAdapter. Their order decides the positions seen in onframeItemClick.
  for (int image_id:frame_image_ids)
  {
   frame_item=new Kesyster_Photo_GetSet();
   frame_item.setImg_id(image_id);
   frame_items.add(frame_item);
  }
  frame_list.setAdapter(frame_adapter);
  frame_layout_manager = new LinearLayoutManager(this);
  frame_layout_manager.scrollToPosition(0);

  // Touches on the cut-out image and on the root layout both clear sticker edit mode. The root
  // listener returns false, so the event is not consumed.
  key_images.setOnTouchListener(new Keyster_Touch_Listener(removeBorderOnTouch));
  main_relative.setOnTouchListener(new View.OnTouchListener() {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    removeBorderOnTouch.removeBorder();
    return false;
   }
  });

  my_bottom_top_effect=findViewById(R.id.my_bottom_top_effect);
  my_bottom_top_effect.setHasFixedSize(true);
  my_bottom_top_effect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
  effect_adapter= new Keyster_Color_Effect(this,this,effect_name);
  my_bottom_top_effect.setAdapter(effect_adapter);
 }

 /**
  * Finds every view the activity keeps in fields and makes the activity the click listener for
  * key_left, key_save and button1 to button6. The other views get their listeners in onCreate or
  * onClick.
  */
 public void setupviews()
 {
  key_left=findViewById(R.id.key_left);
  key_left.setOnClickListener(this);
  button1=findViewById(R.id.button1);
  button1.setOnClickListener(this);
  button2=findViewById(R.id.button2);
  button2.setOnClickListener(this);
  button3=findViewById(R.id.button3);
  button3.setOnClickListener(this);
  button4=findViewById(R.id.button4);
  button4.setOnClickListener(this);
  button5=findViewById(R.id.button5);
  button5.setOnClickListener(this);
  button6=findViewById(R.id.button6);
  button6.setOnClickListener(this);
  key_framme=findViewById(R.id.key_framme);
  main_relative=findViewById(R.id.activity_main);
  frame_slct=findViewById(R.id.farme_select);
  key_save=findViewById(R.id.key_save);
  key_save.setOnClickListener(this);
  my_bottom_bar=findViewById(R.id.my_bottom_bar);
  key_images=findViewById(R.id.key_images);
  frame_list=findViewById(R.id.my_key_background);
  my_key_seekbar=findViewById(R.id.my_key_seekbar);
  my_key_efecter=findViewById(R.id.my_key_efecter);
  sticker_list=findViewById(R.id.my_key_effect_hlist);
 }
 /**
  * Most tool buttons hide the other panels before they show their own. button6 hides only the
  * sticker list and the bottom bar, and leaves the effect bar and seek bar as they are.
  */
 public void onClick(View v) {
  switch (v.getId())
  {
   case R.id.key_left:
    startActivity(new Intent (Keyster_Second_Editor.this,Keyster_Start.class));
    break;
   // All panels are hidden and flag is set to 1 before download draws key_framme.
   case R.id.key_save:
    flag=1;
    my_key_seekbar.setVisibility(View.GONE);
    my_key_efecter.setVisibility(View.INVISIBLE);
    my_bottom_bar.setVisibility(View.INVISIBLE);
    sticker_list.setVisibility(View.GONE);
    download();
    break;
   case R.id.button1:
    sticker_list.setVisibility(View.GONE);
    my_key_efecter.setVisibility(View.INVISIBLE);
    my_key_seekbar.setVisibility(View.GONE);
    // The bar is shown only when it is INVISIBLE. In any other state a tap makes it INVISIBLE, so
    // a second tap hides an open bar.
    if (my_bottom_bar.getVisibility()==View.INVISIBLE)
    {
     my_bottom_bar.setVisibility(View.VISIBLE);
    }
    else
    {
     my_bottom_bar.setVisibility(View.INVISIBLE);
    }
    break;
   case R.id.button2:
    my_key_seekbar.setVisibility(View.GONE);
    my_key_efecter.setVisibility(View.INVISIBLE);
    my_bottom_bar.setVisibility(View.INVISIBLE);
    sticker_list.setVisibility(View.GONE);
    flag=2;
    // Request code 5 comes back through onActivityResult, which reloads cutout_bitmap from
    // Keyster_First_Editor whatever the result code is.
    startActivityForResult(new Intent(this,Keyster_First_Editor.class),5);
    break;
   case R.id.button3:
    my_key_seekbar.setVisibility(View.GONE);
    my_bottom_bar.setVisibility(View.INVISIBLE);
    sticker_list.setVisibility(View.GONE);
    // Same toggle for the effect bar: INVISIBLE becomes VISIBLE, and any other state becomes
    // INVISIBLE.
    if (my_key_efecter.getVisibility()==View.INVISIBLE)
    {my_key_efecter.setVisibility(View.VISIBLE);}
    else
    {my_key_efecter.setVisibility(View.INVISIBLE);}
    break;
   case R.id.button4:
    sticker_list.setVisibility(View.VISIBLE);
    my_key_efecter.setVisibility(View.INVISIBLE);
    my_bottom_bar.setVisibility(View.INVISIBLE);
    my_key_seekbar.setVisibility(View.INVISIBLE);
    // Each tap on this button builds a new sticker adapter through sticker() and sets a new item
    // listener, which replaces the previous one.
    sticker();
    sticker_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The sticker's drawable id is read from the tag on the item's image_sticker view and parsed
      // as an int.
      int res = Integer.parseInt(view.findViewById(R.id.image_sticker).getTag().toString());
      final Kesyster_Stock stickerView = new Kesyster_Stock(Keyster_Second_Editor.this);
      stickerView.setImageResource(res);
      stickerView.setOperationListener(new Kesyster_Stock.OperationListener() {
       @Override
       public void onDeleteClick() {
        mViews.remove(stickerView);
        key_framme.removeView(stickerView);
       }

       @Override
       public void onTop1(Kesyster_Stock stickerView) {

       }

       @Override
       public void onTop(Kesyster_Stock stickerView) {
        int position = mViews.indexOf(stickerView);
        // Moving a sticker to the top changes its place in mViews and its drawing order inside
        // key_framme.
        if (position == mViews.size() - 1) {
         return;
        }
        // Example: with mViews [A, B, C] and B sent to the top, B is removed from index 1 and
        // appended, giving [A, C, B]. bringChildToFront then draws B above A and C.
        View temp = mViews.remove(position);
        mViews.add(mViews.size(), temp);
        key_framme.bringChildToFront(temp);
       }

       @Override
       public void onEdit(Kesyster_Stock keyster_sticker) {
        Keyster_Second_Editor.this.keyster_sticker.setInEdit(false);
        Keyster_Second_Editor.this.keyster_sticker = keyster_sticker;
        Keyster_Second_Editor.this.keyster_sticker.setInEdit(true);
       }
      });
      // Both sizes are MATCH_PARENT, so every sticker spans the whole frame and places
      // itself inside it.
      key_framme.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      // The sticker is recorded in mViews and made the current image sticker, which ends edit mode
      // on the previous one.
      mViews.add(stickerView);
      setCurrentEdit(stickerView);
     }
    });
    break;
   case R.id.button5:
    my_key_efecter.setVisibility(View.INVISIBLE);
    my_bottom_bar.setVisibility(View.INVISIBLE);
    my_key_seekbar.setVisibility(View.VISIBLE);
    sticker_list.setVisibility(View.GONE);
    my_key_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
     @Override
     public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress p becomes alpha p/255 in float division, so 255 is opaque, 0 is fully transparent
      // and 128 gives about 0.50.
      key_framme.setAlpha((float) progress/255);
     }

     @Override
     public void onStartTrackingTouch(SeekBar seekBar) {

     }

     @Override
     public void onStopTrackingTouch(SeekBar seekBar) {
     }
    });

    break;
   case R.id.button6:
    sticker_list.setVisibility(View.GONE);
    my_bottom_bar.setVisibility(View.INVISIBLE);
    // The image sticker leaves edit mode before the text dialog opens.
    if (keyster_sticker != null) {
     keyster_sticker.setInEdit(false);
    }
    // A new dialog is built on every tap. Its onCreate points the activity's edittext_box and
    // textview at its own views.
    text_dialog=new TextDailog(this);
    // A transparent window background leaves only the dialog layout's own drawing visible.
    text_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    text_dialog.setCanceledOnTouchOutside(true);
    text_dialog.show();
    break;
  }
 }
 @Override
 public void OnEffectItemClick(int i) {
  // Indexes 0 to 22 each apply one effect to frame_slct. Any other index changes nothing except
  // effect.
  if (i == 0) {
   Kesyster_Effects.EffectNone(frame_slct);
  } else if (i == 1) {
   Kesyster_Effects.Effect1(frame_slct);
  } else if (i == 2) {
   Kesyster_Effects.Effect2(frame_slct);
  } else if (i == 3) {
   Kesyster_Effects.Effect3(frame_slct);
  } else if (i == 4) {
   Kesyster_Effects.Effect4(frame_slct);
  } else if (i == 5) {
   Kesyster_Effects.Effect5(frame_slct);
  } else if (i == 6) {
   Kesyster_Effects.Effect6(frame_slct);
  } else if (i == 7) {
   Kesyster_Effects.Effect7(frame_slct);
  } else if (i == 8) {
   Kesyster_Effects.Effect8(frame_slct);
  } else if (i == 9) {
   Kesyster_Effects.Effect9(frame_slct);
  } else if (i == 10) {
   Kesyster_Effects.Effect10(frame_slct);
  } else if (i == 11) {
   Kesyster_Effects.Effect11(frame_slct);
  }else if (i == 12) {
   Kesyster_Effects.Effect12(frame_slct);
  }else if (i == 13) {
   Kesyster_Effects.Effect13(frame_slct);
  }else if (i == 14) {
   Kesyster_Effects.Effect14(frame_slct);
  }else if (i == 15) {
   Kesyster_Effects.Effect15(frame_slct);
  }else if (i == 16) {
   Kesyster_Effects.Effect16(frame_slct);
  }else if (i == 17) {
   Kesyster_Effects.Effect17(frame_slct);
  }else if (i == 18) {
   Kesyster_Effects.Effect18(frame_slct);
  }else if (i == 19) {
   Kesyster_Effects.Effect19(frame_slct);
  }else if (i == 20) {
   Kesyster_Effects.Effect20(frame_slct);
  }else if (i == 21) {
   Kesyster_Effects.Effect21(frame_slct);
  }else if (i == 22) {
   Kesyster_Effects.Effect22(frame_slct);
  }


  // effect is static and records the last index, including out-of-range ones, before the effect
  // list is rebound.
  effect = i;
  effect_adapter.notifyDataSetChanged();
 }
 /**
  * text_bitmap must already hold the rendered text. The close button in TextDailog sets it just
  * before calling this.
  */
 public void addStickerView() {
  final Keyster_Custom_View stickerTextView = new Keyster_Custom_View(this);
  stickerTextView.setBitmap(text_bitmap);
  // The view fills key_framme and is centered. Because it is added last, it is drawn above every
  // existing child, which matches its place at the end of mViews.
  key_framme.addView(stickerTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
  mViews.add(stickerTextView);
  // setCurrentEditForText then ends edit mode on the previous text sticker and sets it again on
  // this one.
  stickerTextView.setInEdit(true);
  setCurrentEditForText(stickerTextView);
  stickerTextView.setOperationListener(new Keyster_Custom_View.OperationListener() {
   public void onDeleteClick() {
    mViews.remove(stickerTextView);
    key_framme.removeView(stickerTextView);
   }

   public void onEdit(Keyster_Custom_View stickerTextView) {
    keyster_c_view.setInEdit(false);
    keyster_c_view= stickerTextView;
    keyster_c_view.setInEdit(true);
   }

   public void onTop(Keyster_Custom_View bitmapStickerView) {
    int position = mViews.indexOf(bitmapStickerView);
    // A sticker that is already last stays where it is. Otherwise it moves to the end of mViews
    // and to the front of key_framme, as image stickers do.
    if (position == mViews.size() - 1) {
    } else {
     View temp = mViews.remove(position);
     mViews.add(mViews.size(), temp);
     key_framme.bringChildToFront(temp);
    }
   }
  });
 }
 /**
  * Draws view into a new ARGB_8888 bitmap of its current pixel size. The view must already be laid
  * out, because Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
  */
 public Bitmap getbitmap(View view) {
  Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
  Canvas canvas = new Canvas(snapshot);
  view.draw(canvas);
  return snapshot;
 }

 /**
  * These four fields are shared with TextDailog: its onCreate sets edittext_box and textview,
  * getDataText sets entered_text, and Color_Ok uses textview.
  */
 public  TextDailog text_dialog;
 public EditText edittext_box;
 public TextView textview;
 public String entered_text;
 /**
  * Opens the color picker for the dialog's text. It starts from background_color, not from the
  * text's current color, and only the positive button, Color_Ok, changes anything.
  */
 public  void colorDialog(){
  ColorPickerDialogBuilder
          .with(this)
          .initialColor(this.background_color)
          .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
          .density(12)
          .setOnColorSelectedListener(new Color_Selected())
          .setPositiveButton("ok", new Color_Ok())
          .setNegativeButton("cancel", new Color_Cancel())
          .showColorEdit(true)
          .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
          .build()
          .show();
 }
 class Color_Selected implements OnColorSelectedListener{
  @Override
  public void onColorSelected(int selectedColor) {
  }
 }
 /**
  * Clears the emboss mask and any gradient shader before the color is set, because a shader on the
  * paint would be drawn in place of the plain text color.
  */
 class Color_Ok implements ColorPickerClickListener{
  @Override
  public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
   textview.getPaint().setMaskFilter(null);
   textview.getPaint().setShader(null);
   textview.setTextColor(selectedColor);


   if (allColors != null) {
    StringBuilder sb = null;
    for (Integer color : allColors) {
     if (color != null) {
      if (sb == null) {
       sb = new StringBuilder("Color List:");
      }
      sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
     }
    }
   }
  }
 }
 class Color_Cancel implements DialogInterface.OnClickListener{
  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
 }
 /**
  * The text is kept in entered_text so the gradient button can set it again. The box is then cleared for
  * the next entry.
  */
 public void getDataText()
 {
  entered_text=edittext_box.getText().toString();
  textview.setText(edittext_box.getText().toString());
  edittext_box.getText().clear();
 }

 /**
  * Moves edit mode from the previous text sticker, if there is one, to cv.
  */
 private void setCurrentEditForText(Keyster_Custom_View cv) {
  if (keyster_c_view != null) {
   keyster_c_view.setInEdit(false);
  }
  keyster_c_view = cv;
  keyster_c_view.setInEdit(true);
 }
 /**
  * Moves edit mode from the previous image sticker, if there is one, to imageSticker.
  */
 public void setCurrentEdit(Kesyster_Stock imageSticker) {
  if (keyster_sticker != null) {
   keyster_sticker.setInEdit(false);
  }
  keyster_sticker = imageSticker;
  keyster_sticker.setInEdit(true);
 }
 /**
  * Builds a new adapter over 25 sticker drawables on every call and sets it on sticker_list.
  */
 public void sticker()
 {
  int[] resource=new int[]{
          R.drawable.emg_1,
          R.drawable.emg_2,
          R.drawable.emg_3,
          R.drawable.emg_4,
          R.drawable.emg_5,
          R.drawable.emg_6,
          R.drawable.emg_7,
          R.drawable.emg_8,
          R.drawable.emg_9,
          R.drawable.emg_10,
          R.drawable.emg_11,
          R.drawable.emg_12,
          R.drawable.emg_13,
          R.drawable.emg_14,
          R.drawable.emg_15,
          R.drawable.emg_16,
          R.drawable.emg_17,
          R.drawable.emg__18,
          R.drawable.emg_19,
          R.drawable.emg__20,
          R.drawable.emg__21,
          R.drawable.emg__22,
          R.drawable.emg_23,
          R.drawable.emg_24,
          R.drawable.emg_25
  };
  Keyster_Sticker_List adapter = new Keyster_Sticker_List(this, resource);

  sticker_list.setAdapter(adapter);
 }

 /**
  * Dialog for writing styled text. On close it renders key_frame into text_bitmap and adds the result
  * to the activity as a text sticker. It sets the activity's edittext_box and textview fields, and
  * getDataText, colorDialog and the color listeners rely on them.
  */
 public class TextDailog extends Dialog implements android.view.View.OnClickListener {

  private TextView apply_text,text_done;
  /**
   * The starting size, also the starting progress set on seekbar_size.
   */
  int textSize = 30;
  /**
   * Read once in onCreate from the text view's starting text.
   */
  public String etData;
  private FrameLayout key_frame;
  private ImageView text_touch;
  private RadioGroup mRG;
  public Shader shader;
  public Keyster_Gradient_Manager mGradientManager;
  /**
   * mWidth and mHeight hold textview's size at the moment apply_text is tapped, and serve as the
   * gradient bounds.
   */
  public int mWidth;
  public int mHeight;
  public Random mRandom = new Random();
  private ArrayList<View> mViews = new ArrayList<View>();
  public Activity activity;
  private SeekBar seekbar_size;
  private LinearLayout layer2,key_linior;
  private ImageView images_colour,close_yes_button;

  ArrayList<Typeface> fontList;
  private Spinner sp_font;
  private keyster_font_Model adapterFont;
  private Kesyster_Stock keyster_sticker;


  /**
   * a is kept as activity for the typeface, keyboard and toast calls.
   */
  public TextDailog(Activity a) {
   super(a);
   this.activity = a;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   // The no-title feature is requested before setContentView, because window features must be
   // requested before content is set.
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   setContentView(R.layout.keyster_text_dialog);
   apply_text = findViewById(R.id.apply_text);
   mRG = findViewById(R.id.radio);
   text_done = findViewById(R.id.text_done);
   text_done.setOnClickListener(this);
   // Both lookups overwrite activity fields, so after each new dialog they refer to that dialog's
   // views.
   edittext_box = findViewById(R.id.edittext_box);
   layer2=findViewById(R.id.layer2);
   images_colour=findViewById(R.id.img_clr);
   textview = findViewById(R.id.key_tview);
   close_yes_button=findViewById(R.id.close_yes_button);
   close_yes_button.setOnClickListener(this);
   images_colour.setOnClickListener(this);
   text_touch=findViewById(R.id.key_tetx_touch);
   text_touch.setOnClickListener(this);
   key_frame=findViewById(R.id.key_frame);
   key_linior=findViewById(R.id.key_linior);
   // fontList must be filled before the adapter is built. Its order must match the positions
   // handled in Font_Select.
   setFontListForGrid();
   sp_font = findViewById(R.id.sp_font);
   adapterFont = new keyster_font_Model(activity,fontList,"Font");
   sp_font.setAdapter(adapterFont);
   sp_font.setOnItemSelectedListener(new Font_Select());
   etData = textview.getText().toString();
   seekbar_size=findViewById(R.id.sekbar_size);
   // Text size runs from 0 to 70 and starts at textSize, 30. Size_Change applies it through
   // setTextSize(float), which uses scaled pixels.
   seekbar_size.setMax(70);
   seekbar_size.setProgress(textSize);
   seekbar_size.setOnSeekBarChangeListener(new Size_Change());
   apply_text.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

     // The gradient bounds come from textview's size at the time of the tap, so the view must
     // already be laid out.
     mWidth = textview.getWidth();
     mHeight = textview.getHeight();
     mGradientManager = new Keyster_Gradient_Manager(activity, new Point(mWidth, mHeight));
     // nextInt(3) returns 0, 1 or 2, which picks a linear, radial or sweep gradient with equal
     // chance. Every branch also sets the text back to entered_text.
     switch (mRandom.nextInt(3)) {
      case 0:
       shader = mGradientManager.getRandomLinearGradient();
       textview.setText(entered_text);
       break;
      case 1:
       shader = mGradientManager.getRandomRadialGradient();
       textview.setText(entered_text);
       break;
      default:
       shader = mGradientManager.getRandomSweepGradient();
       textview.setText(entered_text);
       break;
     }
     // A software layer is used because mask filters such as the emboss from Emboss_Change are not
     // drawn under hardware acceleration.
     textview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
     textview.getPaint().setShader(shader);

    }
   });
   mRG.setOnCheckedChangeListener(new Emboss_Change());
  }
  /**
   * Drives the dialog's two states. text_done accepts the text and shows the styling row and close
   * button, and key_tetx_touch goes back to the input layer.
   */
  public void onClick(View v) {
   switch (v.getId())
   {
    case R.id.text_done:
      // Empty input shows an error on the box and leaves the dialog as it is.
      if (edittext_box.getText().toString().isEmpty())
      {
       edittext_box.setError("Please Enter Text");
       return;
      }
     InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
     // The keyboard is hidden through the done button's window token before the input layer is
     // hidden.
     imm.hideSoftInputFromWindow(text_done.getWindowToken(), 0);
     layer2.setVisibility(View.GONE);
     close_yes_button.setVisibility(View.VISIBLE);
     key_linior.setVisibility(View.VISIBLE);
     getDataText();
     break;
    case R.id.img_clr:
     // Color needs text in textview, which getDataText fills after text_done.
     if (textview.getText().toString().isEmpty())
     {
      Toast.makeText(activity,"Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
     }else{
      colorDialog();
     }
     break;
    case R.id.key_tetx_touch:
     layer2.setVisibility(View.VISIBLE);
     close_yes_button.setVisibility(View.GONE);
     key_linior.setVisibility(View.GONE);
     break;
    case R.id.close_yes_button:
     // key_frame is captured before addStickerView reads text_bitmap. The dialog is dismissed only
     // after that.
     text_bitmap=getbitmap(key_frame);
     addStickerView();
     dismiss();
     break;
   }
  }
  /**
   * Eleven typefaces in tp1 to tp11 order. Font_Select relies on the same order, so position n
   * gives tp(n+1).
   */
  private void setFontListForGrid() {

   fontList = new ArrayList();
   fontList.add(Keysdter_FontFace.tp1(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp2(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp3(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp4(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp5(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp6(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp7(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp8(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp9(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp10(getApplicationContext()));
   fontList.add(Keysdter_FontFace.tp11(getApplicationContext()));
  }

  /**
   * The first radio button removes the mask. The other two set emboss filters with different light
   * directions and specular values, both with ambient 0.8 and blur radius 7. Any other id leaves
   * the paint unchanged.
   */
  class Emboss_Change implements RadioGroup.OnCheckedChangeListener{
   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
    if(checkedId == R.id.btn_rdo) {

     textview.getPaint().setMaskFilter(null);
    } else if(checkedId == R.id.btn_rdo2) {

     textview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{ 1, 5, 1 }, 0.8f, 8, 7f));
    } else if(checkedId == R.id.btn_rdo3) {

     textview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{ 0, -1, 0.5f }, 0.8f, 13, 7f));

    }
   }}
  /**
   * Each progress change is stored in textSize and applied at once, so progress 0 sets the text
   * size to zero.
   */
  class Size_Change implements SeekBar.OnSeekBarChangeListener{
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    textSize=progress;
    textview.setTextSize(textSize);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {

   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {

   }
  }
  /**
   * Position n from 0 to 10 sets tp(n+1) on textview, and other positions change nothing. The
   * typeface is loaded again through the activity rather than taken from fontList.
   */
  class Font_Select implements android.widget.AdapterView.OnItemSelectedListener{
   @Override
   public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
    if (position == 0) {
     textview.setTypeface(Keysdter_FontFace.tp1(activity));
    } else if (position == 1) {
     textview.setTypeface(Keysdter_FontFace.tp2(activity));
    } else if (position == 2) {
     textview.setTypeface(Keysdter_FontFace.tp3(activity));
    } else if (position == 3) {
     textview.setTypeface(Keysdter_FontFace.tp4(activity));
    } else if (position == 4) {
     textview.setTypeface(Keysdter_FontFace.tp5(activity));
    } else if (position == 5) {
     textview.setTypeface(Keysdter_FontFace.tp6(activity));
    } else if (position == 6) {
     textview.setTypeface(Keysdter_FontFace.tp7(activity));
    } else if (position == 7) {
     textview.setTypeface(Keysdter_FontFace.tp8(activity));
    } else if (position == 8) {
     textview.setTypeface(Keysdter_FontFace.tp9(activity));
    } else if (position == 9) {
     textview.setTypeface(Keysdter_FontFace.tp10(activity));
    } else if (position == 10) {
     textview.setTypeface(Keysdter_FontFace.tp11(activity));
    }

   }
   @Override
   public void onNothingSelected(android.widget.AdapterView<?> parent) {
   }}

 }

 /**
  * Handles two request codes. PICK_FROM_FILE loads the chosen image into frame_slct only on
  * RESULT_OK with data, and request code 5 is checked after the switch and reloads the cut-out.
  */
 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
  super.onActivityResult(requestCode, resultCode, imageReturnIntent);
  switch (requestCode) {
   case PICK_FROM_FILE:
    if (resultCode == RESULT_OK) {
     if (imageReturnIntent != null) {
      imageuri = imageReturnIntent.getData();
      try {
       // A failed read is only logged, and frame_slct keeps its previous image.
       bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageuri);
       frame_slct.setImageBitmap(bitmap);
      } catch (IOException e) {
       e.printStackTrace();
      }
     }
    }
  }
  if (requestCode == 5) {
    flag=2;
   cutout_bitmap=Keyster_First_Editor.highResolutionOutput;
   key_images.setImageBitmap(cutout_bitmap);
  }
 }
 /**
  * Runs on the main thread. It shows the progress dialog, takes both current stickers out of edit
  * mode before the capture, draws key_framme to a bitmap and writes it as a JPEG at quality 95.
  * After a successful write, and also after a failed one, it opens Keyster_Share_Activity with the
  * file path. When external storage is not mounted it only shows a message.
  */
 private void download() {
  final ProgressDialog mProgressDialog = new ProgressDialog(this);
  mProgressDialog.setTitle("Saving...");
  mProgressDialog.setMessage("Please Wait!!!");
  mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
  mProgressDialog.setIndeterminate(false);
  mProgressDialog.setMax(100);
  mProgressDialog.show();
  if (this.keyster_c_view != null) {
   this.keyster_c_view.setInEdit(false);
  }
  if (this.keyster_sticker != null) {
   this.keyster_sticker.setInEdit(false);
  }
  if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
   File mainfile = new File(Environment.getExternalStorageDirectory().toString(), "/" + Keyster_Image_Save_Path.FOLDER_NAME);
   String path = mainfile.getAbsolutePath();
   if (!mainfile.exists()) {
    // A failed mkdirs is only reported. The code goes on, and opening the output stream in a
    // missing folder then throws into the catch below.
    if (!mainfile.mkdirs()) {
     Toast.makeText(this, "Folder is not created,,Please try again!!!", Toast.LENGTH_SHORT).show();
    }
   }
   Random random = new Random();
   // The name starts from a draw of 0 to 999. A number already taken moves on to the next free
   // one, so no earlier image is replaced.
   int num = random.nextInt(1000);
   while (new File(mainfile, "Image-" + num + ".jpg").exists()) {
    num++;
   }
   String fname = "Image-" + num + ".jpg";
   String background_image_path = path + "/" + fname;
   File imageFile = new File(mainfile, fname);
   if (imageFile.exists()) {
    imageFile.delete();
   }
   // The bitmap has key_framme's current size in pixels, so the image is saved at on-screen
   // resolution.
   Bitmap resultBitmap = Bitmap.createBitmap(key_framme.getWidth(), key_framme.getHeight(), Bitmap.Config.ARGB_8888);
   Canvas canvas = new Canvas(resultBitmap);
   key_framme.draw(canvas);
   try (FileOutputStream out = new FileOutputStream(imageFile)) {
    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
    out.flush();
    out.close();
    mProgressDialog.dismiss();
    // The broadcast and the scanFile call below both make the new file known to the media store.
    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
    Toast mToast = Toast.makeText(this, "Successfully Saved!!!.", Toast.LENGTH_SHORT);
    mToast.setGravity(Gravity.CENTER, 0, 0);
    mToast.show();
    // saved_image_uri is set only when the asynchronous scan finishes. It can still hold its old value
    // when the share screen starts just below.
    MediaScannerConnection.scanFile(Keyster_Second_Editor.this,
            new String[]{background_image_path}, null,

            new MediaScannerConnection.MediaScannerConnectionClient() {
             public void onScanCompleted(String path, Uri uri) {
              saved_image_uri = uri;
             }

             public void onMediaScannerConnected() {
             }
            });
    Intent intent = new Intent(Keyster_Second_Editor.this, Keyster_Share_Activity.class);
    intent.putExtra("IMAGE_PATH", imageFile.toString());
    startActivity(intent);

   } catch (Exception e) {
    mProgressDialog.dismiss();
    e.printStackTrace();
    Toast mToast = Toast.makeText(this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
    mToast.setGravity(Gravity.CENTER, 0, 0);
    mToast.show();
    // The share screen opens even after a failure, with the path of the file that could not be
    // written.
    Intent intent = new Intent(Keyster_Second_Editor.this, Keyster_Share_Activity.class);
    intent.putExtra("IMAGE_PATH", imageFile.toString());
    startActivity(intent);
   }

  } else {
   mProgressDialog.dismiss();
   Toast mToast = Toast.makeText(this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
   mToast.setGravity(Gravity.CENTER, 0, 0);
   mToast.show();
  }
 }

 /**
  * Starts Keyster_Start without calling super, so Back does not finish this activity.
  */
 public  void onBackPressed()
 {
  {
   Intent intent=new Intent(this,Keyster_Start.class);
   startActivity(intent);
  }
 }

 @Override
 protected void onDestroy() {
  // Both ads are released before super.onDestroy.
  bannerAd.destroy();
  interstitialAd.destroy();
  super.onDestroy();
 }

 // Position 0 opens the color picker, position 1 the gallery; other items set their drawable as the frame.
 @Override
 public void onframeItemClick(int imageid, int pos) {
  if (pos==0){
   ColorPickerDialogBuilder
           .with(this)
           .setTitle("Choose color")
           .initialColor(background_color)
           .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
           .density(12)
           .setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
           })
           .setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
             // Only the final color picked is used. changeBackgroundColor replaces the frame image
             // with that plain color.
             changeBackgroundColor(selectedColor);


             if (allColors != null) {
              StringBuilder sb = null;
              for (Integer color : allColors) {
               if (color != null) {
                if (sb == null) {
                 sb = new StringBuilder("Color List:");
                }
                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
               }
              }
             }
            }
           })
           .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
           })
           .showColorEdit(true)
           .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
           .build()
           .show();
  }else if (pos==1) {
   galleryIntent();
  }else
  {
   // imageid is whatever the adapter passes for this position, and it becomes frame_slct's image.
   frame_slct.setImageResource(imageid);
  }
 }
 /**
  * Lets the user pick any image type through a chooser. The result comes back to onActivityResult
  * under PICK_FROM_FILE.
  */
 private void galleryIntent() {
  Intent galleryIntent = new Intent();
  galleryIntent.setType("image/*");
  galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
  startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), PICK_FROM_FILE);
 }
 /**
  * background_color is kept as the starting color of the next picker. The image is cleared so the plain
  * color shows through.
  */
 public void changeBackgroundColor(int color) {
  this.background_color = color;
  frame_slct.setBackgroundColor(color);
  frame_slct.setImageBitmap(null);
 }
}
