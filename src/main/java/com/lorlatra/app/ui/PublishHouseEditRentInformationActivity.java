/*
 * Edits the rental terms of one published house and saves them to the server and then to the local
 * database. The page supports two pricing modes chosen by payType: mode 2 takes a whole-month and
 * a half-month price, and mode 1 takes a single monthly price with a payment period, an optional
 * online-signing discount and, for landlords, an easy-pay choice. The flow starts when
 * hasDataError reads the intent extras, initViews and initData bind the views and listeners, and
 * initListeners loads the stored detail and fills the form through fillForm. The payment period
 * and the deposit are picked in child activities under request codes 2006 and 2007. The price text
 * watcher recomputes the button labels from the shared fields paymentPeriodMonths, depositNum,
 * depositMoney and discountIndex. submitHouseInfo validates the form, writes the values into
 * PublishHouseManager's pay-price entry for rentType and identify, and then saves a
 * PublishHouseDetail.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.adapter.SelectableStringAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.BottomDialog;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.DebugLog;
import li.zhixiang.lframework.utils.ScreenUtils;

/**
 * 出租信息发布页面
 */
public class PublishHouseEditRentInformationActivity extends BaseActivity {

    // 房子tid
    private String houseId;
    // 房源详情
    private PublishHouseDetail houseDetail;

    // 房子类型
    private int rentType = 1;
    // 身份类型
    private int identify = 1;
    // 付款周期
    private Integer paymentPeriodMonths = -1;
    // 押金金额，-2 表示未选择
    private int depositMoney = -2;
    // 是否申请参与轻松付
    private int isLoan = -1;
    // 押金月数：0无押金、1月、2月、 3月（中介费模式和自如都可以）
    private int depositNum = -1;
    // 优惠索引
    private int discountIndex = 0;
    // 折扣选项
    String[] discountNames = new String[]{"9.8折", "9.5折", "9折", "8.5折", "8折"};

    // 是否是房东标识
    boolean isLandlord;
    // 提交本页面，发布的类型
    private int buildType;
    // 时间操作
    private Calendar calendar;

