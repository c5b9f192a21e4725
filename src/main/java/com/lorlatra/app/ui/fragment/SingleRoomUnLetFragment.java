package com.lorlatra.app.ui.fragment;

import com.lorlatra.app.service.TorchApiClient;

/** Tab 已出租 of SingleRoomActivity: the tenants the house is let to (stewardTorchList, is_leased 1). */
public class SingleRoomUnLetFragment extends SingleRoomLetOutFragment {

    public static SingleRoomUnLetFragment newInstance(String houseId) {
        return withHouse(new SingleRoomUnLetFragment(), houseId);
    }

    @Override
    protected TorchApiClient.HouseLeaseType leaseType() {
        return TorchApiClient.HouseLeaseType.HouseLeaseTypeLeased;
    }
}
