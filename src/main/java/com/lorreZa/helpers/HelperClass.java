package com.lorreZa.helpers;

import android.graphics.Color;

public class HelperClass {

    /**
     * The text colour palette: a row of greys from white to black, then twelve hues around the
     * colour wheel, each in a light, a full and a dark shade.
     */
    public int[] generateArrayOfColors() {
        int[] colors = new int[42];
        for (int i = 0; i < 6; i++) {
            int grey = 255 - i * 51;
            colors[i] = Color.rgb(grey, grey, grey);
        }
        float[][] shades = {{0.4f, 1f}, {1f, 1f}, {1f, 0.55f}};
        int i = 6;
        for (float[] shade : shades) {
            for (int hue = 0; hue < 360; hue += 30) {
                colors[i++] = Color.HSVToColor(new float[]{hue, shade[0], shade[1]});
            }
        }
        return colors;
    }
}
