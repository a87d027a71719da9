// Stand-in for the round share menu library (see BoomMenuButton): the builder of the menu's entries.
package com.nightonke.boommenu;

import android.graphics.drawable.Drawable;

public class m {
    Drawable[] icons;
    int[][] colors;
    String[] texts;
    o listener;
    int shadowX;
    int shadowY;
    int padding;

    /** Each entry's icon, its colours (pressed at 0, normal at 1) and its text. */
    public m a(Drawable[] icons, int[][] colors, String[] texts) {
        this.icons = icons;
        this.colors = colors;
        this.texts = texts;
        return this;
    }

    /** The shape of the entries: round. */
    public m a(com.nightonke.boommenu.b.b shape) {
        return this;
    }

    /** How the entries come out of the button. */
    public m a(com.nightonke.boommenu.b.a animation) {
        return this;
    }

    public m a(o listener) {
        this.listener = listener;
        return this;
    }

    /** Where the six entries are placed. */
    public m a(com.nightonke.boommenu.b.f place) {
        return this;
    }

    /** The offset of each entry's shadow. */
    public m a(int shadowX, int shadowY) {
        this.shadowX = shadowX;
        this.shadowY = shadowY;
        return this;
    }

    /** The space around each entry, across and down. */
    public m b(int horizontal, int vertical) {
        this.padding = Math.max(horizontal, vertical);
        return this;
    }

    public void a(BoomMenuButton button) {
        button.setMenu(this);
    }
}
