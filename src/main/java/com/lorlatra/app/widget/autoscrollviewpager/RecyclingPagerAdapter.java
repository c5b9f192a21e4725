package com.lorlatra.app.widget.autoscrollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that works like a list adapter: subclasses return a page view from
 * {@link #getView(int, View, ViewGroup)}, and pages the pager drops are handed back there as the
 * convert view for later pages.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** Page views removed from the pager, ready for reuse. */
    private final List<View> scrapViews = new ArrayList<View>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page view for position; convertView is a dropped page to reuse, or null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
