/*
 * Base for fragment-based screens. It locks them to portrait, removes the window title, registers
 * each instance with TorchApplication and reads the "key_exp" flag from the "cache" preferences.
 * In onCreate it runs the subclass hooks in a fixed order: initLayout, then the nav-bar lookup,
 * which calls initViews, then initListeners and initData. After these it appends an empty
 * RelativeLayout below main_top_menu when possible. Clicks on the left and right nav buttons go to
 * goBack and onRightButtonClick, and all other clicks go to onClickEvent. Lifecycle callbacks
 * report to MobclickAgent and ActiveChecker.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.ActiveChecker;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.toast.TipBarConfig;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

public abstract class FragmentBaseActivity extends FragmentActivity implements View.OnClickListener {

	private Button leftButton, rightButton;
	private RelativeLayout contentLayout;
	private TextView titleView;
	/**
	 * Same value as the result code that onActivityResult reacts to.
	 */
	public final int requestCode = 8000;
	protected Context context;
	protected TorchApplication application;
	protected boolean expEnabled;
	protected SharedPreferences preferences;

	private TipBarConfig tipToast;

    protected LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which is why it runs before
		// setupViews calls initLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		application = (TorchApplication) this.getApplication();
		application.addActivity(this);
		context = this;
		preferences = getSharedPreferences("cache", Context.MODE_PRIVATE);
		// Defaults to false when the key has never been stored.
		expEnabled = PreferenceUtil.getBoolean(preferences, "key_exp", false);
		setupViews();

        // Tip bar style: 300 ms animation, 1.5 s on screen, one line of white text on grey,
        // centred.
        tipToast = new TipBarConfig.Builder().setAnimationDuration(300L).setDisplayDuration(1500L).setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1).setHeight((int)getResources().getDimension(R.dimen.xh_margin_43dp)).setGravity(Gravity.CENTER).build();
    }

	private void setupViews() {
		// initLayout must set the content view before initNavBar looks up views, and initViews
		// runs from inside initNavBar, so a subclass's views exist before initListeners and
		// initData.
		initLayout();
		initNavBar();
		initListeners();
        initData();


        try {
            View topView = findViewById(R.id.main_top_menu);
            // contentLayout is created only when main_top_menu exists and sits in a
            // RelativeLayout; otherwise, or on any exception, it stays null.
            if( topView != null && topView.getParent() != null && topView.getParent() instanceof RelativeLayout) {
                RelativeLayout parent = (RelativeLayout) topView.getParent();
                RelativeLayout relativeLayout = new RelativeLayout(this);
                RelativeLayout.LayoutParams layParamss = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layParamss.addRule(RelativeLayout.BELOW, topView.getId());
                relativeLayout.setLayoutParams(layParamss);
                parent.addView(relativeLayout);

                this.contentLayout = relativeLayout;
            }
        }catch (Exception e){
        }

	}


    private void initNavBar(){
		leftButton = (Button) findViewById(R.id.navibar_left_btn);
		// The nav buttons are optional, so layouts without them still work.
		if( leftButton != null ) {
			leftButton.setOnClickListener(this);
		}
		rightButton = (Button) findViewById(R.id.navibar_right_btn);
		if( rightButton != null ) {
			rightButton.setOnClickListener(this);
		}
		titleView = (TextView) findViewById(R.id.navibar_title);
		initViews();
	}

	public void onRightButtonClick() {

	}

	public void goBack(){
		finish();
	}





	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	protected abstract void initLayout();

	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void initData();

	public abstract void onClickEvent(View v);

	@Override
	public void onClick(View v) {
		if( v.getId() == R.id.navibar_right_btn ) {
			onRightButtonClick();
		} else if ( v.getId() == R.id.navibar_left_btn ) {
			goBack();
		} else {
			onClickEvent(v);
		}
	}



	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed first.
		if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
		application.removeActivity(this);

		super.onDestroy();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This switches on the result code, not the request code: a child that finishes with 8000
		// makes this activity also return 8000 and finish. For example, with A → B → C all built
		// on this class, C returning 8000 closes B and then A.
		switch (resultCode) {
		case 8000:
			setResult(8000);
			finish();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		// Marked active from onStart to onStop.
		ActiveChecker.keep(context, true);
		super.onStart();
	}

	@Override
	protected void onStop() {
		ActiveChecker.keep(context, false);
		super.onStop();
	}

}
