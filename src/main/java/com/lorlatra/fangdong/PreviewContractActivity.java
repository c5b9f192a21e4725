/*
 * Shows a contract as a web page and, when the caller asks for it, a bottom bar that emails the
 * contract. initData reads contract_id and is_send_contract from the extras and starts
 * loadContract, which fetches the contract detail from ContractRepository. showContract then picks
 * the title from the detail's type, builds the page URL from the account's id and token, and
 * passes it to loadWebPage. The send button opens a dialog whose own send button is enabled only
 * while the typed text passes MoneyFormatter.isEmail, and sendContract posts that address.
 */
package com.lorlatra.fangdong;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.database.ContractDetail;
import com.lorlatra.app.ui.BaseActivity;
import com.lorlatra.app.widget.dialog.CustomDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.util.MoneyFormatter;

import li.zhixiang.lframework.utils.DebugLog;

public class PreviewContractActivity extends BaseActivity {


    private WebView webView;
    private Button sendButton;
    private LinearLayout bottomLayout;

    /**
     * Read from the contract_id extra; getInt yields 0 when the key is missing, which loadContract
     * treats as no contract. Also used as the id in the page URL and in sendContract.
     */
    private int contractId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and returns true, so the superclass never also handles it; it
        // steps back through pages opened inside the WebView and finishes only from the first one.
        // Other keys and key-up events fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
                default:
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_preview_contract);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.webview_contract);
        sendButton = (Button) findViewById(R.id.btnSend);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_btn);
    }

    @Override
    protected void initListeners() {
        sendButton.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                // The button lives in the bottom bar, so a send is only offered while showContract
                // has made that bar visible.
                if (bottomLayout.getVisibility()==View.VISIBLE) {
                    showSendDialog();
                }
                break;
        }
    }

    private void showSendDialog() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.send_contract_dialog, null);

        final EditText emailInput = (EditText) convertView.findViewById(R.id.et_email);
        // This local sendButton is the dialog's own button, not the activity field of the same
        // name. It starts disabled so nothing can be sent before a valid address is typed.
        final Button sendButton = (Button) convertView.findViewById(R.id.btnSend);
        sendButton.setEnabled(false);
        ImageView closeImage = (ImageView) convertView.findViewById(R.id.close);

        final CustomDialog dialog = CustomDialog.getInstance(this);
        // The dialog is set not cancelable; the close image and the send button below each dismiss
        // it.
        dialog.setCustomView(convertView, this).withDuration(300).withEffect(DialogAnimation.Fadein).setCancelable(false);
        dialog.show();

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Validated on every edit using the trimmed text, so an address with surrounding
                // spaces still enables the button and deleting a character can disable it again.
                String emailAddress = charSequence.toString().trim();
                boolean isEmail = MoneyFormatter.isEmail(emailAddress);
                if (!isEmail) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before sending; the trimmed text already passed isEmail to enable this
                // button, and the empty check is a second guard.
                dialog.dismiss();
                String emailAddress = emailInput.getText().toString().trim();
                if (!TextUtils.isEmpty(emailAddress)) {
                    sendContract(emailAddress);
                }
            }
        });
    }

    private void sendContract(String emailAddress) {
        showLoading("正在发送...",true);

        // The "20" matches the type=20 parameter that showContract puts in the page URL. onResult
        // reports success without looking at the returned code.
        ContractRepository.getInstance().sendContract(contractId, emailAddress, "20", new ContractRepository.IntResultCallback() {
            @Override
            public void onResult(int code) {
                hideLoading();
                showToast("发送合同成功");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Set in initData before loadContract starts, so showContract, which only runs from the
     * loadContract callback, finds a value when it unboxes it.
     */
    private Boolean isSendContract;
    @Override
    protected void initData() {
        // Without extras there is no contract to show and the page closes at once.
        if (getIntent().getExtras()!=null) {
            contractId=getIntent().getExtras().getInt("contract_id");
            isSendContract = getIntent().getExtras().getBoolean("is_send_contract", false);
            loadContract(contractId);
        }else {
            finish();
        }
    }

    private void loadContract(int contractId) {
        // 0 is also what a missing extra produces; the page then stays open with only the toast
        // and nothing loads.
        if (contractId == 0) {
            showToast("未获取到预约id");
        } else {
            showLoading("正在加载...", false);
            ContractRepository.getInstance().loadContractDetail(contractId, new ContractRepository.ContractDetailCallback() {
                @Override
                public void onDetail(int code, ContractDetail detail) {
                    hideLoading();
                    // With a null detail the loading dialog closes but no URL is loaded, so the
                    // WebView stays blank.
                    if (detail != null) {
                        showContract(detail);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    hideLoading();
                    showToast(errorMsg);
                }
            });
        }
    }

    private void showContract(ContractDetail detail) {
        // The send bar appears only when the caller passed is_send_contract as true.
        if(isSendContract){
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Debuggable builds use the exp_app_host string resource, others app_host; contract.action
        // is appended to it directly, so the host string supplies any separator.
        final String host = DebugLog.isDebuggable() ? TorchApplication.getInstance().getString(R.string.exp_app_host) : TorchApplication.getInstance().getString(R.string.app_host);
        String contactDetailUrl = host + "contract.action?";
        // For example, with host H, user id 7, token abc and contractId 42 the URL is
        // Hcontract.action?user_id=7&user_token=abc&type=20&id=42.
        String urlString=contactDetailUrl + "user_id" + "=" + AccountManager.getInstance().getUserId() + "&" + "user_token" + "="
                + AccountManager.getInstance().getUserToken() + "&" + "type" + "=" + "20"
                + "&" + "id" + "=" + contractId;

        int type=detail.getType();
        // Types 2 and 3 share a title; any other type keeps whatever title the page already had.
        if (type==1) {
            setTitleText("房屋出租委托代理合同");
        }else if (type==2){
            setTitleText("房屋租赁合同");
        }else if (type==3){
            setTitleText("房屋租赁合同");
        }

        loadWebPage(urlString);
    }
    private void loadWebPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Zoom is supported but its on-screen controls are off; the wide viewport with an
            // initial scale of 100 shows the page at 100 percent, and JavaScript, DOM storage and
            // the app cache are turned on for the page.
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.getSettings().setSupportZoom(true);
            webView.setInitialScale(100);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setDefaultFontSize(34);
            webView.setHorizontalScrollBarEnabled(false);

            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            // setDisplayZoomControls exists only from API 11 (Honeycomb), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.getSettings().setDisplayZoomControls(false);
            }

            webView.loadUrl(url);

        }
    }
}
