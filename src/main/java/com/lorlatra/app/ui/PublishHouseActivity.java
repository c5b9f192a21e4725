/*
 * Collects and checks the fields of a simple house listing, then sends it through HouseManager.
 * The submit button and the keyboard's done action on the phone field both call submitHouse.
 * submitHouse first calls validateInput, which reads the fields in form order, trims them and
 * stores them in member strings, and stops with a toast at the first bad one. Only when every
 * field passes does submitHouse show a loading state and send the stored values with the current
 * user's id. A result code of 1 opens HousePromptActivity and closes this form; any other outcome
 * shows the returned message and keeps the form open.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;

import li.zhixiang.lframework.utils.PhoneUtils;

public class PublishHouseActivity extends BaseActivity {

	private Button submitButton;

	private EditText communityInput;

	private EditText buildingInput;

	private EditText unitInput;

	private EditText doorInput;

	private EditText floorInput;

	private EditText totalFloorInput;

	private EditText roomCountInput;

	private EditText bathroomCountInput;

	private EditText contactNameInput;

	private EditText contactPhoneInput;

	/**
	 * Filled by validateInput with trimmed text. They are complete only after it returns true,
	 * because it stops reading at the first failing field, and later fields keep values from an
	 * earlier attempt.
	 */
	private String community;

	private String building;

	private String unit;

	private String door;

	private String totalFloor;

	private String floor;

	private String roomCount;

	private String bathroomCount;

	private String contactName;

	private String contactPhone;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_publish_house);
	}

	@Override
	protected void initViews() {
		submitButton = (Button) findViewById(R.id.btnOk);
		// The view ids run phouse2 to phouse11 in the same order as the form fields and the checks
		// in validateInput.
		communityInput = (EditText) findViewById(R.id.phouse2);
		buildingInput = (EditText) findViewById(R.id.phouse3);
		unitInput = (EditText) findViewById(R.id.phouse4);
		doorInput = (EditText) findViewById(R.id.phouse5);
		floorInput = (EditText) findViewById(R.id.phouse6);
		totalFloorInput = (EditText) findViewById(R.id.phouse7);
		roomCountInput = (EditText) findViewById(R.id.phouse8);
		bathroomCountInput = (EditText) findViewById(R.id.phouse9);
		contactNameInput = (EditText) findViewById(R.id.phouse10);
		contactPhoneInput = (EditText) findViewById(R.id.phouse11);
	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
		// Only the phone field, the last one checked, can submit from the keyboard.
		contactPhoneInput.setOnEditorActionListener(new ImeSubmitListener());
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnOk:
			submitHouse();
			break;
		default:
			break;
		}
	}

	// Submits the form when the keyboard's "done" action is pressed
	class ImeSubmitListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			// Any action other than done returns false, so the text view's default handling still
			// runs. The keyboard is hidden before submitting.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				submitHouse();
				return true;
			}
			return false;
		}
	}

	@Override
	protected void initData() {
		setTitleText("分享房源");
	}

	/**
	 * Checks run in a fixed order and each field is read only after the ones before it pass. Text
	 * limits are 20 characters for community and contact name and 6 for building, unit and door.
	 * Number limits are 99 for either floor and 50 for either room count.
	 */
	public boolean validateInput() {
		boolean valid = false;
		community = communityInput.getText().toString().trim();
		if (TextUtils.isEmpty(community)) {
			showToast("小区名称不能为空");
		} else if (community.length() > 20) {
			showToast("小区名称不能太长");
		} else {
			building = buildingInput.getText().toString().trim();
			if (TextUtils.isEmpty(building)) {
				showToast("楼号不能为空");
			} else if (building.length() > 6) {
				showToast("楼号不能太长");
			} else {
				unit = unitInput.getText().toString().trim();
				if (TextUtils.isEmpty(unit)) {
					showToast("单元不能为空");
				} else if (unit.length() > 6) {
					showToast("单元不能太长");
				} else {
					door = doorInput.getText().toString().trim();
					if (TextUtils.isEmpty(door)) {
						showToast("门牌号不能为空");
					} else if (door.length() > 6) {
						showToast("门牌号不能太长");
					} else {
						floor = floorInput.getText().toString().trim();
						if (TextUtils.isEmpty(floor)) {
							showToast("当前楼层不能为空");
						} else if (TextUtils.isDigitsOnly(floor)
								&& NumberUtils.toInteger(floor) > 99) {
							showToast("当前楼层似乎不正确");
						} else {
							totalFloor = totalFloorInput.getText().toString()
									.trim();
							if (TextUtils.isEmpty(totalFloor)) {
								showToast("总楼层不能为空");
							} else if (TextUtils.isDigitsOnly(totalFloor)
									&& NumberUtils.toInteger(totalFloor) > 99) {
								showToast("总楼层似乎不正确");
							} else if (TextUtils.isDigitsOnly(totalFloor)
									&& TextUtils.isDigitsOnly(floor)
									&& Integer.valueOf(totalFloor) < Integer
											.valueOf(floor)) {
								showToast("当前楼层不能大于总楼层");
							} else {
								roomCount = roomCountInput.getText().toString()
										.trim();
								if (TextUtils.isEmpty(roomCount)) {
									showToast("卧室间数不能为空");
								} else if (TextUtils.isDigitsOnly(roomCount)
										&& NumberUtils.toInteger(roomCount) > 50) {
									showToast("卧室间数似乎不正确");
								} else {
									bathroomCount = bathroomCountInput
											.getText().toString().trim();
									if (TextUtils.isEmpty(bathroomCount)) {
										showToast("卫浴间数不能为空");
									} else if (TextUtils
											.isDigitsOnly(bathroomCount)
											&& NumberUtils.toInteger(bathroomCount) > 50) {
										showToast("卫浴间数似乎不正确");
									} else {
										contactName = contactNameInput.getText()
												.toString().trim();
										if (TextUtils.isEmpty(contactName)) {
											showToast("称呼不能为空");
										} else if (contactName.length() > 20) {
											showToast("称呼不能太长");
										} else {
											contactPhone = contactPhoneInput
													.getText().toString().trim();
											if (TextUtils
													.isEmpty(contactPhone)) {
												showToast("联系电话不能为空");
											} else if (!PhoneUtils
													.isMobileNO(contactPhone)) {
												showToast("联系电话不正确");
											} else {
												valid = true;
											}
										}
									}
								}
							}

						}
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Nothing is sent and no loading is shown unless validation passes. Both callbacks hide the
	 * loading state before doing anything else.
	 */
	public void submitHouse() {
		if (validateInput()) {
			showLoading("发布中", false);
			// Needs a logged-in user, since the id comes from AccountManager's current user.
			// Arguments follow publishSimpleHouse's order, with totalFloor passed before floor.
			HouseManager.getInstance().publishSimpleHouse(
					AccountManager.getInstance().getUser().getId(), community,
					building, unit, door, totalFloor, floor, roomCount,
					bathroomCount, contactName, contactPhone,
					new HouseManager.CommonCallback() {

						@Override
						public void onSuccess(int code, String message,
								String tid) {
							hideLoading();
							// Only code 1 counts as published; a success callback with any other
							// code just shows the message and leaves the form as is.
							if (code == 1) {
								Intent intent = new Intent(context,
										HousePromptActivity.class);
								startActivity(intent);
								finish();
							} else {
								showToast(message);
							}

						}

						@Override
						public void onFailure(int code, String message,
								String tid) {
							hideLoading();
							showToast(message);
						}
					});
		}
	}

}
