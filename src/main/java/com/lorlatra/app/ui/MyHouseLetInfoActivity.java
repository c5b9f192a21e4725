/*
 * Shows one tenancy's tenant name, mobile number and room, read in initData from the "tenantInfo"
 * extra into the three text views bound in initViews.
 */
package com.lorlatra.app.ui;

import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.fangdong.R;

/**
 * 出租信息: the tenant and the room of one tenancy (extra "tenantInfo", a HouseReserveModel).
 */
public class MyHouseLetInfoActivity extends BaseActivity {

    private TextView tenantView;
    private TextView mobileView;
    private TextView houseView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_house_let_info);
    }

    @Override
    protected void initViews() {
        setTitleText("出租信息");
        tenantView = (TextView) findViewById(R.id.txt_let_tenant);
        mobileView = (TextView) findViewById(R.id.txt_let_mobile);
        houseView = (TextView) findViewById(R.id.txt_let_house);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        // Without the extra, the three views keep whatever text the layout gives them.
        HouseReserveModel tenancy = (HouseReserveModel) getIntent().getSerializableExtra("tenantInfo");
        if (tenancy != null) {
            tenantView.setText(tenancy.getUname());
            mobileView.setText(tenancy.getUmobile());
            // The room line is community, building number with 号楼, unit with 单元, room number, then
            // room name; for example, building 3, unit 2, room 501 gives "… 3号楼2单元501 …".
            houseView.setText(tenancy.getCommunity_name() + " " + tenancy.getBuilding_no() + "号楼"
                    + tenancy.getUnit_no() + "单元" + tenancy.getRoom_no() + " " + tenancy.getRoom_name());
        }
    }
}
