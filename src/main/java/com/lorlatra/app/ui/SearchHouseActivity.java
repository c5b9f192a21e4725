/*
 * Runs the rental-house search screen. It locates the device, loads search parameters and hot
 * areas, lets the user filter by area, price, more and sort, or look up a place by keyword, and
 * shows a paged, pull-refreshable house list. Start-up is a chain of callbacks steered by
 * firstLocate, needLoadParams and pendingSearch: the first location fix loads nearby communities,
 * then the search parameters, then the pending nearby search. Every filter writes into
 * searchCondition. searchHouses copies that into savedCondition before each request so it can be
 * restored. Keyword lookups, search history and nearby communities all share poiResults, which
 * historyList shows.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorlatra.app.adapter.HouseListAdapter;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.database.SearchHouseHotLocal;
import com.lorlatra.app.database.SearchHouseParams;
import com.lorlatra.app.database.SearchHouseParamsLine;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SearchHouseParamsStation;
import com.lorlatra.app.model.SearchCondition;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.Page;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.toast.TipBar;
import com.lorlatra.app.widget.toast.TipBarConfig;
import com.lorlatra.app.widget.toast.TipBarStyle;
import com.lorlatra.fangdong.R;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源搜索
 * 
 */
public class SearchHouseActivity extends BaseActivity {
	/**
	 * 主导航
	 */
	private RelativeLayout naviBar;
	/**
	 * Hot-area buttons 7 and 8; each button N shows hotLocals[N-1], and selectHotArea uses the
	 * same offset.
	 */
	private Button hotAreaButton7;
	private Button hotAreaButton8;
	/**
	 * POI搜索
	 */
	private PoiSearch poiSearch;
	/**
	 * Null until a location fix arrives. A fix outside 北京, or one with no city, stores (0,0);
	 * searchNearby copies that into the condition, and searchHouses then shows the out-of-service
	 * view.
	 */
	private LatLng location; // 当前定位坐标
	/**
	 * Set by startLocation and set back to null after the first non-null fix or in onDestroy.
	 * searchHouses starts a new request only while it is null.
	 */
	private LocationClient locationClient;
	private LocationListener locationListener;
	/**
	 * Read from the database in initData, and again after loadSearchParams succeeds. While it is
	 * null, the region and line columns stay empty.
	 */
	private SearchHouseParams houseParams; // 搜索房源条件参数
	/**
	 * Filled as a side effect of loadRegionNames. Row r of the 生活圈 region column maps to
	 * regions[r-1], because row 0 is the added 不限 entry.
	 */
	private List<SearchHouseParamsRegion> regions; // 搜索房源条件参数-大区
	/**
	 * Rebuilt by loadLocalNames for the chosen region, in the same order as the local names in the
	 * third column after its 不限 row.
	 */
	private List<SearchHouseParamsLocal> locals;// 搜索房源条件参数-商圈
	private List<SearchHouseParamsLine> lines;// 搜索房源条件参数-地铁线路
	/**
	 * Rebuilt by loadStationNames; station rows have no 不限 row, so row p maps to stations[p].
	 */
	private List<SearchHouseParamsStation> stations;// 搜索房源条件参数-地铁站点
	/**
	 * Cached list from the database, refreshed by loadHotAreas; only the first eight entries get a
	 * button.
	 */
	private List<SearchHouseHotLocal> hotLocals;// 热门区域
	/**
	 * 热门区域
	 */
	private Button hotAreaButton1;
	private Button hotAreaButton2;
	private Button hotAreaButton3;
	private Button hotAreaButton4;
	private Button hotAreaButton5;
	private Button hotAreaButton6;
	/**
	 * 顶部搜索
	 */
	private ImageButton clearButton;
	private Button backButton;
	private EditText searchEdit;
	private ProgressBar searchProgress;
	private Button searchButton;
	/**
	 * 漏斗检索条件
	 */
	private RelativeLayout areaTab;
	private Button areaButton;
	private RelativeLayout priceTab;
	private Button priceButton;
	private RelativeLayout moreTab;
	private Button moreButton;
	private RelativeLayout sortTab;
	private Button sortButton;
	private RelativeLayout notificationContainer;
	/**
	 * 区域
	 */
	private LinearLayout areaPanel;
	private ListView areaList1;
	private ListView areaList2;
	private ListView areaList3;
	/**
	 * 蒙板
	 */
	private View maskView;
	/**
	 * 价格/排序条件列表
	 */
	private ListView conditionList;
	/**
	 * 搜索小区
	 */
	private LinearLayout communityLayout;
	private ListView historyList;
	/**
	 * 无数据
	 */
	private LinearLayout noDataLayout;
	private ImageView noDataImage;
	private TextView noDataText;
	/**
	 * 主列表
	 */
	private MListView mainList;
	/**
	 * 适配器
	 */
	private HouseListAdapter houseAdapter;
	/**
	 * The adapters hold references to the name lists below, so those lists are cleared and
	 * refilled in place and never reassigned.
	 */
	private ConditionAdapter conditionAdapter;
	private CategoryAdapter categoryAdapter;
	private CategoryAdapter regionAdapter;
	private CategoryAdapter subRegionAdapter;
	private PoiAdapter poiAdapter;

	/**
	 * Holds the three area categories and backs the first column; showAreaPanel rebuilds it each
	 * time.
	 */
	private List<String> categoryNames = new ArrayList<String>(); // 分类按钮
	private List<String> regionNames = new ArrayList<String>(); // 区域按钮
	private List<String> subRegionNames = new ArrayList<String>(); // 子区域按钮

	/**
	 * Shared by the price and sort panels; whichever panel opens last refills it.
	 */
	private List<String> conditionNames = new ArrayList<String>(); // 价格条件或排序列表

	/**
	 * A value of -1 matches no adapter row, so nothing is highlighted and showRegionPanel skips
	 * the third column.
	 */
	private int categoryIndex = 0; // 选中的分类索引
	private int regionIndex = -1; // 选中的区域索引
	private int subRegionIndex = -1; // 选中的子区域索引
	private int priceIndex = -1; // 选中的价格条件索引
	private int sortIndex = -1; // 选中的排序索引

	/**
	 * Backs historyList. It holds keyword lookup results, stored search history, or nearby
	 * communities, depending on which path filled it last.
	 */
	private List<PoiInfo> poiResults = new ArrayList<PoiInfo>(); // poi搜索结果
	/**
	 * Nearby communities turned into PoiInfo entries; loadPoiHistory shows them when there is no
	 * search history.
	 */
	private List<PoiInfo> nearbyPois = new ArrayList<PoiInfo>(); // 附近小区poi
	private List<SearchCommunityModel> communities = new ArrayList<SearchCommunityModel>(); // 附近小区
	private List<HouseDetailModel> houses = new ArrayList<HouseDetailModel>(); // 房源
	/**
	 * City passed to the keyword POI search; the location listener keeps it at 北京 for fixes
	 * elsewhere.
	 */
	private String city = "北京"; // 当前城市
	private SearchCondition searchCondition = new SearchCondition();// 搜索条件
	/**
	 * Receives a copy of searchCondition just before each request. When a house-number search
	 * finds nothing, it is copied back, and it supplies the region fields when a subway search has
	 * no station.
	 */
	private SearchCondition savedCondition = new SearchCondition();// 上次搜索条件,用于搜索无结果时还原

	/**
	 * When true, the next location fix first loads nearby communities. initData clears it if
	 * search history already exists.
	 */
	private boolean firstLocate = true; // 首次定位
	/**
	 * Marks a house search that is waiting for a location fix or for the search parameters to
	 * finish loading.
	 */
	private boolean pendingSearch = true; // 待加载房源
	private boolean needLoadParams = true; // 需要加载参数

	/**
	 * Counts keyword searches still waiting for a reply. The progress bar is hidden once it drops
	 * below 1.
	 */
	private int pendingPoiRequests = 0;// 待处理的poi请求数
	/**
	 * City id used to load parameters and hot areas from the database and the server.
	 */
	private String cityId = "1";// 城市id
	private boolean needCheckNewHouses = true;// 需要检查指定区域最新房源数
	/**
	 * -1 means the next reply is not a pull refresh; onRefresh sets 1 so the reply reports how
	 * many houses were added.
	 */
	private int pullRefreshPage = -1;// 是否是下拉刷新
	/**
	 * Page info from the previous successful reply. Its getTotle value is the baseline for the
	 * refresh count.
	 */
	private Page lastPage = null;// 上次的分页信息

