package com.lorlatra.app.ui.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.MListView;

import java.util.List;

/**
 * Pages the rows of a steward-area list: page 0 replaces the rows and a later page is added to them;
 * the list's footer loads the next page while rows remain, and the empty view shows when there are
 * none.
 */
abstract class ReservePager implements MListView.PullListener {

    private final List<HouseReserveModel> rows;
    private final BaseAdapter adapter;
    private final MListView listView;
    private final View emptyView;
    private int pageIndex;

    ReservePager(List<HouseReserveModel> rows, BaseAdapter adapter, MListView listView, View emptyView) {
        this.rows = rows;
        this.adapter = adapter;
        this.listView = listView;
        this.emptyView = emptyView;
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
    }

    /** Asks the server for page page (from 0). */
    abstract void request(int page, HouseManager.ReserveListener listener);

    void load(final int page) {
        request(page, new HouseManager.ReserveListener() {
            @Override
            public void onSuccess(int code, String msg, HouseReserveResponseData data) {
                pageIndex = page;
                if (page == 0) {
                    rows.clear();
                }
                if (data.getData() != null) {
                    rows.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
                listView.stopLoadMore();
                listView.setPullLoadEnable(data.getPage() != null && rows.size() < data.getPage().getTotle());
                emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                listView.stopLoadMore();
                if (msg != null) {
                    ToastUtil.show(listView.getContext(), msg);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        load(pageIndex + 1);
    }
}
