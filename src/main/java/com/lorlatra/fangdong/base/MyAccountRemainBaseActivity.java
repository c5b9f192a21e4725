/*
 * Builds screens on the activity_my_account_remain_base frame. onCreate places the subclass layout
 * below main_top_menu and calls initViews, initTipViews, initNavBar, initData and initListeners in
 * that order. Lifecycle overrides report page start and end to Umeng and keep EventBus
 * registration between onResume and onPause, so network-error events reach the screen in front;
 * each then forwards to an abstract hook. The navigation title is clickable and routed to
 * onTitleClick. Nav buttons act after a 200 ms selected state, and a result code of 8000 is passed
 * back to the caller before finishing.
 */
package com.lorlatra.fangdong.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.app.widget.toast.TipBar;
import com.lorlatra.app.widget.toast.TipBarConfig;
import com.lorlatra.app.widget.toast.TipBarStyle;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.model.ValueHolder;
import li.zhixiang.lframework.utils.ResourceUtils;

public abstract class MyAccountRemainBaseActivity extends Activity implements OnClickListener {

    /**
     * Set to the activity itself before hasDataError runs, so every hook can use it.
     */
    protected Context context;

    private TextView titleView;
    private Button leftButton;
    protected Button rightButton;

    private LoadingDialog loadingDialog;
    private RelativeLayout tipLayout;
    private TipBarConfig tipConfig;
    private TipBarConfig tipConfigAlt;
    private TipBar tipView;
    private TipBar tipViewAlt;

