/*
 * Applies fixed colour filters to an ImageView. Each public method builds a 4x5 Android colour
 * matrix, installs it with setColorFilter and returns the same view it was given. Each output
 * channel is a weighted sum of the source red, green, blue and alpha plus an offset on the 0 to
 * 255 scale, and the result is clamped to that range. The methods share no state, and calling one
 * replaces whatever filter the view already had. Only the sepia variant builds its matrix by
 * combining two ColorMatrix operations; the others pass literal arrays.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class Kesyster_Effects {
    public static ImageView EffectNone(ImageView imageView) {
        // Identity matrix: every channel keeps its own value with no offset, so the picture looks
        // unchanged even though a filter object is still set on the view.
        float[] array = new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(array));
        return imageView;
    }

    public static ImageView Effect1(ImageView imageView) {
        float[] array;
        // Every colour row uses the same luminance weights, which sum to 1.0, so each pixel turns
        // grey; pure red (255, 0, 0) becomes about 54 in all three channels.
        array = new float[]{
                0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
                0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
                0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(array));
        return imageView;
    }

    public static ImageView Effect2(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(getColorMatrixSepia()));
        return imageView;
    }

    /**
     * Starts from a fully desaturated matrix, and postConcat applies the scale after it, so red
     * and green keep the grey value while blue is cut to 80 percent; a grey of 200 becomes (200,
     * 200, 160).
     */
    private static ColorMatrix getColorMatrixSepia() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrix colorMatrix2 = new ColorMatrix();
        colorMatrix2.setScale(1f, 1f, 0.8f, 1.0f);
        colorMatrix.postConcat(colorMatrix2);

        return colorMatrix;
    }

    public static ImageView Effect3(ImageView imageView3) {
        float[] array3;
        // Red is halved, green kept at a fifth, and blue multiplied by -1.8, which clamps to 0 for
        // any non-negative input; the last row sets alpha to alpha minus red, so an opaque pixel
        // with red 100 ends with alpha 155.
        array3 = new float[]{
                0.5f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.2f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, -1.8f, 0.0f, 0.0f,
                -1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        imageView3.setColorFilter(new ColorMatrixColorFilter(array3));
        return imageView3;
    }

    public static ImageView Effect4(ImageView imageView4) {
        // Strong contrast: each colour is multiplied by 3.2 and then lowered by 280.5, so inputs
        // up to about 87.7 go to 0, inputs above about 167.3 clip to 255, and 128 maps to roughly
        // 129.
        imageView4.setColorFilter(new ColorMatrixColorFilter(new float[]{
                3.2f, 0, 0, 0, -280.5f,
                0, 3.2f, 0, 0, -280.5f,
                0, 0, 3.2f, 0, -280.5f,
                0, 0, 0, 1f, 0}));
        return imageView4;
    }

    public static ImageView Effect5(ImageView imageView5) {
        // Milder contrast centred on the midpoint: 127.5 times 1.5 minus 63.75 gives 127.5 again,
        // 0 clamps to 0 from -63.75, and 200 rises to 236.25.
        imageView5.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5f, 0, 0, 0, -63.75f,
                0, 1.5f, 0, 0, -63.75f,
                0, 0, 1.5f, 0, -63.75f,
                0, 0, 0, 1f, 0}));
        return imageView5;
    }

    public static ImageView Effect6(ImageView imageView6) {
        // Doubles each colour channel, so anything above 127.5 clips to 255, and halves alpha, so
        // the image is drawn half transparent.
        imageView6.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2f, 0, 0, 0, 0,
                0, 2f, 0, 0, 0,
                0, 0, 2f, 0, 0,
                0, 0, 0, 0.5f, 0}));
        return imageView6;
    }

    public static ImageView Effect7(ImageView imageView7) {
        // Doubles each colour channel as the previous effect does, but leaves alpha unchanged, so
        // the result stays as opaque as the source.
        imageView7.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2f, 0, 0, 0, 0,
                0, 2f, 0, 0, 0,
                0, 0, 2f, 0, 0,
                0, 0, 0, 1f, 0,
                -0.1f, -0.1f, -0.1f, 0, 1}));
        return imageView7;
    }

    public static ImageView Effect8(ImageView imageView8) {
        // Ignores the source colours and paints a fixed (60, 60, 90) tint; alpha becomes 255 minus
        // luminance, so black stays opaque and white becomes fully transparent.
        imageView8.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 60,
                0, 0, 0, 0, 60,
                0, 0, 0, 0, 90,
                -0.213f, -0.715f, -0.072f, 0, 255}));
        return imageView8;
    }

    public static ImageView Effect9(ImageView imageView9) {
        // Subtracts 60 from red and green and 90 from blue; for example, a pixel of (100, 100,
        // 100) becomes (40, 40, 10).
        imageView9.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90,
                0, 0, 0, 1, 0}));

        return imageView9;
    }

    public static ImageView Effect10(ImageView imageView10) {
        // Same colour shift as the previous effect, but alpha becomes luminance plus 255, which
        // clamps to 255 for any pixel with colours in 0 to 255, so the result is opaque.
        imageView10.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90,
                0.213f, 0.715f, 0.072f, 0, 255}));
        return imageView10;
    }

    public static ImageView Effect11(ImageView imageView11) {
        // Same colour shift again, with alpha set to 255 minus luminance so that bright areas fade
        // out; the alpha row starts mid-line but still fills entries 15 to 19.
        imageView11.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90, -0.213f, -0.715f, -0.072f, 0, 255}));
        return imageView11;
    }

    public static ImageView Effect12(ImageView imageView12) {

        // Keeps red and green unchanged, adds 90 to blue, and uses the same alpha row as the tenth
        // effect, which clamps to opaque.
        imageView12.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 90,
                0.213f, 0.715f, 0.072f, 0, 255}));
        return imageView12;
    }

    public static ImageView Effect13(ImageView imageView13) {
        // All colour rows are zero, so every pixel turns black; the alpha row copies the source
        // red, so red areas stay visible and red-free areas vanish.
        imageView13.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 1, 0, 0, 0, 0}));
        return imageView13;
    }

    public static ImageView Effect14(ImageView imageView14) {
        // From here on only the diagonal is set, so each channel, alpha included, is scaled on its
        // own with no offset; red 100 becomes 137.5, and an alpha of 255 clamps at 255.
        imageView14.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.3750F, 0, 0, 0, 0,
                0, 1.390625F, 0, 0, 0,
                0, 0, 1.1640625F, 0, 0,
                0, 0, 0, 1.6796875F, 0}));
        return imageView14;
    }

    public static ImageView Effect15(ImageView imageView15) {
        imageView15.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5234375F, 0, 0, 0, 0,
                0, 1.203125F, 0, 0, 0,
                0, 0, 1.015625F, 0, 0,
                0, 0, 0, 1.28125F, 0}));
        return imageView15;
    }

    public static ImageView Effect16(ImageView imageView16) {
        imageView16.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.0390625F, 0, 0, 0, 0,
                0, 1.3671875F, 0, 0, 0,
                0, 0, 1.5f, 0, 0,
                0, 0, 0, 1.4921875F, 0}));
        return imageView16;
    }

    public static ImageView Effect17(ImageView imageView17) {

        imageView17.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5625F, 0, 0, 0, 0,
                0, 1.565625F, 0, 0, 0,
                0, 0, 1.0f, 0, 0,
                0, 0, 0, 1.5234375F, 0}));
        return imageView17;
    }

    public static ImageView Effect18(ImageView imageView18) {
        // Alpha is scaled by about 0.80, so a fully opaque pixel ends near 205 and the image shows
        // partly see-through.
        imageView18.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.9609375F, 0, 0, 0, 0,
                0, 1.6171875F, 0, 0, 0,
                0, 0, 1.40625F, 0, 0,
                0, 0, 0, 0.8046875F, 0}));
        return imageView18;
    }

    public static ImageView Effect19(ImageView imageView19) {
        imageView19.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.7109375F, 0, 0, 0, 0,
                0, 1.34375F, 0, 0, 0,
                0, 0, 1.35625F, 0, 0,
                0, 0, 0, 1.9921875F, 0}));
        return imageView19;
    }

    public static ImageView Effect20(ImageView imageView20) {
        imageView20.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.0703125F, 0, 0, 0, 0,
                0, 1.25F, 0, 0, 0,
                0, 0, 1.140625F, 0, 0,
                0, 0, 0, 1.4140625F, 0}));
        return imageView20;
    }

    public static ImageView Effect21(ImageView imageView21) {
        // Raises red and lowers green and blue, which warms the image; alpha falls to about 73
        // percent, so a fully opaque pixel ends near 185.
        imageView21.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.1953125F, 0, 0, 0, 0,
                0, 0.671875F, 0, 0, 0,
                0, 0, 0.3984375F, 0, 0,
                0, 0, 0, 0.7265625F, 0}));
        return imageView21;
    }

    public static ImageView Effect22(ImageView imageView22) {
        // Same colour scales as the effect above, but alpha is multiplied by about 1.87, so opaque
        // pixels stay at 255 after clamping while partly transparent ones become more opaque.
        imageView22.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.1953125F, 0, 0, 0, 0,
                0, 0.671875F, 0, 0, 0,
                0, 0, 0.3984375F, 0, 0,
                0, 0, 0, 1.8671875F, 0}));
        return imageView22;
    }
}
