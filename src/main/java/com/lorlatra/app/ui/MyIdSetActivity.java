/*
 * Lets the user pick a landlord identity and enter an invite code, then saves both into the shared
 * contact held by PublishHouseManager. initData fills the views from that contact. The identity
 * button sends the current index to MyIDSelectActivity, and onActivityResult takes the chosen
 * index and title back. Saving then waits for the ContactInfoCallback: success closes the screen,
 * and failure keeps it open with a toast.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;

/**
 * 我的身份设置
 */
public class MyIdSetActivity extends BaseActivity implements PublishHouseManager.ContactInfoCallback {

	private Button btnSaveNext;
	private EditText inviteCodeInput;
	private Button identityButton;

	/**
	 * 0 means no identity chosen yet; onRightButtonClick refuses to save anything below 1.
	 */
	private int selectedIndex = 0;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_my_id_set);
	}

	@Override
	protected void initViews() {
		this.btnSaveNext = (Button) this.findViewById(R.id.btn_save_next);
		this.inviteCodeInput = (EditText) this.findViewById(R.id.btn_my_id_invite);
		this.identityButton = (Button) this.findViewById(R.id.btn_my_id_type);
	}

	@Override
	protected void initListeners() {
		this.identityButton.setOnClickListener(this);
		this.btnSaveNext.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View target) {

		if (target.getId() == R.id.btn_save_next)
		{
			this.onRightButtonClick();
		}
		else if (target.getId() == R.id.btn_my_id_type)
		{
			Intent intent = new Intent(this, MyIDSelectActivity.class);
			// Passes the current choice under the "index" extra with request code 2005; the code
			// is not checked when the result comes back.
			intent.putExtra("index", this.selectedIndex);

			this.startActivityForResult(intent, 2005);
			new ActivityTransitionHelper().applyTransition(this);
		}
	}

	@Override
	public void onRightButtonClick() {
		if (this.selectedIndex < 1)
		{
			showToast("请选择你的身份");
		}
		else
		{
			HouseContactModel contact = PublishHouseManager.getInstance().getContact();
			// The identity is stored as the decimal string of the index, e.g. index 2 becomes "2";
			// initData parses it back with NumberUtils.toInteger.
			contact.setIdentity(this.selectedIndex + "");

			if (this.inviteCodeInput.getText() != null)
			{
				contact.setInvite_code(this.inviteCodeInput.getText().toString());
			}
			// The loading dialog opens after the request is issued and is closed by onSuccess or
			// onFailure.
			PublishHouseManager.getInstance().saveContactInfo(contact, 1, this);

			this.showLoading("正在保存", true);
		}
	}

	@Override
	public void onSuccess() {
		this.hideLoading();
		// Return to upper activity
		finish();
	}

	@Override
	public void onFailure() {
		this.hideLoading();
		showToast("保存失败，请重试");
	}

	@Override
	protected void initData() {
        this.setTitleText("联系人信息");
        this.setRightText("保存");
		this.trackEvent("continf_page");

		HouseContactModel contact = PublishHouseManager.getInstance().getContact();
		if (contact != null)
		{
			if (contact.getIdentity() != null) {
				// A stored identity that parses to 0 or less leaves the button unlabelled and,
				// like the default, blocks saving.
				this.selectedIndex = NumberUtils.toInteger(contact.getIdentity());

				if (this.selectedIndex > 0)
				{
					this.identityButton.setText(HouseManager.getLandlordTypeName(contact.getIdentity()));
					this.identityButton.setSelected(true);
				}
			}

			if (contact.getInvite_code() != null)
			{
				this.inviteCodeInput.setText(contact.getInvite_code());
				this.inviteCodeInput.setSelected(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent updates the choice, whatever the request or result code; a null
		// Intent leaves the previous choice and label in place.
		if (data != null) {
			String title = data.getStringExtra("title");
			// Defaults to -1 when the extra is absent, which onRightButtonClick then rejects.
			this.selectedIndex = data.getIntExtra("index", -1);

			this.identityButton.setText(title);
			this.identityButton.setSelected(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
