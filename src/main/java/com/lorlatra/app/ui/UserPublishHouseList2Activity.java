/*
 * Lists the user's published houses in a pull-to-refresh list, one page at a time, and offers a
 * button to publish a new one. onResume loads page 1 when the account has a mobile number; without
 * one it starts phone verification. Refresh and load-more both go through loadHouses, which moves
 * pageIndex and moves it back on failure. Tapping a row opens a draft through publishHouseDraft,
 * or opens a refusal or detail screen chosen by the house's statuses. The publish button asks
 * HouseManager whether publishing is allowed, using a cached answer when there is one.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorlatra.app.adapter.HouseListAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseHttpModel;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseHttpModel;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

public class UserPublishHouseList2Activity extends BaseActivity {
	private MListView listView;
	private HouseListAdapter adapter;
	
	private LinearLayout publishLayout;
	private ImageButton btnPublish;
	
	/**
	 * The adapter holds this same list; loadHouses changes it in place and then notifies the
	 * adapter.
	 */
	private List<HouseDetailModel> houseList = new ArrayList<HouseDetailModel>();
	private String requestId = "";
	/**
	 * A 1-based page number. It is advanced before a load-more request and moved back if that
	 * request fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_user_publish_house_list2);
		trackEvent("pubhsd_page");
	}

	@Override
	protected void initViews() {
		listView = (MListView) findViewById(R.id.listView);
		publishLayout = (LinearLayout) findViewById(R.id.publishLayout);
		btnPublish = (ImageButton) findViewById(R.id.btnPublish);

	}

	@Override
	protected void initListeners() {
		adapter = new HouseListAdapter(this, houseList);
		listView.setAdapter(adapter);
		btnPublish.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// Row positions are offset by one before the first house (the header row). The header
				// and positions past the last house are ignored.
				int index = position - 1;
				if (index >= 0 && index < houseList.size()) {

					HouseDetailModel houseDetail = houseList.get(index);

					// Status 3 goes through publishHouseDraft and opens the returned id. Other
					// statuses open the house itself (openCommunityPublish).
					if (houseDetail.getStatus() != null && houseDetail.getStatus().intValue() == 3) {
						openPublishedHouse(houseDetail.getProduct_id());
					} else {
						openCommunityPublish(houseDetail);
					}
				}
			}
		});
		listView.setXListViewListener(new MListView.PullListener() {
			@Override
			public void onRefresh() {
				loadHouses(false);
			}

			@Override
			public void onLoadMore() {
				loadHouses(true);
			}
		});

	}

	@Override
	public void onClickEvent(View v) {
		// Both the layout and the button publish. A cached permission answer is used directly;
		// otherwise it is fetched first and then read back from HouseManager.
		if (v.getId() == R.id.publishLayout || v.getId() == R.id.btnPublish) {
			/**
			 * 发布房源
			 */
			trackEvent("pubhsn_button");
			CheckPublishHouseEnableResponseHttpModel publishEnable = HouseManager
					.getInstance().getPublishEnable();
			if (publishEnable == null) {
				showLoading("请稍后..", false);
				HouseManager.getInstance().checkPublishEnable(
						new HouseManager.CheckPublishListener() {
							@Override
							public void onSuccess(int code, String msg) {
								hideLoading();
								CheckPublishHouseEnableResponseHttpModel refreshed = HouseManager
										.getInstance().getPublishEnable();
								// A next value of 0 allows publishing and opens
								// ShareHouseActivity; any other value shows show_info in a dialog
								// with a single button.
								if (NumberUtils.toInteger(refreshed.getNext())
										.intValue() == 0) {
									Intent btnintent = new Intent(
											UserPublishHouseList2Activity.this,
											ShareHouseActivity.class);
									startActivity(btnintent);
								} else {
									final MessageDialog dialog = MessageDialog
											.getInstance(context);
									dialog.withTitle("提示")
											.withMessage(refreshed.getShow_info())
											.withDuration(300).withConfirmText("知道了")
											.withEffect(DialogAnimation.Fadein).show();
									dialog.setConfirmClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
								}
							}

							@Override
							public void onFailure(int errCode, String errMsg) {
								hideLoading();
								showToast(errMsg);
							}
						});
			} else {
				if (NumberUtils.toInteger(publishEnable.getNext()).intValue() == 0) {
					Intent btnintent = new Intent(this,ShareHouseActivity.class);
					startActivity(btnintent);
				} else {
					final MessageDialog dialog = MessageDialog
							.getInstance(context);
					dialog.withTitle("提示")
							.withMessage(publishEnable.getShow_info()).withDuration(300)
							.withConfirmText("知道了").withEffect(DialogAnimation.Fadein)
							.show();
					dialog.setConfirmClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			}
		} 
	}

	@Override
	protected void initData() {
		setTitleText("蓝湾寓所");
		trackEvent("pubhse_button");
		// Only shows the loading indicator here; loading itself starts in onResume.
		if (AccountManager.getInstance().hasMobile()) {
			showLoading("请稍后..", false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from another screen reloads page 1 from scratch.
		if (AccountManager.getInstance().hasMobile()) {
			loadHouses(false);
		} else {
			Intent intent = new Intent(this, VerifyPhoneFirstActivity.class);
			intent.putExtra("type", 0);
			startActivityForResult(intent, 1001);
		}
	}

	/**
	 * A refresh resets pageIndex to 1 and replaces houseList; load-more advances it and appends.
	 * After two pages, load-more asks for page 3, and if that fails pageIndex goes back to 2.
	 */
	private void loadHouses(final boolean loadMore) {
		showLoading("请稍后..", false);
		if (loadMore) {
			pageIndex += 1;
		} else {
			pageIndex = 1;
		}
		requestId = HouseManager.getInstance().loadMyTwoProducts(pageIndex,pageSize,
				new HouseManager.HouseListListener() {

					@Override
					public void onSuccess(int code, String msg,
							HouseDetailListResponseData response, String action) {
						// Code 1 means success. A refresh that returns no rows leaves the old rows
						// in place, because clear runs only when there is new data.
						if (code == 1) {
							if (response != null && response.getData() != null) {
								if (response.getData().size() > 0) {
									if (loadMore == false) {
										houseList.clear();
									}
									houseList.addAll(response.getData());
								} else if (loadMore) {
									showTip("无更多数据");
								}

								// A full page keeps load-more enabled; with pageSize 20, a page of
								// 12 rows turns it off.
								if (response.getData().size() < pageSize) {
									listView.setPullLoadEnable(false);
								} else {
									listView.setPullLoadEnable(true);
								}
								adapter.notifyDataSetChanged();
							}
						} else {
							if (loadMore) {
								pageIndex -= 1;
							}
							showToast(msg);
						}
						finishRefresh();
					}

					@Override
					public void onError(int errCode, String errMsg) {
						if (loadMore) {
							pageIndex -= 1;
						}
						showToast(errMsg);
						finishRefresh();
					}

				});

	}

	/**
	 * Stops both the refresh and load-more indicators, whichever one started the load.
	 */
	private void finishRefresh() {
		hideLoading();
		listView.stopRefresh();
		listView.setRefreshTime();
		listView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 1001 is the phone verification started in onResume. Cancelling it closes this list; on
		// success this only shows loading, and the onResume that follows does the load.
		case 1001:
			if (resultCode == RESULT_OK) {
				showLoading("请稍后..", false);

			} else {
				finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * On code 1 this opens the detail editor with the torch id from the response, or does nothing
	 * when the response has no data; any other code shows the message.
	 */
	private void openPublishedHouse(String tid) {
		showLoading("请稍后..", false);
		HouseManager.getInstance().publishHouseDraft(tid,
				new HouseManager.PublishSimpleListener() {

					@Override
					public void onSuccess(int code, String msg,
							PublishSimpleHouseResponseData response) {
						if (code == 1) {
							hideLoading();
							PublishSimpleHouseResponseHttpModel data = response
									.getData();
							if (data != null) {
								Intent intent = new Intent(
										UserPublishHouseList2Activity.this,
										PublishHouseDetailActivity.class);
								intent.putExtra("tid", data.getTorch_id());
								startActivity(intent);
							}
						} else {
							showToast(msg);
							hideLoading();
						}
					}

					@Override
					public void onPublishError(int errCode, String errMsg) {
						showToast(errMsg);
						hideLoading();
					}
				});

	}

	private void openCommunityPublish(HouseDetailModel houseDetail) {
		// Copies the community name, region and local name into a SearchCommunityModel, which is
		// sent with the bedroom count, refusal info and product id (as tid).
		SearchCommunityModel community = new SearchCommunityModel();
		community.setName(houseDetail.getCommunity_name());
		community.setRegion_name(houseDetail.getRegion_name());
		community.setLocal_name(houseDetail.getLocal_name());

		// A house that failed review (status_new 3, 审核失败) shows why; the others open for editing.
		Intent intent = new Intent(context, NumberUtils.toInteger(houseDetail.getStatus_new()) == 3
				? PublishHouseRefuseActivity.class : PublishHouseDetailActivity.class);
		intent.putExtra("community", community);
		intent.putExtra("bedRoom", houseDetail.getBedroom());
		intent.putExtra("refuse_info", houseDetail.getRefuse_info());
		intent.putExtra("tid", houseDetail.getProduct_id());
		startActivity(intent);
	}



}
