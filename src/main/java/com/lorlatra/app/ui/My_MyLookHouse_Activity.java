/*
 * Shows the user's house reservations in a pull-to-refresh list, loaded page by page through
 * HouseManager.loadReservations. initData posts message 0 to messageHandler, which builds the
 * adapter over reserveList and, while the list is empty, requests page 0 as a first load. Each
 * request carries a type that tells the shared callback whether to replace, append or refresh the
 * rows; the callback then stops the list's loading states and, where the list may be empty,
 * toggles the empty-state views. Tapping a row opens the house detail by its tid.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.adapter.ReserveAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.util.DateUtil;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class My_MyLookHouse_Activity extends BaseActivity implements ReserveAdapter.OnReserveSelectedListener {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    private List<HouseReserveModel> reserveList = new ArrayList<HouseReserveModel>();

    /**
     * Page to request next; load more increments it before the call and refresh resets it to 0.
     */
    private int pageIndex = 0;

    private int pageSize = 5;

    private TextView titleView;

    private MListView listView;

    private RelativeLayout emptyView;

    private ReserveAdapter adapter;
    private String userId;

    private Button searchButton;

    private View noneLayout;
    /**
     * Passed to loadReservations; false when source_type is "1", otherwise whether the account is
     * a landlord.
     */
    private boolean useServerList;

    private Handler loadHandler=new Handler();

    /**
     * Message 0 sets up the list; message 99 shows msg.obj as a toast.
     */
    private Handler messageHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

            case 0:
                
				adapter = new ReserveAdapter(reserveList, appContext);
				adapter.setOnReserveSelectedListener(My_MyLookHouse_Activity.this);
				listView.setAdapter(adapter);

				pageIndex = 0;
				// Only an empty list triggers the first load, so an already filled reserveList is
				// shown as it is.
				if (reserveList.size() == 0) {
					listView.setPullLoadEnable(false);
					loadReservationPage(pageIndex, 0);
				}
                break;
            case 99:
				showToast(msg.obj.toString());
                break;
            }
        }

    };
	/**
	 * Ends both the refresh and the load-more states, since one callback serves all three request
	 * types.
	 */
	private void stopListLoading() {
		listView.stopRefresh();
		listView.resetHeaderHeight();
		listView.stopLoadMore();		
	}

    @Override
    protected void initLayout() {
    	trackEvent("apoint_list");
        setContentView(R.layout.my_mylookhouse_layout);
        showLoading("加载中", false);
        String sourceType=getIntent().getStringExtra("source_type");
        if(sourceType!=null && "1".equalsIgnoreCase(sourceType)){
        	useServerList=false;
        }else{
        	useServerList=AccountManager.getInstance().isLandlord();
        }
        userId = AccountManager.getInstance().getUser().getId();
    }

    @Override
    protected void initViews() {
        listView = (MListView) findViewById(R.id.my_mylookhouse_listview);
        titleView= (TextView) findViewById(R.id.navibar_title);
        emptyView = (RelativeLayout) findViewById(R.id.null_notification);
        listView.setPullLoadEnable(true);
 		listView.setXListViewListener(new MListView.PullListener() {
 			@Override
 			public void onRefresh() {
 				// The label shows the time since the last refresh stored under "xb_refresh_time";
 				// with no usable stored time it falls back to the interval from now to now, and
 				// the current time is then saved for the next refresh.
 				String dateString = DateUtil.formatInterval(
 						new Date(),
 						PreferenceUtil.getString(context, 
 								"xb_refresh_time", ""));
 				if (StringUtil.isEmpty(dateString))
 					dateString = DateUtil.formatIntervalBetween(new Date(), new Date());
 				listView.setRefreshTime(dateString);
 				PreferenceUtil.putString(context, 
 						"xb_refresh_time",
 						DateUtil.formatDate(new Date()));
 				pageIndex = 0;
 				loadReservationPage(pageIndex, 2);
 			}

 			@Override
 			public void onLoadMore() {
 				pageIndex++;
 				loadReservationPage(pageIndex, 1);
 			}
 		});
 		noneLayout = findViewById(R.id.layout_none);
 		searchButton = (Button) findViewById(R.id.btn_search_house);
 		listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void goBack(){
    	finish();
    	
    }

    @Override
    public void onClickEvent(View view) {

    	switch (view.getId()) {
    	    case R.id.my_mylookhouse_title_imv:
    		finish();
    		break;
    	    case R.id.my_mylookhouse_title_text:
    		    finish();
    		    break;
    		    
    		// Opening search also finishes this list.
    		case R.id.btn_search_house:
    			startActivity(new Intent(this,SearchHouseActivity.class));
    			finish();
    			break;
    		
        
    	}

    }

    @Override
    protected void initData() {
    	titleView.setText("预约清单");
        if (reserveList == null) {
            reserveList = new ArrayList<HouseReserveModel>();
        }

        // Posting instead of calling directly runs the adapter setup after initData returns, on a
        // later pass of the thread's message loop.
        Message message =messageHandler.obtainMessage();
        message.what = 0;
        messageHandler.sendMessage(message);
    }
    
    

    @Override
    protected void initListeners() {
        searchButton.setOnClickListener(this);
    }
	public void loadReservationPage(final int pageIndex, final int type) {
		HouseManager.getInstance().loadReservations(userId, String.valueOf(pageIndex),useServerList,
				new HouseManager.ReserveListener() {
					@Override
					public void onSuccess(int code, String message, HouseReserveResponseData data) {
						hideLoading();
						// type: 0 = first load, 1 = load more, 2 = pull to refresh
						switch (type) {
						case 0:
							// Nothing on the first page: load more is switched off and the empty
							// views are shown.
							if (data.getData() == null
									|| data.getData().size() == 0) {
								stopListLoading();
								listView.setPullLoadEnable(false);
								updateEmptyView();
								return;
							}
							listView.setPullLoadEnable(true);
							listView.setVisibility(View.VISIBLE);
							reserveList.clear();
							reserveList.addAll(data.getData());
							adapter.notifyDataSetChanged();
							listView.resetHeaderHeight();
							// Example: with getTotle() returning 5 and 5 rows held,
							// reserveList.size() >= 5 switches load more off.
							if (data.getPage()!=null && reserveList.size() >= data.getPage().getTotle()) {
								listView.setPullLoadEnable(false);
							}
							break;
						case 1:
							if (data.getData() == null
									|| data.getData().size() == 0) {
								stopListLoading();
								listView.setPullLoadEnable(false);
								return;
							}
							listView.setPullLoadEnable(true);
							listView.setVisibility(View.VISIBLE);

							List<HouseReserveModel> list = data.getData();
							if (list.size() == 0) {
								showTip("沒有更多数据！");
								return;
							}
							// Load more appends to the rows already shown instead of replacing
							// them.
							reserveList.addAll(list);
							adapter.notifyDataSetChanged();
							break;
						case 2:
							if (data.getData() == null
									|| data.getData().size() == 0) {
								stopListLoading();
								// A refresh that comes back empty clears the old rows so earlier
								// reservations are not left on screen.
								reserveList.clear();
								adapter.notifyDataSetChanged();
								listView.setPullLoadEnable(false);
								updateEmptyView();
								return;
							}
							listView.setPullLoadEnable(true);
							listView.setVisibility(View.VISIBLE);
							reserveList.clear();
							reserveList.addAll(data.getData());
							if (data.getPage()!=null && reserveList.size() >= data.getPage().getTotle()) {
								listView.setPullLoadEnable(false);
							}
							adapter.notifyDataSetChanged();
							updateEmptyView();
							break;
						default:
							break;
						}
						stopListLoading();

					}

					@Override
					public void onError(int code, String error) {
						// Any error switches load more off and shows the empty views if no rows
						// are held.
						hideLoading();
						stopListLoading();
	                	listView.setPullLoadEnable(false);
	                	updateEmptyView();						
					}

				});
	}

	private void updateEmptyView() {
		if(reserveList.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
		updateNoneLayout();
	}
	private void updateNoneLayout() {
		if(reserveList == null || reserveList.size() == 0){
			noneLayout.setVisibility(View.VISIBLE);
		}else{
			noneLayout.setVisibility(View.GONE);
		}		
	}

	private AdapterView.OnItemClickListener itemClickListener= new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,	long id) {
			try {
				// the list has a header row, so positions start at 1
				HouseReserveModel houseReserve=reserveList.get(position-1);
                Intent intent = new Intent(My_MyLookHouse_Activity.this,SearchHouseDetailActivity.class);
                intent.putExtra("tid",houseReserve.getTid());
                startActivity(intent);
			} catch (Exception e) { 
				e.printStackTrace();
			} 
		}
	};

	@Override
	public void onReserveSelected(int src, HouseReserveModel target) {
	}

}
