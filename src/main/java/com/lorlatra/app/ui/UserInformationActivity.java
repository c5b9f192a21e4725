/*
 * Fills three text views with the signed-in user's nickname, mobile and industry, read once from
 * AccountManager. The views are looked up in initViews and written in initData, so initData relies
 * on initViews having run first.
 */
package com.lorlatra.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.fangdong.R;

/**
 * 个人信息: the signed-in user's own information (nickname, mobile, industry), opened from the
 * furnishing screen of a sublet listing. Started with no extras; returns no result.
 */
public class UserInformationActivity extends BaseActivity {

    private TextView nicknameText;
    private TextView mobileText;
    private TextView industryText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_user_information);
    }

    @Override
    protected void initViews() {
        nicknameText = (TextView) findViewById(R.id.txt_user_information_nickname);
        mobileText = (TextView) findViewById(R.id.txt_user_information_mobile);
        industryText = (TextView) findViewById(R.id.txt_user_information_industry);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        setTitleText("个人信息");
        UserModel user = AccountManager.getInstance().getUser();
        // With no user, only the nickname view gets 未登录. The mobile and industry views keep
        // whatever text the layout gives them.
        if (user == null) {
            nicknameText.setText("未登录");
            return;
        }
        nicknameText.setText(orDash(user.getNickname()));
        mobileText.setText(orDash(user.getMobile()));
        industryText.setText(orDash(user.getIndustry_name()));
    }

    /**
     * Null or empty text shows as "-". For example, a user with no industry name gets "-" in that
     * row.
     */
    private static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    @Override
    public void onClickEvent(View v) {
    }
}
