/*
 * Draws the rows of a settings menu from a list of maps and a matching array of MenuItemType
 * values. The type at each position picks the layout and decides whether the row can be tapped. It
 * also decides whether a version label is filled and whether the divider is hidden.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.fangdong.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of a grouped settings menu: each item's "MENU" text drawn by its MenuItemType. Section
 * heads are small grey captions; a ListTypeNew row also shows the app's version code.
 */
public class MenuAdapter extends BaseAdapter {

    public enum MenuItemType {
        ListTypeSectionHead, ListTypeSingle, ListTypeNew, ListTypeMiddle, ListTypeBottom
    }

    private final List<Map<String, Object>> items;
    private final Context context;
    /**
     * Read by position next to items, so it needs at least items.size() entries, or isEnabled and
     * getView go out of bounds.
     */
    private final MenuItemType[] types;
    private final int versionCode;

    public MenuAdapter(List<Map<String, Object>> items, Context context, MenuItemType[] types, int versionCode) {
        this.items = items;
        this.context = context;
        this.types = types;
        this.versionCode = versionCode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Section heads report disabled, so the ListView does not treat them as clickable rows.
        return types[position] != MenuItemType.ListTypeSectionHead;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemType type = types[position];
        boolean head = type == MenuItemType.ListTypeSectionHead;
        // A fresh row is inflated on every call, so a head layout is never reused for an item row
        // or the other way round.
        View row = LayoutInflater.from(context).inflate(head ? R.layout.main_set_listview_item
                : R.layout.main_set_menu_item, parent, false);
        TextView title = (TextView) row.findViewById(R.id.main_set_menu_title);
        // String.valueOf turns a map without a "MENU" entry into the text "null" rather than
        // failing.
        title.setText(String.valueOf(items.get(position).get("MENU")));
        if (type == MenuItemType.ListTypeNew) {
            TextView version = (TextView) row.findViewById(R.id.main_set_menu_version);
            // A versionCode of 12 shows as "V12".
            version.setText("V" + versionCode);
        }
        if (type == MenuItemType.ListTypeSingle || type == MenuItemType.ListTypeBottom) {
            // Single and bottom rows hide their divider; middle and new rows keep it.
            row.findViewById(R.id.main_set_menu_divider).setVisibility(View.GONE);
        }
        return row;
    }
}
