/*
 * Shows the terms of one signing, lets the user edit them, and sends the edited terms back through
 * ContractRepository. hasDataError reads the torch_id and payType extras; initListeners shows a
 * loading state and then loads the contract, and bindContractInfo fills the rows from it. Rent,
 * payment period and deposit are edited in other activities whose results come back through
 * handleActivityResult. Contract period and start date are picked on bottom wheel dialogs. Every
 * edit is written into the shared contractInfo, which submitTerms sends as a whole, and back
 * navigation returns whether a submit succeeded.
 */
package com.lorlatra.fangdong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseContractInformationModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.util.ChineseNumberFormatter;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import li.zhixiang.lframework.model.EmptyModel;

public class WaitTenantConfirmActivity extends BaseActivity implements
		HouseManager.PhoneCallListener {

	private View houseInfoLayout;
	private ImageView houseImage;
	private TextView titleView;
	private TextView descriptionView;
	private TextView moneyView;
	
	private RelativeLayout userLayout;
	private TextView signedUserNameView;
	private RelativeLayout phoneLayout;
	
	private RelativeLayout signedMoneyLayout;
	private TextView signedMoneyView;
	private RelativeLayout rentPeriodLayout;
	private TextView rentPeriodView;
	private RelativeLayout depositLayout;
	private TextView depositView;
	private RelativeLayout contractPeriodLayout;
	private TextView contractPeriodView;
	private RelativeLayout startTimeLayout;
	private TextView startTimeView;
	
	private Button okButton;
	
	private HouseContractInformationModel contractInfo;
	
	private String pendingHint = "";
	
	private String torchId = "";
	
	private int payType;
	
	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		if (intent != null) {
			torchId = intent.getStringExtra("torch_id");
			payType = intent.getIntExtra("payType", 0);
			if(!TextUtils.isEmpty(torchId)){
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	@Override
	protected int getContentLayoutId(View layoutBody) {
		return R.layout.activity_wait_tenant_confirm;
	}

	@Override
	protected String getTitleText() {
		return "签约详情";
	}
	
	@Override
	protected boolean interceptLeftClick() {
		// Both exits return RESULT_OK with a status_changed flag, so the caller learns whether
		// submitTerms succeeded at least once while this page was open.
		Intent resultData = new Intent();
		if(statusChanged){
			resultData.putExtra("status_changed", true);
		}else{
			resultData.putExtra("status_changed", false);
		}
		this.setResult(Activity.RESULT_OK, resultData);
		return false;
	}
	
	@Override
	protected boolean interceptKeyBack() {
		Intent resultData = new Intent();
		if(statusChanged){
			resultData.putExtra("status_changed", true);
		}else{
			resultData.putExtra("status_changed", false);
		}
		this.setResult(Activity.RESULT_OK, resultData); 
		return false;
	}
	
	@Override
	protected boolean interceptRightClick() {
		return true;
	}
	
	@Override
	protected void initViews() {
		houseInfoLayout = findViewById(R.id.layoutHouseInformation);
		houseImage = (ImageView) findViewById(R.id.imageView);
		titleView = (TextView) findViewById(R.id.title);
		descriptionView = (TextView) findViewById(R.id.houseDescription);
		moneyView = (TextView) findViewById(R.id.houseMoney);
		
		userLayout = (RelativeLayout) findViewById(R.id.layoutUser);
		signedUserNameView = (TextView) findViewById(R.id.signedUserName);
		phoneLayout = (RelativeLayout) findViewById(R.id.layoutPhone);
		
		signedMoneyLayout = (RelativeLayout) findViewById(R.id.layoutSignedMoney);
		signedMoneyView = (TextView) findViewById(R.id.signedMoney);
		rentPeriodLayout = (RelativeLayout) findViewById(R.id.layoutRentPaymentPeriod);
		rentPeriodView = (TextView) findViewById(R.id.rentPaymentPeriod);
		depositLayout = (RelativeLayout) findViewById(R.id.layoutDeposit);
		depositView = (TextView) findViewById(R.id.deposit);
		contractPeriodLayout = (RelativeLayout) findViewById(R.id.layoutContractPeriod);
		contractPeriodView = (TextView) findViewById(R.id.contractPeriod);
		startTimeLayout = (RelativeLayout) findViewById(R.id.layoutStartTime);
		startTimeView = (TextView) findViewById(R.id.startTime);
		
		okButton = (Button) findViewById(R.id.btnOk);
	}

	@Override
	protected void initData() {
		houseInfoLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		
		signedMoneyLayout.setOnClickListener(this);
		rentPeriodLayout.setOnClickListener(this);
		depositLayout.setOnClickListener(this);
		contractPeriodLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
	
	@Override
	public void onClickEvent(View view) {
		// Apart from the phone row, every row does nothing until contractInfo has loaded. The
		// request codes 2008, 2006 and 2007 used here must match the branches in
		// handleActivityResult.
		switch (view.getId()) {
		case R.id.layoutHouseInformation:
			if (contractInfo != null) {
				Intent intent = new Intent(context, SearchHouseDetailActivity.class);
				intent.putExtra("waiting",true);
	            intent.putExtra("tid", contractInfo.getTorch_id());
	            startActivity(intent);
			}
			break;
		case R.id.layoutUser:
			if (contractInfo != null) {
				Intent intent = new Intent(context, OtherUserInformationActivity.class);
				intent.putExtra("uid", contractInfo.getUser_id());
				intent.putExtra("tid", contractInfo.getTorch_id());
				startActivity(intent);
			}
			break;
		/**
		 * 拨打电话
		 */
		case R.id.layoutPhone:
			callLandlord();
			break;
		case R.id.layoutSignedMoney:
			if(contractInfo != null){
				Intent intent = new Intent(context,EditMoneyActivity.class);
				intent.putExtra("money",contractInfo.getMoney_bespeak());
				startActivityForResult(intent, 2008);
				new ActivityTransitionHelper().applyTransition(this);
			}
			break;
		case R.id.layoutRentPaymentPeriod:
			if(contractInfo != null){
				Intent intent = new Intent(context,EditPaymentPeriodActivity.class);
				intent.putExtra("month",contractInfo.getPay_num_bespeak());
				startActivityForResult(intent, 2006);
				new ActivityTransitionHelper().applyTransition(this);
			}
			break;
		case R.id.layoutDeposit:
			if(contractInfo != null){
				Intent intent = new Intent(context,EditDepositActivity.class);
				intent.putExtra("money",contractInfo.getMoney_bespeak());
				intent.putExtra("month",contractInfo.getDeposit_num_bespeak());
				startActivityForResult(intent, 2007);
				new ActivityTransitionHelper().applyTransition(this);
			}
			break;
		case R.id.layoutContractPeriod:
			if(contractInfo != null){
				showContractPeriodPicker();
			}
			break;
		case R.id.layoutStartTime:
			if(contractInfo != null){
				showStartDatePicker();
			}
			break;
		case R.id.btnOk:
			if (contractInfo != null) {
				submitTerms();
			}
			break;
		}
	}

	
	/**
	 * Starts false and becomes true only in the success callback of submitTerms.
	 * interceptLeftClick and interceptKeyBack report it to the caller.
	 */
	private boolean statusChanged = false;
	
	@Override
	protected void initListeners() {
		// On first entry contractInfo is still null, so only the loading state is shown here, and
		// initTipViews fills the page when its request returns.
		if(contractInfo == null){
			showLoading("请稍后..", false);
		}else{
			bindContractInfo(contractInfo);
		}
		initTipViews();
	}


	@Override
	protected void handleEvent(EmptyModel model) {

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
		// Each branch copies the returned value into contractInfo, so a later submitTerms sends
		// the edited term. The display text comes from the editor's own "title" extra, except in
		// the rent branch, which builds its text here.
		if (requestCode == 2006) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// If the extra is missing, the period falls back to one month and the deposit
					// count to zero months.
					int cycle = data.getIntExtra("month", 1);
					String title = data.getStringExtra("title");
					rentPeriodView.setText(title);
					contractInfo.setPay_num_bespeak(cycle);
				}
			} 
		} else if (requestCode == 2007) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					int cycle = data.getIntExtra("month", 0);
					String title = data.getStringExtra("title");
					depositView.setText(title);
					contractInfo.setDeposit_num_bespeak(cycle);
				}
			} 
		} else if (requestCode == 2008) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					int money = data.getIntExtra("money", 0);
					signedMoneyView.setText("￥" + NumberUtils.toInteger(money) + "元");
					contractInfo.setMoney_bespeak(money);
					
					String deposit = ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
							.format(NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak())).replace("二", "两");
					// The deposit is shown as the new rent times the stored number of deposit
					// months. For example, rent 3000 with 2 deposit months gives 6000. In the
					// label, any 二 in the formatted month count is replaced with 两.
					int spend = money * (NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak()));
					depositView.setText(spend + "元(" + deposit + "个月房租)");
				}
			} 
		}
		return false;
	}
	
	/**
	 * Message 1 shows msg.obj as a tip. Message 900 is posted by updateDayWheel when the picked
	 * start date is earlier than now.
	 */
	private Handler snapBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				showTip(msg.obj.toString());
			}
				break;
			case 900: {
				// the picked start date lies in the past: move the wheels back to today
				Calendar calendar = Calendar.getInstance();
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				int month = calendar.get(Calendar.MONTH);

				// Both calls use monthWheel and dayWheel, the fields last assigned by
				// initDateWheels or attachToTopMenu.
				monthWheel.setCurrentItem(month, true);
				dayWheel.setCurrentItem(day - 1, true);
			}
				break;
			}
		}
	};
	
	private void initTipViews() {
		// The contract stays null on this page until this request succeeds with data. If nothing
		// has loaded by the time either callback runs, the page shows a toast and closes. If an
		// earlier copy is still held, a failure only shows the message as a tip.
		ContractRepository.getInstance().loadHouseContract(torchId, new ContractRepository.DataCallback() {
			
			@Override
			public void onSuccess(int status, String message, Object model) {
				HouseContractInformationModel data = ((HouseContractInformationResponseData) model)
						.getData();
				if (data != null) {
					contractInfo = data;
					bindContractInfo(data);
				}
				
				dismissLoading();
				
				if (contractInfo == null) {
					showToast("加载数据失败");
					finish();
				}
			}
			
			@Override
			public void onFailure(int status, String message) {
				dismissLoading();
				if (contractInfo == null) {
					showToast(TextUtils.isEmpty(message) ? "加载数据失败" : message);
					finish();
				} else {
					showTip(message);
				}
			}
		});
		
	}
	
	private void bindContractInfo(HouseContractInformationModel data) {
		// Formats every row from the model and also fills in its defaults. A null contract period
		// is written back as 12 months, and cycleIndex and cycleText are set so that the period
		// picker opens on the stored value.
		if(data != null){
			
			String title = "";
			if (!TextUtils.isEmpty(data.getLocal_name())) {
				title += data.getLocal_name() + "  ";
			}
			if (!TextUtils.isEmpty(data.getCommunity_name())) {
				title += data.getCommunity_name();
			}
			titleView.setText(title);
			
			String description = "";
			if (!TextUtils.isEmpty(data.getBedroom())) {
				description += data.getBedroom() + "  ";
			}
			if (!TextUtils.isEmpty(data.getRoom_name())) {
				description += data.getRoom_name() + "    ";
			}
			descriptionView.setText(description);
			
			// A payType of 2 labels the price per 30 days; any other value labels it per month.
			if(payType == 2){
				moneyView.setText("￥" + NumberUtils.toInteger(data.getMoney()) + "/30" + "天");
			}else{
				moneyView.setText("￥" + NumberUtils.toInteger(data.getMoney()) + "/月");
			}
			
			if (!TextUtils.isEmpty(data.getImg())) {
				String downLoadUrl = DownloadPaths.getDownloadUrl(context, data.getImg());
				Picasso.with(this).load(downLoadUrl).noPlaceholder().noFade().into(houseImage);
			}
			
			String userName = data.getUser_nick();
			if (TextUtils.isEmpty(userName)) {
				userName = "星河用户";
			}
			signedUserNameView.setText(userName);
			
			signedMoneyView.setText("￥" + NumberUtils.toInteger(data.getMoney_bespeak()) + "元");
			
			rentPeriodView.setText("每" + ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
					.format(NumberUtils.toInteger(data.getPay_num_bespeak())) + "个月支付一次");
			
			// The deposit amount is the number of deposit months times the agreed rent. For
			// example, 2 months at 2500 is shown as ￥5000.
			depositView.setText("￥" +
					NumberUtils.toInteger(data.getDeposit_num_bespeak()) * NumberUtils.toInteger(data.getMoney_bespeak()) 
					+ "元(" + ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
					.format(NumberUtils.toInteger(data.getDeposit_num_bespeak())) + "个月房租)");
			
			if (data.getCycle_bespeak() == null) {
				data.setCycle_bespeak(12);
			}
			contractPeriodView.setText(ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
					.format(NumberUtils.toInteger(data.getCycle_bespeak())) + "个月");
			
			// The months array is zero-based, so a 6-month cycle gives cycleIndex 5. For a cycle
			// above 36, cycleIndex is still set but the array lookup throws and is swallowed, so
			// cycleText keeps its earlier value.
			if(NumberUtils.toInteger(data.getCycle_bespeak()) > 0){
				try {
					cycleIndex = NumberUtils.toInteger(data.getCycle_bespeak()) - 1 ;
					cycleText = months[cycleIndex];
				} catch (Exception e) {}
			}else{
				// A zero or negative cycle falls back to index 11, which shows twelve months, and
				// the model is set to 12.
				try {
					cycleIndex = 11;
					cycleText = months[cycleIndex];
					data.setCycle_bespeak(12);
				} catch (Exception e) {}
			}
			if(!TextUtils.isEmpty(data.getStart_date_bespeak())){
				startTimeView.setText(data.getStart_date_bespeak());
			}else{
				startTimeView.setText("");
			}
		}
	}
	
	/**
	 * There are 36 labels, and index i stands for i + 1 months. The contract period wheel shows
	 * this array, and its position is turned into a cycle by adding one.
	 */
	private String[] months = {"一个月","两个月","三个月","四个月","五个月","六个月","七个月","八个月","九个月",
			"十个月","十一个月","十二个月","十三个月","十四个月","十五个月","十六个月","十七个月","十八个月","十九个月","二十个月",
			"二十一个月","二十二个月","二十三个月","二十四个月","二十五个月","二十六个月","二十七个月","二十八个月","二十九个月","三十个月",
			"三十一个月","三十二个月","三十三个月","三十四个月","三十五个月","三十六个月"};
	/**
	 * Text items adapter
	 */
	private class WheelStringAdapter extends ArrayWheelAdapter<String> {
		/**
		 * initialIndex keeps the position passed to the constructor. currentIndex records the
		 * index of the item view built most recently, which is not necessarily the selected item.
		 */
		int initialIndex;
		int currentIndex;
		public WheelStringAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.initialIndex = current;
			setItemResource(R.layout.wheel_item);
			setItemTextResource(R.id.txt_wheel_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			currentIndex = index;
			return super.getItemView(index, cachedView, parent);
		}

	}

	/**
	 * Days adapter
	 */
	private class WheelNumericAdapter extends NumericWheelAdapter {

		/**
		 * Both fields behave as in WheelStringAdapter. updateDayWheel passes 0 as the current
		 * index because the calendar day there is always the 1st.
		 */
		int initialIndex;
		int currentIndex;
		public WheelNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.initialIndex = current;
			setItemResource(R.layout.wheel_item);
			setItemTextResource(R.id.txt_wheel_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			currentIndex = index;
			return super.getItemView(index, cachedView, parent);
		}

	}
	
	
	/**
	 * initDateWheels assigns these three fields. attachToTopMenu also points monthWheel at the
	 * contract period wheel, so the 900 snap-back moves whichever wheel was assigned last.
	 */
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	
	/**
	 * These hold the zero-based position and label of the contract period picker. bindContractInfo
	 * and updateCycle set them, and the confirm button of the period dialog reads them.
	 */
	private int cycleIndex;
	private String cycleText;

	/**
	 * startDate holds the date currently shown on the wheels, kept up to date by updateDayWheel.
	 * selectedDate holds the date last confirmed in the start date dialog.
	 */
	private Date startDate;

	private Date selectedDate;

	private void showContractPeriodPicker(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.flat_dialog_contract_picker,
				null);
		final BottomDialogBuilder builder = BottomDialogBuilder.getInstance(this);
		builder.withTitle("合同周期").setCustomView(view, this)
				.withDuration(300).withEffect(DialogAnimation.Fadein);
		builder.withCancelText("取消");
		builder.withConfirmText("确定");
		
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling clears startDate. It is shared with the date picker, so a stale wheel
				// date cannot be confirmed later.
				startDate = null;
				if (builder != null && builder.isShowing()) {
					builder.dismiss();
				}
			}
		});
		builder.setConfirmClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (builder != null && builder.isShowing()) {
					builder.dismiss();
				}
				
				// Confirming stores the position plus one as the cycle. For example, position 5
				// saves 6 months and shows "六个月". An empty cycleText leaves both the view and the
				// model unchanged.
				if(!TextUtils.isEmpty(cycleText)){
					contractPeriodView.setText(cycleText);
					contractInfo.setCycle_bespeak(cycleIndex + 1);
				}
			}
		});

		attachToTopMenu (view);
		
		builder.show();
	}
	
	private void showStartDatePicker () {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.flat_dialog_date_picker,
				null);
		final BottomDialogBuilder builder = BottomDialogBuilder.getInstance(this);
		builder.withTitle("选择可入住时间").setCustomView(view, this)
				.withDuration(300).withEffect(DialogAnimation.Fadein);
		builder.withCancelText("取消");
		builder.withConfirmText("确定");
		// The dialog is shown before its listeners are attached and before initDateWheels fills
		// the wheels.
		builder.show();
		builder.setCancelClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startDate = null;
				if (builder != null && builder.isShowing()) {
					builder.dismiss();
				}
			}
		});
		builder.setConfirmClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (builder != null && builder.isShowing()) {
					builder.dismiss();
				}
				// A date earlier than now is replaced by the current time, so the stored start
				// date is never before today. It is stored as yyyy-MM-dd.
				if(startDate != null){
					
					Date today = new Date();
					if(today.getTime() > startDate.getTime()){
						startDate = today;
					}
					
					selectedDate = startDate;
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					if (selectedDate != null) {
						String date = format.format(selectedDate);
						
						startTimeView.setText(date);
						contractInfo.setStart_date_bespeak(date);
					}
				}
			}
		});

		initDateWheels(view);
	}

	private void updateDayWheel(WheelView yearWheel, WheelView monthWheel,
			WheelView dayWheel, boolean recreate) {
		// Any wheel change cancels a snap-back that is still pending, so only the last change made
		// within 500 ms can trigger one.
		snapBackHandler.removeMessages(900);

		Calendar calendar = Calendar.getInstance();
		int thisYear = calendar.get(Calendar.YEAR);
		// Clearing the calendar leaves it on day 1 at midnight. The year is this year plus the
		// year wheel position, 0 or 1, and the month is the zero-based position of the month
		// wheel.
		calendar.clear();
		int year = thisYear + yearWheel.getCurrentItem();
		int month = monthWheel.getCurrentItem();

		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);

		// For example, February 2024 gives 29.
		int maxDay = calendar.getActualMaximum(Calendar.DATE);

		int currentIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
		dayWheel.setViewAdapter(new WheelNumericAdapter(this, 1, maxDay,
				currentIndex));
		// The day is kept when it still fits the month and clamped otherwise. For example, the
		// 31st moved to April gives min(30, 31) - 1 = 29, which is the 30th.
		dayWheel.setCurrentItem(Math.min(maxDay,
				dayWheel.getCurrentItem() + 1) - 1, true);

		calendar.set(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem() + 1);
		
		if (recreate) {
			// Because the time is midnight, even today's date is earlier than now, so picking
			// today also posts the 900 snap-back to today.
			startDate = calendar.getTime();
			Date today = new Date();
			if(today.getTime() > startDate.getTime()){
				snapBackHandler.sendEmptyMessageDelayed(900, 500);
			}
		}
	}

	private void updateCycle(WheelView mMonthWheel) {
		snapBackHandler.removeMessages(900);
		// cycleText is kept in step with the wheel. An out-of-range position is swallowed and
		// leaves the old text in place.
		try {
			cycleIndex = mMonthWheel.getCurrentItem();
			cycleText = months[mMonthWheel.getCurrentItem()];
		} catch (Exception e) {}
	}

	private void attachToTopMenu(View view) {
		// Wires the contract period wheel in the dialog: it starts at cycleIndex and updates
		// cycleIndex and cycleText on each change.
		final WheelView mMonthWheel = (WheelView) view.findViewById(R.id.month);
		monthWheel = mMonthWheel;
		mMonthWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCycle(mMonthWheel);
			}

		});
		
		int currentMonth = cycleIndex;
		mMonthWheel.setViewAdapter(new WheelStringAdapter(this, months,
				currentMonth));
		mMonthWheel.setCurrentItem(currentMonth);
	}

	private void initDateWheels(View view) {
		Calendar calendar = Calendar.getInstance();
		final WheelView monthWheel = (WheelView) view.findViewById(R.id.month);
		final WheelView yearWheel = (WheelView) view.findViewById(R.id.year);
		final WheelView dayWheel = (WheelView) view.findViewById(R.id.day);
		
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;

		OnWheelChangedListener yearChangedListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDayWheel(yearWheel, monthWheel, dayWheel, true);
			}
		};

		int currentMonth = calendar.get(Calendar.MONTH);
		// This two-digit month list hides the field months inside this method. Its positions 0 to
		// 11 match Calendar.MONTH.
		String[] months = { "01", "02", "03", "04", "05", "06", "07", "08",
				"09", "10", "11", "12" };
		monthWheel.setViewAdapter(new WheelStringAdapter(this, months,
				currentMonth));
		monthWheel.addChangingListener(yearChangedListener);

		// The year wheel holds this year and the next, as updateDayWheel reads it.
		int currentYear = calendar.get(Calendar.YEAR);
		String[] years = { String.valueOf(currentYear), String.valueOf(currentYear + 1) };
		// The year wheel has two entries, this year and the next, which updateDayWheel adds to the
		// current year.
		yearWheel.setViewAdapter(new WheelStringAdapter(this, years, 0));
		yearWheel.addChangingListener(yearChangedListener);

		// All three wheels share one listener, so any change rebuilds the day list and recomputes
		// startDate.
		dayWheel.addChangingListener(yearChangedListener);
		// This runs before the wheels are positioned, so the day wheel already has an adapter when
		// setCurrentItem is called on it.
		updateDayWheel(yearWheel, monthWheel, dayWheel, true);

		yearWheel.setCurrentItem(0);
		monthWheel.setCurrentItem(currentMonth);
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}
	

	/**
	 * Sends the terms edited on this page with the agreement call, as WaitSignedActivity does for
	 * a pending request. The payee account was set when the landlord first agreed, so none is sent.
	 */
	private void submitTerms() {
		showLoading("请稍后..", false);
		// The IDs and numbers are converted with NumberUtils.toInteger. The start date goes as the
		// stored yyyy-MM-dd string, and the six trailing empty strings are the payee fields.
		ContractRepository.getInstance().agreeContract(NumberUtils.toInteger(contractInfo.getTorch_bespeak_id()),
				contractInfo.getStart_date_bespeak(), NumberUtils.toInteger(contractInfo.getCycle_bespeak()),
				NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak()),
				NumberUtils.toInteger(contractInfo.getPay_num_bespeak()),
				NumberUtils.toInteger(contractInfo.getMoney_bespeak()), "", "", "", "", "", "",
				new ContractRepository.DataCallback() {
					@Override
					public void onSuccess(int code, String message, Object data) {
						statusChanged = true;
						dismissLoading();
						showTip("修改成功");
					}

					@Override
					public void onFailure(int code, String message) {
						dismissLoading();
						showTip(message);
					}
				});
	}

	/**
	 * Assumes contractInfo has loaded. The outcome comes back through onCallNumber or onError.
	 */
	public void callLandlord() {
		// The result arrives asynchronously on this listener, and the loading state is dismissed
		// in either callback.
		showLoading("请稍候", true);
		String phone = contractInfo.getUser_mobile();
		String id = contractInfo.getUser_id();
		HouseManager.getInstance().makePhoneCall(phone, id,contractInfo.getTorch_id(), this);
	}


	@Override
	public void onCallNumber(int status, String message, String tel) {
		dismissLoading();
		// ACTION_CALL dials straight away and needs the CALL_PHONE permission. The number passes
		// through MoneyFormatter.format before it is put into the tel: URI.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MoneyFormatter.format(this, tel)));
		startActivity(callIntent);
	}
	@Override
	public void onError(int status, String message) {
		dismissLoading();
		// 如果code == 1006 客服电话
		if (status == 1006) {
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01000000000"));
			startActivity(callIntent);
		} else {
		showTip(message);}
	}

}
