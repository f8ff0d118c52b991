/*
 * Fills the menu ListView with the DrawerMenuItem constants in declaration order, one inflated
 * text row each. Because the item id and index are both the row position, a clicked position maps
 * straight back to its enum constant.
 */
package ru.syvitix.vkmusic.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import javax.inject.Inject;

import ru.syvitix.yourmusic.free.R;

/**
 * Lists every DrawerMenuItem by its title; a row is a single TextViewThin.
 */
public class DrawerMenuAdapter extends BaseAdapter {
    /**
     * Positions index this array, so reordering the enum reorders the menu and changes which
     * screen a given position opens, e.g. position 3 is Downloads.
     */
    private final DrawerMenuItem[] items = DrawerMenuItem.values();
    LayoutInflater inflater;

    @Inject
    public DrawerMenuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public DrawerMenuItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached. Recycled rows are
            // reused as they are, and the cast below needs the layout's root to be a TextView.
            convertView = inflater.inflate(R.layout.drawer_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getTitleRes());
        return convertView;
    }
}
