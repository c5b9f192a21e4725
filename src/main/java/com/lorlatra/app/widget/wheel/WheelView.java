package com.lorlatra.app.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorlatra.app.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows the current item in the middle row with its neighbours above and
 * below, and moves one item per row height dragged. Listeners hear every change of the current item.
 */
public class WheelView extends LinearLayout {

    /** Rows shown at once; the middle one is the current item. */
    private static final int VISIBLE_ITEMS = 5;
    /** Row height used before the rows are measured, dp. */
    private static final int DEFAULT_ROW_HEIGHT = 40;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private float lastTouchY;
    private final Paint centerPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        centerPaint.setColor(Color.parseColor("#cccccc"));
        centerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the items of the wheel. The current index is kept, or moved to the last item when the
     * new adapter has fewer items.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.viewAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuildRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves the wheel to index; an index outside the items is ignored. The rows are redrawn at
     * once whether or not animated is asked for.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildRows();
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuildRows() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                row = viewAdapter.getItemView(i, null, this);
            } else {
                // keeps the row height: an invisible copy of the first item
                row = viewAdapter.getItemView(0, null, this);
                row.setVisibility(View.INVISIBLE);
            }
            addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int rowHeight() {
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight();
        }
        return (int) (DEFAULT_ROW_HEIGHT * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int step = rowHeight();
                float dy = lastTouchY - event.getY();
                // dragging up shows later items, dragging down earlier ones
                while (dy >= step && currentItem < viewAdapter.getItemsCount() - 1) {
                    setCurrentItem(currentItem + 1);
                    dy -= step;
                    lastTouchY -= step;
                }
                while (dy <= -step && currentItem > 0) {
                    setCurrentItem(currentItem - 1);
                    dy += step;
                    lastTouchY += step;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int middle = VISIBLE_ITEMS / 2;
        if (getChildCount() > middle) {
            View center = getChildAt(middle);
            // lines above and below the current item
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), centerPaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), centerPaint);
        }
    }
}
