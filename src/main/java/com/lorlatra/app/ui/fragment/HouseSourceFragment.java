package com.lorlatra.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorlatra.fangdong.R;

/**
 * Tab of the steward area (房源列表: the steward's houses). Its rows are not loaded yet, so it shows the
 * empty note.
 */
public class HouseSourceFragment extends BaseFragment {

    public static HouseSourceFragment newInstance(String s1, String s2) {
        HouseSourceFragment fragment = new HouseSourceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_steward_tab;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void handleClick(View v) {
    }
}
