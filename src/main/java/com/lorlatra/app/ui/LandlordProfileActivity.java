/*
 * Shows a landlord's profile and lets the user phone that landlord. initData reads the landlord
 * id, name, picture, identity code, house id and phone number from the launching Intent and sets
 * the identity label. It starts a profile fetch through AccountManager and fills the views from
 * the profile cached in DBHelper, or from the Intent's name and picture plus placeholder text when
 * nothing is cached. A successful fetch makes the screen read DBHelper again and redraw. Tapping
 * the phone button shows a no-call dialog when no number was passed; otherwise it asks
 * HouseManager for a number and shows a confirm dialog that dials it.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.landlordUserInfoModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

/**
 * 房东档案
 */
public class LandlordProfileActivity extends BaseActivity implements
        HouseManager.PhoneCallListener, AccountManager.AccountCallback {

    private ImageView backgroundImage;
    private Button leftButton;
    private CircleImageView avatarImage;
    private TextView usernameText;
    private TextView identityText; // 身份标签
    private TextView genderText; // 性别
    private TextView ageText; // 年纪
    private TextView degreeText; // 学历
    private TextView maritalText; // 婚姻
    private TextView industryText; // 工作
    private TextView tagsText; // 标签

    private RelativeLayout phoneCallButton; // 拨打电话

    /**
     * Landlord id from the Intent and the key for the profile fetch, both DBHelper reads and the
     * phone-call request, so initData must set it before any of them.
     */
    private String userId;
    private String username;
    private String userPic;
    private String identify;
    private String houseId;
    /**
     * When this is null or empty, callLandlord shows the no-call dialog instead of requesting a
     * number.
     */
    private String phoneNumber;

    /**
     * 初始化视图
     */
    private void findViews() {
        // findViews needs the content view from initLayout already set; any id missing from
        // activity_landlord_profile yields null here.
        backgroundImage = (ImageView) findViewById(R.id.img_profile_bg);
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        avatarImage = (CircleImageView) findViewById(R.id.img_landlord_avatar);
        usernameText = (TextView) findViewById(R.id.txt_landlord_username);
        identityText = (TextView) findViewById(R.id.txt_landlord_identity);
        genderText = (TextView) findViewById(R.id.txt_user_gender);
        ageText = (TextView) findViewById(R.id.txt_user_age);
        degreeText = (TextView) findViewById(R.id.txt_landlord_profile_1);
        maritalText = (TextView) findViewById(R.id.txt_landlord_profile_2);
        industryText = (TextView) findViewById(R.id.txt_landlord_profile_3);
        tagsText = (TextView) findViewById(R.id.txt_landlord_profile_4);
        phoneCallButton = (RelativeLayout) findViewById(R.id.btn_phone_call);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_landlord_profile);
    }

    @Override
    protected void initViews() {
        findViews();
    }

    @Override
    protected void initListeners() {
        // The phone button is the only view registered with this activity as click listener;
        // onClickEvent tests for its id.
        phoneCallButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (R.id.btn_phone_call == v.getId()) {
            callLandlord();
        }
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("uid");
        username = getIntent().getStringExtra("username");
        userPic = getIntent().getStringExtra("userpic");
        identify = getIntent().getStringExtra("identify");
        houseId = getIntent().getStringExtra("houseid");// 房源ID
        phoneNumber = getIntent().getStringExtra("phonenumber");// 联系电话

        // The identity extra arrives as text and is converted with NumberUtils.toInteger; the
        // label comes from the Intent alone, and showLandlordInfo never changes it.
        int identifyCode = NumberUtils.toInteger(identify);
        setIdentityLabel(identifyCode);

        // 获取房东档案
        AccountManager.getInstance().fetchLandlordProfile(userId, this);

        // While the fetch above is pending, the copy cached in DBHelper, if any, is shown at once.
        landlordUserInfoModel landlordInfo = DBHelper.getInstance().getLandlordProfile(userId);
        if (landlordInfo == null) {
            // With no cached profile, a loading indicator is shown until onSuccess or onError
            // hides it, and the Intent's name and picture are used. Gender and age become
            // INVISIBLE, keeping their layout space, and the other four fields read 未填写.
            showLoading("正在更新", true);
            usernameText.setText(NumberUtils.toSafeString(username));
            String avatarUrl = DownloadPaths.getDownloadUrl(context, userPic);
            Picasso.with(this).load(avatarUrl).noPlaceholder().into(avatarImage);
            genderText.setVisibility(View.INVISIBLE);
            ageText.setVisibility(View.INVISIBLE);
            degreeText.setText("未填写");
            maritalText.setText("未填写");
            industryText.setText("未填写");
            tagsText.setText("未填写");

        } else {
            showLandlordInfo(landlordInfo);
        }
    }

    /**
     * 显示房东信息
     *
     * @param landlordInfo the landlord info
     */
    public void showLandlordInfo(landlordUserInfoModel landlordInfo) {
        // A null model leaves every view as it is. Empty gender and age are hidden, while empty
        // degree, marital status, industry and tags show 未填写. Industry and tags are made VISIBLE
        // when filled but are not hidden when empty.
        if (landlordInfo != null) {
            usernameText.setText(NumberUtils.toSafeString(landlordInfo.getNick_name()));
            String headUrl = DownloadPaths.getDownloadUrl(context, landlordInfo.getPhoto());
            Picasso.with(this).load(headUrl).noPlaceholder().into(avatarImage);
            //是否填写性别
            if (NumberUtils.isNotEmpty(landlordInfo.getGender())) {
                genderText.setVisibility(View.VISIBLE);
                genderText.setText(landlordInfo.getGender());
            } else {
                genderText.setVisibility(View.INVISIBLE);
            }
            //是否填写年龄
            if (NumberUtils.isNotEmpty(landlordInfo.getYear())) {
                ageText.setVisibility(View.VISIBLE);
                ageText.setText(landlordInfo.getYear());
            } else {
                ageText.setVisibility(View.INVISIBLE);
            }
            //是否填写学历
            if (NumberUtils.isNotEmpty(landlordInfo.getDegree())) {
                degreeText.setText(NumberUtils.toSafeString(landlordInfo.getDegree()));
            } else {
                degreeText.setText("未填写");
            }
            //是否填写婚姻
            if (NumberUtils.isNotEmpty(landlordInfo.getMarital())) {
                maritalText.setText(NumberUtils.toSafeString(landlordInfo.getMarital()));
            } else {
                maritalText.setText("未填写");
            }
            //是否填写工作行业
            if (NumberUtils.isNotEmpty(landlordInfo.getIndustry())) {
                industryText.setText(NumberUtils.toSafeString(landlordInfo.getIndustry()));
                industryText.setVisibility(View.VISIBLE);
            } else {
                industryText.setText("未填写");
            }
            //是否填写标签
            if (NumberUtils.isNotEmpty(landlordInfo.getTags())) {
                tagsText.setText(NumberUtils.toSafeString(landlordInfo.getTags()));
                tagsText.setVisibility(View.VISIBLE);
            } else {
                tagsText.setText("未填写");
            }
        }
    }

    /**
     * 设置身份标签
     *
     * @param identifyCode 转租客(4)/合租客(5)/特约房东(6)/业主(1)
     */
    public void setIdentityLabel(int identifyCode) {
        // Codes other than 1, 4, 5 and 6, such as 0 or 2, leave identityText with whatever text it
        // already holds.
        if (identifyCode == 1) {
            identityText.setText("业主");
        } else if (identifyCode == 4) {
            identityText.setText("转租客");
        } else if (identifyCode == 5) {
            identityText.setText("合租客");
        } else if (identifyCode == 6) {
            identityText.setText("特约房东");
        }
    }

    /**
     * Fetch callback: after hiding the indicator it reads the profile again from DBHelper by
     * userId rather than using the reply. If DBHelper still has no row, the placeholders stay.
     */
    @Override
    public void onSuccess(int code, String msg, String action) {
        hideLoading();
        landlordUserInfoModel landlordInfo = DBHelper.getInstance()
                .getLandlordProfile(userId);
        if (landlordInfo != null) {
            showLandlordInfo(landlordInfo);
        }
    }

    /**
     * A failed fetch only hides the indicator, leaving the cached data or placeholders on screen.
     */
    @Override
    public void onError(int code, String msg, String action) {
        hideLoading();
    }

    /***************************** 房东电话 *******************************/
    public void callLandlord() {
        // 如果房东电话为空则显示不打电话对话框
        if (TextUtils.isEmpty(phoneNumber)) {
            showNoCallDialog();
        } else {
            // The loading indicator is dismissed by onCallNumber or by onError(int, String),
            // whichever PhoneCallListener reports.
            showLoading("请稍候", true);
            HouseManager.getInstance().makePhoneCall(phoneNumber, userId,
                    houseId, this);
        }
    }

    /**
     * 显示不能打电话时候的对话框
     */
    private void showNoCallDialog() {
        // Shown when no phone number came with the Intent; its single 知道了 button dismisses it.
        final MessageDialog mDlg = MessageDialog.getInstance(this);
        mDlg.withTitle("房东暂时不想接听电话").withWidth(300)
                .withConfirmText("知道了")
                .withEffect(DialogAnimation.Fadein).show();
        mDlg.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.dismiss();
            }
        });
        mDlg.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.dismiss();
            }
        });
    }

    /**
     * @param houseName   对话框中显示的内容
     * @param houseNumber 拨打的电话号码
     */
    private void showCallDialog(String houseName, final String houseNumber) {
        // houseName fills the %s in the message, and houseNumber is what gets dialed. Cancel only
        // dismisses. Confirm dismisses and starts ACTION_CALL, which places the call without the
        // dialer's own confirmation and needs the CALL_PHONE permission.
        final MessageDialog mDlg = MessageDialog.getInstance(this);
        String content = String.format("现在就打电话联系房东并将此房子加入预约清单:\n %s", houseName);
        mDlg.withMessage(content).withWidth(300).withConfirmText("拨出")
                .withCancelText("取消").withEffect(DialogAnimation.Fadein).show();
        mDlg.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.dismiss();
            }
        });
        mDlg.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlg.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + houseNumber));
                startActivity(intent);

            }
        });
    }

    /**
     * The number from makePhoneCall is made null-safe with NumberUtils.toSafeString and used both
     * as the message text and as the number to dial.
     */
    @Override
    public void onCallNumber(int code, String msg, String number) {
        hideLoading();
        String housePhone = NumberUtils.toSafeString(number);
        showCallDialog(housePhone, housePhone);
    }

    /**
     * Failure reply from makePhoneCall. Code 1006 dials the fixed number below at once, with no
     * confirm dialog; any other code shows the server message as a toast.
     */
    @Override
    public void onError(int code, String msg) {
        hideLoading();
        if (code == 1006) {
            // 错误码 1006 时直接拨打固定号码
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "01000000000"));
            startActivity(intent);
        } else {
            showToast(msg);
        }
    }
}
