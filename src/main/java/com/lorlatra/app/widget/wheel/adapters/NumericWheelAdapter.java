/*
 * Supplies wheel rows counting up from minValue, one per whole number, as decimal text for the
 * base class's getItemView.
 */
package com.lorlatra.app.widget.wheel.adapters;

import android.content.Context;

/**
 * Wheel adapter over the whole numbers minValue..maxValue (both included); index 0 is minValue.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Reversed bounds give zero items: min 5, max 3 gives -1, clamped to 0; min 1, max 12
        // gives 12.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }
}
