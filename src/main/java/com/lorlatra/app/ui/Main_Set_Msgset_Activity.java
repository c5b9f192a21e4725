/*
 * Shows four push-message switches for the logged-in user and saves each change to the server.
 * initData turns itemTitles into one row map per title and attaches MsgsetAdapter. The adapter
 * draws even positions as plain spacer rows and odd positions as titled switches bound to fields
 * of userModel. Each switch stores "0" when on and "1" when off, then calls saveSettings, which
 * sends all four flags together. initData uses listView, so initViews must have run first.
 */
package com.lorlatra.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.switchbutton.SwitchButton;
import com.lorlatra.fangdong.R;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息设置
 */
public class Main_Set_Msgset_Activity extends BaseActivity {
	
	private ListView listView;
	/**
	 * Empty strings at even indexes are spacer rows. The titles at 1, 3, 5 and 7 match the
	 * position checks in getView, so reordering this array means changing those checks too.
	 */
	private String[] itemTitles = new String[]{"", "系统消息", "", "允许租客直接联系", "", "订单消息", "", "免打扰"};
	private List<Map<String, Object>> dataList = new ArrayList<Map<String,Object>>();
	private MsgsetAdapter adapter;
	/**
	 * Taken from AccountManager in initData. The switch listeners write to it and saveSettings
	 * reads all four flags back from it.
	 */
	private UserModel userModel;

	@Override
	protected void initLayout() {
		setContentView(R.layout.main_set_msgset_layout);
	}
	@Override
	public void goBack() {
		finish();

	}

	/**
	 * Sends every flag, not only the one just changed. It does nothing when no user is logged in.
	 * Success is ignored and only an error shows its message as a toast.
	 */
	public void saveSettings() {

		if (AccountManager.getInstance().getUser() != null) {
			String user_id = AccountManager.getInstance().getUser().getId();
			AccountManager.getInstance().updatePushSettings(user_id, userModel.getSystem(), userModel.getTenant_contact(), userModel.getOrder_msg(), userModel.getNight(), new AccountManager.AccountCallback() {
				@Override
				public void onSuccess(int code, String msg, String result) {

				}

				@Override
				public void onError(int code, String msg, String result) {
					// The server message is shown as-is.
					showToast(msg);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	@Override
	protected void initViews() {
		setTitleText("消息设置");
		listView = (ListView) findViewById(R.id.main_set_msgset_listview);
	}
	@Override
	protected void initListeners() {
	}
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void initData() {
		// getView reads the switch states from this model, so it has to be set before the adapter
		// is attached below.
		userModel = AccountManager.getInstance().getUser();
		for(int i = 0;i<itemTitles.length;i++){
			Map<String, Object> map = new HashMap<String, Object>();
			// Stored under "MSG", the key getView reads to set each row title.
			map.put("MSG", itemTitles[i]);
			dataList.add(map);
		}
		adapter = new MsgsetAdapter();
		listView.setAdapter(adapter);
	}
	
	class MsgsetAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Always 8, one row per entry in itemTitles.
			return dataList.size();
		}
		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is never reused, so every call inflates a fresh row with fresh
			// listeners.
			View v = null;
			LayoutInflater inflater = LayoutInflater.from(Main_Set_Msgset_Activity.this);
			// Spacer rows are inflated with no data bound.
			if (position == 0 || position == 2 || position == 4 || position == 6) {
				v = inflater.inflate(R.layout.main_set_listview_item, null);
			}else{
				v = inflater.inflate(R.layout.main_set_msgset_item, null);
				TextView title = (TextView) v.findViewById(R.id.main_set_msgset_item_text);
				TextView tips = (TextView)v.findViewById(R.id.main_set_msgset_item01);
				SwitchButton btn = (SwitchButton) v.findViewById(R.id.main_set_msgset_btn);
				title.setText(dataList.get(position).get("MSG").toString());
				if (position == 1) {
					tips.setText("开关官方活动推荐，不影响您的订单消息");
					//开关系统消息
					btn.setChecked(NumberUtils.toInteger(userModel.getSystem()).intValue() == 0);
					// The listener is attached after setChecked, so restoring the stored state
					// does not trigger a save.
					btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
							//改成0就是打开系统消息
							userModel.setSystem(isChecked ? "0" : "1");
							// The push tag follows the switch, so this device's push subscription
							// matches the saved flag.
							if (isChecked) {
								//打开系统消息，给推送消息加上一个tag（标签）
								XGPushManager.setTag(Main_Set_Msgset_Activity.this.getApplicationContext(), "system");
							}else{
								//关闭系统消息，删除推送消息的标签（tag）
								XGPushManager.deleteTag(Main_Set_Msgset_Activity.this.getApplicationContext(), "system");
							}
							// Runs after the model and tag are updated, so the request carries the
							// new value.
							saveSettings();
						}
					});
				}else if (position == 3) {
					//租客拨打电话权限
					tips.setText("开关租客拨打电话权限，关闭后租客不能直接打电话");
					//0表示打开租客拨打电话权限
					btn.setChecked(NumberUtils.toInteger(userModel.getTenant_contact()).intValue() == 0);
					btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
							// Same mapping as the system switch: on is "0", off is "1".
							userModel.setTenant_contact(isChecked ? "0" : "1");
							saveSettings();
						}
					});
				}else if (position == 5) {
					tips.setText("开关房源订单消息，关闭后不再收到房源订单消息");
					//0表示打开房源订单消息
					btn.setChecked(NumberUtils.toInteger(userModel.getOrder_msg()).intValue() == 0);
					btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
							// Stores "0" when checked, so order messages are on.
							userModel.setOrder_msg(isChecked ? "0" : "1");
							saveSettings();
						}
					});
				}else if (position == 7) {
					tips.setText("23点至次日7点，关闭消息提示音");
					//0表示打开免打扰模式
					btn.setChecked(NumberUtils.toInteger(userModel.getNight()).intValue() == 0);
					btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
							// Checked stores "0", which turns quiet hours on.
							userModel.setNight(isChecked ? "0" : "1");
							saveSettings();
						}
					});
				}
			}
			return v;
		}
	}
}
