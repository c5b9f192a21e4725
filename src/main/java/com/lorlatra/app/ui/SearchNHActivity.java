/*
 * Lets the user search places by keyword and pick one, handing the place name and coordinates back
 * to the caller as an activity result. Every edit in the search box calls searchPlaces. Each call
 * replaces the shared poiSearch and records latestKeyword, so a reply for an older keyword is
 * dropped by its own listener. A reply with no error installs a PoiAdapter whose rows highlight
 * the keyword. Tapping a row stores the place in preferences, sets the result and finishes.
 * initData searches the stored place again when the page opens.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;

import de.devland.esperandro.Esperandro;

import java.util.List;

/**
 * 常去地点搜索页
 */
public class SearchNHActivity extends BaseActivity {

	/**
	 * Result list; bindSearchViews turns off both pull-to-load and pull-to-refresh, so it shows
	 * one page of results.
	 */
	private MListView houseList;
	private EditText searchEdit;
	private SharedPref sharedPref;
	/**
	 * Set only when a row is tapped; until then goBack sends these as null extras.
	 */
	private String wantPlace;
	/**
	 * Coordinates are kept as strings built from the PoiInfo doubles.
	 */
	private String lat, lon;
	/**
	 * Holds only the instance made by the latest searchPlaces call; earlier ones are destroyed
	 * before the field is overwritten.
	 */
	private PoiSearch poiSearch;
	/**
	 * Keyword of the most recent searchPlaces call; each listener compares its own keyword with
	 * this to discard replies that are out of date.
	 */
	private String latestKeyword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the inherited context field, which the adapter and the toasts in this class use.
		context = getApplicationContext();
	}

	@Override
	protected void onDestroy() {
		// Null when no search has run, for example when nothing was stored and nothing was typed.
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_nh_house);
	}

	@Override
	protected void initViews() {
		bindSearchViews();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void goBack() {
		// Returns RESULT_OK even when nothing was picked, in which case all three extras are null.
		Intent intent = new Intent();
		intent.putExtra("want_place", wantPlace);
		intent.putExtra("lat", lat);
		intent.putExtra("lon", lon);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void initData() {
		sharedPref = Esperandro.getPreferences(SharedPref.class, this);
		// TextUtils.isEmpty treats both null and "" as empty, so no search runs on a first visit.
		if (!TextUtils.isEmpty(sharedPref.searchHouseWantPlace())) {
			searchPlaces(sharedPref.searchHouseWantPlace(), houseList);
		}
	}

	/**
	 * 绑定搜索部分视图
	 */
	private void bindSearchViews() {
		setTitleText("常去地点");
		searchEdit = (EditText) findViewById(R.id.fz_nh);
		houseList = (MListView) findViewById(R.id.house_list);
		houseList.setPullLoadEnable(false);
		houseList.setPullRefreshEnable(false);

		searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a separate search. Only the reply for the latest
                // keyword installs a new adapter.
                String keyword = searchEdit.getText().toString();
                // Clearing the box still calls searchPlaces with an empty keyword, which becomes
                // latestKeyword, so any reply for an earlier keyword is ignored.
                searchPlaces(keyword, houseList);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
	}

	/**
	 * Each call destroys the previous PoiSearch, creates its own with a new listener and searches
	 * page 0 in the fixed city "北京". Only a NO_ERROR result for the latest keyword replaces the
	 * list adapter. Null, RESULT_NOT_FOUND and AMBIGUOUS_KEYWORD results leave the current list as
	 * it is.
	 */
	public void searchPlaces(final String keyword, final ListView listView) {
		/**
		 * poi检索监听器
		 */
		final OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult result) {
				// 获取POI检索结果
				if (result == null || !keyword.equals(latestKeyword)
						|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					// Example: the user types "国" and then "国贸". If the reply for "国" arrives
					// after the second call has set latestKeyword to "国贸", keyword.equals fails
					// and the method returns here.
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					// The adapter keeps this list and reads it for every row and for its count.
					List<PoiInfo> pois = result.getAllPoi();
					// 加载数据到adapter
					PoiAdapter adapter = new PoiAdapter(context, pois, keyword);
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(adapter);
				} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

					// 关键字在本市未找到，但在其他城市找到时，不做处理

				}
			}

			// Detail replies are reported by toast: name and address on NO_ERROR, and a not-found
			// message for any other error.
			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				// 获取Place详情页检索结果
				if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(context, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context,
							result.getName() + ": " + result.getAddress(),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Set before the new search starts, so any reply that arrives later is compared with this
		// call's keyword.
		latestKeyword = keyword;
		if (poiSearch != null) {
			// Releases the previous instance so the activity holds only one PoiSearch at a time.
			poiSearch.destroy();
		}
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiListener);

		/**
		 * POI城市检索配置，可通过PoiCitySearchOption设置poi城市检索参数、检索关键字、分页页号等条件。
		 */
		PoiCitySearchOption option = new PoiCitySearchOption()
                .city("北京").keyword(keyword).pageNum(0);
		// The reply comes back through poiListener.onGetPoiResult.
		poiSearch.searchInCity(option);
	}

	/**
	 * One row per PoiInfo; it keeps the keyword it was built for so that rows highlight that text.
	 */
	class PoiAdapter extends BaseAdapter {

		private List<PoiInfo> pois;
		private Context context;
		private String keyword;

		public PoiAdapter(Context context, List<PoiInfo> pois, String keyword) {
			this.pois = pois;
			this.context = context;
            this.keyword = keyword;
		}

		@Override
		public int getCount() {
			return pois.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself rather than the PoiInfo; getItemId does the same.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

	    @Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			final PoiInfo poi = pois.get(i);
			// A new row is inflated on every call; the recycled view passed in is not reused.
			View v = View.inflate(context, R.layout.adapter_nh, null);

			LinearLayout container = (LinearLayout) v
					.findViewById(R.id.container);
			TextView title = (TextView) v.findViewById(R.id.title);
			TextView bedRoomNum = (TextView) v.findViewById(R.id.bedRoomNum);
            String result = null;
            try {
                // keyword is matched literally; if anything throws, the catch
                // shows the plain name. Example: keyword "国贸" in
                // "国贸大厦" gives "<font color=#000>国贸</font>大厦".
                String repString = "<font color=#000>" + keyword + "</font>";
                result = poi.name.replace(keyword, repString);
            } catch (Exception e) {
                result = poi.name;
            }
			// Rendered as HTML so that the font tag takes effect; an empty name becomes "".
			title.setText(Html.fromHtml(TextUtils.isEmpty(result) ? "" : result));
             // When the address is null, the row keeps whatever text the inflated layout has.
             if(poi.address!=null){
            	 bedRoomNum.setText(poi.address);
             }
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					wantPlace = poi.name;
					// Concatenating with "" turns the double into its string form, for example
					// 39.9 becomes "39.9".
					lat = "" + poi.location.latitude;
					lon = "" + poi.location.longitude;
					// Kept, so the page searches it again when it opens next (initData).
					sharedPref.searchHouseWantPlace(wantPlace);
                    // Carries the same extras as goBack; the intent reaches the caller only as
                    // result data through setResult.
                    Intent intent = new Intent(context, SearchHouseActivity.class);
                    intent.putExtra("want_place", wantPlace);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    setResult(RESULT_OK, intent);
                    finish();
				}
			});

			return v;
		}

	}

}
