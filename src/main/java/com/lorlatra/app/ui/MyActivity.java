/*
 * Shows a menu of entries to the user's own screens. initListeners registers this activity as the
 * click listener of every id in ENTRIES, and onClickEvent maps each id to a screen. Most entries
 * open their screen with no extras. Evaluate and report first fetch the last viewed house from
 * HouseManager and pass it on. An entry added to the layout needs its id in both ENTRIES and the
 * switch, or a tap does nothing.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.fangdong.R;

/**
 * 我的: the entries to the user's own screens: settings, favourites, viewing reservations, the
 * steward area, rented houses, evaluating or reporting the house last viewed, and rent payment.
 */
public class MyActivity extends BaseActivity {

    /**
     * Each id here must exist in activity_my, since initListeners calls setOnClickListener on
     * findViewById's result without a null check.
     */
    private static final int[] ENTRIES = {R.id.my_setting, R.id.my_collect, R.id.my_look_house,
            R.id.my_steward, R.id.my_rent_house, R.id.my_evaluate, R.id.my_report, R.id.my_pay_rent,
            R.id.my_pay_confirm, R.id.my_pay_complete, R.id.my_pay_failed};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my);
    }

    @Override
    protected void initViews() {
        setTitleText("我的");
    }

    @Override
    protected void initListeners() {
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.my_setting:
                open(SettingActivity.class);
                break;
            case R.id.my_collect:
                open(My_MyCollect_Activity.class);
                break;
            case R.id.my_look_house:
                open(My_MyLookHouse_Activity.class);
                break;
            case R.id.my_steward:
                open(My_MyRent_Activity.class);
                break;
            case R.id.my_rent_house:
                open(MyRentHouseActivity.class);
                break;
            case R.id.my_evaluate:
            case R.id.my_report:
                // Both act on the house whose detail was viewed last.
                HouseDetailModel house = HouseManager.getInstance().getLastHouseDetail();
                // Before any house detail has been viewed, only a toast appears and no screen
                // opens.
                if (house == null) {
                    showToast("请先查看一套房源");
                    break;
                }
                // Both entries build the same intent; only the target screen depends on which id
                // was tapped.
                Intent intent = new Intent(context, v.getId() == R.id.my_evaluate
                        ? My_MyHouse_Evaluation_Activity.class : User_Report_Activity.class);
                // The house goes out twice: its id as "tid" and the whole model as "house".
                intent.putExtra("tid", house.getId());
                intent.putExtra("house", house);
                startActivity(intent);
                break;
            case R.id.my_pay_rent:
                open(PayRentActivity.class);
                break;
            case R.id.my_pay_confirm:
                open(PayComfirmActivity.class);
                break;
            case R.id.my_pay_complete:
                open(PayCompleteActivity.class);
                break;
            case R.id.my_pay_failed:
                open(PayFailedActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the given screen with no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(context, screen));
    }
}
