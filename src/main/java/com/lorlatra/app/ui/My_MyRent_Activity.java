/*
 * Hosts three tab pages in a ViewPager and keeps the PageType enum as the single source for page
 * positions: each constant's ordinal is both the adapter position and the key for that page's
 * fragment and tab title. onCreate wires the adapter into the pager and the tab strip, then picks
 * the starting tab from the "page_type" intent extra. initViews must run after setContentView
 * because it looks up the navigation bar views, and setTitleText only works once initViews has set
 * titleView. The admin button opens WebViewActivity on a login page built from the API base URL
 * and the signed-in user's mobile number, and onPause/onResume report the screen to analytics.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.ui.fragment.ExpireRemindFragment;
import com.lorlatra.app.ui.fragment.HouseReserveRecordFragment;
import com.lorlatra.app.ui.fragment.HouseSourceFragment;
import com.lorlatra.app.widget.MViewPager;
import com.lorlatra.app.widget.PagerSlidingTabStrip;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

public class My_MyRent_Activity extends FragmentActivity implements OnClickListener {

    private SectionsPagerAdapater pagerAdapter;
    private Button leftButton;
    private Button adminButton;
    private TextView titleView;
    private ViewPager viewPager;

    /**
     * Positions come from declaration order: HOUSE_SOURCE is 0, RESERVE is 1, REMIND is 2.
     * Reordering the constants moves the tabs and changes the meaning of the "page_type" extra
     * callers send.
     */
    public enum PageType {
        FRAGMENT_PAGE_TYPE_HOUSE_SOURCE, FRAGMENT_PAGE_TYPE_RESERVE, FRAGMENT_PAGE_TYPE_REMIND;
    }

    /**
     * FragmentPagerAdapter asks getItem only for positions whose fragment is not already in the
     * fragment manager, so each page's fragment is normally created once.
     */
    public class SectionsPagerAdapater extends FragmentPagerAdapter {
        public SectionsPagerAdapater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Matches the position against each ordinal; for example i = 1 equals RESERVE's
            // ordinal and builds the reserve record fragment. Any position outside 0..2 falls
            // through to null.
            if (i == PageType.FRAGMENT_PAGE_TYPE_HOUSE_SOURCE.ordinal()) {
                return HouseSourceFragment.newInstance();
            } else if (i == PageType.FRAGMENT_PAGE_TYPE_REMIND.ordinal()) {
                return ExpireRemindFragment.newInstance();
            } else if (i == PageType.FRAGMENT_PAGE_TYPE_RESERVE.ordinal()) {
                return HouseReserveRecordFragment.newInstance();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of PageType constants, or getItem and getPageTitle
            // receive positions they have no branch for.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same ordinal mapping as getItem, so tab titles stay aligned with their
            // fragments; an unknown position gets an empty title.
            if (position == PageType.FRAGMENT_PAGE_TYPE_HOUSE_SOURCE.ordinal()) {
                return "房源列表";
            } else if (position == PageType.FRAGMENT_PAGE_TYPE_REMIND.ordinal()) {
                return "到期提醒";
            } else if (position == PageType.FRAGMENT_PAGE_TYPE_RESERVE.ordinal()) {
                return "预约记录";
            }
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_house_rent);
        pagerAdapter = new SectionsPagerAdapater(getSupportFragmentManager());
        viewPager = (MViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 on each side of the current page covers all three pages, so no page is torn
        // down when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);
        tabs.setTextColor(getResources().getColorStateList(R.color.color_tab_text));
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        });
        // Defaults to ordinal 0 (house source). Only the RESERVE value changes the page; for
        // example page_type = 2 (REMIND) still opens on the first tab.
        int page_type = getIntent().getIntExtra("page_type", PageType.FRAGMENT_PAGE_TYPE_HOUSE_SOURCE.ordinal());
        if (PageType.FRAGMENT_PAGE_TYPE_RESERVE.ordinal() == page_type) {
            viewPager.setCurrentItem(PageType.FRAGMENT_PAGE_TYPE_RESERVE.ordinal(), true);
        }
        // Runs after setContentView because it finds views in that layout; the title is set
        // afterwards because titleView is only assigned inside initViews.
        initViews();
        setTitleText("管家专区");

    }

    private void initViews() {
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        titleView = (TextView) findViewById(R.id.navibar_title);
        adminButton = (Button) findViewById(R.id.btn_login_admin);
        // Unlike the left button, this view is not null-checked, so the layout must contain
        // btn_login_admin.
        adminButton.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navibar_left_btn) {
            finish();
        } else if (v.getId() == R.id.navibar_right_btn) {
        } else if (v.getId() == R.id.btn_invite_more_resent) {
            Intent intent_user_info = new Intent(this, WebViewActivity.class);
            // The user from getUser() is dereferenced directly, so this click needs a signed-in
            // user.
            intent_user_info.putExtra("url",
                    TorchApiClient.init().getBaseUrl() + "login.jsp?name=" + AccountManager.getInstance().getUser().getMobile());
            intent_user_info.putExtra("name", "登录后台");
            startActivity(intent_user_info);
        } else if (v.getId() == R.id.btn_login_admin) {
            // Builds the same URL and title as the branch above, so it also needs a signed-in
            // user.
            Intent intent_user_info = new Intent(this, WebViewActivity.class);
            intent_user_info.putExtra("url",
                    TorchApiClient.init().getBaseUrl() + "login.jsp?name=" + AccountManager.getInstance().getUser().getMobile());
            intent_user_info.putExtra("name", "登录后台");
            startActivity(intent_user_info);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below, so the analytics session covers only the time
        // this screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
