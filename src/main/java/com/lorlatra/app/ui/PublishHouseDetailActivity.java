/*
 * Shows the checklist screen for completing a house listing before it is published: a photo pager
 * on top, a list of sections (house, an optional qualification row, rent, more) each marked done
 * or required, and a publish button. The house id comes from the launching intent or, failing
 * that, from PublishHouseManager. hasDataError registers the screen with NotificationCenter and
 * onDestroyHook removes it. Each resume, and each notification of type 39 or 40, calls loadData,
 * which loads the publish status, then the detail, then rebuilds the rows through refreshItems,
 * whose row order itemClickListener must mirror. Publishing runs checkAndPublish, then
 * publishOrPrompt, then publish, which chains finishPublish and loadAudit.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.PublishHouseDetailStatus;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.PublishHouseFinishResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.PublishHouseFinishActivity;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import com.lorlatra.fangdong.receiver.NotificationCenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import li.zhixiang.lframework.model.EmptyModel;

import org.json.JSONObject;

/**
 * 房源详情
 */
public class PublishHouseDetailActivity extends BaseActivity implements Observer {

    private ListView listView;

    /**
     * Set from the new_add extra. It picks the publish button label and the exit warning text, and
     * decides whether checkAndPublish shows the review notice before publishing.
     */
    private boolean newAdd;
    // 再次发布
    private int isAgain;

    private boolean back;
    private Button publishButton;
    private ImageButton addPhotoButton;
    private boolean goHome = false;


    private ViewPager viewPager;
    private RecyclingPagerAdapter photoPagerAdapter;
    private LayoutInflater inflater;
    private TextView photoNoticeView;

    /**
     * Never empty once hasDataError has returned false. It keys every status, detail and publish
     * call and is passed as tid to most editor screens.
     */
    private String houseId;
    // 发布状态
    private PublishHouseDetailStatus status;
    /**
     * Stays null until loadData reads the detail from DBHelper. checkAndPublish returns early
     * while it is null, which is what lets publishOrPrompt use it without a check.
     */
    private PublishHouseDetail houseDetail;
    /**
     * Starts at 1 and is overwritten by the intent extra and later by a non-null rent_type from
     * the detail.
     */
    private int rentType = 1;

    private SectionAdapter infoAdapter;

    /**
     * The same list object is handed to SectionAdapter, so refreshItems clears and refills it in
     * place instead of replacing it.
     */
    private List<PublishSectionItem> items = new ArrayList<PublishSectionItem>();
    /**
     * Replaced by the status image list on each refresh and read by the pager adapter; it may be
     * null.
     */
    private List<ImageModel> images = new ArrayList<ImageModel>();

    private int step = 0;
    /**
     * Starts at 0 and is set only in loadData after both status and detail are present. Together
     * with buildType it decides whether the qualification row exists.
     */
    private int careerTenant = 0;
    /**
     * The field starts at 0, while the intent default is 1 and a null build_type from the detail
     * also becomes 1.
     */
    private int buildType = 0;
    private int payType = 0;

    /**
     * True until a status load succeeds with code 1. While true, loadData shows the loading
     * indicator; later reloads run without it.
     */
    private boolean needReload = true;
    /**
     * Filled from the identify extra, then from the detail's identity on each load, and passed on
     * to the editors under the same key.
     */
    private int identity;

