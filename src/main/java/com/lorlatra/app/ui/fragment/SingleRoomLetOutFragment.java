package com.lorlatra.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlatra.app.adapter.ReserveAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 待出租 of SingleRoomActivity: the tenants of the house (argument "house_id") it is not let to,
 * a page at a time (order.action stewardTorchList, is_leased 0); the list's footer loads the next.
 */
public class SingleRoomLetOutFragment extends BaseRoomFragment {

    private final List<HouseReserveModel> tenants = new ArrayList<HouseReserveModel>();
    private ReserveAdapter adapter;
    private MListView listView;
    private View emptyView;
    private String houseId;
    private int pageIndex;

    public static SingleRoomLetOutFragment newInstance(String s1, String houseId) {
        return withHouse(new SingleRoomLetOutFragment(), houseId);
    }

    static <T extends Fragment> T withHouse(T fragment, String houseId) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Which of the house's tenants this tab lists. */
    protected TorchApiClient.HouseLeaseType leaseType() {
        return TorchApiClient.HouseLeaseType.HouseLeaseTypeNone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_steward_list;
    }

    @Override
    protected void initData() {
        houseId = getArguments().getString("house_id");
    }

    @Override
    protected void initViews() {
        listView = (MListView) rootView.findViewById(R.id.listview_steward);
        emptyView = rootView.findViewById(R.id.txt_steward_empty);
        listView.setPullRefreshEnable(false);
        adapter = new ReserveAdapter(tenants, context);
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
        HouseManager.getInstance().loadReserveRecordByType(AccountManager.getInstance().getUserId(), houseId,
                leaseType(), page, new HouseManager.ReserveListener() {
                    @Override
                    public void onSuccess(int code, String msg, HouseReserveResponseData data) {
                        pageIndex = page;
                        if (page == 0) {
                            tenants.clear();
                        }
                        if (data.getData() != null) {
                            tenants.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                        listView.stopLoadMore();
                        listView.setPullLoadEnable(data.getPage() != null && tenants.size() < data.getPage().getTotle());
                        emptyView.setVisibility(tenants.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listView.stopLoadMore();
                        showToast(msg);
                    }
                });
    }
}
