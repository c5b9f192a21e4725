/*
 * Shows one signing request, chosen by the torch_bespeak_id extra, and lets the user change its
 * rent, payment period, deposit, contract length and start date before agreeing to it or rejecting
 * it. All of this works on the shared contractInfo model. initData shows a cached copy from
 * DBHelper when there is one, and loadContractInfo then replaces it with the copy from
 * ContractRepository. Every editor writes straight back into the model, either through child
 * activities answered in handleActivityResult or through wheel pickers in bottom dialogs.
 * signContract and rejectContract send the model, record the new is_contract status, set
 * statusChanged and let updateActionButtons lock the rows, while back and left-button navigation
 * return statusChanged as the activity result. A drop menu toggled by the right title button holds
 * the complete-info, delete-house and off-house actions, and the phone row asks HouseManager for a
 * number to call.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseContractInformationModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.ui.WithDrawPasswordActivity;
import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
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

/**
 * Implements PhoneCallListener so that initNavBar can pass the activity itself to
 * HouseManager.makePhoneCall, and the outcome then comes back through onCallNumber or onError.
 */
public class WaitSignedActivity extends BaseActivity implements
        HouseManager.PhoneCallListener {

    /**
     * Shared model behind every row and every request. It is null until the DBHelper cache or the
     * network load fills it, which is why most click cases check it first. handleActivityResult,
     * the pickers and the request callbacks all change it in place.
     */
    private HouseContractInformationModel contractInfo;

    private RelativeLayout dropMenuLayout;
    private Button completeInfoButton, deleteHouseButton, offHouseButton;

    private View houseInfoLayout;
    private ImageView houseImage;
    private TextView titleText, descriptionText, moneyText;

    private RelativeLayout userLayout, phoneLayout;
    private TextView userNameText;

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

    private Button refuseButton, okButton;
    /**
     * Row arrows for the five editable rows. updateActionButtons hides them together with
     * disabling those rows and shows them again while the request is still open.
     */
    private ImageView arrowImage2, arrowImage3, arrowImage4, arrowImage5, arrowImage6;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Latest date read from the date wheels by updateDayWheel. The cancel buttons of both pickers
     * null it, and it only reaches the model when the date picker's confirm button is pressed.
     */
    private Date pickedStartDate;
    /**
     * Date accepted on confirm after any past date has been raised to the current time; it is
     * formatted into start_date_bespeak.
     */
    private Date startDate;

    /**
     * Empty until the 2009 result fills them, and sent with agreeContract.
     */
    private String account = "";
    private String password = "";

    /**
     * A value of 0 means the extra is missing, and hasDataError treats that as an error. Every
     * ContractRepository call is keyed by this value.
     */
    private int bespeakId = 0;
    /**
     * Read from the intent and may be null when the extra is absent. Only confirmOffHouse uses it;
     * the other paths take the torch id from contractInfo instead.
     */
    private String torchId = "";

    /**
     * Thirty-six labels, where index i stands for i + 1 months. The contract cycle wheel shows
     * them, so a cycle above 36 has no label here.
     */
    private String[] cycleLabels = new String[] {
        "一个月",
        "两个月",
        "三个月",
        "四个月",
        "五个月",
        "六个月",
        "七个月",
        "八个月",
        "九个月",
        "十个月",
        "十一个月",
        "十二个月",
        "十三个月",
        "十四个月",
        "十五个月",
        "十六个月",
        "十七个月",
        "十八个月",
        "十九个月",
        "二十个月",
        "二十一个月",
        "二十二个月",
        "二十三个月",
        "二十四个月",
        "二十五个月",
        "二十六个月",
        "二十七个月",
        "二十八个月",
        "二十九个月",
        "三十个月",
        "三十一个月",
        "三十二个月",
        "三十三个月",
        "三十四个月",
        "三十五个月",
        "三十六个月",
    };
    /**
     * Zero-based position in cycleLabels, so the model's cycle is cycleIndex + 1. For example,
     * index 11 is written back as 12 months on confirm.
     */
    private int cycleIndex;
    private String cycleText;

    /**
     * Set only after a reject or agree request succeeds. interceptKeyBack and interceptLeftClick
     * send it back as the status_changed extra.
     */
    private boolean statusChanged = false;

    /**
     * Reads both extras and reports an error unless an intent exists and its bespeak id is
     * nonzero. A missing torch_id does not count as an error.
     */
    @Override
    protected boolean hasDataError() {
        Intent intent = this.getIntent();
        boolean hasDataError = true;
        if (intent != null) {
            bespeakId = intent.getIntExtra("torch_bespeak_id", 0);
            torchId = intent.getStringExtra("torch_id");
            if (bespeakId != 0) {
                hasDataError = false;
            }
        }
        return hasDataError;
    }

    @Override
    protected int getContentLayoutId(View parentView) {
        return R.layout.activity_wait_signed;
    }

    @Override
    protected String getTitleText() {
        // Sets the right title button while the title is being built. Its clicks reach
        // interceptRightClick, which toggles the drop menu.
        setRightButton(null, 0, R.drawable.ic_detail_more);
        return "签约详情";
    }

    @Override
    protected boolean interceptKeyBack() {
        // Sends status_changed as an explicit boolean in both cases, so the caller can read it
        // without relying on a default value.
        Intent intent = new Intent();
        if (statusChanged) {
            intent.putExtra("status_changed", true);
        } else {
            intent.putExtra("status_changed", false);
        }
        setResult(Activity.RESULT_OK, intent);
        // Hides the drop menu while leaving, so it does not stay open over the screen.
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    /**
     * Only binds the view fields. initListeners, initData and later calls use these fields without
     * null checks, so each of these ids must exist in activity_wait_signed.
     */
    @Override
    protected void initViews() {
        dropMenuLayout = (RelativeLayout) this.findViewById(R.id.layout_drop_menu);
        completeInfoButton = (Button) findViewById(R.id.btn_complete_houseinfo);
        deleteHouseButton = (Button) findViewById(R.id.btn_delete_house);
        offHouseButton = (Button) findViewById(R.id.btn_off_house);

        houseInfoLayout = findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView) findViewById(R.id.imageView);
        titleText = (TextView) findViewById(R.id.title);
        descriptionText = (TextView) findViewById(R.id.houseDescription);
        moneyText = (TextView) findViewById(R.id.houseMoney);

        userLayout = (RelativeLayout) findViewById(R.id.layoutUser);
        userNameText = (TextView) findViewById(R.id.signedUserName);

        phoneLayout = (RelativeLayout) findViewById(R.id.layoutPhone);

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

        arrowImage2 = (ImageView) findViewById(R.id.img_arrow_2);
        arrowImage3 = (ImageView) findViewById(R.id.img_arrow_3);
        arrowImage4 = (ImageView) findViewById(R.id.img_arrow_4);
        arrowImage5 = (ImageView) findViewById(R.id.img_arrow_5);
        arrowImage6 = (ImageView) findViewById(R.id.img_arrow_6);

        refuseButton = (Button) findViewById(R.id.btnRefuse);
        okButton = (Button) findViewById(R.id.btnOk);
    }

    @Override
    protected void initListeners() {
        // Every view routes to onClickEvent through this activity. The three reject-reason buttons
        // are not attached here; initTipViews attaches them when their dialog is built.
        dropMenuLayout.setOnClickListener(this);
        completeInfoButton.setOnClickListener(this);
        deleteHouseButton.setOnClickListener(this);
        offHouseButton.setOnClickListener(this);

        houseInfoLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        signedMoneyLayout.setOnClickListener(this);
        rentPeriodLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        contractPeriodLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The menu starts hidden and is only shown later through interceptRightClick or its own
        // click.
        dropMenuLayout.setVisibility(View.GONE);
        // A cached model is shown at once without a blocking dialog. Without one, a
        // non-cancellable loading dialog is shown until loadContractInfo answers. The network load
        // always runs, so cached values are replaced whenever the server returns data.
        contractInfo = DBHelper.getInstance().getHouseContractInformation(bespeakId);
        if (contractInfo == null) {
            showLoading("请稍后..", false);
        } else {
            showHouseInfo(contractInfo);
        }
        loadContractInfo();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layoutHouseInformation:
                if (contractInfo != null) {
                    Intent intent = new Intent(context, SearchHouseDetailActivity.class);
                    intent.putExtra("editmode", true);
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
            case R.id.layoutPhone:
                // This case does not check contractInfo, while initNavBar reads fields from it.
                initNavBar();
                break;
            case R.id.layout_drop_menu:
                if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                    dropMenuLayout.setVisibility(View.GONE);
                } else {
                    dropMenuLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_delete_house:
                if (contractInfo != null) {
                    confirmDeleteHouse();
                }
                break;
            case R.id.btn_off_house:
                // No contractInfo check is needed here because confirmOffHouse relies on the
                // torchId taken from the intent.
                confirmOffHouse();
                break;
            case R.id.btn_complete_houseinfo:
                if (contractInfo != null) {
                    dropMenuLayout.setVisibility(View.GONE);

                    final MessageDialog dialog = MessageDialog.getInstance(this);
                    dialog.withTitle("提示")
                            .withMessage("修改房源后，房源会重新审核，审核成功后房源才能重新发布，确定修改？")
                            .withDuration(300)
                            .withCancelText("取消")
                            .withConfirmText("确定")
                            .withEffect(DialogAnimation.Fadein)
                            .show();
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

                            Intent intent = new Intent(context, PublishHouseDetailActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP reuses a
                            // PublishHouseDetailActivity already in the task and finishes the
                            // activities above it instead of stacking a new copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("tid", contractInfo.getTorch_id());
                            intent.putExtra("back", true);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.btnRefuse:
                // Rejecting first needs a reason, so this only opens the reason dialog. The
                // request is sent from the reason button cases further down.
                initTipViews();
                break;
            case R.id.btnOk:
                // Runs the validation and may ask for a password first; see signContract.
                signContract();
                break;
            case R.id.layoutSignedMoney:
                if (contractInfo != null) {
                    Intent intent = new Intent(context, EditMoneyActivity.class);
                    intent.putExtra("money", contractInfo.getMoney_bespeak());
                    // Request codes 2006, 2007, 2008 and 2009 pair each child activity with its
                    // branch in handleActivityResult.
                    startActivityForResult(intent, 2008);
                    new ActivityTransitionHelper().applyTransition(this);
                }
                break;
            case R.id.layoutRentPaymentPeriod:
                if (contractInfo != null) {
                    Intent intent = new Intent(context, EditPaymentPeriodActivity.class);
                    intent.putExtra("month", contractInfo.getPay_num_bespeak());
                    startActivityForResult(intent, 2006);
                    new ActivityTransitionHelper().applyTransition(this);
                }
                break;
            case R.id.layoutDeposit:
                if (contractInfo != null) {
                    Intent intent = new Intent(context, EditDepositActivity.class);
                    // The deposit editor receives both the agreed rent and the month count,
                    // because it works from both values.
                    intent.putExtra("money", contractInfo.getMoney_bespeak());
                    intent.putExtra("month", contractInfo.getDeposit_num_bespeak());
                    startActivityForResult(intent, 2007);
                    new ActivityTransitionHelper().applyTransition(this);
                }
                break;
            case R.id.layoutContractPeriod:
                if (contractInfo != null) {
                    showContractPeriodPicker();
                }
                break;
            case R.id.layoutStartTime:
                if (contractInfo != null) {
                    showStartDatePicker();
                }
                break;
            // Clicks on the reason buttons reach this method because initTipViews sets this
            // activity as their listener. The dialog is dismissed first, and the reason number, 1,
            // 2 or 3, becomes the type argument of rejectContract.
            case R.id.btn_reject_reason_1:
                BottomDialogBuilder.getInstance(this).dismiss();
                rejectContract(1);
                break;
            case R.id.btn_reject_reason_2:
                BottomDialogBuilder.getInstance(this).dismiss();
                rejectContract(2);
                break;
            case R.id.btn_reject_reason_3:
                BottomDialogBuilder.getInstance(this).dismiss();
                rejectContract(3);
                break;
        }
    }

    @Override
    protected boolean interceptLeftClick() {
        // Behaves the same as interceptKeyBack, so the title-bar back arrow and the hardware back
        // key return the same result.
        Intent intent = new Intent();
        if (statusChanged) {
            intent.putExtra("status_changed", true);
        } else {
            intent.putExtra("status_changed", false);
        }
        setResult(Activity.RESULT_OK, intent);
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    private void initTipViews() {
        BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated without a parent and handed to the bottom dialog as its content.
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_reject_rent_reason, null);

        dialog.withTitle("拒绝签约原因")
                .setCustomView(layout, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein);
        dialog.show();

        // The buttons are found in the inflated layout after show. Without the listeners below,
        // the reasons could not be clicked through to onClickEvent.
        Button reason1Button = (Button) layout.findViewById(R.id.btn_reject_reason_1);
        Button reason2Button = (Button) layout.findViewById(R.id.btn_reject_reason_2);
        Button reason3Button = (Button) layout.findViewById(R.id.btn_reject_reason_3);

        reason1Button.setOnClickListener(this);
        reason2Button.setOnClickListener(this);
        reason3Button.setOnClickListener(this);
    }

    @Override
    protected boolean interceptRightClick() {
        // Returning false after toggling lets the base class continue with whatever it does after
        // this hook.
        if (dropMenuLayout.getVisibility() == View.VISIBLE) {
            dropMenuLayout.setVisibility(View.GONE);
        } else {
            dropMenuLayout.setVisibility(View.VISIBLE);
        }
        return false;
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

    /**
     * Each branch only acts on RESULT_OK with data. Cancelling an editor leaves both the model and
     * the text unchanged. The 2006 to 2008 editors are started only when contractInfo is non-null,
     * so their branches can write to it directly.
     */
    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2006) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Falls back to one month if the editor returns no month. The display text comes
                // from the editor's title extra rather than being rebuilt here.
                int month = data.getIntExtra("month", 1);
                String title = data.getStringExtra("title");
                rentPeriodText.setText(title);
                contractInfo.setPay_num_bespeak(month);
            }
        } else if (requestCode == 2007) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Falls back to 0 months. As with the payment period, the editor's own title is
                // shown.
                int month = data.getIntExtra("month", 0);
                String title = data.getStringExtra("title");
                depositText.setText(title);
                contractInfo.setDeposit_num_bespeak(month);
            }
        } else if (requestCode == 2008) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The new rent also changes the deposit amount, which is why the deposit text is
                // rebuilt below.
                int money = data.getIntExtra("money", 0);
                signedMoneyText.setText("￥" + NumberUtils.toInteger(money) + "元");
                contractInfo.setMoney_bespeak(money);

                // update deposit
                String num2 = ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
                        .format(NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak())).replace("二", "两");
                // The deposit is the rent times the deposit months, with each 二 in the formatted
                // month count changed to 两. For example, a rent of 1500 with 2 deposit months
                // shows 3000.
                depositText.setText((money * NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak())) + "元("
                        + num2 + "个月房租)");
            }
        } else if (requestCode == 2009) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Stores the credentials from WithDrawPasswordActivity so the second call to
                // signContract gets past the blank check and sends them to agreeContract.
                account = data.getStringExtra("account");
                password = data.getStringExtra("password");
                signContract();
            }
        }
        return false;
    }

    private void loadContractInfo() {
        // The success callback keeps the earlier model when the response holds no data. The screen
        // is closed only when neither the cache nor the response gave a model.
        ContractRepository.getInstance().syncContractInfo(bespeakId, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int what, String message, Object result) {
                HouseContractInformationResponseData data = (HouseContractInformationResponseData) result;
                HouseContractInformationModel info = data.getData();
                if (info != null) {
                    // The server copy replaces the cached one completely, including any edits made
                    // before the response arrived.
                    contractInfo = info;
                    showHouseInfo(contractInfo);
                }
                dismissLoading();
                if (contractInfo == null) {
                    showToast("加载数据失败");
                    finish();
                }
            }

            @Override
            public void onFailure(int what, String message) {
                dismissLoading();
                // Without a cached copy there is nothing to show, so the screen closes, falling
                // back to a default text when the message is empty. With a cached copy, only a tip
                // is shown and the stale data stays.
                if (contractInfo == null) {
                    if (TextUtils.isEmpty(message)) {
                        message = "加载数据失败";
                    }
                    showToast(message);
                    finish();
                } else {
                    showTip(message);
                }
            }
        });
    }

    /**
     * Fills every row from the model and then sets the buttons. It may write defaults back into
     * the model: a missing or non-positive contract cycle becomes 12 months. Does nothing when
     * given null.
     */
    private void showHouseInfo(HouseContractInformationModel models) {
        if (models != null) {
            // title
            String title = "";
            // Each name part is added only when present, so a missing locality leaves just the
            // community name with no leading spaces.
            if (!TextUtils.isEmpty(models.getLocal_name())) {
                title += models.getLocal_name() + "  ";
            }
            if (!TextUtils.isEmpty(models.getCommunity_name())) {
                title += models.getCommunity_name();
            }
            titleText.setText(title);

            // description
            String desc = "";
            if (!TextUtils.isEmpty(models.getBedroom())) {
                desc += models.getBedroom() + "  ";
            }
            if (!TextUtils.isEmpty(models.getRoom_name())) {
                desc += models.getRoom_name() + "    ";
            }
            descriptionText.setText(desc);

            // money
            moneyText.setText("￥" + NumberUtils.toInteger(models.getMoney()) + "/月");

            // image
            if (!TextUtils.isEmpty(models.getImg())) {
                // The stored image value is turned into a full URL by DownloadPaths. Without an
                // image, houseImage keeps whatever it already showed.
                String url = DownloadPaths.getDownloadUrl(context, models.getImg());
                Picasso.with(this).load(url).noPlaceholder().noFade().into(houseImage);
            }

            // user
            String userName = models.getUser_nick();
            // An empty nickname falls back to the fixed display name.
            if (TextUtils.isEmpty(userName)) {
                userName = "示例用户";
            }
            userNameText.setText(userName);

            // signed money
            signedMoneyText.setText("￥" + NumberUtils.toInteger(models.getMoney_bespeak()) + "元");

            // rent payment period
            String num3 = ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
                    .format(NumberUtils.toInteger(models.getPay_num_bespeak()));
            // The payment period is shown as a month count turned into words by
            // ChineseNumberFormatter.
            rentPeriodText.setText("每" + num3 + "个月支付一次");

            // deposit
            String num4 = ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
                    .format(NumberUtils.toInteger(models.getDeposit_num_bespeak()));
            // The deposit amount is the deposit months times the agreed rent, e.g. 2 × 1500 shows
            // ￥3000.
            depositText.setText("￥" + NumberUtils.toInteger(models.getDeposit_num_bespeak()) * NumberUtils.toInteger(models.getMoney_bespeak()) + "元("
                    + num4 + "个月房租)");

            // contract period
            if (models.getCycle_bespeak() == null) {
                // A missing cycle is written back to the model as 12 months, so a later
                // agreeContract sends 12 rather than 0.
                models.setCycle_bespeak(12);
            }
            // The row shows the month count in words, while the picker later shows the matching
            // cycleLabels entry.
            String num5 = ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified)
                    .format(NumberUtils.toInteger(models.getCycle_bespeak()));
            contractPeriodText.setText(num5 + "个月");

            if (NumberUtils.toInteger(models.getCycle_bespeak()) > 0) {
                try {
                    // Keeps the picker's start position in step with the model: a 6-month cycle
                    // gives index 5. For a cycle above 36, the index is assigned before the array
                    // lookup fails, so the exception is swallowed with cycleIndex set and
                    // cycleText left at its earlier value.
                    cycleIndex = NumberUtils.toInteger(models.getCycle_bespeak()) - 1;
                    cycleText = cycleLabels[cycleIndex];
                } catch (Exception e) {
                }
            } else {
                try {
                    // For zero or negative cycles, the index moves to twelve months and the model
                    // is corrected to match, so agreeContract never sends a non-positive cycle
                    // from here.
                    cycleIndex = 11;
                    cycleText = cycleLabels[cycleIndex];
                    models.setCycle_bespeak(12);
                } catch (Exception e) {
                }
            }

            // start time
            if (!TextUtils.isEmpty(models.getStart_date_bespeak())) {
                // A missing start date shows an empty row, and signContract then refuses to submit
                // until a date is chosen.
                startTimeText.setText(models.getStart_date_bespeak());
            } else {
                startTimeText.setText("");
            }

            // Called on every refresh, so a status that changed on the server also locks or
            // unlocks the rows here.
            updateActionButtons();
        }
    }

    /**
     * Chooses one of four layouts from is_contract. In states 1, 2 and 3 the five editable rows
     * are disabled, so they no longer receive clicks, and their arrows are hidden. Any other value
     * leaves both buttons active and every row editable. Needs a non-null contractInfo.
     */
    private void updateActionButtons() {
        if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 1) {
            // 已拒绝签约
            refuseButton.setText("已拒绝签约");
            refuseButton.setEnabled(false);
            refuseButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            signedMoneyLayout.setEnabled(false);
            rentPeriodLayout.setEnabled(false);
            depositLayout.setEnabled(false);
            contractPeriodLayout.setEnabled(false);
            startTimeLayout.setEnabled(false);
            arrowImage2.setVisibility(View.INVISIBLE);
            arrowImage3.setVisibility(View.INVISIBLE);
            arrowImage4.setVisibility(View.INVISIBLE);
            arrowImage5.setVisibility(View.INVISIBLE);
            arrowImage6.setVisibility(View.INVISIBLE);
        } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 2) {
            // 已同意签约
            okButton.setText("已同意签约，等待支付");
            okButton.setEnabled(false);
            okButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.GONE);
            signedMoneyLayout.setEnabled(false);
            rentPeriodLayout.setEnabled(false);
            depositLayout.setEnabled(false);
            contractPeriodLayout.setEnabled(false);
            startTimeLayout.setEnabled(false);
            arrowImage2.setVisibility(View.INVISIBLE);
            arrowImage3.setVisibility(View.INVISIBLE);
            arrowImage4.setVisibility(View.INVISIBLE);
            arrowImage5.setVisibility(View.INVISIBLE);
            arrowImage6.setVisibility(View.INVISIBLE);
        } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 3) {
            // 已取消签约申请
            okButton.setText("租客已取消了签约申请");
            okButton.setEnabled(false);
            okButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.GONE);
            signedMoneyLayout.setEnabled(false);
            rentPeriodLayout.setEnabled(false);
            depositLayout.setEnabled(false);
            contractPeriodLayout.setEnabled(false);
            startTimeLayout.setEnabled(false);
            arrowImage2.setVisibility(View.INVISIBLE);
            arrowImage3.setVisibility(View.INVISIBLE);
            arrowImage4.setVisibility(View.INVISIBLE);
            arrowImage5.setVisibility(View.INVISIBLE);
            arrowImage6.setVisibility(View.INVISIBLE);
        } else {
            // 等待同意签约
            okButton.setText("同意签约申请");
            okButton.setEnabled(true);
            okButton.setVisibility(View.VISIBLE);
            refuseButton.setText("拒绝签约申请");
            refuseButton.setEnabled(true);
            refuseButton.setVisibility(View.VISIBLE);
            signedMoneyLayout.setEnabled(true);
            rentPeriodLayout.setEnabled(true);
            depositLayout.setEnabled(true);
            contractPeriodLayout.setEnabled(true);
            startTimeLayout.setEnabled(true);
            arrowImage2.setVisibility(View.VISIBLE);
            arrowImage3.setVisibility(View.VISIBLE);
            arrowImage4.setVisibility(View.VISIBLE);
            arrowImage5.setVisibility(View.VISIBLE);
            arrowImage6.setVisibility(View.VISIBLE);
        }
    }

    private void rejectContract(int type) {
        showLoading("请稍后..", false);
        // Sends operation 3 for this bespeak id together with the chosen reason number.
        ContractRepository.getInstance().operateBespeak(bespeakId, 3, type, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int what, String message, Object result) {
                // On success, status 1 is written into the model and handed to DBHelper, and
                // updateActionButtons switches to the rejected layout. On failure, only a tip is
                // shown and the model is left as it was.
                contractInfo.setIs_contract(1);
                DBHelper.getInstance().addHouseContractInformation(contractInfo);
                statusChanged = true;
                dismissLoading();
                updateActionButtons();
            }

            @Override
            public void onFailure(int what, String message) {
                showTip(message);
                dismissLoading();
            }
        });
    }

    /**
     * Checks run in order: the monthly rent must be nonzero, then a start date must be set, and
     * only the first problem is shown. When is_setting is missing or below 1 and no credentials
     * are held yet, WithDrawPasswordActivity is opened instead, and its result calls this method
     * again.
     */
    private void signContract() {
        if (contractInfo != null) {
            boolean canSubmitContract = true;

            // This checks the listed rent, getMoney, not the agreed rent that the user edits on
            // this screen.
            if (NumberUtils.toInteger(contractInfo.getMoney()) == 0) {
                canSubmitContract = false;
                showTip("请填写房屋租金");
            } else if (TextUtils.isEmpty(contractInfo.getStart_date_bespeak())) {
                canSubmitContract = false;
                showTip("请选择起租时间");
            }

            if (!canSubmitContract) {
                return;
            }

            // A stored is_setting of 1 or more skips the password step, and the blank account and
            // password are sent as they are.
            if (contractInfo.getIs_setting() == null
                    || contractInfo.getIs_setting() < 1) {
                if (NumberUtils.isBlank(account) || NumberUtils.isBlank(password)) {
                    startActivityForResult(new Intent(this, WithDrawPasswordActivity.class), 2009);
                    return;
                }
            }
            // All numbers are converted with NumberUtils.toInteger before sending, and the cycle
            // has already been given a positive default by showHouseInfo.
            showLoading("请稍后..", false);
            ContractRepository.getInstance().agreeContract(bespeakId, contractInfo.getStart_date_bespeak(),
                    NumberUtils.toInteger(contractInfo.getCycle_bespeak()),
                    NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak()),
                    NumberUtils.toInteger(contractInfo.getPay_num_bespeak()),
                    NumberUtils.toInteger(contractInfo.getMoney_bespeak()),
                    account, password, "", "", "", "",
                    new ContractRepository.DataCallback() {
                        @Override
                        public void onSuccess(int what, String message, Object result) {
                            // On success, is_setting is also set to 1, so a later call from this
                            // screen would not ask for the password again.
                            contractInfo.setIs_contract(2);
                            contractInfo.setIs_setting(1);
                            DBHelper.getInstance().addHouseContractInformation(contractInfo);
                            statusChanged = true;
                            dismissLoading();
                            updateActionButtons();
                        }

                        @Override
                        public void onFailure(int what, String message) {
                            showTip(message);
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Builds the contract-length dialog. attachToTopMenu fills its wheel, onCycleChanged tracks
     * the wheel in cycleIndex and cycleText, and confirm writes cycleIndex + 1 to the model.
     * Touching outside the dialog does not close it, so the dialog only ends through its two
     * buttons.
     */
    private void showContractPeriodPicker() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickerLayout = layoutInflater.inflate(R.layout.flat_dialog_contract_picker, null);

        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("合同周期")
                .setCustomView(pickerLayout, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein);
        dialog.withCancelText("取消");
        dialog.withConfirmText("确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling leaves the model alone. It also clears any start date picked earlier
                // but not yet confirmed.
                pickedStartDate = null;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // cycleText stays empty until showHouseInfo or a wheel change sets it. Confirming
                // before either of those happens changes nothing. Example: wheel item 23 stores 24
                // months.
                if (!TextUtils.isEmpty(cycleText)) {
                    contractPeriodText.setText(cycleText);
                    contractInfo.setCycle_bespeak(cycleIndex + 1);
                }
            }
        });

        // The wheel is filled after the listeners are set and before show.
        attachToTopMenu(pickerLayout);
        dialog.show();
    }

    /**
     * Builds the start-date dialog. setupDateWheels keeps pickedStartDate current as the wheels
     * turn, and confirm raises a past date to the current time before formatting it as yyyy-MM-dd
     * into the row and the model.
     */
    private void showStartDatePicker() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View datePickerLayout = layoutInflater.inflate(R.layout.flat_dialog_date_picker, null);

        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("选择可入住时间")
                .setCustomView(datePickerLayout, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein);
        dialog.withCancelText("取消");
        dialog.withConfirmText("确定");
        // The dialog is shown before its listeners are attached and its wheels are filled; the
        // wheels are filled at the end of this method.
        dialog.show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickedStartDate = null;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Stays null only if the dialog was cancelled. Otherwise the initial
                // updateDayWheel call has already set it.
                if (pickedStartDate != null) {
                    Date now = new Date();
                    // pickedStartDate is midnight of the chosen day, so choosing today is also
                    // earlier than now and becomes the current time. This still formats to today's
                    // date.
                    if (now.getTime() > pickedStartDate.getTime()) {
                        pickedStartDate = now;
                    }
                    startDate = pickedStartDate;
                    // The yyyy-MM-dd text is stored on the model and sent to agreeContract as it
                    // stands.
                    SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
                    if (startDate != null) {
                        String timeText = sFormat.format(startDate);
                        startTimeText.setText(timeText);
                        contractInfo.setStart_date_bespeak(timeText);
                    }
                }
            }
        });

        setupDateWheels(datePickerLayout);
    }

    /**
     * Text wheel adapter using the shared wheel_item layout with a sans-serif typeface.
     * currentPosition records the index of the most recently built item view, and selectedIndex
     * keeps the position passed to the constructor.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter<String> {

        int currentPosition;
        int selectedIndex;

        public StringWheelAdapter(Context context, String[] items, int selectedPosition) {
            super(context, items);
            this.selectedIndex = selectedPosition;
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
            // The wheel builds item views for every visible row, so this holds the last row built,
            // not necessarily the selected one.
            currentPosition = index;
            return super.getItemView(index, cachedView, parent);
        }
    }

    /**
     * Numeric counterpart of StringWheelAdapter, covering minValue to maxValue inclusive with the
     * same item layout, typeface and recorded indexes.
     */
    private class NumberWheelAdapter extends NumericWheelAdapter {

        int currentPosition;
        int selectedIndex;

        public NumberWheelAdapter(Context context, int minValue, int maxValue, int selectedPosition) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedPosition;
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
            currentPosition = index;
            return super.getItemView(index, cachedView, parent);
        }
    }

    /**
     * Rebuilds the day wheel for the chosen year and month, keeps the chosen day within that
     * month, and with pickToday records the result in pickedStartDate. If that date is already
     * past, it schedules message 900 to move the wheels back to today.
     */
    private void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, boolean pickToday) {
        // Drops any earlier snap-back that is still pending, so only the latest selection decides
        // whether the wheels move back.
        snapBackHandler.removeMessages(900);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // clear removes the current time of day and date, so the result is midnight on the chosen
        // day. Year item 0 is this year and item 1 is next year, and the month item is used
        // directly as Calendar's zero-based month.
        calendar.clear();
        calendar.set(Calendar.YEAR, currentYear + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        // The real length of the month, e.g. 29 for February in a leap year or 30 for April.
        int dayCount = calendar.getActualMaximum(Calendar.DATE);
        // After clear, the calendar's day is the first, so the adapter is given selected position
        // 0.
        dayWheel.setViewAdapter(new NumberWheelAdapter(this, 1, dayCount, calendar.get(Calendar.DATE) - 1));
        // Clamps the day to the new month. Day 31 carried over into April gives min(30, 31) = 30,
        // which is item 29.
        int currentDay = Math.min(dayCount, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(currentDay - 1, true);
        calendar.set(Calendar.DATE, dayWheel.getCurrentItem() + 1);

        if (pickToday) {
            pickedStartDate = calendar.getTime();
            Date now = new Date();
            // a date in the past snaps the wheels back to today shortly after
            if (now.getTime() > pickedStartDate.getTime()) {
                // Delays the snap-back by 500 ms so the user sees the chosen date briefly before
                // the wheels move back.
                snapBackHandler.sendEmptyMessageDelayed(900, 500);
            }
        }
    }

    /**
     * Called on every change of the contract cycle wheel. It keeps cycleIndex and cycleText in
     * step with the wheel, and an index outside cycleLabels is swallowed by the catch.
     */
    private void onCycleChanged(WheelView contractCycleWheel) {
        // Cancels a pending date snap-back, whose handler moves the wheel held in monthWheel.
        // attachToTopMenu has set that field to this cycle wheel.
        snapBackHandler.removeMessages(900);
        try {
            cycleIndex = contractCycleWheel.getCurrentItem();
            cycleText = cycleLabels[contractCycleWheel.getCurrentItem()];
        } catch (Exception e) {
        }
    }

    /**
     * Created as a field with the no-argument constructor, so it runs on the looper of the thread
     * that creates the activity, which lets it change wheel views directly.
     */
    private Handler snapBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the message object's text as a tip.
                case 1:
                    showTip(msg.obj.toString());
                    break;
                // Moves the month and day wheels back to today's month and day; the year wheel is
                // not changed. The moves fire the wheel listeners again, but today's midnight is
                // always earlier than the current time, so each of those calls may queue another
                // message 900.
                case 900:
                    Calendar cal1 = Calendar.getInstance();
                    int day1 = cal1.get(Calendar.DATE);
                    int month1 = cal1.get(Calendar.MONTH);
                    monthWheel.setCurrentItem(month1, true);
                    dayWheel.setCurrentItem(day1 - 1, true);
                    break;
            }
        }
    };

    /**
     * Fills the contract cycle wheel with cycleLabels and starts it at cycleIndex, which is the
     * model's cycle minus one.
     */
    private void attachToTopMenu(View pickerLayout) {
        final WheelView contractCycleWheel = (WheelView) pickerLayout.findViewById(R.id.month);
        // Stores the cycle wheel in the monthWheel field, so the snap-back handler and
        // onCycleChanged refer to this wheel while the field holds it.
        monthWheel = contractCycleWheel;
        final OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onCycleChanged(contractCycleWheel);
            }
        };

        int monthIndex = cycleIndex;

        // The listener is added before setCurrentItem, so moving the wheel to its start position
        // can already call onCycleChanged.
        contractCycleWheel.addChangingListener(listener);
        contractCycleWheel.setViewAdapter(new StringWheelAdapter(this, cycleLabels, monthIndex));
        contractCycleWheel.setCurrentItem(monthIndex);
    }

    /**
     * Fills the three date wheels and starts them at today. Each of the three wheels calls
     * updateDayWheel with pickToday on every change, so pickedStartDate always follows the wheels.
     */
    private void setupDateWheels(View pickerLayout) {
        Calendar newCalendar = Calendar.getInstance();

        final WheelView monthWheel = (WheelView) pickerLayout.findViewById(R.id.month);
        final WheelView yearWheel = (WheelView) pickerLayout.findViewById(R.id.year);
        final WheelView dayWheel = (WheelView) pickerLayout.findViewById(R.id.day);

        // These fields are the ones the snap-back handler moves, and they replace any wheels kept
        // from an earlier dialog.
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;

        final OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDayWheel(yearWheel, monthWheel, dayWheel, true);
            }
        };

        int monthIndex = newCalendar.get(Calendar.MONTH);
        // Twelve two-digit labels, so the wheel position 0 to 11 matches Calendar's zero-based
        // month.
        String[] months_little = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
        monthWheel.setViewAdapter(new StringWheelAdapter(this, months_little, monthIndex));
        monthWheel.addChangingListener(listener);

        // The year wheel holds this year and the next, as updateDayWheel reads it.
        int currentYear = newCalendar.get(Calendar.YEAR);
        // The year wheel holds two entries, so updateDayWheel can only add 0 or 1 to the current
        // year.
        String[] years = { String.valueOf(currentYear), String.valueOf(currentYear + 1) };
        int yearIndex = 0;
        yearWheel.setViewAdapter(new StringWheelAdapter(this, years, 0));
        yearWheel.addChangingListener(listener);

        dayWheel.addChangingListener(listener);
        // Builds the day adapter and sets a first pickedStartDate before the wheels are moved to
        // today, so confirm has a date even if no wheel is touched.
        updateDayWheel(yearWheel, monthWheel, dayWheel, true);

        // Moves the wheels to today after the listeners are attached, so these moves run through
        // updateDayWheel.
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(newCalendar.get(Calendar.DATE) - 1);
    }

    /**
     * Asks for confirmation and then sends contractInfo's torch id through
     * PublishHouseManager.submitPublish. Success returns to the main screen, and failure shows the
     * message as a tip. The caller checks contractInfo first.
     */
    private void confirmDeleteHouse() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle("删除房源")
                .withMessage("确定删除该房源?")
                .withDuration(300)
                .withCancelText("取消")
                .withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein)
                .show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The loading dialog is not cancellable, and both callbacks dismiss it.
                showLoading("正在删除", false);
                // 删除
                PublishHouseManager.getInstance().submitPublish(contractInfo.getTorch_id(), new PublishHouseManager.PublishResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, Object result) {
                        dismissLoading();
                        gotoMain();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        showTip(message);
                    }
                });
            }
        });
        // Hides the menu straight away while the dialog is still open.
        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * This needs a loaded contractInfo. The loading dialog is cancellable, and the result arrives
     * through onCallNumber or onError, which both dismiss it.
     */
    public void initNavBar() {
        showLoading("请稍候", true);
        // Passes the tenant's mobile number, user id and torch id to HouseManager.
        String phone_number = contractInfo.getUser_mobile();
        String userId = contractInfo.getUser_id();
        HouseManager.getInstance().makePhoneCall(phone_number, userId, contractInfo.getTorch_id(), this);
    }

    /**
     * Asks for confirmation, then sends the torchId from the intent through
     * PublishHouseManager.resubmitPublish and returns to the main screen on success.
     */
    private void confirmOffHouse() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle("")
                .withMessage("房源下架后，租客将看不到你的房源，\n确定将房源下架吗?")
                .withDuration(300)
                .withCancelText("取消")
                .withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein)
                .show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // With no torch_id extra, confirming only closes the dialog and nothing is sent.
                if (!TextUtils.isEmpty(torchId)) {
                    showLoading("正在提交请求..", false);
                    PublishHouseManager.getInstance().resubmitPublish(torchId, new PublishHouseManager.PublishResultCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object result) {
                            dismissLoading();
                            gotoMain();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            dismissLoading();
                            showTip(message);
                        }
                    });
                }
            }
        });
        // As in confirmDeleteHouse, the menu is hidden while the dialog is still showing.
        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the number from HouseManager.makePhoneCall after initNavBar.
     */
    @Override
    public void onCallNumber(int what, String message, String phone) {
        dismissLoading();
        // The number is passed through MoneyFormatter.format before being put into a tel: URI.
        // ACTION_CALL places the call directly instead of opening the dialer, which needs the
        // CALL_PHONE permission.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MoneyFormatter.format(this, phone))));
    }

    /**
     * Every error dismisses the loading dialog that initNavBar opened.
     */
    @Override
    public void onError(int errorCode, String message) {
        dismissLoading();
        // Error code 1006 starts a call to the fixed number below instead of showing the message.
        // Every other code shows the message as a tip.
        if (errorCode == 1006) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:01000000000")));
        } else {
            showTip(message);
        }
    }
}
