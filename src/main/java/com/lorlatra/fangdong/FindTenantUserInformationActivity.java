/*
 * Shows one recommended tenant's profile and sends a recommendation for that tenant id and user id
 * pair. Cached data from DBHelper (the user summary and the stored recommendation row) is drawn
 * first, then NickNameApi refreshes the profile from the server. A successful recommendation sets
 * operate to 1 on the cached row, saves it, and finishes with RESULT_OK, so the list screen that
 * started this one re-reads the flag from the database.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.FindTenantModel;
import com.lorlatra.app.database.UserSimpleModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.UserSimpleResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.ScreenUtil;
import com.lorlatra.app.widget.CircleImageView;
import org.apmem.tools.layouts.FlowLayout;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.api.NickNameApi;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 客户资料
 */
public class FindTenantUserInformationActivity extends BaseActivity {

    private CircleImageView avatar;//头像
    private TextView nickNameView;//昵称
    private Button careerButton;//职业
    private Button certificationButton;//身份证件
    private FlowLayout tagContainer;//标签
    private Button recommendButton;//推荐按钮

    /**
     * Read from the "uid" extra; keys both the user profile lookups and the recommendation
     * request.
     */
    private String userId="";
    private String tenantId="";

    /**
     * The cached recommendation row for this tenant and user; it stays null when the database has
     * none, and then the success path has nothing to persist.
     */
    private FindTenantModel tenantModel;
    private UserSimpleModel userInfo;

    @Override
    protected boolean hasDataError() {
        boolean error = true;
        Intent intent = this.getIntent();
        if(null!=intent){
            userId= intent.getStringExtra("uid");
            tenantId=intent.getStringExtra("tid");
            // Both extras must be non-empty; otherwise no database lookup is done and an error is
            // reported.
            if(!TextUtils.isEmpty(tenantId)&&!TextUtils.isEmpty(userId)){
                error = false;
                tenantModel=DBHelper.getInstance().getFindTenantById(tenantId,userId);
            }
        }
        return error;
    }

    @Override
    protected int getContentLayoutId(View inflatedView) {
        return R.layout.activity_find_tenant_user_information;
    }

    @Override
    protected String getTitleText() {
        return "租客资料";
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
        avatar= (CircleImageView) findViewById(R.id.img_user_avatar);
        nickNameView= (TextView) findViewById(R.id.textViewNickName);
        careerButton= (Button) findViewById(R.id.btnCareer);
        certificationButton= (Button) findViewById(R.id.btnCertification);
        tagContainer= (FlowLayout) findViewById(R.id.tagContainer);
        recommendButton= (Button) findViewById(R.id.btnOK);

    }


