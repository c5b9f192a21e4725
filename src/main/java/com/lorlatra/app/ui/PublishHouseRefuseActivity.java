/*
 * Shows why a submitted listing was rejected: the community name with the room text, its region
 * and local name, and the rejection reason, all taken from intent extras. initLayout reads the
 * extras and closes the page when no community model came with them. initData then fills the
 * texts, and tapping the contact row starts a phone call.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.fangdong.R;

public class PublishHouseRefuseActivity extends BaseActivity {
	private TextView titleText;
	private TextView subTitleText;
	private TextView refuseInfoText;
	private LinearLayout contactLayout;
	private SearchCommunityModel houseModel;
	private String bedRoom, refuseInfo;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_publish_house_refuse);
		Intent intent = getIntent();
		if (intent != null) {
			houseModel = (SearchCommunityModel) intent.getSerializableExtra("community");
			bedRoom = intent.getStringExtra("bedRoom");
			refuseInfo = intent.getStringExtra("refuse_info");
		}
		// initData reads houseModel without a null check, so the page closes when it is
		// missing.
		if (houseModel == null) {
			finish();
		}
	}

	@Override
	protected void initViews() {
		contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
		titleText = (TextView) findViewById(R.id.title);
		subTitleText = (TextView) findViewById(R.id.subTitle);
		refuseInfoText = (TextView) findViewById(R.id.refuseInfo);
	}

	@Override
	protected void initListeners() {
		contactLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.layoutContact:
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
				break;

			default:
				break;
		}
	}

	@Override
	protected void initData() {
		setTitleText("审核结果");
		// An empty room text becomes an empty string, and the reason gets its label only when it
		// is present.
		titleText.setText(houseModel.getName() + "  " + (TextUtils.isEmpty(bedRoom) ? "" : bedRoom));
		subTitleText.setText(houseModel.getRegion_name() + " " + (TextUtils.isEmpty(houseModel.getLocal_name()) ? "" : houseModel.getLocal_name()));
		refuseInfoText.setText(TextUtils.isEmpty(refuseInfo) ? "" : "审核失败原因: " + refuseInfo);
	}
}
