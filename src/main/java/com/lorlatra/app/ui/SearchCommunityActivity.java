/*
 * Searches communities as the user types and returns the tapped one. Every edit of the search box
 * calls search with the trimmed text, which asks HouseManager.searchCommunitiesAsync for matches
 * in the city stored under "key_city_id". A reply refills communities and the adapter in the same
 * order, so a tapped row's position indexes communities directly. A reply whose keyword no longer
 * equals the box is dropped, so a slow earlier reply cannot overwrite the results for later text.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区: the communities of the chosen city whose name holds the typed text. A tap returns
 * RESULT_OK with the community's "name" and its id as "community".
 */
public class SearchCommunityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private EditText searchEditText;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	/**
	 * Parallel to the adapter: entry i is the model behind row i, and both are cleared and
	 * refilled together.
	 */
	private List<SearchCommunityModel> communities = new ArrayList<SearchCommunityModel>();

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_search_community);
	}

	@Override
	protected void initViews() {
		searchEditText = (EditText) findViewById(R.id.editTextSearch);
		listView = (ListView) findViewById(R.id.listViewSearch);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including clearing the box, which searches with an empty
				// keyword.
				search(s.toString().trim());
			}
		});
	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.publish_main_community));
	}

	@Override
	public void onClickEvent(View v) {
	}

	private void search(final String keyword) {
		int cityId = PreferenceUtil.getInt(context, "key_city_id", 0);
		// With no city stored, or a stored id of 0 or below, the search uses city "1".
		HouseManager.getInstance().searchCommunitiesAsync(keyword, cityId > 0 ? String.valueOf(cityId) : "1",
				new HouseManager.CommunitySearchListener() {
					@Override
					public void onSuccess(int statusCode, String msg, SearchCommunityResponseData data) {
						// A reply for text that has changed since is dropped.
						if (!keyword.equals(searchEditText.getText().toString().trim())) {
							return;
						}
						// Both lists are emptied before the refill so their lengths stay equal;
						// null data leaves both empty.
						communities.clear();
						adapter.clear();
						if (data != null && data.getData() != null) {
							communities.addAll(data.getData());
						}
						for (SearchCommunityModel community : communities) {
							adapter.add(community.getName());
						}
					}

					@Override
					public void onError(int statusCode, String errMsg) {
						// A failure only shows a toast and keeps the previous results; unlike a
						// success, it is shown even for a keyword that is no longer current.
						showToast(errMsg);
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes communities directly, which holds because the adapter was filled
		// from that list in the same order.
		SearchCommunityModel community = communities.get(position);
		Intent intent = new Intent();
		intent.putExtra("name", community.getName());
		intent.putExtra("community", community.getId());
		setResult(RESULT_OK, intent);
		finish();
	}
}