    private LayoutInflater inflater;
    /**
     * A compile-time constant because it is final with a constant initializer, which lets it serve
     * as a case label in onActivityResult.
     */
    public final int resultOkCode = 8000;
    /**
     * The concrete class's full name, set in onCreate and used as the Umeng page key; it stays
     * empty if setup was aborted.
     */
    protected String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // hasDataError is asked before any view exists. Returning true shows a toast and finishes,
        // so no hook runs and titleView stays null.
        if (hasDataError() == false) {
            inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.activity_my_account_remain_base, null);
            setContentView(view);
            // The frame is already the content view when the subclass picks its layout; the
            // returned id is inflated and attached below the top menu.
            int layoutResId = getContentLayoutId(view);
            View contentView = inflater.inflate(layoutResId, null);
            attachToTopMenu(contentView);
            pageName = getClass().getName();
            TorchApplication.getInstance().addActivity(this);
            // initViews runs before initTipViews and initNavBar, so tips shown there become toasts
            // and setTitleText would find titleView null. The tip layout is added after the
            // content, so it draws above it.
            initViews();
            initTipViews();
            initNavBar();
            initData();
            initListeners();
        } else {
            showToast("初始化数据错误");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A subclass returning true consumes back, so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptKeyBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this.context);
        // The screen in front receives the network-error events (onEventMainThread below).
        EventBus.getDefault().register(this);
        onPageResumeHook();
    }

    @Override
    protected void onPause() {
        // Undoes onResume in reverse order, with super.onPause last.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this.context);
        EventBus.getDefault().unregister(this);
        onPauseHook();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartHook();
    }

    @Override
    protected void onStop() {
        onStopHook();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog still showing, since dismissLoading skips it while finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        TorchApplication.getInstance().removeActivity(this);
        // Clears the global Umeng update listener so it stops pointing at this screen.
        UmengUpdateAgent.setUpdateListener(null);
        onDestroyHook();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child returning 8000 makes this screen return 8000 and finish, unwinding a chain of
        // such screens. handleActivityResult is still called afterwards.
        switch (resultCode) {
            case resultOkCode:
                setResult(resultOkCode);
                finish();
                break;
        }
        // Returning true from handleActivityResult skips the platform's default handling.
        boolean intercept = handleActivityResult(requestCode, resultCode, data);
        if (!intercept) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(final View view) {
        // Nav buttons are marked selected and acted on 200 ms later on the main-thread handler, so
        // the selected state is seen first.
        if (view.getId() == R.id.navibar_right_btn) {
            view.setSelected(true);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    view.setSelected(false);
                    // Only interceptRightClick runs for the right button; the base class takes no
                    // default action.
                    if (interceptRightClick()) {
                    } else {
                    }
                }
            }, 200);

        } else if (view.getId() == R.id.navibar_left_btn) {
            view.setSelected(true);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    view.setSelected(false);
                    // Unless the subclass intercepts, the left button finishes the screen
                    // directly.
                    if (interceptLeftClick()) {
                    } else {
                        finish();
                    }
                }
            }, 200);

        } else if (view.getId() == R.id.navibar_title) {
            // Title taps go straight to the subclass, with no selected state or delay.
            onTitleClick((TextView) view);
        } else {
            onClickEvent(view);
        }
    }

    /**
     * Adds the content to the RelativeLayout parent of main_top_menu, filling the space below it.
     * Any exception, such as a missing main_top_menu, is swallowed and the content is not
     * attached.
     */
    private void attachToTopMenu(View view) {
        if (view != null) {
            try {
                View topMenu = findViewById(R.id.main_top_menu);

                if (topMenu.getParent() != null && topMenu.getParent() instanceof RelativeLayout) {
                    RelativeLayout parent = (RelativeLayout) topMenu.getParent();
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.BELOW, topMenu.getId());
                    view.setLayoutParams(params);
                    parent.addView(view);
                }

            } catch (Exception e) {
            }
        }
    }

    private void initNavBar() {
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }

        View rightView = findViewById(R.id.navibar_right_btn);
        // Wired only when the view with that id is a Button; otherwise rightButton stays null.
        if (rightView != null && rightView instanceof Button) {
            rightButton = (Button) findViewById(R.id.navibar_right_btn);
            rightButton.setOnClickListener(this);
        }

        titleView = (TextView) findViewById(R.id.navibar_title);
        String title = getTitleText();
        // A null or empty title falls back to the app name; for example, getTitleText returning
        // null shows app_name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        titleView.setText(title);
        // Makes title taps reach onClick, which routes them to onTitleClick.
        titleView.setOnClickListener(this);
    }

    /**
     * Relies on titleView from initNavBar, so call it from initData or later.
     */
    protected void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        titleView.setText(title);
    }

    /**
     * One dialog is built lazily and reused. Cancelable is reapplied on each call because create
     * only runs when no dialog exists.
     */
    protected void showLoading(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setMessage(message);
            loadingDialog.show();

        } else {
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(cancelable);
        }
    }

    protected void dismissLoading() {
        // While finishing, dismissal is left to onDestroy. Otherwise the dialog is dismissed and
        // dropped, so the next showLoading creates a fresh one.
        if (isFinishing()) {
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    protected void showToast(String message) {
        if (message != null) {
            ToastUtil.show(context, message);
        }
    }

    protected void showTip(String message) {
        showTipWithStyle(message, 0);
    }

    /**
     * Style 1 uses the alternate config and any other value the standard one. Each style cancels
     * its previous bar before showing the new one, so there is at most one bar per style. Empty
     * messages are ignored, and without a tip layout the message becomes a toast.
     */
    protected void showTipWithStyle(String message, int style) {
        if (!TextUtils.isEmpty(message)) {
            if (tipLayout != null) {
                tipLayout.bringToFront();
                if (style == 1) {
                    if (tipViewAlt != null) {
                        tipViewAlt.cancel();
                        tipViewAlt = null;
                    }
                    tipViewAlt = TipBar.make(this, message, TipBarStyle.standard, tipLayout, tipConfigAlt);
                    tipViewAlt.show();
                } else {
                    if (tipView != null) {
                        tipView.cancel();
                        tipView = null;
                    }
                    tipView = TipBar.make(this, message, TipBarStyle.standard, tipLayout, tipConfig);
                    tipView.show();
                }
            } else {
                showToast(message);
            }
        }
    }

    /**
     * Adds a full-width RelativeLayout below main_top_menu to host tip bars. It builds two configs
     * that differ only in background colour: 300 ms animation, 1500 ms display, one line, height
     * from xh_margin_43dp. Any exception leaves tipLayout null.
     */
    private void initTipViews() {
        try {
            View topMenu = findViewById(R.id.main_top_menu);

            if (topMenu.getParent() != null && topMenu.getParent() instanceof RelativeLayout) {
                RelativeLayout parent = (RelativeLayout) topMenu.getParent();
                RelativeLayout tipView = new RelativeLayout(this);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, topMenu.getId());
                tipView.setLayoutParams(params);
                parent.addView(tipView);
                this.tipLayout = tipView;

                tipConfig = new TipBarConfig.Builder().setAnimationDuration(300L).setDisplayDuration(1500L)
                        .setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1)
                        .setHeight((int)getResources().getDimension(R.dimen.xh_margin_43dp)).setGravity(Gravity.CENTER).build();

                tipConfigAlt = new TipBarConfig.Builder().setAnimationDuration(300L).setDisplayDuration(1500L)
                        .setBackgroundColor("#ff6401").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1)
                        .setHeight((int)getResources().getDimension(R.dimen.xh_margin_43dp)).setGravity(Gravity.CENTER).build();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The confirm button opens the wireless settings screen and the cancel button only dismisses
     * the dialog; exceptions while building it are swallowed.
     */
    public void showNetworkError() {
        try {
            final MessageDialog messageDialog = MessageDialog.getInstance(context);
            messageDialog.withTitle((CharSequence) context.getString(R.string.check_connection)).withMessage("")
                    .withDuration(300).withCancelText("取消").withConfirmText("设置")
                    .withEffect(DialogAnimation.Fadein).show();
            messageDialog.setCancelClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            });
            messageDialog.setConfirmClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    context.startActivity(intent);
                    messageDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * EventBus calls this on the posting thread, where nothing happens, and onEventMainThread
     * below on the UI thread for the same EmptyModel.
     */
    public void onEvent(EmptyModel event) {}

    public void onEventMainThread(EmptyModel event) {
        handleEvent(event);
    }

    // -1: no network connection, 1: request timed out
    public void onEventMainThread(ValueHolder event) {
        // Values other than -1 and 1 are ignored.
        if (event != null) {
            if (event.getValue() == -1) {
                showNetworkError();
            } else if (event.getValue() == 1) {
                ToastUtil.show(context, ResourceUtils.getString(R.string.request_status_message_net_time_out_error));
            }
        }
    }

    /**
     * Return true to consume the back key.
     */
    protected abstract boolean interceptKeyBack();

    /**
     * Receives the frame root and returns the layout resource that is inflated below the top menu.
     */
    protected abstract int getContentLayoutId(View rootView);

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * Return true to skip super.onActivityResult.
     */
    protected abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Checked first in onCreate; returning true aborts setup and finishes the screen.
     */
    protected abstract boolean hasDataError();

    /**
     * Called with the tapped title view whenever the navigation title is clicked.
     */
    protected abstract boolean onTitleClick(TextView v);

    protected abstract String getTitleText();

    protected abstract boolean interceptRightClick();

    protected abstract boolean interceptLeftClick();

    public abstract void onClickEvent(View v);

    protected abstract void handleEvent(EmptyModel event);

    protected abstract void onPageResumeHook();

    protected abstract void onStartHook();

    protected abstract void onStopHook();

    protected abstract void onPauseHook();

    protected abstract void onDestroyHook();

    /**
     * Bound to the thread constructing the activity, normally the main thread, so delayed
     * nav-button actions run on the UI thread.
     */
    private Handler handler = new Handler();
}
