/*
 * Shows the community handed in as a serializable extra, then sends the landlord on to one of two
 * publishing screens. The community read in initData is kept in a field so the click handler can
 * pass it on later.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.fangdong.R;

/**
 * 选择发布方式: after a community is picked (extra "community"), the landlord publishes the house
 * himself (the brief, PublishHouseMainActivity) or shares it through the one-page form
 * (PublishHouseActivity).
 */
public class UserPublishHouseTypeActivity extends BaseActivity {

	private TextView communityText;
	private SearchCommunityModel community;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_user_publish_house_type);
	}

	@Override
	protected void initViews() {
		communityText = (TextView) findViewById(R.id.txt_community);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.btn_publish_self).setOnClickListener(this);
		findViewById(R.id.btn_publish_share).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.publish_type_title));
		// A missing extra leaves community null. The label then keeps its layout text, and the
		// self-publish button opens its screen with no extras.
		community = (SearchCommunityModel) getIntent().getSerializableExtra("community");
		if (community != null) {
			communityText.setText(community.getName());
		}
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_publish_self) {
			Intent intent = new Intent(this, PublishHouseMainActivity.class);
			if (community != null) {
				// The community goes on as two plain extras, its name under "name" and its id
				// under "community", not as the serializable model.
				intent.putExtra("name", community.getName()).putExtra("community", community.getId());
			}
			startActivity(intent);
		} else if (v.getId() == R.id.btn_publish_share) {
			// This route never passes the community on, even when one was picked.
			startActivity(new Intent(this, PublishHouseActivity.class));
		}
	}
}
