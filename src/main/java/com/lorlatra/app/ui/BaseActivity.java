package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.toast.TipBar;
import com.lorlatra.app.widget.toast.TipBarConfig;
import com.lorlatra.app.widget.toast.TipBarStyle;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens. The subclass sets its own layout in initLayout; a layout that
 * includes layout_navibar gets the nav bar: the left button goes back, the right button and the
 * right image call onRightButtonClick, and every other click registered with this listener goes to
 * onClickEvent. onCreate runs initLayout, binds the nav bar, then initViews, initListeners and
 * initData. A child returning 8000 makes this screen return 8000 and finish, so a chain unwinds.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    public final int resultOkCode = 8000;

    protected Context context;
    protected Context appContext;
    protected Activity activity;
    protected LoadingDialog loadingDialog;
    protected ImageView navRightButton;
    protected int versionCode;

    private Button leftButton;
    protected Button rightButton;
    private TextView titleView;

    private RelativeLayout tipLayout;
    private TipBarConfig tipConfig;
    private TipBar tipBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        appContext = getApplicationContext();
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        TorchApplication.getInstance().addActivity(this);

        initLayout();
        initNavBar();
        initViews();
        initListeners();
        initData();
    }

    private void initNavBar() {
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        rightButton = (Button) findViewById(R.id.navibar_right_btn);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        navRightButton = (ImageView) findViewById(R.id.navibar_right_img);
        if (navRightButton != null) {
            navRightButton.setOnClickListener(this);
        }
        titleView = (TextView) findViewById(R.id.navibar_title);
    }

    /** Sets the layout with setContentView. */
    protected abstract void initLayout();

    /** Finds the views; the nav bar is bound already. */
    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    /** Every click on a view registered with this listener, except the nav-bar buttons. */
    public abstract void onClickEvent(View v);

    /** The nav bar's left button. */
    public void goBack() {
        finish();
    }

    /** The nav bar's right button or right image. */
    public void onRightButtonClick() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navibar_left_btn) {
            goBack();
        } else if (id == R.id.navibar_right_btn || id == R.id.navibar_right_img) {
            onRightButtonClick();
        } else {
            onClickEvent(v);
        }
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The right button's text; an empty text hides the button but keeps its place. */
    protected void setRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
            rightButton.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected void showToast(String message) {
        if (message != null) {
            ToastUtil.show(context, message);
        }
    }

    /**
     * A bar just below the nav bar for 1.5 s, replacing the one still shown. Without a nav bar
     * inside a RelativeLayout the message is a toast. Empty messages are ignored.
     */
    protected void showTip(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (tipLayout == null) {
            initTipLayout();
        }
        if (tipLayout != null) {
            tipLayout.bringToFront();
            if (tipBar != null) {
                tipBar.cancel();
            }
            tipBar = TipBar.make(this, message, TipBarStyle.standard, tipLayout, tipConfig);
            tipBar.show();
        } else {
            showToast(message);
        }
    }

    private void initTipLayout() {
        View topMenu = findViewById(R.id.main_top_menu);
        if (topMenu != null && topMenu.getParent() instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) topMenu.getParent();
            RelativeLayout layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, topMenu.getId());
            layout.setLayoutParams(params);
            parent.addView(layout);
            tipLayout = layout;
            tipConfig = new TipBarConfig.Builder().setAnimationDuration(300L).setDisplayDuration(1500L)
                    .setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1)
                    .setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
                    .setGravity(Gravity.CENTER).build();
        }
    }

    /**
     * Shows the loading dialog, or updates the one shown, so calls do not stack dialogs.
     */
    protected void showLoading(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, cancelable);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (tipBar != null) {
            tipBar.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        TorchApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == resultOkCode) {
            setResult(resultOkCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
