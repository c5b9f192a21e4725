/*
 * Shows one house listing that has been taken off the market, identified by the torch_id extra,
 * and lets the user view, republish or remove it. A copy stored locally through DBHelper is drawn
 * first when one exists, and a server request through ContractRepository then refreshes it.
 * houseInfo holds the newest copy, and the view and republish actions check it for null. When
 * neither copy is available the screen shows a toast and closes. The right title button toggles a
 * drop menu whose delete entry opens a confirm dialog before calling PublishHouseManager.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.OffHouseInformationModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.OffHouseInformationResponseData;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 已下架房源
 */
public class OffHouseActivity extends BaseActivity {
    private RelativeLayout dropMenuLayout;
    private Button deleteButton;
    private Button republishButton;
    private RelativeLayout houseInfoLayout;
    private ImageView houseImage;
    private TextView titleText;
    private TextView descriptionText;
    private TextView moneyText;
    private TextView offTitleText;
    private TextView offMessageText;
    private TextView offTimeText;
    private Button publishButton;

    /**
     * Listing id from the intent. hasDataError reports an error when it is missing or empty.
     */
    private String torchId;
    /**
     * Holds the cached copy first and is replaced by the server copy whenever one arrives. It
     * stays null until one of them exists.
     */
    private OffHouseInformationModel houseInfo;
    private int payType; //付款方式，为 2 时按 30 天显示价格

