/*
 * Edits the house-information step of a listing being published: area, room type, bathroom type,
 * people or bed count, floors, address and property-certificate images. Intent extras are read in
 * hasDataError and views are bound in initViews. Listeners are attached in initData, and
 * initListeners starts loadHouseDetail, which takes the detail from DBHelper or
 * PublishHouseManager and pushes it into the form through populateForm. Camera or gallery results
 * pass through handleImageResult, which scales, rotates and copies the picture before
 * PublishHouseManager.uploadImage reports back to onUploaded or onUploadFailed, and those two edit
 * imageList. saveHouseInfo validates the form, sends a PublishHouseDetail through
 * savePublishDetail, stores it locally and finishes, while confirmExit uses checkChanges and
 * hasChanges to warn before leaving unsaved edits.
 */
package com.lorlatra.app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.adapter.StringListAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.media.BitmapUtils;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ExifRotator;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.StorageUtil;
import com.lorlatra.app.view.GridViewInScrollView;
import com.lorlatra.app.widget.FixEditText;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.ResourceUtils;

/**
 * Besides the screen callbacks, it listens for focus loss on the area field and receives image
 * upload results as PublishHouseManager.ImageUploadCallback.
 */
public class PublishHouseEditHouseInformationActivity extends BaseActivity implements View.OnFocusChangeListener,
		PublishHouseManager.ImageUploadCallback {

	RelativeLayout wholeRentButton;
	RelativeLayout sharedRentButton;
	RelativeLayout independentBathButton;
	RelativeLayout sharedBathButton;
	EditText houseAreaInput;
	ImageButton minusPeopleButton;
	ImageButton plusPeopleButton;
	FixEditText floorInput;
	FixEditText floorCountInput;
	TextView bedNumTextView;
	LinearLayout bedNumLayout;
	TextView bedContentText;
	ImageButton minusBedButton;
	ImageButton plusBedButton;
	EditText addressInput;

	View roomTypeLayout;
	View washroomLayout;
	TextView houseAreaTitle;
	/**
	 * Set by populateForm from person_num. The plus and minus buttons keep it between 1 and 16
	 * through refreshPeopleCount.
	 */
	int peopleCount = 0;
	/**
	 * Used instead of peopleCount when the bed layout is shown, which populateForm does for
	 * rentType 4. It is clamped to 1..16 by refreshBedCount.
	 */
	int bedCount = 0;
	TextView peopleTextView;
	View peopleLayout;
	TextView peopleContentText;
	Button okButton;
	ScrollView scrollView;

	private int certifyOver;
	private LinearLayout certificateLayout;
	private GridViewInScrollView imageGrid;
	private ImageGridAdapter imageAdapter;
	private TextView uploadCountText;
	private ImageView questionIcon;

	/**
	 * Set by checkChanges, by onUploaded and by a preview that returns edits. Cleared after a
	 * successful save and by the cancel button of the exit dialog.
	 */
	private boolean hasChanges;
	/**
	 * Snapshot that checkChanges compares the form against. saveHouseInfo replaces it with a fresh
	 * DBHelper read before filling it, and the network path of loadHouseDetail leaves it null.
	 */
	private PublishHouseDetail houseDetail;

	private String publishHouseId = "";
	/**
	 * Decides the form layout in populateForm: 2 shows the room-type row and the room-area title,
	 * 4 swaps the people counter for the bed counter, and other values show the whole-house form.
	 */
	private int rentType = 1;
	private int identify = 1;
	/**
	 * Images in grid order. Each model's upload flag is 0 after a successful upload and 1 after a
	 * failure, and saveHouseInfo counts the 1s as still pending.
	 */
	private List<ImageModel> imageList = new ArrayList<ImageModel>();
	/**
	 * Passed to uploadImage as the tag. Only tag 1 makes the upload callbacks add to or remove
	 * from imageList.
	 */
	private int imageInsertPosition = 0;

	/**
	 * Holds the MediaStore row created by takePhoto, or the gallery uri once handleImageResult
	 * reads it. The cancel branch of handleActivityResult deletes it for request 1.
	 */
	private Uri imageUri;
	private String imagePath;
	private int uploadState = 1; // 0 正在上传 1 上传完成

	/**
	 * Created with no explicit looper, so it posts to the thread that builds the activity, where
	 * handleImageResult then runs.
	 */
	private Handler uiHandler = new Handler();

	@Override
	protected boolean hasDataError() {
		// Missing extras fall back to rentType 1, identify 1 and certifyOver 0. A missing "tid"
		// leaves publishHouseId null instead of the empty default.
		Intent intent = getIntent();
		if (intent != null) {
			publishHouseId = intent.getStringExtra("tid");
			rentType = intent.getIntExtra("rentType", 1);
			identify = intent.getIntExtra("identify", 1);
			certifyOver = intent.getIntExtra("certifyOver", 0);
		}
		return false;
	}

	@Override
	protected int getContentLayoutId(View currentView) {
		return R.layout.activity_publish_house_edit_house_information;
	}

	@Override
	protected String getTitleText() {
		// Sets the right title button as a side effect. Its click opens the preview in
		// interceptRightClick.
		setRightButton("预览", 0, 0);
		return "房屋信息";
	}

	@Override
	protected boolean interceptLeftClick() {
		// Both the title back button and the hardware back key go through confirmExit, so neither
		// leaves without the unsaved-changes check.
		confirmExit();
		return true;
	}

	@Override
	protected boolean interceptKeyBack() {
		confirmExit();
		return true;
	}

	@Override
	protected boolean interceptRightClick() {
		// 房屋详情预览
		Intent intent = new Intent(this, SearchHouseDetailActivity.class);
		// The preview is opened by id only, so it shows the saved copy of the listing and not
		// unsaved form edits.
		intent.putExtra("tid", publishHouseId);
		intent.putExtra("previewmode", true);
		startActivity(intent);
		return false;
	}

	@Override
	protected void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		houseAreaTitle = (TextView) findViewById(R.id.houseAreaTitle);
		roomTypeLayout = findViewById(R.id.layoutRoomType);
		wholeRentButton = (RelativeLayout) findViewById(R.id.btnZuwo);
		sharedRentButton = (RelativeLayout) findViewById(R.id.btnCiwo);
		houseAreaInput = (EditText) findViewById(R.id.editTextHouseArea);
		washroomLayout = findViewById(R.id.layoutWeishenjian);

		independentBathButton = (RelativeLayout) findViewById(R.id.btnDuwei);
		sharedBathButton = (RelativeLayout) findViewById(R.id.btnGonggong);

		minusPeopleButton = (ImageButton) findViewById(R.id.btnMinusPeople);
		peopleTextView = (TextView) findViewById(R.id.textViewPeople);
		peopleLayout = findViewById(R.id.layoutPeople);
		peopleContentText = (TextView) findViewById(R.id.txtPeopleContent);
		plusPeopleButton = (ImageButton) findViewById(R.id.btnPlusPeople);

		floorInput = (FixEditText) findViewById(R.id.editTextHouseFloor);
		floorCountInput = (FixEditText) findViewById(R.id.editTextHouseFloorCount);

		bedNumTextView = (TextView) findViewById(R.id.houseBedNum);
		bedNumLayout = (LinearLayout) findViewById(R.id.layoutBedNum);
		bedContentText = (TextView) findViewById(R.id.txtBedContent);
		minusBedButton = (ImageButton) findViewById(R.id.btnMinusBed);
		plusBedButton = (ImageButton) findViewById(R.id.btnPlusBed);

		addressInput = (EditText) findViewById(R.id.et_house_address);
		// Strips disallowed characters as they are typed.
		addressInput.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field again instead of using s, so the text checked is the text that
				// is currently shown.
				String data = addressInput.getText().toString();
				try {
					String s1 = filterInvalidChars(data);
					// setText fires this watcher again. The nested call finds the text already
					// filtered and stops, so the recursion ends after one extra pass. The cursor
					// is moved to the end because setText resets it.
					if (!data.equals(s1)) {
						addressInput.setText(s1);
						addressInput.setSelection(s1.length());
					}
				} catch (Exception localException) {
                    localException.printStackTrace();
                }
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		okButton = (Button) findViewById(R.id.btnOK);

		imageGrid = (GridViewInScrollView) findViewById(R.id.gridview_upload_allimage);
		imageAdapter = new ImageGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click on the cell one past the last image starts adding a photo, but only
				// while fewer than nine images are listed. A click on an existing image opens the
				// preview at that index.
				if (position == imageList.size() && imageList.size() < 9) {
					// Tag 1 makes onUploaded append the finished image to imageList.
					imageInsertPosition = 1;
					showImageSourceDialog();

				} else if (position < imageList.size()) {
					previewImages(1, imageList, position, "房屋产权证明");
				}
			}
		});

		uploadCountText = (TextView) findViewById(R.id.tv_upload_image_number);

		certificateLayout = (LinearLayout) findViewById(R.id.linear_house_property_certificate);

		questionIcon = (ImageView) findViewById(R.id.iv_house_property_question);

	}

    /**
     * Deletes every character outside the allowed set, then trims. The allowed set is ASCII
     * letters, digits, the CJK range U+4E00–U+9FA5 and the listed punctuation. For example, "Room
     * 3 ★#5" becomes "Room3#5": the spaces and the star are removed and "#" is kept.
     */
    public static String filterInvalidChars(String sensitiveWord) {
        // The hyphen is escaped so it is read literally and not as a range between the characters
        // around it.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。？！：、（）@……；～,.?!:@;<>()&##￥%\\-——]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(sensitiveWord);
        return matcher.replaceAll("").trim();
    }

	@Override
	protected void initData() {
		// Only the area field hides the keyboard on focus loss. onClickEvent clears its focus
		// first, so any click handled there also closes the keyboard if that field was being
		// edited.
		houseAreaInput.setOnFocusChangeListener(this);
		wholeRentButton.setOnClickListener(this);
		sharedRentButton.setOnClickListener(this);
		independentBathButton.setOnClickListener(this);
		sharedBathButton.setOnClickListener(this);
		minusPeopleButton.setOnClickListener(this);
		plusPeopleButton.setOnClickListener(this);
		minusBedButton.setOnClickListener(this);
		plusBedButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		scrollView.setOnClickListener(this);
		questionIcon.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		// Clearing focus here triggers onFocusChange, which hides the keyboard before the action
		// runs.
		houseAreaInput.clearFocus();
		switch (v.getId()) {
		case R.id.btnOK:
			saveHouseInfo(true);
			break;
		case R.id.btnZuwo:
			setRentType(true);
			break;
		case R.id.btnCiwo:
			setRentType(false);
			break;
		// The counters are changed first and then clamped by the refresh method. At 0, minus gives
		// -1 and is clamped to 1, and plus at 16 gives 17 and comes back to 16.
		case R.id.btnMinusBed:
			bedCount--;
			refreshBedCount();
			break;
		case R.id.btnPlusBed:
			bedCount++;
			refreshBedCount();
			break;
		case R.id.btnDuwei:
			setBathType(true);
			break;
		case R.id.btnGonggong:
			setBathType(false);
			break;
		case R.id.btnMinusPeople:
			peopleCount--;
			refreshPeopleCount();
			break;
		case R.id.btnPlusPeople:
			peopleCount++;
			refreshPeopleCount();
			break;
		case R.id.iv_house_property_question:
			// Opens the help page for the property-certificate section, using the url from the
			// string resources.
			Intent intent = new Intent(context,WebViewActivity.class);
			intent.putExtra("url",ResourceUtils.getString(R.string.url_house_property));
			intent.putExtra("name","房屋产权证明");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void initListeners() {
		// Loading starts here, after the views and listeners are in place, because populateForm
		// writes into the bound widgets.
		loadHouseDetail();
	}

	@Override
	protected void handleEvent(EmptyModel event) {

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

	// 拍照、相册选择与图片预览的返回结果
	@Override
	protected boolean handleActivityResult(final int requestCode,
			int resultCode, final Intent data) {
		switch (requestCode) {
		case 1:
		case 2: {
			// Camera and gallery results are handled 200 ms later on the main thread rather than
			// inside this callback. For the camera, data may be null, and the uri saved in
			// takePhoto is used instead. Any other result than RESULT_OK is dropped, and a
			// cancelled capture deletes that empty row.
			if (resultCode != RESULT_OK) {
				// Only a camera request has its pending MediaStore row removed. A cancelled
				// gallery pick created no row.
				if (requestCode == 1 && imageUri != null) {
					getContentResolver().delete(imageUri, null, null);
				}
				break;
			}
			// requestCode and data are final so the posted Runnable can read them after this
			// method returns.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handleImageResult(requestCode, data);
				}
			}, 200);
		}
			break;
		case 301:
			// -1 is RESULT_OK. The preview edits the list that previewImages handed to
			// PublishHouseManager, so that list is read back in place of imageList.
			if (-1 == resultCode && data != null) {
				imageList = PublishHouseManager.getInstance().getImages();
				imageAdapter.setImages(imageList);
				hasChanges = true;
			}
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * The two room-type buttons act as a radio pair through their selected state. Until one is
	 * picked, neither is selected.
	 */
	private void setRentType(boolean wholeRent) {
		if (wholeRent) {
			wholeRentButton.setSelected(true);
			sharedRentButton.setSelected(false);
		} else {
			wholeRentButton.setSelected(false);
			sharedRentButton.setSelected(true);
		}
	}

	/**
	 * The room name "主卧" is derived from this state, and saveHouseInfo and checkChanges use it the
	 * same way.
	 */
	private boolean isRentWhole() {
		return wholeRentButton.isSelected();
	}

	/**
	 * Radio pair for the bathroom buttons, the same way as setRentType. Before populateForm or a
	 * click, both are unselected.
	 */
	private void setBathType(boolean duwei) {
		if (duwei) {
			independentBathButton.setSelected(true);
			sharedBathButton.setSelected(false);
		} else {
			independentBathButton.setSelected(false);
			sharedBathButton.setSelected(true);
		}
	}

	private boolean isIndependentBath() {
		return independentBathButton.isSelected();
	}

	/**
	 * Clamps to 1..16 and then enables each button only if it can still move. At 1 minus is
	 * disabled, and at 16 plus is disabled.
	 */
	private void refreshPeopleCount() {
		if (peopleCount < 1) {
			peopleCount = 1;
		} else if (peopleCount > 16) {
			peopleCount = 16;
		}
		peopleContentText.setSelected(peopleCount > 0);
		minusPeopleButton.setEnabled(peopleCount > 1);
		plusPeopleButton.setEnabled(peopleCount < 16);

		peopleContentText.setText(String.format("%d(人)", peopleCount));
	}

	/**
	 * Same 1..16 clamp and button enabling as refreshPeopleCount, with the bed label.
	 */
	private void refreshBedCount() {
		if (bedCount < 1) {
			bedCount = 1;
		} else if (bedCount > 16) {
			bedCount = 16;
		}
		bedContentText.setSelected(bedCount > 0);
		minusBedButton.setEnabled(bedCount > 1);
		plusBedButton.setEnabled(bedCount < 16);

		bedContentText.setText(String.format("%d(张)", bedCount));
	}

	/**
	 * check is true for the OK button. The dialog's confirm button calls again with false, which
	 * skips only the pending-upload prompt. Every failed rule shows a tip and returns before
	 * anything is saved.
	 */
	private void saveHouseInfo(boolean check) {
		// The room type is required only for rentType 2, where populateForm shows that row.
		if (rentType == 2) {
			if (!wholeRentButton.isSelected() && !sharedRentButton.isSelected()) {
				showTip("请选择房间类型");
				return;
			}
		}
		String squareNow = houseAreaInput.getText().toString();
		// isDigitsOnly rejects decimals and signs, so "12.5" gets the fill-in tip and not a range
		// tip. The tip text depends on whether a room or a whole house is being described.
		if (TextUtils.isEmpty(squareNow) || !TextUtils.isDigitsOnly(squareNow)) {
			if (rentType == 2) {
				showTip("请填写房间面积");
				return;
			} else {
				showTip("请填写房屋面积");
				return;
			}
		}
		int square = NumberUtils.toInteger(squareNow);
		// Example: "4" fails with the minimum-area tip, and "5" passes.
		if (square < 5) {
			showTip("房屋面积不能小于5㎡");
			return;
		}

		// A bathroom type is only required when populateForm showed the washroom row (is_show_wash
		// equal to 1).
		if (washroomLayout.getVisibility() == View.VISIBLE) {
			if (!independentBathButton.isSelected() && !sharedBathButton.isSelected()) {
				showTip("请选择卫生间类型");
				return;
			}
		}
		// The detail is read again from DBHelper on every save, so the edits below are applied to
		// the stored copy and not to the snapshot loaded at start.
		houseDetail = DBHelper.getInstance().getPublishHouseDetail(publishHouseId);
		if (null == houseDetail) {
			houseDetail = new PublishHouseDetail(publishHouseId);
		}
		// Only the counter that is visible is validated. After the clamps, the counters are never
		// 0 once they have been touched.
		if (peopleLayout.getVisibility() == View.VISIBLE) {
			if (NumberUtils.toInteger(peopleCount) <= 0) {
				showTip("请选择宜住人数");
				return;
			}
			houseDetail.setPerson_num(String.valueOf(peopleCount));
		}
		if (bedNumLayout.getVisibility() == View.VISIBLE) {
			if (NumberUtils.toInteger(bedCount) <= 0) {
				showTip("请选择房间床位数");
				return;
			}
			// The bed count is written to the same person_num field that the people count uses.
			houseDetail.setPerson_num(String.valueOf(bedCount));
		}
		String floorNumText = floorInput.getText().toString();
		String totalFloorNumText = floorCountInput.getText().toString();
		// The three branches above cover the cases where one or both floor fields are empty. The
		// range checks below run only when both parsed values are at least 0, and any other case
		// falls to the negative-floor tip.
		if (TextUtils.isEmpty(floorNumText) && TextUtils.isEmpty(totalFloorNumText)) {
            showTip("请填写房屋楼层");
            return;
        } else if (TextUtils.isEmpty(floorNumText) && !TextUtils.isEmpty(totalFloorNumText)) {
            showTip("请填写房屋位于几层");
            return;
        } else if (!TextUtils.isEmpty(floorNumText) && TextUtils.isEmpty(totalFloorNumText)) {
            showTip("请填写房屋总楼层数");
            return;
        } else if (NumberUtils.toInteger(floorNumText) >= 0 && NumberUtils.toInteger(totalFloorNumText) >= 0) {//提示输入为负数
            if (NumberUtils.toInteger(floorNumText) < 0) {
                showTip("房屋所在层数不能小于0");
                return;
            } else if (NumberUtils.toInteger(totalFloorNumText) < 1) {
                showTip("房屋总楼层数不能小于1");
                return;
            } else if (NumberUtils.toInteger(totalFloorNumText) < NumberUtils.toInteger(floorNumText)) {
                showTip("楼层总数不能小于房屋所在层数");
                return;
            }
            // The address is required only on this path and is stored trimmed.
            String address = addressInput.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                showTip("请输入房屋产权地址");
                return;
            } else {
                houseDetail.setAddress(address);
            }
        } else {
			showTip("房屋楼层不能输入负数");
			return;
		}

		// The floor fields are stored as typed, not as the parsed numbers.
		houseDetail.setFloor_max(floorCountInput.getText().toString());
		houseDetail.setFloor_now(floorInput.getText().toString());
		// Outside rentType 2 the room name is cleared, so a stale room name from an earlier save
		// does not remain.
		if (roomTypeLayout.getVisibility() == View.VISIBLE) {
			houseDetail.setRoom_name(isRentWhole() ? "主卧" : "次卧");
		} else {
			houseDetail.setRoom_name("");
		}
		houseDetail.setSquare_now(houseAreaInput.getText().toString());
		// "2" means independent. Any other state, including neither button selected, is stored as
		// "1".
		houseDetail.setWash_use(isIndependentBath() ? "2" : "1");

		// Stays null when no finished upload exists, so setCertify below is skipped and the stored
		// certificate list is kept.
		String imageUrls = null;
		int uploadCount = 0;

		for (ImageModel item : imageList) {
			// Upload flag 1 marks a failed upload. Those images are counted, and only the others
			// go into the "#"-joined list. Example: done a, failed b, done c gives "a#c" and a
			// count of 1.
			if (NumberUtils.toInteger(item.getUpload()) == 1) {
				uploadCount++;
			} else {
				if (TextUtils.isEmpty(imageUrls)) {
					imageUrls = item.getImg();
				} else if (!TextUtils.isEmpty(item.getImg())) {
					{
						imageUrls += "#" + item.getImg();
					}
				}
			}
		}

		// Any failed upload prompts before saving, and confirming saves without those images.
		if (check && uploadCount > 0) {
			final MessageDialog dialog = MessageDialog.getInstance(context);
			dialog.withTitle((CharSequence) "提示").withMessage("还有" + uploadCount + "张图片未上传，确定保存？")
					.withDuration(300).withCancelText("取消").withConfirmText("放弃")
					.withEffect(DialogAnimation.Fadein).show();

			dialog.setCancelClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setConfirmClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveHouseInfo(false);
					dialog.dismiss();
				}
			});
			return;
		}

		// The certificate list is saved only while its section is shown. When populateForm hides
		// it, setCertify is not called.
		if (!TextUtils.isEmpty(imageUrls) && (certificateLayout.getVisibility() == View.VISIBLE)) {
			houseDetail.setCertify(imageUrls);
		}
		// A final copy lets the callback store the exact object that was sent, even if houseDetail
		// is replaced before the reply arrives.
		final PublishHouseDetail tempDetail = houseDetail;
		showLoading("请稍后..", false);
		// The landlord flag is true only for a logged-in user whose is_landlord parses to 1.
		boolean isLandlord = (AccountManager.getInstance().getUser() != null
				&& NumberUtils.toInteger(AccountManager.getInstance().getUser().getIs_landlord()) == 1);

		PublishHouseManager.getInstance().savePublishDetail(publishHouseId, isLandlord, 1, false, houseDetail,
				new PublishHouseManager.SavePublishCallback() {
					@Override
					public void onSuccess(int statusCode, String reasonPhrase,
							SavePublishHouseDetailHouseInformationResponseData responseData) {
						// Local state changes only on success. hasChanges is cleared so finishing
						// does not go through the unsaved-changes prompt.
						ContractRepository.markBusy();
						hasChanges = false;
						DBHelper.getInstance().addPublishHouseDetail(tempDetail);
						dismissLoading();
						finish();
					}

					@Override
					public void onFailure(int statusCode, String reasonPhrase) {
						dismissLoading();
						showTip(reasonPhrase);
					}
				});
	}

	/**
	 * Local data comes first. Only when DBHelper has no detail is it fetched through
	 * PublishHouseManager. The network branch does not assign houseDetail, so checkChanges finds
	 * nothing to compare afterwards.
	 */
	private void loadHouseDetail() {
		houseDetail = DBHelper.getInstance().getPublishHouseDetail(publishHouseId);
		if (houseDetail == null) {
			PublishHouseManager.getInstance().loadDetail(publishHouseId, new PublishHouseManager.DetailLoadCallback() {
				@Override
				public void onSuccess(int statusCode, String reasonPhrase,
						PublishHouseDetailResponseData responseData) {
					// The success path reads the detail from DBHelper and not from responseData.
					PublishHouseDetail localDetail = DBHelper.getInstance().getPublishHouseDetail(publishHouseId);
					// rent_type wins when present. Otherwise the room name decides: "整租" gives 1,
					// and "分租", "主卧" and "次卧" give 2. Any other name keeps the value from the
					// intent.
					if (localDetail.getRent_type() != null) {
						rentType = localDetail.getRent_type();
					} else {
						String roomName = localDetail.getRoom_name();
						if ("整租".equals(roomName)) {
							rentType = 1;
						} else if ("分租".equals(roomName)) {
							rentType = 2;
						} else if ("主卧".equals(roomName)) {
							rentType = 2;
						} else if ("次卧".equals(roomName)) {
							rentType = 2;
						}
					}
					// identify from the intent is replaced with the stored identity.
					identify = NumberUtils.toInteger(localDetail.getIdentity());
					populateForm(localDetail);
				}

				@Override
				public void onFailure(int statusCode, String reasonPhrase) {
					showTip(reasonPhrase);
				}
			});
		} else {
			// The same rent-type derivation as the network branch, applied to the local copy.
			if (houseDetail.getRent_type() != null) {
				rentType = houseDetail.getRent_type();
			} else {
				String roomName = houseDetail.getRoom_name();
				if ("整租".equals(roomName)) {
					rentType = 1;
				} else if ("分租".equals(roomName)) {
					rentType = 2;
				} else if ("主卧".equals(roomName)) {
					rentType = 2;
				} else if ("次卧".equals(roomName)) {
					rentType = 2;
				}
			}
			identify = NumberUtils.toInteger(houseDetail.getIdentity());
			populateForm(houseDetail);
		}
	}

	/**
	 * Writes the detail into the widgets. Fields that are empty in the detail leave their widgets
	 * as they are, while the counters are always reset.
	 */
	private void populateForm(PublishHouseDetail localDetail) {
		int career_tenant = localDetail.getCareer_tenant();
		// The payType extra is read only here. A value of 2, like career_tenant 1, hides the
		// certificate section.
		int mLeaseType = getIntent().getIntExtra("payType", -1);

		if (career_tenant==1 || mLeaseType==2) {
			certificateLayout.setVisibility(View.GONE);
		} else {
			certificateLayout.setVisibility(View.VISIBLE);
		}

		if (localDetail != null) {
			String certifys = localDetail.getCertify();
			if (!TextUtils.isEmpty(certifys)) {
				// Certificate urls are stored as one "#"-joined string, and each part becomes one
				// ImageModel. Example: "a#b#c" makes three images and a text saying six more can
				// be uploaded.
				String[] certify = certifys.split("#");
				imageList.clear();
				for (String item : certify) {
					ImageModel model = new ImageModel();
					model.setImg(item);
					imageList.add(model);
				}
				imageAdapter.setImages(imageList);
                uploadCountText.setText("还可上传" + (9 - imageList.size()) + "张图片");
			}
			// This must run after rentType is set by loadHouseDetail, because it decides which
			// rows are visible.
			if (rentType == 2) {
				roomTypeLayout.setVisibility(View.VISIBLE);
				houseAreaTitle.setText("该房间面积");
			} else {
				roomTypeLayout.setVisibility(View.GONE);
				houseAreaTitle.setText("房屋面积");
				if (rentType == 4) {
					peopleTextView.setVisibility(View.GONE);
					peopleLayout.setVisibility(View.GONE);
					bedNumTextView.setVisibility(View.VISIBLE);
					bedNumLayout.setVisibility(View.VISIBLE);
					// In the bed layout, person_num holds the bed count. A value that is not an
					// integer throws, is logged, and leaves bedCount as it was.
					String tmp = localDetail.getPerson_num();
					if (!TextUtils.isEmpty(tmp)) {
						try {
							bedCount = Integer.valueOf(tmp);
							bedContentText.setText(bedCount + "(张)");
							bedContentText.setSelected(true);
							minusBedButton.setEnabled(bedCount > 1);
							plusBedButton.setEnabled(bedCount < 16);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						bedCount = 0;
						bedContentText.setText("0(张)");
						bedContentText.setSelected(false);
						minusBedButton.setEnabled(false);
						plusBedButton.setEnabled(true);
					}
				}
			}
			// Only the two room names select a room-type button. Any other name leaves both
			// buttons unselected.
			String roomName = localDetail.getRoom_name();
			if ("主卧".equals(roomName)) {
				setRentType(true);
			} else if ("次卧".equals(roomName)) {
				setRentType(false);
			}
			String squareNow = localDetail.getSquare_now();
			if (!TextUtils.isEmpty(squareNow)) {
				houseAreaInput.setText(squareNow);
			}

			// The washroom row is shown only when is_show_wash parses to 1. Its visibility is then
			// used by the checks in saveHouseInfo and checkChanges.
			boolean isShowWash = NumberUtils.toInteger(localDetail.getIs_show_wash()) == 1;
			if (isShowWash) {
				washroomLayout.setVisibility(View.VISIBLE);
			} else {
				washroomLayout.setVisibility(View.GONE);
			}
			// 1 selects the shared bathroom and 2 selects the independent one. Other values leave
			// both unselected.
			String washUse = localDetail.getWash_use();
			if (NumberUtils.toInteger(washUse) == 1) {
				setBathType(false);
			} else if (NumberUtils.toInteger(washUse) == 2) {
				setBathType(true);
			}

			// A value of 0 or less shows "0(人)" with minus disabled, so the first plus click moves
			// the count to 1.
			String personNum = localDetail.getPerson_num();
			if (NumberUtils.toInteger(personNum) > 0) {
				peopleCount = NumberUtils.toInteger(personNum);
				peopleContentText.setText(personNum + "(人)");
				peopleContentText.setSelected(true);
				minusPeopleButton.setEnabled(peopleCount > 1);
				plusPeopleButton.setEnabled(peopleCount < 16);
			} else {
				peopleCount = 0;
				peopleContentText.setText("0(人)");
				peopleContentText.setSelected(false);
				minusPeopleButton.setEnabled(false);
				plusPeopleButton.setEnabled(true);
			}

			// Floor values are put back as stored strings, matching how saveHouseInfo writes them.
			String floorNow = localDetail.getFloor_now();
			if (!TextUtils.isEmpty(floorNow)) {
				floorInput.setText(floorNow);
			}
			String floorMax = localDetail.getFloor_max();
			if (!TextUtils.isEmpty(floorMax)) {
				floorCountInput.setText(floorMax);
			}

			// Setting the address runs it through the filtering TextWatcher, so disallowed
			// characters in a stored address are stripped when it is shown.
			String address = localDetail.getAddress();
			if (!TextUtils.isEmpty(address)) {
				addressInput.setText(address);
			}

		}
	}

	/**
	 * Hides the keyboard first so the dialog is not covered by it.
	 */
	private void confirmExit() {
		hideKeyboard2();
		// checkChanges only ever sets the flag, so a true value from an upload or a preview also
		// triggers the prompt.
		checkChanges();
		if (hasChanges) {
			final MessageDialog dialog = MessageDialog.getInstance(this);
			dialog.withTitle((CharSequence) "提示").withMessage("更改的信息还未保存，确定离开？").withDuration(300)
					.withCancelText("取消").withConfirmText("确定")
					.withEffect(DialogAnimation.Fadein).show();

			dialog.setCancelClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choosing to stay clears the flag. The next back press recomputes it from the
					// form.
					hasChanges = false;
					dialog.dismiss();
				}
			});

			dialog.setConfirmClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// A result code of 1 is returned to the caller when the user leaves with
					// unsaved edits.
					setResult(1);
					finish();
				}
			});
		} else {
			finish();
		}
	}

	/**
	 * Compares the form with the detail held in houseDetail and sets hasChanges only when a
	 * difference is found; with no detail loaded nothing is compared. The stored area goes through
	 * toSafeString before being compared with the trimmed input.
	 */
	public void checkChanges() {
		if (houseDetail != null) {
			// The room change counts only when one button is selected and it differs from a stored
			// "主卧" or "次卧".
			if (wholeRentButton.isSelected() || sharedRentButton.isSelected()) {
				String oldRoomName = houseDetail.getRoom_name();
				if ("主卧".equals(oldRoomName) && !isRentWhole()) {
					hasChanges = true;
				} else if ("次卧".equals(oldRoomName) && isRentWhole()) {
					hasChanges = true;
				}
			}

			// Only the new area is trimmed. The floor and address inputs below are compared
			// untrimmed.
			String newSquare = houseAreaInput.getText().toString().trim();
			String oldSquare = NumberUtils.toSafeString(houseDetail.getSquare_now());
			if (!newSquare.equals(oldSquare)) {
				hasChanges = true;
			}

			// The bathroom type is compared only while its row is shown.
			if (washroomLayout.getVisibility() == View.VISIBLE) {
				String oldWashUse = houseDetail.getWash_use();
				if (NumberUtils.toInteger(oldWashUse) == 1 && isIndependentBath()) {
					hasChanges = true;
				} else if (NumberUtils.toInteger(oldWashUse) == 2 && !isIndependentBath()) {
					hasChanges = true;
				}
			}

			int oldPersonNum = NumberUtils.toInteger(houseDetail.getPerson_num());
			// The counter that is compared is the visible one, matching how saveHouseInfo chooses
			// what to write to person_num.
			int newPersonNum = bedNumLayout.getVisibility() == View.VISIBLE ? bedCount : peopleCount;
			if (newPersonNum != oldPersonNum) {
				hasChanges = true;
			}

			String oldFloorNow = NumberUtils.toSafeString(houseDetail.getFloor_now());
			String newFloorNow = floorInput.getText().toString();
			if (!newFloorNow.equals(oldFloorNow)) {
				hasChanges = true;
			}

			String oldFloorMax = NumberUtils.toSafeString(houseDetail.getFloor_max());
			String newFloorMax = floorCountInput.getText().toString();
			if (!newFloorMax.equals(oldFloorMax)) {
				hasChanges = true;
			}

			String oldAddress = NumberUtils.toSafeString(houseDetail.getAddress());
			String newAddress = addressInput.getText().toString();
			if (!newAddress.equals(oldAddress)) {
				hasChanges = true;
			}

			// The images are joined in list order, so reordering them also counts as a change.
			// Example: stored "a#b" and a list of b, a give "b#a", which is different.
			List<String> newImages = new ArrayList<String>();
			for (ImageModel item : imageList) {
				newImages.add(NumberUtils.toSafeString(item.getImg()));
			}
			String oldCertify = NumberUtils.toSafeString(houseDetail.getCertify());
			if (!TextUtils.join("#", newImages).equals(oldCertify)) {
				hasChanges = true;
			}
		}
	}

	/**
	 * Hides the keyboard for the window of the given view.
	 */
	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The keyboard is hidden only on focus loss. Gaining focus does nothing here.
		if (!hasFocus) {
			hideKeyboard(v);
		}
	}

	/**
	 * Only the area-field path passes type 1 with the certificate title.
	 */
	public void previewImages(int type, List<ImageModel> images, int index,
							  String title) {
		Intent intent = new Intent(context, PreviewImageActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("index", index);
		intent.putExtra("title", title);
		// The list is handed over through the PublishHouseManager singleton and not through the
		// intent. The 301 result handler reads it back from there.
		PublishHouseManager.getInstance().setImages(images);
		startActivityForResult(intent, 301);
	}

	/**
	 * Offers camera or gallery in a bottom dialog. The chosen action starts the activity for
	 * request 1 or 2, whose result comes back to handleActivityResult.
	 */
	private void showImageSourceDialog() {

		List<String> actionList = new ArrayList<String>();
		actionList.add("拍照");
		actionList.add("从相片选择");

		StringListAdapter actionListAdapter = new StringListAdapter(this,
				R.layout.dialog_list_item, actionList);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dlgList = inflater.inflate(
				com.lorlatra.fangdong.R.layout.dialog_list2, null);
		ListView lstDlgAction = (ListView) dlgList
				.findViewById(com.lorlatra.fangdong.R.id.listView);
		lstDlgAction.setAdapter(actionListAdapter);

		final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
		dialog.withTitle("添加照片").withoutButtons().setCustomView(dlgList, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein).show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dlg) {}
		});

		// 点击的动作操作对话框
		lstDlgAction
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapter, View view,
							int index, long id) {
						// The position matches the order of actionList: 0 is the camera and 1 is
						// the gallery.
						if (index == 0) {
							takePhoto();
						} else if (index == 1) {
							pickFromGallery();
						}
						// The dialog is closed after the action starts, whichever item was chosen.
						if (dialog != null && dialog.isShowing()) {
							dialog.cancel();
						}
					}
				});
	}

	/**
	 * Stops with a tip when StorageUtil reports the SD card unavailable, before any MediaStore row
	 * is created.
	 */
	private void takePhoto() {
		if (!StorageUtil.isSdCardAvailable()) {
			showTip("SD卡不可用");
			return;
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 结合Mediastore，创建临时文件，存储照片。
		ContentValues values = new ContentValues();
		// Inserting empty ContentValues creates a MediaStore entry whose uri the camera writes
		// into. That uri is kept in imageUri because the camera result may carry no data.
		imageUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// With EXTRA_OUTPUT set, the full-size photo goes to imageUri instead of a thumbnail in
		// the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // :set the image file
														// name
		startActivityForResult(intent, 1);
	}

	/**
	 * Has the same storage check as takePhoto. The picked uri arrives in the result intent, so no
	 * MediaStore row is created here.
	 */
	private void pickFromGallery() {
		if (!StorageUtil.isSdCardAvailable()) {
			showTip("SD卡不可用");
			return;
		}

		Intent intent = new Intent(Intent.ACTION_PICK, null);
		// 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg" ，
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// Request 2 tells handleImageResult to read the uri from the result intent.
		startActivityForResult(intent, 2);
	}

	// 选取或拍摄图片后处理图片
	private void handleImageResult(int requestCode, Intent data) {

		// Gallery results take their uri from the intent. Camera results keep the uri that
		// takePhoto inserted.
		if (requestCode == 2) {
			if (null == data) {
				return;
			}
			try {
				imageUri = data.getData();
				if (null == imageUri) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				imagePath = "";
				dismissLoading();
				return;
			}
		}

		// 解析出图片的实际路径
		try {
			// The file path is resolved from the DATA column. When the query returns no cursor,
			// the uri's own path is used.
			Cursor cursor = context.getContentResolver().query(imageUri, null,
					null, null, null);
			if (cursor == null) {
				imagePath = imageUri.getPath();
			} else {
				try {
					// The cursor is closed in finally, even when reading the column throws.
					cursor.moveToFirst();
					imagePath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				} finally {
					cursor.close();
				}
			}
			// Only paths ending in .png, .PNG, .jpg or .JPG are processed. Other paths, including
			// ".jpeg", clear imagePath and upload nothing.
			if (imagePath != null
					&& (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
							|| imagePath.endsWith(".jpg") || imagePath
								.endsWith(".JPG"))) {

				// 获取大小
				File imageFile = new File(imagePath);

				// 压缩文件
				Bitmap bm = BitmapUtils.decodeSampledFile(imagePath, 1080f);
				// When decoding returns null, nothing is uploaded and no tip is shown.
				if (bm != null) {
					Bitmap bbm = null;
					// When ExifRotator reports a nonzero rotation, a rotated bitmap replaces the
					// decoded one, and the decoded one is recycled to free its memory early.
					int orientation = ExifRotator.getRotation(imagePath);
					if (orientation != 0) {
						bbm = ExifRotator.rotate(orientation, bm);
						if (bm != null) {
							if (!bm.isRecycled()) {
								bm.recycle();
							}
						}
					} else {
						bbm = bm;
					}

					// The copy's name comes from the source file's name, so picking two files with
					// the same name gives the same target path.
					String originalPath = StorageUtil.newImagePath(imageFile.getName());

					// The processed bitmap is written at quality 100 into IMAGE_DIR under a name
					// built from the source file's name, and that copy is the one uploaded.
					BitmapUtils.compressToFile(bbm, 100, originalPath);
					// 释放Bitmap
					if (bbm != null) {
						if (!bbm.isRecycled()) {
							bbm.recycle();
						}
					}

					// begin upload
					ImageModel item = new ImageModel();
					// The upload works from the local copy. Its remote url is filled in before
					// onUploaded hands the item back.
					item.setLocalfile(originalPath);
					// It stays 0 until one of the upload callbacks sets it back to 1.
					uploadState = 0;
					PublishHouseManager.getInstance().uploadImage(item,
							imageInsertPosition, this);
				}
			} else {
				imagePath = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			imagePath = "";
			dismissLoading();
		}
	}

	@Override
	public void onUploaded(int statusCode, int tag, ImageModel item,
			String reasonPhrase) {
        hasChanges = true;
		// 0 marks the image as uploaded, so saveHouseInfo includes its url and does not count it
		// as pending.
		item.setUpload(0);
		// Only uploads started from the add cell (tag 1) are appended. hasChanges is set for every
		// tag.
		if(tag == 1){
			imageList.add(item);
			imageAdapter.setImages(imageList);
			// Example: with four images listed, the text says five more can be uploaded.
			uploadCountText.setText("还可上传" + (9 - imageList.size()) + "张图片");
		}
		uploadState = 1;
	}

	@Override
	public void onUploadFailed(int statusCode, String reasonPhrase, int tag,
			ImageModel item) {
		// 1 marks the failure, which saveHouseInfo would count as a pending upload.
		item.setUpload(1);
		// For tag 1 the failed item is removed from imageList, and the grid and remaining count
		// are refreshed.
		if (tag == 1) {
			imageList.remove(item);
			imageAdapter.setImages(imageList);
			uploadCountText.setText("还可上传" + (9 - imageList.size()) + "张图片");
		}
		// Either callback ends the uploading state.
		uploadState = 1;
	}

}
