/*
 * Shows a house under audit, picked by the "torch_id" or "tid" extra, and offers actions on it.
 * initListeners hides the drop-down menu, starts requestAudit and then calls initNavBar.
 * initNavBar draws nothing until the audit model has arrived; the load callback stores it and
 * calls initNavBar again, and the "payType" extra picks the price unit. The right nav button
 * toggles the menu, which leads to PublishHouseDetailActivity or to the delete confirmation.
 * Tapping the summary opens SearchHouseDetailActivity in edit mode.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseDetailAuditModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import li.zhixiang.lframework.model.EmptyModel;

public class PublishHouseCheckingActivity extends com.lorlatra.fangdong.base.BaseActivity {

	/**
	 * From "torch_id", or from "tid" when that one is empty; it is passed to every load, delete
	 * and detail screen.
	 */
	private String houseId;
	private RelativeLayout dropMenu;
	private Button completeButton;
	private Button deleteButton;
	private View houseInfoLayout;

	private ImageView houseImage;
	private TextView houseTitleView;
	private TextView descriptionView;
	private TextView moneyView;
	private LinearLayout contactLayout;
	/**
	 * Null until loadAudit succeeds with data; initNavBar renders only when it is set.
	 */
	private HouseDetailAuditModel audit;
	/**
	 * 2 shows the price per 30 days; any other value, including the default 0, shows it per month.
	 */
	private int payType;

	/**
	 * Reports an error, returning true, when there is no intent or neither id extra gives a
	 * non-empty value.
	 */
	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		if (intent != null) {
			houseId = intent.getStringExtra("torch_id");
			payType = intent.getIntExtra("payType", 0);
			if (!NumberUtils.isNotEmpty(houseId)) {
				houseId = intent.getStringExtra("tid");
			}
			if (TextUtils.isEmpty(houseId)) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	protected int getContentLayoutId(View view) {
		return R.layout.activity_publish_house_checking;
	}

	@Override
	protected String getTitleText() {

		setRightButton(null, 0, R.drawable.ic_detail_more);
		return "房源审核";
	}

	@Override
	protected boolean interceptLeftClick() {
		return false;
	}

	@Override
	protected boolean interceptKeyBack() {
		return false;
	}

	/**
	 * Toggles the drop-down menu in the same way as a tap on the menu layout itself.
	 */
	@Override
	protected boolean interceptRightClick() {
		if (dropMenu.getVisibility() == View.VISIBLE) {
			dropMenu.setVisibility(View.GONE);
		} else {
			dropMenu.setVisibility(View.VISIBLE);
		}
		return false;
	}

	@Override
	protected void initViews() {
		dropMenu = (RelativeLayout) findViewById(R.id.layout_drop_menu);
		completeButton = (Button) findViewById(R.id.btn_complete_houseinfo);
		deleteButton = (Button) findViewById(R.id.btn_delete_house);

		houseInfoLayout = findViewById(R.id.layoutHouseInformation);
		houseImage = (ImageView) findViewById(R.id.imageView);
		houseTitleView = (TextView) findViewById(R.id.title);
		descriptionView = (TextView) findViewById(R.id.houseDescription);
		moneyView = (TextView) findViewById(R.id.houseMoney);

		contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
	}

	@Override
	protected void initData() {
		// Every clickable view here is routed to this activity's click handling, and onClickEvent
		// tells them apart by id.
		dropMenu.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		houseInfoLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.layoutHouseInformation:
			Intent intent = new Intent(context, SearchHouseDetailActivity.class);
			intent.putExtra("editmode", true);
			intent.putExtra("tid", houseId);
			startActivity(intent);
			break;
		// A view that is GONE gets no clicks, so a tap here only arrives while the menu is visible
		// and closes it.
		case R.id.layout_drop_menu:
			if (dropMenu.getVisibility() == View.VISIBLE) {
				dropMenu.setVisibility(View.GONE);
			} else {
				dropMenu.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_delete_house:
			initTipViews();
			break;
		// ACTION_CALL dials without showing the dialer and needs the CALL_PHONE permission;
		// without it, starting the call throws a SecurityException.
		case R.id.layoutContact:
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:4000000000")));
			break;
		// With CLEAR_TOP and SINGLE_TOP, an existing PublishHouseDetailActivity in the task is
		// brought back with the activities above it cleared, and it receives this intent instead
		// of being created again.
		case R.id.btn_complete_houseinfo:
			dropMenu.setVisibility(View.GONE);
			intent = new Intent(context, PublishHouseDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("tid", houseId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		// The load is asynchronous, so the initNavBar call right after it normally finds audit
		// still null and draws nothing. The summary is drawn from the load callback.
		dropMenu.setVisibility(View.GONE);
		requestAudit();
		initNavBar();
	}

	@Override
	protected void handleEvent(EmptyModel event) {
	}

	@Override
	protected void onPageResumeHook() {
	}

	@Override
	protected void onStartHook() {
	}

	@Override
	protected void onStopHook() {
	}

	@Override
	protected void onPauseHook() {
	}

	@Override
	protected void onDestroyHook() {
	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	// Shows the audited house summary once it has been loaded
	private void initNavBar() {
		// Title is the local name, a space and the community name. Description is the bedroom
		// value, two spaces and the room name, or nothing when that is empty. The money is
		// converted with NumberUtils.toInteger, so money 1500 with payType 2 shows ￥1500/30天.
		if (audit != null) {
			String title = audit.getLocal_name() + " "
					+ audit.getCommunity_name();
			String description = audit.getBedroom()
					+ "  "
					+ (TextUtils.isEmpty(audit.getRoom_name()) ? "" : audit
							.getRoom_name());
			houseTitleView.setText(title);
			descriptionView.setText(description);
			if (payType == 2) {
				moneyView.setText("￥"
						+ NumberUtils.toInteger(audit.getMoney())
						+ "/30天");
			} else {
				moneyView.setText("￥"
						+ NumberUtils.toInteger(audit.getMoney()) + "/月");
			}

			// Without an image path no request is made, so the ImageView keeps what the layout
			// gives it.
			if (!TextUtils.isEmpty(audit.getImg())) {
				String url = DownloadPaths.getDownloadUrl(context,
						audit.getImg());
				Picasso.with(this).load(url).noPlaceholder().noFade()
						.into(houseImage);
			}
		}
	}

	/**
	 * Asks for confirmation before deleting and hides the drop-down menu once the dialog is shown.
	 * The confirmed action goes through submitPublish with houseId; success leads to gotoMain, and
	 * failure keeps the screen and shows the message.
	 */
	private void initTipViews() {
		final MessageDialog dialog = MessageDialog.getInstance(context);
		dialog.withTitle((CharSequence) "删除房源").withMessage("确定删除该房源?")
				.withDuration(300).withCancelText("取消").withConfirmText("确定")
				.withEffect(DialogAnimation.Fadein).show();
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

				showLoading("正在删除", false);
				PublishHouseManager.getInstance().submitPublish(houseId,
						new PublishHouseManager.PublishResultCallback() {
							@Override
							public void onSuccess(int tipId, String message,
									Object data) {
								dismissLoading();
								gotoMain();
							}

							@Override
							public void onFailure(int errorid, String message) {
								dismissLoading();
								showTip(message);
							}
						});
			}
		});
		dropMenu.setVisibility(View.GONE);
	}

	/**
	 * The loading state is dismissed on both paths. A success without data leaves audit null, so
	 * the summary stays empty.
	 */
	private void requestAudit() {
		showLoading("请稍后..", false);
		PublishHouseManager.getInstance().loadAudit(houseId, 1,
				new PublishHouseManager.PublishResultCallback() {
					@Override
					public void onSuccess(int tipId, String message, Object data) {
						if (data != null) {
							audit = (HouseDetailAuditModel) data;
							initNavBar();
						}
						dismissLoading();
					}

					@Override
					public void onFailure(int errorid, String message) {
						showTip(message);
						dismissLoading();
					}
				});

	}

}
