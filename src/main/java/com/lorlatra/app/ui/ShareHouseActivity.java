/*
 * Lets the user pick a community, nearby or by keyword, and opens UserPublishHouseTypeActivity
 * with the chosen SearchCommunityModel. A Baidu LocationClient gives the first fix. Inside a city
 * containing "北京" the map centres there, and mapCenterTask, debounced through handler after each
 * map move, calls reverseGeocodeAndSearch and then searchNearby, whose response fills the markers
 * and the around list. A search panel over the map queries by keyword through searchCommunity, or
 * shows saved history when the box is empty. Each list pairs display PoiInfo rows with the
 * SearchCommunityModel rows that clicks index, and the shared mode field adds a clear-history row.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.utils.DebugLog;
import li.zhixiang.lframework.utils.DensityUtils;

/**
 * 区域定位
 */
public class ShareHouseActivity extends BaseActivity {

    /**
     * 查询模式：0，地理位置 1，已知小区数据
     */
    private int mode = 0;

    /**
     * Doubles as the panel state flag. isSearchShowing reads its visibility, which turns VISIBLE
     * when the fade-in starts and INVISIBLE only after the 500 ms fade-out ends.
     */
    private View searchMask;
    private RelativeLayout searchInputLayout;
    private LinearLayout searchLayout;
    /**
     * Spinner beside the search box. It is visible from the moment searchCommunity sends a request
     * until that request's success or error callback runs.
     */
    private ProgressBar searchProgress;
    private EditText searchEditText;
    private ListView searchListView;
    /**
     * Backs searchListView over searchPoiList. Because it is built with showClearRow true, it may
     * append the clear-history row.
     */
    private SearchAdapter searchAdapter;

    private MapView mapView = null;
    private BaiduMap baiduMap = null;

    /**
     * Display list for the search panel, kept at the same positions as searchCommunityList so that
     * a clicked row maps to its model. The adapter holds this very instance, so the list is
     * cleared and refilled, never replaced.
     */
    private List<PoiInfo> searchPoiList = new ArrayList<PoiInfo>();
    /**
     * Nearby communities parsed from the last searchNearby response. They are also drawn as map
     * markers and copied into the search panel when there is no history.
     */
    private List<PoiInfo> aroundPoiList = new ArrayList<PoiInfo>();

    private ListView aroundListView;
    private SearchAdapter aroundAdapter;
    /**
     * Position in the around list whose check mark shows, with -1 meaning none. An around click
     * sets it, a search click resets it, and both adapters read it.
     */
    private int selectedIndex = -1;

    /**
     * Shown when a keyword search returns no communities. It is faded out and hidden when the
     * panel closes.
     */
    private View searchNoneLayout;
    /**
     * Shown instead of the around list when no usable position exists: a first fix outside the
     * accepted city, or coordinates both under 1.
     */
    private View noDataLayout;

    /**
     * Its click is handled by id in onClickEvent, since initListeners registers the activity
     * itself as the listener.
     */
    private Button contactButton;

    @Override
    protected void initLayout() {
        // The loading overlay stays until the first location callback, or a nearby search
        // response, calls hideLoading.
        setContentView(R.layout.activity_share_house);
        showLoading("获取位置信息中..", false);
    }

    @Override
    protected void initViews() {
        // Views are only looked up here. searchAdapter does not exist until initListeners, so
        // nothing here may touch the lists.
        mapView = (MapView) findViewById(R.id.mapView);
        searchMask = findViewById(R.id.searchInputLayoutBackground);
        searchInputLayout = (RelativeLayout) findViewById(R.id.searchInputLayout);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        searchProgress = (ProgressBar) findViewById(R.id.editTextProgress);
        searchEditText = (EditText) findViewById(R.id.editTextSearch);
        aroundListView = (ListView) findViewById(R.id.listViewAround);
        noDataLayout = findViewById(R.id.layout_no_data);
        searchNoneLayout = findViewById(R.id.searchLayoutNone);
        contactButton = (Button) findViewById(R.id.btnContactLorlatra);
        searchListView = (ListView) findViewById(R.id.listViewSearch);
    }

