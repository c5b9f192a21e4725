package com.lorlatra.app.widget.wheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: one text row per item, built from an item layout (setItemResource)
 * whose text view is setItemTextResource, or a plain TextView when no layout is set.
 */
public abstract class AbstractWheelTextAdapter {

    /** No item layout: each row is a plain TextView. */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** Default text size of plain rows, sp. */
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** Number of items on the wheel. */
    public abstract int getItemsCount();

    /** Text of the item at index. */
    protected abstract CharSequence getItemText(int index);

    /**
     * The row for index, reusing cachedView when given. Null for an index out of range.
     */
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                view = new TextView(context);
            } else {
                view = inflater.inflate(itemResourceId, parent, false);
            }
        }
        TextView textView = getTextView(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            configureTextView(textView);
        }
        return view;
    }

    /**
     * Styles a row's text; subclasses may add to it.
     */
    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            view.setTextSize(DEFAULT_TEXT_SIZE);
        }
    }

    private TextView getTextView(View view) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        if (itemTextResourceId != 0) {
            return (TextView) view.findViewById(itemTextResourceId);
        }
        return view instanceof TextView ? (TextView) view : null;
    }
}
