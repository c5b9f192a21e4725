package com.lorlatra.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorlatra.app.adapter.HouseSourceAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the steward area (房源列表): the steward's houses a page at a time (order.action
 * stewardHouseList); the list's footer loads the next. A row opens the house's single rooms.
 */
public class HouseSourceFragment extends BaseFragment {

    private final List<HouseReserveModel> houses = new ArrayList<HouseReserveModel>();
    private HouseSourceAdapter adapter;
    private MListView listView;
    private View emptyView;
    private int pageIndex;

    public static HouseSourceFragment newInstance(String s1, String s2) {
        HouseSourceFragment fragment = new HouseSourceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_steward_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        listView = (MListView) rootView.findViewById(R.id.listview_steward);
        emptyView = rootView.findViewById(R.id.txt_steward_empty);
        listView.setPullRefreshEnable(false);
        adapter = new HouseSourceAdapter(context, houses);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setXListViewListener(new MListView.PullListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                load(pageIndex + 1);
            }
        });
    }

    @Override
    protected void loadData() {
        load(0);
    }

    @Override
    public void handleClick(View v) {
    }

    /** Loads page page (from 0); the first replaces the rows, a later one is added to them. */
    private void load(final int page) {
        HouseManager.getInstance().loadReserveRecord(AccountManager.getInstance().getUserId(), page,
                new HouseManager.ReserveListener() {
                    @Override
                    public void onSuccess(int code, String msg, HouseReserveResponseData data) {
                        pageIndex = page;
                        if (page == 0) {
                            houses.clear();
                        }
                        if (data.getData() != null) {
                            houses.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopLoadMore();
                        listView.setPullLoadEnable(data.getPage() != null && houses.size() < data.getPage().getTotle());
                        emptyView.setVisibility(houses.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listView.stopLoadMore();
                        showToast(msg);
                    }
                });
    }
}
