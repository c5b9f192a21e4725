package com.lorlatra.app.ui;

import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;

/**
 * 周边: the surroundings of a house. Opened with its position (String extras lat and lng) and a title
 * (the community name), which heads the page.
 */
public class AroundHousesActivity extends BaseActivity {

    private TextView locationText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_around_houses);
    }

    @Override
    protected void initViews() {
        locationText = (TextView) findViewById(R.id.txt_around_location);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        setTitleText(NumberUtils.toSafeString(getIntent().getStringExtra("title")));
        locationText.setText(String.format("%s, %s", NumberUtils.toSafeString(getIntent().getStringExtra("lat")),
                NumberUtils.toSafeString(getIntent().getStringExtra("lng"))));
    }

    @Override
    public void onClickEvent(View v) {
    }
}