    @Override
    protected void initListeners() {

        // Only a touch made while the panel is closed opens it. Returning false lets the EditText
        // still handle the touch for focus and cursor placement.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isSearchShowing()) {
                    showSearchPanel(true);
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box rather than the changed part, so every edit searches with
                // the full current text.
                String keywords = searchEditText.getText().toString();
                if (keywords != null && keywords.length() > 0) {
                    // Each keystroke sends a request. searchCommunity cancels the previous one by
                    // id, so normally only the latest response applies.
                    searchCommunity(keywords);
                } else {
                    // An emptied box drops the last results and shows history again, or the nearby
                    // list when no history exists.
                    searchPoiList.clear();
                    searchCommunityList.clear();
                    searchAdapter.setKeyword("");
                    loadSearchHistory();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The search adapter and searchPoiList share one list object, so later clear and addAll
        // calls followed by setKeyword refresh the rows.
        searchAdapter = new SearchAdapter(this, true, searchPoiList, R.layout.layout_item_share_house_search);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(searchItemClickListener);

        // Passes false so the around list never gets a clear row, whatever mode holds.
        aroundAdapter = new SearchAdapter(this, false, aroundPoiList, R.layout.layout_item_share_house_search_around);
        aroundListView.setAdapter(aroundAdapter);
        aroundListView.setOnItemClickListener(aroundItemClickListener);

        // Called only after searchAdapter exists, because loadSearchHistory ends with
        // searchAdapter.setKeyword.
        loadSearchHistory();
        
        contactButton.setOnClickListener(this);
        
    }

    /**
     * 处理页面Button点击事件
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnContactLorlatra:
                // ACTION_CALL places the call at once without the dialer asking; Android requires
                // the CALL_PHONE permission for it.
                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:4000000000")));
                break;
        }
    }

    /**
     * Created in initData and destroyed in onDestroy. reverseGeocodeAndSearch sets a new result
     * listener on it for each use.
     */
    private GeoCoder geoCoder;

    @Override
    protected void initData() {
        setTitleText("小区名称");
        trackEvent("pubhsd_page");
        
        geoCoder = GeoCoder.newInstance();

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        // NORMAL mode draws the position dot without moving the map. The true enables the
        // direction shown from MyLocationData, and the null keeps the default icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // Starts at zoom 16, above the level 10 that onMapStatusChangeFinish requires before it
        // triggers a search.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker title carries the community name set in addMarkers, so the info
                // window shows that name.
                showInfoWindow(marker.getTitle(), marker.getPosition());
                return false;
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {

                // Only moves ending above zoom level 10 search. A move at level 10 or below leaves
                // the last results in place.
                if (status.zoom > 10) {
                    // Each finished move overwrites mapCenter and restarts the 250 ms delay. A run
                    // of quick moves therefore yields one search, at the final centre.
                    mapCenter = status.target;
                    handler.removeCallbacks(mapCenterTask);
                    handler.postDelayed(mapCenterTask, 250);
                }
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true); // 需要地址
        // The next setScanSpan call replaces this value, so requests repeat every 1000 ms until an
        // in-city fix stops the client in onReceiveLocation.
        option.setScanSpan(60 * 60 * 1000); // 设置扫描间隔
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms

        locationReceiver = new LocationReceiver();
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationReceiver);
        // start() begins delivery to LocationReceiver.onReceiveLocation, which the loading overlay
        // from initLayout waits on.
        locationClient.start();
    }

    /**
     * Handles no messages. It is used only to time mapCenterTask on the main thread and to cancel
     * it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        };
    };

    /**
     * Null until the first fix. It is set to (0, 0) for a fix outside the accepted city and to the
     * real coordinates otherwise.
     */
    private LatLng currentLocation;
    /**
     * Id of the pending keyword request, passed to cancelRequest before the next one is sent.
     */
    private String searchRequestId;
    /**
     * Ensures the centring and the first nearby search, or the no-data layout, come from the first
     * location callback only.
     */
    private boolean firstLocate = true;
    /**
     * Centre of the last nearby request. It is set when the request is sent, not when it succeeds,
     * and drives the 5 km and 100 m checks.
     */
    private LatLng lastSearchLocation;
    /**
     * Runs 250 ms after the last post and reads mapCenter when it runs, not the value at posting
     * time.
     */
    private Runnable mapCenterTask = new Runnable() {

        @Override
        public void run() {
            reverseGeocodeAndSearch(mapCenter);
        }
    };

