/*
 * Shows another user's profile (avatar, nickname, certification and career badges, tags) and, when
 * a house id and the user's mobile are known, a contact row that places a call. hasDataError reads
 * the uid, title and tid extras and rejects the page when uid is empty. initListeners binds any
 * copy cached in DBHelper at once and then asks NickNameApi for a fresh one, so bindUser can run
 * twice and has to be repeatable. The page closes only when neither source yields a user. A tap on
 * the contact row goes through initNavBar, which asks HouseManager for a number and dials it.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserSimpleModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.UserSimpleResponseData;
import com.lorlatra.app.util.ScreenUtil;
import com.lorlatra.app.widget.CircleImageView;
import org.apmem.tools.layouts.FlowLayout;
import com.lorlatra.fangdong.api.NickNameApi;
import com.lorlatra.fangdong.base.BaseActivity;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 类说明：其它用户资料
 */

public class OtherUserInformationActivity extends BaseActivity {
    /**
     * View references filled by initViews; initListeners and bindUser use them, so they have to be
     * set before either runs.
     */
    private CircleImageView avatarImage;
    private TextView nickNameView;
    private Button careerButton;
    private Button certificationButton;
    private FlowLayout tagContainer;
    private LinearLayout contactLayout;

    /**
     * Replaced in hasDataError by the uid, title and tid extras; getStringExtra returns null for a
     * missing key, so title and houseId can end up null.
     */
    private String userId = "";
    private String title = "";
    private String houseId = "";
    /**
     * Holds the cached or the server copy of the user; null means nothing has loaded yet, which
     * the callbacks in initTipViews treat as a reason to close the page.
     */
    private UserSimpleModel userModel;

    @Override
    protected boolean hasDataError() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("uid");
            title = intent.getStringExtra("title");
            houseId = intent.getStringExtra("tid");
            if (!TextUtils.isEmpty(userId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getContentLayoutId(View parentView) {
        return R.layout.activity_other_user_information;
    }

    @Override
    protected String getTitleText() {
        // Falls back to the fixed tenant title when no title extra was passed, including when
        // getStringExtra returned null.
        return TextUtils.isEmpty(title) ? "租客资料" : title;
    }

    @Override
    protected boolean interceptLeftClick() {
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        return false;
    }

    @Override
    protected void initViews() {
        avatarImage = (CircleImageView) findViewById(R.id.img_user_avatar);
        nickNameView = (TextView) findViewById(R.id.textViewNickName);
        careerButton = (Button) findViewById(R.id.btnCareer);
        certificationButton = (Button) findViewById(R.id.btnCertification);
        tagContainer = (FlowLayout) findViewById(R.id.tagContainer);
        contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
    }

    @Override
    protected void initData() {
        // Only the contact row is registered here; onClickEvent routes its taps to initNavBar.
        contactLayout.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutContact:
                initNavBar();
                break;
        }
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

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    @Override
    protected void initListeners() {
        // The local copy lets the page fill at once; a null result means this user has not been
        // stored and the page waits on the server.
        userModel = DBHelper.getInstance().getUserSimple(userId);

        // The contact row needs a user, a house id, a user id and a mobile number. bindUser checks
        // it again for the user the server returns.
        if (userModel == null || TextUtils.isEmpty(houseId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userModel.getUser_mobile())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
        }

        // Badges start hidden and are shown only by bindUser, so a model with neither flag set
        // keeps them hidden.
        certificationButton.setVisibility(View.GONE);
        careerButton.setVisibility(View.GONE);
        if (userModel == null) {
            // Both NickNameApi callbacks dismiss this dialog, so the wait ends on success and on
            // failure.
            showLoading("请稍后..", false);
        } else {
            bindUser(userModel);
        }
        // Runs even when a cached model was bound, so the cached copy is still refreshed from the
        // server.
        initTipViews();
    }


    private void showTags(List<String> dataList) {
        // Clears earlier tags first, because bindUser can run for the cached model and again for
        // the server model; without this the tags would appear twice.
        tagContainer.removeAllViews();

        // Sizes below are in dp, scaled by density to pixels and truncated by the int cast. At
        // density 2.0 each tag is 126 by 40 px with a 16 px left margin and 10 px top and bottom
        // margins; at 1.5 the width becomes 94 px.
        float density = ScreenUtil.getDensity(this);

        for (String tag : dataList) {
            TextView textview = new TextView(this);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textview.setGravity(Gravity.CENTER);

            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams((int) (63 * density), (int) (20 * density));
            params.setMargins((int) (8 * density), (int) (5 * density), 0, (int) (5 * density));
            textview.setBackgroundResource(R.drawable.tag_round_bg);

            textview.setTextColor(getResources().getColor(R.color.blank_33));

            textview.setText(tag);

            tagContainer.addView(textview, params);
        }
    }


    private void initTipViews() {
        NickNameApi.getInstance().fetchUserSimple(userId, new NickNameApi.NickNameCallback() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                // data is cast to UserSimpleResponseData; a null inner model keeps whatever copy
                // is already bound.
                UserSimpleModel model = ((UserSimpleResponseData) data).getData();
                if (model != null) {
                    userModel = model;
                    bindUser(userModel);
                }
                dismissLoading();
                // Closes the page only when the server sent no user and no cached user was bound
                // earlier.
                if (userModel == null) {
                    OtherUserInformationActivity.this.showToast("加载数据失败");
                    OtherUserInformationActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                dismissLoading();
                // With a cached user already on screen a failed refresh is only reported as a tip;
                // without one the page has nothing to show and closes, using a default message
                // when the server's is empty.
                if (userModel == null) {
                    errorMsg = TextUtils.isEmpty(errorMsg) ? "加载数据失败" : errorMsg;
                    OtherUserInformationActivity.this.showToast(errorMsg);
                    OtherUserInformationActivity.this.finish();
                } else {
                    showTip(errorMsg);
                }
            }
        });
    }


    /**
     * Applies a model to the views and may run twice. Contact row, nickname and badges are set
     * both ways each time, but the avatar and the tags keep their previous content when the new
     * model has no image or no tags.
     */
    private void bindUser(UserSimpleModel model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.getUser_img())) {
                String downloadUrl = DownloadPaths.getDownloadUrl(context, model.getUser_img());
                // Picasso loads the image asynchronously, without a placeholder or a fade-in.
                Picasso.with(this).load(downloadUrl).noPlaceholder().noFade().into(avatarImage);
                avatarImage.setBorderColor(context.getResources().getColor(R.color.color_white));
                // The white border is 4 dp in pixels, for example 8 px at density 2.0, and is
                // applied only when there is an image to frame.
                int border = (int) (4 * ScreenUtil.getDensity(this));
                avatarImage.setBorderWidth(border);
            }

