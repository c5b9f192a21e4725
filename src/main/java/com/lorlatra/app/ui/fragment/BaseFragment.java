/*
 * Base for fragments hosted by My_MyRent_Activity. When the host activity is created it assigns
 * the host, the application, the "cache" preferences and the stored key_exp flag. It then runs the
 * subclass hooks initData, initViews, initListeners and loadData in that order, and tries to
 * attach a tip area under the top menu view. It also offers toast, tip-bar and loading-dialog
 * helpers, and reports page start and end to the analytics agent under the runtime class name.
 */
package com.lorlatra.app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.ui.My_MyRent_Activity;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.toast.TipBar;
import com.lorlatra.app.widget.toast.TipBarConfig;
import com.lorlatra.app.widget.toast.TipBarStyle;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 * 
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
    protected SharedPreferences preferences;
    protected boolean sessionExpired;
    protected TorchApplication application;
    protected Context context;
    protected My_MyRent_Activity activity;
    /**
     * Set to the subclass class name in onActivityCreated, which runs before the first onResume,
     * so analytics never receives the empty default.
     */
    protected String pageName = "";
    protected View rootView;

    private TipBarConfig tipOptions;
    /**
     * Stays null when the layout has no main_top_menu view inside a RelativeLayout parent, and
     * then showTip shows nothing.
     */
    private RelativeLayout tipLayout;

    /**
     * 加载框
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The cast throws ClassCastException under any other host activity, so subclasses work
        // only inside My_MyRent_Activity.
        activity = (My_MyRent_Activity) getActivity();
        context = activity;
        application = (TorchApplication) activity.getApplication();
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        sessionExpired = PreferenceUtil.getBoolean(preferences, "key_exp", false);
        // The hooks run before tipOptions, tipLayout and pageName are set, so showTip does nothing
        // during them and pageName is still empty.
        initComponents();
        tipOptions = new TipBarConfig.Builder()
                .setAnimationDuration(300L)
                .setDisplayDuration(2000L)
                .setBackgroundColor("#8a8a8c")
                .setTextColor("#FFFFFF")
                .setTextSize(10)
                .setMaxLines(1)
                .setGravity(Gravity.CENTER).build();

        pageName = this.getClass().getName();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so no container applies the layout params of the subclass
        // layout's root; rootView must exist before onActivityCreated, which the fragment
        // lifecycle ensures.
        rootView = inflater.inflate(this.getLayoutId(), null);
        return rootView;
    }

    /**
     * 初始化组件
     */
    private void initComponents()
    {
        initData();
        initViews();
        initListeners();
        loadData();
        // Any exception is swallowed and leaves tipLayout null, including a failure when the
        // layout lacks main_top_menu and findViewById returns null.
        try
        {
            View topView = rootView.findViewById(R.id.main_top_menu);
            if (topView.getParent() != null && topView.getParent() instanceof RelativeLayout)
            {
                RelativeLayout parentLayout = (RelativeLayout) topView.getParent();
                RelativeLayout layout = new RelativeLayout(activity);
                // A full-width, content-high container placed directly below the top menu in the
                // same RelativeLayout, where TipBar messages are shown.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, topView.getId());
                layout.setLayoutParams(layoutParams);
                parentLayout.addView(layout);
                this.tipLayout = layout;
            }
        }
        catch (Exception e)
        {
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void loadData();

    @Override
    public void onClick(View v)
    {
        handleClick(v);
    }

    public abstract void handleClick(View v);

    protected void showToast(String text)
    {
        if (text != null)
            ToastUtil.show(context, text);
    }

    protected void showTip(String message)
    {
        if (message != null && this.tipLayout != null)
        {
            TipBar.make(activity, message, TipBarStyle.standard, tipLayout, tipOptions).show();
        }
    }

    /**
     * 显示加载框
     *
     * @param isBackEnable 是否可返回关闭
     */
    protected void showLoading(String message, boolean isBackEnable)
    {
        // The dialog is created only once, so isBackEnable takes effect only on the first call.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.create(getActivity(), isBackEnable);
        // If the dialog is already showing, the new message is dropped instead of replacing the
        // current text.
        if (!loadingDialog.isShowing())
        {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    protected void dismissLoading()
    {
        // Skipped while the host activity is finishing; in that case onDestroy dismisses a dialog
        // that is still showing.
        if (!activity.isFinishing())
        {
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

}
