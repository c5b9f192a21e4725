/*
 * Shows one rental signing application to the landlord and lets them act on it. hasDataError reads
 * the booking id, torch id and payType from the intent. initListeners draws any copy cached by
 * DBHelper, then always asks ContractRepository for fresh data, and bindContractInfo fills the
 * screen from whichever source arrives. payType 1 or 2 picks one of two detail layouts and one of
 * two is_contract status tables in updateButtonsByStatus. Agree, reject, terminate and house
 * actions go through confirm dialogs and remote calls, and a successful agree or reject writes the
 * new status back to DBHelper before the buttons are redrawn.
 */
package com.lorlatra.fangdong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lorlatra.app.ui.WebViewActivity;
import com.lorlatra.app.ui.WithDrawPasswordActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.ClickableLinkSpan;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.util.ChineseNumberFormatter;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.DebugLog;
import li.zhixiang.lframework.utils.ResourceUtils;

/**
 * 已签约房源
 */

public class SignedHouseActivity extends BaseActivity implements HouseManager.PhoneCallListener {


    /**
     * Read once from the intent. 1 shows layoutInformation with a month-based period and a price
     * per month. 2 shows month_layoutInformation with dates, days and a price per 14 or 30 days.
     * Any other value leaves both layouts as the layout file sets them and leaves moneyView unset,
     * and updateButtonsByStatus then only clears the right button.
     */
    private int payType;



