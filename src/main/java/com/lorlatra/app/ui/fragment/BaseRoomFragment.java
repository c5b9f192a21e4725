/*
 * Base for fragments hosted by SingleRoomActivity. Once the host activity exists, it assigns the
 * host, the application, the "cache" preferences and the stored key_exp flag. It then runs the
 * subclass hooks initData, initViews, initListeners and loadData in that order. It offers toast
 * and loading-dialog helpers and reports page start and end to the analytics agent under the
 * runtime class name.
 */
package com.lorlatra.app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.ui.SingleRoomActivity;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 * 
 */
public abstract class BaseRoomFragment extends Fragment implements View.OnClickListener
{
    protected SharedPreferences preferences;
    protected boolean sessionExpired;
    protected TorchApplication application;
    protected Context context;
    protected SingleRoomActivity activity;
    protected String pageName = "";
    protected View rootView;

    /**
     * 加载框
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Throws ClassCastException when any activity other than SingleRoomActivity hosts the
        // fragment.
        activity = (SingleRoomActivity) getActivity();
        context = activity;
        application = (TorchApplication) activity.getApplication();
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // Read once per onActivityCreated, so later changes to the stored flag are not seen until
        // that callback runs again.
        sessionExpired = PreferenceUtil.getBoolean(preferences, "key_exp", false);
        // The hooks run before pageName is assigned, so they see it empty.
        initComponents();
        pageName = this.getClass().getName();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; the subclass hooks find their views through rootView, which
        // is set before onActivityCreated.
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


    /**
     * 显示加载框
     *
     * @param isBackEnable 是否可返回关闭
     */
    protected void showLoading(String message, boolean isBackEnable)
    {
        // Created on first use only, so isBackEnable from later calls is ignored, and a message
        // passed while the dialog is showing is dropped.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.create(context, isBackEnable);
        if (!loadingDialog.isShowing())
        {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    protected void dismissLoading()
    {
        // No dismissal once the host is finishing; onDestroy dismisses a dialog that is still
        // showing at that point.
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
