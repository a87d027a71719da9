/*
 * getItemId returns each item's folder-listing index, not its position, so clicks and drops can
 * still name the right file after earlier cells are removed. Each item builds its ImageView once
 * and keeps it, so convertView is never reused.
 */
package best.live_wallpapers.the_funny_face_changer.dyngrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each GridItem's image in a cell of its size.
 */
public class DynGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's own list, not a copy, so remove changes it.
     */
    private final ArrayList<GridItem> items;

    public DynGridAdapter(Context context, ArrayList<GridItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GridItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).index;
    }

    void remove(int position) {
        items.remove(position);
        // Notifying the grid makes it lay the cells out again without the removed one.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItem item = items.get(position);
        if (item.view == null) {
            ImageView image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(item.width, item.height));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setPadding(item.padding, item.padding, item.padding, item.padding);
            image.setBackgroundResource(item.backgroundResId);
            image.setImageBitmap(item.bitmap);
            item.view = image;
        }
        return item.view;
    }
}