    @Override
    protected boolean hasDataError() {
        // Reports an error only when neither key is usable, that is a zero torch_bespeak_id
        // together with a null or empty torch_id. Either key alone is enough, because
        // initListeners and requestContractInfo can look the contract up by whichever one is
        // present. payType is also read here, and initViews branches on it.
        Intent intent = getIntent();
        if (intent != null) {
            bespeakId = intent.getIntExtra("torch_bespeak_id", 0);
            torchId = intent.getStringExtra("torch_id");
            payType = intent.getIntExtra("payType", 0);
            if (bespeakId != 0 || !TextUtils.isEmpty(torchId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getContentLayoutId(View contentView) {
        return R.layout.activity_signed_house;
    }

    @Override
    protected String getTitleText() {
        return "签约申请";
    }

    @Override
    protected boolean interceptLeftClick() {
        // The title-bar back route reports RESULT_OK to the caller whatever happened on the page,
        // and hides the drop menu so it is not left open. It returns false in every case.
        setResult(Activity.RESULT_OK);
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        // Same handling as the title-bar back button, applied to the back key.
        setResult(Activity.RESULT_OK);
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        // The menu toggles only while the right button has a compound drawable at index 2, the
        // right-hand side. updateButtonsByStatus passes 0 to setRightButton first and passes
        // ic_detail_more only for is_contract 5 or 6 when payType is 1, and for 6 or 7 when
        // payType is 2.
        if (rightButton != null && rightButton.getCompoundDrawables()[2] != null) {
            if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                dropMenuLayout.setVisibility(View.GONE);
            } else {
                dropMenuLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * Drop menu and its entries, opened from the title bar's right button. The complete-info,
     * terminate, delete and off-house paths each hide the menu again.
     */
    private RelativeLayout dropMenuLayout;
    private Button completeHouseInfoButton;
    private Button deleteHouseButton;
    private Button offHouseButton;
    private Button terminateContractButton;

    /**
     * House summary card. Tapping it opens SearchHouseDetailActivity in edit mode for the
     * contract's torch id.
     */
    private View houseInfoLayout;
    private ImageView houseImage;
    private TextView houseTitleView;
    private TextView descriptionView;
    private TextView moneyView;
    /**
     * Tenant card. Tapping it opens OtherUserInformationActivity with the tenant's user id and the
     * torch id.
     */
    private RelativeLayout userInfoLayout;
    private CircleImageView userAvatar;
    private TextView userNameView;
    private LinearLayout informationLayout;

    /**
     * Fields of the payType 1 block (layoutInformation).
     */
    private TextView startTimeView;
    private TextView contractPeriodView;
    private TextView peopleView;
    /**
     * Used by both payTypes: updateButtonsByStatus puts either the rental-process link text or a
     * plain status hint here, or clears it.
     */
    private TextView agreementView;
    private TextView rentMoneyView;

    /**
     * Fields of the payType 2 block (month_layoutInformation).
     */
    private LinearLayout monthInfoLayout;
    private TextView liveTimeView;
    private TextView leaveTimeView;
    private TextView peopleNumView;
    private TextView rentDaysView;
    private TextView monthlyRentView;
    private TextView totalMoneyView;
    /**
     * Bottom action buttons. okButton is visible only in the pending state. In every other state
     * refuseButton is reused as a disabled status label.
     */
    private Button phoneCallButton;
    private Button refuseButton;
    private Button okButton;

    @Override
    protected void initViews() {
        dropMenuLayout = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        completeHouseInfoButton = (Button) findViewById(R.id.btn_complete_houseinfo);
        deleteHouseButton = (Button) findViewById(R.id.btn_delete_house);
        offHouseButton = (Button) findViewById(R.id.btn_off_house);
        terminateContractButton = (Button) findViewById(R.id.btnTerminateContract);

        houseInfoLayout = findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView) findViewById(R.id.imageView);
        houseTitleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.houseDescription);
        moneyView = (TextView) findViewById(R.id.houseMoney);
        userInfoLayout = (RelativeLayout) findViewById(R.id.layoutUserInformation);
        userAvatar = (CircleImageView) findViewById(R.id.signedUserAvatar);
        userNameView = (TextView) findViewById(R.id.signedUserName);
        startTimeView = (TextView) findViewById(R.id.startTime);
        contractPeriodView = (TextView) findViewById(R.id.contractPeriod);
        peopleView = (TextView) findViewById(R.id.textViewPeople);
        agreementView = (TextView) findViewById(R.id.textViewAgreement);
        informationLayout = (LinearLayout) findViewById(R.id.layoutInformation);
        rentMoneyView = (TextView) findViewById(R.id.textViewRentMoney);



        monthInfoLayout = (LinearLayout) findViewById(R.id.month_layoutInformation);
        liveTimeView = (TextView) findViewById(R.id.liveTime);
        leaveTimeView = (TextView) findViewById(R.id.leaveTime);
        peopleNumView = (TextView) findViewById(R.id.peopleNum);
        rentDaysView = (TextView) findViewById(R.id.rentDays);
        monthlyRentView = (TextView) findViewById(R.id.rentMoney);
        totalMoneyView = (TextView) findViewById(R.id.totalMoney);

        phoneCallButton = (Button) findViewById(R.id.btnPhoneCall);
        refuseButton = (Button) findViewById(R.id.btnRefuse);
        okButton = (Button) findViewById(R.id.btnOk);

        // Only the block that matches payType is shown. The choice is made once here, and
        // bindContractInfo fills the views of the same block.
        if(payType==1){
            informationLayout.setVisibility(View.VISIBLE);
            monthInfoLayout.setVisibility(View.GONE);
        }else if(payType==2){
            informationLayout.setVisibility(View.GONE);
            monthInfoLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void initData() {
        // Every clickable view routes to onClickEvent with this activity as listener. The three
        // reject-reason buttons are wired later by showRejectDialog, because they live in the
        // dialog's own layout.
        dropMenuLayout.setOnClickListener(this);
        completeHouseInfoButton.setOnClickListener(this);
        deleteHouseButton.setOnClickListener(this);
        offHouseButton.setOnClickListener(this);
        terminateContractButton.setOnClickListener(this);

        houseInfoLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        phoneCallButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        final Intent intent;
        // The house card, tenant card, complete-info and delete actions do nothing until
        // contractInfo has loaded, either from the cache or from the network.
        switch (v.getId()) {
            case R.id.layoutHouseInformation://查看房源信息
                if (contractInfo != null) {
                    intent = new Intent(context, SearchHouseDetailActivity.class);
                    intent.putExtra("editmode", true);
                    intent.putExtra("tid", contractInfo.getTorch_id());
                    intent.putExtra("is_new", false);
                    startActivity(intent);
                }
                break;
            case R.id.layoutUserInformation://查看租客资料
                if (contractInfo != null) {
                    intent = new Intent(context, OtherUserInformationActivity.class);
                    intent.putExtra("uid", contractInfo.getUser_id());
                    intent.putExtra("tid", contractInfo.getTorch_id());
                    startActivity(intent);
                }
                break;
            case R.id.layout_drop_menu:
                if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                    dropMenuLayout.setVisibility(View.GONE);
                } else {
                    dropMenuLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_delete_house://删除房源
                if (contractInfo != null) {
                    confirmDeleteHouse();
                }
                break;
            case R.id.btn_off_house://房源下架
                // No contractInfo check is needed here because confirmOffHouse works from the
                // torchId read from the intent.
                confirmOffHouse();
                break;
            case R.id.btn_complete_houseinfo://完善房源信息
                if (contractInfo != null) {

                    dropMenuLayout.setVisibility(View.GONE);
                    // Warns that editing sends the house back for review before the editor opens.
                    final MessageDialog dialog = MessageDialog.getInstance(this);
                    dialog.withTitle((CharSequence) "提示")
                            .withMessage("修改房源后，房源会重新审核，审核成功后房源才能重新发布，确定修改？")
                            .withDuration(300)
                            .withCancelText("取消").withConfirmText("确定")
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
                            Intent intent = new Intent(context, PublishHouseDetailActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an existing
                            // PublishHouseDetailActivity in the task is reused and the activities
                            // above it are removed, instead of a second copy being stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("tid", contractInfo.getTorch_id());
                            intent.putExtra("back", true);
                            startActivity(intent);
                        }
                    });

                }
                break;
            case R.id.btnPhoneCall:
                callTenant();
                break;
            case R.id.btnRefuse://拒绝签约申请
                showRejectDialog();
                break;
            case R.id.btnOk:
                submitSign();
                break;
            case R.id.btnTerminateContract:
                confirmTerminateContract();
                break;//解除合同
            case R.id.btn_reject_reason_1:
                // The reason buttons belong to the bottom dialog built in showRejectDialog. The
                // dialog is dismissed first, then the button's position, 1 to 3, is sent as the
                // reason code.
                BottomDialogBuilder.getInstance(this).dismiss();
                submitRejectReason(1);
                break;
            case R.id.btn_reject_reason_2:
                BottomDialogBuilder.getInstance(this).dismiss();
                submitRejectReason(2);
                break;
            case R.id.btn_reject_reason_3:
                BottomDialogBuilder.getInstance(this).dismiss();
                submitRejectReason(3);
                break;
        }
    }


    private void confirmTerminateContract() {
        // The menu is hidden before the dialog opens and again after the confirm tap.
        dropMenuLayout.setVisibility(View.GONE);
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) "")
                .withMessage("解除合同后，\n可能会引起押金赔付，确定解除合同?")
                .withDuration(300)
                .withCancelText("取消").withConfirmText("确定")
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
                // No request is made when the booking id is null; the dialog just closes. On
                // success the page finishes, and on failure the server's message is shown and the
                // page stays open.
                if (contractInfo.getTorch_bespeak_id() != null) {
                    showLoading("正在解除合同..", false);
                    HouseManager.getInstance().deleteContract(contractInfo.getTorch_bespeak_id().intValue(), contractInfo.getTorch_id(),new HouseManager.CommonCallback() {
                        @Override
                        public void onSuccess(int code, String message, String model) {
                            dismissLoading();
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message, String model) {
                            dismissLoading();
                            showTip(message);

                        }
                    });
                }
                dropMenuLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showRejectDialog() {
        final BottomDialogBuilder bottomDialog = BottomDialogBuilder.getInstance(this);
        // The reason layout is inflated without a parent. Its three buttons get this activity as
        // listener right after show, so their clicks land in the btn_reject_reason cases of
        // onClickEvent.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_reject_rent_reason, null);
        bottomDialog.withTitle("拒绝签约原因").withoutButtons()
                .setCustomView(contentView, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein);
        bottomDialog.show();
        Button button_reason1 = (Button) contentView.findViewById(R.id.btn_reject_reason_1);
        Button button_reason2 = (Button) contentView.findViewById(R.id.btn_reject_reason_2);
        Button button_reason3 = (Button) contentView.findViewById(R.id.btn_reject_reason_3);
        button_reason1.setOnClickListener(this);
        button_reason2.setOnClickListener(this);
        button_reason3.setOnClickListener(this);

    }


    @Override
    protected void initListeners() {
        dropMenuLayout.setVisibility(View.GONE);
        // Cache first: the lookup is by booking id when it is positive, then by torch id if that
        // found nothing. A cached copy is drawn at once, and the loading view appears only when
        // there is nothing to draw, so the screen is not blank while requestContractInfo runs.
        if (bespeakId > 0) {
            contractInfo = DBHelper.getInstance().getHouseContractInformation(bespeakId);
        }
        if (contractInfo == null && !TextUtils.isEmpty(torchId)) {
            contractInfo = DBHelper.getInstance().getHouseContractInformation(torchId);
        }
        if (contractInfo == null) {
            showLoading("请稍后..", false);
        } else {
            bindContractInfo(contractInfo);
        }
        // Always called, even when cached data exists, so a status the server has changed replaces
        // the cached view.
        requestContractInfo();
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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2009 is the credentials screen started by submitSign. A cancelled or empty
        // result leaves account and password empty, so while is_setting is still below 1 the next
        // tap on the OK button opens that screen again. Returns false in every case.
        if (requestCode == 2009) {//输入账户/密码
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    account = data.getStringExtra("account");
                    password = data.getStringExtra("password");
                    submitSign();
                }
            }
        }
        return false;
    }


    private void requestContractInfo() {

        // One callback shared by both lookup paths below.
        ContractRepository.DataCallback callback = new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                HouseContractInformationResponseData rd = (HouseContractInformationResponseData) data;
                HouseContractInformationModel model = rd.getData();
                // A null model keeps whatever the cache supplied. The load-failed toast appears
                // only when neither source produced data.
                if (model != null) {
                    contractInfo = model;
                    bindContractInfo(model);
                }
                dismissLoading();
                if (contractInfo == null) {
                    showToast("加载数据失败");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // 优先显示本地的数据
                if (contractInfo == null) {
                    // With nothing on screen the failure is a toast, using the load-failed text
                    // when the server gave no message. When cached data is shown, the message goes
                    // through showTip instead.
                    if (TextUtils.isEmpty(message)) {
                        message = "加载数据失败";
                    }
                    showToast(message);
                } else {
                    showTip(message);
                }
            }

        };

        // bespeakId 0 means only the torch id came in, so the contract is loaded by torch id.
        // Otherwise syncContractInfo is used with the booking id.
        if (bespeakId == 0) {
            ContractRepository.getInstance().loadHouseContract(torchId, callback);
        } else {
            ContractRepository.getInstance().syncContractInfo(bespeakId, callback);
        }
    }