    /**
     * Near a previous search the geocoder is skipped; otherwise a reverse geocode decides whether
     * the area is accepted. For example, a centre 3 km from lastSearchLocation searches straight
     * away, while one 8 km away is geocoded first.
     */
    private void reverseGeocodeAndSearch(final LatLng mapCenter) {

        if (lastSearchLocation != null
                && DistanceUtil.getDistance(mapCenter, lastSearchLocation) < 5 * 1000) {
            searchNearby(mapCenter.latitude, mapCenter.longitude);
        } else {
            // A fresh listener each time replaces the previous one on the shared geoCoder, and
            // each listener captures its own mapCenter.
            OnGetGeoCoderResultListener getGeoCoderResultListener = new OnGetGeoCoderResultListener() {

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // On a geocode error nothing happens, so the list and markers stay as they
                    // were.
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        double lat = 0;
                        double lon = 0;

                        // Outside a city containing "北京" the coordinates stay 0, and
                        // searchNearby(0, 0) then shows the no-data layout.
                        if (result.getAddressDetail() != null && result.getAddressDetail().city.contains("北京")) {
                            lat = mapCenter.latitude;
                            lon = mapCenter.longitude;
                        }

                        searchNearby(lat, lon);
                    }
                }

                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }
            };

            // The listener must be set before reverseGeoCode, because the result arrives only
            // through it.
            geoCoder.setOnGetGeoCodeResultListener(getGeoCoderResultListener);
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(mapCenter);
            geoCoder.reverseGeoCode(option);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Stays false when the back key only closes the panel.
        boolean result = false;
        do {

            // Back first closes an open search panel. Only with the panel closed does the key
            // reach the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && isSearchShowing()) {
                showSearchPanel(false);
            } else {
                result = super.onKeyDown(keyCode, event);
            }

        } while (false);

        return result;
    }

    private boolean isSearchShowing() {
        return searchMask.getVisibility() == View.VISIBLE;
    }

    /**
     * Both branches animate for 500 ms and change visibility in animation callbacks. The mask is
     * visible from the start of the fade-in until the end of the fade-out, and isSearchShowing
     * follows it.
     */
    private void showSearchPanel(boolean shown) {

        do {

            if (shown) {
                // History is reloaded on opening so the rows and mode are current before the list
                // fades in.
                loadSearchHistory();

                // The same grey as the closed state, but opaque (alpha ff) instead of alpha a5.
                searchInputLayout.setBackgroundColor(0xffbfbfbf);
                YoYo.with(Techniques.FadeIn)
                        .withListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {
                                searchMask.setVisibility(View.VISIBLE);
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
                        })
                        .duration(500L)
                        .playOn(this.searchMask);

                YoYo.with(Techniques.FadeIn)
                        .withListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {
                                searchLayout.setVisibility(View.VISIBLE);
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
                        })
                        .duration(500L)
                        .playOn(this.searchLayout);

            } else {
                // Clearing the text fires the TextWatcher's empty branch, which reloads history
                // into both search lists. The clear on the next step then empties searchPoiList
                // again, while searchCommunityList keeps what was loaded.
                searchEditText.setText("");

                searchPoiList.clear();
                searchAdapter.setKeyword("");

                searchInputLayout.setBackgroundColor(0xa5bfbfbf);
                YoYo.with(Techniques.FadeOut)
                        .withListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                searchMask.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        })
                        .duration(500L)
                        .playOn(this.searchMask);

                YoYo.with(Techniques.FadeOut)
                        .withListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // GONE after the fade so the panel takes no space, and focus is
                                // requested for the input row.
                                searchLayout.setVisibility(View.GONE);
                                searchInputLayout.requestFocus();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        })
                        .duration(500L)
                        .playOn(this.searchLayout);

                YoYo.with(Techniques.FadeOut)
                        .withListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The no-result view fades out with the panel and stays hidden
                                // until a later empty result shows it again.
                                searchNoneLayout.setVisibility(View.GONE);
                                searchInputLayout.requestFocus();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        })
                        .duration(500L)
                        .playOn(this.searchNoneLayout);
            }

        } while (false);

    }

    /**
     * 从数据库中加载查询历史记录，如果有的话
     */
    private void loadSearchHistory() {

        // Two history reads: PoiInfo rows for display and SearchCommunityModel rows for clicks.
        // Both must be non-empty to count as history.
        List<PoiInfo> dataList = DBHelper.getInstance().getAllSearchPoiHistory();
        List<SearchCommunityModel> dataModelList = DBHelper.getInstance().getAllSearchPoiHistoryData();

        if (dataList != null && dataList.size() > 0 && dataModelList != null && dataModelList.size() > 0) {

            // mode 1 makes the search adapter append the clear-history row. It stays 1 through
            // later keyword results until a load finds no history.
            mode = 1;

            this.searchPoiList.clear();// 数据适配字段
            this.searchPoiList.addAll(dataList);
            this.searchCommunityList.clear();// 数据模型字段，网络请求使用
            this.searchCommunityList.addAll(dataModelList);

            searchAdapter.setKeyword("");
        } else {

            mode = 0;// 地理位置

            // When aroundCommunityList is null, the search lists keep whatever they held.
            if (aroundCommunityList != null && aroundPoiList != null) {
                // 如果重新附近小区查询数据，则列表显示这些小区
                this.searchCommunityList.clear();// 数据模型，网络请求使用
                // Copied rather than shared, so later nearby responses don't change the search
                // panel until the next load.
                this.searchCommunityList.addAll(aroundCommunityList);
                this.searchPoiList.clear();// 数据适配字段
                this.searchPoiList.addAll(aroundPoiList);
                
                searchAdapter.setKeyword("");
            }
        }
    }

    /**
     * Unlike the PoiInfo lists, aroundCommunityList is replaced by a response list, which may be
     * null. That works because no adapter holds it, and the click listeners read the field on every
     * click.
     */
    private List<SearchCommunityModel> searchCommunityList = new ArrayList<SearchCommunityModel>();// 查询关键字的结果
    private List<SearchCommunityModel> aroundCommunityList = new ArrayList<SearchCommunityModel>();// 周边小区数据

    /**
     * Sends the nearby-community request for a point and, on success, rebuilds the markers and the
     * around list. Callers pass (0, 0) for places outside the accepted city, and each early exit
     * breaks out of the do/while(false) before any request is sent.
     */
    private void searchNearby(double lat, double lon) {

        do {

            // Both values under 1 mean no usable position, which covers the (0, 0) sentinel. For
            // example, (0, 0) shows the no-data layout, while (39.9, 116.4) continues.
            if (lat < 1 && lon < 1) {
            	noDataLayout.setVisibility(View.VISIBLE);
            	aroundListView.setVisibility(View.GONE);
                break;
            }

            // A point under 100 m from the last search sends nothing. This stops small moves, and
            // addMarkers recentring on lastSearchLocation, from repeating the request.
            if (lastSearchLocation != null
                    && DistanceUtil.getDistance(new LatLng(lat, lon),
                            lastSearchLocation) < 100) {
                break;
            }

            if (baiduMap != null) {
                // Removes the previous overlays. New markers are added only by a successful
                // response.
                baiduMap.clear();
            }

            // Recorded before the response arrives, so a failed request still suppresses another
            // search within 100 m.
            lastSearchLocation = new LatLng(lat, lon);
            aroundListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            
            
            // A missing or non-positive stored city id falls back to "1". For example, 0 becomes
            // "1" and 12 becomes "12".
            int cityId = PreferenceUtil.getInt(context, "key_city_id", 0);
            String cityIdStr = cityId > 0 ? String.valueOf(cityId) : "1";
            HouseManager.getInstance().searchCommunities(String.valueOf(lat), String.valueOf(lon), "3", cityIdStr, new HouseManager.CommunitySearchListener() {
                
                @Override
                public void onSuccess(int statusCode, String msg, SearchCommunityResponseData data) {
                    DebugLog.d("statusCode:" + statusCode);
                    // Only status 1 updates the list. Any other status leaves it unchanged and
                    // only hides the loading overlay.
                    if (statusCode == 1) {

                        aroundPoiList.clear();// 数据适配字段,列表中显示的
                        
                        // Clears the old list object before the field is pointed at the response
                        // list.
                        if (aroundCommunityList != null) aroundCommunityList.clear();// 网络请求数据保存
                        aroundCommunityList = data.getData();
                        
                        if (data.getData() != null) {
                            for (SearchCommunityModel model : data.getData()) {
                                try {
                                    // An entry whose lat or lon fails Double.valueOf throws inside
                                    // the try and is left out of aroundPoiList.
                                    PoiInfo poiInfo = new PoiInfo();
                                    poiInfo.uid = model.getId();
                                    poiInfo.name = model.getName();
                                    poiInfo.address = model.getAddress();
                                    poiInfo.type = PoiInfo.POITYPE.fromInt(0);
                                    poiInfo.location = new LatLng(
                                            Double.valueOf(model.getLat()),
                                            Double.valueOf(model.getLon()));

                                    aroundPoiList.add(poiInfo);
                                } catch (Exception e) {
                                }
                            }
                        }

                        // Markers take the community names as titles, which a marker click then
                        // shows in an info window.
                        addMarkers(aroundPoiList, R.drawable.search_house_icon);
                        // An empty keyword means no highlight. The call also refreshes the around
                        // list.
                        aroundAdapter.setKeyword("");
                    }
                    hideLoading();
                }
                
                @Override
                public void onError(int statusCode, String errMsg) {
                    hideLoading();
                    showToast(errMsg);
                }
            });
        } while (false);
    }

    private LocationClient locationClient;

    private LocationReceiver locationReceiver;

    /**
     * Keeps receiving fixes until one lands in the accepted city, which stops and releases the
     * client. Fixes elsewhere keep the client running and only move the position dot.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                hideLoading();

                do {
                    // A fix with no city, or a city lacking "北京", only updates the position dot.
                    // On the first fix it also recentres the map, provided both coordinates are
                    // positive.
                    if (TextUtils.isEmpty(location.getCity()) || !location.getCity().contains("北京")) {
                        
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(location.getRadius()).direction(location.getDirection())
                                .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                        baiduMap.setMyLocationData(locData);
                        
                        if (currentLocation == null && location.getLatitude() > 0 && location.getLongitude() > 0) {
                            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
                        }
                        // (0, 0) marks the fix as outside, so the firstLocate block shows the
                        // no-data layout. Because currentLocation is then non-null, later fixes no
                        // longer recentre the map.
                        currentLocation = new LatLng(0.0, 0.0);
                        break;
                    }

                    currentLocation = new LatLng(location.getLatitude(),
                            location.getLongitude());

                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius()).direction(location.getDirection())
                            .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                    baiduMap.setMyLocationData(locData);

                    // Inside the city one fix is enough: the listener is removed, the client is
                    // stopped, and both fields are nulled so onDestroy skips them.
                    if (locationClient != null) {
                        if (locationReceiver != null) {
                            locationClient.unRegisterLocationListener(locationReceiver);
                            locationReceiver = null;
                        }

                        locationClient.stop();
                        locationClient = null;
                    }

                } while (false);

                // Only the first callback, whichever branch it took, decides between searching and
                // showing no data.
                if (firstLocate) {
                    firstLocate = false;
                    if (currentLocation.latitude > 0
                            && currentLocation.longitude > 0) {

                        LatLng ll = new LatLng(currentLocation.latitude,
                                currentLocation.longitude);

                        baiduMap.animateMapStatus(MapStatusUpdateFactory
                                .newLatLngZoom(ll, 16.0f));

                        // Shares the 250 ms debounce with map moves. A status change that finishes
                        // within that time replaces this post instead of adding a second search.
                        mapCenter = ll;
                        handler.removeCallbacks(mapCenterTask);
                        handler.postDelayed(mapCenterTask, 250);
                        
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        aroundListView.setVisibility(View.GONE);
                    }

                }

            }
        }
    }

    /**
     * Latest centre to search. The status listener and the first fix write it, and mapCenterTask
     * reads it when it runs.
     */
    private LatLng mapCenter;

    /**
     * One descriptor is reused for every marker. Anchor (0.5, 1) puts the icon's bottom centre on
     * the community position.
     */
    private void addMarkers(List<PoiInfo> poiList, int resId) {
        if (baiduMap != null) {
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(resId);
            // add marker overlay
            for (PoiInfo info : poiList) {

                MarkerOptions options = new MarkerOptions().position(info.location)
                        .icon(bdA).anchor(0.5f, 1).title(info.name);
                // A failing overlay is logged and skipped, so the remaining markers still appear.
                try {
                    baiduMap.addOverlay(options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Recentres on the searched point, not on the markers, and only when its coordinates
            // are positive.
            if (lastSearchLocation != null && lastSearchLocation.latitude > 0 && lastSearchLocation.longitude > 0) {
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(lastSearchLocation));
            }
        }
    }

    /**
     * Empty titles show nothing. The window is a plain Button holding the name, offset by -20 dp
     * relative to the marker position.
     */
    private void showInfoWindow(String title, LatLng position) {
        if (!TextUtils.isEmpty(title)) {
            Button infoWindow = new Button(this);
            infoWindow.setBackgroundResource(R.drawable.marker_window);
            infoWindow.setTextColor(getResources().getColor(R.color.blank_66));
            // 10 dp padding on the sides and bottom, 3 dp on top.
            int paddingVertical = DensityUtils.dp2px(this, 10);
            infoWindow.setPadding(paddingVertical, DensityUtils.dp2px(this, 3), paddingVertical, DensityUtils.dp2px(this, 10));
            infoWindow.setText(title);
            int offsetY = DensityUtils.dp2px(this, -20);

            InfoWindow mInfoWindow = new InfoWindow(infoWindow, position, offsetY);
            if (baiduMap != null) {
                baiduMap.showInfoWindow(mInfoWindow);
            }
        }
    }

    @Override
    protected void onPause() {
        // Forwards pause and resume to the MapView, as its lifecycle methods require.
        if (this.mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (this.mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending search so mapCenterTask cannot run after teardown.
        handler.removeCallbacks(mapCenterTask);

        // Already null if an in-city fix stopped the client earlier.
        if (this.locationClient != null) {

            if (locationReceiver != null) {
                locationClient.unRegisterLocationListener(locationReceiver);
                locationReceiver = null;
            }

            locationClient.stop();
            locationClient = null;
        }

        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }

        super.onDestroy();
    }

    /**
     * Keyword search for the panel. Each reply is checked against the box's current text, so a
     * late reply for an older keyword, or one arriving after the box was cleared, never overwrites
     * newer state.
     */
    private void searchCommunity(final String keyword) {

        searchProgress.setVisibility(View.VISIBLE);

        // Cancels the previous keyword request; the new request's id is stored below.
        TorchApiClient.init().cancelRequest(searchRequestId);
        
        // Same city fallback as searchNearby, so a missing id gives "1".
        int cityId = PreferenceUtil.getInt(context, "key_city_id", 0);
        String cityIdStr = cityId > 0 ? String.valueOf(cityId) : "1";
        searchRequestId = HouseManager.getInstance().searchCommunitiesAsync(keyword, cityIdStr, new HouseManager.CommunitySearchListener() {
            
            @Override
            public void onSuccess(int statusCode, String msg, SearchCommunityResponseData data) {
                // Hidden on every success, including stale replies discarded below.
                searchProgress.setVisibility(View.INVISIBLE);
                if (statusCode == 1) {

                    String currentKeyword = searchEditText.getText().toString();
                    // The box was emptied while the request was pending, so history is shown
                    // instead of results.
                    if (TextUtils.isEmpty(currentKeyword)) {
                        searchPoiList.clear();
                        searchCommunityList.clear();
                        searchAdapter.setKeyword("");

                        loadSearchHistory();
                        return;
                    }

                    // For example, a reply for "阳光" that arrives after the text became "阳光花" is
                    // dropped, and only the "阳光花" reply applies.
                    if (!keyword.equals(currentKeyword))
                        return;

                    searchPoiList.clear();
                    searchCommunityList.clear();
                    
                    // Both lists are rebuilt below from the entries that parse. Item clicks index
                    // into the model list.

                    if (data.getData() != null && data.getData().size() > 0) {

                        for (SearchCommunityModel model : data.getData()) {
                            try {
                                PoiInfo poiInfo = new PoiInfo();
                                poiInfo.uid = model.getId();
                                poiInfo.name = model.getName();
                                poiInfo.address = model.getAddress();
                                poiInfo.type = PoiInfo.POITYPE.fromInt(0);
                                poiInfo.location = new LatLng(
                                        Double.valueOf(model.getLat()), Double
                                                .valueOf(model.getLon()));

                                searchPoiList.add(poiInfo);
                                searchCommunityList.add(model);
                            } catch (Exception e) {
                            }
                        }

                        // The no-result view appears only for an empty or missing data list. A
                        // list whose entries all fail to parse still hides it and leaves the rows
                        // empty.
                        searchNoneLayout.setVisibility(View.GONE);
                    } else {
                        searchNoneLayout.setVisibility(View.VISIBLE);
                    }

                    // Stores the keyword for highlighting and refreshes the list.
                    searchAdapter.setKeyword(keyword);
                }
            }
            
            @Override
            public void onError(int statusCode, String errMsg) {
                // An error keeps the previous results and shows the message as a toast.
                searchProgress.setVisibility(View.INVISIBLE);
                showToast(errMsg);
            }
        });

    }

    /**
     * Opened from the clear-history row. Confirming wipes the history in DBHelper and reloads;
     * with no history left, that sets mode 0 and shows the nearby communities.
     */
    public void showClearHistoryDialog() {
        final MessageDialog dialog = MessageDialog.getInstance(activity);
        dialog.
             withTitle((CharSequence) "清空历史记录")
             .withMessage("确定清空历史搜索记录吗?")
             .withDuration(300)
             .withCancelText("取消")
             .withConfirmText("确定")
             .withEffect(DialogAnimation.Fadein)
             .show();

        dialog.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        dialog.setConfirmClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DBHelper.getInstance().clearHistory();
                searchPoiList.clear();
                searchCommunityList.clear();
                searchAdapter.setKeyword("");
                
                loadSearchHistory();
            }
        });
    }

    /**
     * Search rows index searchCommunityList. The position guard excludes the clear row at position
     * items.size(), which handles its own clicks.
     */
    private AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position<searchCommunityList.size()) {
                SearchCommunityModel poi = searchCommunityList.get(position);
                if (poi != null) {
                	// Clears any around-list check mark without refreshing that list, so it
                	// disappears on the around adapter's next redraw.
                	selectedIndex = -1;
                    // 保存搜索记录
                    DBHelper.getInstance().addSearchPoiHistory(poi);

                    trackEvent("pub_vilage");
                    Intent intent = new Intent(ShareHouseActivity.this, UserPublishHouseTypeActivity.class);
					// The "community" extra carries the whole model to the next screen.
					intent.putExtra("community", poi);
					startActivity(intent);
                }
            }
        }
    };

    /**
     * Around rows index aroundCommunityList. A click marks the row, saves it to history as a
     * search click does, and opens the next screen.
     */
    private AdapterView.OnItemClickListener aroundItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position<aroundCommunityList.size()) {
                SearchCommunityModel poi = aroundCommunityList.get(position);
                if (poi != null) {
                    DBHelper.getInstance().addSearchPoiHistory(poi);

                    selectedIndex = position;
                    aroundAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(ShareHouseActivity.this, UserPublishHouseTypeActivity.class);
					intent.putExtra("community", poi);
					startActivity(intent);
                }
            }
        }
    };

    /**
     * One adapter type serves both lists. The clear-row flag, item layout and items list differ
     * per instance, while the shared mode and selectedIndex fields and the keyword steer how rows
     * are drawn.
     */
    class SearchAdapter extends BaseAdapter {

        /**
         * Caches a row's views. addressView reads the bedRoomNum id, and checkView is null in any
         * layout without checkbox_selected.
         */
        public class ItemHolder extends BaseHolder {

            public final TextView titleView;
            public final TextView addressView;
            public final ImageView checkView;
            public final View itemView;

            public ItemHolder(View view) {
                titleView = (TextView) view
                        .findViewById(R.id.title);
                addressView = (TextView) view
                        .findViewById(R.id.bedRoomNum);
                checkView = (ImageView) view
                        .findViewById(R.id.checkbox_selected);
                itemView = view;
            }

        }

        /**
         * Holder for the trailing clear-history row. Both the whole row and its button open the
         * confirm dialog.
         */
        public class ClearHistoryHolder extends BaseHolder {
            public final Button clearButton;
            public final View itemView;

            public ClearHistoryHolder(View view) {
                clearButton = (Button) view.findViewById(R.id.btnClear);
                itemView = view;
            }

        }

        /**
         * A common type that lets getView tell recycled holders apart by instanceof.
         */
        public class BaseHolder {

        }

        /**
         * True only for the search panel's adapter, where it enables the clear row while mode is
         * 1.
         */
        private boolean showClearRow;
        private int itemLayoutRes;
        /**
         * Text to highlight in names; empty or null means plain names.
         */
        private String keyword;
        /**
         * The same list object the activity fills; the adapter never copies it.
         */
        private List<PoiInfo> items;
        private Context context;

        public SearchAdapter(Context context, boolean showClearRow,
                List<PoiInfo> items, int itemLayoutRes) {
            this.context = context;
            this.showClearRow = showClearRow;
            this.itemLayoutRes = itemLayoutRes;
            this.items = items;
        }

        /**
         * Every list update ends with this call, so it also serves as the refresh.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // For example, 3 history items in mode 1 give 4 rows, the last one at position 3 being
            // the clear row. An empty list gives 0 rows and no clear row.
            return items == null ? 0
                    : (showClearRow && mode == 1 && items.size() > 0 ? items.size() 
                    		+ 1
                            : items.size());
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the PoiInfo; the click handlers look up their own lists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BaseHolder holder = null;

            // getViewTypeCount is not overridden, so a recycled view may hold either layout. The
            // instanceof checks below re-inflate whenever the holder type doesn't match the row.
            if (convertView == null) {
                // A row at items.size() exists only when getCount added it, so in mode 1 this
                // position is the clear row. For the around adapter getCount never reaches this
                // position.
                if (mode == 1 && position == items.size()) {
                    convertView = View.inflate(context, R.layout.layout_item_clear_history, null);
                    holder = new ClearHistoryHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    convertView = View.inflate(context, itemLayoutRes, null);
                    holder = new ItemHolder(convertView);
                    convertView.setTag(holder);
                }
            } else {
                holder = (BaseHolder) convertView.getTag();

                if (mode == 1 && position == items.size()) {

                    if (!(holder instanceof ClearHistoryHolder)) {
                        convertView = View.inflate(context,
                                R.layout.layout_item_clear_history, null);
                        holder = new ClearHistoryHolder(convertView);
                        convertView.setTag(holder);
                    }

                } else {
                    if (!(holder instanceof ItemHolder)) {
                        convertView = View.inflate(context, itemLayoutRes, null);
                        holder = new ItemHolder(convertView);
                        convertView.setTag(holder);
                    }
                }
            }

            if (mode == 1 && position == items.size()) {

                ClearHistoryHolder clearHolder = (ClearHistoryHolder) holder;

                // A fresh listener on each bind. Both the whole row and the button open the
                // dialog.
                View.OnClickListener onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showClearHistoryDialog();
                    }
                };

                clearHolder.itemView.setOnClickListener(onClickListener);
                clearHolder.clearButton.setOnClickListener(onClickListener);
            } else {

                PoiInfo poiInfo = items.get(position);

                String text = poiInfo.name;
                try {
                    if (!TextUtils.isEmpty(keyword)) {
                        String format = "<font color=#ff6807>" + keyword
                                + "</font>";
                        // The keyword is wrapped in a coloured font tag, so "花园" in "阳光花园" becomes
                        // 阳光<font color=#ff6807>花园</font>. The keyword is matched literally. A
                        // null name falls back to the plain name.
                        text = poiInfo.name.replace(keyword, format);
                    }
                } catch (Exception e) {
                	text = poiInfo.name;
                }

                // Covers a null or empty name from either path, so fromHtml always receives a
                // string.
                if (TextUtils.isEmpty(text)) {
                	text = "";
                }

                ItemHolder itemHolder = (ItemHolder) holder;

                // Html.fromHtml renders the highlight tag, and it also treats any markup inside
                // the name as HTML.
                itemHolder.titleView.setText(Html.fromHtml(text));

                if (poiInfo.address != null) {
                	itemHolder.addressView.setText(poiInfo.address);
                } else {
                	itemHolder.addressView.setText("");
                }

                // The check mark shows only on the row at selectedIndex, and only in layouts that
                // have the view.
                if (itemHolder.checkView != null) {
                    if (selectedIndex == position) {
                    	itemHolder.checkView.setVisibility(View.VISIBLE);
                    } else {
                    	itemHolder.checkView.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;
        }
    }

}
