/*
 * Shows a list of strings in rows inflated from the layout resource passed in, each of which needs
 * a TextView with id content, with even and odd rows in alternating background colours. Row views
 * are reused through a TextHolder kept in the view tag.
 */
package com.lorlatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlatra.fangdong.R;

import java.util.List;

public class StringListAdapter extends ArrayAdapter<String> {

    public final class TextHolder {
        public TextView textView;
    }

    private Context context;
    private int layoutRes;

    private List<String> items;

    public StringListAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.layoutRes = resource;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextHolder holder = null;
        if (convertView != null) {
            // A reused view with no tag leaves holder null, so a new row is inflated below.
            holder = (TextHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new TextHolder();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutRes, null);

            holder.textView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }

        // Example: rows 0 and 2 get the first colour and row 1 the second; the colour is set on
        // every bind because rows are reused.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.background_dialog_item1));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.background_dialog_item2));
        }

        // Positions outside the list leave the text unchanged.
        if (items != null && position < items.size()) {
            holder.textView.setText(items.get(position));
        }

        return convertView;
    }
}
