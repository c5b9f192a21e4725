package com.lorlatra.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small round icon beside a login field: a grey "pacman" with its mouth nearly shut, which
 * opens its mouth and turns orange while its field has the focus.
 */
public class PacmanView extends View {

    private static final int COLOR_IDLE = 0xFFBBBBBB;
    private static final int COLOR_ACTIVE = 0xFFFF8A00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean active;

    public PacmanView(Context context) {
        super(context);
    }

    public PacmanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PacmanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void activate() {
        active = true;
        invalidate();
    }

    public void deactivate() {
        active = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        paint.setColor(active ? COLOR_ACTIVE : COLOR_IDLE);
        // The mouth faces right: 60 degrees open when active, 10 when not.
        float mouth = active ? 60 : 10;
        canvas.drawArc(oval, mouth / 2, 360 - mouth, true, paint);
    }
}
