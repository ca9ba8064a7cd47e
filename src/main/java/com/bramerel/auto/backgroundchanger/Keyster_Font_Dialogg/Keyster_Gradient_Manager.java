/*
 * Builds linear, radial and sweep shaders, each from three random opaque colours and placed by the
 * Point given at construction. The size used is the one held when each shader is made.
 */
package com.bramerel.auto.backgroundchanger.Keyster_Font_Dialogg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/**
 * Makes gradients in random colours that span a view of the given size.
 */
public class Keyster_Gradient_Manager {
    private final Point size;
    private final Random random = new Random();

    public Keyster_Gradient_Manager(Context context, Point size) {
        this.size = size;
    }

    public Shader getRandomLinearGradient() {
        // Runs corner to corner, from (0,0) to (size.x, size.y); MIRROR reflects the colours
        // beyond that span instead of clamping them.
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomRadialGradient() {
        // A radius of 0 is not allowed, so an unmeasured view still gets a gradient.
        float radius = Math.max(1, Math.max(size.x, size.y) / 2f);
        return new RadialGradient(size.x / 2f, size.y / 2f, radius, randomColors(), null, Shader.TileMode.MIRROR);
    }

    public Shader getRandomSweepGradient() {
        // Sweep gradients take no tile mode: the colours go round the centre once, so where the
        // third colour meets the first there is a visible edge.
        return new SweepGradient(size.x / 2f, size.y / 2f, randomColors(), null);
    }

    private int[] randomColors() {
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            // nextInt(256) gives 0 to 255 for each channel, and Color.rgb sets alpha to 255.
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}
