// Stand-in for the round share menu library (see BoomMenuButton): its helper for sizes and colours.
package com.nightonke.boommenu;

import android.content.res.Resources;
import android.graphics.Color;

public class Util {
    private static final Util INSTANCE = new Util();

    public static Util getInstance() {
        return INSTANCE;
    }

    /** Density-independent pixels to pixels. */
    public float dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The pressed shade of a colour: a darker one. */
    public int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
