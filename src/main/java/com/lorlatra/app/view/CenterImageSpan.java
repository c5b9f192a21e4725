package com.lorlatra.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a line of text, centred on the text's height and then moved down by offset pixels
 * (up when negative). The drawable must have its bounds set.
 */
public class CenterImageSpan extends ImageSpan {

    private final int offset;

    public CenterImageSpan(Drawable drawable, int offset, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.offset = offset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int transY = y + (metrics.ascent + metrics.descent) / 2 - drawable.getBounds().height() / 2 + offset;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