            // Only the house id and the mobile are rechecked here; hasDataError already guarantees
            // a non-empty uid.
            contactLayout.setVisibility(TextUtils.isEmpty(houseId) || TextUtils.isEmpty(model.getUser_mobile())
                    ? View.GONE : View.VISIBLE);
            String user_nick = model.getUser_nick();
            user_nick = TextUtils.isEmpty(user_nick) ? "蓝帆用户" : user_nick;
            nickNameView.setText(user_nick);
            // A null or zero flag hides the badge; any other value, such as 1, shows it.
            if (model.getIs_certification() == null || model.getIs_certification() == 0) {
                certificationButton.setVisibility(View.GONE);
            } else {
                certificationButton.setVisibility(View.VISIBLE);
            }

            if (model.getIs_career() == null || model.getIs_career() == 0) {
                careerButton.setVisibility(View.GONE);
            } else {
                careerButton.setVisibility(View.VISIBLE);
            }

            final String tags = model.getTag_arr();
            if (!TextUtils.isEmpty(tags)) {
                // String.split drops trailing empty pieces but keeps inner and leading ones:
                // "a,b," gives two tags, while "a,,b" gives three, the middle one blank.
                String[] tagArr = tags.split(",");
                List<String> tagList = new ArrayList<>();
                for (int i = 0; i < tagArr.length; i++) {
                    tagList.add(tagArr[i]);
                }

                showTags(tagList);
            }
        }
    }

    public void initNavBar() {
        // Shown before the request; both HouseManager callbacks dismiss it.
        showLoading("请稍候", true);

        // userModel is non-null here. The contact row is visible only once a model is bound, and
        // refreshes replace it only with non-null models.
        final String phone = userModel.getUser_mobile();
        // The user id sent with the call request comes from the model, not from the uid extra held
        // in userId.
        final String userid = userModel.getUser_id();


        // HouseManager receives the mobile, the model's user id and the house id and answers
        // either with a number to dial in onCallNumber or with an error in onError.
        HouseManager.getInstance().makePhoneCall(phone, userid, houseId, new HouseManager.PhoneCallListener() {
            @Override
            public void onCallNumber(int code, String msg, String twoPhoneNum) {
                dismissLoading();
                // ACTION_CALL dials at once without the dialer confirming. The returned number
                // goes through MoneyFormatter.format(Context, String) first.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + MoneyFormatter.format(OtherUserInformationActivity.this, twoPhoneNum)));
                // ACTION_CALL requires the CALL_PHONE permission; without it startActivity throws
                // a SecurityException.
                startActivity(phoneIntent);
            }


            @Override
            public void onError(int errorCode, String msg) {
                dismissLoading();
                // 1006: 直接拨打固定号码
                if (errorCode == 1006) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + "01055501234"));
                    startActivity(phoneIntent);
                } else {
                    // Any other error code places no call and only shows the server message as a
                    // tip.
                    showTip(msg);
                }
            }
        });
    }
}
