/*
 * Collects the first step of a house listing (community, rent type, building type, pay type, room
 * counts and, when the user's isLandlord is below 1, an identity) and sends it to HouseManager.
 * Click handlers write int fields and then call the refresh methods, which repaint selection
 * state, colors and visibility from those fields. With a torch_id extra, initListeners requests
 * the saved brief, and onSuccess(PublishHouseBriefResponseData) fills the fields before
 * repainting; without one, the defaults are painted at once. submitForm validates the fields and
 * builds a HouseBriefModel. It either publishes the model, and the publish onSuccess opens the
 * detail page, or passes it to phone verification when no mobile number is bound.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.HouseBriefModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.PublishHouseBriefResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import li.zhixiang.lframework.model.EmptyModel;

/**
 * 发布房源入口类
 */
public class PublishHouseMainActivity extends com.lorlatra.fangdong.base.BaseActivity implements
		HouseManager.PublishSimpleListener, HouseManager.PublishBriefListener {
	/**
	 * Id of the listing being edited; null means a new listing. It is set only from the torch_id
	 * extra and is passed to publishHouse and to phone verification, so the save goes to the same
	 * record.
	 */
	private String torchId = null;
	/**
	 * Set by each user edit; confirmExit asks before leaving when this is true.
	 */
	private boolean modified = false;

	@Override
	protected boolean hasDataError() {
		return false;
	}

	@Override
	protected int getContentLayoutId(View view) {
		return R.layout.activity_publish_house_main;
	}

	/**
	 * 页面标题文字
	 */
	@Override
	protected String getTitleText() {
		return "发布房源";
	}

	@Override
	protected boolean interceptLeftClick() {
		// The title-bar back button and the back key both go through confirmExit, so leaving
		// always passes the change check.
		confirmExit();
		return true;
	}

	@Override
	protected boolean interceptKeyBack() {
		confirmExit();
		return true;
	}

	@Override
	protected boolean interceptRightClick() {

		return false;
	}

	/**
	 * Must run before initData and the refresh methods, which use these views. The house type row
	 * and the identity row start hidden; selectRentType, refreshRentTypeSelection and the brief
	 * loader reveal them once a rent type is known.
	 */
	private void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		communityButton = (Button) findViewById(R.id.btnCommunity);
		monthRentLayout = (RelativeLayout) findViewById(R.id.btn_month_rent);
		yearRentLayout = (RelativeLayout) findViewById(R.id.btn_year_rent);
		houseTypeNormalButton = (Button) findViewById(R.id.btnHouseTypeNormal);
		houseTypeApartmentButton = (Button) findViewById(R.id.btnHouseTypeApartment);
		houseTypeHotelButton = (Button) findViewById(R.id.btnHouseTypeHotel);
		houseTypeHotelApartmentButton = (Button) findViewById(R.id.btnHouseTypeHotelApartment);
		rentType1Button = (Button) findViewById(R.id.btnRentType1);
		rentType2Button = (Button) findViewById(R.id.btnRentType2);
		rentType3Button = (Button) findViewById(R.id.btnRentType3);
		rentType4Button = (Button) findViewById(R.id.btnRentType4);
		houseTypeLabel = (TextView) findViewById(R.id.tv_house_type);
		houseTypeLayout = (LinearLayout) findViewById(R.id.ll_house_type);

		houseTypeLabel.setVisibility(View.GONE);
		houseTypeLayout.setVisibility(View.GONE);
		leastType0Layout = (RelativeLayout) findViewById(R.id.btn_house_least_type_0);
		leastType1Layout = (RelativeLayout) findViewById(R.id.btn_house_least_type_1);
		leastType2Layout = (RelativeLayout) findViewById(R.id.btn_house_least_type_2);
		leaseTitleText = (TextView) findViewById(R.id.txt_house_lease_title);
		nextStepLayout = (RelativeLayout) findViewById(R.id.layout_next_step);
		separatorView = findViewById(R.id.view_seperator);
		nextStepButton = (Button) findViewById(R.id.btn_next_step);

		minusRoom0Button = (ImageButton) findViewById(R.id.btn_minus_room_0);
		minusRoom1Button = (ImageButton) findViewById(R.id.btn_minus_room_1);
		minusRoom2Button = (ImageButton) findViewById(R.id.btn_minus_room_2);
		plusRoom0Button = (ImageButton) findViewById(R.id.btn_plus_room_0);
		plusRoom1Button = (ImageButton) findViewById(R.id.btn_plus_room_1);
		plusRoom2Button = (ImageButton) findViewById(R.id.btn_plus_room_2);

		roomContent0Text = (TextView) findViewById(R.id.txt_room_content_0);
		roomContent1Text = (TextView) findViewById(R.id.txt_room_content_1);
		roomContent2Text = (TextView) findViewById(R.id.txt_room_content_2);

		leastTypeLayout = (LinearLayout) findViewById(R.id.layout_house_least_type);
		leastTypeLayout.setVisibility(View.GONE);
	}

	private ScrollView scrollView;// 整个滚动界面

	private Button communityButton; // 小区按钮
	private RelativeLayout monthRentLayout;// 月租按钮
	private RelativeLayout yearRentLayout;// 年租按钮
	private Button houseTypeNormalButton;// 普通房屋
	private Button houseTypeApartmentButton;// 公寓房
	private Button houseTypeHotelButton; // 酒店住宅
	private Button houseTypeHotelApartmentButton;// 酒店短租公寓
	private Button rentType1Button;
	private Button rentType2Button;
	private Button rentType3Button;
	private Button rentType4Button;

	private TextView houseTypeLabel; // 房屋类型标签
	private LinearLayout houseTypeLayout;// 房屋类型布局
	private RelativeLayout leastType0Layout; // 最少类型1
	private RelativeLayout leastType1Layout;// 最少类型2
	private RelativeLayout leastType2Layout;// 最少类型3
	private TextView leaseTitleText; // 租赁标题
	private RelativeLayout nextStepLayout;// 下一步布局
	private View separatorView; // 分隔线
	private Button nextStepButton; // 下一步按钮

	// 房源户型
	private ImageButton minusRoom0Button;// 减0
	private ImageButton minusRoom1Button; // 减1
	private ImageButton minusRoom2Button;// 减2
	private ImageButton plusRoom0Button;// 加0
	private ImageButton plusRoom1Button;// 加1
	private ImageButton plusRoom2Button;// 加2

	private TextView roomContent0Text;// 房间和卧室数量
	private TextView roomContent1Text; // 会客厅数量
	private TextView roomContent2Text;// 卫生间数量

	private LinearLayout leastTypeLayout; // 房东身份布局

	@Override
	protected void initViews() {
		bindViews();
	}

	@Override
	protected void initData() {
		// Every control uses this activity as its listener, so onClickEvent dispatches on the view
		// id alone.
		communityButton.setOnClickListener(this);
		minusRoom0Button.setOnClickListener(this);
		minusRoom1Button.setOnClickListener(this);
		minusRoom2Button.setOnClickListener(this);
		plusRoom0Button.setOnClickListener(this);
		plusRoom1Button.setOnClickListener(this);
		plusRoom2Button.setOnClickListener(this);
		monthRentLayout.setOnClickListener(this);
		yearRentLayout.setOnClickListener(this);
		houseTypeNormalButton.setOnClickListener(this);
		houseTypeApartmentButton.setOnClickListener(this);
		houseTypeHotelButton.setOnClickListener(this);
		houseTypeHotelApartmentButton.setOnClickListener(this);
		rentType1Button.setOnClickListener(this);
		rentType2Button.setOnClickListener(this);
		rentType3Button.setOnClickListener(this);
		rentType4Button.setOnClickListener(this);
		leastType0Layout.setOnClickListener(this);
		leastType1Layout.setOnClickListener(this);
		leastType2Layout.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnHouseTypeNormal:
		case R.id.btnHouseTypeApartment:
		case R.id.btnHouseTypeHotel:
		case R.id.btnHouseTypeHotelApartment:
			selectHouseType(v.getId());
			break;

		case R.id.btnCommunity: {
			// 跳转到小区页面
			Intent intent = new Intent(this, SearchCommunityActivity.class);
			// Request code 1000 matches the branch in handleActivityResult that reads the chosen
			// name and id back.
			startActivityForResult(intent, 1000);
		}
			break;
		case R.id.btnRentType1:
		case R.id.btnRentType2:
		case R.id.btnRentType3:
		case R.id.btnRentType4:
			selectRentType(v.getId());
			break;
		case R.id.btn_month_rent: {
			// payType uses 2 for monthly and 1 for yearly; refreshPayTypeSelection maps the same
			// codes back to the two layouts.
			payType = 2;
			modified = true;
			refreshPayTypeSelection();
		}
			break;
		case R.id.btn_year_rent: {
			payType = 1;
			modified = true;
			refreshPayTypeSelection();
		}
			break;
		case R.id.btn_minus_room_0: {
			// Positions 0, 1 and 2 select the bedroom, living room and washroom counters, each
			// changed by one step.
			adjustRoomCount(0, -1);
		}
			break;
		case R.id.btn_plus_room_0: {
			adjustRoomCount(0, 1);
		}
			break;
		case R.id.btn_minus_room_1: {
			adjustRoomCount(1, -1);
		}
			break;
		case R.id.btn_plus_room_1: {
			adjustRoomCount(1, 1);
		}
			break;
		case R.id.btn_minus_room_2: {
			adjustRoomCount(2, -1);
		}
			break;
		case R.id.btn_plus_room_2: {
			adjustRoomCount(2, 1);
		}
			break;
		case R.id.btn_house_least_type_0:
		case R.id.btn_house_least_type_1:
		case R.id.btn_house_least_type_2:
			selectLeastType(v.getId());
			break;
		case R.id.btn_next_step:
			submitForm();
			break;
		}
	}

	/**
	 * An id outside the four buttons leaves buildType unchanged, but the form is still marked
	 * modified and repainted.
	 */
	public void selectHouseType(int btnId) {
		modified = true;
		if (R.id.btnHouseTypeNormal == btnId) {
			this.buildType = 1;
		} else if (R.id.btnHouseTypeApartment == btnId) {
			this.buildType = 2;
		} else if (R.id.btnHouseTypeHotel == btnId) {
			this.buildType = 6;
		} else if (R.id.btnHouseTypeHotelApartment == btnId) {
			buildType = 7;
		}
		refreshHouseTypeSelection();
	}

	/**
	 * Rent type codes 1 to 4 follow button order. When isLandlord is below 1, the identity row
	 * appears and its third option is hidden for rent types 1 and 3. If identity 5 was chosen, it
	 * is reset to 0 so a hidden choice is not submitted, and submitForm will ask for an identity
	 * again.
	 */
	public void selectRentType(int btnId) {
		modified = true;
		if (R.id.btnRentType1 == btnId) {
			this.rentType = 1;
		} else if (R.id.btnRentType2 == btnId) {
			this.rentType = 2;
		} else if (R.id.btnRentType3 == btnId) {
			this.rentType = 3;
		} else if (R.id.btnRentType4 == btnId) {
			this.rentType = 4;
		}
		if (isLandlord < 1) {
			if (leastTypeLayout.getVisibility() == View.GONE) {
				leastTypeLayout.setVisibility(View.VISIBLE);
			}
			if (rentType == 1 || rentType == 3) {
				leastType2Layout.setVisibility(View.GONE);
				if (identity == 5) {
					identity = 0;
					initTipViews();
				}
			} else {
				leastType2Layout.setVisibility(View.VISIBLE);
			}
		}

		// Also shows or hides the house type row, because rent type 3 needs no building type.
		refreshRentTypeSelection();
	}

	/**
	 * The three identity layouts store codes 1, 4 and 5, the same codes initTipViews reads to mark
	 * the selected one.
	 */
	public void selectLeastType(int btnId) {
		modified = true;
		if (R.id.btn_house_least_type_0 == btnId) {
			this.identity = 1;
		} else if (R.id.btn_house_least_type_1 == btnId) {
			this.identity = 4;
		} else if (R.id.btn_house_least_type_2 == btnId) {
			this.identity = 5;
		}

		initTipViews();
	}

	/**
	 * A count above 4 is first pinned to 5 and then delta is applied: from 5, minus gives 4; from
	 * 4, plus gives 5, shown as 4+. Living room and washroom also lift negatives to 0 first, so
	 * their initial -1 becomes 1 on the first plus. The lower bounds come from initNavBar
	 * disabling the minus buttons.
	 */
	public void adjustRoomCount(int position, int delta) {
		modified = true;
		if (position == 0) {
			if (bedroomNum > 4) {
				bedroomNum = 5;
			}
			bedroomNum += delta;
		} else if (1 == position) {
			if (drawingroomNum > 4) {
				drawingroomNum = 5;
			} else if (drawingroomNum < 0) {
				drawingroomNum = 0;
			}
			drawingroomNum += delta;
		} else if (2 == position) {
			if (washroomNum > 4) {
				washroomNum = 5;
			} else if (washroomNum < 0) {
				washroomNum = 0;
			}
			washroomNum += delta;
		}
		initNavBar();
	}

	/**
	 * Repaints the three counters and sets the buttons' enabled state, which keeps counts in
	 * range. Bedroom minus needs more than 1, so bedrooms stay at 1 or more once chosen. The other
	 * minus buttons need more than 0. Every plus is enabled up to 4, so the highest reachable
	 * count is 5.
	 */
	public void initNavBar() {
		int orangeColor = getResources().getColor(R.color.social_bind_orange);
		int grayColor = getResources().getColor(R.color.blank_99);

		roomContent0Text.setSelected((bedroomNum >= 1));
		// Living room and washroom start at -1, so selected state marks 0 or more as chosen, even
		// though -1 and 0 both display as 0.
		roomContent1Text.setSelected((drawingroomNum >= 0));
		roomContent2Text.setSelected((washroomNum >= 0));

		// Example: bedroomNum 0 shows 0间(卧室), 3 shows 3间(卧室), 5 shows 4+间(卧室).
		String text = bedroomNum < 1 ? "0间(卧室)" : bedroomNum <= 4 ? String
				.format("%d间(卧室)", bedroomNum) : "4+间(卧室)";

		roomContent0Text.setText(text);
		minusRoom0Button.setEnabled(bedroomNum > 1);
		plusRoom0Button.setEnabled((bedroomNum <= 4));

		// Counts of 0 or less are painted gray and chosen counts orange; the washroom block below
		// follows the same pattern.
		if (drawingroomNum < 1) {
			text = "0间(客厅)";
			roomContent1Text.setTextColor(grayColor);
		} else if (drawingroomNum <= 4) {
			text = String.format("%d间(客厅)", drawingroomNum);
			roomContent1Text.setTextColor(orangeColor);
		} else {
			text = "4+间(客厅)";
			roomContent1Text.setTextColor(orangeColor);
		}

		roomContent1Text.setText(text);
		minusRoom1Button.setEnabled((drawingroomNum > 0));
		plusRoom1Button.setEnabled((drawingroomNum <= 4));

		if (washroomNum < 1) {
			text = "0个(卫生间)";
			roomContent2Text.setTextColor(grayColor);
		} else if (washroomNum <= 4) {
			text = String.format("%d个(卫生间)", washroomNum);
			roomContent2Text.setTextColor(orangeColor);
		} else {
			text = "4+个(卫生间)";
			roomContent2Text.setTextColor(orangeColor);
		}

		roomContent2Text.setText(text);
		minusRoom2Button.setEnabled((washroomNum > 0));
		plusRoom2Button.setEnabled((washroomNum <= 4));
	}

	/**
	 * Identity 0 leaves all three layouts unselected.
	 */
	public void initTipViews() {
		leastType0Layout.setSelected((identity == 1));
		leastType1Layout.setSelected((identity == 4));
		leastType2Layout.setSelected((identity == 5));
	}

	public void refreshPayTypeSelection() {
		monthRentLayout.setSelected((payType == 2));
		yearRentLayout.setSelected((payType == 1));
	}

	/**
	 * The selected building type gets orange text and the others gray; buildType 0 leaves all four
	 * gray.
	 */
	public void refreshHouseTypeSelection() {
		int orangeColor = getResources().getColor(R.color.social_bind_orange);
		int grayColor = getResources().getColor(R.color.blank_66);

		houseTypeNormalButton.setSelected(buildType == 1);
		houseTypeNormalButton.setTextColor(buildType == 1 ? orangeColor
				: grayColor);

		houseTypeApartmentButton.setSelected(buildType == 2);
		houseTypeApartmentButton.setTextColor(buildType == 2 ? orangeColor
				: grayColor);

		houseTypeHotelButton.setSelected(buildType == 6);
		houseTypeHotelButton.setTextColor(buildType == 6 ? orangeColor
				: grayColor);

		houseTypeHotelApartmentButton.setSelected(buildType == 7);
		houseTypeHotelApartmentButton
				.setTextColor(buildType == 7 ? orangeColor : grayColor);

	}

	public void refreshRentTypeSelection() {

		// rentType 0 leaves the house type row as it is, which is hidden by bindViews on a new
		// form.
		if (rentType > 0) {
			if (rentType == 3) {
				houseTypeLabel.setVisibility(View.GONE);
				houseTypeLayout.setVisibility(View.GONE);
			} else {
				houseTypeLabel.setVisibility(View.VISIBLE);
				houseTypeLayout.setVisibility(View.VISIBLE);
			}
		}

		int orangeColor = getResources().getColor(R.color.social_bind_orange);
		int grayColor = getResources().getColor(R.color.blank_66);

		rentType1Button.setSelected(rentType == 1);
		rentType1Button.setTextColor(rentType == 1 ? orangeColor : grayColor);

		rentType2Button.setSelected(rentType == 2);
		rentType2Button.setTextColor(rentType == 2 ? orangeColor : grayColor);

		rentType3Button.setSelected(rentType == 3);
		rentType3Button.setTextColor(rentType == 3 ? orangeColor : grayColor);

		rentType4Button.setSelected((rentType == 4));
		rentType4Button.setTextColor((rentType == 4 ? orangeColor : grayColor));
	}

	@Override
	protected void initListeners() {
		trackEvent("publ_page");
		UserModel user = AccountManager.getInstance().getUser();
		if (user != null) {
			// An isLandlord of 1 or more skips the identity row and the identity check in
			// submitForm; with no logged-in user it stays 0.
			this.isLandlord = NumberUtils.toInteger(user.getIs_landlord());
		}

		String roomid = getIntent().getStringExtra("torch_id"); // 显示修改页面时带过来的id

		// A new form is painted from the default fields right away; an edited one is painted only
		// when the brief arrives.
		if (roomid == null) {
			initNavBar();
			initTipViews();
			refreshRentTypeSelection();
			refreshHouseTypeSelection();
			refreshPayTypeSelection();
			// A caller may preselect a community by passing the same extras the search page
			// returns, so the start intent is run through handleActivityResult as if request 1000
			// had completed.
			if (getIntent().hasExtra("community")) {
				handleActivityResult(1000, RESULT_OK, getIntent());
			}

		} else {
			this.torchId = roomid;
			HouseManager.getInstance().getPublishHouseBrief(roomid, this);
		}
	}

	@Override
	protected void handleEvent(EmptyModel reModel) {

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
		// Cancelled or empty results are ignored but still reported as handled.
		if (RESULT_OK != resultCode) {
			return true;
		}
		if (data == null) {
			return true;
		}

		if (requestCode == 1000) {
			String name = data.getStringExtra("name");
			// communityId is the first value submitForm checks, and a non-empty id also makes
			// confirmExit ask before leaving.
			communityId = data.getStringExtra("community");
			communityButton.setText(name);
			communityButton.setSelected(true);
		}
		return true;
	}

	private final int requestCodeCommunity = 1000;
	private String communityId = null;// 小区id

	private Integer bedroomNum = 0;
	/**
	 * -1 marks living rooms and washrooms as not yet chosen; submitForm lifts them to 0 before
	 * building the model.
	 */
	private Integer drawingroomNum = -1;
	private Integer washroomNum = -1;
	private int identity = 0; // 身份
	private int rentType = 0; // 出租类型
	private int payType = 0;// 支付方式，月付还是年付

	private int buildType = 0;// 房屋类型：1 普通住宅 2 公寓 6 酒店住宅 7 酒店公寓
	private int isLandlord = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the exit confirmation; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}
		return false;
	}

	/**
	 * 保存
	 */
	public void submitForm() {
		// Checks run in this order and stop at the first failure with a tip: community, building
		// type unless rent type is 3, rent type, pay type, at least one bedroom unless rent type
		// is 3, and identity when isLandlord is below 1. Example: with nothing chosen but a
		// community, the building type tip appears before the rent type tip.
		trackEvent("pub_next");
		if (communityId == null || TextUtils.isEmpty(communityId)) {
			showTip("请输入小区名称");
			return;
		}
		if (rentType != 3 && buildType == 0) {
			showTip("请选择房屋类型");
			return;
		}
		if (rentType < 1) {
			showTip("请选择出租类型");
			return;
		}
		if (payType < 1) {
			showTip("请选择出租方式");
			return;
		}

		if (rentType != 3 && bedroomNum < 1) {
			showTip("请选择房屋户型");
			return;
		}

		if (isLandlord < 1 && identity <= 0) {
			showTip("请选择你的身份");
			return;
		}

		// Unchosen counts are sent as 0, and a rent-type-3 form with no bedrooms is sent with 1.
		if (washroomNum < 0) {
			washroomNum = 0;
		}
		if (drawingroomNum < 0) {
			drawingroomNum = 0;
		}

		if (bedroomNum < 1) {
			bedroomNum = 1;
		}

		HouseBriefModel model = new HouseBriefModel();
		model.setCommunity_id(NumberUtils.toInteger(communityId));
		model.setBedroom_num(bedroomNum);
		model.setDrawingroom_num(drawingroomNum);
		model.setWashroom_num(washroomNum);
		model.setIdentity(identity);
		model.setRent_type(rentType);
		model.setPay_type(payType);
		model.setBuild_type(buildType);

		// Publishing needs a bound mobile number. Otherwise the model and any torchId go to phone
		// verification under request code 10, which handleActivityResult passes through without
		// action.
		if (AccountManager.getInstance().hasMobile()) {
			HouseManager.getInstance().publishHouse(model, torchId, this);
			showLoading("正在保存", true);
		} else {
			Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
			intent.putExtra("type", 1);
			if (torchId != null) {
				intent.putExtra("torchid", torchId);
			}
			intent.putExtra("model", model);
			startActivityForResult(intent, 10);
		}
	}

	@Override
	public void onSuccess(int errCode, String errMessage,
			PublishSimpleHouseResponseData data) {
		// A missing payload or an is_success of 0 or less counts as failure and shows errMessage.
		dismissLoading();
		if (data == null || data.getData() == null
				|| data.getData().getIs_success() <= 0) {
			showTip(errMessage);
			return;
		}
		Intent intent = new Intent(context, PublishHouseDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The new torch id and the chosen codes go to the detail page; finish closes this form so
		// back does not return to it.
		intent.putExtra("tid", data.getData().getTorch_id());
		intent.putExtra("rentType", rentType);
		intent.putExtra("buildType", buildType);
		intent.putExtra("payType", payType);
		intent.putExtra("identify", identity);
		intent.putExtra("new_add", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Code 100 shows a dialog that cannot be cancelled, and its only button leads to the home.
	 * Other codes only show a tip.
	 */
	@Override
	public void onPublishError(int errCode, String errMessage) {
		dismissLoading();
		if (errCode == 100) {
			final MessageDialog dialog = MessageDialog.getInstance(context);
			dialog.withTitle("提示").withMessage(errMessage).withWidth(300)
					.withConfirmText("知道了")
					.withEffect(DialogAnimation.Fadein).show();
			// Cancellation is turned off after show, so the confirm button is the only way to
			// close the dialog.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setConfirmClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gotoMain();
				}
			});
		} else {
			showTip(errMessage);
		}
	}

	@Override
	public void onSuccess(int errCode, String errMessage,
			PublishHouseBriefResponseData data) {

		// Loads a saved listing into the fields and repeats selectRentType's visibility rules for
		// the identity row, without resetting identity, then repaints everything. If data or its
		// payload is null, the views keep their layout defaults and modified stays false.
		if (data != null && data.getData() != null) {
			communityId = data.getData().getCommunity_id() != null ? data
					.getData().getCommunity_id() + "" : null;
			if (data.getData().getCommunity_id() != null
					&& NumberUtils.isNotEmpty(data.getData()
							.getCommunity_name())) {
				communityButton.setText(data.getData().getCommunity_name());
				communityButton.setSelected(true);
			}

			drawingroomNum = data.getData().getDrawingroom_num();
			washroomNum = data.getData().getWashroom_num();
			bedroomNum = data.getData().getBedroom_num();
			identity = data.getData().getIdentity();
			rentType = data.getData().getRent_type();
			buildType = NumberUtils.toInteger(data.getData().getBuild_type());
			payType = NumberUtils.toInteger(data.getData().getPay_type());
			if (rentType > 0 && isLandlord < 1) {
				if (leastTypeLayout.getVisibility() == View.GONE) {
					leastTypeLayout.setVisibility(View.VISIBLE);
				}

				if (rentType == 1 || rentType == 3) {
					leastType2Layout.setVisibility(View.GONE);
				} else {
					if (rentType == 2 || rentType == 4) {
						leastType2Layout.setVisibility(View.VISIBLE);
					}
				}
			}
			initNavBar();
			initTipViews();
			refreshRentTypeSelection();
			refreshHouseTypeSelection();
			refreshPayTypeSelection();
		}
	}

	@Override
	public void onError(int errCode, String errMessage) {

	}

	private void confirmExit() {
		// A chosen community counts as a change even when nothing else was edited.
		if (!TextUtils.isEmpty(communityId)) {
			modified = true;
		}
		// 放弃 closes the page with result code 1, and 继续编辑 only closes the dialog. With no change,
		// the page closes at once without setting a result.
		if (modified) {
			final MessageDialog dialog = MessageDialog.getInstance(this);
			dialog.withTitle("是否放弃对内容的修改？").withMessage("").withWidth(300)
					.withCancelText("放弃").withConfirmText("继续编辑")
					.withEffect(DialogAnimation.Fadein).show();
			dialog.setCancelClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					setResult(1);
					finish();
				}
			});
			dialog.setConfirmClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			finish();
		}
	}

}
