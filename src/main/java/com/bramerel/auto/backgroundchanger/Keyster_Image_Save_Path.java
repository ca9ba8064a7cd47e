/*
 * Static holders for a shared cutout bitmap and the app's image folder path.
 */
package com.bramerel.auto.backgroundchanger;

import android.graphics.Bitmap;

public class Keyster_Image_Save_Path {

    public static Bitmap cutout;
    public static String FOLDER_NAME = "Auto Background Changer";

    public static String path = "/" + FOLDER_NAME + "/";
}
