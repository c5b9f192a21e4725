/*
 * Shows a single-choice list of landlord identities and returns the tapped one. initData adds each
 * code's name in IDENTITIES order and checks the row whose code equals the "index" extra.
 * onItemClick maps the tapped position back through the same array. Rows and array share one
 * order, so row i always stands for IDENTITIES[i].
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.fangdong.R;

/**
 * 选择身份: the landlord identities. The extra "index" (an identity code) is shown checked; a tap
 * returns RESULT_OK with the code as "index" and its name as "title".
 */
public class MyIDSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** The identity codes offered, named by HouseManager.getLandlordTypeName. */
	private static final int[] IDENTITIES = {1, 2, 4, 5};

	private ListView listView;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_my_id_select);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listView);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.publish_main_identity));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice);
		listView.setAdapter(adapter);
		// The default 0 matches no code in IDENTITIES, so no row is checked when the extra is
		// missing.
		int current = getIntent().getIntExtra("index", 0);
		for (int i = 0; i < IDENTITIES.length; i++) {
			adapter.add(HouseManager.getLandlordTypeName(String.valueOf(IDENTITIES[i])));
			// For example, an incoming "index" of 4 checks row 2.
			if (IDENTITIES[i] == current) {
				listView.setItemChecked(i, true);
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// For example, tapping the third row returns code 4 and its name as "title".
		intent.putExtra("index", IDENTITIES[position]);
		intent.putExtra("title", HouseManager.getLandlordTypeName(String.valueOf(IDENTITIES[position])));
		setResult(RESULT_OK, intent);
		finish();
		// Applied after finish, so the transition belongs to this screen's exit.
		new ActivityTransitionHelper().finishTransition(this);
	}
}