    /**
     * Null until the cache or the network supplies it. Fresh server data replaces it as a whole,
     * and submitSign and submitRejectReason change it in place before writing it back to DBHelper.
     */
    private HouseContractInformationModel contractInfo;

    /**
     * Empty until the password screen returns. Sent as-is with agreeContract.
     */
    private String account = "";
    private String password = "";


    /**
     * Keys from the intent, where 0 and empty mean absent. bespeakId is also the id that
     * agreeContract and operateBespeak send.
     */
    private int bespeakId = 0;
    private String torchId = "";
    /**
     * Set from monthLabels in bindContractInfo for payType 1.
     */
    private String cycleLabel;
    private int cycleIndex;

    /**
     * 36 labels, where index n-1 holds the label for n months. For example, a cycle of 6 gives
     * index 5, the six-month label.
     */
    private String[] monthLabels = {"一个月", "两个月", "三个月", "四个月", "五个月", "六个月", "七个月", "八个月", "九个月",
            "十个月", "十一个月", "十二个月", "十三个月", "十四个月", "十五个月", "十六个月", "十七个月", "十八个月", "十九个月",
            "二十个月", "二十一个月", "二十二个月", "二十三个月", "二十四个月", "二十五个月", "二十六个月", "二十七个月", "二十八个月",
            "二十九个月", "三十个月", "三十一个月", "三十二个月", "三十三个月", "三十四个月", "三十五个月", "三十六个月"};

