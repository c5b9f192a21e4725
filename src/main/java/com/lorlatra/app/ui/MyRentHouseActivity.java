/*
 * Shows a pull-to-refresh list of rented houses, and a tapped row opens MyRentHouseDetailActivity.
 * initData does not fill the list directly; it posts message 0 to the handler, whose handleMessage
 * runs loadHouses, while message 99 shows its obj as a toast. loadHouses reuses one QuickAdapter
 * and hands it the whole houses list on each run.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已租房屋列表
 */
public class MyRentHouseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private MListView houseListView;
	private View emptyView;
	
	protected QuickAdapter<HouseDetailModel> adapter;

    private int pageIndex = 0;
    private List<HouseDetailModel> houses = new ArrayList<HouseDetailModel>();

    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper and runs
     * handleMessage there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    loadHouses();
                    break;
                case 99:
                    showToast(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };

	@Override
	protected void initLayout() {
		this.setContentView(R.layout.activity_my_rent_house);
	}

	@Override
	protected void initViews() {
		this.houseListView = (MListView) this.findViewById(R.id.my_rent_house_list);
        this.emptyView = (RelativeLayout) this.findViewById(R.id.layout_none);

        // 下拉刷新设置
        this.houseListView.setPullLoadEnable(true);
        this.houseListView.setXListViewListener(new MListView.PullListener() {

            @Override
            public void onRefresh() {
                // Resets the page counter only; onLoadMore does nothing.
                pageIndex = 0;
            }

            @Override
            public void onLoadMore() {
            }
        });
        
        this.houseListView.setOnItemClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClickEvent(View target) {
	}

	@Override
	protected void initData() {
        this.setTitleText("已租房屋");

        if (this.houses == null) {
            this.houses = new ArrayList<HouseDetailModel>();
        }

        // Posting instead of calling loadHouses defers the first fill until the handler's turn on
        // the looper, after the rest of the setup has returned.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessage(msg);
	}

    private void loadHouses()
    {
    	if (this.adapter == null)
    	{
    		this.adapter = new QuickAdapter<HouseDetailModel>(this, R.layout.my_rent_house_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, HouseDetailModel house) {
				}
    		};
    	}
    	
    	this.houseListView.setAdapter(this.adapter);
    	
    	// Each call appends one newly constructed HouseDetailModel, so the list grows by a row per
    	// run; replaceAll then shows the whole list, and convert binds nothing to the row.
    	this.houses.add(new HouseDetailModel());
    	
    	this.adapter.replaceAll(this.houses);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail screen with no extras, whichever row was tapped.
		this.startActivity(new Intent(this, MyRentHouseDetailActivity.class));
	}
}
