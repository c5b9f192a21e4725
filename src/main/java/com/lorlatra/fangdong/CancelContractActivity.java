/*
 * Shows a house whose tenancy contract has been cancelled, and lets the landlord publish it again,
 * delete or take down the house, open the tenant's profile, or phone them. Everything is keyed by
 * the torch id from the launching intent. initListeners first shows any record DBHelper has cached
 * for that id. initNavBar then asks ContractRepository for fresh details and repaints the same
 * views through showContractInfo. cancelInfo is the shared state: it stays null until one of those
 * sources yields a model, and the house, user and publish clicks do nothing until then.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.database.CancelContractInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.service.model.CancelContractInformationResponseData;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import li.zhixiang.lframework.model.EmptyModel;

public class CancelContractActivity extends BaseActivity {

    /**
     * Overlay holding the delete and take-down buttons; it starts hidden and is toggled by the
     * title bar's right button or by tapping it, and is hidden again on back, on the left button
     * and when either dialog opens.
     */
    private RelativeLayout dropMenuLayout;
    private Button deleteHouseButton;
    private Button offHouseButton;
    private RelativeLayout houseInfoLayout;
    private ImageView houseImage;
    private TextView titleText;
    private TextView descriptionText;
    private TextView moneyText;
    private RelativeLayout userLayout;
    private TextView userNameText;
    private RelativeLayout phoneLayout;
    private TextView terminationText;
    private TextView expirationText;
    private Button publishButton;

    private String torchId; // 房源id
    /**
     * Read from the payType extra with default 0; only the value 2 changes the price suffix in
     * showContractInfo to per 30 days, and every other value shows per month.
     */
    private int payType;
    /**
     * Contract details from the local cache or the network; stays null until one of them supplies
     * a model, and the click cases that open other pages check it for null first.
     */
    private CancelContractInformationModel cancelInfo;

    @Override
    protected boolean hasDataError() {

        // Starts as an error so that a missing intent counts as bad data; only a non-empty
        // torch_id extra clears it, because the cache lookup and the network requests below are
        // keyed by torchId.
        boolean error = true;

        Intent intent = getIntent();

        if(intent != null)
        {
            torchId = intent.getStringExtra("torch_id");
            payType = intent.getIntExtra("payType", 0);
            error = TextUtils.isEmpty(torchId) ? true : false;
        }

        return error;
    }

    @Override
    protected int getContentLayoutId(View root) {
        return R.layout.activity_cancel_contract;
    }

    @Override
    protected String getTitleText() {

        // Puts the more icon on the right of the title bar; taps on it arrive in
        // interceptRightClick.
        setRightButton(null, 0, R.drawable.ic_detail_more);
        return "解除合同";
    }

    @Override
    protected boolean interceptLeftClick() {
        // Closes the drop menu before leaving; like interceptKeyBack this returns false, while
        // interceptRightClick returns true.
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

        // Flips the drop menu between shown and gone on each tap.
        if(dropMenuLayout.getVisibility() == View.VISIBLE)
            dropMenuLayout.setVisibility(View.GONE);
        else
            dropMenuLayout.setVisibility(View.VISIBLE);

        return true;
    }

    @Override
    protected void initViews() {

        dropMenuLayout =  (RelativeLayout)findViewById(R.id.layout_drop_menu);
        deleteHouseButton =  (Button)findViewById(R.id.btn_delete_house);
        offHouseButton =  (Button)findViewById(R.id.btn_off_house);
        houseInfoLayout = (RelativeLayout)findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView)findViewById(R.id.imageView);
        titleText = (TextView)findViewById(R.id.title);
        descriptionText = (TextView)findViewById(R.id.houseDescription);
        moneyText = (TextView)findViewById(R.id.houseMoney);
        userLayout = (RelativeLayout)findViewById(R.id.layoutUser);
        userNameText = (TextView)findViewById(R.id.signedUserName);
        phoneLayout = (RelativeLayout)findViewById(R.id.layoutPhone);
        terminationText = (TextView)findViewById(R.id.terminationInfo);
        expirationText = (TextView)findViewById(R.id.contractExpirationTime);
        publishButton = (Button)findViewById(R.id.btnPublishHouse);

    }

    @Override
    protected void initData() {
        // The activity is the listener for all seven views, and onClickEvent tells them apart by
        // view id.
        dropMenuLayout.setOnClickListener(this);
        deleteHouseButton.setOnClickListener(this);
        offHouseButton.setOnClickListener(this);
        houseInfoLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {

        switch (v.getId())
        {
            // Opens the house detail page for this torch id with rerent set and is_new false;
            // nothing happens while cancelInfo is still null.
            case R.id.layoutHouseInformation: {
                if (cancelInfo != null) {
                    Intent intent = new Intent(context, SearchHouseDetailActivity.class);
                    intent.putExtra("rerent", true);
                    intent.putExtra("tid", cancelInfo.getTorch_id());
                    intent.putExtra("is_new", false);
                    startActivity(intent);
                }
            }
                break;
            case R.id.layoutUser: {
                if (cancelInfo != null) {
                    Intent intent = new Intent(context, OtherUserInformationActivity.class);
                    intent.putExtra("uid", cancelInfo.getUser_id());
                    intent.putExtra("tid", cancelInfo.getTorch_id());
                    startActivity(intent);
                }
            }
                break;
            case R.id.layoutPhone:
                callLandlord();
                break;
            case R.id.btnPublishHouse:
            {
                if (cancelInfo != null) {
                    Intent intent = new Intent(context, PublishHouseDetailActivity.class);
                    intent.putExtra("tid", cancelInfo.getTorch_id());
                    intent.putExtra("is_again", 1);
                    startActivity(intent);
                }
            }
                break;
            // Tapping the overlay itself toggles it in the same way as the right title button, so
            // a tap on the open menu outside its buttons closes it.
            case R.id.layout_drop_menu:
                if(dropMenuLayout.getVisibility() == View.VISIBLE)
                    dropMenuLayout.setVisibility(View.GONE);
                else
                    dropMenuLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_delete_house:
                // 删除房源
                initTipViews();
                break;
            case R.id.btn_off_house:
                // 下架房源
                showOffHouseDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        dropMenuLayout.setVisibility(View.GONE);
        // A cached record, if there is one, is shown straight away; the network request in
        // initNavBar is sent either way and redraws the page when it returns a model.
        cancelInfo = DBHelper.getInstance().getCancelContractInformation(torchId);

        if(cancelInfo != null)
            showContractInfo(cancelInfo);
        else
            showLoading("请稍后..", false);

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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /*<-OWN---------------------------*/

    private void initNavBar()
    {
        // Handles three outcomes: a returned model replaces cancelInfo and is drawn; no model but
        // a cached copy keeps the cached view; no model and no cache ends the activity with a
        // toast, since there is nothing to show.
        ContractRepository.getInstance().loadCancelDetail(torchId, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {

                CancelContractInformationResponseData res = (CancelContractInformationResponseData) data;
                CancelContractInformationModel model = res.getData();

                if(model != null)
                {
                    cancelInfo = model;
                    showContractInfo(model);
                }

                dismissLoading();

                // Runs after dismissLoading so the loading view is gone before finishing;
                // cancelInfo is null here only when neither the cache nor this response supplied a
                // model.
                if(cancelInfo == null) {
                    showToast("加载数据失败");
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                dismissLoading();

                // Without cached data a failure closes the page, and an empty message falls back
                // to a generic text; with cached data the page stays open and only a tip is shown.
                if(cancelInfo == null) {
                    msg = TextUtils.isEmpty(msg) ? "加载数据失败" : msg;
                    showToast(msg);
                    finish();
                } else {
                    showTip(msg);
                }
            }
        });
    }

    private void showContractInfo(CancelContractInformationModel model)
    {

        if(model != null)
        {
            // Joins the locality and community names with two spaces, e.g. A and B give "A  B"; an
            // empty part is left out, though A on its own keeps its trailing spaces.
            String title = "";

            if(!TextUtils.isEmpty(model.getLocal_name()))
                title += model.getLocal_name() + "  ";

            if(!TextUtils.isEmpty(model.getCommunity_name()))
                title += model.getCommunity_name();

            titleText.setText(title);

            String description = "";
            // Built the same way as the title, from the bedroom text and the room name.
            if(!TextUtils.isEmpty(model.getBedroom()))
                description += model.getBedroom() + "  ";

            if(!TextUtils.isEmpty(model.getRoom_name()))
                description += model.getRoom_name();

            descriptionText.setText(description);

            // The amount goes through NumberUtils.toInteger before display; payType 2 picks the
            // per-30-days suffix and any other value the per-month one.
            if(payType == 2)
                moneyText.setText("￥" + NumberUtils.toInteger(model.getMoney()) + "/30天");
            else
                moneyText.setText("￥" + NumberUtils.toInteger(model.getMoney()) + "/月");

            // The image is loaded only when a path is given, which DownloadPaths turns into a full
            // URL; with no placeholder and no fade, the view keeps what it showed until Picasso
            // delivers.
            if(!TextUtils.isEmpty(model.getImg())) {
                String imageUrl = DownloadPaths.getDownloadUrl(context, model.getImg());
                Picasso.with(this).load(imageUrl).noPlaceholder().noFade().into(houseImage);
            }

            String nickName = model.getUser_nick();
            // An empty nickname falls back to a fixed default name.
            nickName =  TextUtils.isEmpty(nickName) ? "星河用户" : nickName;
            userNameText.setText(nickName);
            terminationText.setText("已于" + model.getCancel_date() +"，单方面解除合同");
            expirationText.setText("合同到期时间：" + model.getEnd_date());
        }
    }

    /**
     * 删除房源
     */
    private void initTipViews() {

        // Cancel only closes the dialog. Confirm closes it, shows a loading view and sends the
        // request with cancelInfo's torch id; it returns to the main screen on success or shows
        // the server message on failure.
        final MessageDialog dialog = MessageDialog.getInstance(context);

        dialog.withTitle("删除房源") // 标题
                .withMessage("确定删除该房源?") // 提示消息
                .withDuration(300)
                .withCancelText("取消") // 取消按钮文字
                .withConfirmText("确定") // 确定按钮文字
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() { // 设置取消事件
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() { // 设置确定事件
            public void onClick(View v) {
                dialog.dismiss();
                showLoading("正在删除", false);
                PublishHouseManager.getInstance().submitPublish(cancelInfo.getTorch_id(), new PublishHouseManager.PublishResultCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        dismissLoading();
                        gotoMain();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissLoading();
                        showTip(msg);
                    }
                });
            }
        });

        // Runs right after the dialog is shown, not on confirm, so the menu closes whether or not
        // the user goes ahead.
        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * 提示弹框
     */
    private void showOffHouseDialog() {

        final MessageDialog dialog = MessageDialog.getInstance(context);

        dialog.withTitle("") // 标题
                .withMessage("房源下架后，租客将看不到你的房源，\n确定将房源下架吗?") // 提示消息
                .withDuration(300)
                .withCancelText("取消") // 取消按钮文字
                .withConfirmText("确定") // 确定按钮文字
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setCancelClickListener(new View.OnClickListener() { // 设置取消事件
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() { // 设置确定事件
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike delete, this request is keyed by the torch id from the intent rather than
                // cancelInfo's; the guard skips the request entirely when that id is empty.
                if(!TextUtils.isEmpty(torchId)) {
                    showLoading("正在提交请求..", false);
                    PublishHouseManager.getInstance().resubmitPublish(torchId, new PublishHouseManager.PublishResultCallback() {
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            dismissLoading();
                            gotoMain();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            dismissLoading();
                            showTip(msg);
                        }
                    });
                }
            }
        });

        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * 无人接听对话框
     */
    private void showNoCallDialog() {

        // One-button notice shown when the tenant record has no mobile number; confirm only
        // dismisses it.
        final MessageDialog dialog = MessageDialog.getInstance(this);
        dialog.withMessage("租客暂时不想接听电话") // 提示消息
                .withDuration(300)
                .withConfirmText("知道了") // 确定按钮文字
                .withEffect(DialogAnimation.Fadein).show();
        dialog.setConfirmClickListener(new View.OnClickListener() { // 设置确定事件
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() { // 设置确定事件
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 拨打租客电话
     */
    private void callLandlord() {

        // An empty mobile number shows the notice instead of placing a call.
        String phoneNumber = cancelInfo.getUser_mobile();

        if(TextUtils.isEmpty(phoneNumber)) {
            showNoCallDialog();
        } else {
            showLoading("请稍候", true);

            // The stored number is not dialed directly. HouseManager is given it along with the
            // tenant's user id and this torch id, and the number to dial comes back in
            // onCallNumber.
            HouseManager.getInstance().makePhoneCall(phoneNumber, cancelInfo.getUser_id(),torchId,
                    new HouseManager.PhoneCallListener() {
                        @Override
                        public void onCallNumber(int code, String msg, String phoneNumber) {
                            dismissLoading();
                            // toSafeString turns the returned number into the text appended after
                            // tel: in the call URI.
                            String number = NumberUtils.toSafeString(phoneNumber);
                            NumberUtils.toSafeString(phoneNumber);
                            // ACTION_CALL places the call without going through the dialer's
                            // confirmation, which Android allows only when the app holds the
                            // CALL_PHONE permission.
                            Intent dialIntent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + number));
                            startActivity(dialIntent);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            dismissLoading();
                            // Error code 1006 still places a call, to the fixed number below;
                            // every other error only shows the message.
                            if(code == 1006)
                            {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:01000000000"));
                                startActivity(dialIntent);
                            }
                            else
                                showTip(msg);
                        }
                    });
        }
    }
    /*----------------------------->OWN*/

}
