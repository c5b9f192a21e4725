/*
 * First-run guide: pages of fragments from GuideLineFragmentAdapter are shown in a ViewPager with
 * a circle indicator. The skip button opens LandlordMainActivity and closes the guide.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lorlatra.app.adapter.GuideLineFragmentAdapter;
import com.lorlatra.app.widget.viewpagerindicator.CirclePageIndicator;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

public class GuideLineActivity extends FragmentBaseActivity {

    private GuideLineFragmentAdapter pagerAdapter;
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private Button skipButton;


    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_guideline);
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator)findViewById(R.id.icon_indicator);
        skipButton = (Button)findViewById(R.id.btn_skip);
        // The skip button uses the base onClick; its id matches neither nav button, so it reaches
        // onClickEvent.
        skipButton.setOnClickListener(this);


        pagerAdapter = new GuideLineFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        indicator.setViewPager(pager);

        // Scroll and selection events are forwarded to the indicator here so its dots follow the
        // pager.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Intentionally empty.
            }
        });

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClickEvent(View v) {
        if( v.getId() == R.id.btn_skip ){
            Intent intent = new Intent();
            intent.setClass(GuideLineActivity.this, LandlordMainActivity.class);
            // The guide closes right after launching the main screen, so back does not return to
            // it.
            startActivityForResult(intent,0);
            finish();
        }
    }
}
