/*
 * Settings screen built from a menu list and one button. The button logs out or opens phone
 * verification, depending on whether the account has a mobile number. Menu rows are maps made from
 * menuTitles, and MenuAdapter receives menuTypes beside them. Row 1 opens message settings, row 3
 * runs an update check and row 4 opens the about page in a web view. Both confirming logout and
 * returning from verification with RESULT_OK while a mobile number is present restart
 * LandlordMainActivity, set result code 8000 and finish.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorlatra.app.adapter.MenuAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

	private ListView menuList;
	private Button logoutButton;
	/**
	 * One map per title, under the key "MENU"; initData clears it first, so running it again does
	 * not duplicate rows.
	 */
	private List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();

	/**
	 * Click handling depends on this order: position 1 is "消息设置", 3 is "检查更新" and 4 is the about
	 * row.
	 */
	private String[] menuTitles = { "功能设置", "消息设置", "其 他", "检查更新", "关于示例公寓" };
	private MenuAdapter.MenuItemType[] menuTypes = { MenuAdapter.MenuItemType.ListTypeSectionHead,
			MenuAdapter.MenuItemType.ListTypeSingle, MenuAdapter.MenuItemType.ListTypeSectionHead,
			MenuAdapter.MenuItemType.ListTypeNew, MenuAdapter.MenuItemType.ListTypeBottom,};

	@Override
	protected void onResume() {
		super.onResume();
		// Null until initData has run; otherwise the rows are redrawn each time the screen
		// resumes.
		if (settingAdapter != null) {
			settingAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.fragment_set);
	}

	@Override
	protected void initViews() {
		menuList = (ListView) findViewById(R.id.activity_main_set_listview);
		logoutButton = (Button) findViewById(R.id.activity_main_set_btn);
		setTitleText(getString(R.string.activity_main_set_title_tv));
		trackEvent("setup_page");
	}

	@Override
	protected void initListeners() {
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.activity_main_set_btn:
			if (AccountManager.getInstance().hasMobile()) {
				trackEvent("sign_out");
				final MessageDialog dialog = MessageDialog.getInstance(context);

				dialog.withMessage("确定要退出登录？").withTitle("").withDuration(300);
				dialog.withCancelText("取消");
				dialog.withConfirmText("退出").withEffect(
				        DialogAnimation.Fadein).show();

				// Only the two buttons close the dialog.
				dialog.setCancelable(false);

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
						// Logs out before starting the main screen; 8000 is the same code
						// onActivityResult checks.
						AccountManager.getInstance().logout();
						Intent intent = new Intent(context,
						        LandlordMainActivity.class);
						startActivity(intent);
						setResult(8000);
						finish();
						
					}
				});
			} else {
				// Request code 0; onActivityResult looks only at resultCode.
				startActivityForResult(new Intent(this,
				        VerifyPhoneFirstActivity.class), 0);
			}
			break;
		}

		
	}

	@Override
	protected void initData() {
		if (menuItems != null && menuItems.size() > 0) {
			menuItems.clear();
		}
		for (int i = 0; i < menuTitles.length; i++) {
			Map<String, Object> menuItem = new HashMap<String, Object>();
			menuItem.put("MENU", menuTitles[i]);
			menuItems.add(menuItem);
		}

		// versionCode is an inherited field and is passed straight to the adapter.
		settingAdapter = new MenuAdapter(menuItems, context, menuTypes,
		        versionCode);
		menuList.setAdapter(settingAdapter);
		menuList.setOnItemClickListener(itemClickListener);

		updateLogoutButton();
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
		        long id) {
			// 消息设置点击
			if (position == 1) {
				Intent intent = new Intent(context,
				        Main_Set_Msgset_Activity.class);
				startActivity(intent);
				trackEvent("msg_setup");
			}else if(position==2){
				// 分组标题, 不处理
			} else if (position == 3) {
				// 检查更新点击
				checkForUpdate();
			} else if (position == 4) {
				// 关于页面
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url",
				        getResources().getString(R.string.url_about));
				intent.putExtra("name", "关于示例公寓");
				startActivity(intent);
				trackEvent("about_us");
			}
		}
	};

	public void updateLogoutButton() {
		// Both branches use the same text colour; only the background and the label change.
		if (AccountManager.getInstance().hasMobile()) {
			logoutButton.setBackgroundResource(R.drawable.setting_logout_btn_bg);
			logoutButton.setText("退出登录");
			logoutButton.setTextColor(getResources().getColor(
			        R.color.blank_33));
		} else {
			logoutButton.setBackgroundResource(R.drawable.setting_login_btn_bg);
			logoutButton.setText("立即登录");
			logoutButton.setTextColor(getResources().getColor(
			        R.color.blank_33));
		}
	}

	/**
	 * Held per instance. onResume refreshes the adapter that initData last assigned.
	 */
	private MenuAdapter settingAdapter;

	/**
	 * 检测版本升级
	 */
	public void checkForUpdate() {
		// The loading view is hidden again when the update callback runs.
		showLoading("检查新版本中..", true);
		
		// Sets the listener on the static agent before the check is triggered, so the reply
		// reaches this callback.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				hideLoading();
				switch (updateStatus) {
				// Status 0 shows the update dialog; statuses 1 to 3 show a toast, and any other
				// status only hides the loading view.
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(context, updateInfo);
					break;
				case 1: // has no update
					showToast("当前已是最新版本。");
					break;
				case 2: // none wifi
					showToast("不是WiFi连接。");
					break;
				case 3: // time out
					showToast("连接超时。");
					break;
				default:
					break;
				}
			}
		});
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.forceUpdate(context);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Either code can mean the login state changed, so the button is refreshed.
		if(resultCode==8000||resultCode==RESULT_OK){
			updateLogoutButton();
		}
		if(resultCode==RESULT_OK){
			// Returning with RESULT_OK while a mobile number is present follows the same path as
			// logout.
			if(AccountManager.getInstance().hasMobile()){
				Intent intent = new Intent(context,LandlordMainActivity.class);
				startActivity(intent);
				setResult(8000);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
