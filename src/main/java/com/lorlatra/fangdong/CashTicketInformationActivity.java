/*
 * Shows the entries for one coupon id in a pull-to-refresh list. The list is seeded from the local
 * cache and then replaced or extended page by page from the server. hasDataError reads the intent
 * extras and the cache before the views exist, initData builds the adapter over the shared
 * couponList, and initListeners starts the first fetch. initNavBar is the one fetch path, used by
 * the pull listener, the first load and the confirm button after a successful claim, and each
 * caller sets pageNumber before calling it. Adapter option 0 submits a claim through initTipViews,
 * and option 3 opens the refusal screen.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.cache.CacheManager;
import li.zhixiang.lframework.database_dao.CashTicketInformation;
import li.zhixiang.lframework.http.CashTicketApi;
import li.zhixiang.lframework.http.LResponseData;
import li.zhixiang.lframework.http.ResponseCallback;
import li.zhixiang.lframework.http.dao.CashTicketInformationResponse;
import li.zhixiang.lframework.model.EmptyModel;

public class CashTicketInformationActivity extends BaseActivity {

	private MListView listView;

    private CashTicketInformationAdapter adapter;
    
    /**
     * 1-based page index sent with each fetch; page 1 makes onSuccess replace the list rather than
     * append to it.
     */
    private int pageNumber = 1;
    
    private int pageSize = 20;	
    
    List<CashTicketInformation> couponList;
    
    private String couponId;
    
    /**
     * These defaults are overwritten in hasDataError whenever an intent exists, with null if the
     * extra is absent; getTitleText then falls back to its own text.
     */
    private String title = "现金券";
    
    private String type = "现金券";
    
    /**
     * Passed on as "refuseReason" when option 3 opens the refusal screen.
     */
    String reason = "";

	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			couponId = intent.getStringExtra("coupon_id");
			type = intent.getStringExtra("type");
			reason = intent.getStringExtra("reason");
		}
		// Without a coupon id nothing can be fetched, so true is reported to the base class before
		// the list is built.
		if (TextUtils.isEmpty(couponId)) {
			return true;
		}
		
		couponList = new ArrayList<CashTicketInformation>();
		// Cached entries let the list show something before the network reply; initListeners shows
		// the loading indicator only when this left the list empty.
		List<CashTicketInformation> data = CacheManager.getInstance().queryCashTicketInformations(couponId);
		if (data != null && data.size() > 0) {
			couponList.addAll(data);
		}
		return false;
	}

	@Override
	protected int getContentLayoutId(View topView) {
		return R.layout.activity_cash_ticket_information;
	}

	@Override
	protected String getTitleText() {
		return !TextUtils.isEmpty(title) ? title : "我的现金券";
	}

	@Override
	protected boolean interceptLeftClick() {
		return false;
	}

	@Override
	protected boolean interceptKeyBack() {
		return false;
	}
	

	@Override
	protected boolean interceptRightClick() {
		return false;
	}	

	@Override
	protected void initViews() {
		listView = (MListView) findViewById(R.id.listViewMain);
	}

	@Override
	protected void initData() {
		listView.setXListViewListener(new MListView.PullListener() {

			@Override
			public void onRefresh() {
				// Pull-down restarts at the first page, so the reply clears the list before
				// adding.
				pageNumber = 1;
				initNavBar();
			}

			@Override
			public void onLoadMore() {
				// Load-more advances the page; onFailure steps it back if that page fails, so the
				// next attempt asks for the same page again.
				pageNumber++;
				initNavBar();
			}

		});
		// The adapter gets the same couponList instance, so fetches change it in place and
		// notifyDataSetChanged is enough to redraw.
		adapter = new CashTicketInformationAdapter(this, type, new OptionListener(){

			@Override
			public void onOptionSelected(int index) {
				if (index == 0) {//申请赔付
					initTipViews();
					
				} else if (index == 3) {
					// The community name is taken from the first entry in the list.
					CashTicketInformation cashTicketInformation = couponList.get(0);
					Intent intent = new Intent(CashTicketInformationActivity.this, GetCashTicketRefuseActivity.class);
					intent.putExtra("community_name", cashTicketInformation.getCommunity_name()); 
					intent.putExtra("refuseReason", reason);
					startActivity(intent);
				}
				
			}
			
		}, couponList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
			
		});
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {

		}
	}

	@Override
	protected void initListeners() {
		if (couponList.size() == 0)
			showLoading("请稍后..", false);
		listView.setPullLoadEnable(false);
		initNavBar();
	}

	@Override
	protected void handleEvent(EmptyModel event) {

	}

	@Override
	protected void onPageResumeHook() {

	}

	@Override
	protected void onStartHook() {

	}

	@Override
	protected void onStopHook() {

	}

	@Override
	protected void onPauseHook() {

	}

	@Override
	protected void onDestroyHook() {

	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	/**
	 * Fetches page pageNumber of pageSize entries for couponId. On success page 1 replaces the
	 * list and later pages append, e.g. with pageNumber 2 the second batch of up to 20 goes after
	 * the first 20. On failure the message is shown and any page above 1 is decremented.
	 */
	private void initNavBar() {
		CashTicketApi.getInstance().fetchCashTicketDetail(couponId, pageNumber, pageSize,
				new ResponseCallback() {
					@Override
					public void onSuccess(int responseCode, LResponseData response) {
						dismissLoading();
						if (pageNumber == 1) {
							couponList.clear();
						}
						if (response != null) {
							List<CashTicketInformation> data = ((CashTicketInformationResponse) response).getData();
							if (data != null && data.size() > 0) {
								couponList.addAll(data);
							}
						}
						adapter.notifyDataSetChanged();
						finishRefresh();
					}

					@Override
					public void onFailure(int responseCode, String message, LResponseData errResp) {
						showTip(message);
						dismissLoading();
						if (pageNumber > 1) {
							pageNumber--;
						}
						finishRefresh();
					}
				});
	}
	
	/**
	 * Submits a claim for this coupon behind a loading indicator. On success a dialog that cannot
	 * be cancelled is shown, and its confirm button reloads from page 1 so the list reflects the
	 * claim; on failure only the message is shown.
	 */
	final void initTipViews(){
		showLoading("请稍后..", false);
		CashTicketApi.getInstance().applyCashTicket(couponId,
				new ResponseCallback() {

					@Override
					public void onSuccess(int responseCode, LResponseData response) {
						MessageDialog dialog = MessageDialog.getInstance(context);
						dialog.setCancelable(false);
						dialog.withTitle("你已成功申请闪电租赔付").withMessage("审核通过后，赔付金额将自动打入你的账户")
								.withConfirmText("知道了")
								.withDuration(300)
								.withEffect(DialogAnimation.Fadein)
								.show();
						dialog.setConfirmClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View view) {
								dialog.dismiss();
								pageNumber = 1;
								showLoading("请稍后..", false);
								initNavBar();
							}
							
						});
					}

					@Override
					public void onFailure(int responseCode, String message, LResponseData errResp) {
						showTip(message);
						dismissLoading();
					}
				});
	}

	/**
	 * Stops both the refresh and the load-more animation, whichever one started the fetch, and
	 * updates the shown refresh time, so every callback path leaves the list idle.
	 */
	private void finishRefresh() {
		dismissLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime();
	}
	
	/**
	 * Callback the adapter uses to report which option index was chosen.
	 */
	protected abstract class OptionListener {
		
		public abstract void onOptionSelected(int index);
    }
}
