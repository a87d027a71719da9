// Stand-in for the round share menu library (com.nightonke.boommenu), which no registry serves:
// written from the app's calls alone. A round "Share" button; a tap shows the entries built by m,
// each with its icon, text and colour, and a tap on an entry closes the menu and tells the
// listener that entry's index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoomMenuButton extends TextView {
    private m menu;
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

    void setMenu(m menu) {
        this.menu = menu;
    }

    private void showMenu() {
        if (menu == null) {
            return;
        }
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout entries = new LinearLayout(getContext());
        entries.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menu.texts.length; i++) {
            final int index = i;
            TextView entry = new TextView(getContext());
            entry.setText(menu.texts[i]);
            entry.setTextColor(Color.WHITE);
            entry.setGravity(Gravity.CENTER_VERTICAL);
            entry.setPadding(menu.padding, menu.padding, menu.padding, menu.padding);
            entry.setCompoundDrawablesWithIntrinsicBounds(menu.icons[i], null, null, null);
            entry.setCompoundDrawablePadding(menu.padding);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{menu.colors[i][0], menu.colors[i][0]}));
            background.addState(new int[0], new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{menu.colors[i][1], menu.colors[i][1]}));
            entry.setBackground(background);
            entry.setElevation(Math.max(menu.shadowX, menu.shadowY));
            entry.setOnClickListener(v -> {
                dialog.dismiss();
                if (menu.listener != null) {
                    menu.listener.b(index);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Math.round(shareLineWidth);
            entries.addView(entry, params);
        }
        dialog.setContentView(entries);
        dialog.show();
    }
}
