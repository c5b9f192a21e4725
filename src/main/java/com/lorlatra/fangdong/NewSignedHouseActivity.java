/*
 * Shows one rental signing request from the lessor's side and lets the user accept it, reject it
 * with a reason, cancel a signed contract, preview the contract or call the tenant. hasDataError
 * takes the booking id, torch id and payType from the Intent. initListeners then binds any cached
 * HouseContractInformationModel from DBHelper and always asks ContractRepository for fresh data,
 * which loadHouseContractInfo caches and binds again. bindHouseInfo fills the house, tenant and
 * money views, starts the lessor identity check and hands off to bindContractStatus, which picks
 * the buttons, title and editable fields from payType and the is_contract status. Accepting runs
 * submitSignRequest, which may first open WithDrawPasswordActivity with request code 2009;
 * handleActivityResult stores the returned account and password and calls submitSignRequest again.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.CheckPersonRespon;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseContractInformationModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.CheckPersonResponseData;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.ui.WithDrawPasswordActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.DebugLog;

/**
 * 新签约申请页面：房东收到预约申请后，在此处理签约申请
 */
public class NewSignedHouseActivity extends BaseActivity implements HouseManager.PhoneCallListener {

    /**
     * Menu panel toggled by the title bar's right button and by its own click. Hidden on back, on
     * the left button, and before any dialog or preview the menu starts.
     */
    private RelativeLayout dropMenuLayout;
    private Button btnPreviewContract;
    private View rePublishLine;
    private Button btnRepublish;
    private View previewContractLine;
    private Button btnDeleteHouse;
    private View cancelContractLine;
    private Button btnCancelContract;
    private View layoutHouseInformation;
    private ImageView houseImage;
    private TextView houseTitleView;
    private TextView houseDescriptionView;
    private TextView houseMoneyView;
    private RelativeLayout layoutUserInformation;
    private CircleImageView signedUserAvatar;
    private TextView signedUserNameView;
    private TextView rentNameView;
    private TextView rentIdNoView;
    private TextView rentMobileView;

    private TextView fdNameView;
    private EditText etFdName;

    private TextView fdIdNoView;
    private EditText etFdIdNo;

    private TextView fdMobileView;
    private EditText etFdMobile;

    private TextView rentMoneyView;
    private TextView depositMoneyView;
    private TextView payStyleView;
    private TextView rentCycleView;
    private TextView rentPeopleView;

    private TextView rentTotalView;

    private TextView houseAddressView;
    private EditText etHouseAddress;

    private LinearLayout layoutOtherInformation;
    private RelativeLayout rlPayStyle;
    private RelativeLayout rlRentTotal;

    private TextView textCancelContract;
    private TextView textPreviewContract;
    private TextView textAgreement;
    private Button btnPhoneCall;
    private Button btnRefuse;
    private Button btnOk;
    /**
     * Null until a cached copy or a network load arrives. Each successful load in
     * loadHouseContractInfo replaces it, and the click handlers, dialogs and submit path all read
     * from it.
     */
    private HouseContractInformationModel contractInfo;

    /**
     * Empty until handleActivityResult fills it from request 2009. submitSignRequest opens the
     * password screen only while both this and password are empty, so a filled value skips that
     * screen on the retry.
     */
    private String account = "";
    private String password = "";
    /**
     * Zero means no booking id is known yet. It is set from the Intent and later from each loaded
     * contract. It decides whether loadHouseContractInfo uses syncContractInfo or
     * loadHouseContract, and which id openContractPreview sends.
     */
    private int torchBespeakId = 0;
    /**
     * Read from the Intent. It can be null when the extra is absent. hasDataError accepts that
     * only if a booking id is present.
     */
    private String torchId = "";

    /**
     * Read from the Intent and 0 by default. Only the values 1 and 2 are handled by bindHouseInfo
     * and bindContractStatus. With any other value no money text is set, and bindContractStatus
     * only clears the right button.
     */
    private int payType;
    /**
     * Set only by a successful network load, so the first bind from the cache runs with 0 and
     * shows the non-loan layout. A value of 0 enables the editable lessor fields, the pay style
     * row and the cancel-contract menu entry.
     */
    private int torchIsLoan;

    private Button btnFindMonthPay;
    private TextView tvCertInfo01;
    private TextView tvCertInfo02;
    private TextView tvCertInfo03;
    private TextView tvCertInfoVerify;
    private LinearLayout layoutCertConfirm;
    private CheckPersonRespon checkPersonResponse;
    private LinearLayout layoutCertInfo;

    private String[] monthOptions = new String[]{"一个月", "两个月",
            "三个月", "四个月", "五个月", "六个月", "七个月", "八个月", "九个月", "十个月",
            "十一个月", "十二个月", "十三个月", "十四个月", "十五个月", "十六个月", "十七个月",
            "十八个月", "十九个月", "二十个月", "二十一个月", "二十二个月", "二十三个月", "二十四个月", "二十五个月", "二十六个月", "二十七个月",
            "二十八个月", "二十九个月", "三十个月", "三十一个月", "三十二个月", "三十三个月", "三十四个月", "三十五个月", "三十六个月",};

    /**
     * Passed to PreviewContractActivity as "is_send_contract". bindContractStatus sets it true for
     * the signed, awaiting-move-in, terminated and expired statuses. Only the payType 1 branch
     * resets it to false.
     */
    private Boolean isSendContract = false;

    /**
     * True after the user taps btn_find_month_pay. When the identity check fails, it picks the
     * fill-in prompt over the generic one. submitSignRequest clears it once all lessor fields pass
     * validation.
     */
    private boolean findMonthPayClicked = false;

    @Override
    protected boolean hasDataError() {
        // Starts as an error and clears only when the Intent carries a nonzero torch_bespeak_id or
        // a non-empty torch_id. For example, torch_id "abc" with no booking id passes, and the
        // booking lookups later use torch id "abc". payType is also captured here because this
        // runs before the views are bound.
        boolean dataError = true;
        Intent intent = getIntent();
        if (intent != null) {
            torchBespeakId = intent.getIntExtra("torch_bespeak_id", 0);
            torchId = intent.getStringExtra("torch_id");
            payType = intent.getIntExtra("payType", 0);
            if (torchBespeakId != 0 || !TextUtils.isEmpty(torchId)) {
                dataError = false;
            }
        }
        return dataError;
    }

    @Override
    protected int getContentLayoutId(View contentView) {
        return R.layout.activity_new_signed_house;
    }

    @Override
    protected String getTitleText() {
        return "签约申请";
    }

