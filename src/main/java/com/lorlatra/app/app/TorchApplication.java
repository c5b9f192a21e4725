package com.lorlatra.app.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lorlatra.app.database.DBHelper;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.http.CashTicketApi;

/**
 * The application object. It is the app-wide Context that the services read resources through, it
 * builds the database and the managers once, and it keeps the list of open activities.
 */
public class TorchApplication extends Application {

    private static TorchApplication instance;

    /**
     * Activities in the order they were opened; the bases add themselves on create and remove
     * themselves on destroy.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    private boolean initialized;

    public static TorchApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the database, the services and the managers read their Context through it.
        instance = this;
        init(this);
    }

    /**
     * Builds the app-wide services: the database, the account (read back from it), the managers
     * and the lframework client, which needs its request queue before any call. Only the first
     * call does anything.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        DBHelper.getInstance();
        AccountManager.getInstance();
        HouseManager.getInstance();
        PublishHouseManager.getInstance();
        AppManager.getInstance();
        CashTicketApi.getInstance().init(context.getApplicationContext());
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
