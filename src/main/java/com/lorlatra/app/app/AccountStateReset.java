package com.lorlatra.app.app;

import com.lorlatra.fangdong.api.ContractRepository;

/**
 * Resets the state the managers keep for one account. It runs when the app starts and after each
 * login, so nothing shown for the previous account is taken for the current one.
 */
public class AccountStateReset {

    private static AccountStateReset instance;

    public static AccountStateReset getInstance() {
        if (instance == null) {
            instance = new AccountStateReset();
        }
        return instance;
    }

    /**
     * Drops the publish permission and the loaded draft detail, marks the house lists for reload,
     * and asks the server again whether a logged-in user may publish.
     */
    public void reset() {
        HouseManager.getInstance().setPublishEnable(null);
        PublishHouseManager.getInstance().markRefresh();
        ContractRepository.getInstance().setPending(true);
        if (AccountManager.getInstance().hasMobile()) {
            HouseManager.getInstance().checkPublishEnable(null);
        }
    }
}
