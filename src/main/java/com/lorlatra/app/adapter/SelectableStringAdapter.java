/*
 * Shows a list of strings in alternating background colours, with the row at selectedPosition in
 * its selected state. Rows come from the layout resource given to the constructor, which must
 * contain a TextView with id content. setSelectedPosition redraws the list to move the selection.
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

public class SelectableStringAdapter extends ArrayAdapter<String> {

    public final class TextHolder {
        public TextView textView;
    }

    private Context context;
    private int layoutRes;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    private List<String> items;

    public SelectableStringAdapter(Context context, int resource,
            List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.layoutRes = resource;
    }

    /**
     * Counts the stored list directly and treats null as empty.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextHolder holder = null;
        if (convertView != null) {
            // A recycled view without a tag leaves holder null and is replaced by a freshly
            // inflated row.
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

        // Even positions such as 0, 2 and 4 get the first colour and odd ones the second; the
        // colour is set on every bind because rows are reused.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.background_dialog_item1));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.background_dialog_item2));
        }

        if (items != null && position < items.size()) {
            holder.textView.setText(items.get(position));
        }

        // Both branches set the state so a reused row loses an earlier selection.
        if (position == selectedPosition) {
            holder.textView.setSelected(true);

        } else {
            holder.textView.setSelected(false);
        }

        return convertView;
    }
}
