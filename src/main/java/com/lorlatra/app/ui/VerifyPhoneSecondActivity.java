/*
 * Serves as the second phone step in three modes chosen by extras: code entry for verification
 * (type 0), code entry for house publishing (any other type), and nickname entry
 * ("fill_nick_name"), which is a fresh instance of this same class. In the code modes, initData
 * asks AccountManager.sendVerifyCode to send an SMS code, starts a 120-second countdown on the
 * fetch button, and registers a receiver that fills in a six-digit code from incoming SMS.
 * onCodeSent asks AccountManager whether the phone's code is valid, and the answer decides whether
 * the next button runs checkVerifyCode or loginByCode. A successful login either returns RESULT_OK
 * or, when publishing, publishes the forwarded house and opens its detail screen. Results from
 * nested instances are passed back up the chain.
 */
package com.lorlatra.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseBriefModel;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.widget.CountDownButtonHelper;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

import li.zhixiang.lframework.utils.StringUtils;

public class VerifyPhoneSecondActivity extends BaseActivity implements HouseManager.PublishSimpleListener,
        AccountManager.VCodeCallback, AccountManager.AccountCallback {

    private EditText codeEditText;

    private Button fetchCodeButton;

    private Button nextButton;

    private SmsReceiver smsReceiver;

    private TextView noticeView;

    private int requestCode;

    private int type;

    /**
     * True only in the nickname instance started after a "checkVcode" success. In that mode the
     * edit field holds the nickname and the fetch button, countdown and SMS receiver are not set
     * up.
     */
    private boolean fillNickName = false;

    /**
     * In nickname mode this is the code carried from the previous instance. Otherwise
     * submitVerifyCode fills it from the field.
     */
    private String vcode;

    private String phone;

    private String torchId;

    private HouseBriefModel houseModel;

    private TextView policyView;

    private boolean needRegister = false;

    /**
     * Stays null in nickname mode, so requestVerifyCode must only run in the code modes.
     */
    private CountDownButtonHelper countDownHelper;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // Extras are read before super.onCreate so the mode flags are set before the base class
        // begins creation. initLayout and initViews branch on them.
        type = getIntent().getIntExtra("type", 0);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        fillNickName = getIntent().getBooleanExtra("fill_nick_name", false);
        if (fillNickName) {
            vcode = getIntent().getStringExtra("vcode");
        }
        Intent intent = getIntent();
        if (intent != null) {
            torchId = intent.getStringExtra("torchid");
            houseModel = (HouseBriefModel) intent.getSerializableExtra("model");
        }
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initLayout() {
        if (fillNickName) {
            setContentView(R.layout.activity_verify_phone_third);
        } else if (type == 0) {
            setContentView(R.layout.activity_verify_phone_second);
        } else {
            setContentView(R.layout.activity_publish_house_phone_second);

            trackEvent("filcod_page");
        }
    }

    @Override
    protected void initViews() {
        if (fillNickName) {
            setTitleText("填写昵称");
        } else if (type == 0) {
            setTitleText("验证手机");
        } else {
            setTitleText("填写验证码");
        }

        // Both instances need phone. The nickname instance gets it as the "phone" extra put in
        // onSuccess.
        this.phone = getIntent().getStringExtra("phone");

        codeEditText = (EditText) findViewById(R.id.edit_text_phone_number);
        // 展示输入法
        codeEditText.requestFocus();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) codeEditText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);

        // In nickname mode fetchCodeButton stays null. initListeners checks for that.
        if (!fillNickName) {
            fetchCodeButton = (Button) findViewById(R.id.btn_fetch_code);
            fetchCodeButton.setEnabled(false);

            countDownHelper = new CountDownButtonHelper(fetchCodeButton,
                    "获取验证码", 120, 1);

            // type 0 and the publishing mode use different notice wording, both naming the phone
            // the code was sent to.
            noticeView = ((TextView) findViewById(R.id.label_notice));
            if (type == 0) {
                noticeView.setText("验证码已发送到“" + phone + "” 请留意");
            } else {
                noticeView.setText("我们已给您的手机号码" + phone + "发送了一条验证短信");
            }
        }

        nextButton = (Button) findViewById(R.id.btn_next_step);
        nextButton.setEnabled(false);
        if (fillNickName) {
            nextButton.setText("下一步");
        }

        policyView = (TextView) findViewById(R.id.text_policy);

        String textPolicy = getResources().getString(
                R.string.text_agree_policy);
        // The link covers the text from 《 through 》 inclusive, so text_agree_policy must contain
        // both, in that order. For example, positions 5 and 12 give a span from 5 to 13.
        int statPosition = textPolicy.indexOf("《");
        int endPosition = textPolicy.indexOf("》");

        // Some of the three layouts may lack this view, so every use of policyView checks for
        // null.
        if (policyView != null) {
            policyView.setMovementMethod(new PolicyLinkMovementMethod());

            // SPANNABLE makes getText return a Spannable, so the span can be added after the text
            // is set.
            policyView.setText(textPolicy, TextView.BufferType.SPANNABLE);
            Spannable spanText = (Spannable) policyView.getText();
            // Normal and pressed text use the same colour, and the pressed background is
            // transparent. In practice only the underline and selection show the link.
            spanText.setSpan(new ClickableColorSpan(getResources().getColor(
                    R.color.agree_text_color), getResources().getColor(
                    R.color.agree_text_color), getResources().getColor(
                    R.color.color_transparent)) {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(VerifyPhoneSecondActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("name", "服务协议及隐私政策");
                    intent.putExtra("url", getResources().getString(
                            R.string.url_policy_server));
                    startActivity(intent);
                }
            }, statPosition, endPosition + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void initListeners() {
        if (fetchCodeButton != null) {
            fetchCodeButton.setOnClickListener(this);
        }
        nextButton.setOnClickListener(this);

        codeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button. Length and format are left to the server.
                nextButton.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_fetch_code:
                requestVerifyCode();
                break;
            case R.id.btn_next_step:
                // needRegister is only set by onCodeSent. When it is true, the code is checked
                // first and success reopens this screen for the nickname. Otherwise the code goes
                // straight to loginByCode.
                if (fillNickName) {
                    submitVerifyCode();

                    MobclickAgent.onEvent(this, "login_use");
                } else {
                    if (needRegister) {
                        login(phone, codeEditText.getText().toString());
                    } else {
                        submitVerifyCode();

                        MobclickAgent.onEvent(this, "login_use");
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
        if (!fillNickName) {
            // The first code is requested as soon as the screen opens, which also starts the
            // countdown.
            requestVerifyCode();

            smsReceiver = new SmsReceiver(this);
            // Registered on this activity's context, so onDestroy unregisters it from the same
            // context.
            smsReceiver.registerAction("android.provider.Telephony.SMS_RECEIVED");// SMS收取的action
        }

    }

    @Override
    public void onDestroy() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    /**
     * Listens for incoming SMS while the screen is alive and copies a code it finds into
     * codeEditText. Setting the text fires the watcher, which enables the next button.
     */
    class SmsReceiver extends BroadcastReceiver {
        Context context;

        public SmsReceiver(Context context) {
            this.context = context;
        }

        public void registerAction(String action) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (intent == null
                        || !intent.getAction().equals(
                        "android.provider.Telephony.SMS_RECEIVED")) {
                    return;
                }
                SmsMessage[] messages = parseSmsMessages(intent);
                // Messages are handled in order, so when several yield a code the last one wins.
                for (SmsMessage message : messages) {
                    String content = message.getMessageBody();

                    // Asks StringUtils for a 6-long number in the body. A result is written only
                    // if it is non-null and all digits.
                    String code = StringUtils.getNumber(content, 6);
                    if (code != null && TextUtils.isDigitsOnly(code)) {
                        codeEditText.setText(code);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Turns each entry of the "pdus" extra into an SmsMessage, one per PDU, in order. A
         * missing extra throws here, and onReceive's catch absorbs it.
         */
        public final SmsMessage[] parseSmsMessages(Intent intent) {
            Object[] objectArray = (Object[]) intent.getSerializableExtra("pdus");

            byte[][] buffers = new byte[objectArray.length][];
            for (int ii = 0; ii < objectArray.length; ++ii) {
                buffers[ii] = (byte[]) objectArray[ii];
            }

            byte[][] pdus = new byte[buffers.length][];
            int pduCount = pdus.length;
            SmsMessage[] messages = new SmsMessage[pduCount];
            for (int i = 0; i < pduCount; i++) {
                pdus[i] = buffers[i];
                messages[i] = SmsMessage.createFromPdu(pdus[i]);
            }

            return messages;
        }
    }

    private void requestVerifyCode() {
        // The countdown starts before the request and whatever its outcome. onError(int, String)
        // only hides loading and does not reset it.
        countDownHelper.start(); // 短信每120秒可以获取一次

        requestCodeBySms(phone);
    }

    /**
     * Normal mode sends the typed code as vcode and the stored code from AccountManager as
     * nickName. Nickname mode keeps the carried vcode and sends the typed nickname as
     * nickName.
     */
    private void submitVerifyCode() {
        showLoading("正在验证", false);
        // Fetches the stored code first. The branch below then decides whether it is sent as
        // nickName or replaced by the typed nickname.
        String nickName = AccountManager.getInstance().getVerifyCode(phone);

        if (!fillNickName) {
            vcode = codeEditText.getText().toString();
        } else {
            nickName = codeEditText.getText().toString();
        }
        // The reply arrives in onSuccess with the "login" action, or in onError.
        AccountManager.getInstance().loginByCode(phone, vcode, nickName, this);
    }

    private void requestCodeBySms(String phone) {
        AccountManager.getInstance().sendVerifyCode(phone, this);

        trackEvent("obtain_again");
    }

    private void login(String phone, String vcode) {
        showLoading("正在验证", true);
        // A success arrives in onSuccess with the "checkVcode" action and opens the nickname
        // instance.
        AccountManager.getInstance().checkVerifyCode(phone, vcode, this);
    }

    @Override
    public void onSuccess(int errorNo, String msg, String action) {
        // No action is needed for this action name, and it falls through to hideLoading.
        if (action.equalsIgnoreCase("mms")) {

        } else if (action.equalsIgnoreCase("checkVcode")) {
            // Opens a nickname instance of this class. The code typed now travels as "vcode", and
            // the publishing extras go along only when present.
            Intent intent = new Intent(VerifyPhoneSecondActivity.this,
                    VerifyPhoneSecondActivity.class);
            intent.putExtra("fill_nick_name", true);
            intent.putExtra("type", type);
            if (null != torchId)
                intent.putExtra("torchid", torchId);
            if (null != houseModel)
                intent.putExtra("model", houseModel);
            if (null != phone)
                intent.putExtra("phone", phone);
            intent.putExtra("vcode", codeEditText.getText().toString());
            // Uses the same request code, and the nested result comes back through
            // onActivityResult.
            startActivityForResult(intent, requestCode);

        } else if (action.equalsIgnoreCase("login")) {
            // Returns early because publishHouse has just shown its own loading, which the final
            // hideLoading would otherwise close.
            if (type == 1) {
                hideLoading();
                publishHouse();
                return;
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
        hideLoading();
    }

    @Override
    public void onError(int errorNo, String msg, String action) {
        hideLoading();
        // 1005 shows the banned-number dialog. Any other error shows the server message as a
        // toast.
        if (errorNo == 1005) {
            showBannedDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onCodeSent(int errorNo, String msg, String action) {
        hideLoading();
        boolean valid = AccountManager.getInstance().isCodeValid(phone);

        // An invalid code sets needRegister, so the next press goes through checkVerifyCode and
        // the nickname step. It also hides the policy line.
        if (!valid) {
            nextButton.setText("下一步");
            needRegister = true;
            if (policyView != null) {
                policyView.setVisibility(View.GONE);
            }
        } else {
            // A valid code sends the next press straight to loginByCode. Only type 0 changes the
            // button text and shows the policy line. The publishing mode keeps both as they are.
            needRegister = false;

            if (type == 0) {
                nextButton.setText("立即使用");

                if (policyView != null) {
                    policyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError(int errorNo, String msg) {
        hideLoading();
    }

    private void showBannedDialog() {
        // The dialog only informs. Its confirm button dismisses it and leaves this screen open.
        final MessageDialog dialog = MessageDialog.getInstance(activity);
        dialog.withMessage(Html.fromHtml("抱歉! 你的电话号码被大量用户举报为中介，暂时无法登录，如有异议，可拨打<font color='#ff0000'>400-555-0100</font>联系客服咨询。"))
                .withWidth(300).withCenter().withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same passing-up rule as the first step: OK goes up without data, CANCELED goes up with
        // the child's data, and other codes leave this screen open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        } else if (resultCode == RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void publishHouse() {
        trackEvent("pub_style");
        showLoading("请稍后..", false);
        // Publishes the house model and torchId forwarded from the first step. houseModel is
        // needed again in onSuccess for the rent type and identity.
        HouseManager.getInstance().publishHouse(houseModel, torchId, this);
    }

    @Override
    public void onSuccess(int errorNo, String msg,
                          PublishSimpleHouseResponseData result) {
        hideLoading();
        // errorNo 1 with data opens the detail screen. Either failure case ends the flow with
        // RESULT_CANCELED and an "error_msg" the caller can read.
        if (errorNo == 1) {
            if (result.getData() != null) {
                Intent intent = new Intent(activity,
                        PublishHouseDetailActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing detail screen in the task, if there
                // is one, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("tid", result.getData()
                        .getTorch_id());
                intent.putExtra("rentType", houseModel.getRent_type());
                intent.putExtra("identify", houseModel.getIdentity());
                startActivity(intent);// 跳转到房源信息界面
                // Finishing without setResult returns RESULT_CANCELED with no data. The first step
                // then finishes as well, so the detail screen is left in view.
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("error_msg", "未知错误");
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("error_msg", msg);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void onPublishError(int errorNo, String msg) {
        hideLoading();
        // 100 shows a dialog that cannot be cancelled; its button closes this screen. Any other
        // code ends the flow with the message as "error_msg".
        if (errorNo == 100) {
            final MessageDialog dialog = MessageDialog.getInstance(activity);
            dialog.withTitle("提示").withMessage(msg).withWidth(300).withCenter()
                    .withConfirmText("知道了").withEffect(DialogAnimation.Fadein).show();

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            Intent intent = new Intent();
            intent.putExtra("error_msg", msg);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Keeps the policy link's pressed state and selection in step with the finger. A click runs
     * only when the finger is released on a span that is still pressed.
     */
    private class PolicyLinkMovementMethod extends LinkMovementMethod {
        private ClickableColorSpan prssedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press on the link marks it pressed and selects its whole range so it is
                // highlighted.
                prssedSpan = findClickedSpan(widget, buffer, event);
                if (prssedSpan != null) {
                    prssedSpan.setPressed(true);
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(prssedSpan),
                            buffer.getSpanEnd(prssedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ClickableColorSpan moveSpan = findClickedSpan(widget, buffer,
                        event);
                // Moving off the pressed span drops the press, so a later release there does not
                // click.
                if (prssedSpan != null && moveSpan != prssedSpan) {
                    prssedSpan.setPressed(false);
                    prssedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                // On release or cancel, super runs only for a span that is still pressed.
                // LinkMovementMethod calls onClick on ACTION_UP. The event is consumed in every
                // case because true is always returned.
                if (prssedSpan != null) {
                    prssedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                prssedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }

        /**
         * Turns the touch point into a character offset and returns the first ClickableColorSpan
         * at that offset, or null. For example, x 50 with total left padding 10 and scrollX 0
         * gives layout x 40, which becomes the offset on the line found for y.
         */
        private ClickableColorSpan findClickedSpan(TextView widget,
                                                   Spannable buffer, MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableColorSpan[] link = buffer.getSpans(off, off,
                    ClickableColorSpan.class);
            ClickableColorSpan linkSpan = null;
            if (link.length > 0) {
                linkSpan = link[0];
            }
            return linkSpan;
        }

    }

    /**
     * A clickable span whose colours follow setPressed. Callers supply onClick.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int normalColor;

        private int pressedColor;

        private int pressedBgColor;

        private boolean pressed;

        public ClickableColorSpan(int normalColor, int pressedColor,
                                  int pressedBgColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.pressedBgColor = pressedBgColor;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(pressed ? pressedColor : normalColor);
            // 0x00ffffff has zero alpha, so an unpressed span gets a fully transparent background.
            ds.bgColor = pressed ? pressedBgColor : 0x00ffffff;
            ds.setUnderlineText(true);
        }
    }

}