    /**
     * The left button and the back key both report RESULT_OK to the caller and close the drop menu
     * before returning false.
     */
    @Override
    protected boolean interceptLeftClick() {
        setResult(RESULT_OK);
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        setResult(RESULT_OK);
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        // The drop menu opens only while the right button has a right-hand compound drawable
        // (index 2 is the right side). bindContractStatus first clears the button and then adds
        // ic_detail_more only for some statuses. For any other status this tap does nothing.
        if (rightButton != null) {
            Drawable[] drawables = rightButton.getCompoundDrawables();
            if (drawables[2] != null) {
                if (dropMenuLayout.getVisibility() == View.VISIBLE)
                    dropMenuLayout.setVisibility(View.GONE);
                else
                    dropMenuLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    @Override
    protected void initViews() {
        // Binds every view used below. The three TextWatchers attached here filter the lessor
        // name, lessor ID number and house address as the user types.
        dropMenuLayout = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        btnPreviewContract = (Button) findViewById(R.id.btnPreviewContract);
        previewContractLine = findViewById(R.id.previewContractLine);
        btnRepublish = (Button) findViewById(R.id.btnRepublish);
        rePublishLine = findViewById(R.id.rePublishLine);
        btnDeleteHouse = (Button) findViewById(R.id.btnDeleteHouse);
        cancelContractLine = findViewById(R.id.cancelContractLine);
        btnCancelContract = (Button) findViewById(R.id.btnCancelContract);
        layoutHouseInformation = findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView) findViewById(R.id.imageView);
        houseTitleView = (TextView) findViewById(R.id.title);
        houseDescriptionView = (TextView) findViewById(R.id.houseDescription);
        houseMoneyView = (TextView) findViewById(R.id.houseMoney);
        layoutUserInformation = (RelativeLayout) findViewById(R.id.layoutUserInformation);
        signedUserAvatar = (CircleImageView) findViewById(R.id.signedUserAvatar);
        signedUserNameView = (TextView) findViewById(R.id.signedUserName);
        rentNameView = (TextView) findViewById(R.id.rent_name);
        rentIdNoView = (TextView) findViewById(R.id.rent_id_no);
        rentMobileView = (TextView) findViewById(R.id.rent_mobile);
        fdNameView = (TextView) findViewById(R.id.fd_name);
        etFdName = (EditText) findViewById(R.id.et_fd_name);
        fdIdNoView = (TextView) findViewById(R.id.fd_id_no);
        etFdIdNo = (EditText) findViewById(R.id.et_fd_id_no);
        fdMobileView = (TextView) findViewById(R.id.fd_mobile);
        etFdMobile = (EditText) findViewById(R.id.et_fd_mobile);
        rentMoneyView = (TextView) findViewById(R.id.rent_money);
        depositMoneyView = (TextView) findViewById(R.id.deposit_money);
        payStyleView = (TextView) findViewById(R.id.pay_style);
        rentCycleView = (TextView) findViewById(R.id.rent_cycle);
        rentPeopleView = (TextView) findViewById(R.id.rent_people);
        rentTotalView = (TextView) findViewById(R.id.rent_total);
        houseAddressView = (TextView) findViewById(R.id.houseAddress);
        etHouseAddress = (EditText) findViewById(R.id.et_houseAddress);
        layoutOtherInformation = (LinearLayout) findViewById(R.id.layoutOtherInformation);
        rlPayStyle = (RelativeLayout) findViewById(R.id.rl_pay_style);
        rlRentTotal = (RelativeLayout) findViewById(R.id.rl_rent_total);
        textCancelContract = (TextView) findViewById(R.id.textViewCancelContract);
        textPreviewContract = (TextView) findViewById(R.id.textViewPreviewContract);
        textAgreement = (TextView) findViewById(R.id.textViewAgreement);
        btnPhoneCall = (Button) findViewById(R.id.btnPhoneCall);
        btnRefuse = (Button) findViewById(R.id.btnRefuse);
        btnOk = (Button) findViewById(R.id.btnOk);

        etFdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-reads the whole field, filters it, and writes it back only when the filter
                // removed something. The setText fires this watcher again, but the second pass
                // finds the text unchanged and stops. The cursor is moved to the end because
                // setText resets the selection.
                String st = etFdName.getText().toString();
                try {
                    String content = filterChineseOnly(st);
                    if (!st.equals(content)) {
                        etFdName.setText(content);
                        etFdName.setSelection(content.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etFdIdNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The ID number is filtered in two modes. Up to 17 characters, everything except
                // digits is removed. At exactly 18 characters, only the last character is checked,
                // so a trailing letter such as X survives. "1101a" becomes "1101", while
                // "11010519491231002X" is kept.
                String st = etFdIdNo.getText().toString();
                try {
                    if (st.length() <= 17) {
                        String content = filterIdNumberInput(st, false);
                        if (!st.equals(content)) {
                            etFdIdNo.setText(content);
                            etFdIdNo.setSelection(content.length());
                        }
                    } else if (st.length() == 18) {
                        String content = filterIdNumberInput(st, true);
                        if (!st.equals(content)) {
                            etFdIdNo.setText(content);
                            etFdIdNo.setSelection(content.length());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etHouseAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The address keeps letters, digits, CJK characters and the listed punctuation.
                // Anything else typed, such as '*', is stripped at once.
                String st = etHouseAddress.getText().toString();
                try {
                    String content = filterSpecialChars(st);
                    if (!st.equals(content)) {
                        etHouseAddress.setText(content);
                        etHouseAddress.setSelection(content.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btnFindMonthPay = (Button) findViewById(R.id.btn_find_month_pay);
        tvCertInfo01 = (TextView) findViewById(R.id.tv_cert_info_01);
        tvCertInfo02 = (TextView) findViewById(R.id.tv_cert_info_02);
        tvCertInfo03 = (TextView) findViewById(R.id.tv_cert_info_03);
        tvCertInfoVerify = (TextView) findViewById(R.id.tv_cert_info_verify);
        layoutCertConfirm = (LinearLayout) findViewById(R.id.layout_cert_confirm);
        layoutCertInfo = (LinearLayout) findViewById(R.id.layout_cert_info);
    }

    /**
     * Removes every character outside the CJK range U+4E00 to U+9FA5 and trims the result. For
     * example, "张 三a" becomes "张三", so Latin letters, digits and spaces can never stay in the name
     * field.
     */
    private String filterChineseOnly(String str) {
        String regEx = "[^\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    private String filterSpecialChars(String str) {
        // The negated character class keeps digits, Latin letters, CJK characters and the
        // punctuation listed inside the brackets. The hyphen is escaped so it is not read as a
        // range. For example, "路#12号*" becomes "路#12号".
        String regEx = "[^0-9a-zA-Z\u4e00-\u9fa5，。？！：、（）@……；～,.?!:@;<>()&##￥%\\-——]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    private String filterIdNumberInput(String str, Boolean isEighteen) {
        // In 18-character mode the first 17 characters are not re-checked. Only the last one must
        // be a letter or digit, or it is dropped. "12345678901234567?" becomes the 17 digits.
        if (isEighteen) {
            int length = str.length();
            String substr = str.substring(length - 1, length);
            String regEx = "[0-9a-zA-Z]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(substr);
            if (!m.matches()) {
                str = str.substring(0, str.length() - 1);
            }
        } else {
            // In short mode every non-digit is removed, wherever it sits. For example, "12a3"
            // becomes "123".
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }
        return str;
    }

    @Override
    protected void initData() {
        // Registers this activity as the handler for every button, and onClickEvent dispatches by
        // view id. The reject reason buttons are registered separately when showRejectReasonDialog
        // inflates them.
        dropMenuLayout.setOnClickListener(this);
        btnPreviewContract.setOnClickListener(this);
        btnRepublish.setOnClickListener(this);
        btnDeleteHouse.setOnClickListener(this);
        btnCancelContract.setOnClickListener(this);
        layoutHouseInformation.setOnClickListener(this);
        layoutUserInformation.setOnClickListener(this);
        textPreviewContract.setOnClickListener(this);
        btnPhoneCall.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        //添加监听器
        btnFindMonthPay.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the house detail in edit mode for this torch id. Nothing happens before
            // contractInfo is loaded.
            case R.id.layoutHouseInformation:
                if (contractInfo != null) {
                    intent = new Intent(context, SearchHouseDetailActivity.class);
                    intent.putExtra("editmode", true);
                    intent.putExtra("tid", contractInfo.getTorch_id());
                    startActivity(intent);
                }
                break;

            // Opens the tenant's profile with user id and torch id.
            case R.id.layoutUserInformation:
                if (contractInfo != null) {
                    intent = new Intent(context, OtherUserInformationActivity.class);
                    intent.putExtra("uid", contractInfo.getUser_id());
                    intent.putExtra("tid", contractInfo.getTorch_id());
                    startActivity(intent);
                }
                break;

            case R.id.layout_drop_menu:
                if (dropMenuLayout.getVisibility() == View.VISIBLE)
                    dropMenuLayout.setVisibility(View.GONE);
                else
                    dropMenuLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_find_month_pay:
                // The flag is set before the check so that a failed check shows the "fill in, then
                // view" prompt instead of the generic one.
                findMonthPayClicked = true;
                checkLandlordAndCertify();
                break;

            case R.id.textViewPreviewContract:
                // The text link and the menu button both lead to openContractPreview, but only
                // while visible. Status handling in bindContractStatus hides the link for several
                // statuses.
                if (textPreviewContract.getVisibility() == View.VISIBLE) {
                    if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                        dropMenuLayout.setVisibility(View.GONE);
                    }
                    openContractPreview();
                }
                break;

            case R.id.btnPhoneCall:
                // Starts the tenant call flow. The number arrives in onCallNumber or onError.
                initNavBar();
                break;

            case R.id.btnRefuse:
                // Reject needs a reason first. The chosen reason comes back through the reason
                // button cases at the end of this switch.
                showRejectReasonDialog();
                break;

            case R.id.btnOk:
                submitSignRequest();
                break;
            case R.id.btnPreviewContract:
                if (btnPreviewContract.getVisibility() == View.VISIBLE) {
                    if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                        dropMenuLayout.setVisibility(View.GONE);
                    }
                    openContractPreview();
                }
                break;
            case R.id.btnRepublish:
                // The republish, delete and cancel entries act only while contractInfo is loaded
                // and the entry is visible. Visibility is set per status in bindContractStatus.
                if (contractInfo != null && btnRepublish.getVisibility() == View.VISIBLE) {
                    intent = new Intent(context, PublishHouseDetailActivity.class);
                    intent.putExtra("tid", contractInfo.getTorch_id());
                    intent.putExtra("is_again", 1);
                    startActivity(intent);
                }
                break;
            case R.id.btnDeleteHouse:
                if (contractInfo != null && btnDeleteHouse.getVisibility() == View.VISIBLE) {
                    showDeleteHouseDialog();
                }
                break;
            case R.id.btnCancelContract:
                if (contractInfo != null && btnCancelContract.getVisibility() == View.VISIBLE) {
                    showCancelContractDialog();
                }
                break;
            case R.id.btn_reject_reason_1:
                // The reason buttons sit inside the bottom dialog singleton, so it is dismissed
                // before the request starts. Reasons 1 to 3 pass straight through to
                // rejectWithReason.
                BottomDialogBuilder.getInstance(this).dismiss();
                rejectWithReason(1);
                break;
            case R.id.btn_reject_reason_2:
                BottomDialogBuilder.getInstance(this).dismiss();
                rejectWithReason(2);
                break;
            case R.id.btn_reject_reason_3:
                BottomDialogBuilder.getInstance(this).dismiss();
                rejectWithReason(3);
                break;
        }
    }

    private void checkLandlordAndCertify() {
        // The button is hidden and the "verifying" label shown at once. Each validation failure
        // below restores both.
        btnFindMonthPay.setVisibility(View.GONE);
        tvCertInfoVerify.setVisibility(View.VISIBLE);
        // Career lessors skip form validation. The request then uses the fd fields already stored
        // in contractInfo.
        if (contractInfo.getCareer_tenant() == 1) {
            startCertificationCheck();
        } else {
            String name = etFdName.getText().toString().trim();
            String idNo = etFdIdNo.getText().toString().trim();
            String mobile = etFdMobile.getText().toString().trim();

            // Name and ID number are required here, but the mobile is not checked, so an empty
            // mobile can reach the request.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
                showFillTenantInfoDialog();
                btnFindMonthPay.setVisibility(View.VISIBLE);
                tvCertInfoVerify.setVisibility(View.GONE);
                return;
            }
            // Requires 17 digits followed by one letter or digit, 18 characters in total. For
            // example, "11010519491231002X" matches, and a 15-digit number fails.
            Pattern pattern = Pattern.compile("^\\d{17}[0-9a-zA-Z]$");
            Matcher matcher = pattern.matcher(idNo);
            if (!matcher.matches()) {
                showTip("请正确填写你的身份证号码");
                btnFindMonthPay.setVisibility(View.VISIBLE);
                tvCertInfoVerify.setVisibility(View.GONE);
            } else {
                // The typed values are copied into contractInfo because startCertificationCheck
                // reads only from the model.
                contractInfo.setFd_name(name);
                contractInfo.setFd_id_no(idNo);
                contractInfo.setFd_mobile(mobile);
                startCertificationCheck();
            }
        }
    }


    /**
     * 校验出租人身份信息
     */
    private void startCertificationCheck() {
        // Sends the booking id and the fd name, ID number and mobile to checkPersonCard.
        // bindHouseInfo calls this on every bind, and the find-month-pay button calls it too, so a
        // check runs after each load without a tap.
        if (contractInfo != null) {
            // Captured as final so the failure callback can decide whether to show a dialog, using
            // the value from when the request started.
            final int careerTenant = contractInfo.getCareer_tenant();
            ContractRepository.getInstance().checkPersonCard(
                    contractInfo.getTorch_bespeak_id().longValue(),
                    contractInfo.getFd_name(),
                    contractInfo.getFd_id_no(),
                    contractInfo.getFd_mobile(),
                    new ContractRepository.ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            CheckPersonResponseData responseData = (CheckPersonResponseData) data;
                            // The response body is only checked for presence. The shown result is
                            // read back from DBHelper by ID number in showCertInfoFromDb.
                            if (data != null && responseData.getData() != null) {
                                showCertInfoFromDb();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the message is shown and the button restored. Non-career
                            // lessors also get a dialog, picked by findMonthPayClicked: the
                            // fill-in prompt after a tap, the generic prompt after an automatic
                            // check.
                            showTip(msg);
                            btnFindMonthPay.setVisibility(View.VISIBLE);
                            tvCertInfoVerify.setVisibility(View.GONE);
                            //弹层
                            if (careerTenant != 1) {
                                if (findMonthPayClicked) {
                                    showFillTenantInfoDialog();
                                } else {
                                    showNoTenantInfoDialog();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 请填写出租人信息
     */
    private void showNoTenantInfoDialog() {
        // Generic prompt used after a failed automatic identity check. It shares
        // dialog_no_essor_information with showFillTenantInfoDialog and differs only in the
        // message.
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        View message = View.inflate(this, R.layout.dialog_no_essor_information, null);
        TextView tvMessage = (TextView) message.findViewById(R.id.tv_message);
        tvMessage.setText("请您填写正确的出租人信息~");
        Button btnConfirm = (Button) message.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only closes the dialog, and only while it is showing.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }
        });
        dialog.setCustomView(message, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein)
                .show();
    }

    /**
     * 请填写正确的出租人信息，填写完成后即可查看哟~
     */
    private void showFillTenantInfoDialog() {
        // Prompt used when the user tapped find-month-pay, or when the stored identity result is
        // not a real person. Its message adds that the details become viewable once filled in.
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        View message = View.inflate(this, R.layout.dialog_no_essor_information, null);
        TextView tvMessage = (TextView) message.findViewById(R.id.tv_message);
        tvMessage.setText("请您填写正确的出租人信息填写后即可查看哟~");
        Button btnConfirm = (Button) message.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }
        });
        dialog.setCustomView(message, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein)
                .show();
    }

    private void openContractPreview() {
        Intent intent = new Intent(this, PreviewContractActivity.class);
        try {
            // The contract id is the booking id when positive. Otherwise it is torchId parsed as
            // an Integer. For example, torchId "123" sends 123, while "t-9" or a null torchId
            // throws NumberFormatException and shows the "no booking id" tip instead of opening
            // the preview.
            if (torchBespeakId > 0)
                intent.putExtra("contract_id", torchBespeakId);
            else
                intent.putExtra("contract_id", Integer.valueOf(torchId));
            intent.putExtra("is_send_contract", isSendContract);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showTip("未获取到预约id");
        }

    }

    // 确定解除合同
    private void showCancelContractDialog() {
        // The menu is closed first because this dialog is opened from the drop menu.
        dropMenuLayout.setVisibility(View.GONE);
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle("").withMessage("解除合同后，\n可能会引起押金赔付，确定解除合同?")
                .withDuration(300)
                .withCancelText("取消").withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling needs a booking id. Without one, confirming only closes the dialog.
                // Success finishes this screen, and failure leaves it open with the server's
                // message.
                if (contractInfo.getTorch_bespeak_id() != null) {
                    showLoading("正在解除合同..", false);
                    HouseManager.getInstance().deleteContract(contractInfo.getTorch_bespeak_id().intValue(), contractInfo.getTorch_id(), new HouseManager.CommonCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            dismissLoading();
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String msg, String data) {
                            dismissLoading();
                            showTip(msg);
                        }
                    });
                }
            }
        });
    }

    private void showRejectReasonDialog() {
        // The reason buttons are wired to this activity rather than to inner listeners, so their
        // ids must stay in the onClickEvent switch.
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).
                inflate(R.layout.dialog_reject_rent_reason, null);

        dialog.withTitle("拒绝签约原因")
                .withoutButtons().setCustomView(layout, this)
                .withDuration(300)
                .withEffect(DialogAnimation.Fadein);
        dialog.show();

        Button reason1 = (Button) layout.findViewById(R.id.btn_reject_reason_1);
        Button reason2 = (Button) layout.findViewById(R.id.btn_reject_reason_2);
        Button reason3 = (Button) layout.findViewById(R.id.btn_reject_reason_3);

        reason1.setOnClickListener(this);
        reason2.setOnClickListener(this);
        reason3.setOnClickListener(this);

    }


    @Override
    protected void initListeners() {
        // Cache first: the booking id lookup runs before the torch id lookup. A cached copy is
        // bound at once, or a blocking loader is shown instead. Either way the network load below
        // runs, so bindHouseInfo can run twice, once from cache and once from the server.
        dropMenuLayout.setVisibility(View.GONE);

        if (torchBespeakId > 0)
            contractInfo = DBHelper.getInstance().getHouseContractInformation(torchBespeakId);
        if (contractInfo == null && !TextUtils.isEmpty(torchId)) {
            contractInfo = DBHelper.getInstance().getHouseContractInformation(torchId);
        }
        if (contractInfo == null) {
            showLoading("请稍后..", false);
        } else {
            bindHouseInfo(contractInfo);
        }

        // Runs even when the cache hit, so stale cached status is replaced by the server's.
        loadHouseContractInfo();

    }

    @Override
    protected void handleEvent(EmptyModel var) {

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
        // Request 2009 comes only from submitSignRequest. On RESULT_OK with data the returned
        // account and password are kept and the submit retried. Because the credentials are now
        // non-empty, the retry skips the password screen. Cancelled or empty results leave the
        // form as it was.
        if (requestCode == 2009) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    account = data.getStringExtra("account");
                    password = data.getStringExtra("password");
                    submitSignRequest();
                }
            }
        }
        return false;
    }


    private void loadHouseContractInfo() {
        // One callback serves both endpoints. A non-null model replaces contractInfo, is written
        // to DBHelper, updates the loan flag and booking id, and is rebound. The loader is
        // dismissed in every outcome, and a toast appears only if nothing has ever been shown.
        ContractRepository.DataCallback callback = new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The data is cast to HouseContractInformationResponseData, so both endpoints must
                // deliver that type.
                HouseContractInformationModel info = ((HouseContractInformationResponseData) data).getData();
                if (info != null) {
                    contractInfo = info;
                    DBHelper.getInstance().addHouseContractInformation(contractInfo);
                    torchIsLoan = info.getTorch_is_loan();
                    // Once this is set, later calls to loadHouseContractInfo use syncContractInfo
                    // by bespeak id instead of loadHouseContract by torch id.
                    torchBespeakId = Integer.parseInt(String.valueOf(contractInfo.getTorch_bespeak_id()));

                    bindHouseInfo(info);

                }
                dismissLoading();
                // Checks the field, not info, so a cached copy bound earlier suppresses the
                // failure toast.
                if (contractInfo == null) {
                    showToast("加载数据失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // With nothing on screen, a toast is shown, falling back to "加载数据失败" (load failed)
                // when msg is empty. With data already shown, the message is only a tip.
                if (contractInfo == null) {
                    if (TextUtils.isEmpty(msg))
                        msg = "加载数据失败";
                    showToast(msg);
                } else {
                    showTip(msg);
                }
            }
        };

        // Booking id 0 means only the torch id is known. After the first success, the stored
        // booking id switches later reloads, such as after accept or reject, to syncContractInfo.
        if (torchBespeakId == 0) {
            ContractRepository.getInstance().loadHouseContract(torchId, callback);
        } else
            ContractRepository.getInstance().syncContractInfo(torchBespeakId, callback);
    }


    /**
     * 绑定房屋信息
     */
    private void bindHouseInfo(HouseContractInformationModel info) {
        if (info != null) {
            // The title joins local name and community name with two spaces. For example, "浦东" and
            // "X小区" give "浦东  X小区", and a missing part is skipped.
            String title = "";
            if (!TextUtils.isEmpty(info.getLocal_name()))
                title += info.getLocal_name() + "  ";
            if (!TextUtils.isEmpty(info.getCommunity_name()))
                title += info.getCommunity_name();
            houseTitleView.setText(title);

            String description = "";
            if (!TextUtils.isEmpty(info.getBedroom()))
                description += info.getBedroom() + "  ";
            if (!TextUtils.isEmpty(info.getRoom_name()))
                description += info.getRoom_name();
            houseDescriptionView.setText(description);

            // Header price. For payType 2 with bes_day 30 or more, it shows money per 30 days. For
            // shorter stays it shows day_money_half times 14 per 14 days, e.g. 80 gives
            // "￥1120/14天". For payType 1 it shows money per month.
            if (payType == 2) {
                //30天租期的房屋租金
                if (NumberUtils.toInteger(info.getBes_day()) >= 30) {
                    houseMoneyView.setText("￥" + NumberUtils.toInteger(info.getMoney()) + "/30天");
                } else {
                    //不足30天的租期按14天显示
                    houseMoneyView.setText("￥" + NumberUtils.toInteger(info.getDay_money_half()) * 14 + "/" + 14 + "天");
                }
            } else if (payType == 1) {
                houseMoneyView.setText("￥" + NumberUtils.toInteger(info.getMoney()) + "/月");
            }

            if (!TextUtils.isEmpty(info.getImg())) {
                String url = DownloadPaths.getDownloadUrl(context, info.getImg());
                Picasso.with(this).load(url).noPlaceholder().noFade().into(houseImage);
            }

            String nick = info.getUser_nick();
            // A missing nickname falls back to a fixed default label.
            if (TextUtils.isEmpty(nick))
                nick = "火炬用户";
            signedUserNameView.setText(nick);

            // A null cycle becomes "12" in the model itself. submitSignRequest later sends it as
            // the cycle, so an unset cycle is submitted as 12.
            if (info.getBes_cycle() == null) {
                info.setBes_cycle("12");
            }

            if (!TextUtils.isEmpty(info.getUser_img())) {
                String imgUrl = DownloadPaths.getDownloadUrl(context, info.getUser_img());
                Picasso.with(this).load(imgUrl).noPlaceholder().noFade().into(signedUserAvatar);
            }

            // Tenant fields are written only when present. An empty value leaves whatever text the
            // view already had.
            if (!TextUtils.isEmpty(info.getRent_name()))
                rentNameView.setText(NumberUtils.toSafeString(info.getRent_name()));
            if (!TextUtils.isEmpty(info.getRent_card()))
                rentIdNoView.setText(NumberUtils.toSafeString(info.getRent_card()));
            if (!TextUtils.isEmpty(info.getRent_mobile())) {
                rentMobileView.setText(NumberUtils.toSafeString(info.getRent_mobile()));
            }
            if (!TextUtils.isEmpty(info.getAddress())) {
                houseAddressView.setText(NumberUtils.toSafeString(info.getAddress()));
            }

            // For payType 2 the rent row mirrors the header: bes_money per 30 days when days are
            // 30 or more, else day_money_half per day. The period line appends the day count, e.g.
            // "…至…(14天)".
            if (payType == 2) {
                //30天租期的房屋租金
                int days = NumberUtils.toInteger(info.getBes_day());
                if (days >= 30) {
                    rentMoneyView.setText(NumberUtils.toInteger(info.getBes_money()) + "元/30天");
                } else {
                    //不足30天的租期按天显示
                    rentMoneyView.setText(NumberUtils.toInteger(info.getDay_money_half()) + "元/天");
                }

                String deposit_money = NumberUtils.toSafeString(info.getDeposit_money());
                // "元" is appended only when the deposit is all digits. "1500" gives "1500元", while
                // "1500.5" is shown bare because '.' is not a digit.
                depositMoneyView.setText(deposit_money + (TextUtils.isDigitsOnly(deposit_money) ? "元" : ""));
                if (!TextUtils.isEmpty(info.getBes_start_date()) && !TextUtils.isEmpty(info.getBes_end_date())) {
                    rentCycleView.setText(NumberUtils.toSafeString(info.getBes_start_date()) + "至" + NumberUtils.toSafeString(info.getBes_end_date()) + "(" + days + "天)");
                }
            } else if (payType == 1) {
                rentMoneyView.setText(NumberUtils.toInteger(info.getBes_money()) + "元/月");

                String deposit_money = NumberUtils.toSafeString(info.getDeposit_money());
                depositMoneyView.setText(deposit_money + (TextUtils.isDigitsOnly(deposit_money) ? "元" : ""));
                if (!TextUtils.isEmpty(info.getBes_start_date()) && !TextUtils.isEmpty(info.getBes_end_date())) {
                    rentCycleView.setText(NumberUtils.toSafeString(info.getBes_start_date()) + "至" + NumberUtils.toSafeString(info.getBes_end_date()));
                }
            }

            rentPeopleView.setText(NumberUtils.toInteger(info.getBes_person_num()) + "人");

            //校验出租人身份信息
            startCertificationCheck();

            // Status-dependent visibility is applied last, after all plain data fields are filled.
            bindContractStatus(info);
        }
    }

    /**
     * 从数据库中读取认证信息，并显示
     */
    private void showCertInfoFromDb() {
        // Looks up the stored identity result by the lessor ID number. Nothing changes when the
        // number is empty or no row exists. A real-person flag of 1, or a career lessor, shows the
        // result block. Otherwise the button returns and the fill-in prompt opens.
        String tenantIdNo = NumberUtils.toSafeString(contractInfo.getFd_id_no());
        if (!TextUtils.isEmpty(tenantIdNo)) {
            checkPersonResponse = DBHelper.getInstance().getCheckPersonCardNoResModel(tenantIdNo);
            if (checkPersonResponse != null) {
                int careerTenant = contractInfo.getCareer_tenant();
                if (NumberUtils.toInteger(checkPersonResponse.getIs_real_person()) == 1 ||
                        careerTenant == 1) {
                    btnFindMonthPay.setVisibility(View.GONE);
                    layoutCertInfo.setVisibility(View.VISIBLE);
                    tvCertInfoVerify.setVisibility(View.GONE);
                    String rrxInfo = checkPersonResponse.getRrx_info();
                    if (!TextUtils.isEmpty(rrxInfo)) {
                        // The three result lines are the first three ';'-separated fields of
                        // rrx_info. For example, "A;B;C" puts A, B and C into info 01 to 03.
                        String[] rrxInfoArray = rrxInfo.split(";");
                        tvCertInfo01.setText(rrxInfoArray[0]);
                        tvCertInfo02.setText(rrxInfoArray[1]);
                        tvCertInfo03.setText(rrxInfoArray[2]);
                    }
                } else {
                    btnFindMonthPay.setVisibility(View.VISIBLE);
                    tvCertInfoVerify.setVisibility(View.GONE);
                    showFillTenantInfoDialog();
                }
            }
        }
    }

    /**
     * 根据签约状态更新界面
     */
    private void bindContractStatus(HouseContractInformationModel info) {
        // Clearing the right button first leaves the drop menu unreachable unless a status below
        // adds the more icon back.
        setRightButton(null, 0, 0);

        // payType 1 (monthly): the loan flag decides whether the lessor and address block and the
        // pay style row appear. is_contract 0 is the pending state, where the form is editable and
        // accept/reject are enabled. Every other status shows read-only fields and a disabled
        // button labelled with the status.
        if (payType == 1) {
            isSendContract = false;
            if (torchIsLoan == 0) {
                layoutOtherInformation.setVisibility(View.VISIBLE);
                rlPayStyle.setVisibility(View.VISIBLE);

                // Pay style text comes straight from bes_pay_deposit.
                payStyleView.setText(NumberUtils.toSafeString(info.getBes_pay_deposit()));

            } else {
                layoutOtherInformation.setVisibility(View.GONE);
                rlPayStyle.setVisibility(View.GONE);
            }

            if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 0) {
                if (torchIsLoan == 0) {
                    // Career lessors see their stored fd values read-only, with "未填写" (not filled)
                    // for gaps. Others get empty edit fields, with the mobile prefilled from the
                    // logged-in account when it has one.
                    Boolean isCareer = contractInfo.getCareer_tenant() == 1;

                    if (isCareer) {

                        String fdName = info.getFd_name();
                        if (TextUtils.isEmpty(fdName))
                            fdName = "未填写";
                        fdNameView.setText(fdName);

                        String fdIdNo = info.getFd_id_no();
                        if (TextUtils.isEmpty(fdIdNo))
                            fdIdNo = "未填写";
                        fdIdNoView.setText(fdIdNo);

                        String fdMobile = info.getFd_mobile();
                        if (TextUtils.isEmpty(fdMobile))
                            fdMobile = "未填写";
                        fdMobileView.setText(fdMobile);
                    } else {
                        fdNameView.setVisibility(View.GONE);
                        fdIdNoView.setVisibility(View.GONE);
                        fdMobileView.setVisibility(View.GONE);
                        etFdName.setVisibility(View.VISIBLE);
                        etFdIdNo.setVisibility(View.VISIBLE);
                        etFdMobile.setVisibility(View.VISIBLE);
                        String mobile = AccountManager.getInstance().getUser().getMobile();
                        if (!TextUtils.isEmpty(mobile)) {
                            etFdMobile.setText(mobile);
                        }
                    }

                    // In the pending state the address is editable and prefilled from the model.
                    // submitSignRequest reads the address only from this edit field.
                    houseAddressView.setVisibility(View.GONE);
                    etHouseAddress.setVisibility(View.VISIBLE);
                    String houseAddress = info.getAddress();
                    if (TextUtils.isEmpty(houseAddress)) {
                        houseAddress = "";
                    }
                    etHouseAddress.setText(houseAddress);
                }

                setTitleText("签约申请");
                //未申请状态的按钮
                btnOk.setText("同意签约申请");
                btnOk.setEnabled(true);
                btnOk.setVisibility(View.VISIBLE);
                btnRefuse.setText("拒绝签约申请");
                btnRefuse.setEnabled(true);
                btnRefuse.setVisibility(View.VISIBLE);
                textAgreement.setVisibility(View.VISIBLE);
                textAgreement.setText(NumberUtils.toSafeString(info.getHint_info()));

                // The pending state resets the identity block to its untapped form: button shown,
                // result and "verifying" label hidden.
                layoutCertConfirm.setVisibility(View.VISIBLE);
                btnFindMonthPay.setVisibility(View.VISIBLE);
                layoutCertInfo.setVisibility(View.GONE);
                tvCertInfoVerify.setVisibility(View.GONE);
            } else {
                // Non-pending statuses hide the identity block. For non-loan bookings the edit
                // fields are swapped for read-only views showing the stored values.
                layoutCertConfirm.setVisibility(View.GONE);
                if (torchIsLoan == 0) {
                    etFdName.setVisibility(View.GONE);
                    fdNameView.setVisibility(View.VISIBLE);

                    etFdIdNo.setVisibility(View.GONE);
                    fdIdNoView.setVisibility(View.VISIBLE);

                    etFdMobile.setVisibility(View.GONE);
                    fdMobileView.setVisibility(View.VISIBLE);

                    etHouseAddress.setVisibility(View.GONE);
                    houseAddressView.setVisibility(View.VISIBLE);

                    String fdName = info.getFd_name();
                    if (TextUtils.isEmpty(fdName))
                        fdName = "未填写";
                    fdNameView.setText(fdName);

                    String fdIdNo = info.getFd_id_no();
                    if (TextUtils.isEmpty(fdIdNo))
                        fdIdNo = "未填写";
                    fdIdNoView.setText(fdIdNo);

                    String fdMobile = info.getFd_mobile();
                    if (TextUtils.isEmpty(fdMobile))
                        fdMobile = "未填写";
                    fdMobileView.setText(fdMobile);

                    String houseAddress = info.getAddress();
                    if (TextUtils.isEmpty(houseAddress))
                        houseAddress = "未填写";
                    houseAddressView.setText(houseAddress);
                }

                // Monthly status codes: 1 rejected, 2 awaiting rent payment, 3 tenant withdrew the
                // request, 4 closed, 5 rented, 6 awaiting move-in, 7 terminated, 8 awaiting tenant
                // signature, 9 tenant cancelled. Any other value leaves the buttons as they were.
                if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 1) {
                    btnRefuse.setText("已拒绝签约");
                    setTitleText("已拒绝签约");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 2) {
                    btnRefuse.setText("等待租客支付租金");
                    setTitleText("等待支付");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 3) {
                    btnRefuse.setText("租客已取消签约申请");
                    setTitleText("已取消签约");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 4) {
                    btnRefuse.setText("交易关闭");
                    setTitleText("交易关闭");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 5) {
                    btnRefuse.setText("房屋已出租");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                    textPreviewContract.setVisibility(View.GONE);
                    setTitleText("已出租房屋");
                    // Statuses 5, 6 and 7 add the more icon, so interceptRightClick can open the
                    // drop menu. Only non-loan bookings get the cancel-contract entry.
                    setRightButton(null, 0, R.drawable.ic_detail_more);
                    btnRepublish.setVisibility(View.GONE);
                    previewContractLine.setVisibility(View.GONE);
                    if (torchIsLoan == 0) {
                        cancelContractLine.setVisibility(View.VISIBLE);
                        btnCancelContract.setVisibility(View.VISIBLE);
                    }
                    isSendContract = true;
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 6) {/*待入住房屋*/
                    btnRefuse.setText("等待租客确认入住");
                    setTitleText("待入住房屋");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textPreviewContract.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.VISIBLE);
                    textAgreement.setText(NumberUtils.toSafeString(info.getHint_info()));
                    setRightButton(null, 0, R.drawable.ic_detail_more);
                    btnRepublish.setVisibility(View.GONE);
                    previewContractLine.setVisibility(View.GONE);
                    if (torchIsLoan == 0) {
                        cancelContractLine.setVisibility(View.VISIBLE);
                        btnCancelContract.setVisibility(View.VISIBLE);
                    }
                    isSendContract = true;
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 7) {/*解约房屋*/
                    setTitleText("已解约房屋");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    btnRepublish.setVisibility(View.VISIBLE);
                    previewContractLine.setVisibility(View.VISIBLE);
                    rePublishLine.setVisibility(View.VISIBLE);
                    btnDeleteHouse.setVisibility(View.VISIBLE);
                    textPreviewContract.setVisibility(View.GONE);
                    // Terminated contracts swap the preview link for the termination line. The
                    // menu then offers republish and delete instead of cancel.
                    textCancelContract.setVisibility(View.VISIBLE);
                    cancelContractLine.setVisibility(View.GONE);
                    btnCancelContract.setVisibility(View.GONE);
                    setRightButton(null, 0, R.drawable.ic_detail_more);

                    // is_rent 1 marks a termination started by the tenant. Otherwise the text says
                    // the user terminated it. Both show cancel_date.
                    if (info.getIs_rent() == 1) {
                        btnRefuse.setText("租客已解约");
                        textCancelContract.setText("租客解约时间: " + NumberUtils.toSafeString(info.getCancel_date()));
                    } else {
                        btnRefuse.setText("你已解除合同");
                        textCancelContract.setText("你解约时间: " + NumberUtils.toSafeString(info.getCancel_date()));
                    }
                    textAgreement.setVisibility(View.GONE);
                    isSendContract = true;
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 8) {
                    btnRefuse.setText("等待租客签字确认");
                    setTitleText("待签字确认");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 9) {
                    btnRefuse.setText("租客已取消签约");
                    setTitleText("已取消签约");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                }

            }
        } else if (payType == 2) {

            // payType 2 (by day) never shows the identity block. Instead it shows the rent total
            // row.
            layoutCertConfirm.setVisibility(View.GONE);
            layoutOtherInformation.setVisibility(View.VISIBLE);
            rlRentTotal.setVisibility(View.VISIBLE);

            String rent_total = "";
            // For 30 or more days the total is built in pieces and written only when bes_total is
            // above 0. For example, 3000, 45 and 4500 give "3000元/30天×45天=4500元". For shorter
            // stays the format call gives e.g. "80元/天x14天=1120元".
            if (NumberUtils.toInteger(info.getBes_day()) >= 30) {
                if (NumberUtils.toInteger(info.getBes_money()) > 0)
                    rent_total += info.getBes_money() + "元/30天×";
                if (NumberUtils.toInteger(info.getBes_day()) > 0)
                    rent_total += info.getBes_day() + "天=";
                if (NumberUtils.toInteger(info.getBes_total()) > 0) {
                    rent_total += info.getBes_total() + "元";
                    rentTotalView.setText(rent_total);
                }
            } else {
                rentTotalView.setText(String.format("%d元/天x%d天=%d元", NumberUtils.toInteger(info.getDay_money_half()),
                        NumberUtils.toInteger(info.getBes_day()), NumberUtils.toInteger(info.getBes_total())));
            }

            // For payType 2 the pending, editable state is is_contract 1. For payType 1 the same
            // code means rejected.
            if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 1) {
                Boolean isCareer = contractInfo.getCareer_tenant() == 1;

                if (isCareer) {

                    String fdName = info.getFd_name();
                    if (TextUtils.isEmpty(fdName))
                        fdName = "未填写";
                    fdNameView.setText(fdName);

                    String fdIdNo = info.getFd_id_no();
                    if (TextUtils.isEmpty(fdIdNo))
                        fdIdNo = "未填写";
                    fdIdNoView.setText(fdIdNo);

                    String fdMobile = info.getFd_mobile();
                    if (TextUtils.isEmpty(fdMobile))
                        fdMobile = "未填写";
                    fdMobileView.setText(fdMobile);
                } else {

                    fdNameView.setVisibility(View.GONE);
                    fdIdNoView.setVisibility(View.GONE);
                    fdMobileView.setVisibility(View.GONE);
                    etFdName.setVisibility(View.VISIBLE);
                    etFdIdNo.setVisibility(View.VISIBLE);
                    etFdMobile.setVisibility(View.VISIBLE);
                    String mobile = AccountManager.getInstance().getUser().getMobile();
                    if (!TextUtils.isEmpty(mobile)) {
                        etFdMobile.setText(mobile);
                    }
                }
                houseAddressView.setVisibility(View.GONE);
                etHouseAddress.setVisibility(View.VISIBLE);
                String houseAddress = info.getAddress();
                if (TextUtils.isEmpty(houseAddress)) {
                    houseAddress = "";
                }
                etHouseAddress.setText(houseAddress);

                setTitleText("签约申请");
                //未申请状态的按钮
                btnOk.setText("同意签约申请");
                btnOk.setEnabled(true);
                btnOk.setVisibility(View.VISIBLE);
                btnRefuse.setText("拒绝签约申请");
                btnRefuse.setEnabled(true);
                btnRefuse.setVisibility(View.VISIBLE);
                textAgreement.setVisibility(View.VISIBLE);

                textAgreement.setText(NumberUtils.toSafeString(info.getHint_info()));
            } else {
                etFdName.setVisibility(View.GONE);
                fdNameView.setVisibility(View.VISIBLE);

                etFdIdNo.setVisibility(View.GONE);
                fdIdNoView.setVisibility(View.VISIBLE);

                etFdMobile.setVisibility(View.GONE);
                fdMobileView.setVisibility(View.VISIBLE);

                etHouseAddress.setVisibility(View.GONE);
                houseAddressView.setVisibility(View.VISIBLE);

                String fdName = info.getFd_name();
                if (TextUtils.isEmpty(fdName))
                    fdName = "未填写";
                fdNameView.setText(fdName);

                String fdIdNo = info.getFd_id_no();
                if (TextUtils.isEmpty(fdIdNo))
                    fdIdNo = "未填写";
                fdIdNoView.setText(fdIdNo);

                String fdMobile = info.getFd_mobile();
                if (TextUtils.isEmpty(fdMobile))
                    fdMobile = "未填写";
                fdMobileView.setText(fdMobile);

                String houseAddress = info.getAddress();
                if (TextUtils.isEmpty(houseAddress))
                    houseAddress = "未填写";
                houseAddressView.setText(houseAddress);


                // By-day status codes: 2 awaiting payment, 3 rejected, 4 awaiting move-in, 5
                // completed, 6 unsubscribed, 7 lease expired with its end date, 8 awaiting
                // signature. Any other value leaves the buttons unchanged.
                if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 2) {
                    btnRefuse.setText("等待租客支付租金");
                    setTitleText("等待支付");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 3) {
                    btnRefuse.setText("已拒绝签约");
                    setTitleText("已拒绝签约");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 4) {
                    btnRefuse.setText("等待租客确认入住");
                    setTitleText("待入住房屋");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.VISIBLE);
                    textAgreement.setText(NumberUtils.toSafeString(info.getHint_info()));
                    isSendContract = true;
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 5) {
                    btnRefuse.setText("交易成功");
                    setTitleText("交易成功");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                    isSendContract = true;
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 6) {
                    btnRefuse.setText("已退订");
                    setTitleText("已退订");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 7) {
                    btnRefuse.setText("租约到期");
                    setTitleText("租约到期");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.VISIBLE);
                    textAgreement.setText("租约到期时间: " + NumberUtils.toSafeString(info.getRent_end_date()));
                    isSendContract = true;
                } else if (NumberUtils.toInteger(contractInfo.getIs_contract()) == 8) {
                    btnRefuse.setText("等待租客签字确认");
                    setTitleText("待签字确认");
                    btnRefuse.setEnabled(false);
                    btnRefuse.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                    textAgreement.setVisibility(View.GONE);
                }
            }
        }
    }

    //拒绝原因
    private void rejectWithReason(int reason) {
        // Sends the booking id, the fixed operation code 3 and the reason number. Success reloads
        // the contract, and that reload dismisses this loader and rebinds the new status. Failure
        // shows the message and dismisses the loader.
        showLoading("请稍后..", false);
        ContractRepository.getInstance().operateBespeak(torchBespeakId, 3, reason, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                loadHouseContractInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                showTip(msg);
                dismissLoading();
            }
        });
    }

    // 同意签约申请
    private void submitSignRequest() {
        // Validation runs for payType 2 and for non-loan payType 1. Monthly loan bookings skip it
        // and submit empty name, ID, mobile and address strings.
        if (contractInfo == null)
            return;
        String name = "";
        String idNo = "";
        String mobile = "";
        String address = "";
        if ((payType == 1 && contractInfo.getTorch_is_loan() != 1) || payType == 2) {
            Boolean isCareer = contractInfo.getCareer_tenant() == 1;
            if (isCareer) {
                // Career lessors are read from the read-only views. A placeholder "未填写" passes the
                // emptiness check but fails the ID pattern below.
                name = fdNameView.getText().toString().trim();
                idNo = fdIdNoView.getText().toString().trim();
                mobile = fdMobileView.getText().toString().trim();
            } else {
                name = etFdName.getText().toString().trim();
                idNo = etFdIdNo.getText().toString().trim();
                mobile = etFdMobile.getText().toString().trim();
            }

            if (TextUtils.isEmpty(name)) {
                showTip("请填写你的姓名");
                return;
            }
            if (TextUtils.isEmpty(idNo)) {
                showTip("请填写你的身份证号码");
                return;
            }
            // Order of checks: name, ID present, ID as 17 digits plus one letter or digit, mobile
            // present, mobile exactly 11 characters, then address from the edit field. The first
            // failure shows its tip and stops.
            Pattern pattern = Pattern.compile("^\\d{17}[0-9a-zA-Z]$");
            Matcher matcher = pattern.matcher(idNo);
            if (!matcher.matches()) {
                showTip("请正确填写你的身份证号码");
                return;
            } else if (TextUtils.isEmpty(mobile)) {
                showTip("请填写出租人的电话号码");
                return;
            } else if (mobile.length() != 11) {
                showTip("请正确填写出租人的电话号码");
                return;
            } else {
                address = etHouseAddress.getText().toString().trim();//详细地址
                if (TextUtils.isEmpty(address)) {
                    showTip("请填写房屋详细地址");
                    return;
                }
            }
            findMonthPayClicked = false;
        }

        // The password screen opens only when is_setting is below 1 and both credentials are still
        // empty. Its result re-enters here through handleActivityResult with request code 2009.
        if (NumberUtils.toInteger(contractInfo.getIs_setting()) < 1 && TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
            Intent intent = new Intent(this, WithDrawPasswordActivity.class);
            startActivityForResult(intent, 2009);
        } else {
            showLoading("请稍后..", false);

            // Start date, cycle, deposit count, pay count and money come from the loaded model.
            // Name, ID, mobile and address come from the form. Success reloads the contract, which
            // also dismisses the loader.
            ContractRepository.getInstance().agreeContract(torchBespeakId,
                    contractInfo.getBes_start_date(),
                    NumberUtils.toInteger(contractInfo.getBes_cycle()),
                    NumberUtils.toInteger(contractInfo.getDeposit_num_bespeak()),
                    NumberUtils.toInteger(contractInfo.getPay_num_bespeak()),
                    NumberUtils.toInteger(contractInfo.getMoney()),
                    account,
                    password,
                    address,
                    idNo,
                    mobile,
                    name,
                    new ContractRepository.DataCallback() {

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            loadHouseContractInfo();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showTip(msg);
                            dismissLoading();
                        }
                    });
        }
    }

    private void showDeleteHouseDialog() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle("删除房源").withMessage("确定删除该房源?")
                .withDuration(300)
                .withCancelText("取消").withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                showLoading("正在删除", false);

                // Confirming sends the torch id to PublishHouseManager.submitPublish. Success
                // leaves for the main screen through gotoMain, and failure stays here with the
                // message.
                PublishHouseManager.getInstance().submitPublish(contractInfo.getTorch_id(), new PublishHouseManager.PublishResultCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        dismissLoading();
                        gotoMain();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissLoading();
                        showTip(msg);
                    }
                });
            }
        });
        // The menu is hidden after the dialog is shown, because this dialog is opened from the
        // drop menu.
        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Nothing happens before contractInfo is loaded or when the tenant's mobile is empty. The
     * result comes back to onCallNumber or onError, because this activity is the listener.
     */
    public void initNavBar() {
        if (contractInfo == null)
            return;
        String phoneNo = contractInfo.getUser_mobile();
        String user_id = contractInfo.getUser_id();
        DebugLog.i(contractInfo.getUser_mobile());
        if (!TextUtils.isEmpty(phoneNo)) {
            showLoading("请稍候", true);

            // Passes this activity as the PhoneCallListener. The loader shown above is dismissed
            // in onCallNumber or onError.
            HouseManager.getInstance().makePhoneCall(phoneNo, user_id, contractInfo.getTorch_id(), this);
        }
    }

    @Override
    public void onCallNumber(int code, String msg, String number) {
        // Clears the loader started by initNavBar.
        dismissLoading();
        // The returned number is both shown in the dialog and used as the number to dial.
        String phone = NumberUtils.toSafeString(number);
        showCallTenantDialog(NumberUtils.toSafeString(number), phone);
    }

    private void showCallTenantDialog(String title, final String tenantPhone) {
        final MessageDialog dialog = MessageDialog.getInstance(this);
        // The number is placed into the fixed prompt text with %s before the dialog is built.
        String str = String.format("现在就打电话联系租客:%s".replaceAll("%@", "%s"), title);
        dialog
                .withMessage(String.format("%s", str))
                .withDuration(300)
                .withConfirmText("拨出");
        dialog.withCancelText("取消").withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Logs the "sjoin_list" event before dialing.
                trackEvent("sjoin_list");

                // ACTION_CALL dials directly instead of opening the dialer. Android allows this
                // only with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tenantPhone));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        // Code 1006 dials a fixed number directly. Any other code shows the message.
        dismissLoading();
        if (code == 1006) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01000000000"));
            startActivity(intent);
        } else {
            showTip(msg);
        }
    }
}