	@Override
	protected void initLayout() {
		// trackEvent records that the list screen was opened, right after the layout is set.
		setContentView(R.layout.activity_search_house);

		trackEvent("house_list");
	}

	@Override
	protected void initViews() {
		// Binds every view used below; the fields stay null if an id is missing from
		// activity_search_house.
		naviBar = (RelativeLayout) findViewById(R.id.naviBarLayout);
		clearButton = (ImageButton) findViewById(R.id.btnClear);
		backButton = (Button) findViewById(R.id.btnBack);
		searchButton = (Button) findViewById(R.id.btnSearch);
		searchEdit = (EditText) findViewById(R.id.editTextSearch);
		searchProgress = (ProgressBar) findViewById(R.id.editTextProgress);

		areaTab = (RelativeLayout) findViewById(R.id.layoutArea);
		areaButton = (Button) findViewById(R.id.btnArea);
		priceTab = (RelativeLayout) findViewById(R.id.layoutPrice);
		priceButton = (Button) findViewById(R.id.btnPrice);
		moreTab = (RelativeLayout) findViewById(R.id.layoutMore);
		moreButton = (Button) findViewById(R.id.btnMore);
		sortTab = (RelativeLayout) findViewById(R.id.layoutSort);
		sortButton = (Button) findViewById(R.id.btnSort);
		notificationContainer = (RelativeLayout) findViewById(R.id.notification_container);

		areaPanel = (LinearLayout) findViewById(R.id.areaLayout);
		areaList1 = (ListView) findViewById(R.id.listViewArea1);
		areaList2 = (ListView) findViewById(R.id.listViewArea2);
		areaList3 = (ListView) findViewById(R.id.listViewArea3);

		conditionList = (ListView) findViewById(R.id.listViewCondition);

		maskView = findViewById(R.id.maskView);

		communityLayout = (LinearLayout) findViewById(R.id.layout_search_community);

		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
		noDataImage = (ImageView) findViewById(R.id.no_data_img);
		noDataText = (TextView) findViewById(R.id.no_data_text);

		historyList = (ListView) findViewById(R.id.listViewHistory);

		mainList = (MListView) findViewById(R.id.listViewMain);

		hotAreaButton1 = (Button) findViewById(R.id.hotArea1);
		hotAreaButton2 = (Button) findViewById(R.id.hotArea2);
		hotAreaButton3 = (Button) findViewById(R.id.hotArea3);
		hotAreaButton4 = (Button) findViewById(R.id.hotArea4);
		hotAreaButton5 = (Button) findViewById(R.id.hotArea5);
		hotAreaButton6 = (Button) findViewById(R.id.hotArea6);
		hotAreaButton7 = (Button) findViewById(R.id.hotArea7);
		hotAreaButton8 = (Button) findViewById(R.id.hotArea8);
	}

	@Override
	protected void initListeners() {
		// This activity is the click listener for the buttons, tabs, mask and hot areas;
		// onClickEvent dispatches on the view id.
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		areaTab.setOnClickListener(this);
		priceTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);
		sortTab.setOnClickListener(this);

		maskView.setOnClickListener(this);

		hotAreaButton1.setOnClickListener(this);
		hotAreaButton2.setOnClickListener(this);
		hotAreaButton3.setOnClickListener(this);
		hotAreaButton4.setOnClickListener(this);
		hotAreaButton5.setOnClickListener(this);
		hotAreaButton6.setOnClickListener(this);
		hotAreaButton7.setOnClickListener(this);
		hotAreaButton8.setOnClickListener(this);

