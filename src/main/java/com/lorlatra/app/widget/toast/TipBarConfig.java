package com.lorlatra.app.widget.toast;

import android.view.Gravity;

/**
 * Timing and look of a TipBar, made with {@link Builder}. Colours are "#rrggbb" strings; a null
 * colour falls back to the TipBarStyle's.
 */
public class TipBarConfig {

    private final long animationDuration;
    private final long displayDuration;
    private final String backgroundColor;
    private final String textColor;
    private final int textSize;
    private final int maxLines;
    private final int height;
    private final int gravity;

    private TipBarConfig(Builder builder) {
        this.animationDuration = builder.animationDuration;
        this.displayDuration = builder.displayDuration;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
        this.maxLines = builder.maxLines;
        this.height = builder.height;
        this.gravity = builder.gravity;
    }

    /** Slide-in and slide-out time in milliseconds. */
    public long getAnimationDuration() {
        return animationDuration;
    }

    /** Time the bar stays fully shown, in milliseconds. */
    public long getDisplayDuration() {
        return displayDuration;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    /** Text size in sp. */
    public int getTextSize() {
        return textSize;
    }

    /** At most this many lines; 0 means no limit. */
    public int getMaxLines() {
        return maxLines;
    }

    /** Bar height in pixels; 0 means as high as the text. */
    public int getHeight() {
        return height;
    }

    /** Gravity of the text inside the bar. */
    public int getGravity() {
        return gravity;
    }

    public static class Builder {
        private long animationDuration = 300L;
        private long displayDuration = 1500L;
        private String backgroundColor;
        private String textColor;
        private int textSize = 14;
        private int maxLines;
        private int height;
        private int gravity = Gravity.CENTER;

        public Builder setAnimationDuration(long animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder setDisplayDuration(long displayDuration) {
            this.displayDuration = displayDuration;
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TipBarConfig build() {
            return new TipBarConfig(this);
        }
    }
}
