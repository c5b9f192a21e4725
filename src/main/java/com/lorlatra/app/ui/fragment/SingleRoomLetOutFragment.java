/*
 * Lists a house's tenants through a ReservePager whose request sends the house id from the
 * arguments and the lease type from leaseType(). SingleRoomUnLetFragment reuses all of this and
 * overrides only leaseType() and its factory. withHouse builds the arguments bundle for both
 * factories.
 */
package com.lorlatra.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorlatra.app.adapter.ReserveAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.TorchApiClient;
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
    private ReservePager pager;
    private String houseId;

    public static SingleRoomLetOutFragment newInstance(String houseId) {
        return withHouse(new SingleRoomLetOutFragment(), houseId);
    }

    /**
     * Generic so each factory gets its own subclass back without a cast, for example
     * SingleRoomUnLetFragment.
     */
    static <T extends Fragment> T withHouse(T fragment, String houseId) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Which of the house's tenants this tab lists. */
    protected TorchApiClient.HouseLeaseType leaseType() {
        // Subclasses override this. The pager's request calls it on every page, so the tab's lease
        // type holds for each load.
        return TorchApiClient.HouseLeaseType.HouseLeaseTypeNone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_steward_list;
    }

    @Override
    protected void initData() {
        // Kept in a field because the pager's request reads houseId later, on each page. initData
        // must therefore run before loadData.
        houseId = getArguments().getString("house_id");
    }

    @Override
    protected void initViews() {
        pager = new ReservePager(tenants, new ReserveAdapter(tenants, context),
                (MListView) rootView.findViewById(R.id.listview_steward), rootView.findViewById(R.id.txt_steward_empty)) {
            @Override
            void request(int page, HouseManager.ReserveListener listener) {
                HouseManager.getInstance().loadHouseTenants(AccountManager.getInstance().getUserId(), houseId,
                        leaseType(), page, listener);
            }
        };
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // Page 0 clears the tenants already held before adding the reply's rows.
        pager.load(0);
    }

    @Override
    public void handleClick(View v) {
    }
}