    // 收到消息时显示提示
    private Handler tipHandler = new Handler() {
        // Only message code 1 is handled: the message object's toString() is shown as a tip. Any
        // other code is ignored.
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    showTip(message.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    //*****************************************************************//

    // 在线签约
    private TextView onlineCheckbox;
    // 折扣选项
    private TextView onlineDiscountText;
    // 优惠价
    private TextView onlinePreferentialView;

    // 在线签约的总layout
    private RelativeLayout onlineSignUpLayout;
    // 入住时间
    private Date rentDate;

    // 租金输入框
    private EditText priceEdit;
    // 标签
    private TextView priceLabel;
    // 整月整价的布局
    private RelativeLayout priceLayout;
    // 起始时间选择
    private Button dateButton;
    // 付款周期
    private Button paymentPeriodButton;
    // 押金信息
    private Button depositButton;

    // 月租价格的布局
    private LinearLayout monthPriceLayout;
    // 整月价格
    private EditText entireMonthPriceEdit;
    // 半月价格
    private EditText halfMonthPriceEdit;

    // 标签
    private TextView depositLabel;
    // 提示
    private TextView payStyleLabel;
    // 使用轻松付布局
    private RelativeLayout easyPayLayout;
    // 使用轻松付控制按钮
    private LinearLayout engageLayout;
    // 不使用轻松付控制按钮
    private LinearLayout unengageLayout;

    // 轻松付查看
    private RelativeLayout easyPayRowLayout;
    //提示图片
    private ImageView showImage;

    // 确认按钮
    private Button okButton;
    // 支付方式
    private int payType;

    /**
     * Reads the launch extras and always returns false, so this page never reports a data error.
     * Missing extras fall back to rentType 1, identify 1, payType 1 and buildType 0. With no
     * intent at all, payType keeps its field default of 0, which matches neither pricing mode.
     * rentType, identify and payType can be replaced later by the values stored in the house
     * detail.
     */
    @Override
    protected boolean hasDataError() {
        Intent intent = getIntent();
        if (intent != null) {
            houseId = intent.getStringExtra("tid");
            rentType = intent.getIntExtra("rentType", 1);
            identify = intent.getIntExtra("identify", 1);
            payType = intent.getIntExtra("payType", 1);
            buildType = intent.getIntExtra("buildType", 0);
        }
        return false;
    }

    @Override
    protected int getContentLayoutId(View view) {
        return R.layout.activity_publish_house_edit_rent_information;
    }

    /**
     * Besides returning the title, this installs the preview button on the right side of the title
     * bar.
     */
    @Override
    protected String getTitleText() {
        setRightButton("预览", 0, 0);
        return "出租信息";
    }

    /**
     * The title-bar back button and the hardware back key both go through exitPage, which may ask
     * the user before leaving. Returning true marks the event as handled here.
     */
    @Override
    protected boolean interceptLeftClick() {
        exitPage();
        return true;
    }

    @Override
    protected boolean interceptKeyBack() {
        exitPage();
        return true;
    }

    /**
     * Opens the house detail screen in preview mode for the same house id. Unlike the two back
     * handlers, this one returns false.
     */
    @Override
    protected boolean interceptRightClick() {
        Intent intent = new Intent(PublishHouseEditRentInformationActivity.this, SearchHouseDetailActivity.class);
        intent.putExtra("tid", houseId);
        intent.putExtra("previewmode", true);
        startActivity(intent);
        return false;
    }

    /**
     * Binds every view the page uses and sets the first visibility from the intent's payType.
     * fillForm applies visibility again after loading, because the stored detail may change
     * payType.
     */
    @Override
    protected void initViews() {

        priceEdit = (EditText) findViewById(R.id.edit_house_price);
        priceLabel = (TextView) findViewById(R.id.tv_house_price);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_house_price);
        dateButton = (Button) findViewById(R.id.btn_select_date);
        paymentPeriodButton = (Button) findViewById(R.id.btn_select_payment_period);
        depositButton = (Button) findViewById(R.id.btn_select_pay_deposit);

        monthPriceLayout = (LinearLayout) findViewById(R.id.layoutMonthHousePrice);
        entireMonthPriceEdit = (EditText) findViewById(R.id.et_entire_month_price);
        halfMonthPriceEdit = (EditText) findViewById(R.id.et_half_month_price);

        depositLabel = (TextView) findViewById(R.id.tv_pay_depoit);
        payStyleLabel = (TextView) findViewById(R.id.tv_pay_style);
        easyPayLayout = (RelativeLayout) findViewById(R.id.rl_engage_easy_pay);
        engageLayout = (LinearLayout) findViewById(R.id.ll_engage);
        unengageLayout = (LinearLayout) findViewById(R.id.ll_unengage);
        easyPayRowLayout = (RelativeLayout) findViewById(R.id.rl_easy_pay);
        showImage = (ImageView) findViewById(R.id.iv_show);
        okButton = (Button) findViewById(R.id.btnOK);

        // A user counts as a landlord only when someone is logged in and that user's is_landlord
        // value converts to 1. The flag decides easy-pay visibility, whether easy-pay is required
        // on submit, and which save step is used.
        isLandlord = AccountManager.getInstance().getUser() != null && NumberUtils.toInteger(AccountManager.getInstance().getUser().getIs_landlord()) == 1;

        // Pricing mode 2 hides the single price, the payment-period label and button, and
        // easy-pay. It shows the whole/half-month price fields and the deposit label instead.
        if (payType == 2) {
            priceLabel.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            monthPriceLayout.setVisibility(View.VISIBLE);

            depositLabel.setVisibility(View.VISIBLE);
            payStyleLabel.setVisibility(View.GONE);
            paymentPeriodButton.setVisibility(View.GONE);
            easyPayLayout.setVisibility(View.GONE);
        }

        // The easy-pay block appears only for mode 1 landlords; initData attaches its click
        // listeners under the same condition.
        if (payType == 1 && isLandlord) {
            easyPayLayout.setVisibility(View.VISIBLE);
        }

        onlineCheckbox = (TextView) findViewById(R.id.tv_checkbox_isonline);
        onlineDiscountText = (TextView) findViewById(R.id.tv_online_discount);
        onlinePreferentialView = (TextView) findViewById(R.id.tv_online_preferential);
        onlineSignUpLayout = (RelativeLayout) findViewById(R.id.rl_house_online_sign_up);
    }

    @Override
    protected void initData() {

        // Attaches click handling and the price watcher. The listeners route through onClickEvent
        // via this activity.
        dateButton.setOnClickListener(this);
        paymentPeriodButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        if (payType == 1 && isLandlord) {
            engageLayout.setOnClickListener(this);
            unengageLayout.setOnClickListener(this);
            easyPayRowLayout.setOnClickListener(this);
        }

        // This watcher is the single place where the period and deposit labels are rebuilt from
        // the price. The online checkbox toggle, the discount pick and fillForm each set priceEdit
        // to its own text only to make this run again.
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With online signing selected, the effective price is the discounted one. For
                // example, 3000 at index 0 becomes 2940. A discounted string is never empty, so
                // with the checkbox on the first branch runs even when the box is blank.
                String priceString = priceEdit.getText().toString();
                if (onlineCheckbox.isSelected()) {
                    priceString = "" + calculateDiscountPrice();
                }
                if (!TextUtils.isEmpty(priceString)) {
                    // The label shows the total for one period. For example, a 2000 price paid
                    // every 3 months gives 6000, and a price of 0 or less leaves out the amount.
                    if (NumberUtils.toInteger(paymentPeriodMonths) > 0) {
                        paymentPeriodButton.setText("每" + HouseManager.getChineseNumber(NumberUtils.toInteger(paymentPeriodMonths)) + "个月支付一次" + (NumberUtils.toInteger(priceString) > 0 ? "(" + NumberUtils.toInteger(priceString) * NumberUtils.toInteger(paymentPeriodMonths) + "元)" : ""));
                        paymentPeriodButton.setSelected(true);
                    } else {
                        paymentPeriodButton.setText("");
                        paymentPeriodButton.setSelected(false);
                    }

                    // depositNum is 0 to 3 months, and -1 means nothing has been chosen yet. The
                    // money is months times the effective price, so 2 months at 2000 gives 4000. A
                    // value outside 0 to 3 keeps the old text but still marks the button selected.
                    if (depositNum > -1) {
                        depositMoney = depositNum * NumberUtils.toInteger(priceString);
                        if (depositNum == 0) {
                            depositButton.setText("无押金(" + 0 + "元)");
                        } else if (depositNum == 1) {
                            depositButton.setText("押金：一个月房租(" + depositNum * NumberUtils.toInteger(priceString) + "元)");
                        } else if (depositNum == 2) {
                            depositButton.setText("押金：两个月房租(" + depositNum * NumberUtils.toInteger(priceString) + "元)");
                        } else if (depositNum == 3) {
                            depositButton.setText("押金：三个月房租(" + depositNum * NumberUtils.toInteger(priceString) + "元)");
                        }
                        depositButton.setSelected(true);
                    }

                    // The discounted price line is refreshed whether or not the checkbox is on, so
                    // the user sees the offer before opting in.
                    onlinePreferentialView.setText(String.format("优惠价:%d元/月", calculateDiscountPrice()));
                } else {
                    if (NumberUtils.toInteger(paymentPeriodMonths) > 0) {
                        paymentPeriodButton.setText("每" + HouseManager.getChineseNumber(NumberUtils.toInteger(paymentPeriodMonths)) + "个月支付一次");
                        paymentPeriodButton.setSelected(true);
                    } else {
                        paymentPeriodButton.setText("");
                        paymentPeriodButton.setSelected(false);
                    }

                    if (depositNum > -1) {
                        depositMoney = 0;
                        if (depositNum == 0) {
                            depositButton.setText("无押金");
                        } else if (depositNum == 1) {
                            depositButton.setText("押金：一个月房租");
                        } else if (depositNum == 2) {
                            depositButton.setText("押金：两个月房租");
                        } else if (depositNum == 3) {
                            depositButton.setText("押金：三个月房租");
                        }
                        depositButton.setSelected(true);
                    }
                }
            }
        });
        onlineCheckbox.setOnClickListener(this);
        onlineDiscountText.setOnClickListener(this);
    }

    /**
     * Dispatches every click this activity registered as listener, by view id.
     */
    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btnOK) {
            submitHouseInfo();
        } else if (v.getId() == R.id.btn_select_date) {
            showDatePicker();
        } else if (v.getId() == R.id.btn_select_payment_period && houseDetail != null) {
            Intent intent = new Intent(this, PaymentPeriodActivity.class);
            intent.putExtra("index", paymentPeriodMonths);
            intent.putExtra("is_loan", houseDetail.getIs_loan());
            intent.putExtra("pay_type", houseDetail.getPay_type());
            // The money extra is -1 when the price is empty or not made only of digits. Otherwise
            // it is the discounted price when online signing is on, or the typed price.
            intent.putExtra("money", TextUtils.isEmpty(priceEdit.getText()) ? -1 : TextUtils.isDigitsOnly(priceEdit.getText()) ? (onlineCheckbox.isSelected() ? calculateDiscountPrice() : Integer.valueOf(priceEdit.getText().toString())) : -1);
            // The result comes back to handleActivityResult under request code 2006.
            this.startActivityForResult(intent, 2006);
            new ActivityTransitionHelper().applyTransition(this);
        } else if (v.getId() == R.id.btn_select_pay_deposit) {
            //选择押金
            Intent intent = new Intent(this, PayDepositActivity.class);
            intent.putExtra("paytype", payType);
            if (payType == 2) {
                intent.putExtra("depoit_money", depositMoney);
            } else if (payType == 1) {
                intent.putExtra("deposit_num", depositNum);
                String priceStr = priceEdit.getText().toString().trim();
                intent.putExtra("price", !TextUtils.isEmpty(priceStr) ? (onlineCheckbox.isSelected() ? calculateDiscountPrice() : NumberUtils.toInteger(priceStr)) : 0);
            }
            // The chosen deposit is handled in handleActivityResult under request code 2007.
            this.startActivityForResult(intent, 2007);
            new ActivityTransitionHelper().applyTransition(this);
        } else if (v.getId() == R.id.ll_engage) {
            setEngageState(true);
        } else if (v.getId() == R.id.ll_unengage) {
            setEngageState(false);
        } else if (v.getId() == R.id.rl_easy_pay) {
            // The easy-pay explanation opens only while the info icon is visible; fillForm sets
            // that icon from the detail's box_show flag.
            if (showImage.getVisibility() == View.VISIBLE) {
                showEasyPayDialog();
            }
        } else if (v.getId() == R.id.tv_checkbox_isonline) {
            // Flips the online-signing selection, then re-sets the price text so the watcher
            // rebuilds the period and deposit amounts with or without the discount.
            if (onlineCheckbox.isSelected()) {
                onlineCheckbox.setSelected(false);
            } else {
                onlineCheckbox.setSelected(true);
            }
            priceEdit.setText(priceEdit.getText().toString());
        } else if (v.getId() == R.id.tv_online_discount) {
            // Opens the discount list.
            initTipViews();
        }
    }

    /**
     * Shows a bottom dialog listing discountNames with the current discountIndex preselected. The
     * list position is used directly as the new discountIndex, so the list order must match the
     * cases in calculateDiscountPrice.
     */
    private void initTipViews() {
        final SelectableStringAdapter selectableStringAdapter = new SelectableStringAdapter(this, R.layout.dialog_list_item_discount, Arrays.asList(discountNames));

        View view = View.inflate(this, R.layout.dialog_list, null);
        ListView listview_id = (ListView) view.findViewById(R.id.listView);
        listview_id.setAdapter(selectableStringAdapter);
        selectableStringAdapter.setSelectedPosition(discountIndex);
        final BottomDialogBuilder dialogBuilder = BottomDialogBuilder.getInstance(this);
        dialogBuilder.withTitle("请选择在线签约折扣").withoutButtons().setCustomView(view, this)
                .withDuration(300).withEffect(DialogAnimation.Fadein).show();
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        listview_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the pick, shows it, closes the dialog and refreshes the discounted price.
                // It then re-sets the price text so the watcher recomputes the period total and
                // deposit with the new rate.
                discountIndex = position;
                selectableStringAdapter.setSelectedPosition(discountIndex);
                onlineDiscountText.setText(discountNames[position]);
                if (dialogBuilder.isShowing() && dialogBuilder != null) {
                    dialogBuilder.cancel();
                }
                onlinePreferentialView.setText(String.format("优惠价:%d元/月", calculateDiscountPrice()));
                priceEdit.setText(priceEdit.getText().toString());
            }
        });
    }

    /**
     * Takes the price from priceEdit, not from the whole-month field, and applies the rate for
     * discountIndex. The product is truncated to an int and then rounded down to a multiple of 10.
     * For example, 2345 at index 1 gives 2345 × 0.95 = 2227.75, then 2227, then 2220. An index
     * outside 0 to 4 yields 0.
     */
    private int calculateDiscountPrice() {
        int price = NumberUtils.toInteger(priceEdit.getText().toString().trim());
        int value = 0;
        switch (discountIndex) {
            case 0:
                value = (int) (price * 0.98);
                break;
            case 1:
                value = (int) (price * 0.95);
                break;
            case 2:
                value = (int) (price * 0.90);
                break;
            case 3:
                value = (int) (price * 0.85);
                break;
            case 4:
                value = (int) (price * 0.80);
                break;
        }
        return value / 10 * 10;
    }

    /**
     * Builds the easy-pay explanation sheet from the detail's box title, prefix and two content
     * boxes. The sheet is not cancelable, so only its close button dismisses it.
     */
    private void showEasyPayDialog() {
        LayoutInflater inflate = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.easy_pay_dialog_layout, null);

        // 全局框
        RelativeLayout mainRelativeLayout = (RelativeLayout) view.findViewById(R.id.main);
        // 标题
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
        // 前缀
        TextView prefixTextView = (TextView) view.findViewById(R.id.text_prefix);
        // 第一个文本框
        TextView box1TitleTextView = (TextView) view.findViewById(R.id.text_box1_title);
        TextView box1ContentTextView = (TextView) view.findViewById(R.id.text_box1_content);
        // 第二个文本框
        TextView box2TitleTextView = (TextView) view.findViewById(R.id.text_box2_title);
        TextView box2ContentTextView = (TextView) view.findViewById(R.id.text_box2_content);
        // 底部关闭按钮
        final RelativeLayout closeRelativeLayout = (RelativeLayout) view.findViewById(R.id.menu_bottom_close);

        final BottomDialog build = BottomDialog.getInstance(this);
        build.setCustomView(view, this)
                .withDuration(300).withEffect(DialogAnimation.SlideBottom).setCancelable(false);
        build.show();
        build.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        // Returning true consumes every touch on the sheet's main area.
        mainRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < (ScreenUtils.getScreenHeight(PublishHouseEditRentInformationActivity.this) - closeRelativeLayout.getHeight())) {

                }
                return true;
            }
        });
        // The close button is the only dismiss path, because the dialog was made non-cancelable
        // above.
        if (closeRelativeLayout != null) {
            closeRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    build.dismiss();
                }
            });
        }
        // Each text view keeps its layout default when the matching detail field is empty, or when
        // no detail has loaded.
        if (houseDetail != null) {
            if (!TextUtils.isEmpty(houseDetail.getBox_title())) {
                titleTextView.setText(houseDetail.getBox_title());
            }
            if (!TextUtils.isEmpty(houseDetail.getBox_prex())) {
                prefixTextView.setText(houseDetail.getBox_prex());
            }

            // Each content string holds a title and a body separated by '#'. If a string has no
            // '#', reading the second part throws: the title is already set, the body and any
            // later box stay unset, and the exception is only printed.
            try {
                String content1 = houseDetail.getBox_content_1();
                String content2 = houseDetail.getBox_content_2();
                if (!TextUtils.isEmpty(content1)) {
                    String[] split = content1.split("#");
                    box1TitleTextView.setText(split[0]);
                    box1ContentTextView.setText(split[1]);
                }
                if (!TextUtils.isEmpty(content2)) {
                    String[] split2 = content2.split("#");
                    box2TitleTextView.setText(split2[0]);
                    box2ContentTextView.setText(split2[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置轻松付的参与状态
     *
     * @param isLoan 是否参与
     */
    private void setEngageState(Boolean isLoan) {
        // The two choice layouts are kept opposite each other. isLoan becomes 1 or 0, and it stays
        // -1 until the first choice, which submit treats as not chosen.
        engageLayout.setSelected(isLoan);
        unengageLayout.setSelected(!isLoan);
        if (isLoan) {
            this.isLoan = 1;
        } else {
            this.isLoan = 0;
        }
    }

    /**
     * Loading the house detail starts here, after the views and listeners exist, because fillForm
     * writes into them.
     */
    @Override
    protected void initListeners() {
        loadHouseDetail();
    }

    /**
     * These base-class hooks are overridden with empty bodies; the page adds nothing to these
     * events.
     */
    @Override
    protected void handleEvent(EmptyModel emptyModel) {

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
     * Applies the results of the payment-period (2006) and deposit (2007) pickers. It returns
     * false for every request code.
     */
    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择付款周期
        if (requestCode == 2006) {
            if (data != null) {
                // The picker returns an option index that is mapped to months: 1 to 1, 2 to 3, 3
                // to 6, 4 to 12 and 5 to 2. Any other index gives 0, which submit rejects as below
                // 1. The button text is taken from the picker's title extra.
                int index = data.getIntExtra("index", -1);
                if (index == 1) {
                    paymentPeriodMonths = 1;
                } else if (index == 2) {
                    paymentPeriodMonths = 3;
                } else if (index == 3) {
                    paymentPeriodMonths = 6;
                } else if (index == 4) {
                    paymentPeriodMonths = 12;
                } else if (index == 5) {
                    paymentPeriodMonths = 2;
                } else {
                    paymentPeriodMonths = 0;
                }
                String text = data.getStringExtra("title");
                paymentPeriodButton.setText(text);
                paymentPeriodButton.setSelected(true);
            }
        } else if (requestCode == 2007) {
            if (data != null) {
                // In mode 2 the picker returns an amount. 0 shows the zero-deposit label, a
                // positive amount shows that amount, and a missing extra stores -1 and leaves the
                // text unchanged. In every case the button is marked selected.
                if (payType == 2) {
                    int depositM = data.getIntExtra("money", -1);
                    depositMoney = depositM;
                    if (depositMoney == 0) {
                        depositButton.setText("0押金");
                    } else {
                        if (depositMoney > 0) {
                            depositButton.setText(depositMoney + "元");
                        }
                    }
                    depositButton.setSelected(true);
                } else if (payType == 1) {
                    String priceStr = priceEdit.getText().toString().trim();
                    depositNum = data.getIntExtra("deposit_num", 0);
                    if (!TextUtils.isEmpty(priceStr)) {
                        if (depositNum > -1) {
                            depositMoney = depositNum * NumberUtils.toInteger(priceStr);
                            if (depositNum == 0) {
                                depositButton.setText("无押金(" + depositMoney + "元)");
                            } else if (depositNum == 1) {
                                depositButton.setText("一个月房租(" + depositMoney + "元)");
                            } else if (depositNum == 2) {
                                depositButton.setText("两个月房租(" + depositMoney + "元)");
                            } else if (depositNum == 3) {
                                depositButton.setText("三个月房租(" + depositMoney + "元)");
                            }
                            depositButton.setSelected(true);
                        }
                    } else {
                        //为空直接设置
                        if (depositNum > -1) {
                            if (depositNum == 0) {
                                depositButton.setText("无押金");
                            } else if (depositNum == 1) {
                                depositButton.setText("押金：一个月房租");
                            } else if (depositNum == 2) {
                                depositButton.setText("押金：两个月房租");
                            } else if (depositNum == 3) {
                                depositButton.setText("押金：三个月房租");
                            }
                            depositButton.setSelected(true);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Despite its name, this rebuilds calendar from the three wheels. The year is the current year
     * plus the year wheel index and the month is the month wheel index. The day wheel is refilled
     * with 1 up to the month's length, for example 29 for February of a leap year, and the day is
     * the day wheel index plus 1. It runs on every wheel change.
     */
    void initNavBar() {
        Calendar cal = Calendar.getInstance();
        calendar = Calendar.getInstance();
        // clear() zeroes the time of day, so the chosen date is at midnight; the past-date check
        // in the confirm handler relies on this.
        calendar.clear();
        calendar.set(Calendar.YEAR, cal.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setViewAdapter(new DayWheelAdapter(this, 1, max, 0));
        dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, ((dayWheel.getCurrentItem() + 1)));
    }

    /**
     * The wheels live in fields so that initNavBar and the date confirm handler can read the
     * picker shown most recently.
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Binds the wheels of a freshly inflated picker. Only the current and the next year are
     * offered, and months are shown as two-digit strings. The wheels start on today unless a date
     * was already chosen, in which case the saved indices are restored.
     */
    private void attachToTopMenu(final View ll) {
        Calendar cal = Calendar.getInstance();

        monthWheel = (WheelView) ll.findViewById(R.id.month);
        yearWheel = (WheelView) ll.findViewById(R.id.year);
        dayWheel = (WheelView) ll.findViewById(R.id.day);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                initNavBar();
            }
        };

        String[] months_big = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        monthWheel.setViewAdapter(new StringWheelAdapter(this, months_big, 0));
        monthWheel.addChangingListener(listener);

        int curYear = cal.get(Calendar.YEAR);
        String[] years = new String[]{String.valueOf(curYear), String.valueOf(curYear + 1)};
        int curmMnth = cal.get(Calendar.MONTH);
        // Day positions are zero-based, so day 1 is position 0.
        int curMDay = cal.get(Calendar.DAY_OF_MONTH) - 1;

        int year = 0, month = curmMnth, day = curMDay;
        if (!TextUtils.isEmpty(dateButton.getText().toString().trim())) {
            year = yearIndex;
            month = monthIndex;
            day = dayIndex;
        }

        yearWheel.setViewAdapter(new StringWheelAdapter(this, years, 0));
        yearWheel.addChangingListener(listener);

        dayWheel.addChangingListener(listener);

        // Builds the calendar and the day adapter before the wheels are positioned, so the day
        // wheel has a range to select from.
        initNavBar();

        yearWheel.setCurrentItem(year);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day);
    }

    /**
     * Wheel positions of the date last accepted or loaded: the year offset from the current year,
     * the zero-based month and the zero-based day. fillForm parses them from the stored move-in
     * date, and the confirm handler updates them.
     */
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;

    /**
     * Shows the move-in date picker with cancel and confirm. The wheels are attached after show(),
     * and confirm reads the calendar those wheels last built.
     */
    private void showDatePicker() {
        LayoutInflater inflate = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.flat_dialog_date_picker, null);
        final BottomDialogBuilder datePicker = BottomDialogBuilder.getInstance(this);
        datePicker.withTitle("选择可入住时间").setCustomView(view, this)
                .withDuration(300).withEffect(DialogAnimation.Fadein);
        datePicker.withCancelText("取消");
        datePicker.withConfirmText("确定");
        datePicker.show();
        datePicker.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePicker != null && datePicker.isShowing()) {
                    datePicker.dismiss();
                }
            }
        });

        datePicker.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePicker != null && datePicker.isShowing()) {
                    datePicker.dismiss();
                }
                // calendar stays null until a picker has been attached, so confirming without one
                // changes nothing.
                if(calendar != null){
                    rentDate = calendar.getTime();
                    // The date is rejected only when it is earlier than now minus 24 hours.
                    // Because the chosen date is at midnight, today passes: at 10:00 today, today
                    // 00:00 is later than yesterday 10:00. Yesterday fails, because yesterday
                    // 00:00 is earlier than yesterday 10:00. The wheel indices are saved only for
                    // an accepted date.
                    Long preDate = (new Date()).getTime() - 24*60*60*1000;
                    if(preDate > rentDate.getTime()){
                        showTip("入住时间不能早于今天");
                    }else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        if (rentDate != null) {
                            dateButton.setText(sdf.format(rentDate));
                            dateButton.setSelected(true);
                            yearIndex = yearWheel.getCurrentItem();
                            monthIndex = monthWheel.getCurrentItem();
                            dayIndex = dayWheel.getCurrentItem();
                        }
                    }
                }
            }
        });

        attachToTopMenu(view);
    }

    /**
     * Validates the form in order and returns at the first failure, with a tip. The values are
     * written into the manager's pay-price entry step by step, so a failure partway leaves the
     * earlier fields already set there. When every check passes, it saves through
     * PublishHouseManager and closes on success.
     */
    private void submitHouseInfo() {


        int price = 0;
        int price_half = 0;
        if (payType == 2) {
            String priceString = entireMonthPriceEdit.getText().toString().trim();
            String priceStr = halfMonthPriceEdit.getText().toString().trim();
            //priceStr得价格可以为空
            if (!TextUtils.isEmpty(priceString) && TextUtils.isDigitsOnly(priceString)) {
                price = Integer.valueOf(priceString);
                if (price <= 0) {
                    showTip("整月价不能为0");
                    return;
                }
                if (!TextUtils.isEmpty(priceStr)) {
                    price_half = Integer.valueOf(priceStr);
                    if (price_half <= 0) {
                        showTip("半月价不能为0");
                        return;
                    }
                    PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setMoney_half(price_half);

                }
                PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setMoney(price);

            } else {
                //价格为空，或者不是整数
                if (!TextUtils.isEmpty(priceStr) && TextUtils.isDigitsOnly(priceStr)) {
                    showTip("请填写房屋的整月价");
                } else {
                    showTip("请填写房屋价格");
                }
                return;
            }
        } else {
            // Every mode other than 2 uses the single price box, with the price as typed and not
            // discounted.
            if (!TextUtils.isEmpty(priceEdit.getText()) && TextUtils.isDigitsOnly(priceEdit.getText())) {
                price = Integer.valueOf(priceEdit.getText().toString());
                if (price <= 0) {
                    showTip("价格不能为0");
                    return;
                }
                PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setMoney(price);
            } else {
                showTip("请填写你期望的租金");
                return;
            }
        }

        // The move-in date is taken from the button text, which must hold at least 6 characters.
        if (!TextUtils.isEmpty(dateButton.getText()) && dateButton.getText().length() >= 6) {
            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setActive_time(dateButton.getText().toString());
        } else {
            showTip("请选择可入住时间");
            return;
        }

        // Mode 1 needs a payment period of at least one month. A landlord must also choose yes or
        // no for easy-pay, because isLoan -1 means unanswered.
        if (payType == 1) {
            if (paymentPeriodMonths < 1) {
                showTip("请选择租金支付周期");
                return;
            }
            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setPay_num(paymentPeriodMonths);
            if (isLandlord) {
                if (isLoan == -1) {
                    showTip("请选择是否申请参加示例轻松付");
                    return;
                }
                PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setIs_loan(isLoan);
            }
        }
        // Starts from a fresh copy read from the database, or from a new detail for this id. This
        // local copy shadows the field that holds the detail loaded when the page opened.
        PublishHouseDetail houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
        if (houseDetail == null) {
            houseDetail = new PublishHouseDetail(houseId);
        }
        // Each mode checks its own "nothing chosen" value: -2 money for mode 2 and -1 months for
        // mode 1. Mode 2 always sends a month count of 0.
        if (payType == 2) {
            if (depositMoney == -2) {
                showTip("请选择押金金额");
                return;
            }
            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setDeposit_money(depositMoney + "");
            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setDeposit_num(0);
            houseDetail.setDeposit_num(0 + "");
        } else if (payType == 1) {
            if (depositNum == -1) {
                showTip("请选择押金金额");
                return;
            }
            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setDeposit_money(depositMoney + "");
            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setDeposit_num(depositNum);
            houseDetail.setDeposit_num(depositNum + "");
        }

        // 保存修改到服务器之后，更新数据库
        houseDetail.setActive_time(dateButton.getText().toString());
        houseDetail.setMoney_half(price_half + "");
        houseDetail.setMoney(price + "");
        houseDetail.setDeposit_money(depositMoney + "");
        houseDetail.setPay_num(paymentPeriodMonths + "");
        houseDetail.setIs_loan(isLoan);
        showLoading("请稍后..", false);
        // The save step is 2 for non-landlords. For landlords it is 2 with the parent flag when
        // buildType is 6 or 7, and 3 otherwise. Both values are passed to savePublishDetail.
        int step = 3;
        Boolean withParent = false;
        if (!isLandlord) {
            step = 2;
        } else {
            if (buildType == 6 || buildType == 7) {
                step = 2;
                withParent = true;
            } else {
                step = 3;

            }
        }
        // Online signing is saved only when it is checked, the house is not a career-tenant
        // listing and the mode is not 2. cheap is the discount name without its last character, so
        // "9.5折" is saved as "9.5".
        if (onlineCheckbox.isSelected() && houseDetail.getCareer_tenant() != 1 && payType != 2) {
            houseDetail.setIs_online(1);
            houseDetail.setCheap(discountNames[discountIndex].substring(0, discountNames[discountIndex].length() - 1));
        } else {
            houseDetail.setIs_online(0);
        }
        DebugLog.i("设置付款类型" + houseDetail.getPay_type() + ";押金:" + houseDetail.getDeposit_money() + ";押金周期" + houseDetail.getDeposit_num() + ";是否贷款" + houseDetail.getIs_loan());
        // The callback needs an effectively final reference to the local detail.
        final PublishHouseDetail savedDetail = houseDetail;
        PublishHouseManager.getInstance().savePublishDetail(houseId, isLandlord, step, withParent, houseDetail, new PublishHouseManager.SavePublishCallback() {
            @Override
            public void onSuccess(int code, String msg, SavePublishHouseDetailHouseInformationResponseData data) {
                ContractRepository.markBusy();
                modified = false;
                DBHelper.getInstance().addPublishHouseDetail(savedDetail);
                dismissLoading();
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                showTip(msg);
            }
        });
    }

    // 加载房源详情
    private void loadHouseDetail() {
        houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
        if (houseDetail == null) {
            PublishHouseManager.getInstance().loadDetail(houseId, new PublishHouseManager.DetailLoadCallback() {
                @Override
                public void onSuccess(int code, String msg, PublishHouseDetailResponseData data) {
                    houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
                    // Without a stored rent type, the room name decides. The whole-flat name gives
                    // 1, the three shared-room names give 2, and any other name keeps the current
                    // rentType.
                    if (houseDetail.getRent_type() != null) {
                        rentType = houseDetail.getRent_type();
                    } else {
                        //数据库缺失的情况
                        String roomName = houseDetail.getRoom_name();
                        if ("整租".equals(roomName)) {
                            rentType = 1;
                        } else if ("分租".equals(roomName)) {
                            rentType = 2;
                        } else if ("主卧".equals(roomName)) {
                            rentType = 2;
                        } else if ("次卧".equals(roomName)) {
                            rentType = 2;
                        }
                    }
                    if (houseDetail.getPay_type() != null) {
                        payType = houseDetail.getPay_type();
                    }
                    // identity replaces the intent value. The result of NumberUtils.toInteger
                    // is used as it is.
                    int r = NumberUtils.toInteger(houseDetail.getIdentity());
                    identify = r;
                    fillForm(houseDetail);
                }

                @Override
                public void onFailure(int code, String msg) {
                    showTip(msg);
                }
            });
        } else {
            // Same derivation as the server path, applied to the detail already in the database.
            if (houseDetail.getRent_type() != null) {
                rentType = houseDetail.getRent_type();
            } else {
                //数据库缺失的情况
                String roomName = houseDetail.getRoom_name();
                if ("整租".equals(roomName)) {
                    rentType = 1;
                } else if ("分租".equals(roomName)) {
                    rentType = 2;
                } else if ("主卧".equals(roomName)) {
                    rentType = 2;
                } else if ("次卧".equals(roomName)) {
                    rentType = 2;
                }
            }
            if (houseDetail.getPay_type() != null) {
                payType = houseDetail.getPay_type();
            }
            int r = NumberUtils.toInteger(houseDetail.getIdentity());
            identify = r;
            fillForm(houseDetail);
        }
    }

    /**
     * Maps a two-decimal discount string to a position in discountNames, for example "8.50" to 3.
     * Any unmatched string, including "9.80", gives 0. The argument must not be null.
     */
    private int discountToIndex(String discount) {
        int index = 0;
        if (!discount.equals("9.80")) {
            if (discount.equals("9.50")) {
                index = 1;
            } else if (discount.equals("9.00")) {
                index = 2;
            } else if (discount.equals("8.50")) {
                index = 3;
            } else if (discount.equals("8.00")) {
                index = 4;
            }
        }
        return index;
    }

    // 填充表单
    private void fillForm(PublishHouseDetail detail) {
        if (detail != null) {
            // Career-tenant listings never show online signing as selected, whatever is_online
            // says.
            if (detail.getIs_online() == 0 || detail.getCareer_tenant() == 1) {
                onlineCheckbox.setSelected(false);
            } else {
                onlineCheckbox.setSelected(true);
                discountIndex = discountToIndex(NumberUtils.formatDiscount(detail.getCheap()));
                onlineDiscountText.setText(discountNames[discountIndex]);
                onlinePreferentialView.setText(String.format("优惠价:%d元/月", calculateDiscountPrice()));
                // The price box may still be empty at this point. Setting the stored price further
                // down runs the watcher again with the real value.
                priceEdit.setText(priceEdit.getText().toString());
            }
            String priceString = detail.getMoney();
            // Mode 2 repeats the layout switch from initViews, because payType may have come from
            // the detail rather than the intent.
            if (payType == 2) {
                onlineSignUpLayout.setVisibility(View.GONE);
                priceLabel.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                monthPriceLayout.setVisibility(View.VISIBLE);

                depositLabel.setVisibility(View.VISIBLE);
                payStyleLabel.setVisibility(View.GONE);
                paymentPeriodButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(priceString)) {
                    entireMonthPriceEdit.setText(priceString);
                } else {
                    entireMonthPriceEdit.setText("");
                }

                String priceStr = detail.getMoney_half();
                if (!TextUtils.isEmpty(priceStr)) {
                    halfMonthPriceEdit.setText(priceStr);
                } else {
                    halfMonthPriceEdit.setText("");
                }
                try {
                    // A stored deposit of 0 means zero deposit and a positive value is shown as an
                    // amount. An empty or negative value resets to -2, the "not chosen" value that
                    // submit checks.
                    if (!TextUtils.isEmpty(detail.getDeposit_money())) {
                        int depositM = NumberUtils.toInteger(detail.getDeposit_money());
                        DebugLog.i("deposit_money get:" + depositM);
                        if (depositM == 0) {
                            depositMoney = 0;
                            depositButton.setText("0押金");
                            depositButton.setSelected(true);
                        } else if (depositM > 0) {
                            depositMoney = depositM;
                            depositButton.setText(depositMoney + "元");
                            depositButton.setSelected(true);
                        } else {
                            depositMoney = -2;
                            depositButton.setText("");
                            depositButton.setSelected(false);
                        }
                    } else {
                        depositMoney = -2;
                        depositButton.setText("");
                        depositButton.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (payType == 1) {
                // Online signing is offered only when the house is not a career-tenant listing.
                if (detail.getCareer_tenant() == 1) {
                    onlineSignUpLayout.setVisibility(View.GONE);
                } else {
                    onlineSignUpLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(priceString)) {
                    priceEdit.setText(priceString);
                } else {
                    priceEdit.setText("");
                }

                // Easy-pay is restored only for landlords. is_loan 1 or 0 sets the choice, and any
                // other value leaves isLoan at -1. box_show controls the info icon that gates the
                // explanation sheet.
                if (isLandlord) {
                    easyPayLayout.setVisibility(View.VISIBLE);
                    int isLoan = detail.getIs_loan();
                    if (isLoan == 1) {
                        setEngageState(true);
                    } else if (isLoan == 0) {
                        setEngageState(false);
                    }
                    int is_show = detail.getBox_show();
                    showImage.setVisibility(is_show == 1 ? View.VISIBLE : View.GONE);
                } else {
                    easyPayLayout.setVisibility(View.GONE);
                }

                // The deposit money is the stored month count times the stored price, for example
                // 2 × 2000 = 4000. Without a price, the count is set but the button text is left
                // unchanged.
                if (!TextUtils.isEmpty(detail.getDeposit_num())) {
                    depositNum = NumberUtils.toInteger(detail.getDeposit_num());
                    if (!TextUtils.isEmpty(priceString)) {
                        depositMoney = depositNum * NumberUtils.toInteger(priceString);
                        if (depositNum == 0) {
                            depositButton.setText("无押金(" + depositMoney + "元)");
                        } else if (depositNum == 1) {
                            depositButton.setText("押金：一个月房租(" + depositMoney + "元)");
                        } else if (depositNum == 2) {
                            depositButton.setText("押金：两个月房租(" + depositMoney + "元)");
                        } else if (depositNum == 3) {
                            depositButton.setText("押金：三个月房租(" + depositMoney + "元)");
                        }
                        depositButton.setSelected(true);
                    }
                } else {
                    depositButton.setText("");
                    depositButton.setSelected(false);
                }
            }
            // The period is restored only when it is positive and a price exists. The total uses
            // the discounted price when online signing is on, for example 3 months × 1960 = 5880.
            String priceStr = detail.getPay_num();
            if (NumberUtils.toInteger(priceStr) > 0 && !TextUtils.isEmpty(priceString)) {
                paymentPeriodMonths = NumberUtils.toInteger(priceStr);
                if (onlineCheckbox.isSelected()) {
                    priceString = "" + calculateDiscountPrice();
                }
                paymentPeriodButton.setText("每" + HouseManager.getChineseNumber(NumberUtils.toInteger(priceStr)) + "个月支付一次" + (NumberUtils.toInteger(priceString) > 0 ? "(" + NumberUtils.toInteger(priceString) * NumberUtils.toInteger(priceStr) + "元)" : ""));
                paymentPeriodButton.setSelected(true);
            } else {
                paymentPeriodButton.setText("");
                paymentPeriodButton.setSelected(false);
            }

            // The stored date is shown as-is and also parsed back into wheel positions. The year
            // position is the stored year minus the current year, the month is zero-based and the
            // day is the day of month minus 1. If parsing fails, the earlier positions are kept.
            String activeTime = detail.getActive_time();
            if (!TextUtils.isEmpty(activeTime)) {
                dateButton.setText(activeTime);
                dateButton.setSelected(true);
                //初始化时间的指针
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar rentDateCalendar = Calendar.getInstance();
                    Calendar nowCalendar = Calendar.getInstance();
                    rentDateCalendar.clear();
                    rentDateCalendar.setTime(sdf.parse(activeTime));
                    yearIndex = rentDateCalendar.get(Calendar.YEAR) - nowCalendar.get(Calendar.YEAR);
                    monthIndex = rentDateCalendar.get(Calendar.MONTH);
                    dayIndex = rentDateCalendar.get(Calendar.DAY_OF_MONTH) - 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                dateButton.setText("");
                dateButton.setSelected(false);
            }

            // 未申请贷款时押金固定为一个月房租
            if (payType != 2 && detail.getIs_loan() != 1) {
                depositNum = 1;
                int depositM = NumberUtils.toInteger(detail.getDeposit_money());
                if (onlineCheckbox.isSelected()) {
                    depositM = calculateDiscountPrice();
                }
                // The amount sent is one month of the (discounted) rent, as a price edit computes it.
                depositMoney = onlineCheckbox.isSelected() ? calculateDiscountPrice()
                        : NumberUtils.toInteger(priceEdit.getText().toString());
                if (depositM != 0) {
                    depositButton.setText("押金：一个月房租(" + depositM + "元)");
                } else {
                    depositButton.setText("押金：一个月房租");
                }
                depositButton.setSelected(true);
                depositButton.setEnabled(false);
            }
        }
    }

    /**
     * Set only by checkModified. It is cleared after a successful save, or when the user chooses
     * to stay in the unsaved-changes prompt.
     */
    private boolean modified;

    /**
     * Recomputes modified and leaves at once when nothing changed; otherwise it asks first.
     * Confirming sets result code 1 before finishing. Cancelling clears the flag, because
     * checkModified only ever sets it to true, so the next exit attempt judges the form afresh.
     */
    private void exitPage() {
        hideKeyboard2();
        DebugLog.i(modified + "********");
        checkModified();
        DebugLog.i(modified + "********");
        if (modified) {
            final MessageDialog messageDialog = MessageDialog.getInstance(this);
            messageDialog.withTitle("提示").withMessage("更改的信息还未保存，确定离开？").withDuration(300)
                    .withCancelText("取消").withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
            messageDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modified = false;
                    messageDialog.dismiss();
                }
            });
            messageDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageDialog.dismiss();
                    setResult(1);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Compares the form with the detail loaded when the page opened, and only ever sets modified
     * to true. If loading failed and no detail exists, nothing is compared and the page exits
     * without asking.
     */
    private void checkModified() {
        if (houseDetail != null) {
            // Which price is compared depends on the visible price layout. The single price is
            // compared as typed, and the whole-month and half-month prices are compared trimmed.
            // The half-month price is compared with the stored value converted by toSafeString.
            if (monthPriceLayout.getVisibility() != View.VISIBLE && !priceEdit.getText().toString().equals(houseDetail.getMoney())) {
                modified = true;
            }
            if (monthPriceLayout.getVisibility() == View.VISIBLE) {
                String priceString = entireMonthPriceEdit.getText().toString().trim();
                String priceStr = halfMonthPriceEdit.getText().toString().trim();
                if (!priceString.equals(houseDetail.getMoney())) {
                    modified = true;
                }
                if (!priceStr.equals(NumberUtils.toSafeString(houseDetail.getMoney_half()))) {
                    modified = true;
                }
            }
            // Fields still holding their "not chosen" value (-1) are skipped, so an untouched
            // picker never counts as a change.
            if (paymentPeriodMonths != -1 && NumberUtils.toInteger(houseDetail.getPay_num()) != paymentPeriodMonths) {
                modified = true;
            }
            if (depositNum != -1 && NumberUtils.toInteger(houseDetail.getDeposit_num()) != depositNum) {
                modified = true;
            }
            if (depositNum != -1 && NumberUtils.toInteger(houseDetail.getDeposit_num()) != depositNum) {
                modified = true;
            }
            // An empty date never counts as a change; only a date that differs from the stored one
            // does.
            String activeTime = dateButton.getText().toString();
            if (!TextUtils.isEmpty(activeTime) && !activeTime.equals(houseDetail.getActive_time())) {
                modified = true;
            }
            // The easy-pay choice is compared only while its block is visible, which is true only
            // for mode 1 landlords.
            if (easyPayLayout.getVisibility() == View.VISIBLE) {
                if (isLoan != -1 && NumberUtils.toInteger(houseDetail.getIs_loan()) != isLoan) {
                    modified = true;
                }
            }
        }
    }

    /**
     * Array-backed wheel adapter that renders items with the app's wheel item layout in a
     * sans-serif typeface. wheelIndex records the index of the last item view requested, and
     * textStyle stores the style argument.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter<String> {
        int wheelIndex, textStyle;

        public StringWheelAdapter(Context context, String[] items, int style) {
            super(context, items);
            this.textStyle = style;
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
            wheelIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
    }

    /**
     * Numeric wheel adapter for the day wheel over the range given by minValue and maxValue.
     * initNavBar creates it with 1 to the month's day count. Items use the same item layout and
     * typeface as StringWheelAdapter.
     */
    private class DayWheelAdapter extends NumericWheelAdapter {
        int wheelIndex, textStyle;

        public DayWheelAdapter(Context context, int minValue, int maxValue, int style) {
            super(context, minValue, maxValue);
            this.textStyle = style;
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
            wheelIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
    }
}