    @Override
    protected boolean hasDataError() {
        // Starts as an error and clears only when the intent carries a non-empty torch_id. payType
        // defaults to 0, which selects the monthly price label.
        boolean result = true;
        Intent intent = getIntent();
        if (intent != null) {
            torchId = intent.getStringExtra("torch_id");
            payType = intent.getIntExtra("payType", 0);
            if (!TextUtils.isEmpty(torchId)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected int getContentLayoutId(View rootView) {
        return R.layout.activity_off_house;
    }

    @Override
    protected String getTitleText() {
        // Installs the right-hand "more" button as a side effect of supplying the title. Its
        // clicks reach interceptRightClick.
        setRightButton(null, 0, R.drawable.ic_detail_more);
        return "已下架房源";
    }

    @Override
    protected boolean interceptLeftClick() {
        // Closes the drop menu and returns false, so the click is not consumed here.
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        dropMenuLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        // Toggles the drop menu and returns true to mark the click as handled here.
        if (dropMenuLayout.getVisibility() == View.VISIBLE) {
            dropMenuLayout.setVisibility(View.GONE);
        } else {
            dropMenuLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    protected void initViews() {
        dropMenuLayout = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        deleteButton = (Button) findViewById(R.id.btn_delete_house);
        republishButton = (Button) findViewById(R.id.btn_republish_house);

        houseInfoLayout = (RelativeLayout) findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView) findViewById(R.id.imageView);
        titleText = (TextView) findViewById(R.id.title);
        descriptionText = (TextView) findViewById(R.id.houseDescription);
        moneyText = (TextView) findViewById(R.id.houseMoney);
        offTitleText = (TextView) findViewById(R.id.offHouseTitle);
        offMessageText = (TextView) findViewById(R.id.offHouseMessage);
        offTimeText = (TextView) findViewById(R.id.offHouseTime);
        publishButton = (Button) findViewById(R.id.btnPublishHouse);
    }

    @Override
    protected void initData() {
        dropMenuLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        republishButton.setOnClickListener(this);

        houseInfoLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutHouseInformation:
                // Taps before any listing is loaded are ignored. The detail page is opened for
                // this listing's id with the soldout flag set.
                if (houseInfo != null) {
                    Intent intent = new Intent(context, SearchHouseDetailActivity.class);
                    intent.putExtra("soldout", true);
                    intent.putExtra("tid", houseInfo.getTorch_id());
                    startActivity(intent);
                }
                break;
            case R.id.btnPublishHouse:
            // The bottom button and the menu entry share one path: open the publish screen for
            // this id with is_again set to 1.
            case R.id.btn_republish_house:
                if (houseInfo != null) {
                    Intent intent = new Intent(context, PublishHouseDetailActivity.class);
                    intent.putExtra("tid", houseInfo.getTorch_id());
                    intent.putExtra("is_again", 1);
                    startActivity(intent);
                }
                break;
            case R.id.layout_drop_menu:
                // The menu's backdrop is also a click target. It is visible when tapped, so this
                // closes the menu.
                if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                    dropMenuLayout.setVisibility(View.GONE);
                } else {
                    dropMenuLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_delete_house:
                initTipViews();
                break;
        }
    }

    @Override
    protected void initListeners() {
        // The menu starts hidden. A cached listing is shown at once and the loading dialog appears
        // only when there is none. The server request follows in both cases.
        dropMenuLayout.setVisibility(View.GONE);

        houseInfo = DBHelper.getInstance().getOffHouseInformation(torchId);
        if (houseInfo == null) {
            showLoading("请稍后..", false);
        } else {
            showHouseInfo(houseInfo);
        }
        initNavBar();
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
    protected boolean handleActivityResult(int requestCode, int resultCode,
                                           Intent data) {
        return false;
    }

    private void initNavBar() {
        ContractRepository.getInstance().loadOffShelfDetail(torchId,
                new ContractRepository.DataCallback() {
                    @Override
                    public void onSuccess(int httpStatus,
                                          String message, Object response) {
                        //显示信息
                        OffHouseInformationResponseData responseData = (OffHouseInformationResponseData) response;
                        // A null data field keeps whatever the cache put on screen instead of
                        // clearing it.
                        OffHouseInformationModel houseInformationModel = responseData.getData();
                        if (houseInformationModel != null) {
                            houseInfo = houseInformationModel;
                            showHouseInfo(houseInformationModel);
                        }

                        dismissLoading();
                        // The screen gives up and closes only when neither the cache nor the
                        // server supplied a listing.
                        if (houseInfo == null) {
                            showToast("加载数据失败");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, String message) {
                        dismissLoading();
                        // With a cached listing on screen, a failure only shows a tip. Without one
                        // the screen closes, using a default message when the server sent none.
                        if (houseInfo == null) {
                            if (TextUtils.isEmpty(message)) {
                                message = "加载数据失败";
                            }
                            showToast(message);
                            finish();
                        } else {
                            showTip(message);
                        }
                    }
                });
    }

    /**
     * Fills the card from one model and leaves out empty parts instead of leaving gaps. Example:
     * local name "East" and community "Lake" give "East  Lake", while the community alone gives
     * "Lake".
     */
    private void showHouseInfo(OffHouseInformationModel houseInformationModel) {
        if (houseInformationModel != null) {
            String title = "";
            if (!TextUtils.isEmpty(houseInformationModel.getLocal_name())) {
                title = houseInformationModel.getLocal_name() + "  ";
            }
            if (!TextUtils.isEmpty(houseInformationModel.getCommunity_name())) {
                title += houseInformationModel.getCommunity_name();
            }
            titleText.setText(title);
            String description = "";
            // The description follows the same pattern: bedroom, two spaces, then room name.
            if (!TextUtils.isEmpty(houseInformationModel.getBedroom())) {
                description = houseInformationModel.getBedroom() + "  ";
            }
            if (!TextUtils.isEmpty(houseInformationModel.getRoom_name())) {
                description += houseInformationModel.getRoom_name();
            }
            descriptionText.setText(description);
            // payType 2 labels the price per 30 days and any other value labels it per month.
            if (payType == 2) {
                moneyText.setText("￥" + NumberUtils.toInteger(houseInformationModel.getMoney()) + "/30天");
            } else {
                moneyText.setText("￥" + NumberUtils.toInteger(houseInformationModel.getMoney()) + "/月");
            }
            if (houseInformationModel.getImg() != null && !TextUtils.isEmpty(houseInformationModel.getImg())) {
                //显示图片
                String uri = DownloadPaths.getDownloadUrl(context, houseInformationModel.getImg());
                // The image is loaded with no placeholder and no fade-in.
                Picasso.with(this).load(uri).noPlaceholder().noFade().into(houseImage);
            }

            // Status 7 means the owner took the listing down, so only that title shows. Other
            // statuses show the general title plus the server's off-shelf message when there is
            // one.
            if (NumberUtils.toInteger(houseInformationModel.getStatus()) == 7) {
                offTitleText.setText("你已将房源下架");
                offMessageText.setVisibility(View.GONE);
            } else {
                offTitleText.setText("房源已下架");
                if (houseInformationModel.getOff_shelf_msg() != null && !TextUtils.isEmpty(houseInformationModel.getOff_shelf_msg())) {
                    offMessageText.setVisibility(View.VISIBLE);
                    offMessageText.setText(houseInformationModel.getOff_shelf_msg());
                } else {
                    offMessageText.setVisibility(View.GONE);
                }
            }
            // The date is concatenated as is, so a null date shows as the text null.
            offTimeText.setText("房源下架时间：" + houseInformationModel.getOff_shelf_date());
        }
    }

    //删除
    private void initTipViews() {
        // Builds the confirm dialog. Nothing is sent until its confirm button is pressed.
        final MessageDialog messageDialog = MessageDialog.getInstance(context);
        messageDialog.withTitle("删除房源")
                .withMessage("确定删除该房源?").withDuration(300)
                .withCancelText("取消").withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein)
                .show();
        messageDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        showLoading("正在删除", false);
                        // Sends this listing's id to PublishHouseManager.submitPublish. On success
                        // the screen leaves through gotoMain; on failure it shows the message and
                        // stays open.
                        PublishHouseManager.getInstance().submitPublish(
                                houseInfo.getTorch_id(), new
                                        PublishHouseManager.PublishResultCallback() {
                                            @Override
                                            public void onSuccess(int httpStatus, String message, Object response) {
                                                dismissLoading();
                                                gotoMain();
                                            }

                                            @Override
                                            public void onFailure(int httpStatus, String message) {
                                                dismissLoading();
                                                showTip(message);
                                            }
                                        }
                        );
                    }
                });

        // The drop menu is hidden once the dialog is up.
        dropMenuLayout.setVisibility(View.GONE);
    }
}
