/*
 * Supplies wheel rows from an array; the base class's getItemView asks for the count and each
 * row's text.
 */
package com.lorlatra.app.widget.wheel.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array; each item is shown by its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as zero items.
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            // A null element shows as an empty row.
            return item == null ? "" : item.toString();
        }
        return null;
    }
}
