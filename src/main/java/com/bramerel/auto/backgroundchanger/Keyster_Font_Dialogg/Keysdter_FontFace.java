/*
 * Static factories, each building a typeface from a system family name and a style constant with
 * Typeface.create; none of them uses its context argument.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's eleven fonts, in spinner order, from Android's built-in families.
 */
public class Keysdter_FontFace {
    /**
     * tp1 to tp4 are sans-serif in the four styles, tp5 to tp8 are the same four for serif, tp9
     * and tp10 are plain and bold monospace, and tp11 is condensed sans-serif.
     */
    public static Typeface tp1(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface tp2(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface tp3(Context context) {
        return Typeface.create("sans-serif", Typeface.ITALIC);
    }

    public static Typeface tp4(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface tp5(Context context) {
        return Typeface.create("serif", Typeface.NORMAL);
    }

    public static Typeface tp6(Context context) {
        return Typeface.create("serif", Typeface.BOLD);
    }

    public static Typeface tp7(Context context) {
        return Typeface.create("serif", Typeface.ITALIC);
    }

    public static Typeface tp8(Context context) {
        return Typeface.create("serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface tp9(Context context) {
        return Typeface.create("monospace", Typeface.NORMAL);
    }

    public static Typeface tp10(Context context) {
        return Typeface.create("monospace", Typeface.BOLD);
    }

    public static Typeface tp11(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }
}
