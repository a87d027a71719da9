// Stand-in for the round share menu library (com.nightonke.boommenu), which no registry serves:
// written from the app's calls alone. A round "Share" button; a tap shows the entries set by its
// Builder, each with its icon, text and colour, and a tap on an entry closes the menu and tells the
// OnSubButtonClickListener that entry's index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoomMenuButton extends TextView {
    private Builder menu;
    private float shareLineWidth;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Share");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(0xE9, 0x1E, 0x63));
        setBackground(circle);
        setOnClickListener(v -> showMenu());
    }

    /** The width of the lines between the entries. */
    public void setShareLineWidth(float width) {
        shareLineWidth = width;
    }

    void setMenu(Builder menu) {
        this.menu = menu;
    }

    private void showMenu() {
        if (menu == null) {
            return;
        }
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(Util.getInstance().dp2px(2));
        LinearLayout entries = new LinearLayout(getContext());
        entries.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menu.texts.length; i++) {
            final int index = i;
            TextView entry = new TextView(getContext());
            entry.setText(menu.texts[i]);
            entry.setTextColor(Color.WHITE);
            entry.setGravity(Gravity.CENTER_VERTICAL);
            entry.setPadding(padding, padding, padding, padding);
            entry.setCompoundDrawablesWithIntrinsicBounds(menu.icons[i], null, null, null);
            entry.setCompoundDrawablePadding(padding);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{menu.colors[i][0], menu.colors[i][0]}));
            background.addState(new int[0], new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{menu.colors[i][1], menu.colors[i][1]}));
            entry.setBackground(background);
            entry.setElevation(Math.max(menu.subButtonsShadowX, menu.subButtonsShadowY));
            entry.setOnClickListener(v -> {
                dialog.dismiss();
                if (menu.listener != null) {
                    menu.listener.onClick(index);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Math.round(shareLineWidth);
            entries.addView(entry, params);
        }
        dialog.setContentView(entries);
        dialog.show();
    }

    /** Told the index of the tapped entry. */
    public interface OnSubButtonClickListener {
        void onClick(int buttonIndex);
    }

    /** The builder of the menu's entries. */
    public static class Builder {
        Drawable[] icons;
        int[][] colors;
        String[] texts;
        OnSubButtonClickListener listener;
        float subButtonsShadowX;
        float subButtonsShadowY;

        /** Each entry's icon, its colours (pressed at 0, normal at 1) and its text. */
        public Builder subButtons(Drawable[] icons, int[][] colors, String[] texts) {
            this.icons = icons;
            this.colors = colors;
            this.texts = texts;
            return this;
        }

        /** The shape of the entries: round. */
        public Builder button(com.nightonke.boommenu.Types.ButtonType shape) {
            return this;
        }

        /** How the entries come out of the button. */
        public Builder boom(com.nightonke.boommenu.Types.BoomType animation) {
            return this;
        }

        public Builder onSubButtonClick(OnSubButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Where the six entries are placed. */
        public Builder place(com.nightonke.boommenu.Types.PlaceType place) {
            return this;
        }

        /** The offset of the round button's own shadow. */
        public Builder boomButtonShadow(float shadowX, float shadowY) {
            return this;
        }

        /** The offset of each entry's shadow. */
        public Builder subButtonsShadow(float shadowX, float shadowY) {
            this.subButtonsShadowX = shadowX;
            this.subButtonsShadowY = shadowY;
            return this;
        }

        public BoomMenuButton init(BoomMenuButton button) {
            button.setMenu(this);
            return button;
        }
    }
}
