/*
 * Shows a list of cities and returns the chosen one as an activity result, saving its name, id and
 * coordinates in the "cache" preferences. initData loads the city list through AccountManager,
 * using the database list when it is non-empty and CityUtils' list otherwise, then binds the
 * adapter and calls initCitySelection. That method marks the city whose id came in the intent and
 * starts location. The location callbacks show the located city and select it when no id was
 * passed, or otherwise fall back to the city saved last time. Tapping a row, the title-bar back or
 * the back key saves a city and finishes.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.adapter.CityListAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.AppManager;
import com.lorlatra.app.database.CityModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.util.CityUtils;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements
		AppManager.LocationListener {

	/**
	 * Replaced as a whole in the load callbacks; every index lookup and selection refers to this
	 * list.
	 */
	private List<CityModel> cities = new ArrayList<CityModel>();
	private ListView cityList;
	private CityListAdapter cityAdapter;
	private SharedPreferences prefs;
	/**
	 * Id passed in by the caller, or 0 when there is none; a non-zero id stops location from
	 * overriding the selection.
	 */
	private int cityId;
	private TextView locationText;
	private TextView hintText;
	private ImageView refreshButton;
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_select_city);
		trackEvent("select_city_page");
	}

	@Override
	protected void initViews() {
		locationText = (TextView) findViewById(R.id.tv_location_city);
		hintText = (TextView) findViewById(R.id.tv_hint);
		cityList = (ListView) findViewById(R.id.city_list);
		refreshButton = (ImageView) findViewById(R.id.refresh);
	}
	
	private void bindCityAdapter() {
		if (cities != null) {
			// A new adapter is built on each call, so it always wraps the list currently held in
			// cities.
			cityAdapter = new CityListAdapter(this, cities);
			cityList.setAdapter(cityAdapter);
		}
	}

	@Override
	protected void initListeners() {
		setTitleText("选择城市");
		cityList.setOnItemClickListener(itemClickListener);
		refreshButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			locationText.setText("定位中...");
			AppManager.getInstance().startLocation(this);
			break;
		}
	}

	@Override
	protected void initData() {
		prefs = getSharedPreferences("cache", MODE_PRIVATE);
		showLoading("加载数据中..", false);
		AccountManager.getInstance().loadCityList(new AccountManager.CityCallback() {
			@Override
			public void onSuccess() {
				hideLoading();
				List<CityModel> cityList =  DBHelper.getInstance().getPassCityList();
				// Example: an empty list from the database falls back to CityUtils.getCityList().
				if(null!=cityList&&cityList.size()>0){
					cities = cityList;
				}else{
					cities = CityUtils.getCityList();
				}
				bindCityAdapter();
				initCitySelection();
			}
			@Override
			public void onFailure() {
				hideLoading();
				cities = CityUtils.getCityList();
				bindCityAdapter();
				initCitySelection();
			}
		});
	}

	private void initCitySelection() {
		if (getIntent() != null) {
			cityId = this.getIntent().getIntExtra("cityId", 0);
			if (cityId > 0) {
				// Returns -1 when the id is not in the list, in which case the adapter's selection
				// is left unchanged.
				int index = findCityIndex(cityId);
				if (index != -1) {
					cityAdapter.setSelectedIndex(index);
				}
			}
		}
		// Registered only after the adapter exists; onDestroy removes it again.
		AppManager.getInstance().addLocationListener(this);
		AppManager.getInstance().startLocation(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the shared AppManager from calling back into this activity after it is gone.
		AppManager.getInstance().removeLocationListener(this);
		super.onDestroy();
	}

	private int findCityIndex(int cityId) {
		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).getCity_id().intValue() == cityId) {
				return i;
			}
		}
		return -1;
	}

	private int findCityIndexByName(String cityName) {
		for (int i = 0; i < cities.size(); i++) {
			// Matches by containment: a located name of "北京市" contains the list name "北京". The
			// first entry that matches wins.
			if (cityName.contains(cities.get(i).getName())) {
				return i;
			}
		}
		return -1;
	}

	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			cityAdapter.setSelectedIndex(position);

			String city = cities.get(position).getName();
			int cityId = cities.get(position).getCity_id();
			String lat = cities.get(position).getLat();
			String lon = cities.get(position).getLon();

			PreferenceUtil.putString(prefs, "key_city", city); // 城市保存
			PreferenceUtil.put(prefs, "key_city_id", cityId); // 城市id保存
			// The lat and lon strings are converted to doubles by NumberUtils before they are
			// stored.
			PreferenceUtil.put(prefs, "key_city_lat",NumberUtils.toDouble(lat));
			PreferenceUtil.put(prefs, "key_city_lon",NumberUtils.toDouble(lon));
			
			// Clears the database history only when a city is picked from the list;
			// saveSelectedCity does not do this.
			DBHelper.getInstance().clearHistory();

			Intent intent = new Intent();
			intent.putExtra("city", city);
			intent.putExtra("cityId", cityId);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	@Override
	public void goBack() {
		saveSelectedCity();
		super.goBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveSelectedCity();
		}
		// Reports the key as unhandled; when an adapter exists, saveSelectedCity has already set
		// the result and called finish.
		return false;
	}

	private void saveSelectedCity() {
		if (cityAdapter != null) {
			// A selected index of -1 means no selection, so the first city in the list is saved
			// instead.
			int id = cityAdapter.getSelectedIndex() == -1 ? 0 : cityAdapter.getSelectedIndex();

			String city = cities.get(id).getName();
			int cityId = cities.get(id).getCity_id();
			String lat = cities.get(id).getLat();
			String lon = cities.get(id).getLon();

			PreferenceUtil.putString(prefs, "key_city", city); // 城市保存
			PreferenceUtil.put(prefs, "key_city_id", cityId); // 城市id保存
			PreferenceUtil.put(prefs, "key_city_lat",NumberUtils.toDouble(lat));
			PreferenceUtil.put(prefs, "key_city_lon",NumberUtils.toDouble(lon));

			Intent intent = new Intent();
			intent.putExtra("city", city);
			intent.putExtra("cityId", cityId);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onLocationSuccess() {
		if (locationText == null) {
			return;
		}
		String locationCity = AppManager.getInstance().getLocationCity();
		if (!TextUtils.isEmpty(locationCity)) {
			locationText.setText(locationCity);
			int index = findCityIndexByName(locationCity);
			if (index != -1) {
				hintText.setVisibility(View.GONE);
				// A city id from the intent takes priority over the located city.
				if (cityId == 0) { // 未传入城市id时按定位结果选中
					if (cityAdapter != null) {
						cityAdapter.setSelectedIndex(index);
					}
				}
			} else {
				hintText.setVisibility(View.VISIBLE);
				if (cityAdapter != null) {
					// When the located city is not in the list, a hint is shown and the last saved
					// city is selected.
					selectCachedCity(); // 定位城市不在列表中, 则选择上次选择的城市
				}
			}
		} else {
			hintText.setVisibility(View.GONE);
			locationText.setText("定位失败");
			selectCachedCity(); // 定位不成功, 则选择上次选择的城市
		}
		
	}
	
	private void selectCachedCity(){
		// With no saved name, the first city is selected.
		String city = PreferenceUtil.getString(prefs, "key_city", "");
		if(TextUtils.isEmpty(city)) {
			cityAdapter.setSelectedIndex(0);
		}else{
			Boolean isSuccess = false;
			// The loop keeps going after a match, so if a name appears twice, the last match stays
			// selected.
			for (int i = 0; i < cities.size(); i++) {
				if(cities.get(i).getName().equals(city)){
					isSuccess = true;
					cityAdapter.setSelectedIndex(i);
				}
			} 
			if (false==isSuccess){
				cityAdapter.setSelectedIndex(0);
			}
		}
	}

	@Override
	public void onLocationFailure() {
		if (locationText == null) {
			return;
		}
		hintText.setVisibility(View.GONE);
		locationText.setText("定位失败");
		selectCachedCity(); // 定位不成功, 则选择上次选择的城市
	}

}
