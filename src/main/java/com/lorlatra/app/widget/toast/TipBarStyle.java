package com.lorlatra.app.widget.toast;

/**
 * Look of a TipBar where its TipBarConfig sets none: background and text colours.
 */
public enum TipBarStyle {

    /** Grey bar, white text. */
    standard("#8a8a8a", "#FFFFFF");

    private final String backgroundColor;
    private final String textColor;

    TipBarStyle(String backgroundColor, String textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
