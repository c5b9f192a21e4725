/*
 * A profile editing screen that shows the current user's avatar, nickname, mobile number,
 * single-choice button groups for gender, age, education and marriage, an industry picker and a
 * grid of tag toggles. initData selects defaults and then calls loadUserInfo, which takes the
 * cached profile from DBHelper and/or the server through AccountManager and pushes it into the
 * views with bindUserInfo. An avatar is picked through a camera or gallery intent;
 * handlePickResult compresses it into a cache file whose path goes into imagePath. submitProfile
 * validates the form, uploads that file when there is one, and then calls saveProfile, which sends
 * every field and writes the result back to the user and profile records. The changed flag and
 * field comparisons in confirmExit decide whether leaving the screen asks for confirmation.
 */
package com.lorlatra.fangdong;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.adapter.StringListAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.media.BitmapUtils;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.app.upload.FileUploader;
import com.lorlatra.app.util.ExifRotator;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.ScreenUtil;
import com.lorlatra.app.util.StorageUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import org.apmem.tools.layouts.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.DebugLog;

public class MyInformationActivity extends BaseActivity {
    /**
     * local path of the avatar image
     */
    private String imagePath;
    /**
     * photos urls
     */
    private List<String> photoUrls;
    /**
     * For the camera, this is the MediaStore row inserted before capture; for the gallery, it is
     * replaced by the uri the picker returns.
     */
    private Uri imageUri;// uri of the picked or captured image
    /**
     * Set from the return value of AccountManager.loadIndustries and again from its success
     * callback; showIndustryPicker does nothing while this is null or empty.
     */
    private List<IndustryModel> industries;
    private Button marriage1Button, marriage2Button, marriage3Button, industryButton;// user marriage and select industry
    private EditText nickNameEdit;  // nick name
    private TextView mobileText;
    private Button maleButton, femaleButton, age1Button, age2Button, age3Button, age4Button, age5Button,
            education1Button, education2Button, education3Button, education4Button, education5Button, nextButton;
    private CircleImageView avatarView;   // avatar
    private Button editPhotoButton;
    /**
     * The logged-in user cached by hasDataError; submitProfile and saveProfile update it and
     * persist it through AccountManager and DBHelper.
     */
    private UserModel user;
    /**
     * Profile record from the local database or the server; while it is null, bindUserInfo does
     * nothing, confirmExit finishes at once and saveProfile sends a null photo.
     */
    private UserInformationModel userInfo;
    /**
     * Set by the industry picker or by the lookup in bindUserInfo; saveProfile prefers its id over
     * the user's stored industry id.
     */
    private IndustryModel selectedIndustry;
    private FlowLayout tagContainer; // user selected tags
    /**
     * Rebuilt in saveProfile as the comma-joined keys of selectedTagMap, so its order follows
     * HashMap iteration rather than the order on screen.
     */
    private String tagsText = "";
    /**
     * Keys are the trimmed labels of the selected tags and every value is 1; the size of the map
     * enforces the limit of eight selected tags.
     */
    private Map<String, Integer> selectedTagMap = new HashMap<String, Integer>();
    /**
     * Set by a new avatar, a different industry or any tag click, and by confirmExit when a field
     * differs from userInfo; only a successful save clears it.
     */
    private boolean changed;

    /**
     * Always returns false; as side effects it caches the current user, which later saving depends
     * on, and starts loading the industry list.
     */
    @Override
    protected boolean hasDataError() {
        this.user = AccountManager.getInstance().getUser();
        loadIndustries();
        return false;
    }


    @Override
    protected int getContentLayoutId(View containerView) {
        return R.layout.activity_my_information;
    }

    @Override
    protected String getTitleText() {
        return "个人中心";
    }

    /**
     * The title's left button and the back key both go through confirmExit, which decides whether
     * to finish; true is returned in both cases.
     */
    @Override
    protected boolean interceptLeftClick() {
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
        return false;
    }

