/*
 * Shows a Baidu map centered on coordinates from the launching intent, marks nearby communities
 * with count badges, and lists houses for a tapped community or for the chosen filters. A search
 * panel over the map shows saved history, or nearby communities when there is no history, while
 * the text is empty, and server suggestions as the user types; picking one moves the map and loads
 * that community's houses. Every house request goes through loadHouses, which reads shared fields
 * (centerLatLng, communityId, pageIndex and the filter strings), so each caller sets those and
 * shows a loading dialog first, and the request callbacks hide it. suggestPois and
 * suggestCommunities are parallel lists: the adapter draws the first, and row clicks read the
 * second at the same index.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorlatra.app.adapter.HouseListAdapter;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.database.SearchHouseHotLocal;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.fangdong.R;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.utils.DensityUtils;
import li.zhixiang.lframework.utils.ImageUtils;

public class SearchHouseWithMapActivity
		extends BaseActivity {

	// 地图
	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	/**
	 * Parsed from the intent's "lat"/"lng" extras; while it stays null, loadHouses sends no
	 * request.
	 */
	private LatLng centerLatLng;

	// 搜索界面
	private RelativeLayout naviBar;
	private ImageButton clearButton;
	private Button backButton;
	private Button searchButton;
	private EditText searchEditText;
	private ProgressBar searchProgress;
	private LinearLayout communityLayout;
	private ListView historyListView;
	private ListView houseListView;
	/**
	 * Draws suggestPois; setKeyword both sets the highlight text and triggers a redraw, so callers
	 * use it after changing the list.
	 */
	private PoiSuggestAdapter poiAdapter;
	private HouseListAdapter houseAdapter;
	/**
	 * Kept index-aligned with suggestCommunities: each is cleared and filled together, so row p of
	 * the panel is community p.
	 */
	private List<PoiInfo> suggestPois = new ArrayList<PoiInfo>();
	private List<SearchCommunityModel> suggestCommunities = new ArrayList<SearchCommunityModel>();
	/**
	 * Nearby communities from loadCommunityMarkers, kept as the panel's fallback content when the
	 * search history is empty.
	 */
	private List<PoiInfo> communityPois = new ArrayList<PoiInfo>();
	private List<SearchCommunityModel> communities = new ArrayList<SearchCommunityModel>();
	/**
	 * Shared with houseAdapter; any change here needs notifyDataSetChanged to show.
	 */
	private List<HouseDetailModel> houses = new ArrayList<HouseDetailModel>();
	/**
	 * Counts community searches still in flight so the spinner hides only when the last reply
	 * arrives.
	 */
	private int pendingRequests = 0;

	// 热门区域
	private Button hotArea1;
	private Button hotArea2;
	private Button hotArea3;
	private Button hotArea4;
	private Button hotArea5;
	private Button hotArea6;
	private Button hotArea7;
	private Button hotArea8;
	/**
	 * Up to eight entries are shown on the hotArea buttons; extra entries are ignored.
	 */
	private List<SearchHouseHotLocal> hotLocals;

	// 房源请求参数
	private String cityId = "1";
	/**
	 * Filter values are sent unchanged to loadHouseList; a community pick resets them to these
	 * defaults and the filter screen replaces houseType, bedRoomNum and houseId.
	 */
	private String listingType = "3";
	private String priceRange = "0";
	private String areaRange = "0";
	private String rentMode = "0";
	private String floorFilter = "-1";
	private String decorationFilter = "-1";
	private String orientationFilter = "-1";
	private String houseType = "0";
	private String bedRoomNum = "0";
	private String houseId = "-1";
	private String lat = "0";
	private String lng = "0";
	private String communityId = ""; // 小区ID
	/**
	 * Reset to 1 before each new search; a page-1 reply replaces the list instead of appending to
	 * it.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_search_house_with_map);
	}

	@Override
	protected void initViews() {
		// 搜索栏
		naviBar = (RelativeLayout) findViewById(R.id.naviBarLayout);
		clearButton = (ImageButton) findViewById(R.id.btnClear);
		backButton = (Button) findViewById(R.id.btnBack);
		searchButton = (Button) findViewById(R.id.btnSearch);
		searchEditText = (EditText) findViewById(R.id.editTextSearch);
		searchProgress = (ProgressBar) findViewById(R.id.editTextProgress);

		communityLayout = (LinearLayout) findViewById(R.id.layout_search_community);
		historyListView = (ListView) findViewById(R.id.listViewHistory);
		houseListView = (ListView) findViewById(R.id.listViewMain);

		// 热门区域
		hotArea1 = (Button) findViewById(R.id.hotArea1);
		hotArea2 = (Button) findViewById(R.id.hotArea2);
		hotArea3 = (Button) findViewById(R.id.hotArea3);
		hotArea4 = (Button) findViewById(R.id.hotArea4);
		hotArea5 = (Button) findViewById(R.id.hotArea5);
		hotArea6 = (Button) findViewById(R.id.hotArea6);
		hotArea7 = (Button) findViewById(R.id.hotArea7);
		hotArea8 = (Button) findViewById(R.id.hotArea8);

		// 地图
		mapView = (MapView) findViewById(R.id.mapView);
	}

	@Override
	protected void initListeners() {
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		findViewById(R.id.btnFilter).setOnClickListener(this);
		hotArea1.setOnClickListener(this);
		hotArea2.setOnClickListener(this);
		hotArea3.setOnClickListener(this);
		hotArea4.setOnClickListener(this);
		hotArea5.setOnClickListener(this);
		hotArea6.setOnClickListener(this);
		hotArea7.setOnClickListener(this);
		hotArea8.setOnClickListener(this);
		poiAdapter = new PoiSuggestAdapter(this, suggestPois,
				R.layout.layout_item_share_house_search);
		historyListView.setAdapter(poiAdapter);
		historyListView.setOnItemClickListener(communityItemClickListener);

		// Opens the panel on the first touch and returns false so the EditText still handles the
		// touch (focus, caret, keyboard).
		searchEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!isSearchPanelShown()) {
					setSearchMode(true);
				}
				return false;
			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Also runs for programmatic setText calls, so clearing or filling the field here
				// starts a history load or a search as well.
				String text = searchEditText.getText().toString();
				// Non-empty text asks the server for suggestions; empty text shows history instead
				// and hides the clear button.
				if (text != null && text.length() > 0) {
					searchCommunities(text);
					clearButton.setVisibility(View.VISIBLE);
				} else {
					loadSearchHistory();
					clearButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 房源列表点击事件
	 */
	private AdapterView.OnItemClickListener houseItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Rows are offset by one: position 0 is ignored and position 3 opens houses.get(2);
			// the size check stops taps past the end.
			if (position > 0 && houses.size() > position - 1) {
				Intent intent = new Intent(SearchHouseWithMapActivity.this,
						SearchHouseDetailActivity.class);
				intent.putExtra("tid", houses.get(position - 1).getTorch_id());
				startActivity(intent);
			}
		}
	};

	/**
	 * 小区点击事件
	 */
	private AdapterView.OnItemClickListener communityItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Indexes suggestCommunities with the row position, relying on it staying aligned with
			// the suggestPois rows the adapter shows.
			if (position < suggestCommunities.size()) {
				SearchCommunityModel model = suggestCommunities.get(position);
				if (model != null) {
					// Saves the pick so loadSearchHistory can offer it later.
					DBHelper.getInstance().addSearchPoiHistory(model);
					setSearchMode(false);
					communityId = model.getId();
					// A community search starts a fresh query: page 1 and every filter back to its
					// field default.
					pageIndex = 1;
					listingType = "3";
					priceRange = "0";
					areaRange = "0";
					rentMode = "0";
					floorFilter = "-1";
					decorationFilter = "-1";
					orientationFilter = "-1";
					houseType = "0";
					bedRoomNum = "0";
					houseId = "-1";
					// Unparsable coordinates throw here; the catch skips the map move but the
					// house load still runs.
					try {
						baiduMap.animateMapStatus(MapStatusUpdateFactory
								.newLatLngZoom(new LatLng(Double.valueOf(model
										.getLat()), Double.valueOf(model
										.getLon())), 16));
					} catch (Exception e) {
					}
					showLoading("搜索房源中..", false);
					loadHouses();
				}
			}
		}
	};

	/**
	 * 点击事件
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				this.finish();
				break;
			case R.id.btnSearch: {
				// The button text "取消" is set only by setSearchMode(true), so it marks that the
				// panel is open and the tap means cancel.
				if ("取消".equals(searchButton.getText())) {
					hideKeyboard();
					setSearchMode(false);
				} else {
					String query = searchEditText.getText().toString();
					if (query != null && query.length() > 0) {
						// Search with text opens the panel first so the suggestions have somewhere
						// to appear; empty text does nothing.
						if (!isSearchPanelShown()) {
							setSearchMode(true);
						}
						searchCommunities(query);
					}
				}
			}
			break;
			case R.id.btnClear: {
				// Setting empty text runs the text watcher, which reloads history and hides this
				// button.
				searchEditText.setText("");
			}
			break;
			case R.id.btnFilter: {
				// 更多筛选, with the current filters; onActivityResult takes its answer (request 1).
				Intent intent = new Intent(this, SearchHouseAccurateActivity.class);
				intent.putExtra("houseType", houseType);
				intent.putExtra("bedRoomNum", bedRoomNum);
				// The filter screen gets the current values so it can start from them;
				// onActivityResult reads them back under the same keys.
				intent.putExtra("accreditation_id", houseId);
				startActivityForResult(intent, 1);
			}
			break;
			case R.id.hotArea1:
				searchHotArea(hotArea1.getText().toString());
				break;
			case R.id.hotArea2:
				searchHotArea(hotArea2.getText().toString());
				break;
			case R.id.hotArea3:
				searchHotArea(hotArea3.getText().toString());
				break;
			case R.id.hotArea4:
				searchHotArea(hotArea4.getText().toString());
				break;
			case R.id.hotArea5:
				searchHotArea(hotArea5.getText().toString());
				break;
			case R.id.hotArea6:
				searchHotArea(hotArea6.getText().toString());
				break;
			case R.id.hotArea7:
				searchHotArea(hotArea7.getText().toString());
				break;
			case R.id.hotArea8:
				searchHotArea(hotArea8.getText().toString());
				break;
		}
	}

	private void searchHotArea(String str) {
		// setText runs the text watcher, which already starts a search for this text, so two
		// requests go out and pendingRequests rises by two.
		searchEditText.setText(str);
		Editable ea = searchEditText.getText();
		// Moves the caret to the end of the inserted text.
		Selection.setSelection(ea, ea.length());
		String query = searchEditText.getText().toString();
		searchCommunities(query);
		trackEvent("circl_house");
	}

	@Override
	protected void initData() {
		houseAdapter = new HouseListAdapter(this, houses,
				R.layout.layout_item_search_house_with_map);
		houseListView.setAdapter(houseAdapter);
		houseListView.setOnItemClickListener(houseItemClickListener);

		// Shows the stored hot areas at once; loadHotAreas then refreshes them from the server.
		hotLocals = DBHelper.getInstance()
				.getSearchHouseHotLocal(cityId);
		Intent intent = getIntent();
		if (intent != null) {
			// Missing or non-numeric extras make Double.valueOf throw, leaving centerLatLng null.
			try {
				lat = intent.getStringExtra("lat");
				lng = intent.getStringExtra("lng");
				centerLatLng = new LatLng(Double.valueOf(lat), Double
						.valueOf(lng));
			} catch (Exception e) {
			}
		}
		// 热门区域
		updateHotAreaTexts();
		loadHotAreas();

		// 初始化地图
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationEnabled(true);
		// If centering fails, the map still gets zoom level 16 without a position.
		try {
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
					centerLatLng, 16));
		} catch (Exception e) {
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(16));
		}

		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Only markers from addCommunityMarker carry the "communityId" bundle; the
				// location marker has none.
				Bundle extraInfo = marker.getExtraInfo();
				if (extraInfo != null) {
					communityId = extraInfo.getString("communityId");
				}
				if (!TextUtils.isEmpty(communityId)) {
					trackEvent("maplst_house");
					pageIndex = 1;
					showLoading("搜索房源中..", false);
					loadHouses();
				} else {
					communityId = "";
				}
				// Returning false lets the map run its default marker click handling too.
				return false;
			}
		});

		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				// Any touch on the map clears the house list so results don't stay shown while the
				// user moves away.
				if (houses.size() > 0) {
					houses.clear();
					houseAdapter.notifyDataSetChanged();
				}
			}
		});

		// Drawn before the community markers; loadCommunityMarkers clears the map and redraws this
		// marker when results arrive.
		addLocationMarker();
		loadCommunityMarkers(lat, lng);
	}

	// 中心标记
	private void addLocationMarker() {
		// Marks centerLatLng, the launch position, not the current device location.
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.location);
		MarkerOptions markerOption = new MarkerOptions().position(
				centerLatLng).icon(bitmapDescriptor);
		baiduMap.addOverlay(markerOption);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back first closes an open panel and consumes the key; only otherwise does it reach the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && isSearchPanelShown()) {
			setSearchMode(false);
			// Moves focus to the navigation bar so the search field loses it after the panel
			// closes.
			naviBar.setFocusable(true);
			naviBar.setFocusableInTouchMode(true);
			naviBar.requestFocus();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		// The MapView is told about each lifecycle step before the activity handles it.
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
			// Nulled so the lifecycle null checks skip the destroyed view.
			mapView = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the filter screen started from btnFilter; cancelled or empty
		// results change nothing.
		if (requestCode == 1 && resultCode == RESULT_OK
				&& data != null) {
			houseType = data.getStringExtra("houseType");
			bedRoomNum = data.getStringExtra("bedRoomNum");
			houseId = data.getStringExtra("accreditation_id");
			pageIndex = 1;
			// Clearing the community makes loadHouses use loadHouseList, so the new filters take
			// effect.
			communityId = "";
			showLoading("搜索房源中..", false);
			loadHouses();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void hideKeyboard() {
		InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard attached to the search field's window only when an input method is
		// active.
		if (localInputMethodManager.isActive())
			localInputMethodManager.hideSoftInputFromWindow(searchEditText
					.getWindowToken(), 0);
	}

	/**
	 * 加载房源
	 */
	private void loadHouses() {
		// lat/lng are rebuilt from centerLatLng on every call, e.g. (39.9, 116.4) becomes "39.9"
		// and "116.4" by string concatenation.
		if (centerLatLng != null) {
			lat = centerLatLng.latitude + "";
			lng = centerLatLng.longitude + "";
		} else {
			lat = "0";
			lng = "0";
		}

		// Without a center nothing is requested, so any loading dialog the caller showed is not
		// hidden here.
		if (centerLatLng != null) {
			HouseManager.HouseListListener listener = new HouseManager.HouseListListener() {
				@Override
				public void onSuccess(int stateCode, String message,
									  HouseDetailListResponseData rData, String totalRecord) {
					// 加载成功
					if (stateCode == 1) {
						// Page 1 replaces the list; later pages append to it.
						if (pageIndex == 1) {
							houses.clear();
						}
						// 记录数据
						List<HouseDetailModel> data = rData.getData();
						if (data != null && data.size() > 0) {
							houses.addAll(data);
						} else {
							// An empty first page simply leaves the list empty; only empty later
							// pages show a toast.
							if (pageIndex != 1) {
								showToast("没有加载到数据");
							}
						}

						// An empty result resets the houseId filter to "-1" for the next request.
						if (houses.size() == 0) {
							houseId = "-1";
						}
						houseAdapter.notifyDataSetChanged();
						if (pageIndex == 1 && houses.size() > 0) {
							houseListView.setSelection(0);
						}
					} else {
						showToast(message);
					}
					hideLoading();
				}

				@Override
				public void onError(int errorCode, String strError) {
					// 操作失败
					hideLoading();
					showToast(strError);
				}
			};
			// A selected community takes priority: its request sends only id and paging, and the
			// other filters and coordinates are not used.
			if (!TextUtils.isEmpty(communityId)) {
				HouseManager.getInstance().loadCommunityHouses(communityId,
						pageIndex + "", pageSize + "", listener);
			} else {
				HouseManager.getInstance().loadHouseList(listingType,
						priceRange, areaRange, rentMode, floorFilter,
						decorationFilter, orientationFilter, houseType,
						bedRoomNum, houseId, lat, lng, pageIndex + "",
						pageSize + "", listener);
			}
		}
	}

	/**
	 * 查询POI信息
	 */
	private void searchCommunities(final String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		// Counted before the request so either callback can balance it, e.g. two quick keystrokes
		// give 2, the first reply 1 (spinner stays), the second 0 (spinner hides).
		pendingRequests++;
		searchProgress.setVisibility(View.VISIBLE);
		// 查询小区信息
		int cityIdInt = PreferenceUtil.getInt(context, "key_city_id", 0);
		String cityIdTmp = "1";
		if (cityIdInt > 0) {
			cityIdTmp = String.valueOf(cityIdInt);
		}
		HouseManager.getInstance().searchCommunitiesAsync(keyword, cityIdTmp,
				new HouseManager.CommunitySearchListener() {
					@Override
					public void onSuccess(int stateCode, String message,
										  SearchCommunityResponseData rData) {
						pendingRequests--;
						if (pendingRequests == 0) {
							searchProgress.setVisibility(View.INVISIBLE);
						}
						if (stateCode == 1) {
							// Each successful reply replaces the previous suggestions rather than
							// merging with them.
							suggestPois.clear();
							suggestCommunities.clear();
							if (rData.getData() != null) {
								for (SearchCommunityModel item : rData
										.getData()) {
									// A failed coordinate parse skips the item before either list
									// is added to, which keeps the two lists aligned.
									try {
										PoiInfo poi = new PoiInfo();
										poi.uid = item.getId();
										poi.name = item.getName();
										poi.address = item.getAddress();
										poi.type = PoiInfo.POITYPE.fromInt(0);
										poi.location = new LatLng(Double
												.valueOf(item.getLat()),
												Double.valueOf(item
														.getLon()));
										suggestPois.add(poi);
										suggestCommunities.add(item);
									} catch (Exception e) {

									}
								}
							}
							// Sets the text to highlight in the results and redraws the list.
							poiAdapter.setKeyword(keyword);
						}
					}

					@Override
					public void onError(int errorCode, String strError) {
						pendingRequests--;
						if (pendingRequests == 0) {
							searchProgress.setVisibility(View.INVISIBLE);
						}
						showToast(strError);
						hideLoading();
					}
				});
	}

	/**
	 * 设置显示模式
	 */
	private void setSearchMode(boolean isEditMode) {
		// Opening fills the panel with history first, so it is never empty while the first search
		// is pending.
		if (isEditMode) {
			loadSearchHistory();
			YoYo.with(Techniques.FadeIn).withListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
					// Made visible at animation start so the fade-in can be seen.
					communityLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			}).duration(500L).playOn(communityLayout);

			// This label is what onClickEvent checks to treat the next tap as cancel.
			searchButton.setText("取消");
			searchButton.setCompoundDrawables(null, null, null, null);
		} else {
			// setText runs the text watcher, which refills suggestPois from history, so the clear
			// on the next line has to come after it.
			searchEditText.setText("");
			suggestPois.clear();
			poiAdapter.setKeyword("");

			YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Hidden only at the end so the fade-out can play; until then
					// isSearchPanelShown still reports true.
					communityLayout.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			}).duration(500L).playOn(communityLayout);

			searchButton.setText("");
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_search_house_map_selector);
			// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchButton.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * Resets all eight labels, then fills them in order, e.g. three entries name buttons 1 to 3
	 * and leave 4 to 8 blank.
	 */
	private void updateHotAreaTexts() {
		hotArea1.setText("");
		hotArea2.setText("");
		hotArea3.setText("");
		hotArea4.setText("");
		hotArea5.setText("");
		hotArea6.setText("");
		hotArea7.setText("");
		hotArea8.setText("");
		if (hotLocals != null) {
			if (hotLocals.size() > 0) {
				SearchHouseHotLocal item = hotLocals.get(0);
				hotArea1.setText(item.getName());
			}
			if (hotLocals.size() > 1) {
				SearchHouseHotLocal item = hotLocals.get(1);
				hotArea2.setText(item.getName());
			}
			if (hotLocals.size() > 2) {
				SearchHouseHotLocal item = hotLocals.get(2);
				hotArea3.setText(item.getName());
			}
			if (hotLocals.size() > 3) {
				SearchHouseHotLocal item = hotLocals.get(3);
				hotArea4.setText(item.getName());
			}
			if (hotLocals.size() > 4) {
				SearchHouseHotLocal item = hotLocals.get(4);
				hotArea5.setText(item.getName());
			}
			if (hotLocals.size() > 5) {
				SearchHouseHotLocal item = hotLocals.get(5);
				hotArea6.setText(item.getName());
			}
			if (hotLocals.size() > 6) {
				SearchHouseHotLocal item = hotLocals.get(6);
				hotArea7.setText(item.getName());
			}
			if (hotLocals.size() > 7) {
				SearchHouseHotLocal item = hotLocals.get(7);
				hotArea8.setText(item.getName());
			}
		}
	}

	// 加载热门区域
	private void loadHotAreas() {
		// Uses the fixed cityId field, not the preference that searchCommunities reads.
		HouseManager.getInstance().loadHotLocals(cityId,
				new HouseManager.HotLocalListener() {
					@Override
					public void onSuccess(int stateCode, String message,
										  SearchHouseHotLocalResponseData result) {
						// The response object is not used; the list is read again from DBHelper
						// and the buttons relabelled.
						hotLocals = DBHelper.getInstance()
								.getSearchHouseHotLocal(cityId);
						updateHotAreaTexts();
					}

					@Override
					public void onError(int errorCode, String strError) {
						showToast(strError);
					}
				});
	}

	private boolean isSearchPanelShown() {
		// Visibility is the panel's only open/closed state; setSearchMode changes it through the
		// animation callbacks.
		return communityLayout.getVisibility() == View.VISIBLE;
	}

	private void loadSearchHistory() {
		List<PoiInfo> poiHistory = DBHelper.getInstance()
				.getAllSearchPoiHistory();
		List<SearchCommunityModel> communityHistory = DBHelper.getInstance()
				.getAllSearchPoiHistoryData();
		// History is used only when both stored lists have entries; otherwise the panel falls back
		// to the nearby communities.
		if (poiHistory != null && poiHistory.size() > 0
				&& communityHistory != null && communityHistory.size() > 0) {
			suggestPois.clear();
			suggestPois.addAll(poiHistory);
			suggestCommunities.clear();
			suggestCommunities.addAll(communityHistory);
			poiAdapter.setKeyword("");
		} else {
			if (communities != null && communityPois != null) {
				suggestCommunities.clear();
				suggestCommunities.addAll(communities);
				suggestPois.clear();
				suggestPois.addAll(communityPois);
				poiAdapter.setKeyword("");
			}
		}
	}

	/**
	 * 搜索周边小区
	 */
	private void loadCommunityMarkers(String lat, String lng) {
		// Passes lat/lng as read from the intent, whereas loadHouses takes them from centerLatLng.
		showLoading("加载数据中...", true);
		HouseManager.getInstance().searchCommunitiesNear(lat, lng,
				new HouseManager.CommunitySearchListener() {
					@Override
					public void onSuccess(int stateCode, String message,
										  SearchCommunityResponseData rData) {
						if (stateCode == 1) {
							communityPois.clear();
							communities.clear();
							if (rData.getData() != null
									&& rData.getData().size() > 0) {
								// The map is cleared and redrawn only when results exist, so an
								// empty reply keeps the old markers.
								baiduMap.clear();
								addLocationMarker();
								for (SearchCommunityModel item : rData
										.getData()) {
									try {
										PoiInfo poi = new PoiInfo();
										poi.uid = item.getId();
										poi.name = item.getName();
										poi.address = item.getAddress();
										poi.type = PoiInfo.POITYPE.fromInt(0);
										poi.location = new LatLng(Double
												.valueOf(item.getLat()),
												Double.valueOf(item
														.getLon()));
										// The house count goes into postCode; it is also drawn on
										// the badge below.
										poi.postCode = item.getTorch_num();
										// Added before the badge is built, so a failure while
										// drawing leaves the community listed but without a
										// marker.
										communityPois.add(poi);
										communities.add(item);

										Bitmap bitmap = BitmapFactory
												.decodeResource(
														SearchHouseWithMapActivity.this
																.getResources(),
														R.drawable.bg_communtiy_house_num);
										int paddingLeft = 0;
										int paddingTop = 0;
										// One-character counts get more left padding so they sit
										// centered, e.g. "5" starts at 12dp but "12" at 7dp, both
										// 25dp from the top, in 20dp white text.
										if (item.getTorch_num().length() == 1) {
											paddingLeft = DensityUtils
													.dp2px(
															SearchHouseWithMapActivity.this,
															12);
											paddingTop = DensityUtils
													.dp2px(
															SearchHouseWithMapActivity.this,
															25);
										} else {
											paddingLeft = DensityUtils
													.dp2px(
															SearchHouseWithMapActivity.this,
															7);
											paddingTop = DensityUtils
													.dp2px(
															SearchHouseWithMapActivity.this,
															25);
										}
										bitmap = ImageUtils
												.drawTextAtBitmap(
														bitmap,
														item.getTorch_num(),
														"#FFFFFF",
														DensityUtils
																.dp2px(
																		SearchHouseWithMapActivity.this,
																		20),
														paddingLeft,
														paddingTop);
										addCommunityMarker(poi, bitmap);
									} catch (Exception e) {

									}
								}

								// Recentered after all markers are added, at the same zoom 16 used
								// at start.
								baiduMap
										.animateMapStatus(MapStatusUpdateFactory
												.newLatLngZoom(centerLatLng, 16));
							}
						}
						hideLoading();
					}

					@Override
					public void onError(int errorCode, String strError) {
						showToast(strError);
						hideLoading();
					}
				});
	}

	/**
	 * 添加小区标签
	 */
	private void addCommunityMarker(PoiInfo poi, Bitmap bitmap) {
		// Skipped when the map has not been set up.
		if (baiduMap != null) {
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
					.fromBitmap(bitmap);
			Bundle bundle = new Bundle();
			bundle.putString("communityId", poi.uid);
			// The anchor centers the badge on the community; the bundle carries the id that the
			// marker click listener reads.
			MarkerOptions markerOption = new MarkerOptions()
					.position(poi.location).icon(bitmapDescriptor)
					.anchor(0.5f, 0.5f).title(poi.name).extraInfo(bundle);
			baiduMap.addOverlay(markerOption);
		}
	}

	/**
	 * 适配器
	 */
	class PoiSuggestAdapter
			extends BaseAdapter {

		private Context context;
		private int layoutId;
		private String keyword;
		private List<PoiInfo> pois;

		public PoiSuggestAdapter(Context context, List<PoiInfo> pois,
								 int layout) {
			this.context = context;
			this.layoutId = layout;
			this.pois = pois;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Holds a reference to the activity's suggestPois, so changes to that list show here
			// after a redraw.
			return pois == null ? 0 : pois.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the PoiInfo; row lookups use the activity's lists instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row once and keeps its views in a ViewHolder tag so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, layoutId, null);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.title);
				holder.bedRoomNumText = (TextView) convertView
						.findViewById(R.id.bedRoomNum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PoiInfo item = pois.get(position);
			String title = item.name;
			try {
				// Each exact occurrence of the keyword is wrapped in a colored font tag, e.g.
				// keyword "Park" in "Park View" becomes "<font color=#ff6807>Park</font> View".
				if (!TextUtils.isEmpty(this.keyword)) {
					String replaceHtml = "<font color=#ff6807>" + this.keyword
							+ "</font>";
					// The keyword is matched literally; a null name throws, and the catch falls
					// back to the plain name.
					title = item.name.replace(this.keyword, replaceHtml);
				}
			} catch (Exception e) {
				title = item.name;
			}
			if (TextUtils.isEmpty(title)) {
				title = "";
			}
			// Html.fromHtml turns the font tag into colored text; an empty or null title shows as
			// blank.
			holder.titleText.setText(Html.fromHtml(title));
			if (item.address != null) {
				holder.bedRoomNumText.setText(item.address);
			} else {
				holder.bedRoomNumText.setText("");
			}
			return convertView;
		}

		public class ViewHolder {

			public TextView titleText;
			public TextView bedRoomNumText;
		}
	}
}
