/*
 * Shows one tenant's viewing request to the landlord. From this screen the landlord can agree,
 * refuse with one of three reasons, call the tenant, or act on the house through a drop menu. The
 * request id comes from the launching intent, and initListeners first renders any copy cached in
 * DBHelper. Every resume then refreshes the request from ContractRepository, replacing the
 * bespeakModel field that the click handlers and callbacks read. A successful answer updates the
 * buttons, writes the model back to DBHelper and sets statusChanged, which both back paths return
 * to the caller as the status_changed extra. Phone calls go through HouseManager and come back
 * through the PhoneCallListener callbacks at the end.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.BespeakInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.BespeakInformationResponseData;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.ScreenUtil;
import com.lorlatra.app.widget.CircleImageView;
import org.apmem.tools.layouts.FlowLayout;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 实现功能: 处理房客的预约看房请求
 */
public class RequestShowingActivity extends BaseActivity implements HouseManager.PhoneCallListener {

    /**
     * Request id read from the torch_bespeak_id extra; 0 means the extra was absent, and
     * hasDataError then reports an error.
     */
    private int bespeakId = 0;
    /**
     * House id from the torch_id extra, null when that extra is absent; only the off-shelf action
     * reads it, while the other house actions use the loaded model's torch id.
     */
    private String torchId = "";

    /**
     * Set only after an agree or refuse call succeeds; both back handlers copy it into the
     * activity result.
     */
    private boolean statusChanged = false;
    private Handler handler = new Handler();
    private RelativeLayout dropMenu;// 下拉菜单
    private Button completeButton;// 修改房屋信息
    private Button deleteButton;// 删除房屋信息
    private Button offShelfButton;// 房屋下架

    private View houseInfoLayout;// 房源信息

    private ImageView houseImage;// 房源图片
    private TextView houseTitleView;// 房源名称
    private TextView descriptionView;// 房源描述
    private TextView priceView; // 价格
    private LinearLayout contactLayout;// 联系方式
    private CircleImageView avatarView;// 头像
    private TextView nickNameView;// 昵称
    private Button careerButton;// 工作职业
    private Button certificationButton;// 实名信息
    private FlowLayout tagContainer;// 个人资料标签
    private LinearLayout operateLayout;
    private Button refuseButton;
    private Button okButton;
    /**
     * Request currently on screen; null until the database copy or the network copy loads, and the
     * handlers that read it expect it to be set.
     */
    private BespeakInformationModel bespeakModel;

    @Override
    protected boolean hasDataError() {
        // Defaults to an error, so a null intent also counts as bad data.
        boolean ret = true;
        Intent intent = getIntent();
        if (intent != null) {
            bespeakId = intent.getIntExtra("torch_bespeak_id", 0);
            torchId = intent.getStringExtra("torch_id");
            // Only the request id is checked; a missing torch_id does not count as an error here.
            ret = bespeakId == 0;
        }

        return ret;
    }

    @Override
    protected int getContentLayoutId(View parentView) {
        return R.layout.activity_request_showing;
    }

    @Override
    protected String getTitleText() {
        // Besides giving the title, this adds the more icon on the right of the title bar, whose
        // clicks toggle the drop menu in interceptRightClick.
        setRightButton(null, 0, R.drawable.ic_detail_more);
        return "预约看房";
    }

    @Override
    protected boolean interceptLeftClick() {
        // 处理返回事件，向上一个activity传递status_changed参数，表示状态是否有变化
        Intent data = new Intent();
        // The result is RESULT_OK with a boolean extra in both cases, so the caller learns whether
        // a response was submitted on this screen.
        if (statusChanged) {
            data.putExtra("status_changed", true);
        } else {
            data.putExtra("status_changed", false);
        }
        setResult(RESULT_OK, data);
        // Closes an open drop menu while leaving.
        dropMenu.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        // 处理返回事件，向上一个activity传递status_changed参数，表示状态是否有变化
        Intent data = new Intent();
        // Same result as interceptLeftClick, for the hardware back key.
        if (statusChanged) {
            data.putExtra("status_changed", true);
        } else {
            data.putExtra("status_changed", false);
        }
        setResult(RESULT_OK, data);
        dropMenu.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        // 显示或隐藏下拉菜单
        if (dropMenu.getVisibility() == View.VISIBLE) {
            dropMenu.setVisibility(View.GONE);
        } else {
            dropMenu.setVisibility(View.VISIBLE);
        }

        // Same toggle that a tap on the menu layout itself performs in onClickEvent.
        return false;
    }

