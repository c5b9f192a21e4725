/*
 * Supplies a fixed set of four guide pages to a FragmentPagerAdapter, building each page's
 * fragment from its position through GuidelineFragment.newInstance.
 */
package com.lorlatra.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorlatra.app.ui.fragment.GuidelineFragment;

/**
 * The four pages of the first-start guide; page index n shows guideline_0(n+1).jpg.
 */
public class GuideLineFragmentAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so getItem is asked only for positions 0 to 3, the indexes
     * newInstance receives.
     */
    private static final int PAGE_COUNT = 4;

    public GuideLineFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GuidelineFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
