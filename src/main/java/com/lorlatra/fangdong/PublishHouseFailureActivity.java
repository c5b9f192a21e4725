/*
 * Shows why a published house failed review: its picture, title, room, price and the refusal
 * reason, plus a row that dials a fixed number. hasDataError requires the torch_id extra;
 * initListeners binds any failure record cached in DBHelper, then initNavBar requests a fresh one
 * from ContractRepository, and the page closes only when neither source yields a record. The title
 * bar's right button toggles a drop menu whose buttons open PublishHouseDetailActivity to edit the
 * house or, through initTipViews, confirm a delete that calls PublishHouseManager and goes back to
 * the main screen on success.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.PublishHouseFailureModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.PublishHouseFailureResponseData;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.view.CenterImageSpan;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import li.zhixiang.lframework.model.EmptyModel;

public class PublishHouseFailureActivity extends BaseActivity {
    private RelativeLayout dropMenu;
    private Button completeButton;
    private Button deleteButton;

    private View houseInfoLayout;
    private ImageView houseImage;
    private TextView houseTitleView;
    private TextView descriptionView;
    private TextView priceView;
    private TextView refuseView;

    private LinearLayout contactLayout;

    private TextView noticeView;

    /**
     * Read from the torch_id extra; it keys the cache lookup, the server request, the detail and
     * edit screens and the delete call.
     */
    private String houseId;
    /**
     * Read from the payType extra, 0 when missing; only the value 2 changes the price suffix in
     * bindData.
     */
    private int payType;
    /**
     * Cached or server record; null means nothing has loaded, which the callbacks in initNavBar
     * treat as a reason to close the page.
     */
    private PublishHouseFailureModel failureModel;

    @Override
    protected boolean hasDataError() {
        // Only an empty or missing torch_id rejects the page.
        Intent intent = getIntent();
        if (intent != null) {
            houseId = intent.getStringExtra("torch_id");
            payType = intent.getIntExtra("payType", 0);
            if (!TextUtils.isEmpty(houseId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getContentLayoutId(View parentView) {
        return R.layout.activity_publish_house_failure;
    }

    @Override
    protected String getTitleText() {
        // Installs the more icon as the right button while the title is requested;
        // interceptRightClick then handles its taps.
        setRightButton(null, 0, R.drawable.ic_detail_more);
        return "审核结果";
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
        // Each tap of the right button flips the drop menu between shown and hidden.
        if (dropMenu.getVisibility() == View.VISIBLE) {
            dropMenu.setVisibility(View.GONE);
        } else {
            dropMenu.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    protected void initViews() {
        dropMenu = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        completeButton = (Button) findViewById(R.id.btn_complete_houseinfo);
        deleteButton = (Button) findViewById(R.id.btn_delete_house);
        houseInfoLayout = findViewById(R.id.layoutHouseInformation);
        houseImage = (ImageView) findViewById(R.id.imageView);
        houseTitleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.houseDescription);
        priceView = (TextView) findViewById(R.id.houseMoney);
        refuseView = (TextView) findViewById(R.id.refuseInfo);
        contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
        noticeView = (TextView) findViewById(R.id.noticeModify);
    }

    @Override
    protected void initData() {
        // The drop-menu overlay itself is registered, so a tap on it outside its buttons reaches
        // onClickEvent.
        dropMenu.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        houseInfoLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutHouseInformation:
                Intent houseDetailIntent = new Intent(context, SearchHouseDetailActivity.class);
                houseDetailIntent.putExtra("editmode", true);
                // Passes the house id as tid together with the editmode flag.
                houseDetailIntent.putExtra("tid", houseId);
                startActivity(houseDetailIntent);
                break;
            case R.id.layout_drop_menu:
                // A GONE view receives no taps, so this branch is only reached while the menu is
                // shown and in practice hides it.
                if (dropMenu.getVisibility() == View.VISIBLE) {
                    dropMenu.setVisibility(View.GONE);
                } else {
                    dropMenu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_delete_house:
                initTipViews();
                break;
            case R.id.layoutContact:
                // ACTION_CALL dials at once without the dialer asking and needs the CALL_PHONE
                // permission.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + "4005550123"));
                startActivity(phoneIntent);
                break;
            case R.id.btn_complete_houseinfo:
                // Hides the menu first so it is closed when the user comes back to this page.
                dropMenu.setVisibility(View.GONE);

                Intent publishIntent = new Intent(context, PublishHouseDetailActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a PublishHouseDetailActivity already in the
                // task: activities above it are cleared and it receives this intent through
                // onNewIntent instead of a new instance being created.
                publishIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                publishIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                publishIntent.putExtra("tid", houseId);
                startActivity(publishIntent);
                break;
        }
    }

    @Override
    protected void initListeners() {
        // The menu starts hidden whatever the layout sets.
        dropMenu.setVisibility(View.GONE);

        failureModel = DBHelper.getInstance().getPublishHouseFailure(houseId);

        // Without a cached record the page waits behind a loading dialog until the request in
        // initNavBar returns.
        if (failureModel == null) {
            showLoading("请稍后..", false);
        } else {
            bindData(failureModel);
        }


        Drawable drawable = getResources().getDrawable(R.drawable.ic_detail_more);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//一定要调用这条，否则无法显示图片
        CenterImageSpan imageSpan = new CenterImageSpan(drawable, -24 + 6, DynamicDrawableSpan.ALIGN_BASELINE);

        // The span replaces characters 6 to 11 with the icon: index 5 is the space after the fifth
        // character, so 6 is '[' and the exclusive end 12 is the space after ']', which covers
        // exactly "[more]". Changing this text means recounting both offsets.
        String textInfo = "点击右上角 [more] 选择【修改房源】即可对房源进行修改";
        SpannableString spannableString = new SpannableString(textInfo);
        spannableString.setSpan(imageSpan, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        noticeView.setText(spannableString);

        // Runs after the cache lookup, so a cached record is already on screen while the request
        // runs.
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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    private void initNavBar() {


        ContractRepository.getInstance().loadNotPassDetail(houseId, new ContractRepository.DataCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // data is cast to PublishHouseFailureResponseData; a null record keeps what is
                // already bound.
                PublishHouseFailureModel model = ((PublishHouseFailureResponseData) data).getData();
                if (model != null) {
                    failureModel = model;
                    bindData(failureModel);
                }
                dismissLoading();
                // The page closes only when neither the server nor the cache gave a record.
                if (failureModel == null) {
                    PublishHouseFailureActivity.this.showToast("加载数据失败");
                    PublishHouseFailureActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dismissLoading();
                // A failed refresh over a cached record is only reported as a tip; with nothing on
                // screen the page closes, using a default message when the server sent none.
                if (failureModel == null) {
                    errorMsg = TextUtils.isEmpty(errorMsg) ? "加载数据失败" : errorMsg;
                    PublishHouseFailureActivity.this.showToast(errorMsg);
                    PublishHouseFailureActivity.this.finish();
                } else {
                    showTip(errorMsg);
                }
            }
        });
    }

    /**
     * Can run twice, for the cached and then the server record. The texts are rewritten each time,
     * but the image is loaded only when img is non-empty, so an earlier picture stays otherwise.
     */
    private void bindData(PublishHouseFailureModel model) {

        if (model != null) {
            // A missing community or room name leaves empty text after the fixed spacing.
            houseTitleView.setText(model.getLocal_name() + "  " + (TextUtils.isEmpty(model.getCommunity_name()) ? "" : model.getCommunity_name()));
            descriptionView.setText(model.getBedroom() + "   " + (TextUtils.isEmpty(model.getRoom_name()) ? "" : model.getRoom_name()));
            // payType 2 prices per 30 days and every other value per month; if toInteger gives
            // 2500 the text is ￥2500/30天 or ￥2500/月.
            if (payType == 2) {
                priceView.setText("￥" + NumberUtils.toInteger(model.getMoney()) + "/30天");
            } else {
                priceView.setText("￥" + NumberUtils.toInteger(model.getMoney()) + "/月");
            }
            // Without a reason the line is blank instead of showing the prefix alone.
            refuseView.setText(TextUtils.isEmpty(model.getRefuse_info()) ? "" : "审核失败原因: " + model.getRefuse_info());

            if (!TextUtils.isEmpty(model.getImg())) {
                String downloadUrl = DownloadPaths.getDownloadUrl(context, model.getImg());
                Picasso.with(this).load(downloadUrl).noPlaceholder().noFade().into(houseImage);
            }
        }
    }

    private void initTipViews() {
        // The dialog is shown before its listeners are attached; each of its two buttons dismisses
        // it first.
        final MessageDialog messageDialog = MessageDialog.getInstance(context);
        messageDialog.withTitle("删除房源").withMessage("确定删除该房源?").withDuration(300).withCancelText("取消")
                .withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        messageDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        });
        messageDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
                showLoading("正在删除", false);
                // The delete is sent as submitPublish with only the house id; on success gotoMain
                // leaves this page, on failure the page stays and shows the error as a tip.
                PublishHouseManager.getInstance().submitPublish(houseId, new PublishHouseManager.PublishResultCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        dismissLoading();
                        gotoMain();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        dismissLoading();
                        showTip(errorMsg);
                    }
                });
            }
        });
        // Closes the drop menu once the dialog is up, so the menu is not left open behind it.
        dropMenu.setVisibility(View.GONE);
    }

}
