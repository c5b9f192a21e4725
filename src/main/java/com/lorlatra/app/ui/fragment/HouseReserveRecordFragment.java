package com.lorlatra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlatra.app.adapter.ReserveAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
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
    private ReservePager pager;

    public static HouseReserveRecordFragment newInstance() {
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
        pager = new ReservePager(reserves, new ReserveAdapter(reserves, context),
                (MListView) rootView.findViewById(R.id.listview_reserve_record), rootView.findViewById(R.id.null_notification)) {
            @Override
            void request(int page, HouseManager.ReserveListener listener) {
                HouseManager.getInstance().loadReservations(AccountManager.getInstance().getUserId(), String.valueOf(page), true,
                        listener);
            }
        };
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.btn_search_house).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        pager.load(0);
    }

    /** The empty view's 去找房. */
    @Override
    public void handleClick(View v) {
        startActivity(new Intent(context, SearchHouseActivity.class));
    }
}
