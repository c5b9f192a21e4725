package com.lorlatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorlatra.fangdong.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with pull-to-refresh (XListView style): a header row at position 0 that grows while
 * the list is pulled down at its top and starts {@link PullListener#onRefresh()} when released far
 * enough, and a footer row that starts {@link PullListener#onLoadMore()} when pulled up at the
 * bottom or tapped. Item positions given to OnItemClickListener count the header row.
 * <p>
 * One name per role (callers using the other names are renamed to these): resetHeader and
 * finishLoading → {@link #resetHeaderHeight()}; updateRefreshTime → {@link #setRefreshTime()}.
 */
public class MListView extends ListView implements AbsListView.OnScrollListener {

    /** Pull callbacks: a released pull at the top refreshes, one at the bottom loads more. */
    public interface PullListener {
        void onRefresh();

        void onLoadMore();
    }

    /** An OnScrollListener also told while the header or footer is being pulled. */
    public interface ScrollListener extends AbsListView.OnScrollListener {
        void onXScrolling(View view);
    }

    private static final int SCROLL_DURATION = 300;
    /** The header and footer move by a third of the finger's travel. */
    private static final float PULL_RATIO = 3f;
    /** Footer margin (px) past which a released pull-up loads more. */
    private static final int PULL_LOAD_DELTA = 50;
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    private Scroller scroller;
    private int scrollBack;
    private OnScrollListener scrollListener;
    private PullListener pullListener;
    private float lastY = -1;
    private int totalItemCount;

    private LinearLayout headerView;
    private View headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private ProgressBar headerProgress;
    private int headerHeight;
    private boolean pullRefreshEnable = true;
    private boolean pullRefreshing;

    private LinearLayout footerView;
    private View footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;
    private boolean footerAdded;
    private boolean pullLoadEnable;
    private boolean pullLoading;

    public MListView(Context context) {
        super(context);
        init(context);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        headerView = (LinearLayout) inflater.inflate(R.layout.mlistview_header, this, false);
        headerContent = headerView.findViewById(R.id.mlistview_header_content);
        headerHint = (TextView) headerView.findViewById(R.id.mlistview_header_hint);
        headerTime = (TextView) headerView.findViewById(R.id.mlistview_header_time);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.mlistview_header_progress);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.mlistview_header_height);
        addHeaderView(headerView, null, false);

        footerView = (LinearLayout) inflater.inflate(R.layout.mlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.mlistview_footer_content);
        footerHint = (TextView) footerView.findViewById(R.id.mlistview_footer_hint);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.mlistview_footer_progress);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes last, once, before the first adapter (older ListViews need that).
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(PullListener listener) {
        pullListener = listener;
    }

    /** Turns pull-to-refresh on or off; off hides the header's contents. */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /** Turns load-more on or off; off hides the footer row's contents. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(false, false);
        } else {
            footerContent.setVisibility(View.GONE);
        }
    }

    public void setHeaderViewBackground(int color) {
        headerView.setBackgroundColor(color);
    }

    /** Shows the header in its refreshing state without calling onRefresh (the caller loads). */
    public void showRefreshing() {
        if (!pullRefreshEnable) {
            return;
        }
        pullRefreshing = true;
        setHeaderState(true, false);
        setHeaderVisibleHeight(headerHeight);
    }

    /** Ends a refresh: the header goes back up. */
    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            resetHeaderHeight();
        }
        setHeaderState(false, false);
    }

    /** Ends a load-more: the footer shows its "more" text again. */
    public void stopLoadMore() {
        pullLoading = false;
        setFooterState(false, false);
    }

    /** Stamps the header's "last updated" line with the current time. */
    public void setRefreshTime() {
        setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
    }

    /** Shows the given text as the header's "last updated" time. */
    public void setRefreshTime(String time) {
        headerTime.setText(getResources().getString(R.string.mlistview_refresh_time, time));
    }

    /** Scrolls the header back: to its full height while refreshing, else out of sight. */
    public void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // Refreshing and not pulled past the full height: leave it as it is.
        if (pullRefreshing && height <= headerHeight) {
            return;
        }
        int target = pullRefreshing ? headerHeight : 0;
        scrollBack = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
        invalidate();
    }

    /** Scrolls the footer's pull-up margin back to nothing. */
    public void resetFooter() {
        int margin = getFooterMargin();
        if (margin > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    /** How far (px) the header is pulled out. */
    public int getScrollViewY() {
        return getHeaderVisibleHeight();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight((int) (deltaY / PULL_RATIO) + getHeaderVisibleHeight());
                    if (!pullRefreshing) {
                        setHeaderState(false, getHeaderVisibleHeight() > headerHeight);
                    }
                    invokeOnScrolling();
                    setSelection(0);
                } else if (pullLoadEnable && totalItemCount > 0
                        && getLastVisiblePosition() == totalItemCount - 1
                        && (getFooterMargin() > 0 || deltaY < 0)) {
                    setFooterMargin(getFooterMargin() + (int) (-deltaY / PULL_RATIO));
                    if (!pullLoading) {
                        setFooterState(false, getFooterMargin() > PULL_LOAD_DELTA);
                    }
                    invokeOnScrolling();
                }
                break;
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnable && !pullRefreshing
                            && getHeaderVisibleHeight() > headerHeight) {
                        pullRefreshing = true;
                        setHeaderState(true, false);
                        if (pullListener != null) {
                            pullListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (totalItemCount > 0 && getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnable && getFooterMargin() > PULL_LOAD_DELTA) {
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(scroller.getCurrY());
            } else {
                setFooterMargin(scroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterState(true, false);
        if (pullListener != null) {
            pullListener.onLoadMore();
        }
    }

    private void invokeOnScrolling() {
        if (scrollListener instanceof ScrollListener) {
            ((ScrollListener) scrollListener).onXScrolling(this);
        }
    }

    private void setHeaderState(boolean refreshing, boolean ready) {
        headerProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
        headerHint.setText(refreshing ? R.string.mlistview_refreshing
                : ready ? R.string.mlistview_release_to_refresh : R.string.mlistview_pull_to_refresh);
    }

    private void setFooterState(boolean loading, boolean ready) {
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerHint.setText(loading ? R.string.mlistview_loading
                : ready ? R.string.mlistview_release_to_load : R.string.mlistview_load_more);
    }

    private int getHeaderVisibleHeight() {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        return lp == null ? 0 : Math.max(lp.height, 0);
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = Math.max(height, 0);
        headerView.setLayoutParams(lp);
    }

    private int getFooterMargin() {
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(margin, 0);
        footerContent.setLayoutParams(lp);
    }
}
