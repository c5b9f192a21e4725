/*
 * Draws one dot per page of the attached ViewPager's adapter, evenly spaced and centred, with a
 * filled dot drawn over them. setViewPager installs this view as the pager's only page-change
 * listener and reads the current page. The scroll and select callbacks then update currentPage and
 * pageOffset, and onDraw uses them to place the filled dot. With no pager or adapter, the count is
 * 0 and nothing is drawn.
 */
package com.lorlatra.app.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the dot of the current page is filled and
 * slides along while the pager scrolls. setViewPager makes it the pager's page listener; a screen
 * that sets its own listener afterwards forwards onPageScrolled/onPageSelected to it.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 4 dp in pixels; dot centres are 3 radii apart.
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        // This replaces any listener the pager already had.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        // Centres the row of dot centres: with radius 8, step 24, 3 pages and width 200, left =
        // (200 − 48) / 2 = 76, giving dots at 76, 100 and 124.
        float left = (getWidth() - step * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + step * i, cy, radius, pagePaint);
        }
        // The offset moves the filled dot between two dots: position 1 with offset 0.5 puts it at
        // 76 + 24 × 1.5 = 112.
        canvas.drawCircle(left + step * (currentPage + pageOffset), cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reserves 3 radii per page, and at least one page's worth when the count is 0.
        int width = (int) (getPaddingLeft() + getPaddingRight() + radius * 3 * Math.max(getCount(), 1));
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