    private void bindContractInfo(HouseContractInformationModel data) {
        if (data != null) {

            // A null or empty part is dropped along with its two-space separator. With only a
            // local name, the title is that name followed by two spaces.
            String title = "";
            if (!TextUtils.isEmpty(data.getLocal_name())) {
                title += data.getLocal_name() + "  ";
            }
            if (!TextUtils.isEmpty(data.getCommunity_name())) {
                title += data.getCommunity_name();
            }
            houseTitleView.setText(title);
            String description = "";
            if (!TextUtils.isEmpty(data.getBedroom())) {
                description += data.getBedroom() + "  ";
            }
            if (!TextUtils.isEmpty(data.getRoom_name())) {
                description += data.getRoom_name();
            }
            descriptionView.setText(description);
            // The unit follows payType: per 30 days for 2 and per month for 1. Any other value
            // leaves moneyView unchanged.
            if (payType == 2) {
                moneyView.setText("￥" + NumberUtils.toInteger(data.getMoney()) + "/30天");
            } else if (payType == 1) {
                moneyView.setText("￥" + NumberUtils.toInteger(data.getMoney()) + "/月");
            }


            // Images load only when a path is present. With noPlaceholder and noFade, nothing is
            // set while loading and the bitmap appears without a fade.
            if (!TextUtils.isEmpty(data.getImg())) {
                String url = DownloadPaths.getDownloadUrl(context, data.getImg());
                Picasso.with(this).load(url).noPlaceholder().noFade().into(houseImage);
            }

            String houseTitle = data.getUser_nick();
            // Falls back to a generic user label when the nickname is null or empty.
            if (TextUtils.isEmpty(houseTitle)) {
                houseTitle = "小窝用户";
            }

            userNameView.setText(houseTitle);

            // A missing cycle defaults to 12 months. This changes the shared model, so submitSign
            // later sends 12 as the cycle.
            if (data.getBes_cycle() == null) {
                data.setBes_cycle("12");
            }
            if (!TextUtils.isEmpty(data.getUser_img())) {
                String url = DownloadPaths.getDownloadUrl(context, data.getUser_img());
                Picasso.with(this).load(url).noPlaceholder().noFade().into(userAvatar);
            }


            if(payType==1){

                // The period text is built before the fallback below. A cycle that parses to 0 or
                // less is therefore shown from its original value, while the model is then set to
                // 12.
                contractPeriodView.setText(ChineseNumberFormatter.getFormatter(ChineseNumberFormatter.NumberLocale.ChineseSimplified).format(NumberUtils.toInteger(data.getBes_cycle())) + "个月");


                if (NumberUtils.toInteger(data.getBes_cycle()) > 0) {

                    // For a cycle of 6, cycleIndex is 5 and cycleLabel is the six-month entry. A
                    // cycle over 36 throws on the array index; the exception is swallowed and
                    // cycleLabel keeps its previous value.
                    try {
                        cycleIndex = NumberUtils.toInteger(data.getBes_cycle()) - 1;
                        cycleLabel = monthLabels[cycleIndex];
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        cycleIndex = 11;
                        cycleLabel = monthLabels[cycleIndex];
                        data.setBes_cycle("12");

                    } catch (Exception e) {

                    }
                }

                if (!TextUtils.isEmpty(data.getBes_start_date())) {
                    startTimeView.setText(data.getBes_start_date());
                } else {
                    startTimeView.setText("");
                }

                // A count that parses to 0 or less clears the field instead of showing zero
                // people.
                if (NumberUtils.toInteger(data.getBes_person_num()) > 0) {
                    peopleView.setText(data.getBes_person_num() + "人");
                } else {
                    peopleView.setText("");
                }

                // Unlike the fields above, a rent that parses to 0 or less leaves whatever text
                // the view already had.
                if (NumberUtils.toInteger(data.getBes_money()) > 0) {
                    rentMoneyView.setText(data.getBes_money() + "元");
                }

            }else if(payType ==2 ){
                if (!TextUtils.isEmpty(data.getBes_start_date())) {
                    liveTimeView.setText(data.getBes_start_date());
                } else {
                    liveTimeView.setText("");
                }

                if (!TextUtils.isEmpty(data.getBes_end_date())) {
                    leaveTimeView.setText(data.getBes_end_date());
                } else {
                    leaveTimeView.setText("");
                }

                if (NumberUtils.toInteger(data.getBes_person_num()) > 0) {
                    peopleNumView.setText(data.getBes_person_num() + "人");
                } else {
                    peopleNumView.setText("");
                }

                // The unit comes from the stay length in days: below 30 days the price is per 14
                // days, and 30 or more is per 30 days. For example, 20 days gives per 14 days and
                // 45 gives per 30 days. The first and last branches give the same unit.
                String unit = "元/14天";
                int bride=NumberUtils.toInteger(data.getBes_day());
                if(bride>14&&bride<30){
                    unit = "元/14天";
                }else if(bride>=30){
                    unit = "元/30天";
                }else
                    unit = "元/14天";

                // Builds the formula text piece by piece. Money 2000, 45 days and total 90000 give
                // 2000元/30天×45天=90000元. A piece is skipped when its number is not positive, and
                // the text is shown only when the total is positive.
                String total = "";
                if(NumberUtils.toInteger(data.getBes_money()) > 0){
                    monthlyRentView.setText(data.getBes_money()+unit);
                    total=(data.getBes_money()+unit+"×");
                }


                if (NumberUtils.toInteger(data.getBes_day()) > 0) {

                    rentDaysView.setText(data.getBes_day() + "天");
                    total=total + data.getBes_day() + "天=";
                }

                // 总金额部分以橙色显示
                if (NumberUtils.toInteger(data.getBes_total()) > 0) {
                    String Money=(data.getBes_total() + "元");
                    total=total + Money;
                    Spannable builder = new SpannableString(total);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_orange));
                    // The span covers only the trailing total, from total.length() -
                    // Money.length() to the end. In the example above, that is the last 6
                    // characters, 90000元.
                    builder.setSpan(redSpan, total.length()-Money.length(), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    totalMoneyView.setText(builder);
                }
            }

            // Runs on every bind, so the buttons and title follow the newest status.
            updateButtonsByStatus();
        }
    }

    private void updateButtonsByStatus() {
        // Clears the right button first, so only the states below that set ic_detail_more show it.
        // contractInfo is non-null on every call, because each caller binds it first or returns
        // when it is null.
        setRightButton(null, 0, 0);
       if(payType==1){

           DebugLog.i(NumberUtils.toInteger(contractInfo.getIs_contract())+"");
           // Status table for payType 1, keyed by is_contract: 1 refused, 2 awaiting payment, 3
           // cancelled by the tenant, 4 closed, 5 rented, 6 awaiting move-in. Any other value,
           // including 0, is a pending application with both buttons enabled.
           if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 1) {
               DebugLog.i("true");
               refuseButton.setText("已拒绝签约");
               setTitleText("已拒绝签约");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               showRentRuleLink("TA已向你发出了签约申请，待你同意后，租客便可以付款租下你的房子，<font color=#ff6401><a href='http://www.rental.example'>了解详细租房流程>></a></font>");

           } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 2) {
               refuseButton.setText("已同意签约，等待支付");
               setTitleText("等待支付");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               showRentRuleLink("TA已向你发出了签约申请，待你同意后，租客便可以付款租下你的房子，<font color=#ff6401><a href='http://www.rental.example'>了解详细租房流程>></a></font>");

           } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 3) {
               refuseButton.setText("租客已取消签约申请");
               setTitleText("已取消签约");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("");
           }else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 4) {
               refuseButton.setText("交易关闭");
               setTitleText("交易关闭");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("");
           }else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 5) {

               refuseButton.setText("房屋已出租");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("");
               setTitleText("已出租房屋");

               setRightButton(null, 0, R.drawable.ic_detail_more);

           } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 6) {
               refuseButton.setText("等待租客确认入住");
               setTitleText("待入住房屋");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("如果租客不确认入住，我们会在7个工作日之后，将租金打到你的账户。");

               setRightButton(null, 0, R.drawable.ic_detail_more);

           } else {
               setTitleText("签约申请");

               okButton.setText("同意签约申请");
               okButton.setEnabled(true);
               okButton.setVisibility(View.VISIBLE);

               refuseButton.setText("拒绝签约申请");
               refuseButton.setEnabled(true);
               refuseButton.setVisibility(View.VISIBLE);

               showRentRuleLink("TA已向你发出了签约申请，待你同意后，租客便可以付款租下你的房子，<font color=#ff6401><a href='http://www.rental.example'>了解详细租房流程>></a></font>");

           }

       }else if(payType==2){

           // payType 2 uses a different table: 2 awaiting payment, 3 refused, 4 awaiting move-in,
           // 5 completed, 6 unsubscribed, 7 lease expired, and other values pending. The same
           // number can mean different states in the two tables; 3 is tenant-cancelled for payType
           // 1 but refused here, which is why submitRejectReason writes 1 or 3 depending on
           // payType.
           if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 2) {
               refuseButton.setText("已同意签约，等待支付");
               setTitleText("等待支付");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               showRentRuleLink("TA已向你发出了签约申请，待你同意后，租客便可以付款租下你的房子，<font color=#ff6401><a href='http://www.rental.example'>了解详细租房流程>></a></font>");

           } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 3) {
               refuseButton.setText("已拒绝签约");
               setTitleText("已拒绝签约");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               showRentRuleLink("TA已向你发出了签约申请，待你同意后，租客便可以付款租下你的房子，<font color=#ff6401><a href='http://www.rental.example'>了解详细租房流程>></a></font>");

           } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 4) {
               // Unlike the move-in state 6 of payType 1, this state sets no right drawable, so
               // the drop menu stays closed.
               refuseButton.setText("等待租客确认入住");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("如果租客不确认入住，我们会在7个工作日之后，将租金打到你的账户。");
               setTitleText("待入住房屋");


           }else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 5) {
               refuseButton.setText("交易成功");
               setTitleText("交易成功");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("");
           } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 6) {

               refuseButton.setText("已退订");
               setTitleText("已退订");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("");


               setRightButton(null, 0, R.drawable.ic_detail_more);

           }  else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 7) {

               refuseButton.setText("租约到期");
               setTitleText("租约到期");
               refuseButton.setEnabled(false);
               refuseButton.setVisibility(View.VISIBLE);
               okButton.setVisibility(View.GONE);
               agreementView.setText("");


               setRightButton(null, 0, R.drawable.ic_detail_more);

           } else {
               setTitleText("签约申请");

               okButton.setText("同意签约申请");
               okButton.setEnabled(true);
               okButton.setVisibility(View.VISIBLE);

               refuseButton.setText("拒绝签约申请");
               refuseButton.setEnabled(true);
               refuseButton.setVisibility(View.VISIBLE);

               showRentRuleLink("TA已向你发出了签约申请，待你同意后，租客便可以付款租下你的房子，<font color=#ff6401><a href='http://www.rental.example'>了解详细租房流程>></a></font>");

           }


       }


    }


    private void showRentRuleLink(String str){
        // The anonymous ClickableLinkSpan is given agreementView. Its onClick opens
        // WebViewActivity on the url_rent_rule string resource, not on the address inside the
        // text.
        agreementView.setText(str);
        new ClickableLinkSpan(this, agreementView){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context,
                        WebViewActivity.class);
                intent.putExtra("url",
                        ResourceUtils.getString(R.string.url_rent_rule));
                intent.putExtra("name", "了解详细租房流程");
                SignedHouseActivity.this.startActivity(intent);
            }
        };
    }


    private void submitRejectReason(int reason) {
        showLoading("请稍后..", false);
        // Sends operation 3 on the booking with the chosen reason, 1 to 3. On success the local
        // status moves to the refused state of the active table (3 for payType 2, 1 for payType
        // 1), is saved to DBHelper, and the buttons are redrawn. If contractInfo never loaded,
        // only the loading view is closed.
        ContractRepository.getInstance().operateBespeak(bespeakId, 3, reason, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                if (contractInfo == null) {
                    dismissLoading();
                    return;
                }
                if (payType == 2) {
                    contractInfo.setIs_contract(3);
                } else if (payType == 1) {
                    contractInfo.setIs_contract(1);
                }
                DBHelper.getInstance().addHouseContractInformation(contractInfo);
                dismissLoading();
                updateButtonsByStatus();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the status and buttons stay unchanged, so the landlord can try again.
                showTip(message);
                dismissLoading();
            }

        });
    }

    private void submitSign() {
        if (contractInfo != null) {
            // First-time path, taken only when is_setting is below 1 and both account and password
            // are empty. The credentials are collected by WithDrawPasswordActivity under request
            // 2009, and handleActivityResult stores them and calls submitSign again. If either one
            // is non-empty, this goes straight to agreeContract.
            if (NumberUtils.toInteger(contractInfo.getIs_setting()) < 1 &&
                    TextUtils.isEmpty(account) &&
                    TextUtils.isEmpty(password)) {//首次
                Intent intent = new Intent(this, WithDrawPasswordActivity.class);
                startActivityForResult(intent, 2009);

            } else {
                showLoading("请稍后..", false);
                // Sends the booking's start date, cycle, deposit count, pay count and money, all
                // read from contractInfo and parsed with NumberUtils.toInteger where numeric, plus
                // the stored credentials. The four trailing strings are always empty.
                ContractRepository.getInstance().agreeContract(
                        bespeakId,
                        contractInfo.getBes_start_date(),
                        NumberUtils.toInteger(contractInfo.getBes_cycle()),
                        NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak()),
                        NumberUtils.toInteger(contractInfo.getPay_num_bespeak()),
                        NumberUtils.toInteger(contractInfo.getMoney()),
                        account,
                        password,
                        "",
                        "",
                        "",
                        "",
                        new ContractRepository.DataCallback() {
                            @Override
                            public void onSuccess(int code, String message, Object data) {
                                // Status 2 is awaiting payment in both tables. is_setting 1 makes
                                // later agrees skip the credentials screen, even on a new page
                                // where account and password start empty. The change is cached
                                // before the redraw, so a reopened page shows it.
                                contractInfo.setIs_contract(2);
                                contractInfo.setIs_setting(1);
                                DBHelper.getInstance().addHouseContractInformation(contractInfo);

                                dismissLoading();

                                updateButtonsByStatus();

                            }

                            @Override
                            public void onFailure(int code, String message) {
                                showTip(message);
                                dismissLoading();
                            }

                        });

            }



        }
    }

    private void confirmDeleteHouse() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) "删除房源").withMessage("确定删除该房源?")
                .withDuration(300)
                .withCancelText("取消").withConfirmText("确定")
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
                // The confirm path calls submitPublish with the contract's torch id. Success
                // leaves the page through gotoMain; failure shows the server's message.
                PublishHouseManager.getInstance().submitPublish(contractInfo.getTorch_id(), new PublishHouseManager.PublishResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, Object room) {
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
        dropMenuLayout.setVisibility(View.GONE);
    }


    /**
     * 呼叫租客
     */
    public void callTenant() {
        if (contractInfo == null) {
            return;
        }
        String mobile = contractInfo.getUser_mobile();
        String uid = contractInfo.getUser_id();
        DebugLog.i(contractInfo.getUser_mobile());
        // With no mobile number nothing happens and no loading view is shown. The loading view
        // here can be cancelled and is dismissed in onCallNumber or onError.
        if (!TextUtils.isEmpty(mobile)) {
            showLoading("请稍候", true);
            // Passes this activity as the PhoneCallListener, so the result comes back through
            // onCallNumber or onError.
            HouseManager.getInstance().makePhoneCall(mobile,uid, contractInfo.getTorch_id(), this);
        }
    }

    private void confirmOffHouse() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle((CharSequence) "")
                .withMessage("房源下架后，租客将看不到你的房源，\n确定将房源下架吗?")
                .withDuration(300)
                .withCancelText("取消").withConfirmText("确定")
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
                // Uses the torchId from the intent rather than contractInfo, so it can run before
                // any contract data loads. With an empty torchId the dialog just closes and
                // nothing is sent.
                if (!TextUtils.isEmpty(torchId)) {
                    showLoading("正在提交请求..", false);
                    PublishHouseManager.getInstance().resubmitPublish(torchId, new PublishHouseManager.PublishResultCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object room) {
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
        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * 呼叫回拨成功
     */
    @Override
    public void onCallNumber(int code, String message, String phone) {
        // Both arguments to showCallDialog are the same NumberUtils.toSafeString(phone) value. One
        // is shown in the message and the other is dialled.
        dismissLoading();
        String number = NumberUtils.toSafeString(phone);
        showCallDialog(NumberUtils.toSafeString(phone), number);
    }

    private void showCallDialog(final String phone, final String phone2) {
        final MessageDialog dialog = MessageDialog.getInstance(this);
        // The %s in this template is filled with the number shown to the landlord.
        String msg = "现在就打电话联系租客:%s";
        msg = msg.replaceAll("%@", "%s");
        msg = String.format(msg, phone);
        dialog.withMessage(String.format("%s", msg))
                .withDuration(300)
                .withConfirmText("拨出");
        dialog.withCancelText("取消").withEffect(DialogAnimation.Fadein).show();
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
                // Tracks the event before dialling. ACTION_CALL places the call directly instead
                // of opening the dialer, which Android allows only when the app holds the
                // CALL_PHONE permission.
                trackEvent("sjoin_list");
                Intent phoneCall = new Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone2));
                startActivity(phoneCall);

            }
        });

    }

    @Override
    public void onError(int code, String message) {
        dismissLoading();
        // Code 1006 skips the message and dials a fixed number at once. Any other code only shows
        // the message.
        if (code == 1006) {
            startActivity(new Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:01000000000")));
        } else {
            showTip(message);
        }
    }

}
