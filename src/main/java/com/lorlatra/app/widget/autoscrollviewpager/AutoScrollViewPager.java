/*
 * Pages a ViewPager forward on a timer through one Runnable that reposts itself on the main-thread
 * Handler; startAutoScroll and stopAutoScroll switch it through the autoScrolling flag.
 */
package com.lorlatra.app.widget.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves to the next page every interval and wraps from the last
 * page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Default time between pages, ms. */
    private static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean autoScrolling = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Once the flag is cleared, the task neither pages nor reposts, which ends the loop.
            if (!autoScrolling) {
                return;
            }
            // With no adapter or only one page nothing moves, but the task still reposts and keeps
            // checking.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 3 pages, from page 2 next is 3, so it jumps to page 0 without animation.
                if (next >= adapter.getCount()) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time between pages in ms. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Dropping a pending run first keeps repeated starts to one loop and restarts the full
        // wait.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }
}
