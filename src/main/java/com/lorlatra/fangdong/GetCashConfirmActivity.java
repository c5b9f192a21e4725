/*
 * Shows the withdrawal details passed from the entry page, asks for a six-digit payment password
 * in a dialog, and submits the withdrawal through AccountApi. hasDataError copies the extras into
 * fields, initListeners displays them, and requestTransfer later sends the same fields with the
 * password. Both btnNext and the title-bar right button record confi_trans and open the password
 * dialog through initNavBar. The API callback either shows a success dialog and moves on to
 * MyAccountActivity after a delay, shows a dialog for failure codes 20000 and 30000, or shows the
 * server message as a tip.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorlatra.app.widget.dialog.CustomDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.AccountApi;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

import li.zhixiang.lframework.utils.KeyBoardUtils;

/**
 * 
 * @todo 提现确认页
 */
public class GetCashConfirmActivity extends BaseActivity {

    private TextView nameView, accountView, moneyView;
    private Button nextButton;

    private int payType;
    /**
     * Set once in hasDataError. receiverName and accountText are display strings built by the
     * sending page; the other values go unchanged to AccountApi.withdraw.
     */
    private String payName, cardNo, bank, bankBranch, accountText, receiverName;
    private int money;

    /**
     * Holds the success dialog shown after code 1, kept in a field so the delayed runnable can
     * dismiss it.
     */
    private CustomDialog passwordDialog;
    /**
     * Created during activity construction. It runs both the 500 ms keyboard close and the 3000 ms
     * redirect after success.
     */
    private Handler handler = new Handler();

