/*
 * Edits a comfort, service and value-for-money rating plus a text comment for one house,
 * identified by the "tid" extra and prefilled from the serializable "house" extra. Each rating
 * bar's listener copies its progress into an int score. The right button checks that the comment
 * and all three scores are set, then sends them through HouseManager.commentHouse. On success the
 * house object is updated and returned as the result, and a Timer opens MyRentHouseActivity about
 * two seconds later. Leaving without saving compares the screen with the stored house values and
 * asks before discarding changes.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;

import java.util.Timer;
import java.util.TimerTask;

public class My_MyHouse_Evaluation_Activity extends BaseActivity {
	private EditText commentInput;
	private RatingBar comfortBar;
	private RatingBar serviceBar;
	private RatingBar cpRatioBar;
	/**
	 * Scores start at 0 and stay there until the user moves a bar, which is what the save check in
	 * onRightButtonClick tests.
	 */
	private int comfortScore;
	private int serviceScore;
	private int cpRatioScore;
	private String houseTid;
	private HouseDetailModel house;
	/**
	 * Ticks counted by Counter; reset to 0 each time a countdown starts.
	 */
	private int elapsedSeconds = 0;
	Timer timer;
	TimerTask timerTask;

	@Override
	protected void initLayout() {
		setContentView(R.layout.my_myhouse_evaluation_layout);
		houseTid = getIntent().getStringExtra("tid");
		house = (HouseDetailModel) getIntent().getSerializableExtra("house");
	}

	@Override
	protected void initViews() {
		commentInput = (EditText) findViewById(R.id.comment);
		comfortBar = (RatingBar) findViewById(R.id.rank1);
		serviceBar = (RatingBar) findViewById(R.id.rank2);
		cpRatioBar = (RatingBar) findViewById(R.id.rank3);
	}

	@Override
	protected void initListeners() {
		commentInput.setOnClickListener(this);
		comfortBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				comfortScore = ratingBar.getProgress();
			}
		});
		serviceBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				serviceScore = ratingBar.getProgress();
			}
		});
		cpRatioBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				cpRatioScore = ratingBar.getProgress();
			}
		});
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onRightButtonClick() {
		// Checks run in a fixed order and only the first failing one is shown, so an empty comment
		// hides any missing ratings.
		if (TextUtils.isEmpty(commentInput.getText()))
			showToast("说说你的看法吧");
		else if (comfortScore == 0)
			showToast("请对舒适度进行评价");
		else if (serviceScore == 0)
			showToast("请对管家服务进行评价");
		else if (cpRatioScore == 0)
			showToast("请对性价比进行评价");
		else
			postEvaluation();
	}

	@Override
	protected void initData() {
		setTitleText("评价");
		setRightText("保存");
		if (house != null)
			try {
				commentInput.setText(house.getComment_summary());
				comfortBar.setRating(house.getComment_comfort() != null ? Float.valueOf(house.getComment_comfort()) : 0);
				serviceBar.setRating(house.getComment_service() != null ? Float.valueOf(house.getComment_service()) : 0);
				cpRatioBar.setRating(house.getComment_cp_ratio() != null ? Float.valueOf(house.getComment_cp_ratio()) : 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	private void postEvaluation() {
		HouseManager.getInstance().commentHouse(AccountManager.getInstance().getUser().getId(), houseTid, comfortScore, serviceScore, cpRatioScore, commentInput.getText().toString(),
				new HouseManager.CommonCallback() {
					@Override
					public void onFailure(int code, String msg, String error) {
						showToast(msg);
					}

					@Override
					public void onSuccess(int code, String msg, String result) {
						// Only code 1 counts as saved; any other code shows the message and keeps
						// the screen open.
						if (code == 1) {
							// Ratings are written back as float strings such as "4.0", which
							// storedScore parses back to 4.0, so a later exitIfUnchanged sees the
							// saved values as unchanged.
							house.setComment_comfort("" + comfortBar.getRating());
							house.setComment_service("" + serviceBar.getRating());
							house.setComment_cp_ratio("" + cpRatioBar.getRating());
							house.setComment_summary("" + commentInput.getText());
							house.setIs_comment("1");
							Intent intent = new Intent();
							intent.putExtra("tid", houseTid);
							intent.putExtra("house", house);
							setResult(RESULT_OK, intent);
							showToast(msg);
							startFinishCountdown();
						} else {
							showToast(msg);
						}
					}
				});
	}

	/**
	 * Runs on the Timer thread once per second. With a 1000 ms delay and a 1000 ms period, the
	 * second tick comes at about 2 s. It then opens MyRentHouseActivity and finishes.
	 */
	class Counter extends TimerTask {
		@Override
		public void run() {
			elapsedSeconds++;
			if (elapsedSeconds >= 2) {
				if (timer != null) {
					timer.cancel();
					timerTask.cancel();
				}
				Intent intent = new Intent(appContext, MyRentHouseActivity.class);
				startActivity(intent);
				finish();
				return;
			}
		}
	}

	protected void startFinishCountdown() {
		elapsedSeconds = 0;
		// Cancelling the earlier Timer first keeps two countdowns from both opening
		// MyRentHouseActivity.
		if (timer != null)
			timer.cancel();
		timerTask = new Counter();
		timer = new Timer();
		timer.schedule(timerTask, 1000, 1000);
	}

	@Override
	public void goBack() {
		exitIfUnchanged();
	}

	private void exitIfUnchanged() {
		// Null stored ratings count as 0, and a null stored comment never equals the input text,
		// so a house without a comment summary always goes to the discard dialog.
		if (house != null && commentInput.getText().toString().equals(house.getComment_summary())
				&& comfortBar.getRating() == storedScore(house.getComment_comfort())
				&& serviceBar.getRating() == storedScore(house.getComment_service())
				&& cpRatioBar.getRating() == storedScore(house.getComment_cp_ratio())) {
			Intent intent = new Intent(appContext, MyRentHouseActivity.class);
			startActivity(intent);
			finish();
		} else
			showDiscardDialog();
	}

	private static float storedScore(String score) {
		return score != null ? Float.valueOf(score) : 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			exitIfUnchanged();
		// Returns false after handling back, leaving the event unconsumed.
		return false;
	}

	private void showDiscardDialog() {
		final MessageDialog dialog = MessageDialog
				.getInstance(this);
		dialog.withMessage("是否放弃对评论的修改？").withTitle("").withDuration(300).withCancelText("放弃").withConfirmText("继续编辑")
				.withEffect(DialogAnimation.Fadein).show();
		dialog.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Discarding finishes without opening MyRentHouseActivity, unlike the unchanged path.
				finish();
			}
		});
		dialog.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