    /**
     * Every field set here is dereferenced by initListeners, initData and the selection helpers,
     * so these lookups must have run before any of those.
     */
    @Override
    protected void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        editPhotoButton = (Button) findViewById(R.id.btnEditUserPhoto);
        nickNameEdit = (EditText) findViewById(R.id.editTextNickName);
        mobileText = (TextView) findViewById(R.id.textViewMobile);
        maleButton = (Button) findViewById(R.id.genderMale);
        femaleButton = (Button) findViewById(R.id.genderFemale);
        age1Button = (Button) findViewById(R.id.btnAge1);
        age2Button = (Button) findViewById(R.id.btnAge2);
        age3Button = (Button) findViewById(R.id.btnAge3);
        age4Button = (Button) findViewById(R.id.btnAge4);
        age5Button = (Button) findViewById(R.id.btnAge5);
        education1Button = (Button) findViewById(R.id.btnEducational1);
        education2Button = (Button) findViewById(R.id.btnEducational2);
        education3Button = (Button) findViewById(R.id.btnEducational3);
        education4Button = (Button) findViewById(R.id.btnEducational4);
        education5Button = (Button) findViewById(R.id.btnEducational5);
        marriage1Button = (Button) findViewById(R.id.btnMarriage1);
        marriage2Button = (Button) findViewById(R.id.btnMarriage2);
        marriage3Button = (Button) findViewById(R.id.btnMarriage3);
        industryButton = (Button) findViewById(R.id.btnIndustry);
        tagContainer = (FlowLayout) findViewById(R.id.tagContainer);
        nextButton = (Button) findViewById(R.id.btnNext);
    }

    /**
     * The activity itself is the click listener for every button and for the avatar; each of these
     * ids has a case in onClickEvent.
     */
    @Override
    protected void initListeners() {
        this.avatarView.setOnClickListener(this);
        this.editPhotoButton.setOnClickListener(this);

        this.maleButton.setOnClickListener(this);
        this.femaleButton.setOnClickListener(this);

        this.age1Button.setOnClickListener(this);
        this.age2Button.setOnClickListener(this);
        this.age3Button.setOnClickListener(this);
        this.age4Button.setOnClickListener(this);
        this.age5Button.setOnClickListener(this);

        this.education1Button.setOnClickListener(this);
        this.education2Button.setOnClickListener(this);
        this.education3Button.setOnClickListener(this);
        this.education4Button.setOnClickListener(this);
        this.education5Button.setOnClickListener(this);

        this.marriage1Button.setOnClickListener(this);
        this.marriage2Button.setOnClickListener(this);
        this.marriage3Button.setOnClickListener(this);
        this.industryButton.setOnClickListener(this);

        this.nextButton.setOnClickListener(this);
    }

    /**
     * Maps each button to the number its group uses; those same numbers are what the get methods
     * return and what saveProfile sends. The avatar image and the edit-photo button both open the
     * same picker.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_user_avatar:
                showAvatarPicker();
                break;
            case R.id.btnNext:
                submitProfile();
                break;
            case R.id.btnEditUserPhoto:
                showAvatarPicker();
                break;
            case R.id.genderMale:
                selectGender(1);
                break;
            case R.id.genderFemale:
                selectGender(2);
                break;
            case R.id.btnAge1:
                selectAge(1);
                break;
            case R.id.btnAge2:
                selectAge(2);
                break;
            case R.id.btnAge3:
                selectAge(3);
                break;
            case R.id.btnAge4:
                selectAge(4);
                break;
            case R.id.btnAge5:
                selectAge(5);
                break;
            case R.id.btnEducational1:
                selectEducation(1);
                break;
            case R.id.btnEducational2:
                selectEducation(2);
                break;
            case R.id.btnEducational3:
                selectEducation(3);
                break;
            case R.id.btnEducational4:
                selectEducation(4);
                break;
            case R.id.btnEducational5:
                selectEducation(5);
                break;
            case R.id.btnMarriage1:
                selectMarriage(1);
                break;
            case R.id.btnMarriage2:
                selectMarriage(2);
                break;
            case R.id.btnMarriage3:
                selectMarriage(3);
                break;
            case R.id.btnIndustry:
                showIndustryPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Defaults go in before loading, so a user without a stored profile still sees male, age 3,
     * education 3 and marriage 1 selected; bindUserInfo overrides any of these that the profile
     * holds.
     */
    @Override
    protected void initData() {
        maleButton.setSelected(true);
        age3Button.setSelected(true);
        education3Button.setSelected(true);
        selectMarriage(1);
        loadUserInfo();
    }

    @Override
    protected void onStartHook() {

    }

    @Override
    protected void handleEvent(EmptyModel event) {

    }

    @Override
    protected void onPageResumeHook() {

    }

    @Override
    protected void onPauseHook() {

    }

    @Override
    protected void onStopHook() {

    }

    @Override
    protected void onDestroyHook() {

    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled camera deletes the empty row openCamera made.
        // Request 1 is the camera and request 2 is the gallery, as started in openCamera and
        // openGallery.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    handlePickResult(requestCode, data);
                    break;
            }
        } else if (requestCode == 1 && imageUri != null) {
            getContentResolver().delete(imageUri, null, null);
        }
        return false;
    }

    /**
     * 选择性别
     *
     * @param genderId int 1:male 2:female
     */

    private void selectGender(int genderId) {
        // Both buttons are cleared first so at most one stays selected; any id other than 1 or 2
        // leaves both cleared, getGender then returns 0, and submitProfile refuses to save.
        maleButton.setSelected(false);
        femaleButton.setSelected(false);
        switch (genderId) {
            case 1:
                maleButton.setSelected(true);
                break;
            case 2:
                femaleButton.setSelected(true);
                break;
            default:
        }
    }

    /**
     * Derives the value from button state: 1 for male, 2 for female, 0 when neither is selected.
     */
    private int getGender() {
        if (maleButton.isSelected()) {
            return 1;
        }
        if (femaleButton.isSelected()) {
            return 2;
        }
        return 0; // nothing selected
    }

    /**
     * 选择年龄
     *
     * @param ageId int
     */
    private void selectAge(int ageId) {
        // Clears all five buttons and then selects one; unlike selectGender, an unknown id falls
        // back to button 3, so after any call exactly one age is selected.
        age1Button.setSelected(false);
        age2Button.setSelected(false);
        age3Button.setSelected(false);
        age4Button.setSelected(false);
        age5Button.setSelected(false);
        switch (ageId) {
            case 1:
                age1Button.setSelected(true);
                break;
            case 2:
                age2Button.setSelected(true);
                break;
            case 3:
                age3Button.setSelected(true);
                break;
            case 4:
                age4Button.setSelected(true);
                break;
            case 5:
                age5Button.setSelected(true);
                break;
            default:
                age3Button.setSelected(true);
                break;
        }
    }

    /**
     * Returns 1 to 5 for the first selected button; 0 is only possible if no age button is
     * selected, which selectAge never leaves.
     */
    private int getAge() {
        if (age1Button.isSelected()) {
            return 1;
        } else if (age2Button.isSelected()) {
            return 2;
        } else if (age3Button.isSelected()) {
            return 3;
        } else if (age4Button.isSelected()) {
            return 4;
        } else if (age5Button.isSelected()) {
            return 5;
        }
        return 0;
    }

    /**
     * 学历
     *
     * @param educationId int
     */
    private void selectEducation(int educationId) {
        // Same pattern as selectAge: any id outside 1 to 5 selects button 3, so one education
        // level is always selected afterwards.
        education1Button.setSelected(false);
        education2Button.setSelected(false);
        education3Button.setSelected(false);
        education4Button.setSelected(false);
        education5Button.setSelected(false);
        switch (educationId) {
            case 1:
                education1Button.setSelected(true);
                break;
            case 2:
                education2Button.setSelected(true);
                break;
            case 3:
                education3Button.setSelected(true);
                break;
            case 4:
                education4Button.setSelected(true);
                break;
            case 5:
                education5Button.setSelected(true);
                break;
            default:
                education3Button.setSelected(true);
                break;
        }
    }

    /**
     * Returns 1 to 5 for the first selected education button, or 0 if none is selected.
     */
    private int getEducation() {
        if (education1Button.isSelected()) {
            return 1;
        } else if (education2Button.isSelected()) {
            return 2;
        } else if (education3Button.isSelected()) {
            return 3;
        } else if (education4Button.isSelected()) {
            return 4;
        } else if (education5Button.isSelected()) {
            return 5;
        }
        return 0;
    }

    /**
     * @description 显示选择头像
     */
    private void showAvatarPicker() {
        // The order of the items matters: position 0 opens the camera and position 1 opens the
        // gallery in the item listener below.
        final List<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("从相片选择");

        StringListAdapter adapter = new StringListAdapter(this, R.layout.dialog_list_item, items);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_list2, null);

        ListView listView = (ListView) customView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        //用Builder加载自定义的View
        BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("设置头像").
                setCustomView(customView, this).withDuration(300).
                withEffect(DialogAnimation.Fadein).show();

        // Cancelling the dialog does nothing extra; imageUri and imagePath keep whatever values
        // they already had.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is launched first and the dialog is cancelled after it; the result
                // comes back through handleActivityResult with request code 1 or 2.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openGallery();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // 判断sd卡是否可用
        if (!StorageUtil.isSdCardAvailable()) {
            showTip("SD卡不可用");
            return;
        }
        // An empty MediaStore row is inserted first and passed as EXTRA_OUTPUT so the camera
        // writes into it; if the capture is cancelled, handleActivityResult deletes this row
        // through imageUri.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 从相册选择
     */
    private void openGallery() {
        // 判断sd卡是否可用
        if (!StorageUtil.isSdCardAvailable()) {
            showTip("SD卡不可用");
            return;
        }
        // Request code 2 marks a gallery pick; the chosen image's uri comes back in the result
        // intent's data, not in imageUri.
        Intent localIntent = new Intent(Intent.ACTION_PICK, null);
        localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(localIntent, 2);
    }

    /**
     * handle image select or take a photo
     *
     * @param requestCode int
     * @param data        Intent
     */
    private void handlePickResult(int requestCode, Intent data) {
        // A camera result reuses imageUri from openCamera, because the photo was written to that
        // uri; a gallery result must take the uri from the returned intent, and a missing intent
        // or uri returns without changing anything.
        try {

            if (requestCode == 2) {
                // data is null? avoid crash
                if (data == null) {
                    return;
                }

                imageUri = data.getData();

                if (imageUri == null) {
                    return;
                }
            }

            // The file path is read from the DATA column of the content uri; when the resolver
            // returns no cursor, the uri's own path is used instead, as for a plain file uri.
            Cursor cursor = this.context.getContentResolver().query(this.imageUri, null, null, null, null);

            if (cursor == null) {
                imagePath = this.imageUri.getPath();
            } else {
                try {
                    // The return value of moveToFirst is not checked; on an empty cursor getString
                    // throws, and the outer catch clears imagePath.
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                } finally {
                    cursor.close();
                }
            }

            DebugLog.d("imagePath = " + imagePath);

            // Only names ending in .png, .PNG, .jpg or .JPG are accepted; for example, photo.jpeg
            // or photo.Jpg falls to the else branch and clears imagePath, so nothing is uploaded.
            if ((imagePath != null) && ((imagePath.endsWith(".png")) || (imagePath.endsWith(".PNG")) || (imagePath.endsWith(".jpg")) || (imagePath.endsWith(".JPG")))) {
                //to release pre memory of avatar

                recycleDrawable(avatarView, true);

                // Sample size 2 halves the width and the height, so the decoded bitmap has a
                // quarter of the source's pixels.
                Bitmap originBitmap = BitmapFactory.decodeFile(imagePath, decodeOptions(2));

                //original image file size in kb
                int fileKb = (int) (new File(imagePath).length() / 1024l);

                //When the unit is larger than 200KB, the reduction of quality
                int quality = 100;
                if (fileKb > 200) {
                    quality = quality / (fileKb / 200);
                }
                //compress
                BitmapUtils.compressToFile(originBitmap, quality, StorageUtil.IMAGE_CACHE_DIR + "head.jpg");
                if (originBitmap != null && !originBitmap.isRecycled()) {
                    originBitmap.recycle();
                }

                // The compressed copy is decoded again with sample size 2, and this bitmap is the
                // one displayed.
                originBitmap = BitmapFactory.decodeFile(StorageUtil.IMAGE_CACHE_DIR + "head.jpg", decodeOptions(2));

                //avatar rotation angle
                int degree = ExifRotator.getRotation(imagePath);

                //rotate the new avatar bitmap
                if (degree != 0) {
                    originBitmap = ExifRotator.rotate(degree, originBitmap);
                }

                // Rebuilt on each successful pick with a fixed first entry and the file URL of the
                // cached head.jpg.
                photoUrls = new ArrayList<String>();
                photoUrls.add("2130837563");
                photoUrls.add("file:///" + StorageUtil.IMAGE_CACHE_DIR + "head.jpg");

                avatarView.setImageBitmap(originBitmap);

                // From here on, imagePath names the compressed cache copy, which is the file
                // submitProfile uploads.
                imagePath = StorageUtil.IMAGE_CACHE_DIR + "head.jpg";
                //头像改变了，所以将changed设置为true
                changed = true;
                System.gc();

                avatarView.setVisibility(View.VISIBLE);
                editPhotoButton.setVisibility(View.INVISIBLE);
            } else {
                imagePath = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            imagePath = "";
            // Any failure while reading or decoding clears imagePath, so no upload happens, and
            // hides any loading indicator.
            dismissLoading();
        }
    }

    /**
     * Detaches the drawable's callback and, only when released is true, recycles its bitmap if
     * that bitmap is not already recycled; views without a BitmapDrawable are left alone, and
     * exceptions are swallowed.
     */
    public void recycleDrawable(ImageView img, boolean released) {
        try {
            if (img != null && img.getDrawable() != null && (img.getDrawable() instanceof BitmapDrawable)) {
                BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
                drawable.setCallback(null);

                if (released && (drawable.getBitmap() != null) && (!drawable.getBitmap().isRecycled())) {
                    drawable.getBitmap().recycle();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds decode options with the given sample size; for example, 2 decodes a 4000x3000 file as
     * 2000x1500.
     */
    private BitmapFactory.Options decodeOptions(int inSampleSize) {
        System.gc();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inSampleSize = inSampleSize;

        return opt;
    }

    /**
     * 打开选择行业对话框
     */
    private void showIndustryPicker() {
        // Does nothing until the industry list has loaded, so an early tap simply has no effect.
        if (this.industries == null || this.industries.size() == 0) {
            return;
        }

        // Names are added in list order, so a click position in the dialog indexes the same entry
        // in industries.
        final List<String> items = new ArrayList<String>();
        for (IndustryModel model : this.industries) {
            items.add(model.getName());
        }

        StringListAdapter adapter = new StringListAdapter(this, R.layout.dialog_list_item, items);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_list, null);

        ListView listView = (ListView) customView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        //用Builder加载自定义的View
        BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("所属行业").
                setCustomView(customView, this).withDuration(300).
                withEffect(DialogAnimation.Fadein).show();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // changed is set only when the picked name differs from the button text, so
                    // picking the industry already shown does not count as an edit; any exception
                    // is swallowed and leaves the dialog open.
                    selectedIndustry = industries.get(position);
                    //选择了不同的行业
                    if (!industryButton.getText().toString().equals(selectedIndustry.getName())) {
                        changed = true;
                    }
                    industryButton.setText(selectedIndustry.getName());
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    /**
     * 选择婚姻状态
     *
     * @param marriageId int
     */
    private void selectMarriage(int marriageId) {
        // Clears all three buttons and then selects one; any id other than 2 or 3 selects button
        // 1, so a marriage status is always selected afterwards.
        marriage1Button.setSelected(false);
        marriage2Button.setSelected(false);
        marriage3Button.setSelected(false);
        switch (marriageId) {
            case 1:
                marriage1Button.setSelected(true);
                break;
            case 2:
                marriage2Button.setSelected(true);
                break;
            case 3:
                marriage3Button.setSelected(true);
                break;
            default:
                marriage1Button.setSelected(true);
                break;
        }
    }

    /**
     * Returns 1 to 3 for the first selected marriage button, or 0 if none is selected.
     */
    private int getMarriage() {
        if (marriage1Button.isSelected()) {
            return 1;
        }
        if (marriage2Button.isSelected()) {
            return 2;
        }
        if (marriage3Button.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * 加载行业
     */
    private void loadIndustries() {
        // The list returned here is kept at once, and the success callback replaces it whenever it
        // runs; an error leaves whatever was returned.
        this.industries = AccountManager.getInstance().loadIndustries(new AccountManager.IndustryCallback() {
            @Override
            public void onSuccess(List<IndustryModel> result) {
                industries = result;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        if (this.user != null) {
        }
    }

    /**
     * @description: 加载用户信息
     */
    private void loadUserInfo() {
        // The cached record is looked up by the current user id; without one, a loading indicator
        // is shown and the screen waits for the server, and with one it is bound immediately and
        // then refreshed from the server and bound again.
        userInfo = DBHelper.getInstance().getUserInformationModel(AccountManager.getInstance().getUserId());
        if (userInfo == null) {
            showLoading("请稍后..", false);
            AccountManager.getInstance().fetchNotifyStatus(new AccountManager.DataCallback() {
                @Override
                public void onSuccess(int action, ResponseData model) {
                    if (model != null) {
                        // The response is cast to UserInformationResponseData, and its data
                        // replaces userInfo before the views are rebound.
                        UserInformationResponseData data = (UserInformationResponseData) model;
                        userInfo = data.getData();
                        bindUserInfo();
                    }
                    dismissLoading();
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    // On failure without a cached record, userInfo stays null, so confirmExit will
                    // finish without asking and saveProfile will send a null photo.
                    showTip(message);
                }
            });
        } else {
            bindUserInfo();
            // Even with cached data, a server refresh follows, and its result overwrites whatever
            // the user has edited since the first bind.
            AccountManager.getInstance().fetchNotifyStatus(new AccountManager.DataCallback() {
                @Override
                public void onSuccess(int action, ResponseData model) {
                    if (model != null) {
                        UserInformationResponseData data = (UserInformationResponseData) model;
                        userInfo = data.getData();
                        bindUserInfo();
                    }
                    dismissLoading();
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    showTip(message);
                }
            });
        }
    }

    /**
     * @description: 绑定用户信息到页面
     */
    private void bindUserInfo() {
        // Each field below is applied only when present, so selections from initData or earlier
        // binds stay wherever the profile has no value, except age and education, which reset to
        // 3.
        if (this.userInfo != null) {

            if (!TextUtils.isEmpty(this.userInfo.getPhoto())) {
                // The stored photo value is turned into a download URL, and Picasso loads it into
                // the avatar without a placeholder; the edit button is then hidden behind the
                // image.
                String url = DownloadPaths.getDownloadUrl(context, this.userInfo.getPhoto());
                Picasso.with(this).load(url).noPlaceholder().noFade().into(this.avatarView);
                avatarView.setVisibility(View.VISIBLE);
                editPhotoButton.setVisibility(View.INVISIBLE);
            }

            // The mobile number comes from the account user, not from the profile record.
            this.mobileText.setText(AccountManager.getInstance().getUser().getMobile());
            if (!TextUtils.isEmpty(this.userInfo.getNick_name())) {
                this.nickNameEdit.setText(this.userInfo.getNick_name());
                // put cursor at the end of the nick name input.
                Editable edit = nickNameEdit.getText();
                // Moves the cursor to the end of the nickname so typing appends to it.
                Selection.setSelection(edit, edit.length());
            }
            if (this.userInfo.getGender() != null) {
                // 性别
                this.selectGender(NumberUtils.toInteger(this.userInfo.getGender()));
            }

            // 年龄
            if (this.userInfo.getYear() != null) {
                this.selectAge(NumberUtils.toInteger(this.userInfo.getYear()));
            } else {
                this.selectAge(3);
            }

            // 学历
            if (this.userInfo.getDegree() != null) {
                this.selectEducation(NumberUtils.toInteger(this.userInfo.getDegree()));
            } else {
                this.selectEducation(3);
            }

            // 婚姻
            if (this.userInfo.getMarital() != null) {
                // There is no else branch, so a missing marital value keeps the current marriage
                // selection.
                this.selectMarriage(NumberUtils.toInteger(this.userInfo.getMarital()));
            }

            // 行业
            if (this.userInfo.getIndustry_id() != null) {
                // The industry is resolved from the local database by its id as a string; if no
                // row is found, selectedIndustry becomes null and the button keeps its previous
                // text.
                this.selectedIndustry = DBHelper.getInstance().getIndustry("" + this.userInfo.getIndustry_id());
                if (this.selectedIndustry != null) {
                    industryButton.setText(this.selectedIndustry.getName());
                }
            } else {
                industryButton.setText("");
            }
            // A fixed comma-separated list of tag labels; splitting it on commas yields one toggle
            // per label, in this order.
            String tagNames = "\u4e0d\u62bd\u70df,\u4e0d\u559d\u9152,\u65e9\u8d77\u65e9\u7761,\u7ecf\u5e38\u52a0\u73ed,\u559c\u6b22\u732b,\u559c\u6b22\u72d7,\u5584\u4ea4\u9645,\u65c5\u6e38\u8fbe\u4eba,\u7231\u8fd0\u52a8,\u4e66\u866b,\u52a8\u6f2b\u8ff7,\u97f3\u4e50\u63a7,\u5c0f\u4f5c\u5bb6,\u6e38\u620f\u63a7,\u4e50\u6d3b\u52a8,\u6708\u5149\u65cf,\u5c0f\u6e05\u65b0,\u6280\u672f\u5b85,\u8d2d\u7269\u72c2,\u5904\u5973\u5ea7";
            if(!TextUtils.isEmpty(tagNames)) {
                String[] events = tagNames.split(",");
                List<String> tagName = new ArrayList<String>();
                for (int i = 0; i < events.length; i++) {
                    tagName.add(events[i]);
                }
                bindTags(tagName);
            }
        }
    }

    /**
     * The container is emptied and rebuilt on every bind; a tag starts selected when its label
     * appears among the comma-separated items of the profile's tags, and stored labels that are
     * not in the list never enter selectedTagMap.
     */
    private void bindTags(List<String> list) {
        tagContainer.removeAllViews();//清除视图
        String tags = "";
        if (userInfo != null) {
            tags = userInfo.getTags();
        }

        String Text=(TextUtils.isEmpty(tags))?"":tags;

        // Sizes are given in dp and multiplied by the screen density; at density 2.0, each tag is
        // 140x62 px with 16 px margins.
        float scr = ScreenUtil.getDensity(this);

        for (String str : list) {
            final TextView tagView = new TextView(this);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tagView.setGravity(Gravity.CENTER);

            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams((int) (70 * scr), (int) (31 * scr));//设置间距
            lp.setMargins((int) (8 * scr), (int) (8 * scr), (int) (8 * scr), (int) (8 * scr));
            tagView.setBackgroundResource(R.drawable.tag_selector);
            tagView.setTextColor(getResources().getColor(R.color.edit_tag_color));
            tagView.setText(str);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected tag is deselected and removed from the map, and deselecting is
                    // always allowed.
                    if (tagView.isSelected()) {
                        tagView.setSelected(false);
                        selectedTagMap.remove(tagView.getText().toString().trim());
                        tagView.setTextColor(getResources().getColor(R.color.edit_tag_color));
                    } else {
                        // 最多选择8个
                        if (selectedTagMap.values().size() == 8) {
                            showTip("标签最多可选中8个");
                            return;
                        }
                        tagView.setSelected(true);
                        selectedTagMap.put(tagView.getText().toString().trim(),1);
                        tagView.setTextColor(getResources().getColor(R.color.color_white));
                    }
                    //点击了标签，所以信息改变了，所以将changed设置为true
                    changed = true;
                }
            });
            tagContainer.addView(tagView, lp);

            // A tag is selected when it is one of the stored comma-separated items.
            boolean selected = Arrays.asList(Text.split(",")).contains(str);
            // The map is kept in step with each view's state, so it always matches what bindTags
            // displays before the user clicks.
            if (selected) {
                tagView.setSelected(selected);
                tagView.setTextColor(getResources().getColor(R.color.color_white));
                selectedTagMap.put(tagView.getText().toString().trim(),1);
            } else {
                tagView.setSelected(selected);
                tagView.setTextColor(getResources().getColor(R.color.edit_tag_color));
                selectedTagMap.remove(tagView.getText().toString().trim());
            }
        }
    }

    /**
     * submit profile
     */
    private void submitProfile() {
        // The nickname is checked before gender, and both checks return before anything is
        // uploaded or sent.
        if (TextUtils.isEmpty(this.nickNameEdit.getText())) {
            this.showTip("请留个称呼方便对方联系你");
            return;
        }
        if (this.getGender() == 0) {
            this.showTip("请选择性别方便对方称呼你");
            return;
        }

        this.showLoading("上传头像中..", false);
        // With a new avatar, the upload must finish before saveProfile runs so that the returned
        // photo value can go into userInfo; without one, the profile is saved with the existing
        // photo.
        if (!TextUtils.isEmpty(this.imagePath)) {
            FileUploader.getInstance().upload(new File(this.imagePath), true, new FileUploader.UploadCallback() {
                @Override
                public void onUploaded(FileUploader.UploadResult result) {
                    // The uuid of the first uploaded file becomes the photo value; an empty file
                    // list gives null and takes the failure branch.
                    String url = result.files.isEmpty() ? null : result.files.get(0).uuid;
                    if (!TextUtils.isEmpty(url)) {
                        // The photo URL is copied only when the upload returned one.
                        if (userInfo != null) {
                            userInfo.setPhoto(url);
                            user.setPhoto(url);

                            AccountManager.getInstance().saveUser(user);
                            DBHelper.getInstance().updateUser(user);
                        }

                        // Loading is dismissed here because saveProfile shows its own indicator.
                        dismissLoading();
                        saveProfile();
                    } else {
                        dismissLoading();
                        showTip("上传头像失败");
                        // Clearing imagePath means the next submit skips the upload and saves
                        // without the new photo.
                        imagePath = "";
                    }
                }
            });
        } else {
            // 如果没有新头像，则直接保存个人信息
            saveProfile();
        }
    }

    private void confirmExit() {
        // Each field counts as changed only when something is selected and the stored value is
        // null or different; for example, a stored gender of null with male selected marks a
        // change. Without a userInfo record, the activity finishes with no prompt.
        if (this.userInfo != null) {
            if (!nickNameEdit.getText().toString().equals(userInfo.getNick_name())) {
                changed = true;
            }
            if (this.getGender() != 0 && (userInfo.getGender() == null || userInfo.getGender() != getGender())) {
                changed = true;
            }
            if (this.getAge() != 0 && (userInfo.getYear() == null || userInfo.getYear() != getAge())) {
                changed = true;
            }
            if (this.getMarriage() != 0 && (userInfo.getMarital() == null || userInfo.getMarital() != getMarriage())) {
                changed = true;
            }
            if (this.getEducation() != 0 && (userInfo.getDegree() == null || userInfo.getDegree() != getEducation())) {
                changed = true;
            }
            if (changed) {
                // The cancel button abandons the edits and finishes the activity, while the
                // confirm button only dismisses the dialog and keeps the screen open.
                final MessageDialog dialog = MessageDialog.getInstance(this);
                dialog.withTitle("是否放弃对内容的编辑？").withMessage("").withDuration(300).
                        withCancelText("放弃").withConfirmText("继续编辑").
                        withEffect(DialogAnimation.Fadein).show();
                dialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /*
     * save userinfo
     */
    private void saveProfile() {
        // tagsText is rebuilt from scratch on each save; for example, a map holding A and B
        // becomes "A,B" or "B,A", depending on HashMap order.
        this.showLoading("请稍后..", false);
        this.tagsText = "";
        for (Map.Entry<String, Integer> entry : this.selectedTagMap.entrySet()) {
            if (TextUtils.isEmpty(this.tagsText)) {
                this.tagsText += entry.getKey();
            } else {
                this.tagsText += "," + entry.getKey();
            }
        }

        // The photo comes from userInfo when loaded, which a successful upload has just updated. The industry
        // is the one picked or shown, else the saved one. The tags come from tagsText, which was
        // rebuilt above.
        AccountManager.getInstance().saveUserInfo(0, this.userInfo != null ? this.userInfo.getPhoto() : null, this.nickNameEdit.getText().toString(), this.getGender(), this.getAge(), this.getEducation(), this.getMarriage(), selectedIndustry != null ? NumberUtils.toInteger(selectedIndustry.getId()) : NumberUtils.toInteger(this.user.getIndustry_id()), this.tagsText, new AccountManager.DataCallback() {
            @Override
            public void onSuccess(int action, ResponseData model) {
                dismissLoading();
                // Only action 1 counts as success; any other action just hides the loading
                // indicator and leaves the edits unsaved and the screen open.
                if (action == 1) {
                    changed = false;
                    // Clearing imagePath means a later submit does not upload the same avatar
                    // again.
                    imagePath = "";
                    user.setNickname(nickNameEdit.getText().toString());
                    if (selectedIndustry != null) {
                        user.setIndustry_id(selectedIndustry.getId());
                        user.setIndustry_name(selectedIndustry.getName());
                    }
                    // The local profile copy is brought in line with what was sent, so a later
                    // confirmExit compares against the saved values.
                    if (userInfo != null) {
                        userInfo.setNick_name(nickNameEdit.getText().toString());
                        userInfo.setGender(getGender());
                        userInfo.setYear(getAge());
                        userInfo.setDegree(getEducation());
                        userInfo.setMarital(getMarriage());
                        userInfo.setTags(tagsText);
                        if (selectedIndustry != null) {
                            userInfo.setIndustry_id(NumberUtils.toInteger(selectedIndustry.getId()));
                        }
                        DBHelper.getInstance().updateUserInformation(userInfo);
                    }
                    // The user is persisted in both the account manager and the database before
                    // the screen closes.
                    AccountManager.getInstance().saveUser(user);
                    DBHelper.getInstance().updateUser(user);
                    if (userInfo != null) {
                        DBHelper.getInstance().updateUserInformation(userInfo);
                    }
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the screen stays open with all edits and the changed flag intact, so
                // the user can retry.
                dismissLoading();
                showTip(message);
            }
        });
    }
}
