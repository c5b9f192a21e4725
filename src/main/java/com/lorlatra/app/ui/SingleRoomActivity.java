/*
 * Shows a house's single rooms in two swipeable tabs, each a fragment built with the house id
 * taken from the intent. PageType ordinals double as page indexes:
 * FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT is page 0 and FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET is
 * page 1. The intent's "page_type" picks which page is shown first. The class extends
 * FragmentActivity, so it wires its own nav bar: the left button finishes and the invite button
 * opens PublishHouseActivity. onPause and onResume report to MobclickAgent.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.ui.fragment.SingleRoomLetOutFragment;
import com.lorlatra.app.ui.fragment.SingleRoomUnLetFragment;
import com.lorlatra.app.widget.MViewPager;
import com.lorlatra.app.widget.PagerSlidingTabStrip;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

public class SingleRoomActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Read by SectionsPagerAdapater.getItem whenever it builds a fragment.
     */
    private String houseId;
    private Button leftButton;
    private Button rightButton;
    private Button inviteButton;
    private TextView titleView;

    private SectionsPagerAdapater pagerAdapter;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_single_room);

        pagerAdapter = new SectionsPagerAdapater(getSupportFragmentManager());
        viewPager = (MViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Binding the tab strip to the pager makes its labels come from getPageTitle.
        tabs.setViewPager(viewPager);
        tabs.setTextColor(getResources().getColorStateList(R.color.color_tab_text));
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

        });

        initNavBar();
        // Must run after initNavBar, because setTitleText ignores the text while titleView is
        // still null.
        setTitleText("单间列表");

        houseId = getIntent().getStringExtra("house_id");
        // Defaults to ordinal 0; for example, a "page_type" of 1 opens the second page.
        int fragmentType = getIntent().getIntExtra("page_type",
                PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT.ordinal());

        if (PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET.ordinal() == fragmentType) {
            viewPager.setCurrentItem(1, true);
        }
    }

    public void setTitleText(String text) {
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
    }

    private void initNavBar() {
        this.leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(this);
        }
        this.rightButton = (Button) findViewById(R.id.navibar_right_btn);
        this.titleView = (TextView) findViewById(R.id.navibar_title);
        this.inviteButton = (Button) findViewById(R.id.btn_invite_more_resent);
        this.inviteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navibar_left_btn) {
            finish();
        } else if (v.getId() == R.id.navibar_right_btn) {

        } else if (v.getId() == R.id.btn_invite_more_resent) {
            startActivity(new Intent(this, PublishHouseActivity.class));
        }
    }

    /**
     * The declaration order of the constants fixes the page indexes, so reordering them swaps the
     * pages and their titles.
     */
    public enum PageType {
        FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT,
        FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET
    }

    public class SectionsPagerAdapater extends FragmentPagerAdapter {

        public SectionsPagerAdapater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The index is compared with the ordinals, so page 0 holds SingleRoomLetOutFragment
            // and page 1 holds SingleRoomUnLetFragment.
            if (i == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT.ordinal()) {
                return SingleRoomLetOutFragment.newInstance(houseId);
            } else if (i == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET.ordinal()) {
                return SingleRoomUnLetFragment.newInstance(houseId);
            }

            // Not reached while getCount returns 2, because only indexes 0 and 1 exist.
            return null;
        }

        @Override
        public int getCount() {
            // Must match the number of PageType constants that getItem handles.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT.ordinal()) {
                return "待出租";
            } else if (position == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET.ordinal()) {
                return "已出租";
            }
            // An empty title for any position outside the two pages.
            return "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume, so each visible period of the page is
        // reported.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
