/*
 * Builds one ReservePager over the houses list in initViews and asks it for page 0 in loadData.
 * The pager owns the paging, the adapter refresh, the footer and the empty view, and this fragment
 * supplies only the request.
 */
package com.lorlatra.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorlatra.app.adapter.HouseSourceAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the steward area (房源列表): the steward's houses a page at a time (order.action
 * stewardHouseList); the list's footer loads the next. A row opens the house's single rooms.
 */
public class HouseSourceFragment extends BaseFragment {

    /**
     * The same list instance is shared by the adapter and the pager. The pager clears it and adds
     * to it in place, so replacing it would unlink the adapter from the rows.
     */
    private final List<HouseReserveModel> houses = new ArrayList<HouseReserveModel>();
    private ReservePager pager;

    public static HouseSourceFragment newInstance() {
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
        pager = new ReservePager(houses, new HouseSourceAdapter(context, houses),
                (MListView) rootView.findViewById(R.id.listview_steward), rootView.findViewById(R.id.txt_steward_empty)) {
            @Override
            void request(int page, HouseManager.ReserveListener listener) {
                // Each request reads the user id from AccountManager at call time. The page comes
                // from the pager: 0 first, then its last page plus 1.
                HouseManager.getInstance().loadStewardHouses(AccountManager.getInstance().getUserId(), page, listener);
            }
        };
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // Page 0 clears the rows already held before adding the reply's, so a second call reloads
        // from the start.
        pager.load(0);
    }

    @Override
    public void handleClick(View v) {
    }
}
