/*
 * Shows one signed rental contract and lets the user open the house or tenant pages, call the
 * tenant, or end the contract. hasDataError reads the bespeak id, torch id and pay type from the
 * intent. initListeners binds any copy cached in the local database, then initTipViews asks
 * ContractRepository for fresh data, by torch id when the bespeak id is 0 and by bespeak id
 * otherwise. contractInfo is shared by every handler and is replaced and rebound whenever the
 * server returns a contract. The screen closes itself when neither source yields a contract, or
 * after the contract is deleted.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.HouseManager.CommonCallback;
import com.lorlatra.app.app.HouseManager.PhoneCallListener;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseContractInformationModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.api.ContractRepository.DataCallback;
import com.lorlatra.fangdong.base.BaseActivity;
import com.lorlatra.fangdong.util.ChineseNumberFormatter;
import com.lorlatra.fangdong.util.ChineseNumberFormatter.NumberLocale;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.squareup.picasso.Picasso;

import li.zhixiang.lframework.model.EmptyModel;

public class SignedDetailActivity extends BaseActivity implements PhoneCallListener {

	/**
	 * 0 means no bespeak id was passed; initTipViews then loads by torchId instead.
	 */
	private int bespeakId = 0;
	private String torchId = "";
	/**
	 * Only the value 2 changes the rent suffix in bindContract; every other value shows a monthly
	 * rent.
	 */
	private int payType;
	private HouseContractInformationModel contractInfo;

	private View houseInfoLayout;
	private ImageView houseImage;

	private TextView titleText;
	private TextView descriptionText;
	private TextView houseMoneyText;

	private RelativeLayout userLayout;

	private TextView userNameText;

	private RelativeLayout phoneLayout;

	private RelativeLayout signedMoneyLayout;
	private TextView signedMoneyText;

	private RelativeLayout rentPeriodLayout;
	private TextView rentPeriodText;

	private RelativeLayout depositLayout;
	private TextView depositText;

	private RelativeLayout contractPeriodLayout;
	private TextView contractPeriodText;

	private RelativeLayout startTimeLayout;
	private TextView startTimeText;

	private RelativeLayout payTimeLayout;
	private TextView payTimeText;
	private TextView payMoneyText;

	private RelativeLayout dropMenu;
	private Button terminateButton;

	private Handler handler = new Handler();

	@Override
	protected boolean hasDataError() {
		boolean result = false;

		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave bespeakId and payType at 0 and torchId null; only a missing
			// intent counts as a data error.
			bespeakId = intent.getIntExtra("torch_bespeak_id", 0);
			torchId = intent.getStringExtra("torch_id");
			payType = intent.getIntExtra("payType", 0);
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected int getContentLayoutId(View decorView) {
		return R.layout.activity_signed_detail;
	}

	@Override
	protected String getTitleText() {
		// The right button's icon is set here as a side effect of supplying the title; clicking it
		// toggles dropMenu through interceptRightClick.
		setRightButton(null, 0, R.drawable.ic_detail_more);
		return "签约详情";
	}

	@Override
	protected boolean interceptLeftClick() {
		return false;
	}

	@Override
	protected boolean interceptKeyBack() {
		return false;
	}

	@Override
	protected boolean interceptRightClick() {
		// Each click of the right button flips dropMenu between shown and hidden.
		if (dropMenu.getVisibility()==View.VISIBLE){
			dropMenu.setVisibility(View.GONE);
		}else {
			dropMenu.setVisibility(View.VISIBLE);
		}

		return false;
	}

	@Override
	protected void initViews() {
		// 下拉菜单
		dropMenu = (RelativeLayout) findViewById(R.id.layout_drop_menu);
		terminateButton = (Button) findViewById(R.id.btnTerminateContract);

		// 房源信息
		houseInfoLayout = findViewById(R.id.layoutHouseInformation);
		houseImage = (ImageView) findViewById(R.id.imageView);
		titleText = (TextView) findViewById(R.id.title);
		descriptionText = (TextView) findViewById(R.id.houseDescription);
		houseMoneyText = (TextView) findViewById(R.id.houseMoney);
		// 租客信息
		userLayout = (RelativeLayout) findViewById(R.id.layoutUser);
		userNameText = (TextView) findViewById(R.id.signedUserName);
		phoneLayout = (RelativeLayout) findViewById(R.id.layoutPhone);
		// 签约详情
		signedMoneyLayout = (RelativeLayout) findViewById(R.id.layoutSignedMoney);
		signedMoneyText = (TextView) findViewById(R.id.signedMoney);
		rentPeriodLayout = (RelativeLayout) findViewById(R.id.layoutRentPaymentPeriod);
		rentPeriodText = (TextView) findViewById(R.id.rentPaymentPeriod);
		depositLayout = (RelativeLayout) findViewById(R.id.layoutDeposit);
		depositText = (TextView) findViewById(R.id.deposit);
		contractPeriodLayout = (RelativeLayout) findViewById(R.id.layoutContractPeriod);
		contractPeriodText = (TextView) findViewById(R.id.contractPeriod);
		startTimeLayout = (RelativeLayout) findViewById(R.id.layoutStartTime);
		startTimeText = (TextView) findViewById(R.id.startTime);
		payTimeLayout = (RelativeLayout) findViewById(R.id.layoutPayTime);
		payTimeText = (TextView) findViewById(R.id.payTime);
		payMoneyText = (TextView) findViewById(R.id.money);

	}

	@Override
	protected void initData() {
		// All five views route to onClickEvent, which dispatches on the view id.
		dropMenu.setOnClickListener(this);
		terminateButton.setOnClickListener(this);
		houseInfoLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {

		switch (view.getId()) {
		// The house, tenant and phone branches all read contractInfo, so they rely on a contract
		// having been bound from the database or the server.
		case R.id.layoutHouseInformation:
			// 打开详情页面
			Intent intent = new Intent(context, SearchHouseDetailActivity.class);
			intent.putExtra("tid", contractInfo.getTorch_id());
			intent.putExtra("rentout", true);
			startActivity(intent);
			break;
		case R.id.layoutUser:
			// 打开租客信息页面
			Intent intent1 = new Intent(context, OtherUserInformationActivity.class);
			intent1.putExtra("uid", contractInfo.getUser_id());
			intent1.putExtra("tid", contractInfo.getTorch_id());
			startActivity(intent1);
			break;
		case R.id.layoutPhone:
			// 拨打电话
			initNavBar();
			break;
		case R.id.layout_drop_menu:
			if (dropMenu.getVisibility()==View.VISIBLE){
				dropMenu.setVisibility(View.GONE);
			}else {
				dropMenu.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btnTerminateContract:
			showTerminateDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		dropMenu.setVisibility(View.GONE);
		
		// 从本地加载数据
		contractInfo = DBHelper.getInstance().getHouseContractInformation(bespeakId);

		// A cached contract is shown at once with no loading dialog; only an empty cache blocks
		// the screen until the server answers.
		if (contractInfo == null) {
			showLoading("请稍后..", false);
		} else {
			bindContract(contractInfo);
		}

		// 从服务端同步数据
		initTipViews();
	}

	@Override
	protected void handleEvent(EmptyModel event) {

	}

	@Override
	protected void onPageResumeHook() {

	}

	@Override
	protected void onStartHook() {}

	@Override
	protected void onStopHook() {}

	@Override
	protected void onPauseHook() {}

	@Override
	protected void onDestroyHook() {}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void initTipViews() {

		// Shared by both repository calls below; it keeps the newest contract and decides whether
		// the screen can stay open.
		DataCallback callback = new DataCallback() {

			@Override
			public void onSuccess(int id, String message, Object obj) {

				HouseContractInformationModel model = ((HouseContractInformationResponseData) obj).getData();

				// A null model in a successful reply keeps the cached contract instead of clearing
				// it, so the screen closes only if there was none to begin with.
				if (model != null) {
					contractInfo = model;
					bindContract(contractInfo);
				}

				dismissLoading();

				if (contractInfo == null) {
					// 加载失败，关闭界面
					showToast("加载数据失败");
					finish();
				}
			}

			@Override
			public void onFailure(int errorCode, String errorText) {
				dismissLoading();

				// With a cached contract the error only shows as a tip. Without one there is
				// nothing to display, so the screen closes after a toast that falls back to a
				// fixed text when errorText is empty.
				if (contractInfo == null) {
					// 加载失败，关闭界面
					String defaultStr = TextUtils.isEmpty(errorText) ? "加载数据失败" : errorText;
					showToast(defaultStr);
					finish();
				} else {
					showTip(errorText);
				}
			}
		};

		// bespeakId 0 means the caller passed only a torch id, so the contract is fetched by
		// torchId; any other value syncs by bespeak id.
		if (bespeakId == 0) {
			ContractRepository.getInstance().loadHouseContract(torchId, callback);
		} else {
			ContractRepository.getInstance().syncContractInfo(bespeakId, callback);
		}
	}

	/**
	 * Called once for a cached contract and again for each server result. Text fields are
	 * overwritten each time, but the image changes only when the new model has one. The deposit
	 * shown is the deposit month count times the signed monthly money, e.g. 2 months at ￥3000
	 * gives ￥6000.
	 */
	private void bindContract(HouseContractInformationModel model) {

		if (model != null) {
			// 设置标题
			String titleStr = "";

			// Empty parts are skipped and non-empty ones are joined with two spaces, so a contract
			// with only a community name shows it without leading spaces.
			if (!TextUtils.isEmpty(model.getLocal_name()))
				titleStr += model.getLocal_name() + "  ";

			if (!TextUtils.isEmpty(model.getCommunity_name()))
				titleStr += model.getCommunity_name();

			titleText.setText(titleStr);

			// 设置信息描述
			String descriptionStr = "";

			if (!TextUtils.isEmpty(model.getBedroom()))
				descriptionStr += model.getBedroom() + "  ";

			if (!TextUtils.isEmpty(model.getRoom_name()))
				descriptionStr += model.getRoom_name();

			descriptionText.setText(descriptionStr);
			// 设置价格
			if (payType == 2) {
				houseMoneyText.setText("￥"
						+ NumberUtils.toInteger(model.getMoney()) + "/30天");
			} else {
				houseMoneyText.setText("￥" + NumberUtils.toInteger(model.getMoney())
						+ "/月");
			}

			// 加载图片
			if (!TextUtils.isEmpty(model.getImg())) {
				String imageUrl = DownloadPaths.getDownloadUrl(context, model.getImg());
				Picasso.with(this).load(imageUrl).noPlaceholder().noFade().into(houseImage);
			}

			// 用户昵称
			String nickStr = model.getUser_nick();
			// An empty nickname falls back to a fixed default name.
			nickStr = TextUtils.isEmpty(nickStr) ? "火炬用户" : nickStr;
			userNameText.setText(nickStr);

			// 签约价格
			signedMoneyText.setText("￥" + NumberUtils.toInteger(model.getMoney_bespeak()) + "元");

			// 支付周期
			rentPeriodText.setText(ChineseNumberFormatter
					.getFormatter(NumberLocale.ChineseSimplified).format(
							NumberUtils.toInteger(model.getPay_num_bespeak()).intValue())
					+ "个月");

			// 押金
			depositText.setText("￥" + NumberUtils.toInteger(model.getDeposit_num_bespeak()).intValue()
					* NumberUtils.toInteger(model.getMoney_bespeak()).intValue()
					+ "元("
					+ ChineseNumberFormatter.getFormatter(NumberLocale.ChineseSimplified).format(
							NumberUtils.toInteger(model.getDeposit_num_bespeak()).intValue()) + "个月房租)");

			// 合同期
			if (model.getCycle_bespeak() == null) {// 默认1年
				// A missing contract cycle defaults to 12 months, and the default is written back
				// into the model. Every caller here passes contractInfo, so the stored contract
				// keeps it.
				model.setCycle_bespeak(12);
			}
			// As with the rent period and the deposit count, the month count goes through
			// ChineseNumberFormatter before the 个月 suffix.
			contractPeriodText.setText(ChineseNumberFormatter.getFormatter(NumberLocale.ChineseSimplified)
					.format(NumberUtils.toInteger(model.getCycle_bespeak()).intValue()) + "个月");

			// 起租时间
			if (!TextUtils.isEmpty(model.getBes_start_date())) {
				startTimeText.setText(model.getBes_start_date());
			} else {
				startTimeText.setText("");
			}

			// 支付日期
			payTimeText.setText((model.getPay_date()));

			// 实付金额
			if (model.getPay_money() == null) {
				// A null paid amount shows as ￥0元 rather than as the text null.
				payMoneyText.setText("￥0元");
			} else {
				payMoneyText.setText("￥" + model.getPay_money() + "元");
			}
		}
	}

	private void showTerminateDialog() {
		// The drop menu is closed first so it does not stay open behind the dialog.
		dropMenu.setVisibility(View.GONE);
		final MessageDialog dialog = MessageDialog.getInstance(context);
		
		dialog.withTitle("")
				.withMessage("解除合同后，\n可能会引起押金赔付，确定解除合同?")
				.withDuration(300).withCancelText("取消")
				.withConfirmText("确定")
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

				// Without a bespeak id nothing is sent and the dialog just closes. With one, the
				// contract is deleted by bespeak id and torch id; success finishes the screen,
				// while failure keeps it open and shows the error as a tip.
				if (contractInfo.getTorch_bespeak_id() != null) {

					// 解除合同
					showLoading("正在解除合同..",false);
					HouseManager.getInstance().deleteContract(
							contractInfo.getTorch_bespeak_id().intValue(),contractInfo.getTorch_id(),
							new CommonCallback() {
								
								@Override
								public void onSuccess(int id, String message, String data) {
									dismissLoading();
									finish();									
								}
								
								@Override
								public void onFailure(int errorCode, String errorMessage, String data) {
									dismissLoading();
									showTip(errorMessage);
								}
							});

				}
				
				dropMenu.setVisibility(View.GONE);

			}
		});
	}
	
	/**
	 * 拨打电话
	 */
	public void initNavBar() {
		// The answer comes back through this activity's PhoneCallListener methods, and each of
		// them closes this loading dialog.
		showLoading("请稍候", true);
		String ownerPhone = contractInfo.getUser_mobile();
		String  userId = contractInfo.getUser_id();
		// This local torchId shadows the field and takes the contract's torch id, not the one from
		// the intent.
		String  torchId = contractInfo.getTorch_id();
		HouseManager.getInstance().makePhoneCall(ownerPhone, userId,torchId, this);
	}
	
	/**
	 * @param phoneNumber 返回的号码
	 */
	@Override
	public void onCallNumber(int id, String message, String phoneNumber) {
		
		dismissLoading();
		// ACTION_CALL dials without showing the dialer, which Android allows only when the app
		// holds the CALL_PHONE permission. The returned number is passed through MoneyFormatter
		// before going into the tel: URI.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:"
						+ MoneyFormatter
						.format(this,
								phoneNumber)));
		startActivity(intent);
	}
	@Override
	public void onError(int errorCode, String errorMessage) {
		dismissLoading();
		// Error code 1006 dials a fixed number instead of reporting the error; any other code
		// shows its message as a tip.
		if (errorCode == 1006) {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:01000000000"));
			startActivity(intent);
		} else {
			showTip(errorMessage);
		}
	}
}