    @Override
    protected void initViews() {
        dropMenu = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        completeButton = (Button) findViewById(R.id.btn_complete_houseinfo);
        deleteButton = (Button) findViewById(R.id.btn_delete_house);
        offShelfButton = (Button) findViewById(R.id.btn_off_house);

        houseInfoLayout = findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView) findViewById(R.id.imageView);
        houseTitleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.houseDescription);
        priceView = (TextView) findViewById(R.id.houseMoney);

        avatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        nickNameView = (TextView) findViewById(R.id.textViewNickName);

        careerButton = (Button) findViewById(R.id.btnCareer);
        certificationButton = (Button) findViewById(R.id.btnCertification);
        tagContainer = (FlowLayout) findViewById(R.id.tagContainer);

        contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
        operateLayout = (LinearLayout) findViewById(R.id.layoutOperateBtn);
        refuseButton = (Button) findViewById(R.id.btnRefuse);
        okButton = (Button) findViewById(R.id.btnOk);
    }

    @Override
    protected void initData() {
        // Every listener is this activity, so all clicks, including the reject-reason buttons
        // wired in initTipViews, arrive in onClickEvent and are told apart by view id.
        houseInfoLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        dropMenu.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        offShelfButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // The house-detail and edit cases read bespeakModel, so they expect the request to be
        // loaded before the user taps them.
        switch (view.getId()) {
            case R.id.layoutContact:
                // 点击联系方式的点击事件
                initNavBar();
                break;
            case R.id.layoutHouseInformation:
                // 点击房源信息的点击事件
                Intent intent = new Intent(context, SearchHouseDetailActivity.class);
                // Opens the house detail in edit mode for the house this request belongs to.
                intent.putExtra("tid", bespeakModel.getTorch_id());
                intent.putExtra("editmode", true);
                startActivity(intent);
                break;
            case R.id.btn_complete_houseinfo:
                // 完善房源信息
                dropMenu.setVisibility(View.GONE);
                // The edit needs confirmation because the house has to pass review again before it
                // can be republished.
                final MessageDialog dialog = MessageDialog.getInstance(this);
                // 提示修改房源，房源将重新审核，审核成功后房源才能重新发布
                dialog.withTitle("提示").withMessage("修改房源后，房源会重新审核，审核成功后房源才能重新发布，确定修改？").withDuration(300).withCancelText("取消").withConfirmText("确定")
                        .withEffect(DialogAnimation.Fadein).show();
                dialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // 跳转到房源编辑界面
                        Intent intent = new Intent(context, PublishHouseDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除目标Activity之上的所有Activity
                        // Together with CLEAR_TOP, SINGLE_TOP lets an existing
                        // PublishHouseDetailActivity receive this intent through onNewIntent
                        // instead of being finished and recreated.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("tid", bespeakModel.getTorch_id());
                        intent.putExtra("back", true);
                        startActivity(intent);

                    }
                });

                break;

            case R.id.btn_delete_house:
                confirmDelete();

                break;

            case R.id.btn_off_house:
                confirmOffShelf();

                break;

            case R.id.layout_drop_menu:
                if (dropMenu.getVisibility() == View.VISIBLE) {
                    dropMenu.setVisibility(View.GONE);
                } else {
                    dropMenu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnRefuse:
                // 弹出拒绝原因选择
                initTipViews();
                break;
            case R.id.btnOk:
                // Agree path: the flag is false and no reason code is sent.
                submitResponse(false, 0);
                break;
            case R.id.btn_reject_reason_1:
                // Each reason button closes the bottom dialog first, then submits a refusal whose
                // reason code is the button's number: 1, 2 or 3.
                BottomDialogBuilder.getInstance(this).dismiss();
                submitResponse(true, 1);
                break;
            case R.id.btn_reject_reason_2:
                BottomDialogBuilder.getInstance(this).dismiss();
                submitResponse(true, 2);
                break;
            case R.id.btn_reject_reason_3:
                BottomDialogBuilder.getInstance(this).dismiss();
                submitResponse(true, 3);
                break;

            default:
                break;
        }
    }

    private void initTipViews() {
        // Inflates the reason layout without a parent and hands it to the bottom dialog; the three
        // buttons are then found in that inflated view and routed back to onClickEvent.
        final BottomDialogBuilder builder = BottomDialogBuilder.getInstance(this);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_reject_rent_reason, null);
        builder.withTitle("拒绝预约原因").withoutButtons().setCustomView(contentView, this).withDuration(300).withEffect(DialogAnimation.Fadein);
        builder.show();

        Button reason1 = (Button) contentView.findViewById(R.id.btn_reject_reason_1);
        Button reason2 = (Button) contentView.findViewById(R.id.btn_reject_reason_2);
        Button reason3 = (Button) contentView.findViewById(R.id.btn_reject_reason_3);

        reason1.setOnClickListener(this);
        reason2.setOnClickListener(this);
        reason3.setOnClickListener(this);

    }

    @Override
    protected void initListeners() {
        // Starting state: the menu is closed and both badges stay hidden until loaded data says
        // the tenant is certified or has a career.
        dropMenu.setVisibility(View.GONE);
        careerButton.setVisibility(View.GONE);
        certificationButton.setVisibility(View.GONE);
        // A cached copy fills the screen at once; without one, a loading indicator stays up until
        // fetchBespeakInfo's callbacks dismiss it.
        bespeakModel = DBHelper.getInstance().getBespeakInformation(bespeakId);
        if (bespeakModel == null) {
            showLoading("请稍后..", false);
        } else {
            showBespeakInfo(bespeakModel);
        }
    }

    @Override
    protected void handleEvent(EmptyModel emptyModel) {

    }

    @Override
    protected void onPageResumeHook() {
        // Refetches on every resume, so returning from the detail or edit screens reloads the
        // request.
        fetchBespeakInfo();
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

    private void renderTags(List<String> tags) {
        // 原来的标签尽行清除
        tagContainer.removeAllViews();
        float scale = ScreenUtil.getDensity(this);
        for (String tag : tags) {
            TextView tagView = new TextView(this);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tagView.setGravity(Gravity.CENTER);
            // Sizes are in dp and scaled by the screen density. At density 2.0 a tag is 126x40 px,
            // with 16 px left and 10 px top/bottom margins.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams((int) (63 * scale), (int) (20 * scale));
            layoutParams.setMargins((int) (8 * scale), (int) (5 * scale), 0, (int) (5 * scale));
            tagView.setBackgroundResource(R.drawable.tag_round_bg);
            tagView.setTextColor(getResources().getColor(R.color.blank_33));
            tagView.setText(tag);
            tagContainer.addView(tagView, layoutParams);
        }
    }

    private void fetchBespeakInfo() {
        ContractRepository.getInstance().getBespeakInformation(bespeakId, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                // The callback data is cast to the response type; its inner model may be null.
                BespeakInformationResponseData model = (BespeakInformationResponseData) data;
                BespeakInformationModel bespeakModel = model.getData();
                // A null model keeps whatever the cache already showed.
                if (bespeakModel != null) {
                    RequestShowingActivity.this.bespeakModel = bespeakModel;
                    showBespeakInfo(bespeakModel);
                }
                dismissLoading();
                // The screen closes only when neither the network nor the cache supplied a
                // request.
                if (RequestShowingActivity.this.bespeakModel == null) {
                    showToast("加载数据失败");
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading();
                // With a cached request the screen stays and only a tip is shown; without one, it
                // toasts the error, or a default text when the message is empty, and finishes.
                if (RequestShowingActivity.this.bespeakModel == null) {
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = "加载数据失败";
                    }
                    showToast(errorMessage);
                    finish();
                } else {
                    showTip(errorMessage);
                }
            }
        });
    }

    private void showBespeakInfo(BespeakInformationModel model) {
        // Both callers assign the field just before passing it here, so the status lookup at the
        // end reads the same object as the parameter.
        if (model == null) {
            return;
        }
        // 显示房源信息
        String houseNameText = "";
        // The title is the local name and community name joined by two spaces, each part skipped
        // when empty; with only the community "Park", the title is just "Park".
        if (!TextUtils.isEmpty(model.getLocal_name())) {
            houseNameText = model.getLocal_name() + "  ";
        }

        if (!TextUtils.isEmpty(model.getCommunity_name())) {
            houseNameText = houseNameText + model.getCommunity_name();
        }
        houseTitleView.setText(houseNameText);
        String descriptionText = "";
        // The description joins bedroom and room name the same way.
        if (!TextUtils.isEmpty(model.getBedroom())) {
            descriptionText = model.getBedroom() + "  ";
        }
        if (!TextUtils.isEmpty(model.getRoom_name())) {
            descriptionText = descriptionText + model.getRoom_name();
        }
        descriptionView.setText(descriptionText);
        // The money goes through NumberUtils.toInteger and is shown after a currency sign with a
        // per-month suffix; a result of 3500 shows as the sign, 3500 and the suffix.
        priceView.setText("\uffe5" + NumberUtils.toInteger(model.getMoney()) + "/月");
        if (!TextUtils.isEmpty(model.getImg())) {
            // DownloadPaths turns the stored image path into a full URL before Picasso loads it
            // with no placeholder or fade; an empty path leaves the current image untouched.
            String roomImageUrl = DownloadPaths.getDownloadUrl(context, model.getImg());
            Picasso.with(this).load(roomImageUrl).noPlaceholder().noFade().into(houseImage);
        }
        // 显示联系人信息以及资料
        if (!TextUtils.isEmpty(model.getUser_img())) {
            String avatarImageUrl = DownloadPaths.getDownloadUrl(context, model.getUser_img());
            Picasso.with(this).load(avatarImageUrl).noPlaceholder().noFade().into(avatarView);
            avatarView.setBorderColor(context.getResources().getColor(R.color.color_white));
            // The border is 4 dp wide; at density 2.0 that is 8 px.
            avatarView.setBorderWidth((int) (4 * ScreenUtil.getDensity(this)));
        }
        String nickName = model.getUser_nick();
        if (TextUtils.isEmpty(nickName)) {
            // A null or empty nickname falls back to a fixed default name.
            nickName = "火炬用户";
        }
        nickNameView.setText(nickName);

        // A null or 0 flag hides the badge, and any other value shows it; the career badge below
        // follows the same rule.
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
        String tagString = model.getTag_arr();
        if (!TextUtils.isEmpty(tagString)) {
            // split drops trailing empty pieces but keeps inner ones, so "quiet,,tidy," gives
            // three tags with an empty middle one. An empty tag string skips renderTags and leaves
            // earlier tags in place.
            String[] tagArray = tagString.split(",");
            List<String> tags = new ArrayList<String>();
            for (int i = 0; i < tagArray.length; i++) {
                tags.add(tagArray[i]);
            }
            renderTags(tags);
        }

        // Status 1 means refused, 2 agreed and 3 cancelled by the tenant, and each shows a single
        // disabled button with that text. Any other value counts as pending and shows both buttons
        // enabled.
        if (NumberUtils.toInteger(bespeakModel.getIs_agree()) == 1) {
            refuseButton.setText("已拒绝看房");
            refuseButton.setEnabled(false);
            refuseButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        } else if (NumberUtils.toInteger(bespeakModel.getIs_agree()) == 2) {
            okButton.setText("已同意看房");
            okButton.setEnabled(false);
            okButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.GONE);
        } else if (NumberUtils.toInteger(bespeakModel.getIs_agree()) == 3) {
            okButton.setText("租客已取消了看房申请");
            okButton.setEnabled(false);
            okButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.GONE);
        } else {
            okButton.setText("同意看房");
            okButton.setEnabled(true);
            okButton.setVisibility(View.VISIBLE);
            refuseButton.setText("拒绝看房");
            refuseButton.setEnabled(true);
            refuseButton.setVisibility(View.VISIBLE);
        }
    }

    private void submitResponse(final boolean agree, final int reason) {
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading("请稍后..", false);
        int agreeInt = agree ? 2 : 1;
        ContractRepository.getInstance().operateBespeak(bespeakId, agreeInt, reason, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                // The flag is true on the refusal path. On success it moves the screen to the
                // refused state and records status 1; otherwise the screen shows agreed and
                // records status 2, the same states showBespeakInfo reads.
                if (agree) {
                    refuseButton.setText("已拒绝看房");
                    refuseButton.setEnabled(false);
                    refuseButton.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                    bespeakModel.setIs_agree(1);
                } else {
                    okButton.setText("已同意看房");
                    okButton.setEnabled(false);
                    okButton.setVisibility(View.VISIBLE);
                    refuseButton.setVisibility(View.GONE);
                    bespeakModel.setIs_agree(2);
                }
                // Saves the updated model so the cached copy that initListeners loads next time
                // already shows the new status.
                DBHelper.getInstance().addBespeakInformation(bespeakModel);
                // Marks the change so the back handlers report it to the caller.
                statusChanged = true;
                dismissLoading();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the buttons keep their previous state, so the landlord can try again.
                showTip(errorMessage);
                dismissLoading();
            }
        });
    }

    private void confirmDelete() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        dialog.withTitle("删除房源").withMessage("确定删除该房源?").withDuration(300).withCancelText("取消").withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();

            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 执行删除房源信息操作
                showLoading("正在删除", false);
                // On confirm, calls PublishHouseManager.submitPublish with the house id of the
                // loaded request; success leaves through gotoMain, while failure keeps the screen
                // and shows the error tip.
                PublishHouseManager.getInstance().submitPublish(bespeakModel.getTorch_id(),
                        new PublishHouseManager.PublishResultCallback() {

                            @Override
                            public void onSuccess(int code, String message, Object data) {
                                dismissLoading();
                                gotoMain();
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                dismissLoading();
                                showTip(errorMessage);
                            }
                        });

            }

        });
        // The menu closes as soon as the dialog is shown, before the user answers it.
        dropMenu.setVisibility(View.GONE);
    }

    public void initNavBar() {
        // The loading indicator is cancelable and is dismissed by either phone-call callback,
        // onCallNumber or onError. This needs bespeakModel to be loaded.
        showLoading("请稍候",true);
          String phone = bespeakModel.getUser_mobile();
            String user_id = bespeakModel.getUser_id();
            // Sends the tenant's mobile and user id plus the house id; the outcome returns through
            // onCallNumber or onError below.
            HouseManager.getInstance().makePhoneCall(phone, user_id,
                    bespeakModel.getTorch_id(), this);
    }

    private void confirmOffShelf() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        // 房源下架后租客将看不到房源，确定将房源下架？
        dialog.withTitle("").withMessage("房源下架后，租客将看不到你的房源，\n确定将房源下架吗?").withDuration(300).withCancelText("取消").withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();

            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 执行房源下架操作
                if (!TextUtils.isEmpty(torchId)) {
                    showLoading("正在提交请求..", false);
                    // Success and failure are handled as in the delete flow: gotoMain on success,
                    // an error tip on failure.
                    PublishHouseManager.getInstance().resubmitPublish(torchId,
                            new PublishHouseManager.PublishResultCallback() {
                                @Override
                                public void onSuccess(int code, String message, Object data) {
                                    dismissLoading();
                                    gotoMain();
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    dismissLoading();
                                    showTip(errorMessage);
                                }
                            });
                }
            }

        });
        dropMenu.setVisibility(View.GONE);
    }


    @Override
    public void onCallNumber(int code, String msg, String number) {
        // Closes the cancelable loading indicator shown by initNavBar.
        dismissLoading();
        // The number from the callback goes through MoneyFormatter.format before it enters the
        // tel: URI. ACTION_CALL starts the call without the dialer step and needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + MoneyFormatter.format(this, number)));
        startActivity(intent);
    }

    @Override
    public void onError(int code, String errorMessage) {
        dismissLoading();
        // Error code 1006 dials a fixed number instead of reporting the error; any other code
        // shows the message as a tip.
        if (code == 1006) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01000000000"));
            startActivity(intent);
        } else {
            showTip(errorMessage);
        }
    }
}
