/*
 * Edits the house description in the publish flow. initData uses the tid extra to load a saved
 * PublishHouseDetail and fills the text box from its summary. The Done button and the right title
 * button both save. Saving writes the text into the shared HouseContactModel, sets it on
 * PublishHouseManager and stores it in the local detail record, then calls saveContact. On success
 * it returns to PublishHouseDetailActivity.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;

public class UploadPropertyCardActivity extends BaseActivity {
	private EditText descEdit;
	/**
	 * Taken from PublishHouseManager in initData; saveCertificate fills it in again if it is still
	 * null.
	 */
	private HouseContactModel contact;
	private String certificate;
	private String tid;
	private PublishHouseDetail publishDetail;

	private Button btnDone;
	private Handler handler = new Handler();


	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_upload_property_card);
	}

	@Override
	protected void initViews() {
		btnDone = (Button) findViewById(R.id.btn_done);
		descEdit = (EditText) findViewById(R.id.edit_house_desc);
	}

	@Override
	protected void initListeners() {
		btnDone.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_done) {
			trackEvent("comple_button");
			saveAndFinish();
		}
	}

	@Override
	protected void initData() {
		setTitleText("添加配置");
		setRightText("完成");
		trackEvent("upload_page");

		Intent intent = getIntent();
		if (intent != null) {
			tid = intent.getStringExtra("tid");
		}

		publishDetail = DBHelper.getInstance().getPublishHouseDetail(tid);

		contact = PublishHouseManager.getInstance().getContact();


		// A null detail only skips this prefill and, later, the local save of the summary.
		if (publishDetail != null) {
			String summary = publishDetail.getSummary();
			descEdit.setText(NumberUtils.toSafeString(summary));
		}

	}

	@Override
	public void onRightButtonClick() {
		// Both save paths show the same loading state; only the saveContact callbacks hide it.
		saveCertificate(certificate);
		showLoading("保存信息中..", false);
	}

	private void saveAndFinish() {
		showLoading("保存信息中..", false);
		saveCertificate(certificate);
	}


	private void openDetail() {

		// CLEAR_TOP with SINGLE_TOP returns to an existing PublishHouseDetailActivity in the task
		// and drops the activities above it, instead of stacking a new one.
		Intent intent = new Intent(context, PublishHouseDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without saving the description.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			int resultCode, final Intent data) {

		if (1 == requestCode || 2 == requestCode) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onPhotoResult(requestCode, data);
				}
			}, 200);
		}
	}

	private void onPhotoResult(int requestCode, Intent data) {
	}


	private void hideKeyboard() {
		// Hides the soft keyboard opened for descEdit, using that view's window token.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
	}

	/**
	 * Falls back to the manager's contact and then to a new HouseContactModel, so contact is never
	 * null past this point. A null certificate leaves the stored certificate untouched. The
	 * description is always overwritten, even with an empty string.
	 */
	private void saveCertificate(String certificate) {

		hideKeyboard();

		final String desc = descEdit.getText().toString();
		if (contact == null) {
			contact = PublishHouseManager.getInstance().getContact();
			if (contact == null) {
				contact = new HouseContactModel();
			}
		}

		if (certificate != null) {
			contact.setHouse_certificate(certificate);
		}
		contact.setHouse_certificate_descibe(desc);
		PublishHouseManager.getInstance().setContact(contact);
		// The summary is written to the local record before the network call, so it is kept even
		// if saveContact fails.
		if (publishDetail != null) {
			publishDetail.setSummary(desc);
			DBHelper.getInstance().addPublishHouseDetail(publishDetail);
		}

		PublishHouseManager.getInstance().saveContact(desc,
				new PublishHouseManager.ContactCallback() {
					@Override
					public void onSuccess(int code, String msg) {
						hideLoading();
						openDetail();
					}

					@Override
					public void onFailure(int errCode, String errMsg) {

						// On failure the error text is shown and the screen stays open for another
						// try.
						showToast(errMsg);
						hideLoading();
					}
				});
	}
}
