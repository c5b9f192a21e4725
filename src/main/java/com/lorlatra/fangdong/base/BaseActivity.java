/*
 * Gives screens a shared frame and lifecycle template. onCreate inflates a frame holding a top
 * navigation bar, places the subclass's own layout below it, then calls the subclass hooks in a
 * fixed order: initViews, initTipViews, initNavBar, initData, initListeners. The lifecycle
 * overrides report page start and end to Umeng analytics and stay registered with EventBus only
 * between onResume and onPause, so network-error events reach the screen in front; each then
 * forwards to an abstract hook. Navigation bar taps, a result code of 8000 that unwinds a chain of
 * screens, a loading dialog and tip bars under the navigation bar are handled here for every
 * subclass.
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
import android.view.inputmethod.InputMethodManager;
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
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.model.ValueHolder;
import li.zhixiang.lframework.utils.ResourceUtils;

public abstract class BaseActivity extends Activity implements OnClickListener {

    /**
     * Set to the activity itself at the start of onCreate, before any hook runs, so subclasses can
     * already use it inside hasDataError.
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
    private Bundle savedState;

    /**
     * Declared final with a constant initializer, so it is a compile-time constant and can serve
     * as the case label in onActivityResult.
     */
    public final int resultOkCode = 8000;
    /**
     * Filled with the concrete class's full name in onCreate and used as the Umeng page key in
     * onResume and onPause; it stays empty if hasDataError returned true.
     */
    protected String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        this.context = this;

        // hasDataError runs before any view exists. Returning true shows a toast and finishes
        // without building the frame, so no init hook runs and titleView stays null.
        if (hasDataError() == false) {
            inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.activity_base, null);
            setContentView(view);
            // The frame is already the content view, so the subclass can inspect rootView here;
            // the returned layout id is inflated next and attached below the top menu.
            int layoutResId = getContentLayoutId(view);

            View contentView = inflater.inflate(layoutResId, null);
            attachToTopMenu(contentView);
            pageName = getClass().getName();

            TorchApplication.getInstance().addActivity(this);

            // The order matters. initViews runs before initTipViews and initNavBar, so a tip shown
            // from initViews falls back to a toast and setTitleText would find titleView still
            // null. initTipViews adds the tip layout after the content, so it draws above the
            // content.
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
        // When the subclass consumes back, the keyboard is hidden and the key is reported as
        // handled, so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptKeyBack()) {
            hideKeyboard2();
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
        // Undoes onResume in reverse: analytics end, EventBus unregister, then the subclass hook,
        // with super.onPause last.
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
        // A loading dialog still showing is dismissed here, because dismissLoading does nothing
        // once the activity is finishing.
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
        // A child returning 8000 makes this screen return 8000 to its own caller and finish, so a
        // stack of screens built on this base unwinds one by one. handleActivityResult is still
        // called afterwards.
        switch (resultCode) {
            case resultOkCode:
                hideKeyboard2();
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
        // Both nav buttons are marked selected and acted on 200 ms later through the main-thread
        // handler, so the selected state is visible before the screen reacts.
        if (view.getId() == R.id.navibar_right_btn) {
            view.setSelected(true);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    view.setSelected(false);
                    // For the right button only interceptRightClick runs; the base class takes no
                    // default action whatever it returns.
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
                    // Unless the subclass intercepts, the left button hides the keyboard and
                    // closes the screen.
                    if (interceptLeftClick()) {
                    } else {
                        hideKeyboard2();
                        finish();
                    }
                }
            }, 200);

        } else {
            // Any other view that uses this activity as its click listener is passed to the
            // subclass.
            onClickEvent(view);
        }
    }

    /**
     * Adds the subclass content to the parent of main_top_menu, filling the space below it.
     * Nothing is added if that parent is not a RelativeLayout, and any exception, such as a frame
     * without main_top_menu, is swallowed.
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
        // The right button is wired only when the view with that id is a Button; otherwise
        // rightButton stays null and setRightButton does nothing.
        if (rightView != null && rightView instanceof Button) {
            rightButton = (Button) findViewById(R.id.navibar_right_btn);
            rightButton.setOnClickListener(this);
        }

        titleView = (TextView) findViewById(R.id.navibar_title);
        String title = getTitleText();
        // A null or empty title falls back to the app name; for example, getTitleText returning ""
        // shows app_name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        titleView.setText(title);
    }

    /**
     * Needs titleView from initNavBar, so call it from initData or later, not from initViews.
     */
    protected void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        titleView.setText(title);
    }

    protected void setRightButton(String text, int drawLeftResId, int drawRightResId) {
        if (rightButton != null) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            rightButton.setText(text);
            // Negative resource ids are clamped to 0, which
            // setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
            if (drawLeftResId < 0) {
                drawLeftResId = 0;
            }
            if (drawRightResId < 0) {
                drawRightResId = 0;
            }
            rightButton.setCompoundDrawablesWithIntrinsicBounds(drawLeftResId, 0, drawRightResId, 0);

            // With no text and no icon the button becomes INVISIBLE and keeps its space in the
            // bar. For example, (null, -5, 0) clamps to ("", 0, 0) and hides it, while ("Save", 0,
            // 0) shows it.
            if (drawLeftResId <= 0 && drawRightResId <= 0
                    && TextUtils.isEmpty(text)) {
                rightButton.setVisibility(View.INVISIBLE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One dialog is created lazily and reused. Cancelable is set again on every call because
     * create only runs when no dialog exists.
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
        // While the activity is finishing, the dialog is left for onDestroy to dismiss. Otherwise
        // it is dismissed and dropped, so the next showLoading builds a new one.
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
     * Style 1 uses the alternate config (background #ff6401); any other value uses the standard
     * one. Each style keeps at most one bar, cancelling the previous bar before showing the new
     * one. Null or empty messages are ignored, and without a tip layout the message becomes a
     * toast.
     */
    protected void showTipWithStyle(String message, int style) {
        if (!TextUtils.isEmpty(message)) {
            if (tipLayout != null) {
                // Raises the tip layout above any views added to the frame after it.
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
     * Creates an empty full-width RelativeLayout just below main_top_menu to host tip bars. It
     * also builds two configs that differ only in background: 300 ms animation, 1500 ms display,
     * one line, height from xh_margin_43dp. On any exception tipLayout stays null and tips become
     * toasts.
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
     * Shows a dialog whose confirm button opens the wireless settings screen and whose cancel
     * button only dismisses it; exceptions while building it are swallowed.
     */
    public void showNetworkError() {
        try {
            final MessageDialog messageDialog = MessageDialog.getInstance(context);
            messageDialog.withTitle((CharSequence) context.getString(R.string.check_connection)).withMessage(
                    "").withDuration(300).withCancelText("取消").withConfirmText("设置")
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
     * EventBus delivers EmptyModel both here, on the posting thread where nothing happens, and to
     * onEventMainThread below, on the UI thread.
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
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing main screen in the task
     * instead of stacking another one; this screen is finished as well.
     */
    protected void gotoMain() {
        Intent intent = new Intent(context, LandlordMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends a custom Umeng event with the given id.
     */
    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    /**
     * Return true to consume the back key and keep the screen open.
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
     * Called first in onCreate; returning true aborts setup and finishes the screen.
     */
    protected abstract boolean hasDataError();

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
     * Does nothing when no view has focus; otherwise hides the soft keyboard using the focused
     * view's window token.
     */
    public void hideKeyboard2() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    /**
     * Created on the thread that constructs the activity, normally the main thread, so the delayed
     * nav-button runnables run on the UI thread.
     */
    private Handler handler = new Handler();
}
