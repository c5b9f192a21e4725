package com.lorlatra.app.widget.wheel;

/**
 * Told when the current item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {

    /**
     * The wheel moved from oldValue to newValue (item indexes).
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