		// The adapter keeps the poiResults list itself, so list changes show once setKeyword calls
		// notifyDataSetChanged.
		poiAdapter = new PoiAdapter(SearchHouseActivity.this, poiResults, R.layout.layout_item_share_house_search);
		historyList.setAdapter(poiAdapter);
		historyList.setOnItemClickListener(historyClickListener);
		// 处理点击事件到edittext上
		searchEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Once the search panel is open, touches pass straight through; returning false in
				// both branches lets the EditText still take focus and place the cursor.
				if (isSearchVisible()){
					return false;
				}
				// Opens search mode without clearing, so touching a box that already has text
				// repeats that keyword search instead of showing history.
				setSearchModeAndClear(true, false);
				String keyword = searchEdit.getText().toString();
				if (keyword != null && keyword.length() > 0) {
					searchPoi(keyword);
					clearButton.setVisibility(View.VISIBLE);
				} else {
					poiResults.clear();
					poiAdapter.setKeyword("");
					loadPoiHistory("");
					clearButton.setVisibility(View.GONE);
				}
				return false;
			}

		});
		// Every text change, including setText calls from this class, starts a keyword search, or
		// falls back to history when the box is empty.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String keyword = searchEdit.getText().toString();
				if (keyword != null && keyword.length() > 0) {
					searchPoi(keyword);
					clearButton.setVisibility(View.VISIBLE);
				} else {
					poiResults.clear();
					poiAdapter.setKeyword("");
					loadPoiHistory("");
					clearButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// 设置主列表下拉刷新与加载更多
		mainList.setPullLoadEnable(false);
		mainList.setXListViewListener(new MListView.PullListener() {
			@Override
			public void onRefresh() {
				// A refresh always restarts from page 1. pullRefreshPage tells the success
				// callback to report the change in the total.
				searchCondition.pageNum = 1;
				searchHouses();
				pullRefreshPage = 1;
			}

			@Override
			public void onLoadMore() {
				// A failed load-more is rolled back by decrementing pageNum in both callbacks, so
				// the next attempt asks for the same page.
				searchCondition.pageNum++;
				searchHouses();
			}
		});

	}

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnBack: // 返回
			finish();
			break;
		case R.id.btnSearch:
			// The search button doubles as cancel: setSearchModeAndClear(true) sets its text to
			// 取消, and clears it again when search mode closes.
			if("取消".equals(searchButton.getText())){
				if(maskView.getVisibility() != View.GONE){
					hideAllPanels();
				}
				// Cancelling closes any open panel, the keyboard and the search panel;
				// setSearchMode(false) also clears the typed text.
				hideKeyboard();
				setSearchMode(false);
			}else{
				if (!isSearchVisible()){
					// 启动搜索模式
					setSearchMode(true);
				}
				searchEdit.requestFocus();
			}
			break;
		case R.id.btnClear:
			// 清空
			searchEdit.setText("");
			break;
		case R.id.layoutArea:
			// 区域
			  trackEvent("Regi_house");
			toggleAreaPanel();
			break;
		case R.id.layoutPrice:
			// 价格
			  trackEvent("pric__house");
			togglePricePanel();
			break;
		case R.id.layoutMore:
			// 更多
			trackEvent("selec_house");
			openMoreFilter();
			break;
		case R.id.layoutSort:
			// 排序
			trackEvent("sort_house");
			toggleSortPanel();
			break;
		case R.id.maskView:
			// 关闭蒙板
			hideAllPanels();
			break;
		// Hot-area ids map to 1-based indexes, which selectHotArea turns into hotLocals positions.
		case R.id.hotArea1:
			selectHotArea(1);
			break;
		case R.id.hotArea2:
			selectHotArea(2);
			break;
		case R.id.hotArea3:
			selectHotArea(3);
			break;
		case R.id.hotArea4:
			selectHotArea(4);
			break;
		case R.id.hotArea5:
			selectHotArea(5);
			break;
		case R.id.hotArea6:
			selectHotArea(6);
			break;
		case R.id.hotArea7:
			selectHotArea(7);
			break;
		case R.id.hotArea8:
			selectHotArea(8);
			break;
		default:
			break;
		}
	}
	/**
	 * 隐藏搜索键盘
	 */
	private void hideKeyboard(){
		// Hides the soft keyboard opened for searchEdit, using that view's window token; nothing
		// happens if the input method is not active.
		InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
	}

	/**
	 * 选择热点区域
	 * 
	 * @param index
	 *            热点区域索引
	 */
	private void selectHotArea(int index) {
		// The range check skips buttons with no entry. With 5 hot locals, button 7 gives 6 < 5,
		// which is false, so only the event is tracked. A match searches by region and local id
		// with type 1 and lat/lng of 0.
		searchEdit.setText("");
		if (hotLocals != null && index - 1 < hotLocals.size()) {
			searchCondition.regionType = "1";
			searchCondition.stationId = "0";
			SearchHouseHotLocal hotLocal = hotLocals.get(index - 1);
			searchCondition.regionId = hotLocal.getRegion_id();
			searchCondition.localId = hotLocal.getId();
			searchCondition.lat = "0";
			searchCondition.lng = "0";
			setSearchMode(false);
			searchHouses();
		}
		trackEvent("circl_house");
	}

	@Override
	protected void initData() {
		// 初始化数据
		initSearchState();
		// 初始化POI搜索
		poiSearch = PoiSearch.newInstance();
		// 初始化列表
		categoryAdapter = new CategoryAdapter(this, categoryNames, R.layout.layout_item_search_house_condition_area, 1);
		areaList1.setAdapter(categoryAdapter);
		areaList1.setOnItemClickListener(categoryClickListener);

		regionAdapter = new CategoryAdapter(this, regionNames, R.layout.layout_item_search_house_condition_area, 2);
		areaList2.setAdapter(regionAdapter);
		areaList2.setOnItemClickListener(regionClickListener);

		subRegionAdapter = new CategoryAdapter(this, subRegionNames, R.layout.layout_item_search_house_condition_area, 3);
		areaList3.setAdapter(subRegionAdapter);
		areaList3.setOnItemClickListener(subRegionClickListener);

		conditionAdapter = new ConditionAdapter(this, conditionNames, R.layout.layout_item_search_house_condition);
		conditionList.setAdapter(conditionAdapter);
		conditionList.setOnItemClickListener(conditionClickListener);

		houseAdapter = new HouseListAdapter(this, houses, R.layout.layout_item_search_house);
		mainList.setAdapter(houseAdapter);
		mainList.setOnItemClickListener(houseItemClickListener);
		// 加载配置
		houseParams = DBHelper.getInstance().getSearchHouseParams(cityId);

		hotLocals = DBHelper.getInstance().getSearchHouseHotLocal(cityId);

		// Existing history means the search panel already has something to show, so the first fix
		// skips the nearby-community lookup.
		List<SearchCommunityModel> historyPoiData = DBHelper.getInstance().getAllSearchPoiHistoryData();
		if (historyPoiData != null && historyPoiData.size() > 0) {
			firstLocate = false; // 已有搜索历史,定位后不再加载附近小区
		}

		// 开始定位
		showLoading("获取位置信息中..", false);
		// The location fix drives the rest of start-up through LocationListener.
		startLocation();

		// 显示热点区域
		showHotAreas();

		// 获取热点区域
		loadHotAreas();
	}

	/**
	 * 事件
	 */
	private AdapterView.OnItemClickListener houseItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is not a house row, so list positions run one ahead of houses: position 3
			// opens houses[2]. The detail screen's result comes back under request code 2.
			if (position > 0 && houses.size() > position - 1) {
				Intent intent = new Intent(SearchHouseActivity.this, SearchHouseDetailActivity.class);
				intent.putExtra("tid", houses.get(position - 1).getTorch_id());
				startActivityForResult(intent, 2);
			}
		}

	};

	/**
	 * 条件点击事件
	 */
	private AdapterView.OnItemClickListener conditionClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// One list serves both price and sort; the selected tab decides how the position is
			// read. Position p matches the p-th label set by initPriceOptions or initSortOptions.
			if (priceTab.isSelected()) {
				priceIndex = position;

				String priceText = "价格";
				if (position == 0) {
					searchCondition.minPrice = "0";
					// A maxPrice of "0" stands for no upper limit, as the 全部 and 8000以上 rows show.
					searchCondition.maxPrice = "0";
					priceText = "全部";
				} else if (position == 1) {
					searchCondition.minPrice = "0";
					searchCondition.maxPrice = "1500";
					priceText = "1500以下";
				} else if (position == 2) {
					searchCondition.minPrice = "1500";
					searchCondition.maxPrice = "2500";
					priceText = "1500~2500元";
				} else if (position == 3) {
					searchCondition.minPrice = "2500";
					searchCondition.maxPrice = "4000";
					priceText = "2500~4000元";
				} else if (position == 4) {
					searchCondition.minPrice = "4000";
					searchCondition.maxPrice = "6000";
					priceText = "4000~6000元";
				} else if (position == 5) {
					searchCondition.minPrice = "6000";
					searchCondition.maxPrice = "8000";
					priceText = "6000~8000元";
				} else if (position == 6) {
					searchCondition.minPrice = "8000";
					searchCondition.maxPrice = "0";
					priceText = "8000以上";
				}

				priceButton.setText(priceText);
				conditionAdapter.setSelectedIndex(priceIndex);
				// The price tab is selected here, so the toggle closes the panel.
				togglePricePanel();
			} else if (sortTab.isSelected()) {
				sortIndex = position;
				// The sort position is sent as is: 0 default, 1 price low to high, 2 price high to
				// low, matching initSortOptions.
				searchCondition.sortType = position + "";
				String sortText = "排序";
				if (conditionNames.size() > sortIndex) {
					sortText = conditionNames.get(sortIndex);
				}
				sortButton.setText(sortText);
				conditionAdapter.setSelectedIndex(sortIndex);
				toggleSortPanel();
			}
			
			// Any price or sort choice restarts at page 1.
			searchCondition.pageNum = 1;
			
			showLoading("搜索房源中..", false);
			searchHouses();
		}

	};

	private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			categoryIndex = position;

			// Rows 0..2 map to regionType 1..3 (生活圈, 地铁, 附近); any other position falls back to 3.
			if (categoryIndex < 0 || categoryIndex > 2) {
				searchCondition.regionType = "3";
			} else {
				searchCondition.regionType = String.valueOf(categoryIndex + 1);
			}

			// Changing category drops the region and sub-region choices, so the other columns
			// rebuild without a highlight.
			regionIndex = -1;
			subRegionIndex = -1;

			categoryAdapter.setSelectedIndex(categoryIndex);

			showRegionPanel();

			subRegionNames.clear();
			subRegionAdapter.setSelectedIndex(subRegionIndex);

			if (position == 0) {
				// 生活圈

			} else if (position == 1) {
				// 地铁

			} else if (position == 2) {
				// 附近
				searchEdit.setText("");
				// 附近 searches at once around the device location. The area tab is selected, so the
				// toggle closes the panel, and the button label goes back to 区域.
				toggleAreaPanel();
				areaButton.setText("区域");
				searchCondition.pageNum = 1;
				showLoading("搜索房源中..", false);
				searchNearby();
			}
		}

	};

	private AdapterView.OnItemClickListener regionClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			regionIndex = position;

			if (categoryIndex == 0) {
				searchCondition.regionType = "1";
				// 生活圈
				if (regionIndex == 0) {
					searchEdit.setText("");
					// 不限
					toggleAreaPanel();
					searchCondition.pageNum = 1;
					searchCondition.regionId = "-1";
					searchCondition.localId = "-1";
					searchCondition.lat = "0";
					searchCondition.lng = "0";
					areaButton.setText("区域");
					showLoading("搜索房源中..", false);
					searchHouses();
				}
			} else if (categoryIndex == 1) {
				searchCondition.regionType = "2";
			} else if (categoryIndex == 2) {
				searchCondition.regionType = "3";
			}
			// A new region invalidates the sub-region choice; showSubRegionPanel then lists the
			// locals of this region or the stations of this line.
			subRegionIndex = -1;

			regionAdapter.setSelectedIndex(regionIndex);

			showSubRegionPanel();
		}

	};

	private AdapterView.OnItemClickListener subRegionClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			subRegionIndex = position;

			if (categoryIndex == 0) {
				// 生活圈
				if (regions.size() > regionIndex - 1) {
					SearchHouseParamsRegion region = regions.get(regionIndex - 1);
					searchCondition.regionId = region.getId();

					if (position == 0) {
						// 不限
						searchCondition.localId = "-1";
					} else if (position > locals.size()) {
						// 其它
						searchCondition.localId = "-2";
					} else if (locals.size() > position - 1) {
						SearchHouseParamsLocal local = locals.get(position - 1);
						searchCondition.localId = local.getId();
					}
				}
				searchCondition.regionType = "1";
				searchCondition.stationId = "0";
			} else if (categoryIndex == 1) {
				// 地铁线
				if (stations.size() > position) {
					SearchHouseParamsStation station = stations.get(position);
					searchCondition.stationId = station.getId();
				}
				searchCondition.regionType = "2";
				searchCondition.regionId = "-1";
				searchCondition.localId = "-1";
			} else if (categoryIndex == 2) {
				// 附近
				searchCondition.regionType = "3";
				searchCondition.regionId = "-1";
				searchCondition.localId = "-1";
				searchCondition.stationId = "0";
			}

			subRegionAdapter.setSelectedIndex(subRegionIndex);

			// Builds the button label. 不限 shows the region name alone. The 其他 row already carries
			// the region name and is used as is. Any other row joins region and sub-region, for
			// example "A" + "B" gives "AB".
			String areaName = "区域";
			if (subRegionNames.size() > subRegionIndex) {
				areaName = subRegionNames.get(subRegionIndex);
			}

			if ("不限".equals(areaName)) {
				areaName = regionNames.get(regionIndex);
			} else if (!areaName.contains("其他")) {
				areaName = regionNames.get(regionIndex) + subRegionNames.get(subRegionIndex);
			}
			areaButton.setText(areaName);

			// The area tab is still selected, so the toggle closes the panel. Zero coordinates
			// make the search go by ids, and clearing the box fires the watcher back to history.
			toggleAreaPanel();
			searchCondition.pageNum = 1;
			searchCondition.lat = "0";
			searchCondition.lng = "0";
			searchEdit.setText("");
			showLoading("搜索房源中..", false);
			searchHouses();
		}

	};

	private AdapterView.OnItemClickListener historyClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Each picked place is saved to history first. A place outside 北京 resets the filters
			// and shows the out-of-service view without sending a request.
			if (position < poiResults.size()) {
				PoiInfo poi = poiResults.get(position);
				DBHelper.getInstance().addSearchPoiHistory(poi);
				if (TextUtils.isEmpty(poi.city) || !poi.city.contains("北京")) {
					// 不是北京
					resetFilters(true);
					// 直接显示暂无房源及提示
					hideKeyboard();
					showOutOfServiceArea();
					hideLoading();
					return;
				}
				showLoading("搜索房源中..", false);
				// Passing false keeps the typed keyword; the search then centres on the place's
				// coordinates with regionType 3.
				resetFilters(false);
				searchCondition.regionType = "3";
				searchCondition.lat = poi.location.latitude + "";
				searchCondition.lng = poi.location.longitude + "";
				// Setting the text fires the watcher and another keyword search, so it is skipped
				// when the box already shows this name.
				if (!searchEdit.getText().toString().trim().equals(poi.name)) {
					searchEdit.setText(poi.name);
					moveCursorToEnd();
				}
				areaButton.setText(poi.name + "周边");
				searchHouses();
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open panel first, then the search panel, and only then leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (maskView.getVisibility() != View.GONE) {
				// 隐藏面板
				hideAllPanels();
			} else if (isSearchVisible()) {
				setSearchMode(false);

				// 取消搜索框焦点
				naviBar.setFocusable(true);
				naviBar.setFocusableInTouchMode(true);
				naviBar.requestFocus();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered before the client stops, the same teardown the listener
		// runs after its first fix.
		if (locationClient != null) {
			if (locationListener != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationListener = null;
			}
			locationClient.stop();
			locationClient = null;
		}
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 returns from SearchHouseAccurateActivity with the house type, bedroom count,
		// accreditation_id and the label for the 综合筛选 button.
		if (requestCode == 1) {
			// 从更多页面带过来的数据
			if (resultCode == Activity.RESULT_OK && data != null) {
				final String houseType = data.getStringExtra("houseType");
				final String bedRoomNum = data.getStringExtra("bedRoomNum");
				searchCondition.houseType = houseType;
				searchCondition.bedRoomNum = bedRoomNum;
				searchCondition.accreditation_id = data.getStringExtra("accreditation_id");
				final String text = data.getStringExtra("text");
				searchCondition.accreditation_id = data.getStringExtra("accreditation_id");
				moreButton.setText(text);
				searchCondition.pageNum = 1;
				showLoading("搜索房源中..", false);
				searchHouses();
			}
		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String tid = data.getStringExtra("tid");
				// Request 2 returns from the detail screen. When an order was added there, the
				// matching house's order_num goes up by one, for example "3" becomes "4", and the
				// list is redrawn.
				if (data.getBooleanExtra("new_add_order", false)) {
					// 有新增的预约记录
					for (HouseDetailModel house : houses) {
						// 更新房源预约数量
						if (!TextUtils.isEmpty(house.getTorch_id()) && house.getTorch_id().equals(tid)) {
							house.setOrder_num(NumberUtils.toInteger(house.getOrder_num()) + 1 + "");
							houseAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 定位监听器
	 */
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {

				// 更新当前城市
				if (TextUtils.isEmpty(location.getCity()) || !location.getCity().contains("北京")) {
					// 显示空数据
					SearchHouseActivity.this.location = new LatLng(0, 0);
					SearchHouseActivity.this.city = "北京";
				} else {
					// 定位到北京域内
					SearchHouseActivity.this.location = new LatLng(location.getLatitude(), location.getLongitude());
					SearchHouseActivity.this.city = location.getCity();
				}
				// Only one step runs per fix. Nearby communities go first, and that step itself
				// loads parameters; parameter loading then runs a pending search. A pending search
				// runs directly only when both earlier steps are done.
				if (firstLocate) {
					firstLocate = false;
					searchNearbyCommunities(SearchHouseActivity.this.location.latitude, SearchHouseActivity.this.location.longitude);
				} else if (SearchHouseActivity.this.needLoadParams) {
					// 加载参数
					loadSearchParams();
				} else if (pendingSearch) {
					pendingSearch = false;
					searchCondition.pageNum = 1;
					showLoading("搜索房源中..", false);
					searchNearby();
				}

				// 销毁定位服务
				if (locationClient != null) {
					if (locationListener != null) {
						locationClient.unRegisterLocationListener(locationListener);
						locationListener = null;
					}

					locationClient.stop();
					locationClient = null;
				}
			}
		}

	}

	/**
	 * poi列表适配器
	 */
	class PoiAdapter extends BaseAdapter {
		private Context context;
		private int layoutId;
		private List<PoiInfo> items;
		private String keyword;

		public PoiAdapter(Context context, List<PoiInfo> list, int layoutResourceId) {
			this.context = context;
			this.layoutId = layoutResourceId;
			this.items = list;
		}

		/**
		 * Changing the keyword also redraws the list, which is how changes to the shared list
		 * become visible.
		 */
		public void setKeyword(String text) {
			this.keyword = text;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (items == null) return 0;
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position; the click listener reads poiResults directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PoiViewHolder holder;
			if (convertView == null) {
				holder = new PoiViewHolder();
				convertView = View.inflate(context, layoutId, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.addressView = (TextView) convertView.findViewById(R.id.bedRoomNum);
				convertView.setTag(holder);
			} else {
				holder = (PoiViewHolder) convertView.getTag();
			}
			PoiInfo item = items.get(position);
			String title = item.name;
			try {
				// The keyword is matched literally and the name is rendered as HTML. A null name
				// throws, and the catch falls back to the plain name.
				if (!TextUtils.isEmpty(keyword)) {
					title = "<font color=#ff6807>" + keyword + "</font>";
					title = item.name.replace(keyword, title);
				}
			} catch (Exception ex) {
				title = item.name;
			}
			// Html.fromHtml is given an empty string instead of a null name.
			if (TextUtils.isEmpty(title)) title = "";
			holder.titleView.setText(Html.fromHtml(title));

			// A null address gets an empty text, so a recycled row never keeps the previous
			// address.
			if (item.address != null) {
				holder.addressView.setText(item.address);
			} else {
				holder.addressView.setText("");
			}

			return convertView;
		}

		public class PoiViewHolder {
			public TextView titleView;
			public TextView addressView;
		}

	}

	/**
	 * 分类列表适配器
	 */
	class CategoryAdapter extends BaseAdapter {

		private Context context;
		private int layoutId;
		private List<String> items;
		private int selectedIndex;
		/**
		 * Sets the row background per column: 1 for categories, 2 for regions, 3 for sub-regions.
		 * In style 3 both colours are equal, so only the text colour marks the selection.
		 */
		private int style = 1;// 列表项风格

		public CategoryAdapter(Context context, List<String> list, int layoutResourceId, int style) {
			this.context = context;
			this.layoutId = layoutResourceId;
			this.items = list;
			this.style = style;
		}

		/**
		 * 设置当前选中的索引项
		 * 
		 * @param index
		 */
		public void setSelectedIndex(int index) {
			// An index of -1 matches no row, which clears the highlight.
			selectedIndex = index;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (items == null) return 0;
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryViewHolder holder;
			if (convertView == null) {
				holder = new CategoryViewHolder();
				convertView = View.inflate(context, layoutId, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (CategoryViewHolder) convertView.getTag();
			}
			String item = items.get(position);
			String normalColor = "#ffffff";
			String selectedColor = "#f6f6f6";
			if (style == 1) {
				normalColor = "#ffffff";
				selectedColor = "#f6f6f6";
			} else if (style == 2) {
				normalColor = "#f6f6f6";
				selectedColor = "#ececec";
			} else if (style == 3) {
				normalColor = "#ececec";
				selectedColor = "#ececec";
			}
			// Recycled rows are always given a background, so an old highlight colour never
			// carries over to another row.
			if (selectedIndex == position) {
				convertView.setSelected(true);
				item = "<font color=#ff6807>" + item + "</font>";
				convertView.setBackgroundColor(Color.parseColor(selectedColor));
			} else {
				convertView.setBackgroundColor(Color.parseColor(normalColor));
			}
			if (TextUtils.isEmpty(item)) item = "";
			holder.titleView.setText(Html.fromHtml(item));

			return convertView;
		}

		public class CategoryViewHolder {
			public TextView titleView;
		}

	}

	/**
	 * 筛选条件适配器
	 */
	class ConditionAdapter extends BaseAdapter {

		private Context context;
		private int layoutId;
		private List<String> items;
		private int selectedIndex;

		public ConditionAdapter(Context context, List<String> list, int layoutResourceId) {
			this.context = context;
			this.layoutId = layoutResourceId;
			this.items = list;
		}

		/**
		 * 设置当前选中的索引项
		 * 
		 * @param index
		 */
		public void setSelectedIndex(int index) {
			selectedIndex = index;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (items == null) return 0;
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConditionViewHolder holder;
			if (convertView == null) {
				holder = new ConditionViewHolder();
				convertView = View.inflate(context, layoutId, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (ConditionViewHolder) convertView.getTag();
			}
			String item = items.get(position);

			// Both branches set the background, so a recycled row loses an old highlight.
			if (selectedIndex == position) {
				convertView.setSelected(true);
				item = "<font color=#ff6807>" + item + "</font>";
				convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			if (TextUtils.isEmpty(item)) item = "";
			holder.titleView.setText(Html.fromHtml(item));

			return convertView;
		}

		public class ConditionViewHolder {
			public TextView titleView;
		}

	}

	/**
	 * 搜索附近房源
	 */
	private void searchNearby() {
		// A nearby search is never reported as a pull refresh.
		pullRefreshPage = -1;
		String place = getIntent().getStringExtra("want_place");
		if (place != null) {
			// 常去地点 (SearchNHActivity): the first search is around its place, as for a place of the history list.
			getIntent().removeExtra("want_place");
			searchCondition.regionType = "3";
			searchCondition.lat = getIntent().getStringExtra("lat");
			searchCondition.lng = getIntent().getStringExtra("lon");
			areaButton.setText(place + "周边");
		} else if (location != null) {
			// 定位成功
			searchCondition.lat = location.latitude + "";
			searchCondition.lng = location.longitude + "";
		} else {
			// 定位失败
			searchCondition.lat = "0";
			searchCondition.lng = "0";
		}

		// 搜索房源
		searchHouses();
	}

	/**
	 * 搜索房源
	 */
	private void searchHouses() {
		// Every search closes the filter panels first.
		hideAllPanels();

		// Without a fix, the search is parked: pendingSearch and firstLocate are set and location
		// restarts if it is not already running. It resumes through the listener chain.
		if (location == null) {
			// 定位失败
			showLoading("获取位置中...", true);

			pendingSearch = true;
			firstLocate = true;
			if (locationClient == null) {
				startLocation();
			}
		} else if (needLoadParams) {
			// 加载搜索参数
			firstLocate = true;
			pendingSearch = true;

			loadSearchParams();
		} else if ((NumberUtils.toInteger(searchCondition.regionType) == 0 || NumberUtils.toInteger(searchCondition.regionType) == 3)
				&& NumberUtils.toDouble(searchCondition.lat) < 1 && NumberUtils.toDouble(searchCondition.lng) < 1
				&& !(NumberUtils.toInteger(searchCondition.regionType) == 1 && (NumberUtils.toInteger(searchCondition.regionId) == -1 && NumberUtils.toInteger(searchCondition.localId) == -1))) {
			// 定位失败,不限区域城市不存在
			hideLoading();
			// 显示城市不存在，当前服务中
			showOutOfServiceArea();
		} else {
			// 定位成功
			firstLocate = false;
			pendingSearch = false;

			// 房源列表回调
			HouseManager.HouseListListener houseListListener = new HouseManager.HouseListListener() {

				@Override
				public void onSuccess(int code, String msg, HouseDetailListResponseData data, String city) {
					// Code 1 is success; any other code rolls back a load-more page and shows the
					// message.
					if (code == 1) {
						// 更新成功
						List<HouseDetailModel> list = data.getData();

						// Page 1 replaces the list, except when a search by accreditation_id
						// returns nothing; then the old list stays visible.
						if (searchCondition.pageNum == 1) {
							// 第一页,清空
							if ((list == null || list.size() == 0)
									&& NumberUtils.toInteger(searchCondition.accreditation_id) > 0) {
								// 定位房源未搜到数据,先不要清空
							} else {
								houses.clear();
							}
						}

						if (list != null && list.size() > 0) {
							houses.addAll(list);

							// A search by accreditation_id applies only once: after it finds
							// houses, the condition and filter labels are reset for later
							// searches.
							if (NumberUtils.toInteger(searchCondition.accreditation_id) > 0) {
								searchCondition.restoreCondition();
								resetFilters(true);
							}
						}

						// On a pull refresh, the change in total since the last reply is shown.
						// With a previous total of 40 and a new total of 43 it shows 已为您更新3条数据.
						// The first reply counts its whole total, and an exception leaves 0.
						if (pullRefreshPage >= 0) {
							int diffCount = 0;
							try {
								if (data.getPage() != null) {
									if (lastPage == null) {
										diffCount = data.getPage().getTotle();
									} else {
										diffCount = data.getPage().getTotle() - lastPage.getTotle();
									}
								}
							} catch (Exception ex) {
							}

							if (diffCount > 0) {
								showToast("已为您更新" + diffCount + "条数据");
							} else {
								showToast("区域内暂无房源更新");
							}

						}

						if (data != null) {
							// Updated on every success, including load-more pages, so the next
							// refresh compares with the latest total.
							lastPage = data.getPage();
						}
						pullRefreshPage = -1;

						if (list == null || list.size() == 0) {
							// An empty reply for an accreditation_id search shows a not-found
							// toast and copies savedCondition back. The id is set to -1 in both
							// copies first, so the restored condition does not repeat the id
							// search.
							if (NumberUtils.toInteger(searchCondition.accreditation_id) != -1 && !TextUtils.isEmpty(searchCondition.accreditation_id)) {
								// 根据定位房源号查询

								if (NumberUtils.toInteger(searchCondition.accreditation_id) > 0) {
									showToast("未找到" + searchCondition.accreditation_id + "号房源");
									searchCondition.accreditation_id = "-1";
									savedCondition.accreditation_id = "-1";
									copyCondition(savedCondition, searchCondition);
								}
							} else {
								// An empty later page means the end of the list.
								if (searchCondition.pageNum != 1) {
									// 已无更多房源
									showToast("已无更多房源");
								}
							}
						}

						// An empty list shows the no-data view and turns off pull refresh;
						// otherwise both come back.
						if (houses.size() == 0) {
							showNoHouses();

							mainList.setPullRefreshEnable(false);
							mainList.setHeaderViewBackground(getResources().getColor(R.color.white_gray_color));
						} else {
							noDataLayout.setVisibility(View.GONE);

							mainList.setPullRefreshEnable(true);
							mainList.setHeaderViewBackground(getResources().getColor(R.color.white_ff));
						}

						// A returned page shorter than one full page means there is nothing more
						// to load. For example, with a pageSize of 20, a page of 15 houses turns
						// off load-more.
						if (list == null || list.size() < searchCondition.pageSize) {
							mainList.setPullLoadEnable(false);
						} else {
							mainList.setPullLoadEnable(true);
						}

						houseAdapter.notifyDataSetChanged();
						// A new first page scrolls back to the top.
						if (searchCondition.pageNum == 1 && houses.size() > 0) {
							// 首页恢复顶部
							mainList.setSelection(0);
						}

						// 检测最新房源
						if (needCheckNewHouses) {
							// Checked after successful searches until a code 1 reply clears
							// needCheckNewHouses.
							checkNewHouses();
						}
					} else {
						if (searchCondition.pageNum > 1) {
							searchCondition.pageNum--;
						}
						showToast(msg);
					}

					// Loading and the list's refresh and load-more indicators are stopped whatever
					// the reply was.
					hideLoading();

					mainList.stopRefresh();
					mainList.setRefreshTime();
					mainList.stopLoadMore();
				}

				@Override
				public void onError(int code, String msg) {
					hideLoading();

					// The failed page is rolled back so the next load-more asks for it again.
					if (searchCondition.pageNum > 1) {
						// 加载更多失败,回退页码
						searchCondition.pageNum--;
					}

					showToast(msg);

					mainList.stopRefresh();
					mainList.setRefreshTime();
					mainList.stopLoadMore();
				}

			};
			noDataLayout.setVisibility(View.GONE);

			// A subway search with no station chosen takes its region fields from the last search
			// that was sent.
			if (NumberUtils.toInteger(searchCondition.regionType) == 2 && NumberUtils.toInteger(searchCondition.stationId) < 1) {
				// 修复地铁未选择
				searchCondition.regionType = savedCondition.regionType;
				searchCondition.regionId = savedCondition.regionId;
				searchCondition.localId = savedCondition.localId;
			}

			// savedCondition keeps a copy of the fields searched here.
			copyCondition(searchCondition, savedCondition);

			if (NumberUtils.toInteger(searchCondition.accreditation_id) > 0) {
				// 只有房源号，重设房源
				searchCondition.regionType = "1";
			}
			HouseManager.getInstance().loadHouseList(searchCondition.regionType, searchCondition.sortType, searchCondition.minPrice, searchCondition.maxPrice, searchCondition.regionId, searchCondition.localId, searchCondition.stationId, searchCondition.houseType, searchCondition.bedRoomNum, searchCondition.accreditation_id, searchCondition.lat, searchCondition.lng, searchCondition.pageNum + "", searchCondition.pageSize + "", houseListListener);
		}
	}

	/**
	 * 显示没有房源
	 */
	private void showNoHouses() {
		// Shows the no-data view for an area with no houses and empties the list.
		noDataLayout.setVisibility(View.VISIBLE);
		noDataImage.setImageResource(R.drawable.search_house_no_data);
		noDataText.setText("这块区域的房源刚被租完，换个地方找找吧!");

		houses.clear();
		houseAdapter.notifyDataSetChanged();
	}

	/**
	 * 提示当前城市无房源
	 */
	private void showOutOfServiceArea() {
		// Shows the out-of-service view, turns off both refresh and load-more, and empties the
		// list.
		noDataLayout.setVisibility(View.VISIBLE);
		noDataImage.setImageResource(R.drawable.search_house_no_data2);
		noDataText.setText("晨曦刚刚点亮北京,还未传至您的家乡!");

		// 隐藏刷新
		mainList.setPullRefreshEnable(false);
		mainList.setHeaderViewBackground(getResources().getColor(R.color.white_gray_color));
		mainList.setPullLoadEnable(false);

		houses.clear();
		houseAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载搜索房源参数
	 */
	private void loadSearchParams() {
		// A loading indicator is shown only when no parameters are cached or a search is waiting;
		// otherwise the reload runs quietly.
		if (houseParams != null && !pendingSearch) {
			// 本地存在配置并且无待加载房源
			hideLoading();
		} else {
			showLoading("加载数据中..", false);
		}

		// 重新加载参数
		HouseManager.getInstance().loadSearchParams(cityId, new HouseManager.SearchParamsListener() {

			@Override
			public void onSuccess(int code, String msg, SearchHouseParamsResponseData data) {
				// The parameters are read back from the database once the server call succeeds,
				// rather than taken from the response.
				houseParams = DBHelper.getInstance().getSearchHouseParams(cityId);

				needLoadParams = false;
				// A waiting search resumes as a nearby search from page 1.
				if (pendingSearch) {
					searchCondition.pageNum = 1;
					showLoading("搜索房源中..", false);
					searchNearby();
				} else {
					hideLoading();
				}
			}

			@Override
			public void onError(int code, String msg) {
				showToast(msg);
				hideLoading();
				// The flag stays set, so the next searchHouses call retries the load.
				needLoadParams = true;
			}

		});
	}

	/**
	 * 初始化价格选项
	 */
	private void initPriceOptions() {
		// The label order must match the position-to-price mapping in conditionClickListener.
		conditionNames.clear();
		conditionNames.add("全部");
		conditionNames.add("1500元以下");
		conditionNames.add("1500元 ~ 2500元");
		conditionNames.add("2500元 ~ 4000元");
		conditionNames.add("4000元 ~ 6000元");
		conditionNames.add("6000元 ~ 8000元");
		conditionNames.add("8000元以上");

		conditionAdapter.setSelectedIndex(priceIndex);
	}

	/**
	 * 初始化排序选项
	 */
	private void initSortOptions() {
		// Each position becomes sortType, so the order here defines the codes 0 to 2.
		conditionNames.clear();
		conditionNames.add("默认排序");
		conditionNames.add("价格由低到高");
		conditionNames.add("价格由高到低");

		conditionAdapter.setSelectedIndex(sortIndex);
	}

	/**
	 * 加载区域选项
	 * 
	 * @return
	 */
	private List<String> loadRegionNames() {
		// Also replaces regions, keeping it in the same order as the returned names; without
		// parameters both are empty.
		regions = null;
		List<String> result = new ArrayList<String>();
		if (houseParams != null) {
			regions = houseParams.getRegionlist();
			if (regions != null) {
				for (SearchHouseParamsRegion item : regions) {
					result.add(item.getName());
				}
			}
		}
		return result;
	}

	/**
	 * 加载商圈
	 * 
	 * @param regionId
	 * @return
	 */
	private List<String> loadLocalNames(String regionId) {
		// An empty regionId returns no names and leaves locals unchanged; otherwise locals holds
		// exactly the listed entries, in order.
		List<String> result = new ArrayList<String>();
		if (!TextUtils.isEmpty(regionId)) {
			locals = new ArrayList<SearchHouseParamsLocal>();

			if (houseParams != null) {
				List<SearchHouseParamsLocal> localList = houseParams.getLocallist();
				if (localList != null) {
					for (SearchHouseParamsLocal item : localList) {
						if (item.getRegion_id().equals(regionId)) {
							result.add(item.getName());
							locals.add(item);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 加载线路
	 * 
	 * @return
	 */
	private List<String> loadLineNames() {
		// Also replaces lines, in the same order as the returned names.
		lines = null;
		List<String> result = new ArrayList<String>();
		if (houseParams != null) {
			lines = houseParams.getLinelist();
			if (lines != null) {
				for (SearchHouseParamsLine item : lines) {
					result.add(item.getLine_name());
				}
			}
		}
		return result;
	}

	/**
	 * 加载站点
	 * 
	 * @param lineId
	 * @return
	 */
	private List<String> loadStationNames(String lineId) {
		// An empty lineId returns no names and leaves stations unchanged; otherwise stations
		// matches the returned names one to one.
		List<String> result = new ArrayList<String>();
		if (!TextUtils.isEmpty(lineId)) {
			stations = new ArrayList<SearchHouseParamsStation>();

			if (houseParams != null) {
				List<SearchHouseParamsStation> stationList = houseParams.getStationlist();
				if (stationList != null) {
					for (SearchHouseParamsStation item : stationList) {
						if (item.getLine_id().equals(lineId)) {
							result.add(item.getStation_name());
							stations.add(item);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 显示区域面板
	 */
	private void showAreaPanel() {
		// Rebuilds the three columns from the saved indexes, so reopening the panel shows the
		// previous selection.
		categoryNames.clear();
		areaList1.setVisibility(View.VISIBLE);
		categoryNames.add("生活圈"); // 生活圈
		categoryNames.add("地铁");// 地铁
		categoryNames.add("附近");// 附近

		categoryAdapter.setSelectedIndex(categoryIndex);

		regionNames.clear();
		regionAdapter.setSelectedIndex(regionIndex);

		subRegionNames.clear();
		subRegionAdapter.setSelectedIndex(subRegionIndex);

		showRegionPanel();
	}


	/**
	 * 显示大区域面板
	 */
	private void showRegionPanel() {
		// 生活圈 gets a leading 不限 row before the regions, 地铁 gets the lines, and 附近 leaves this
		// column empty.
		areaList2.setVisibility(View.VISIBLE);

		regionNames.clear();
		if (categoryIndex == 0) {
			// 生活圈
			regionNames.add("不限");// 不限
			regionNames.addAll(loadRegionNames());
		} else if (categoryIndex == 1) {
			// 地铁
			regionNames.addAll(loadLineNames());
		}

		regionAdapter.setSelectedIndex(regionIndex);

		// With a region already chosen, the third column is rebuilt as well.
		if (regionIndex != -1) {
			showSubRegionPanel();
		}
	}

	/**
	 * 显示子区域面板
	 */
	private void showSubRegionPanel() {
		areaList3.setVisibility(View.VISIBLE);

		subRegionNames.clear();
		// For a 生活圈 region at row r, the column lists 不限, the locals of regions[r-1], then the
		// region name with 其他. For example, row 2 uses regions[1].
		if (categoryIndex == 0) {
			// 生活圈,选择"不限"时无子区域
			if (regionIndex != 0) {
				subRegionNames.add("不限");// 不限
				if (regions != null && regionIndex > 0 && regions.size() > regionIndex - 1) {
					String regionId = regions.get(regionIndex - 1).getId();
					subRegionNames.addAll(loadLocalNames(regionId));
				}
				subRegionNames.add(regionNames.get(regionIndex) + "其他");
			}

		} else if (categoryIndex == 1) {
			// 地铁线
			if (lines != null && lines.size() > regionIndex) {
				String lineId = lines.get(regionIndex).getId();
				subRegionNames.addAll(loadStationNames(lineId));
			}
		}

		subRegionAdapter.setSelectedIndex(subRegionIndex);
	}

	/**
	 * 切换区域面板
	 */
	private void toggleAreaPanel() {
		// The other tabs are deselected, and the area tab and mask flip together. showAreaPanel
		// runs even when closing, so the columns are rebuilt each time.
		maskView.setVisibility(View.VISIBLE);
		priceTab.setSelected(false);
		moreTab.setSelected(false);
		sortTab.setSelected(false);
		if (areaTab.isSelected()) {
			areaTab.setSelected(false);
			areaPanel.setVisibility(View.GONE);
			maskView.setVisibility(View.GONE);
		} else {
			areaTab.setSelected(true);
			areaPanel.setVisibility(View.VISIBLE);
			maskView.setVisibility(View.VISIBLE);
		}

		conditionList.setVisibility(View.GONE);

		showAreaPanel();
	}

	/**
	 * 切换价格选项面板
	 */
	private void togglePricePanel() {
		// Flips the price panel and mask. initPriceOptions then refills the shared condition list
		// with price labels.
		areaTab.setSelected(false);
		moreTab.setSelected(false);
		sortTab.setSelected(false);
		if (priceTab.isSelected()) {
			priceTab.setSelected(false);
			conditionList.setVisibility(View.GONE);
			maskView.setVisibility(View.GONE);
		} else {
			priceTab.setSelected(true);
			conditionList.setVisibility(View.VISIBLE);
			maskView.setVisibility(View.VISIBLE);
		}

		areaPanel.setVisibility(View.GONE);

		initPriceOptions();
	}

	/**
	 * 显示更多筛选
	 */
	private void openMoreFilter() {
		// 隐藏面板
		areaTab.setSelected(false);
		priceTab.setSelected(false);
		moreTab.setSelected(false);
		sortTab.setSelected(false);
		areaPanel.setVisibility(View.GONE);
		conditionList.setVisibility(View.GONE);
		// 打开更多筛选页面

		final Intent intent = new Intent(this, SearchHouseAccurateActivity.class);
		intent.putExtra("houseType", searchCondition.houseType);
		intent.putExtra("bedRoomNum", searchCondition.bedRoomNum);
		intent.putExtra("accreditation_id", searchCondition.accreditation_id);
		startActivityForResult(intent, 1);
	}

	/**
	 * 切换排序选项面板
	 */
	private void toggleSortPanel() {
		// Same as togglePricePanel but for sorting; initSortOptions refills the shared list.
		areaTab.setSelected(false);
		priceTab.setSelected(false);
		moreTab.setSelected(false);
		if (sortTab.isSelected()) {
			sortTab.setSelected(false);
			conditionList.setVisibility(View.GONE);
			maskView.setVisibility(View.GONE);
		} else {
			sortTab.setSelected(true);
			conditionList.setVisibility(View.VISIBLE);
			maskView.setVisibility(View.VISIBLE);
		}

		areaPanel.setVisibility(View.GONE);

		initSortOptions();
	}


	/**
	 * 隐藏所有筛选面板
	 */
	private void hideAllPanels() {
		// Deselects all tabs and hides the area panel, the condition list and the mask.
		areaTab.setSelected(false);
		priceTab.setSelected(false);
		moreTab.setSelected(false);
		sortTab.setSelected(false);
		areaPanel.setVisibility(View.GONE);
		conditionList.setVisibility(View.GONE);
		maskView.setVisibility(View.GONE);
	}

	/**
	 * poi搜索
	 * 
	 * @param keyword
	 *            关键词
	 */
	private void searchPoi(final String keyword) {
		// The listener below is set on the shared poiSearch for every call. Results are applied
		// only when the keyword it was made for equals the current text, so a reply for "ab" that
		// arrives while the box shows "abc" is ignored.
		pendingPoiRequests++;
		OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					String key = searchEdit.getText().toString();
					// An emptied box shows history instead of results.
					if (TextUtils.isEmpty(key)) {
						poiResults.clear();
						poiAdapter.setKeyword("");
						loadPoiHistory("");
					} else if (keyword.equals(key)) {
						poiResults.clear();
						List<PoiInfo> list = result.getAllPoi();
						poiResults.addAll(list);
						poiAdapter.setKeyword(keyword);
					}

				} else if (result.error == SearchResult.ERRORNO.KEY_ERROR) {
					showToast("搜索失败");
				}
				pendingPoiRequests--;
				if (pendingPoiRequests < 1) {
					// 搜索完成
					searchProgress.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult place) {

			}
		};
		poiSearch.setOnGetPoiSearchResultListener(listener);
		// 搜索当前城市
		PoiCitySearchOption option = new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0).pageCapacity(10);
		poiSearch.searchInCity(option);
	}

	/**
	 * 控制是否启动搜索模式
	 * 
	 * @param active
	 *            是否启动
	 */
	private void setSearchMode(boolean active) {
		setSearchModeAndClear(active, true);
	}

	/**
	 * 控制是否启动搜索模式
	 * 
	 * @param active
	 *            是否启动
	 * @param clear
	 *            是否清空搜索内容
	 */
	private void setSearchModeAndClear(boolean active, boolean clear) {
		// Opening fades the panel in, showing it as the animation starts; closing fades it out and
		// hides it when the animation ends. isSearchVisible therefore still reads true during the
		// 500 ms fade-out.
		if (active) {
			if (clear) {
				searchEdit.setText("");
				poiResults.clear();
				poiAdapter.setKeyword("");
			}

			// Only sets the highlight keyword on the history rows; the stored history is not
			// filtered.
			loadPoiHistory(searchEdit.getText().toString());

			YoYo.with(Techniques.FadeIn).withListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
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

			searchButton.setText("取消");
			searchButton.setCompoundDrawables(null, null, null, null);
		} else {
			if (clear) {
				searchEdit.setText("");
				poiResults.clear();
				poiAdapter.setKeyword("");
			}

			YoYo.with(Techniques.FadeOut).withListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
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
			searchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search, 0);
		}
	}

	/**
	 * 显示热点区域
	 */
	private void showHotAreas() {
		// All eight labels are cleared first, so a shorter new list leaves no stale names.
		hotAreaButton1.setText("");
		hotAreaButton2.setText("");
		hotAreaButton3.setText("");
		hotAreaButton4.setText("");
		hotAreaButton5.setText("");
		hotAreaButton6.setText("");
		hotAreaButton7.setText("");
		hotAreaButton8.setText("");
		if (hotLocals == null) return;
		if (hotLocals.size() > 0) {
			SearchHouseHotLocal hotLocal = hotLocals.get(0);
			hotAreaButton1.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 1) {
			SearchHouseHotLocal hotLocal = hotLocals.get(1);
			hotAreaButton2.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 2) {
			SearchHouseHotLocal hotLocal = hotLocals.get(2);
			hotAreaButton3.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 3) {
			SearchHouseHotLocal hotLocal = hotLocals.get(3);
			hotAreaButton4.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 4) {
			SearchHouseHotLocal hotLocal = hotLocals.get(4);
			hotAreaButton5.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 5) {
			SearchHouseHotLocal hotLocal = hotLocals.get(5);
			hotAreaButton6.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 6) {
			SearchHouseHotLocal hotLocal = hotLocals.get(6);
			hotAreaButton7.setText(hotLocal.getName());
		}
		if (hotLocals.size() > 7) {
			SearchHouseHotLocal hotLocal = hotLocals.get(7);
			hotAreaButton8.setText(hotLocal.getName());
		}
	}

	/**
	 * 获取热门区域
	 */
	private void loadHotAreas() {
		// On success the list is read back from the database and the buttons are redrawn; a
		// failure keeps the cached list.
		HouseManager.getInstance().loadHotLocals(cityId, new HouseManager.HotLocalListener() {

			@Override
			public void onSuccess(int code, String msg, SearchHouseHotLocalResponseData data) {
				hotLocals = DBHelper.getInstance().getSearchHouseHotLocal(cityId);
				showHotAreas();
			}

			@Override
			public void onError(int code, String msg) {
				showToast(msg);
			}

		});
	}

	/**
	 * 初始化搜索状态: 未选筛选条件, 不在搜索模式
	 */
	private void initSearchState() {
		// Resets the filters with clear set, so the search box is emptied and the search panel
		// closes.
		resetFilters(true);
	}

	/**
	 * Search mode is measured by the panel's visibility, which setSearchModeAndClear sets from its
	 * animation callbacks.
	 */
	private boolean isSearchVisible() {
		return communityLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * 加载最近poi
	 */
	private void loadPoiHistory(String keyword) {
		// Stored history wins; nearby communities are shown only when there is none, and the
		// highlight keyword is then dropped.
		List<PoiInfo> list = DBHelper.getInstance().getSearchPoiHistory();
		if (list != null && list.size() > 0) {
			poiResults.clear();
			poiResults.addAll(list);
			poiAdapter.setKeyword(keyword);
		} else if (communities != null && nearbyPois != null) {
			// 无搜索历史,显示附近小区
			poiResults.clear();
			poiResults.addAll(nearbyPois);
			poiAdapter.setKeyword("");
		}
	}

	/**
	 * 开启定位
	 */
	private void startLocation() {
		// GPS is on and the address is requested, so getCity is filled. Fixes repeat every 1000 ms
		// until the listener stops the client.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(1000);

		locationListener = new LocationListener();
		locationClient = new LocationClient(this);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	/**
	 * 搜索附近小区
	 */
	private void searchNearbyCommunities(double lat, double lng) {
		// A missing fix restarts location. A fix stored as (0,0), with both values under 1, skips
		// the community lookup and goes on to the parameters.
		if (location == null) {
			// 定位失败
			showLoading("获取位置中...", true);

			firstLocate = true;
			startLocation();
		} else if (lat < 1 && lng < 1) {
			if (needLoadParams) {
				// 加载参数
				loadSearchParams();
			} else {
				// 参数已加载
				hideLoading();
			}
		} else {
			// 定位成功，搜索附近小区
			showLoading("加载数据中...", true);

			// The city id comes from the saved preference key_city_id, and falls back to "1" when
			// it is 0 or absent.
			int cid = PreferenceUtil.getInt(context, "key_city_id", 0);
			String city_id = "1";
			if (cid > 0) {

				city_id = String.valueOf(cid);
			}

			HouseManager.getInstance().searchCommunities(String.valueOf(lat), String.valueOf(lng), "3", city_id,
					new HouseManager.CommunitySearchListener() {

						@Override
						public void onSuccess(int code, String msg, SearchCommunityResponseData data) {
							if (code == 1) {
								// 搜索附近成功
								nearbyPois.clear();
								if (communities != null) {
									communities.clear();
								}

								communities = data.getData();

								// 将附近小区转换为poi
								if (data.getData() != null) {
									// Each community becomes a PoiInfo so that it can share
									// poiResults; an entry whose coordinates fail to parse is
									// skipped.
									for (SearchCommunityModel community : data.getData()) {
										try {
											PoiInfo poi = new PoiInfo();
											poi.uid = community.getId();
											poi.name = community.getName();
											poi.address = community.getAddress();
											poi.type = PoiInfo.POITYPE.fromInt(0);
											poi.location = new LatLng(Double.valueOf(community.getLat()), Double.valueOf(community
													.getLon()));
											nearbyPois.add(poi);
										} catch (Exception ex) {
										}
									}
								}
							}

							// 加载参数
							if (needLoadParams) {
								loadSearchParams();
							} else {
								hideLoading();
							}
						}

						@Override
						public void onError(int code, String msg) {
							showToast(msg);
							hideLoading();
						}

					});
		}
	}

	/**
	 * clear decides whether the search text is also emptied. The condition goes back through
	 * restoreCondition, every selection index goes back to -1 (category to 0), and the four
	 * buttons get their default labels.
	 */
	private void resetFilters(boolean clear) {
		setSearchModeAndClear(false, clear);
		searchCondition.restoreCondition();
		categoryIndex = 0;
		regionIndex = -1;
		subRegionIndex = -1;
		priceIndex = -1;
		sortIndex = -1;
		areaButton.setText("区域");
		priceButton.setText("价格");
		moreButton.setText("综合筛选");
		sortButton.setText("排序");
	}

	/**
	 * 复制搜索条件
	 */
	private void copyCondition(SearchCondition from, SearchCondition to) {
		// pageSize is not copied, so each condition keeps its own.
		to.regionType = from.regionType;
		to.sortType = from.sortType;
		to.minPrice = from.minPrice;
		to.maxPrice = from.maxPrice;
		to.regionId = from.regionId;
		to.localId = from.localId;
		to.stationId = from.stationId;
		to.houseType = from.houseType;
		to.bedRoomNum = from.bedRoomNum;
		to.accreditation_id = from.accreditation_id;
		to.lat = from.lat;
		to.lng = from.lng;
		to.pageNum = from.pageNum;
	}

	/**
	 * 移动poi搜索框光标到末尾
	 */
	private void moveCursorToEnd() {
		// Puts the cursor after the last character, for example after setText has filled the box
		// with a place name.
		Editable edit = searchEdit.getText();
		Selection.setSelection(edit, edit.length());
	}

	/**
	 * 验证新房源
	 */
	private void checkNewHouses() {
		// A failure leaves needCheckNewHouses set, so the next successful search asks again.
		HouseManager.getInstance().loadNewHouseNum(new HouseManager.NewHouseNumListener() {

			@Override
			public void onSuccess(int code, String msg, int num) {
				if (code == 1) {
					needCheckNewHouses = false;
					showNewHouseCount(num);
				}
			}

			@Override
			public void onError(int code, String msg) {

			}

		});
	}

	/**
	 * 显示新房源
	 * 
	 * @param num
	 */
	private void showNewHouseCount(int num) {
		// A count of zero shows nothing.
		if (num != 0) {
			showToast("今天刚刚更新了" + num + "套房源");
		}
	}

	/**
	 * 显示提示条
	 * 
	 * @param message
	 */
	protected void showToast(String message) {
		// Empty messages are dropped. Others show for 1500 ms in notificationContainer with a 300
		// ms animation.
		if (!TextUtils.isEmpty(message)) {
			TipBarConfig config = new TipBarConfig.Builder().setAnimationDuration(300L).setDisplayDuration(1500L)
					.setBackgroundColor("#ff6401").setTextColor("#FFFFFF")
					.setGravity(Gravity.CENTER).build();

			TipBar.make(this, message, TipBarStyle.standard, notificationContainer, config).show();
		}
	}

}
