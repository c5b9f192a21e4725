package com.lorlatra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlatra.app.adapter.ReserveAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.ui.SearchHouseActivity;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the steward area (预约记录): the reservations of the landlord's houses a page at a time
 * (order.action orderListSteward), in the rows of the reservation list; the list's footer loads the
 * next. With none, the empty view shows.
 */
public class HouseReserveRecordFragment extends BaseFragment {

    private final List<HouseReserveModel> reserves = new ArrayList<HouseReserveModel>();
    private ReserveAdapter adapter;
    private MListView listView;
    private View emptyView;
    private int pageIndex;

    public static HouseReserveRecordFragment newInstance(String s1, String s2) {
        HouseReserveRecordFragment fragment = new HouseReserveRecordFragment();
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
        listView = (MListView) rootView.findViewById(R.id.listview_reserve_record);
        emptyView = rootView.findViewById(R.id.null_notification);
        listView.setPullRefreshEnable(false);
        adapter = new ReserveAdapter(reserves, context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.btn_search_house).setOnClickListener(this);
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

    /** The empty view's 去找房. */
    @Override
    public void handleClick(View v) {
        startActivity(new Intent(context, SearchHouseActivity.class));
    }

    /** Loads page page (from 0); the first replaces the rows, a later one is added to them. */
    private void load(final int page) {
        HouseManager.getInstance().loadReservations(AccountManager.getInstance().getUserId(), String.valueOf(page), true,
                new HouseManager.ReserveListener() {
                    @Override
                    public void onSuccess(int code, String msg, HouseReserveResponseData data) {
                        pageIndex = page;
                        if (page == 0) {
                            reserves.clear();
                        }
                        if (data.getData() != null) {
                            reserves.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopLoadMore();
                        listView.setPullLoadEnable(data.getPage() != null && reserves.size() < data.getPage().getTotle());
                        emptyView.setVisibility(reserves.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listView.stopLoadMore();
                        showToast(msg);
                    }
                });
    }
}