    @Override
    protected boolean hasDataError() {
        boolean hasDataError = false;
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing pay_type falls back to 1, while GetCashBankActivity always sends 2. A
            // missing money extra becomes 0.
            payType = intent.getIntExtra("pay_type", 1);
            payName = intent.getStringExtra("pay_name");
            money = intent.getIntExtra("money", 0);
            cardNo = intent.getStringExtra("card_no");
            bank = intent.getStringExtra("bank");
            bankBranch = intent.getStringExtra("bank_branch");
            receiverName = intent.getStringExtra("name");
            accountText = intent.getStringExtra("account");
        } else {
            hasDataError = true;
        }
        return hasDataError;
    }

    @Override
    protected int getContentLayoutId(View view) {
        return R.layout.activity_get_cash_confirm;
    }

    @Override
    protected String getTitleText() {
        setRightButton("确认提现", 0, 0);
        return "我要提现";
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
        // The right title button does the same as btnNext: it records the event and opens the
        // password dialog.
        trackEvent("confi_trans");
        initNavBar();
        return false;
    }

    @Override
    protected void initViews() {
        this.nameView = (TextView) findViewById(R.id.textViewName);
        this.accountView = (TextView) findViewById(R.id.textViewAccount);
        this.moneyView = (TextView) findViewById(R.id.textViewMoney);
        this.nextButton = (Button) findViewById(R.id.btnNext);
    }

    @Override
    protected void initData() {
        this.nextButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                trackEvent("confi_trans");
                initNavBar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        nameView.setText(this.receiverName);
        this.accountView.setText(this.accountText);
        moneyView.setText(MoneyFormatter.format(money));
    }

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

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void initNavBar() {
        final CustomDialog dialog = CustomDialog.getInstance(this.context);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh view on every call, so reopening the dialog after failure code 20000
        // starts with an empty field and blank boxes.
        View view = inflater.inflate(R.layout.layout_input_password, null);
        ImageButton btnClose = (ImageButton) view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText passwordInput = (EditText) view.findViewById(R.id.editText);
        final TextView moneyText = (TextView) view.findViewById(R.id.money);
        final TextView digit1 = (TextView) view.findViewById(R.id.textView1);
        final TextView digit2 = (TextView) view.findViewById(R.id.textView2);
        final TextView digit3 = (TextView) view.findViewById(R.id.textView3);
        final TextView digit4 = (TextView) view.findViewById(R.id.textView4);
        final TextView digit5 = (TextView) view.findViewById(R.id.textView5);
        final TextView digit6 = (TextView) view.findViewById(R.id.textView6);

        // Shows the raw integer followed by 元, while the page itself uses MoneyFormatter.
        moneyText.setText(this.money + "元");
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears all six boxes, then stars the first length of them. After three
                // characters, boxes 1 to 3 show * and boxes 4 to 6 are blank, so deleting a
                // character also clears its box.
                digit1.setText("");
                digit2.setText("");
                digit3.setText("");
                digit4.setText("");
                digit5.setText("");
                digit6.setText("");
                int length = s.length();
                if (length > 0) {
                    digit1.setText("*");
                }
                if (length > 1) {
                    digit2.setText("*");
                }
                if (length > 2) {
                    digit3.setText("*");
                }
                if (length > 3) {
                    digit4.setText("*");
                }
                if (length > 4) {
                    digit5.setText("*");
                }
                if (length > 5) {
                    digit6.setText("*");
                }
                // Submits only when exactly six characters are present: the dialog closes, then
                // the keyboard, then requestTransfer runs with the full text.
                if (length == 6) {
                    dialog.dismiss();
                    KeyBoardUtils.closeKeybord(passwordInput, context);
                    requestTransfer(passwordInput.getText().toString());
                }
            }
        });
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action submits whatever has been typed, even fewer than six
                // characters. The dialog closes at once and the keyboard 500 ms later. Returning
                // false leaves the action to default handling.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    dialog.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyBoardUtils.closeKeybord(passwordInput, context);
                        }
                    }, 500);
                    requestTransfer(passwordInput.getText().toString());
                }
                return false;
            }
        });
        // Back and outside touches are disabled, so the dialog closes only through btnClose, a
        // six-character entry or the done action.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomView(view, this).withDuration(300).withEffect(DialogAnimation.Fadein).show();
        KeyBoardUtils.openKeybord(passwordInput, this.context);
    }

    // 提现申请请求
    private void requestTransfer(String password) {
        // Every branch of both callbacks ends with dismissLoading, which hides this indicator.
        showLoading("请稍后..", false);

        AccountApi.getInstance().withdraw(this.payType, this.payName, this.money, this.cardNo, this.bank, this.bankBranch, password, new AccountApi.AccountInfoCallback() {
            @Override
            public void onSuccess(int code, String message, Object obj) {
                // Even on success only code 1 counts as a completed withdrawal; any other code
                // shows the server message as a tip.
                if (code == 1) {
                    try {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.layout_get_cash_success, null);

                        TextView messageView = (TextView) view.findViewById(R.id.textViewMessage);
                        // For a money value of 200 this reads 已成功转出200元.
                        messageView.setText("已成功转出" + money + "元");

                        passwordDialog = CustomDialog.getInstance(context);
                        passwordDialog.setCancelable(false);
                        passwordDialog.setCustomView(view, GetCashConfirmActivity.this).withDuration(300).withEffect(DialogAnimation.Fadein).show();

                        // The success dialog stays for 3000 ms. Then this page opens
                        // MyAccountActivity, clearing the withdrawal screens above the one it came
                        // from, and finishes, so back does not return to the confirm page.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                passwordDialog.dismiss();

                                Intent intent = new Intent(context, MyAccountActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }, 3000);
                    } catch (Exception e) {
                    }
                } else {
                    showTip(message);
                }
                // Runs after either branch, including when building the success view throws, so
                // the loader is hidden in each case.
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure code 20000 offers a call to customer service or a new entry; a new entry
                // reopens a fresh password dialog through initNavBar.
                if (code == 20000) {
                    final MessageDialog dialog = MessageDialog.getInstance(GetCashConfirmActivity.this.context);
                    dialog.setCancelable(false);
                    dialog.withTitle("").withMessage(message).withCancelText("联系客服").withConfirmText("重新输入").withDuration(300).withEffect(DialogAnimation.Fadein).show();
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // ACTION_CALL places the call directly, without the dialer step, and
                            // needs the CALL_PHONE permission.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                            startActivity(intent);
                        }
                    });
                    dialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            initNavBar();
                        }
                    });
                } else if (code == 30000) {
                    final MessageDialog dialog = MessageDialog.getInstance(GetCashConfirmActivity.this.context);
                    dialog.setCancelable(false);
                    dialog.withTitle("").withMessage(message).withCancelText("取消").withConfirmText("联系客服").withDuration(300).withEffect(DialogAnimation.Fadein).show();
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                            startActivity(intent);
                        }
                    });
                } else {
                    // Any other failure code shows only the server message.
                    showTip(message);
                }
                dismissLoading();
            }
        });
    }
}