    @Override
    protected void initData() {
        recommendButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnOK://推荐、已推荐
                this.trackEvent("let_recom");
                initTipViews();
                break;
        }
    }

    @Override
    protected void initListeners() {
        userInfo = DBHelper.getInstance().getUserSimple(userId);
        // Both badges start hidden, and bindUserInfo shows them only when the user data marks them
        // non-zero.
        careerButton.setVisibility(View.GONE);
        certificationButton.setVisibility(View.GONE);
        // With a cached profile the page is drawn at once with no loading dialog, and the network
        // result redraws it later.
        if(null==userInfo){
            showLoading("请稍后..",false);
        }else{
            bindUserInfo(userInfo);
        }
        updateRecommendButton();
        // Runs even when a cached profile exists, so the screen is always refreshed from the
        // server.
        this.initNavBar();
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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * 显示标签
     * @param tags
     */
    private void showTags(List<String> tags){
        // Cleared first because bindUserInfo can run twice, once for the cached profile and once
        // for the server profile, and tags would otherwise be added twice.
        tagContainer.removeAllViews();
        float scale = ScreenUtil.getDensity(this);
        for (String item : tags) {
            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setGravity(Gravity.CENTER);
            // Sizes are in dp and scaled by density; at density 2 each tag is 126x40 px with 16 px
            // left and 10 px top and bottom margins.
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams((int) (63 * scale), (int) (20 * scale));
            params.setMargins((int) (8 * scale), (int) (5 * scale), 0, (int) (5 * scale));
            textView.setBackgroundResource(R.drawable.tag_round_bg);
            textView.setTextColor(getResources().getColor(R.color.blank_33));
            textView.setText(item);
            tagContainer.addView(textView, params);
        }
    }

    /**
     * 请求服务器接口
     */
    private void initNavBar() {
        NickNameApi.getInstance().fetchUserSimple(userId, new NickNameApi.NickNameCallback() {
            @Override
            public void onSuccess(int errorCode, String message, Object response) {
                // A null profile from the server leaves the cached one on screen; the dialog is
                // dismissed either way.
                UserSimpleModel userSimple=((UserSimpleResponseData) response).getData();
                if(null!=userSimple){
                    userInfo=userSimple;
                    bindUserInfo(userSimple);
                }
                dismissLoading();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                showTip(message);
                dismissLoading();
            }
        });
    }

    /**
     * 绑定数据
     * @param userSimple
     */
    private void bindUserInfo(UserSimpleModel userSimple){
        if(null!=userSimple){
            //异步加载用户头像
            if (!TextUtils.isEmpty(userSimple.getUser_img())) {
                String url = DownloadPaths.getDownloadUrl(context, userSimple.getUser_img());
                Picasso.with(FindTenantUserInformationActivity.this)
                        .load(url)
                        .noPlaceholder()
                        .noFade()
                        .into(avatar);
                avatar.setBorderColor(context.getResources().getColor(R.color.color_white));
                avatar.setBorderWidth((int) (4 * ScreenUtil.getDensity(this)));
            }
            //昵称
            String username = userSimple.getUser_nick();
            if (TextUtils.isEmpty(username)) {
                username = "晨光用户";
            }
            nickNameView.setText(username);
            //身份认证
            if(userSimple.getIs_certification()!=null&& userSimple.getIs_certification()!=0){
                certificationButton.setVisibility(View.VISIBLE);
            }else{
                certificationButton.setVisibility(View.GONE);
            }
            //职业认证
            if(userSimple.getIs_career()!=null&&userSimple.getIs_career()!=0){
                careerButton.setVisibility(View.VISIBLE);
            }else{
                careerButton.setVisibility(View.GONE);
            }
            //标签
            String tagArr=userSimple.getTag_arr();
            if(!TextUtils.isEmpty(tagArr)){
                // The tag string is comma separated, e.g. "a,b,c" gives three tags.
                String[] tagString=tagArr.split(",");
                List<String> tagList=new ArrayList<String>();
                for(int i=0;i<tagString.length;i++){
                    tagList.add(tagString[i]);
                }
                showTags(tagList);
            }
        }
    }

    /**
     * 处理推荐
     */
    private void initTipViews() {
        // Sends the recommendation; on success the cached row is updated and the screen closes,
        // and on failure it stays open with the message.
        showLoading("请稍后..", false);
        ContractRepository.getInstance().recommendToTenant(tenantId, userId, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int errorCode, String message, Object data) {
                if(null!=tenantModel){
                    // Writing operate=1 to the database is what lets the list screen's
                    // handleActivityResult mark the row as handled.
                    tenantModel.setOperate(1);
                    DBHelper.getInstance().updateFindTenant(tenantModel);
                }
                recommendButton.setText("已推荐");
                recommendButton.setEnabled(false);
                dismissLoading();
                // RESULT_OK has to be set before finish so the list screen receives it for its
                // request code.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                showTip(message);
                dismissLoading();
                // For error code 1003 the button keeps its enabled state; for any other error code
                // it is disabled.
                if (errorCode!=1003) {
                    recommendButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 更新按钮状态
     */
    private void updateRecommendButton(){
        // A missing cached row counts as operate 0, so the button starts enabled.
        int operate=null==tenantModel?0:NumberUtils.toInteger(tenantModel.getOperate());
        if(null!=tenantModel&&operate==1){
            recommendButton.setText("已推荐");
            recommendButton.setEnabled(false);
        }else{
            recommendButton.setText("推荐");
            recommendButton.setEnabled(true);
        }
    }

}
