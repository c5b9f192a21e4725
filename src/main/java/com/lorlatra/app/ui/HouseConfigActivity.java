/*
 * Shows the "add configuration" step of publishing a house as a list of 22 rows: three category
 * headings, each followed by a hint row and then checkable items. Each item's starting state comes
 * from the shared HouseConfigureModel held by PublishHouseManager. A tap flips the row and writes
 * 1 or 0 into that model's matching field, chosen by list position. The save button and the right
 * nav button both save the model and go on to UploadPropertyCardActivity with the same "tid".
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorlatra.app.adapter.HouseConfigAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.model.HouseConfigModel;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;

public class HouseConfigActivity extends BaseActivity  implements AdapterView.OnItemClickListener  {

	private Button saveButton;
	private ListView listView;
	private HouseConfigAdapter configAdapter;
	private ArrayList<HouseConfigModel> configModels;
	/**
	 * Read from the "tid" extra and forwarded unchanged to the next screen.
	 */
	private String houseId;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_house_config);
		
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listview_house_config);
		configAdapter = new HouseConfigAdapter(this);
		listView.setAdapter(configAdapter);
		listView.setOnItemClickListener(this);

		saveButton = (Button) findViewById(R.id.btn_save_config);
	}

	@Override
	protected void initListeners() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		if (R.id.btn_save_config == v.getId()) {
			// The save button does the same as the "next" nav button.
			onRightButtonClick();
		}
	}
	@Override
	public void onRightButtonClick() {
		// The configure model already holds every toggle from onItemClick, so saving here stores
		// the current choices before moving on.
		PublishHouseManager.getInstance().saveConfigure();
		Intent intent = new Intent(this, UploadPropertyCardActivity.class);
		intent.putExtra("tid", houseId);
		startActivity(intent);
	}
	@Override
	protected void initData() {
		setTitleText("添加配置");
		setRightText("下一步");
		trackEvent("addfig_page");
		Intent intent = getIntent();
		if(intent!=null){
			houseId = intent.getStringExtra("tid");

		}

		// The same instance that onItemClick writes into and saveConfigure stores.
		HouseConfigureModel configureModel = PublishHouseManager.getInstance().getConfigure();
		// 数据初始化
		configModels = new ArrayList<HouseConfigModel>();
		// 标题，表示配置分类
		configModels.add(new HouseConfigModel(0, "家具配置", 0, 1, false));
		// 可选为空的配置
		configModels.add(new HouseConfigModel(0, "没有可以不选择", 0, 2, false));
		// 具体配置
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_10, "床", R.drawable.checkbox_list_green_selector,
				3, NumberUtils.toFlag(configureModel.getBed_num())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_11, "衣柜", R.drawable.checkbox_list_green_selector,
				3, NumberUtils.toFlag(configureModel
						.getWardrobe_num())));

		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_12, "沙发", R.drawable.checkbox_list_green_selector,
				3, NumberUtils.toFlag(configureModel.getSofa_num())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_13, "书桌", R.drawable.checkbox_list_green_selector,
				3, NumberUtils.toFlag(configureModel
						.getBooktable_num())));

		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_14, "餐桌", R.drawable.checkbox_list_green_selector,
				3, NumberUtils.toFlag(configureModel
						.getDiningtable_num())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_15, "椅子", R.drawable.checkbox_list_green_selector,
				3, NumberUtils.toFlag(configureModel.getChair_num())));

		// Second heading at position 8, hint at 9; appliance items take positions 10 to 13.
		configModels.add(new HouseConfigModel(0, "家电配置",
				0,
				1, false));
		configModels.add(new HouseConfigModel(0, "没有可以不选择", 0,
				2, false));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_20, "洗衣机", R.drawable.checkbox_list_yellow_selector,
				3, NumberUtils.toFlag(configureModel
						.getWashing_num())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_21, "电冰箱", R.drawable.checkbox_list_yellow_selector,
				3, NumberUtils.toFlag(configureModel
						.getRefrigerator_num())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_22, "电视",
				R.drawable.checkbox_list_yellow_selector,
				3, NumberUtils.toFlag(configureModel.getTv_num())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_23, "空调",
				R.drawable.checkbox_list_yellow_selector,
				3, NumberUtils.toFlag(configureModel
						.getAirconditioning_num())));

		// Third heading at position 14, hint at 15; the remaining items take positions 16 to 21.
		configModels.add(new HouseConfigModel(0, "附加设施",
				0,
				1, false));
		configModels.add(new HouseConfigModel(0, "没有可以不选择", 0,
				2, false));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_30, "热水器", R.drawable.checkbox_list_orange_selector,
				3,
				NumberUtils.toFlag(configureModel.getWmater_heater())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_31, "无线网", R.drawable.checkbox_list_orange_selector,
				3,
				NumberUtils.toFlag(configureModel.getWifi())));

		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_32, "抽油烟机", R.drawable.checkbox_list_orange_selector,
				3,
				NumberUtils.toFlag(configureModel.getRange_hood())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_33, "燃气灶", R.drawable.checkbox_list_orange_selector,
				3,
				NumberUtils.toFlag(configureModel.getGas_stove())));

		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_34, "橱柜", R.drawable.checkbox_list_orange_selector,
				3,
				NumberUtils.toFlag(configureModel.getCupboard())));
		configModels.add(new HouseConfigModel(
				R.drawable.ic_publish_house_config_35, "微波炉", R.drawable.checkbox_list_orange_selector,
				3,
				NumberUtils.toFlag(configureModel.getMicrowave())));
		configAdapter.setConfigs(configModels);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Every row's flag flips. Positions with no case below (0, 1, 8, 9, 14, 15) change only
		// the list row, not the stored model.
		HouseConfigModel model = configModels.get(position);
		model.configChecked = !model.configChecked;


		HouseConfigureModel houseConfigureModel = PublishHouseManager.getInstance().getConfigure();
		// These case numbers must match the order rows are added in initData; inserting a row
		// shifts every later position. For example, tapping position 10 flips the washing machine
		// row and stores 1 if it is now checked or 0 if not.
		switch (position){
			case 2:
				houseConfigureModel.setBed_num(model.configChecked?1:0);
				break;
			case 3:
				houseConfigureModel.setWardrobe_num(model.configChecked?1:0);
				break;
			case 4:
				houseConfigureModel.setSofa_num(model.configChecked?1:0);
				break;
			case 5:
				houseConfigureModel.setBooktable_num(model.configChecked?1:0);
				break;
			case 6:
				houseConfigureModel.setDiningtable_num(model.configChecked?1:0);
				break;
			case 7:
				houseConfigureModel.setChair_num(model.configChecked?1:0);
				break;
			case 10:
				houseConfigureModel.setWashing_num(model.configChecked?1:0);
				break;
			case 11:
				houseConfigureModel.setRefrigerator_num(model.configChecked?1:0);
				break;
			case 12:
				houseConfigureModel.setTv_num(model.configChecked?1:0);
				break;
			case 13:
				houseConfigureModel.setAirconditioning_num(model.configChecked?1:0);
				break;
			case 16:
				houseConfigureModel.setWmater_heater(model.configChecked?1:0);
				break;
			case 17:
				houseConfigureModel.setWifi(model.configChecked?1:0);
				break;
			case 18:
				houseConfigureModel.setRange_hood(model.configChecked?1:0);
				break;
			case 19:
				houseConfigureModel.setGas_stove(model.configChecked?1:0);
				break;
			case 20:
				houseConfigureModel.setCupboard(model.configChecked?1:0);
				break;
			case 21:
				houseConfigureModel.setMicrowave(model.configChecked?1:0);
				break;
		}

		// Redraws the list so the flipped checkbox is shown.
		configAdapter.notifyDataSetChanged();
	}
}