    /**
     * Returns true, reporting a data error, only when no house id can be found. The other extras
     * are read only when tid is non-empty; otherwise the fields keep their initial values, for
     * example rentType 1 and buildType 0. Registering with NotificationCenter happens only on
     * success, so update never runs for a screen that reported an error.
     */
    @Override
    protected boolean hasDataError() {
        // 传递房源
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("tid");
            if (!TextUtils.isEmpty(id)) {
                this.houseId = id;
                this.rentType = intent.getIntExtra("rentType", 1);
                this.buildType = intent.getIntExtra("buildType", 1);
                this.payType = intent.getIntExtra("payType", 0);
                this.identity = intent.getIntExtra("identify", 1);
                this.isAgain = intent.getIntExtra("is_again", 0);
                this.back = intent.getBooleanExtra("back", false);
                this.newAdd = intent.getBooleanExtra("new_add", false);
            }
        }
        // A missing tid falls back to the id currently being published in PublishHouseManager; an
        // empty result from there is still an error.
        if (this.houseId == null) {
            // 未传入时取当前发布中的房源id
            houseId = PublishHouseManager.getInstance().getTid();
        }
        if (TextUtils.isEmpty(houseId)) {
            return true;
        } else {
            // 监听推送通知，收到后刷新状态
            NotificationCenter.getInstance().addObserver(this);
        }
        return false;
    }

    @Override
    protected int getContentLayoutId(View rootView) {
        return R.layout.activity_publish_house_detail;
    }

    /**
     * Besides returning the title, this sets the right-hand 预览 button, whose click reaches
     * interceptRightClick.
     */
    @Override
    protected String getTitleText() {
        setRightButton("预览", 0, 0);
        return "完善房屋信息";
    }

    /**
     * The back arrow and the back key both go through initNavBar to confirmExit, so every exit
     * path shows the same unpublished-changes check.
     */
    @Override
    protected boolean interceptLeftClick() {
        initNavBar();
        return true;
    }

    @Override
    protected boolean interceptKeyBack() {
        initNavBar();
        return true;
    }

    /**
     * Opens the preview through initTipViews; unlike the two back handlers it returns false.
     */
    @Override
    protected boolean interceptRightClick() {
        initTipViews();
        return false;
    }

    @Override
    protected void initViews() {
        listView = (ListView) this.findViewById(R.id.listView);
        publishButton = (Button) this.findViewById(R.id.btnPublish);
        addPhotoButton = (ImageButton) this.findViewById(R.id.btn_add_edit_photo);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        photoNoticeView = (TextView) findViewById(R.id.textViewAddPhotoNotice);
    }

    /**
     * Routes the publish button, the photo button and three section buttons to onClickEvent.
     * initViews must already have filled publishButton and addPhotoButton.
     */
    @Override
    protected void initData() {
        publishButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        findViewById(R.id.btn_edit_brief).setOnClickListener(this);
        findViewById(R.id.btn_house_config).setOnClickListener(this);
        findViewById(R.id.btn_my_id_set).setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        {
            // The publish button and the photo button both record the addpto_button event.
            int vid = view.getId();
            if (vid == R.id.btnPublish) {
                // 点击发布
                checkAndPublish(1);
                this.trackEvent("addpto_button");

            } else if (vid == R.id.btn_add_edit_photo) {
                // 点击添加修改图片
                this.startActivity(new Intent(PublishHouseDetailActivity.this,
                        UploadHouseImageActivity.class));
                this.trackEvent("addpto_button");
            } else if (vid == R.id.btn_edit_brief) {
                // 修改房源概要
                startActivity(new Intent(this, PublishHouseMainActivity.class).putExtra("torch_id", houseId));
            } else if (vid == R.id.btn_house_config) {
                startActivity(new Intent(this, HouseConfigActivity.class).putExtra("tid", houseId));
            } else if (vid == R.id.btn_my_id_set) {
                // 联系人信息存到当前发布中的房源
                startActivity(new Intent(this, MyIdSetActivity.class));
            }
        }
    }

    /**
     * Builds the list adapter, the row click mapping and the photo pager. It then calls
     * refreshItems with all-zero flags and no images, so three required rows and the placeholder
     * picture show before loadData returns. careerTenant is still 0 here, so the qualification row
     * is absent at first.
     */
    @Override
    protected void initListeners() {
        // 统计页面事件
        trackEvent("hsdetail_page");
        hideKeyboard2();
        inflater = LayoutInflater.from(PublishHouseDetailActivity.this);
        infoAdapter = new SectionAdapter(PublishHouseDetailActivity.this, items,
                R.layout.layout_item_publish_house_detail_list);
        listView.setAdapter(infoAdapter);
        listView.setOnItemClickListener(itemClickListener);

        Intent intent = getIntent();
        if (intent != null) {
            goHome = intent.getBooleanExtra("go_home", false);
        }

        // The pager always has at least one page: with no images getCount returns 1 and getView
        // draws the default background. Because getItemPosition returns POSITION_NONE, ViewPager
        // drops and rebuilds every page on notifyDataSetChanged, so a new image list from
        // refreshItems shows at once.
        photoPagerAdapter = new RecyclingPagerAdapter() {

            @Override
            public int getCount() {
                return (images == null || images.size() < 1) ? 1 : images.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public View getView(int position, View view, ViewGroup container) {
                if (view == null) {
                    view = inflater.inflate(R.layout.view_pager_publish_house, null);
                }
                ImageView searchImage = (ImageView) view.findViewById(R.id.main_page_image);

                if (images == null || images.size() < 1 || position > images.size()) {
                    // 没有图片时显示默认背景
                    searchImage.setImageResource(R.drawable.bg_publish_house_detail_image);
                } else {
                    ImageModel image = images.get(position);
                    // The stored image path is turned into a download URL, and Picasso loads it
                    // into the page without the fade-in.
                    String url = DownloadPaths.getDownloadUrl(context, image.getImg());
                    Picasso.with(PublishHouseDetailActivity.this).load(url).noFade().into(searchImage);
                }
                return view;
            }
        };

        viewPager.setAdapter(photoPagerAdapter);

        refreshItems(0, 0, 0, 0, null, 5);
    }


    @Override
    protected void handleEvent(EmptyModel event) {

    }

    /**
     * Reloads on every resume, so changes made in the editor screens show on return. needReload
     * decides only whether the loading indicator appears.
     */
    @Override
    protected void onPageResumeHook() {
        loadData(needReload);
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

    /**
     * Removes the observer added in hasDataError so NotificationCenter stops calling update after
     * the screen is gone.
     */
    @Override
    protected void onDestroyHook() {
        NotificationCenter.getInstance().deleteObserver(this);
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Called by NotificationCenter with the push payload, which is expected to be a JSON string.
     * Any exception, such as a non-string payload or invalid JSON, is swallowed and the
     * notification is ignored. A null t is skipped, and only t values of 39 or 40 trigger a
     * reload.
     */
    @Override
    public void update(Observable observable, Object data) {
        try {
            String json = (String) data;
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.isNull("t")) {
                Integer type = jsonObj.optInt("t");
                if (NumberUtils.toInteger(type) == 39 || NumberUtils.toInteger(type) == 40) {
                    // 收到 39、40 类型的通知时重新加载
                    loadData(needReload);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 点击发布按钮，检查必填信息是否已完成，完成后再发布
     *
     * @param type
     */
    public void checkAndPublish(int type) {
        // Nothing to check before the first load has brought the status and the details.
        if (status == null || houseDetail == null) {
            return;
        }
        // Each completion flag is compared with 0: 0 stops with a tip naming the missing part, and
        // any other value lets the check pass.
        if (NumberUtils.toInteger(status.getInfo_over()) == 0) {
            showTip("房屋信息未填写");
            return;
        }
        // Qualification info is required only when the loaded detail has career_tenant 1 and
        // buildType is 1 or 2. The checks run in a fixed order (house, qualification,
        // rent), and only the first missing part is reported.
        if (NumberUtils.toInteger(houseDetail.getCareer_tenant()) == 1 &&
                (buildType == 1 || buildType == 2)) {
            if (NumberUtils.toInteger(status.getCertify_over()) == 0) {
                showTip("资质信息未填写");
                return;
            }
        }

        // 出租信息
        if (NumberUtils.toInteger(status.getRent_over()) == 0) {
            showTip("出租信息未填写");
            return;
        }

        // 修改已有房源时提示需要审核，新添加的房源不提示
        if (newAdd) {
            // 新添加的房源直接发布
            publishOrPrompt();
        } else {
            // 修改已有房源
            final MessageDialog dialog = MessageDialog.getInstance(this);
            // Existing houses get the review notice first. Its only button, 知道了, is wired as the
            // cancel button, and its listener both closes the dialog and continues to
            // publishOrPrompt, so acknowledging the notice is what publishes.
            dialog.withTitle("提示")
                .withMessage("更改内容需要通过审核后才能生效")
                .withWidth(300)
                .withCancelText("知道了")
                .withEffect(DialogAnimation.Fadein)
                .show();
            dialog.setCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    publishOrPrompt();
                }
            });
        }
    }

    /**
     * 发布
     */
    private void publish() {
        // Two server steps run in order: finishPublish, then, only after it succeeds, loadAudit
        // with 1. The loading indicator stays up across both and is dismissed on every exit path.
        showLoading("正在发布", true);

        HouseManager.getInstance()
                .finishPublish(houseId, new HouseManager.PublishFinishListener() {

                    @Override
                    public void onSuccess(int code, String message, PublishHouseFinishResponseData data) {
                        PublishHouseManager.getInstance().loadAudit(houseId, 1, new PublishHouseManager.PublishResultCallback() {

                            @Override
                            public void onSuccess(int code, String message, Object data) {
                                dismissLoading();
                                // After both steps succeed, the busy flag that confirmExit checks
                                // is cleared and pending is set. The finish screen then opens with
                                // CLEAR_TOP and this activity finishes.
                                ContractRepository.clearBusy();
                                // 发布完成
                                ContractRepository.getInstance().setPending(true);
                                // 跳转到发布完成
                                Intent intent = new Intent(context, PublishHouseFinishActivity.class);
                                intent.putExtra("tid", houseId);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // A failure at either step leaves the user on this screen with the
                                // server's message.
                                dismissLoading();
                                showTip(message);
                            }
                        });
                    }


                    @Override
                    public void onFailure(int code, String message, PublishHouseFinishResponseData data) {
                        dismissLoading();
                        showTip(message);
                    }
                });
    }

    /**
     * 检查是否需要上传产证图片
     */
    private void publishOrPrompt() {
        // The upload prompt appears only when all three hold: the certify value is empty,
        // career_tenant is not 1, and payType is not 2. Example: certify empty, career_tenant 0
        // and payType 1 shows the prompt; the same case with payType 2 publishes straight away.
        String certify = NumberUtils.toSafeString(houseDetail.getCertify());
        Integer certifyType = houseDetail.getCareer_tenant();
        if (TextUtils.isEmpty(certify)
                && NumberUtils.toInteger(certifyType) != 1 && payType != 2) {
            View contentView = View.inflate(PublishHouseDetailActivity.this, R.layout.dialog_ask_upload_property, null);

            final BottomDialogBuilder bottomDialog = BottomDialogBuilder.getInstance(this);
            bottomDialog.setCustomView(contentView, this) //
                .withWidth(300)//
                .withEffect(DialogAnimation.Fadein)
                .withCancelText("不，直接发布")
                .withConfirmText("上传产权证明").show();
            // Cancel (不，直接发布) publishes without a certificate. Confirm opens the house information
            // editor with the same extras as the list's first row for an ordinary landlord.
            // Nothing publishes on that path until the publish button is tapped again.
            bottomDialog.setCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 直接发布
                    publish();
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.cancel();
                    }
                }
            });
            bottomDialog.setConfirmClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 上传产证
                    Intent intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditHouseInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identity);
                    intent.putExtra("payType", payType);
                    intent.putExtra("tid", houseId);
                    PublishHouseDetailActivity.this.startActivity(intent);
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.cancel();
                    }
                }
            });
        } else {
            publish();
        }
    }

    /**
     * 处理左上角按钮
     */
    public void initNavBar() {
        confirmExit();
    }

    /**
     * 处理右上角按钮
     */
    public void initTipViews() {
        // Opens the house detail screen in edit and preview mode for the same house id, then
        // records the prev_button event.
        Intent intent = new Intent(context, SearchHouseDetailActivity.class);
        intent.putExtra("tid", houseId);
        // 需要是编辑
        intent.putExtra("editmode", true);
        // 并且是预览
        intent.putExtra("previewmode", true);
        startActivity(intent);
        this.trackEvent("prev_button");
    }

    /**
     * With no status loaded yet, the screen just finishes. Otherwise ContractRepository.getBusy()
     * decides. When busy, a dialog warns that changes are unpublished (wording chosen by newAdd),
     * and only 确定 clears the busy flag and leaves. When not busy, the user is sent to
     * LandlordMainActivity directly. CLEAR_TOP reuses an existing LandlordMainActivity and removes
     * the screens above it.
     */
    private void confirmExit() {
        if (status != null) {
            if (ContractRepository.getBusy()) {
                // 是否放弃修改后的发布
                final MessageDialog dialog = MessageDialog.getInstance(this);
                String message = (newAdd ? "点击立即发布才能发布房源，确定离开？" : "更改的信息还没发布，确定离开？");
                dialog.withTitle("提示")
                    .withMessage(message)
                    .withWidth(300)
                    .withCancelText("取消")
                    .withConfirmText("确定")
                    .withEffect(DialogAnimation.Fadein)
                    .show();
                dialog.setCancelClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ContractRepository.clearBusy();
                        Intent intent = new Intent(context, LandlordMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });

            } else {
                Intent intent = new Intent(context, LandlordMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs in two stages: loadStatus for the completion flags and images, then loadDetail for the
     * house record, and the list is rebuilt only after both. The status is replaced only on code 1
     * with non-null data, which also clears needReload. On any other reply the earlier status, if
     * any, is kept and still used below. markRefresh runs whether or not the status was accepted.
     */
    private void loadData(boolean needLoad) {
        if (needLoad) {
            showLoading("加载数据中..", false);
        }
        // 获取房源发布状态
        PublishHouseManager.getInstance().loadStatus(houseId, isAgain,
                new PublishHouseManager.StatusLoadCallback() {

                    @Override
                    public void onSuccess(int code, String message, PublishHouseDetailStatusResponseData response) {
                        if (code == 1 && response != null && response.getData() != null) {
                            status = response.getData();
                            needReload = false;
                        }

                        // 同步更新下标记
                        PublishHouseManager.getInstance().markRefresh();
                        // 完善房屋信息
                        if (PublishHouseManager.getInstance().
                                loadDetail(houseId, new PublishHouseManager.DetailLoadCallback() {

                                    @Override
                                    public void onSuccess(int code, String message, PublishHouseDetailResponseData response) {
                                        try {
                                            // The detail is read back from DBHelper by houseId,
                                            // not taken from the response object. A read error is
                                            // printed and leaves the previous houseDetail in
                                            // place.
                                            houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (houseDetail != null && status != null) {
                                            Integer rentType =
                                                    houseDetail.getRent_type();
                                            Integer buildType =
                                                    houseDetail.getBuild_type();
                                            Integer payType = houseDetail.getPay_type();

                                            // A null rentType or payType keeps the current value
                                            // (from the intent or an earlier load), while a null
                                            // buildType becomes 1. Example: career_tenant 1 with
                                            // build_type null gives buildType 1, so the
                                            // qualification row is shown. These fields must be set
                                            // before refreshItems, which uses careerTenant and
                                            // buildType to decide the row count.
                                            if (rentType != null) {
                                                PublishHouseDetailActivity.this.rentType = rentType;
                                            }
                                            if (buildType != null) {
                                                PublishHouseDetailActivity.this.buildType = buildType;
                                            } else {
                                                PublishHouseDetailActivity.this.buildType = 1;
                                            }
                                            if (payType != null) {
                                                PublishHouseDetailActivity.this.payType = payType;
                                            }
                                            careerTenant = NumberUtils.toInteger(houseDetail.getCareer_tenant());
                                            PublishHouseDetailActivity.this.identity = NumberUtils.toInteger(houseDetail.getIdentity());
                                            // The list is rebuilt only when a detail and a status
                                            // were found. Otherwise the rows from the previous refresh stay.
                                            refreshItems(status.getInfo_over(),
                                                    status.getRent_over(), status.getCertify_over(),
                                                    status.getMore_over(), status.getTorch_img_list(),
                                                    status.getStep());
                                        }
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFailure(int code, String message) {
                                        dismissLoading();
                                        showTip(message);
                                    }
                                }) == null) {
                            // When loadDetail returns null, the loading indicator is closed right
                            // away.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        showTip(message);
                    }
                });
    }

    /**
     * 根据服务器数据显示完成，或者未完成等状态
     */
    private void refreshItems(int house, int rent, int certify, int extra,
                              List<ImageModel> imageList, int step) {
        // Rebuilds the shared rows in place; clearing first keeps rows from doubling on each
        // reload. Each flag becomes the row's statusCode. A 0 also sets the text 必填, or 选填 for the
        // optional more-info row. Example: house 1, rent 0, extra 0 with careerTenant 0 gives
        // three rows: the done icon, 必填 and 选填.
        items.clear();
        PublishSectionItem sectionItem1 = new PublishSectionItem();
        sectionItem1.setIconRes(R.drawable.icon_publish_house_detail_house_detail);
        sectionItem1.setTitle("房屋信息");
        sectionItem1.setSubTitle("填写房屋面积、房屋楼层等信息");
        sectionItem1.setStatusCode(house);
        sectionItem1.setStatusText(NumberUtils.toInteger(house) == 0 ? "必填" : "");
        items.add(sectionItem1);

        // The qualification row goes second only for careerTenant 1 with buildType 1 or 2.
        // itemClickListener uses the same condition to shift the later positions by one.
        if (careerTenant == 1
                && (buildType == 1 ||//
                buildType == 2)) {
            PublishSectionItem sectionItem2 = new PublishSectionItem();
            sectionItem2.setIconRes(R.drawable.icon_publish_house_detail_house_contact);
            sectionItem2.setTitle("资质信息");
            sectionItem2.setSubTitle("填写合同、身份、授权等资质信息");
            sectionItem2.setStatusCode(certify);
            sectionItem2.setStatusText(NumberUtils.toInteger(certify) == 0 ? "必填" : "");
            items.add(sectionItem2);
        }

        PublishSectionItem sectionItem3 = new PublishSectionItem();
        sectionItem3.setIconRes(R.drawable.icon_publish_house_detail_house_price);
        sectionItem3.setTitle("出租信息");
        sectionItem3.setSubTitle("设置价格、支付方式、入住时间");
        sectionItem3.setStatusCode(rent);
        sectionItem3.setStatusText(NumberUtils.toInteger(rent) == 0 ? "必填" : "");
        items.add(sectionItem3);

        PublishSectionItem sectionItem4 = new PublishSectionItem();
        sectionItem4.setIconRes(R.drawable.icon_publish_house_detail_house_furniture);
        sectionItem4.setTitle("更多信息");
        sectionItem4.setSubTitle("添加房屋配置、装修、朝向等信息");
        sectionItem4.setStatusCode(extra);
        sectionItem4.setStatusText(NumberUtils.toInteger(extra) == 0 ? "选填" : "");
        items.add(sectionItem4);


        // 房屋图片
        this.images = imageList;

        photoPagerAdapter.notifyDataSetChanged();

        // The add/edit button is visible in both branches and only its icon changes. The hint text
        // shows only while there are no images.
        if (imageList == null || imageList.size() <= 0) {
            this.addPhotoButton.setImageResource(R.drawable.btn_publish_house_detail_add_image);
            this.addPhotoButton.setVisibility(View.VISIBLE);
            photoNoticeView.setVisibility(View.VISIBLE);
            this.addPhotoButton.setVisibility(View.VISIBLE);
        } else {
            addPhotoButton.setVisibility(View.VISIBLE);
            photoNoticeView.setVisibility(View.GONE);
            this.addPhotoButton.setVisibility(View.VISIBLE);

            this.addPhotoButton.setImageResource(R.drawable.btn_publish_house_detail_edit_image);
        }


        this.step = step;
        // The button is re-enabled on each refresh, and its label follows newAdd, matching the
        // wording used in confirmExit.
        this.publishButton.setEnabled(true);

        if (newAdd) {
            this.publishButton.setText("立即发布");
        } else {
            this.publishButton.setText("保存并发布");
        }
        if (infoAdapter != null) {
            infoAdapter.notifyDataSetChanged();
        }

        // 上传图片的提示文案
        if (careerTenant == 1) {
            this.photoNoticeView.setText("\"既然是职业房东，上传照片应该更专业哦\"");
        } else {
            this.photoNoticeView.setText("\"色彩明亮的照片可以大幅度提高房屋出租速度\"");
        }

    }

    /**
     * Maps a tapped row position back to its editor screen and must mirror the row order built in
     * refreshItems. With careerTenant 1 and buildType 1 or 2, the rows are house, qualification,
     * rent, more (positions 0 to 3). In every other case they are house, rent, more (0 to 2). A
     * position with no match leaves intent null and nothing opens.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = null;
            // careerTenant becomes 1 only inside loadData once status is set, so status is
            // non-null when certifyOver is read below.
            if (careerTenant == 1) {// 职业房东
                if (position == 0) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditHouseInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identity);
                    intent.putExtra("payType", payType);
                    intent.putExtra("certifyOver",
                            status.getCertify_over());
                } else {
                    // Without the qualification row, rent and more sit at positions 1 and 2, the
                    // same as in the ordinary-landlord branch.
                    if (buildType != 1 &&
                            buildType != 2) {
                        if (position == 1) {
                            intent = new Intent(PublishHouseDetailActivity.this,
                                    PublishHouseEditRentInformationActivity.class);
                            intent.putExtra("rentType", rentType);
                            intent.putExtra("identify", identity);
                            intent.putExtra("payType", payType);
                            intent.putExtra("buildType", buildType);
                        } else if (position == 2) {
                            intent = new Intent(PublishHouseDetailActivity.this,
                                    PublishHouseEditFamilyFacilitiesActivity.class);
                            intent.putExtra("buildType", buildType);
                        }
                    } else { // 列表中含资质信息项
                        if (position == 1) {
                            intent = new Intent(PublishHouseDetailActivity.this,
                                    PublishHouseEditQualificationActivity.class);
                            intent.putExtra("rentType", rentType);
                            intent.putExtra("identify", identity);
                        } else if (position == 2) {
                            intent = new Intent(PublishHouseDetailActivity.this,
                                    PublishHouseEditRentInformationActivity.class);
                            intent.putExtra("rentType", rentType);
                            intent.putExtra("identify", identity);
                            intent.putExtra("payType", payType);
                            intent.putExtra("buildType", buildType);
                        } else if (position == 3) {
                            intent = new Intent(PublishHouseDetailActivity.this,
                                    PublishHouseEditFamilyFacilitiesActivity.class);
                            intent.putExtra("buildType", buildType);
                        }
                    }
                }
            } else {// 普通房东
                // Only in this branch does the more-info editor also receive rentType and
                // identify.
                if (position == 0) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditHouseInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identity);
                    intent.putExtra("payType", payType);
                } else if (position == 1) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditRentInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identity);
                    intent.putExtra("payType", payType);
                    intent.putExtra("buildType", buildType);
                } else if (position == 2) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditFamilyFacilitiesActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identity);
                    intent.putExtra("buildType", buildType);
                }
            }
            if (intent != null) {
                // Every editor opened from the list gets the house id as tid.
                intent.putExtra("tid", houseId);
                startActivity(intent);
            }
        }
    };

    /**
     * Binds PublishSectionItem rows to the list with the view-holder pattern. It keeps the list
     * passed in, which is the activity's items, so refreshItems changes appear after
     * notifyDataSetChanged. getItem returns the position itself, not the row object.
     */
    class SectionAdapter extends BaseAdapter {
        private Context context;
        private List<PublishSectionItem> items;
        private int layoutRes;

        public SectionAdapter(Context context, List<PublishSectionItem> items, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView subTitle;
            public TextView status;
            public ImageView inputStatus;
        }

        /**
         * Recycled views carry state from an earlier row, so the done icon is hidden and the
         * status text reset on every bind. Status 0 shows the row's status text, status 1 shows
         * the done icon with no text, and any other value shows neither.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, layoutRes, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageViewInformation);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.subTitle = (TextView) convertView.findViewById(R.id.subTitle);
                holder.status = (TextView) convertView.findViewById(R.id.houseStatus);
                holder.inputStatus = (ImageView) convertView.findViewById(R.id.informationInputStatus);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PublishSectionItem item = items.get(position);
            holder.icon.setImageResource(item.getIconRes());
            holder.title.setText(item.getTitle());
            holder.subTitle.setText(item.getSubTitle());

            holder.inputStatus.setVisibility(View.INVISIBLE);

            String text = "";

            int nullableStatus = NumberUtils.toInteger(item.getStatusCode());
            if (nullableStatus == 0) {// 未编辑
                text = item.getStatusText();
            } else if (nullableStatus == 1) {// 编辑完成
                holder.inputStatus.setVisibility(View.VISIBLE);
            }
            holder.status.setText(text);

            return convertView;
        }
    }

    // 列表项数据
    class PublishSectionItem {
        // 图片
        private int iconRes;
        // 标题
        private String title = "";
        // 提示
        private String subTitle = "";
        // 完成状态
        private int statusCode = 0;
        // 状态
        private String statusText = "";

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }

}
