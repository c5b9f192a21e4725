package com.lorlatra.app.app;

import com.lorlatra.fangdong.api.ContractRepository;

/**
 * Resets the state the managers keep for one account. It runs when the app starts and after each
 * login, so nothing shown for the previous account is taken for the current one.
 */
public class AppManager2 {

    private static AppManager2 instance;

    public static AppManager2 getInstance() {
        if (instance == null) {
            instance = new AppManager2();
        }
        return instance;
    }

    /**
     * Drops the publish permission and the loaded draft detail, marks the house lists for reload,
     * and asks the server again whether a logged-in user may publish.
     */
    public void init() {
        HouseManager.getInstance().setPublishEnable(null);
        PublishHouseManager.getInstance().markRefresh();
        ContractRepository.getInstance().setPending(true);
        if (AccountManager.getInstance().hasMobile()) {
            HouseManager.getInstance().checkPublishEnable(null);
        }
    }
}
