/*
 * Shows one rental listing (images, price, properties, fees, facilities, map, landlord) and offers
 * actions chosen by its status: edit, republish, take off sale, delete, release or preview the
 * contract, share and call. initFromIntent reads the house id and mode flags; initData builds the
 * two image pagers, starts the pull animation and asks HouseManager for a fresh detail. A
 * successful load lands in onSuccess, which stores houseDetail and runs bindHouseData to refill
 * every section and the buttons. houseDetail, imageUrls, propertyIndex and tagCounter are shared
 * by the binding methods and rebuilt on each bind.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.AppManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.ReflectTransformation;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.fangdong.FindTenantActivity;
import com.lorlatra.fangdong.PreviewContractActivity;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements three HouseManager callbacks. HouseDetailListener (the four-argument onSuccess and
 * onHouseDetailError) delivers the detail. PhoneCallListener (onCallNumber, onError) answers
 * callLandlord. CommonCallback (the three-argument onSuccess and onFailure) only hides the loading
 * view or toasts the response. The views register this activity as their click listener, and
 * onClickEvent is the override that switches on the view id.
 */
public class SearchHouseDetailActivity extends DetailBaseActivity implements
        HouseManager.HouseDetailListener, HouseManager.CommonCallback, HouseManager.PhoneCallListener {

    private ViewPager imagePager;
    /**
     * Pager whose scroll position is copied onto imagePager, which draws the actual pictures. Its
     * own pages carry no image, only a click that opens the image viewer.
     */
    private ViewPager fakeImagePager;
    /**
     * Cover image as decoded by Picasso, or null when loading failed or has not finished.
     * buildShareContent attaches it to the Sina and QZone content only when it is non-null.
     */
    private Bitmap houseBitmap;
    /**
     * Kept in a field because Picasso holds a Target only weakly. Without this reference, the
     * callback that fills houseBitmap could be collected before the load finishes.
     */
    private Target houseBitmapTarget;
    private RecyclingPagerAdapter imagePagerAdapter;
    private RecyclingPagerAdapter fakeImagePagerAdapter;
    private RelativeLayout bottomButtonsLayout;
    private Button leftNaviButton;
    private TextView placeText;
    private TextView rentText;
    private TextView styleText;
    private FlowLayout tagLayout;
    private TextView sexText;
    private TextView childText;
    private TextView otherText;
    private TextView addressText;
    private TextView trafficText;
    private TextView summaryText;
    private TextView alertText;
    private TextView reminderText;
    private ImageButton shareButton;
    private ImageButton moreButton;
    private TranslateAnimation pullAnimation;
    private TextView imageCountText;
    private ImageView pullRefreshIcon;
    private RelativeLayout refreshLayout;
    private RelativeLayout rentOutLayout;
    private TextView rentStatusText;
    private LinearLayout houseInfoContainer;
    private ImageView mapImage;
    private RelativeLayout dropMenuLayout;
    private Button updateHouseButton;
    private Button deleteHouseButton;
    private Button offSaleButton;
    private Button previewContractButton;
    private View previewContractSeparator;
    private View offSaleSeparator;

    private View deleteHouseSeparator;

    private TextView distanceText;
    private CircleImageView landlordAvatar;
    private TextView landlordNameText;
    private TextView identityText;
    private TextView certificateText;
    private TextView landlordTagText;
    private RelativeLayout phoneCallButton;
    private Button reserveButton;
    /**
     * Wall-clock time when the pull animation started. playRefreshAnimation uses the elapsed time
     * to choose where the closing animation begins.
     */
    private long loadStartTime;
    private String houseId;
    private HouseDetailModel houseDetail;
    private String ownerId;
    /**
     * Copy of the detail's is_order, taken at the end of bindHouseData. finishWithResult compares
     * it with the value in houseDetail at the moment the screen is left.
     */
    private int isOrder = 0;
    private String requestType = "1";
    /**
     * In edit mode the more button and bottom buttons start visible, and several unset properties
     * are passed to setPropertyItem as hidden placeholders instead of raw values.
     */
    private boolean editMode = false;
    /**
     * Preview mode uses a close label in the title. It shows every property slot even when empty
     * or flagged hidden, and it shows the unsubmitted certificate and landlord-proof labels
     * instead of hiding them.
     */
    private boolean previewMode = false;
    /**
     * Defaults to true when the extra is missing. It is only read for statuses 5 and 6, to decide
     * whether the preview-contract entry shows.
     */
    private boolean isNew = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initFromIntent() {
        // The id may arrive under either extra name. "tid" wins, and "torch_id" is read only when
        // "tid" fails NumberUtils.isNotEmpty.
        houseId = getIntent().getStringExtra("tid");

        if (!NumberUtils.isNotEmpty(houseId)) {
            houseId = getIntent().getStringExtra("torch_id");
        }

        // getStringExtra returns null when the extra is absent, so in that case the field's
        // default "1" is overwritten with null.
        requestType = getIntent().getStringExtra("request_type");
        editMode = getIntent().getBooleanExtra("editmode",
                false);
        previewMode = getIntent().getBooleanExtra("previewmode",
                false);

        isNew = getIntent().getBooleanExtra("is_new", true);

        // Preview and normal views are counted under different analytics event names.
        if (previewMode) {
            trackEvent("reviw_page");
        } else {
            trackEvent("uphsdetail_page");
        }

    }

    @Override
    protected void initViews() {

        shareButton = (ImageButton) findViewById(R.id.btn_share);
        moreButton = (ImageButton) findViewById(R.id.btn_detail_more);
        leftNaviButton = (Button) findViewById(R.id.navibar_left_btn);
        rentOutLayout = (RelativeLayout) findViewById(R.id.layout_rentout);
        rentStatusText = (TextView) findViewById(R.id.txt_house_rent_status);

        refreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        houseInfoContainer = (LinearLayout) findViewById(R.id.house_info_container);

        pullRefreshIcon = (ImageView) findViewById(R.id.img_pull_refresh_icon);
        ImageView img_pull_refresh_bg = (ImageView) findViewById(R.id.img_pull_refresh_bg);
        // bringToFront moves this background above its siblings in the same parent, so it draws
        // over them.
        img_pull_refresh_bg.bringToFront();

        imageCountText = (TextView) findViewById(R.id.txt_house_img_count);

        placeText = (TextView) findViewById(R.id.txt_house_place);
        rentText = (TextView) findViewById(R.id.txt_house_rent);
        styleText = (TextView) findViewById(R.id.txt_house_style);
        tagLayout = (FlowLayout) findViewById(R.id.detail_flow_tag);

        sexText = (TextView) findViewById(R.id.txt_condition_sex);
        childText = (TextView) findViewById(R.id.txt_condition_child);
        otherText = (TextView) findViewById(R.id.txt_condition_other);

        landlordAvatar = (CircleImageView) findViewById(R.id.img_landlord_avatar);
        landlordAvatar.setBorderColor(getResources().getColor(
                R.color.white_gray_color));
        landlordAvatar.setBorderWidth(2);

        summaryText = (TextView) findViewById(R.id.txt_house_summary);
        alertText = (TextView) findViewById(R.id.txt_house_alert);
        reminderText = (TextView) findViewById(R.id.txt_house_reminder);

        addressText = (TextView) findViewById(R.id.txt_house_address);
        trafficText = (TextView) findViewById(R.id.txt_house_traffic);

        landlordNameText = (TextView) findViewById(R.id.txt_landlord_name);
        identityText = (TextView) findViewById(R.id.txt_house_identify);
        certificateText = (TextView) findViewById(R.id.txt_is_certificate);
        landlordTagText = (TextView) findViewById(R.id.txt_is_landlord);

        phoneCallButton = (RelativeLayout) findViewById(R.id.btn_phone_call);

        reserveButton = (Button) findViewById(R.id.btn_reserve_house);

        distanceText = (TextView) findViewById(R.id.txt_house_distance);

        mapImage = (ImageView) findViewById(R.id.img_house_map);

        // The map image registers its click here, while the other clickable views are registered
        // in initListeners. Both routes end in onClickEvent under the view's id.
        mapImage.setOnClickListener(this);

        // Initial ViewPager
        imagePager = (ViewPager) findViewById(R.id.view_pager);
        fakeImagePager = (ViewPager) findViewById(R.id.view_pager_fake);

        bottomButtonsLayout = (RelativeLayout) findViewById(R.id.layout_bottom_btns);
        dropMenuLayout = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        // The drop menu starts hidden. The more button and a tap on the menu layout itself both
        // toggle it in onClickEvent. The off-sale, delete, release and preview-contract actions
        // hide it again.
        dropMenuLayout.setVisibility(View.GONE);

        dropMenuLayout.setOnClickListener(this);

        updateHouseButton = (Button) findViewById(R.id.btn_update_houseinfo);
        deleteHouseButton = (Button) findViewById(R.id.btn_delete_house);
        updateHouseButton.setOnClickListener(this);
        deleteHouseButton.setOnClickListener(this);

        offSaleButton = (Button) findViewById(R.id.btn_house_off_sale);
        offSaleButton.setOnClickListener(this);
        
        previewContractButton = (Button) findViewById(R.id.btn_previewContract);
        previewContractSeparator =  findViewById(R.id.view_preview_contract);
        previewContractButton.setOnClickListener(this);
        
        offSaleSeparator = findViewById(R.id.view_seperator_off_sale);
        deleteHouseSeparator = findViewById(R.id.view_seperator_delete_house);

        shareButton.setVisibility(View.GONE);

        // Sets the initial visibility only. Once a detail is bound, updateButtonsByStatus can
        // override these views according to preview mode and status.
        if (editMode) {
            moreButton.setVisibility(View.VISIBLE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
            bottomButtonsLayout.setVisibility(View.GONE);
        }

        // image height follows the info block, capped at 55% of the screen height
        DisplayMetrics dm = new DisplayMetrics();
        // The screen height in pixels feeds the 55% cap applied in the layout callback below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int winHeight = dm.heightPixels;

        houseInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Runs after the first layout pass, when the info block has a real height.
                        // Example on a 1920 px screen with density 3: a 700 px block plus 20 dp
                        // (60 px) gives 760 px, under the 1056 px cap. A 1100 px block gives 1160
                        // px, which is cut to 1056. Until this runs, imageHeight keeps its initial
                        // 900.
                        imageHeight = houseInfoContainer.getHeight();

                        int v = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
                                        .getDisplayMetrics());
                        imageHeight = v + imageHeight;

                        if (imageHeight > winHeight * 0.55f) {
                            imageHeight = (int) (winHeight * 0.55f);
                        }

                        // Removing the listener makes the measurement happen only once. Later
                        // relayouts, such as after binding fills the info block, do not change
                        // imageHeight.
                        houseInfoContainer.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
    }

    @Override
    protected void initListeners() {
        shareButton.setOnClickListener(this);
        reserveButton.setOnClickListener(this);

        moreButton.setOnClickListener(this);
        phoneCallButton.setOnClickListener(this);
        landlordAvatar.setOnClickListener(this);

    }

    public void updateTitleBar(boolean openFaq) {
        // The three title styles are checked in order. Preview mode wins, then the openFaq flag,
        // and only then the district, community and bedroom title, which also needs a loaded
        // detail. bindHouseData calls this with openFaq true, so outside preview it sets the fixed
        // label.
        if (previewMode) {
            leftNaviButton.setText("\u5173\u95ed");
            leftNaviButton.setCompoundDrawablePadding(5);
            leftNaviButton.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_close), null, null,
                    null);
        } else if (openFaq) {
            leftNaviButton.setText("\u8fd4\u56de");

            // Negative padding pulls the drawable closer to the label than the 5 px used by the
            // other two styles.
            leftNaviButton.setCompoundDrawablePadding(-5);
        } else {
            // title shows district, community and bedroom layout
            if (houseDetail != null) {
                String text = String.format("%s %s",
                        houseDetail.getLocal_name(),
                        houseDetail.getCommunity_name());
                leftNaviButton.setText(text + " "
                        + NumberUtils.toSafeString(houseDetail.getBedroom()));
                leftNaviButton.setCompoundDrawablePadding(5);
            }
        }
    }

    @Override
    public void onClickEvent(View view) {

        Intent intent = null;
        String phoneNumber = null;

        switch (view.getId()) {

        // The menu layout and the more button share one toggle. Tapping the menu layout outside
        // its buttons closes it.
        case R.id.layout_drop_menu:
        case R.id.btn_detail_more:
            if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                dropMenuLayout.setVisibility(View.GONE);
            } else {
                dropMenuLayout.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.btn_delete_house:
            // Menu actions that read houseDetail return early until a detail is loaded.
            if (houseDetail == null) {
                break;
            }
            confirmDeleteHouse();

            break;

        case R.id.img_landlord_avatar:
            trackEvent("landlord_head");

            if (houseDetail == null) {
                break;
            }
            intent = new Intent(this, LandlordProfileActivity.class);
            // The profile screen receives the landlord uid, name, identity as a string, avatar
            // path and this house id. The phone extra is added only when the owner mobile passes
            // NumberUtils.isNotEmpty.
            intent.putExtra("uid", houseDetail.getUid());
            intent.putExtra("username",
                    houseDetail.getOwner_name());
            intent.putExtra("identify",
                    NumberUtils.toSafeString(houseDetail.getIdentity()));
            intent.putExtra("userpic",
                    houseDetail.getMaster_img());
            intent.putExtra("houseid", houseId);

            phoneNumber = houseDetail.getOwner_mobile();

            if (NumberUtils.isNotEmpty(phoneNumber)) {
                intent.putExtra("phonenumber", phoneNumber);
            }

            startActivity(intent);
            break;

        case R.id.btn_phone_call:
            callLandlord();
            break;

        case R.id.btn_share:
            shareHouse();

            trackEvent("share_button");
            break;

        case R.id.btn_reserve_house:
            trackEvent("choose_button");
            // Tenant search takes only the house id and does not check houseDetail, so it works
            // before loading finishes.
            intent = new Intent(context, FindTenantActivity.class);
            intent.putExtra("tid", houseId);
            startActivity(intent);

            break;

        case R.id.btn_previewContract:
            dropMenuLayout.setVisibility(View.GONE);
            openPreviewContract();

            break;

        case R.id.btn_update_houseinfo:
            if (houseDetail == null) {
                break;
            }
            // Status decides what the shared update button does. The labels set for it in
            // updateButtonsByStatus follow the same groups: release for 4 and 8, republish for 5,
            // 6, 7 and 9, and edit otherwise.
            int status = NumberUtils.toInteger(houseDetail.getStatus());

            // rented or waiting for move-in: the button releases the contract
            if (status == 4 || status == 8) {
                // The contract id comes from torch_bespeak_id. Without it, only an error toast is
                // shown and nothing is sent.
                if (houseDetail.getTorch_bespeak_id() != null) {
                    confirmReleaseContract(houseDetail.getTorch_bespeak_id().intValue(),
                            houseId);
                } else {
                    showToast("\u89e3\u7ea6\u9519\u8bef");
                }

            } else if (status == 5 || status == 6 || status == 7 || status == 9) {
                // Republishing opens the editor with is_again set to 1 and does not call finish on
                // this screen.
                intent = new Intent(context,
                        PublishHouseDetailActivity.class);
                intent.putExtra("tid", houseId);
                intent.putExtra("is_again", 1);
                startActivity(intent);
            } else if (status == 2) { // under review: editing triggers a new review
                // While the listing is under review, editing needs a confirmation. Confirming
                // opens the editor with CLEAR_TOP, SINGLE_TOP and back=true, and unlike the
                // default branch below it does not call finish.
                MessageDialog md = MessageDialog.getInstance(this);
                md.setCancelable(false);
                md.withTitle("\u63d0\u793a")
                        .withMessage(
                                "\u4fee\u6539\u623f\u6e90\u540e\uff0c\u623f\u6e90\u4f1a\u91cd\u65b0\u5ba1\u6838\uff0c\u5ba1\u6838\u6210\u529f\u540e\u623f\u6e90\u624d\u80fd\u91cd\u65b0\u53d1\u5e03\uff0c\u786e\u5b9a\u4fee\u6539\uff1f")
                        .withDuration(300).withCancelText("\u53d6\u6d88")
                        .withConfirmText("\u786e\u5b9a")
                        .withEffect(DialogAnimation.Fadein).show();
                // The final copy lets the anonymous listeners dismiss this same dialog instance.
                final MessageDialog dialog = md;
                md.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                md.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context,
                                PublishHouseDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("tid", houseId);
                        intent.putExtra("back", true);
                        startActivity(intent);
                    }
                });
            } else {
                // Any other status opens the editor with CLEAR_TOP and SINGLE_TOP and then
                // finishes this instance, so returning from the editor does not come back to it.
                trackEvent("xiugai_button");
                intent = new Intent(context,
                        PublishHouseDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("tid", houseId);
                startActivity(intent);
                finish();
            }

            break;

        case R.id.btn_house_off_sale:
            // Off-sale uses only houseId, so this case has no houseDetail check.
            confirmOffSale();
            break;

        case R.id.img_house_map:
            if (houseDetail == null) {
                break;
            }
            // The around-houses screen gets the raw lat and lon strings from the detail, type 2,
            // and the community name as its title.
            intent = new Intent(context, AroundHousesActivity.class);
            intent.putExtra("lat", houseDetail.getLat());
            intent.putExtra("lng", houseDetail.getLon());
            intent.putExtra("type", 2);
            intent.putExtra("title",
                    houseDetail.getCommunity_name());
            startActivity(intent);
            trackEvent("aroud_detail");
            break;

        }

    }

    private void openPreviewContract() {
        
        Intent intent = new Intent(this, PreviewContractActivity.class);
        // toInteger of the bespeak id. Zero or below means there is no contract to open, which
        // gives a toast instead. isSendContract, set by updateButtonsByStatus (true for statuses
        // 4, 5, 6 and 8), is passed through as is_send_contract.
        int contractId = NumberUtils.toInteger(houseDetail.getTorch_bespeak_id());
        if(contractId > 0) {
            intent.putExtra("contract_id",  contractId);
            intent.putExtra("is_send_contract", isSendContract);
            startActivity(intent);
        } else {
            showToast("\u672a\u83b7\u53d6\u5230\u9884\u7ea6id");
        }
       
    }

    /**
     * Shows a confirmation dialog. On confirm, PublishHouseManager.resubmitPublish is called with
     * houseId: success runs onHouseChanged, and failure toasts the response body. The drop menu is
     * hidden as soon as the dialog opens.
     */
    private void confirmOffSale() {
        trackEvent("xiajia_button");
        MessageDialog md = MessageDialog.getInstance(context);
        md.setCancelable(false);
        md.withMessage("\u623f\u6e90\u4e0b\u67b6\u540e\uff0c\u79df\u5ba2\u5c06\u770b\u4e0d\u5230\u4f60\u7684\u623f\u6e90\uff0c\n\u786e\u5b9a\u5c06\u623f\u6e90\u4e0b\u67b6\u5417?")
                .withDuration(300).withCancelText("\u53d6\u6d88").withConfirmText("\u786e\u5b9a")
                .withEffect(DialogAnimation.Fadein).show();

        final MessageDialog dialog = md;

        md.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        md.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading("\u6b63\u5728\u63d0\u4ea4\u8bf7\u6c42..", false);
                PublishHouseManager.getInstance().resubmitPublish(houseId,
                        new PublishHouseManager.PublishResultCallback() {

                            @Override
                            public void onSuccess(int statusCode,
                                    String responseBody, Object responseData) {
                                hideLoading();
                                onHouseChanged();
                            }

                            @Override
                            public void onFailure(int statusCode,
                                    String responseBody) {
                                hideLoading();
                                showToast(responseBody);
                            }
                        });
            }
        });

        dropMenuLayout.setVisibility(View.GONE);
    }

    /**
     * sourceId is the bespeak id and roomId the house id, both captured as final for the dialog
     * listener. The request goes through HouseManager.deleteContract, whose inline CommonCallback
     * reports results the same way as the off-sale flow.
     */
    private void confirmReleaseContract(final int sourceId, final String roomId) {
        trackEvent("jcht_button");
        dropMenuLayout.setVisibility(View.GONE);
        MessageDialog md = MessageDialog.getInstance(context);
        md.setCancelable(false);
        md.withMessage("\u89e3\u9664\u5408\u540c\u540e\uff0c\n\u53ef\u80fd\u4f1a\u5f15\u8d77\u62bc\u91d1\u8d54\u4ed8\uff0c\u786e\u5b9a\u89e3\u9664\u5408\u540c?")
                .withDuration(300).withCancelText("\u53d6\u6d88").withConfirmText("\u786e\u5b9a")
                .withEffect(DialogAnimation.Fadein).show();

        final MessageDialog dialog = md;

        md.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        md.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // A null roomId skips the request with no message. The dialog is still dismissed
                // and the menu hidden.
                if (roomId != null) {
                    showLoading("\u6b63\u5728\u89e3\u9664\u5408\u540c..", false);
                    HouseManager.getInstance().deleteContract(sourceId, roomId,
                            new HouseManager.CommonCallback() {

                                @Override
                                public void onSuccess(int statusCode,
                                        String responseBody, String responseData) {
                                    hideLoading();
                                    onHouseChanged();
                                }

                                @Override
                                public void onFailure(int statusCode,
                                        String responseBody, String responseData) {
                                    hideLoading();
                                    showToast(responseBody);
                                }
                            });

                }
                dropMenuLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows a titled confirmation dialog. Confirming sends houseDetail.getId() through
     * PublishHouseManager.submitPublish and handles the result like the off-sale flow. The caller
     * in onClickEvent has already checked that houseDetail is non-null.
     */
    private void confirmDeleteHouse() {
        trackEvent("cancel_button");
        MessageDialog md = MessageDialog.getInstance(context);
        md.setCancelable(false);
        md.withTitle("\u5220\u9664\u623f\u6e90").withMessage("\u786e\u5b9a\u5220\u9664\u8be5\u623f\u6e90?")
                .withDuration(300).withCancelText("\u53d6\u6d88").withConfirmText("\u786e\u5b9a")
                .withEffect(DialogAnimation.Fadein).show();

        final MessageDialog dialog = md;

        md.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        md.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading("\u6b63\u5728\u5220\u9664", false);
                PublishHouseManager.getInstance().submitPublish(
                        houseDetail.getId(),
                        new PublishHouseManager.PublishResultCallback() {

                            @Override
                            public void onSuccess(int statusCode,
                                    String responseBody, Object responseData) {
                                hideLoading();
                                onHouseChanged();
                            }

                            @Override
                            public void onFailure(int statusCode,
                                    String responseBody) {
                                hideLoading();
                                showToast(responseBody);
                            }
                        });
            }
        });

        dropMenuLayout.setVisibility(View.GONE);

    }

    @Override
    public void goBack() {

        // The title-bar back action returns the same result as the hardware back key.
        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and finish is called before the key event is passed to super, so the
        // default back handling runs on an activity that is already finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Returns the house id and whether a new order arrived, then finishes.
     */
    private void finishWithResult() {
        Intent intent = new Intent();

        // True only when houseDetail reports is_order 1 while isOrder is still 0; with no detail
        // it is false. Example: initData sets houseDetail from HouseManager's cache without
        // binding it. If the cached value has is_order 1 and the screen is left before the fresh
        // load binds, isOrder is still 0 and the flag is true.
        boolean isNewByOrder = houseDetail != null
                && NumberUtils.toInteger(houseDetail.getIs_order()) == 1 && isOrder == 0;
        intent.putExtra("new_add_order", isNewByOrder);
        intent.putExtra("tid", houseId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Share content is rebuilt on every tap, so it reflects the current detail and cover bitmap.
     */
    private void shareHouse() {
        buildShareContent();
        openShareDialog();
    }

    @Override
    protected void initData() {
        // Sharing stays disabled until bindHouseData has a detail to build the share content from.
        shareButton.setEnabled(false);

        // Pages of the fake pager: no image, only a click that opens the image viewer. getCount
        // matches the real adapter, so both pagers always have the same number of pages.
        fakeImagePagerAdapter = new RecyclingPagerAdapter() {

            @Override
            public View getView(int i, View inflatedView,
                    ViewGroup container) {
                LayoutInflater inflater = LayoutInflater.from(context);
                if (inflatedView == null) {
                    inflatedView = inflater.inflate(
                            R.layout.house_detail_image_preview_fake, null);
                }

                inflatedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImageDetail();
                    }
                });

                return inflatedView;
            }

            @Override
            public int getCount() {
                if (houseDetail == null) {
                    return 0;
                }
                return imageUrls.size();
            }
        };

        fakeImagePager.setAdapter(fakeImagePagerAdapter);
        // While the fake pager is dragged or settling, its scroll offset is copied to imagePager
        // pixel for pixel. When it becomes idle, imagePager jumps to the same item without
        // animation. If the item changed, that fires imagePager's onPageSelected, which prefetches
        // and updates the counter.
        fakeImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int pos, float pros, int proPix) {
                if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                    imagePager.scrollTo(fakeImagePager.getScrollX(),
                            fakeImagePager.getScrollY());
                }
            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    imagePager.setCurrentItem(
                            fakeImagePager.getCurrentItem(), false);
                }
            }
        });

        // Real image pages. Each page is sized to imageHeight and shows the picture twice: plainly
        // in detail_1 and through ReflectTransformation in detail_2.
        imagePagerAdapter = new RecyclingPagerAdapter() {

            @Override
            public View getView(int i, View inflatedView,
                    ViewGroup container) {
                LayoutInflater inflater = LayoutInflater.from(context);
                if (inflatedView == null) {
                    inflatedView = inflater.inflate(
                            R.layout.house_detail_image_preview, null);
                }

                FrameLayout layout = ((FrameLayout) inflatedView
                        .findViewById(R.id.layout_reflect_img));

                // The height is applied on every getView, including pages handed back for reuse,
                // so all pages follow the current imageHeight.
                layout.setMinimumHeight(imageHeight);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = imageHeight;
                layout.requestLayout();

                ImageView detailImg1 = ((ImageView) inflatedView
                        .findViewById(R.id.detail_1));
                ImageView detailImg2 = ((ImageView) inflatedView
                        .findViewById(R.id.detail_2));

                if (houseDetail == null) {
                    detailImg1
                            .setImageResource(R.drawable.default_img_bg);
                    detailImg2
                            .setImageResource(R.drawable.default_img_bg);
                } else {
                    // imageUrls is filled by bindImages, and index i matches the page position.
                    String url = imageUrls.get(i);

                    Picasso.with(SearchHouseDetailActivity.this).load(url)
                            .placeholder(R.drawable.default_img_bg)
                            .into(detailImg1);
                    Picasso.with(SearchHouseDetailActivity.this).load(url)
                            .placeholder(R.drawable.default_img_bg)
                            .transform(new ReflectTransformation())
                            .into(detailImg2);
                }

                return inflatedView;
            }

            @Override
            public int getCount() {
                if (houseDetail == null) {
                    return 0;
                }
                return imageUrls.size();
            }
        };

        imagePager.setAdapter(imagePagerAdapter);

        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int pos, float pros, int proPix) {

            }

            @Override
            public void onPageSelected(int position) {
                // prefetch the selected image and up to two following ones
                int count = 0;
                // Prefetch warms Picasso's cache for the selected page and at most two after it.
                // Example with 5 images: selecting position 1 fetches 1, 2 and 3, because the
                // break comes after the third fetch. Selecting position 3 fetches 3 and 4, and the
                // loop ends at the list size.
                for (int pos = position; pos < imageUrls.size(); pos++) {
                    String url = imageUrls.get(pos);
                    Picasso.with(SearchHouseDetailActivity.this).load(url)
                            .fetch();
                    if (count >= 2) {
                        break;
                    }
                    count++;
                }

                // The counter is 1-based: position 0 of 4 images shows "1/4".
                imageCountText.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // While the detail loads, the pull icon moves from an offset of 1.0 icon heights toward
        // 0.3 over 2 s. playRefreshAnimation later starts from a point derived from the elapsed
        // time.
        startPullAnimation(0.3f, 2000);

        // The ownerId field is set only when a user is logged in. loadHouseDetail reads the user
        // again on its own.
        if (AccountManager.getInstance().getUser() != null)
            ownerId = AccountManager.getInstance().getUser().getId();

        // A cached detail from HouseManager, if there is one, becomes houseDetail at once, so menu
        // actions and the back result can use it. It is not bound to the views here; only the
        // fresh load's onSuccess binds.
        houseDetail = HouseManager.getInstance().getHouseDetail(houseId);

        loadHouseDetail();

    }

    public void openImageDetail() {
        // Does nothing until bindImages has added at least one url.
        if (imageUrls == null || imageUrls.size() < 1) {
            return;
        }

        Intent intent = new Intent(context, DetailImageActivity.class);
        intent.putStringArrayListExtra("images", imageUrls);
        intent.putExtra("tid", houseId);
        startActivity(intent);
    }

    private void startPullAnimation(float toY, int duration) {
        // Recording the start time here pairs with playRefreshAnimation, which measures from it.
        loadStartTime = System.currentTimeMillis();
        // The Y offset runs from 1.0 to toY in units of the icon's own height. fillAfter keeps the
        // icon at toY if the load takes longer than the duration.
        pullAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, toY);
        pullAnimation.setDuration(duration);
        pullAnimation.setFillAfter(true);
        pullAnimation.setFillEnabled(true);
        pullAnimation.setRepeatCount(0);

        pullRefreshIcon.startAnimation(pullAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Next free property slot. bindHouseData resets it to 1 and each shown property takes one
     * slot, so after a bind it is one past the last filled slot.
     */
    private int propertyIndex = 0;
    /**
     * When true, bindHouseData calls finishReload instead of the refresh animation and then clears
     * the flag.
     */
    private boolean pendingReload = false;
    /**
     * Ordered urls shown by both pagers and the image viewer: the cover first, then the list
     * images. bindImages rebuilds the list on each bind.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * Fills the slot pair txt_property_title_N / txt_property_content_N, where N is propertyIndex.
     * The idx argument is not read, so slots are taken in call order and a hidden property lets
     * the following ones move up. Example: if the second call is hidden, the third call's property
     * lands in slot 2.
     */
    public void setPropertyItem(int idx, String title, String value,
            boolean hasValue) {
        // a value that is empty or starts with the "not set" marker is never shown
        boolean isVisibleProperty = NumberUtils.isNotEmpty(value)
                && !(value != null && value.startsWith("\u672a"));

        // A value that passes the text checks is still hidden when the caller passed hasValue
        // false, as callers do for their placeholder values.
        if (isVisibleProperty) {
            isVisibleProperty = hasValue;
        }

        // Preview mode shows placeholders too, so every call consumes a slot there.
        if (previewMode || isVisibleProperty) {
            // Ids are looked up by name in the com.lorlatra.fangdong package. A missing id gives 0
            // from getIdentifier and a null view. In that case nothing is written, but the slot
            // index still advances.
            int id = getResources().getIdentifier(
                    String.format("txt_property_title_%d", propertyIndex),
                    "id", "com.lorlatra.fangdong");

            int id2 = getResources().getIdentifier(
                    String.format("txt_property_content_%d", propertyIndex),
                    "id", "com.lorlatra.fangdong");

            TextView text1 = (TextView) findViewById(id);
            TextView text2 = (TextView) findViewById(id2);

            if (text1 != null && text2 != null) {
                text1.setText(title + ":");
                text2.setText(value);
            }

            propertyIndex++;
        }
    }

    /**
     * Hides slots from propertyIndex up to 10. The first free slot becomes INVISIBLE and keeps its
     * space when its number is even; every other free slot becomes GONE. Example: 7 shown
     * properties leave propertyIndex at 8, so slot 8 is invisible and slots 9 and 10 are gone.
     * With 6 shown, propertyIndex is 7, which is odd, so slots 7 to 10 are all gone.
     */
    public void hideEmptyProperties() {
        for (int i = propertyIndex; i <= 10; i++) {
            int id = getResources().getIdentifier(
                    String.format("txt_property_title_%d", i), "id",
                    "com.lorlatra.fangdong");

            int id2 = getResources().getIdentifier(
                    String.format("txt_property_content_%d", i), "id",
                    "com.lorlatra.fangdong");

            TextView text1 = (TextView) findViewById(id);
            TextView text2 = (TextView) findViewById(id2);

            if (text1 != null && text2 != null) {
                if (i == propertyIndex && i % 2 == 0) {
                    text1.setVisibility(View.INVISIBLE);
                    text2.setVisibility(View.INVISIBLE);
                } else {
                    text1.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Reset to false on each non-preview status pass and set to true for statuses 4, 5, 6 and 8.
     * openPreviewContract passes it as is_send_contract.
     */
    private Boolean isSendContract = false;

    /**
     * Precondition: the adapters created in initData must exist, since they are notified here.
     * With no detail, the method returns right after the title update.
     */
    protected void bindHouseData() {
        // This runs before the null check, so the title is set even when no detail is loaded.
        updateTitleBar(true);

        if (houseDetail == null) {
            return;
        }

        // Slots restart at 1 on each bind, so a reload overwrites them from the top.
        propertyIndex = 1;

        shareButton.setEnabled(true);
        imagePagerAdapter.notifyDataSetChanged();
        fakeImagePagerAdapter.notifyDataSetChanged();

        hideLoading();
        // hideLoading runs first. The header then either ends a reload or plays the closing pull
        // animation, never both.
        if (pendingReload) {
            finishReload();
            pendingReload = false;
        } else {
            playRefreshAnimation();
        }

        placeText.setText(String.format("%s %s", houseDetail.getLocal_name(),
                houseDetail.getCommunity_name()));

        styleText.setText(NumberUtils.toSafeString(houseDetail.getBedroom()));

        // The price is the money value plus a three-character suffix, with RelativeSizeSpan 0.45
        // on the last three characters. For money 3500 the text has 7 characters and the span
        // covers 4 to 7, so only the suffix shrinks. Without money, a fixed label is shown whole
        // at 0.6 size.
        if (houseDetail.getMoney() != null) {
            String rentStr = houseDetail.getMoney() + "\u5143/\u6708";
            Spannable span = new SpannableString(rentStr);
            span.setSpan(new RelativeSizeSpan(0.45f), rentStr.length() - 3,
                    rentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rentText.setText(span);
        } else {
            String label = "\u672a\u6807\u4ef7";
            Spannable span = new SpannableString(label);
            span.setSpan(new RelativeSizeSpan(0.6f), 0, label.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rentText.setText(span);
        }

        // Both renter conditions fall back to fixed texts when the value fails
        // NumberUtils.isNotEmpty.
        if (NumberUtils.isNotEmpty(houseDetail.getRenter_sex())) {
            sexText.setText(String.format("\u6027\u522b\uff1a%s",
                    NumberUtils.toSafeString(houseDetail.getRenter_sex())));
        } else {
            sexText.setText("\u6027\u522b\uff1a\u65e0\u8981\u6c42");
        }

        if (NumberUtils.isNotEmpty(houseDetail.getRenter_info())) {
            childText.setText(String.format("\u5a5a\u59fb\u72b6\u51b5\uff1a%s",
                    NumberUtils.toSafeString(houseDetail.getRenter_info())));
        } else {
            childText.setText("\u5a5a\u59fb\u72b6\u51b5\uff1a\u65e0\u8981\u6c42");
        }

        otherText.setText(NumberUtils.toSafeString(houseDetail.getRenter_note()));
        trafficText.setText(String.format("\u4ea4\u901a\u7ebf\u8def:%s",
                NumberUtils.toSafeString(houseDetail.getTraffic())));
        addressText.setText(String.format("\u5730\u5740:%s",
                NumberUtils.toSafeString(houseDetail.getCommunity_address())));

        // updateButtonsByStatus dereferences houseDetail, which the early return above guarantees
        // is non-null.
        updateButtonsByStatus();

        // whole-flat rentals do not show the number of residents
        boolean wholeRent = false;

        // A stored room name is shown as is, and marks whole rent when it starts with the fixed
        // prefix tested below. Without a room name, edit mode shows a hidden placeholder, and
        // other modes derive the name from lease.
        if (houseDetail.getRoom_name() != null
                && !TextUtils.isEmpty(houseDetail.getRoom_name())) {
            setPropertyItem(1, "\u51fa\u79df\u65b9\u5f0f", houseDetail.getRoom_name(), true);
            wholeRent = houseDetail.getRoom_name().startsWith("\u6574\u79df");
        } else {
            if (editMode) {
                setPropertyItem(1, "\u51fa\u79df\u65b9\u5f0f", "\u672a\u9009\u62e9", false);
            } else {
                // Lease values above 8 count as whole rent; other values get their name from
                // HouseManager.getBedroomTypeName. Example: lease 9 marks whole rent, which also
                // suppresses the residents property below. Lease 3 is named by the lookup.
                int m = NumberUtils.toInteger(houseDetail.getLease());
                String name = "";
                if (m > 8) {
                    name = "\u6574\u79df";
                    wholeRent = true;
                } else {
                    name = HouseManager.getBedroomTypeName(m);
                }
                setPropertyItem(1, "\u51fa\u79df\u65b9\u5f0f", name, true);
            }
        }

        if (NumberUtils.isNotEmpty(houseDetail.getPay_deposit())) {
            setPropertyItem(2, "\u4ed8\u6b3e\u65b9\u5f0f", houseDetail.getPay_deposit(), true);
        } else {
            setPropertyItem(2, "\u4ed8\u6b3e\u65b9\u5f0f", "\u672a\u9009\u62e9", false);
        }

        // The house number is always passed with hasValue true. setPropertyItem still hides it if
        // it is empty or starts with the marker.
        setPropertyItem(3, "\u623f\u6e90\u7f16\u53f7", houseDetail.getAccreditation_id(), true);

        // In edit mode an empty active time becomes a hidden placeholder. Otherwise the raw value
        // is passed and setPropertyItem decides.
        if (editMode && !NumberUtils.isNotEmpty(houseDetail.getActive_time())) {
            setPropertyItem(4, "\u5165\u4f4f\u65f6\u95f4", "\u672a\u9009\u62e9", false);
        } else {
            setPropertyItem(4, "\u5165\u4f4f\u65f6\u95f4", houseDetail.getActive_time(), true);
        }

        // In edit mode an empty build type is passed raw and then hidden by the emptiness check.
        // Otherwise it is converted with toInteger and named by HouseManager.getBuildingTypeName.
        if (editMode && !NumberUtils.isNotEmpty(houseDetail.getBuild_type())) {
            setPropertyItem(5, "\u623f\u5c4b\u7c7b\u578b", houseDetail.getBuild_type(), true);
        } else {
            setPropertyItem(
                    5,
                    "\u623f\u5c4b\u7c7b\u578b",
                    HouseManager.getBuildingTypeName(NumberUtils
                            .toInteger(houseDetail.getBuild_type())), true);
        }

        // A missing decoration value, or one below 1, becomes a hidden placeholder in every mode.
        if (houseDetail.getDecorate() == null
                || NumberUtils.toInteger(houseDetail.getDecorate()) < 1) {
            setPropertyItem(6, "\u623f\u5c4b\u88c5\u4fee", "\u672a\u9009\u62e9", false);
        } else {
            setPropertyItem(
                    6,
                    "\u623f\u5c4b\u88c5\u4fee",
                    HouseManager.getDecorationName(NumberUtils
                            .toInteger(houseDetail.getDecorate())), true);
        }

        if (editMode && !NumberUtils.isNotEmpty(houseDetail.getOrientation())) {
            setPropertyItem(7, "\u623f\u5c4b\u671d\u5411", "\u672a\u9009\u62e9", false);
        } else {
            setPropertyItem(7, "\u623f\u5c4b\u671d\u5411", houseDetail.getOrientation(), true);
        }

        if (editMode) {
            // In edit mode an area under 10 counts as unfilled. Other modes always pass the value
            // with the square-metre suffix.
            if (NumberUtils.toInteger(houseDetail.getSquare()) < 10) {
                setPropertyItem(8, "\u9762\u79ef", "\u672a\u586b\u5199", false);
            } else {
                setPropertyItem(8, "\u9762\u79ef",
                        houseDetail.getSquare() + "m\u00b2", true);
            }
        } else {
            setPropertyItem(8, "\u9762\u79ef", houseDetail.getSquare() + "m\u00b2",
                    true);
        }

        // For whole rent the residents property is skipped entirely, so it does not use a slot.
        if (!wholeRent) {
            if (editMode && !NumberUtils.isNotEmpty(houseDetail.getPerson_num())) {
                setPropertyItem(9, "\u5b9c\u4f4f\u4eba\u6570", "\u672a\u586b\u5199", false);
            } else {
                setPropertyItem(9, "\u5b9c\u4f4f\u4eba\u6570",
                        NumberUtils.toSafeString(houseDetail.getPerson_num()) + "\u4eba",
                        true);
            }
        }

        if (editMode) {
            // A floor longer than two characters gets a floor suffix, unless it starts with the
            // fixed two-character prefix tested here, in which case it is shown unchanged. A
            // shorter or null floor becomes a hidden placeholder. The edit and non-edit branches
            // render the same way.
            if (houseDetail.getFloor() != null
                    && houseDetail.getFloor().length() > 2) {

                if (!houseDetail.getFloor().startsWith("\u5730\u4e0b")) {
                    setPropertyItem(10, "\u697c\u5c42", houseDetail.getFloor() + "\u5c42", true);
                } else {
                    setPropertyItem(10, "\u697c\u5c42", "" + houseDetail.getFloor(), true);

                }

            } else {
                setPropertyItem(10, "\u697c\u5c42",
                        "\u672a\u586b\u5199", false);
            }

        } else {

            if (houseDetail.getFloor() != null
                    && houseDetail.getFloor().length() > 2) {

                if (!houseDetail.getFloor().startsWith("\u5730\u4e0b")) {
                    setPropertyItem(10, "\u697c\u5c42", houseDetail.getFloor() + "\u5c42", true);
                } else {
                    setPropertyItem(10, "\u697c\u5c42", "" + houseDetail.getFloor(), true);
                }

            } else {
                setPropertyItem(10, "\u697c\u5c42",
                        "\u672a\u586b\u5199", false);
            }
        }

        // Must run after the last setPropertyItem, since it starts from the final propertyIndex.
        hideEmptyProperties();

        String lat = houseDetail.getLat();
        String lon = houseDetail.getLon();
        LatLng centerLocation = null;

        // Missing or unparsable coordinates fall back to a fixed point. That centre is used only
        // for the distance below.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            centerLocation = new LatLng(39.914492, 116.407431);
        } else {
            try {
                centerLocation = new LatLng(Double.valueOf(lat),
                        Double.valueOf(lon));
            } catch (Exception e) {
                centerLocation = new LatLng(39.914492, 116.407431);
            }
        }

        // The static map request uses the raw lat and lon strings, not the parsed centre, so null
        // or empty values go into the URL as they are. The request asks for a 600 by 300 image at
        // zoom 14 and scale 2, with a marker on the same point.
        String mapImgUrl = String
                .format("http://api.map.baidu.com/staticimage?width=%d&height=%d&center=%s,%s&zoom=%d&scale=2&markers=%s,%s&markerStyles=l,,0xff0000",
                        600, // width
                        300, // height
                        houseDetail.getLon(), // center x
                        houseDetail.getLat(), // center y
                        14, // zoom
                        houseDetail.getLon(), // loc x
                        houseDetail.getLat() // loc y
                );

        Picasso.with(context).load(mapImgUrl).noFade()
                .into(mapImage);

        // The distance from AppManager is shown as metres. Under 10 or over 2,000,000 shows an
        // unknown-distance label. Above 1000 it is shown in km with one decimal (1534 gives 1.5);
        // otherwise it is shown in whole metres (850.7 gives 850).
        double distance = AppManager.getInstance().distanceTo(
                centerLocation);

        if (distance < 10 || distance > 2000000) {
            distanceText.setText("\u672a\u77e5\u8ddd\u79bb");
        } else {
            if (distance > 1000) {
                distanceText.setText(String.format("\u8ddd\u6211%.1fkm", distance / 1000));
            } else {
                distanceText.setText(String.format("\u8ddd\u6211%dm", (int) distance));
            }
        }

        // DownloadPaths turns the avatar path from the detail into a full url. noPlaceholder
        // leaves the previous image in place until the load ends.
        String avatarUrl = DownloadPaths.getDownloadUrl(context,
                houseDetail.getMaster_img());

        Picasso.with(this).load(avatarUrl).noPlaceholder()
                .into(landlordAvatar);

        // Name priority: nickname, then appellation, then a fixed label.
        if (houseDetail.getUser_nickname() != null
                && !TextUtils.isEmpty(houseDetail.getUser_nickname())) {
            landlordNameText.setText(houseDetail.getUser_nickname());
        } else if (houseDetail.getAppellation() != null
                && !TextUtils.isEmpty(houseDetail.getAppellation())) {
            landlordNameText.setText(houseDetail.getAppellation());
        } else {
            landlordNameText.setText("\u6668\u5149\u623f\u4e1c");
        }

        // landlord identity label
        int identity = NumberUtils.toInteger(houseDetail
                .getIdentity());

        // Only identities 1, 4, 5 and 6 change the label. Identity 6 uses yellow_color and the
        // others blank_66. Any other value leaves the label as the layout or a previous bind left
        // it.
        if (identity == 1) {
            identityText.setText("\u4e1a\u4e3b");
            identityText.setTextColor(getResources().getColor(
                    R.color.blank_66));
        } else if (identity == 4) {
            identityText.setText("\u8f6c\u79df\u5ba2");
            identityText.setTextColor(getResources().getColor(
                    R.color.blank_66));
        } else if (identity == 5) {
            identityText.setText("\u5408\u79df\u5ba2");
            identityText.setTextColor(getResources().getColor(
                    R.color.blank_66));
        } else if (identity == 6) {
            identityText.setText("\u7279\u7ea6\u623f\u4e1c");
            identityText.setTextColor(getResources().getColor(
                    R.color.yellow_color));
        }

        // In preview the certificate label always shows. When is_certificate is below 1, its icon
        // is removed and the text is replaced in grey. Outside preview it shows only when the
        // value is exactly 1.
        if (previewMode) {
            if (NumberUtils.toInteger(houseDetail.getIs_certificate()) < 1) {
                certificateText.setVisibility(View.VISIBLE);
                certificateText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);

                certificateText.setTextColor(getResources().getColor(
                        R.color.blank_99));
                certificateText.setText("\u623f\u4ea7\u8d44\u8d28\u8bc1\u660e\u672a\u63d0\u4ea4");

            } else {
                certificateText.setVisibility(View.VISIBLE);
            }

        } else {
            if (NumberUtils.toInteger(houseDetail.getIs_certificate()) == 1) {
                certificateText.setVisibility(View.VISIBLE);
            } else {
                certificateText.setVisibility(View.GONE);
            }
        }

        // The landlord-proof label follows the same pattern as the certificate label, except that
        // any is_landlord above 0 shows it in every mode.
        if (NumberUtils.toInteger(houseDetail.getIs_landlord()) > 0) {
            landlordTagText.setVisibility(View.VISIBLE);

        } else {
            if (previewMode) {
                landlordTagText.setVisibility(View.VISIBLE);
                landlordTagText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);

                landlordTagText.setTextColor(getResources().getColor(
                        R.color.blank_99));
                landlordTagText.setText("\u623f\u4e1c\u8eab\u4efd\u8bc1\u660e\u672a\u63d0\u4ea4");

            } else {
                landlordTagText.setVisibility(View.GONE);
            }
        }

        // bindTags leaves tagCounter one past the last filled slot, or at 0 when there are no
        // tags. This loop then hides every slot from there up to 12.
        bindTags(houseDetail.getTagArr());

        for (; tagCounter <= 12; tagCounter++) {
            setDetailTagView(tagCounter, View.GONE, "");
        }

        if (TextUtils.isEmpty(houseDetail.getRemark())) {
            summaryText.setText("\u623f\u4e1c\u5f88\u5fd9\uff0c\u672a\u586b\u5199\u8be5\u4fe1\u606f\uff01");
        } else {
            summaryText.setText(houseDetail.getRemark());
        }

        // An empty alert or reminder leaves the current text in place rather than clearing it.
        if (!TextUtils.isEmpty(houseDetail.getAlert())) {
            alertText.setText(houseDetail.getAlert());
        }

        if (!TextUtils.isEmpty(houseDetail.getReminder())) {
            reminderText.setText(houseDetail.getReminder());
        }

        // bindFeeInfo reads houseDetail directly, so it relies on the null check at the top.
        bindFeeInfo();

        // house facilities
        String text = NumberUtils.toSafeString(houseDetail
                .getHouse_config());

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_house_config);

        TextView house_config_text = (TextView) findViewById(R.id.txt_house_config);

        // The facility groups show only when the config text is non-empty and does not contain the
        // same marker used as the unfilled-property placeholder above. Otherwise the single text
        // view is shown instead.
        if (NumberUtils.isNotEmpty(text) && text.indexOf("\u672a\u586b\u5199") < 0) {
            bindHouseConfig(1);
            bindHouseConfig(2);
            bindHouseConfig(3);

            house_config_text.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        } else {
            house_config_text.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }

        // isOrder is stored after binding. finishWithResult compares it with houseDetail when the
        // screen is left.
        isOrder = NumberUtils.toInteger(houseDetail
                .getIs_order());

        List<ImageModel> imgList = houseDetail.getImgList();
        
         // bindImages comes last. It rebuilds imageUrls and notifies both adapters again.
         bindImages(imgList);
    }

    /**
     * Sets button and badge visibility from preview mode and the detail's status code. Each branch
     * only touches the views it names, and any other view keeps what initViews or an earlier bind
     * set. So a view hidden for one status stays hidden if a later bind reports another status.
     */
    private void updateButtonsByStatus() {
        if (previewMode) {
            shareButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            bottomButtonsLayout.setVisibility(View.GONE);
            updateHouseButton.setVisibility(View.GONE);
            deleteHouseSeparator.setVisibility(View.GONE);

        } else {
            // Cleared first, so only the contract statuses below set it.
            isSendContract = false;
            int status = NumberUtils.toInteger(houseDetail.getStatus());
            shareButton.setVisibility(View.VISIBLE);

            // review passed
            if (status == 3) {

                // For status 3, pay type 1 shows edit, off-sale and its separator. Pay type 2
                // hides off-sale and delete with their separators. Any other pay type leaves them
                // unchanged.
                if (houseDetail.getPay_type() == 1) {
                    updateHouseButton.setText("\u4fee\u6539\u623f\u6e90");
                    updateHouseButton.setVisibility(View.VISIBLE);

                    offSaleButton.setVisibility(View.VISIBLE);
                    offSaleSeparator.setVisibility(View.VISIBLE);

                } else if (houseDetail.getPay_type() == 2) {

                    updateHouseButton.setText("\u4fee\u6539\u623f\u6e90");

                    offSaleSeparator.setVisibility(View.GONE);
                    offSaleButton.setVisibility(View.GONE);

                    deleteHouseSeparator.setVisibility(View.GONE);
                    deleteHouseButton.setVisibility(View.GONE);

                }
            } else {
                // Every status except 3 hides off-sale.
                offSaleButton.setVisibility(View.GONE);
                offSaleSeparator.setVisibility(View.GONE);
            }

            // Statuses 2, 0, 4, 8, 5/6 and 7/9 each set their own badge text and line count.
            // Status 3 and unknown codes leave rentOutLayout as it was. Status 8 uses two lines
            // because its label contains a line break.
            if (status == 2) { // under review

                rentOutLayout.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                rentStatusText.setText("\u5ba1\u6838\u4e2d");
                rentStatusText.setLines(1);

                updateHouseButton.setText("\u4fee\u6539\u623f\u6e90");

            } else if (status == 0) { // review failed

                shareButton.setVisibility(View.GONE);
                rentOutLayout.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                rentStatusText.setText("\u5ba1\u6838\u5931\u8d25");
                rentStatusText.setLines(1);
                updateHouseButton.setText("\u4fee\u6539\u623f\u6e90");

            } else if (status == 4) { // rented

                rentOutLayout.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                rentStatusText.setText("\u5df2\u51fa\u79df");
                rentStatusText.setLines(1);

                bottomButtonsLayout.setVisibility(View.GONE);

                shareButton.setVisibility(View.GONE);

                deleteHouseSeparator.setVisibility(View.GONE);
                deleteHouseButton.setVisibility(View.GONE);

                previewContractButton.setVisibility(View.VISIBLE);
                // With is_loan 1, the release button and its separator are hidden, leaving only
                // the contract preview. Otherwise the update button becomes the release action
                // handled in onClickEvent.
                if (houseDetail.getIs_loan() == 1) {
                    previewContractSeparator.setVisibility(View.GONE);
                    updateHouseButton.setVisibility(View.GONE);
                } else {
                    updateHouseButton.setVisibility(View.VISIBLE);
                    previewContractSeparator.setVisibility(View.VISIBLE);
                    updateHouseButton.setText("\u89e3\u9664\u5408\u540c");
                }
                
                isSendContract = true;

            } else if (status == 8) { // waiting for the tenant to confirm move-in
                rentOutLayout.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                rentStatusText.setText("\u7b49\u5f85\u79df\u5ba2\n\u786e\u8ba4\u5165\u4f4f");
                rentStatusText.setLines(2);

                bottomButtonsLayout.setVisibility(View.GONE);

                shareButton.setVisibility(View.GONE);

                deleteHouseSeparator.setVisibility(View.GONE);
                deleteHouseButton.setVisibility(View.GONE);

                previewContractButton.setVisibility(View.VISIBLE);
                
               
                if (houseDetail.getIs_loan() == 1) {
                    previewContractSeparator.setVisibility(View.GONE);
                    updateHouseButton.setVisibility(View.GONE);
                } else {
                    updateHouseButton.setVisibility(View.VISIBLE);
                    previewContractSeparator.setVisibility(View.VISIBLE);
                    updateHouseButton.setText("\u89e3\u9664\u5408\u540c");
                }
                
                isSendContract = true;
               
            } else if (status == 5 || status == 6) { // contract released
                rentOutLayout.setVisibility(View.VISIBLE);
                rentStatusText.setText("\u5df2\u89e3\u7ea6");
                rentStatusText.setLines(1);

                updateHouseButton.setText("\u91cd\u65b0\u53d1\u5e03");

                // For statuses 5 and 6, the preview-contract entry depends on the is_new intent
                // extra.
                if (isNew) {
                    previewContractButton.setVisibility(View.VISIBLE);
                    previewContractSeparator.setVisibility(View.VISIBLE);
                } else {
                    previewContractButton.setVisibility(View.GONE);
                    previewContractSeparator.setVisibility(View.GONE);
                }
                
                isSendContract = true;

                moreButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);
            } else if (status == 7 || status == 9) { // taken off sale
                rentOutLayout.setVisibility(View.VISIBLE);
                rentStatusText.setText("\u5df2\u4e0b\u67b6");
                rentStatusText.setLines(1);
                updateHouseButton.setText("\u91cd\u65b0\u53d1\u5e03");

                moreButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);

            }

        }
    }

    /**
     * The closing animation moves the icon to offset 0 in 300 ms while the refresh layer fades.
     * Elapsed time is capped at 2000 ms to give percent, and the start offset is 1.0 - 0.7 ×
     * percent: the linear point between startPullAnimation's 1.0 and 0.3. Example: 1000 ms gives
     * 0.5 and a start of 0.65. 3000 ms is capped to 2000, which gives 1.0 and a start of 0.3.
     */
    public void playRefreshAnimation() {
        long loadStopTime = System.currentTimeMillis();
        long duration = Math.min(2000, loadStopTime - loadStartTime);
        float percent = duration / 2000.0f;

        pullAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f - 0.7f * percent, Animation.RELATIVE_TO_SELF, 0.0f);

        pullAnimation.setDuration(300);
        pullAnimation.setFillAfter(true);
        pullAnimation.setRepeatCount(0);

        pullRefreshIcon.startAnimation(pullAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);

        refreshLayout.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade ends, the layer is set to GONE. clearAnimation drops the
                // filled-after alpha of 0.2.
                refreshLayout.setVisibility(View.GONE);
                refreshLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Rebuilds imageUrls from the cover (getImg) followed by the list images. Precondition:
     * houseDetail is non-null.
     */
    public void bindImages(List<ImageModel> list) {
        imageUrls.clear();
        String url = DownloadPaths.getDownloadUrl(context,
                houseDetail.getImg());
        int startIndex = 0;

        // without a cover image the first list image becomes the cover
        if (houseDetail.getImg() == null
                || !NumberUtils.isNotEmpty(houseDetail.getImg())) {
            // Without a cover, the first list image becomes index 0 of imageUrls and the loop
            // skips it, so it is not listed twice. Example: no cover and three list images give
            // three urls; a cover and three list images give four.
            if (list != null && list.size() > 0) {
                ImageModel imageData = list.get(0);
                url = DownloadPaths.getDownloadUrl(context,
                        imageData.getImg());
                startIndex = 1;
            }
        }

        // Loading the cover into houseBitmapTarget keeps a decoded bitmap for sharing. Each bind
        // replaces the Target, and callbacks from an earlier Target still write houseBitmap.
        if (url != null) {
            imageUrls.add(url);
            Picasso.with(this).load(url)
                    .into(houseBitmapTarget = new Target() {

                        @Override
                        public void onPrepareLoad(Drawable arg0) {
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap,
                                Picasso.LoadedFrom arg1) {
                            houseBitmap = bitmap;
                        }

                        @Override
                        public void onBitmapFailed(Drawable arg0) {
                            houseBitmap = null;
                        }
                    });
        }

        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = startIndex; i < size; i++) {
                ImageModel imageData = list.get(i);
                String loadUrl = DownloadPaths.getDownloadUrl(
                        context, imageData.getImg());

                // Only list indexes 0 and 1 are prefetched. With startIndex 1, that is just index
                // 1.
                if (i < 2) {
                    Picasso.with(this).load(loadUrl).fetch();
                }

                imageUrls.add(loadUrl);
            }

            // The counter starts at the first page: a cover plus three list images shows "1/4".
            // Without list images it shows "1/1" regardless of imageUrls.
            imageCountText.setText("1/" + imageUrls.size());
        } else {
            imageCountText.setText("1/1");
        }

        // The url list and house id go to HouseImageCacheHolder.save before the adapters are told
        // about the new pages.
        HouseImageCacheHolder.save(context, imageUrls, houseId);

        imagePagerAdapter.notifyDataSetChanged();
        fakeImagePagerAdapter.notifyDataSetChanged();

    }

    private int tagCounter = 1;

    /**
     * Splits the tag text on "#" and shows tag k in slot k, starting at 1. Afterwards tagCounter
     * is the first unused slot: "a#b#c" fills slots 1 to 3 and leaves 4. Null or empty text leaves
     * tagCounter at 0. String.split drops trailing empty parts, but an empty part between two "#"
     * still takes a slot with empty text.
     */
    public void bindTags(String text) {
        int idx = 0;

        tagCounter = 0;

        if (text != null && !TextUtils.isEmpty(text)) {
            String[] tags = text.split("#");
            for (; idx < tags.length; idx++) {
                tagCounter++;
                setDetailTagView(tagCounter, View.VISIBLE, tags[idx]);
            }
            tagCounter++;

        }
    }

    /**
     * Looks up detail_nts plus two digits inside tagLayout; slot 3 is detail_nts03. An unknown id
     * gives a null view, which is skipped and returned. Text is set only when the view is made
     * visible.
     */
    public TextView setDetailTagView(int idx, int visibility, String text) {
        int id0 = getResources().getIdentifier(
                String.format("detail_nts%02d", idx), "id",
                "com.lorlatra.fangdong");
        TextView text3 = (TextView) tagLayout.findViewById(id0);
        if (text3 != null) {
            text3.setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                text3.setText(text);
            }
        }

        return text3;
    }

    /**
     * Shows which fees are included in the rent and which are not.
     */
    public void bindFeeInfo() {
        // Two rows list included fees (layout_property_fee_1/2) and two list fees paid separately
        // (layout_property_no_fee_1/2), each filled through numbered buttons. Called from
        // bindHouseData after its null check.
        LinearLayout paytype_layout_1 = (LinearLayout) findViewById(R.id.layout_property_no_fee_1);
        LinearLayout paytype_layout_2 = (LinearLayout) findViewById(R.id.layout_property_no_fee_2);

        LinearLayout paytype_layout_3 = (LinearLayout) findViewById(R.id.layout_property_fee_1);
        LinearLayout paytype_layout_4 = (LinearLayout) findViewById(R.id.layout_property_fee_2);

        TextView txt_fee_contain = (TextView) findViewById(R.id.txt_fee_contain);
        TextView txt_fee_not_contain = (TextView) findViewById(R.id.txt_fee_not_contain);

        String includeText = NumberUtils.toSafeString(houseDetail
                .getInclude_fee());
        // When the include-fee text contains the placeholder marker, that text is shown in both
        // summary views and all four rows are hidden.
        if (includeText.indexOf("\u672a\u586b\u5199") >= 0) {
            txt_fee_contain.setVisibility(View.VISIBLE);
            txt_fee_contain.setText(includeText);

            txt_fee_not_contain.setVisibility(View.VISIBLE);
            txt_fee_not_contain.setText(includeText);

            paytype_layout_1.setVisibility(View.GONE);
            paytype_layout_2.setVisibility(View.GONE);
            paytype_layout_3.setVisibility(View.GONE);
            paytype_layout_4.setVisibility(View.GONE);

        } else {
            txt_fee_contain.setVisibility(View.GONE);
            txt_fee_not_contain.setVisibility(View.GONE);

            paytype_layout_1.setVisibility(View.GONE);
            paytype_layout_2.setVisibility(View.GONE);
            paytype_layout_3.setVisibility(View.GONE);
            paytype_layout_4.setVisibility(View.GONE);

            // Each counter holds the next button number, starting at 1, so after the loop it
            // equals the number of fees placed plus one.
            int feeCounter = 1;
            int noFeeCounter = 1;

            ArrayList<String> feeNames = new ArrayList<String>();
            feeNames.add("\u7269\u4e1a\u8d39");
            feeNames.add("\u536b\u751f\u8d39");
            feeNames.add("\u53d6\u6696\u8d39");
            feeNames.add("\u6709\u7ebf\u7535\u89c6\u8d39");
            feeNames.add("\u8f66\u4f4d\u8d39");
            feeNames.add("\u5bbd\u5e26\u8d39");

            ArrayList<Integer> feeDrawables = new ArrayList<Integer>();
            feeDrawables.add(R.drawable.ic_house_cost_1_normal);
            feeDrawables.add(R.drawable.ic_house_cost_2_normal);
            feeDrawables.add(R.drawable.ic_house_cost_3_normal);
            feeDrawables.add(R.drawable.ic_house_cost_4_normal);
            feeDrawables.add(R.drawable.ic_house_cost_5_normal);
            feeDrawables.add(R.drawable.ic_house_cost_6_normal);

            // Each of the six fee names is matched in includeText by substring. A match goes to
            // the next included button and a miss to the next separate button, with the icon at
            // the same list index. Example: a text naming the first and third fees puts them on
            // included buttons 1 and 2 and the other four on separate buttons 1 to 4, leaving
            // feeCounter 3 and noFeeCounter 5.
            for (int i = 0; i < 6; i++) {
                int id = getResources().getIdentifier(
                        String.format("btn_landlord_property_fee_%01d",
                                feeCounter), "id", "com.lorlatra.fangdong");
                int id2 = getResources().getIdentifier(
                        String.format("btn_landlord_property_fee_no_%01d",
                                noFeeCounter), "id", "com.lorlatra.fangdong");

                int drawable = feeDrawables.get(i);

                if (includeText.indexOf(feeNames.get(i)) >= 0) {
                    Button btn = (Button) findViewById(id);
                    if (btn != null) {
                        btn.setVisibility(View.VISIBLE);
                        btn.setText(feeNames.get(i));
                        btn.setCompoundDrawablesWithIntrinsicBounds(0,
                                drawable, 0, 0);
                    }

                    feeCounter++;

                } else {
                    Button btn = (Button) findViewById(id2);
                    if (btn != null) {
                        btn.setVisibility(View.VISIBLE);
                        btn.setText(feeNames.get(i));
                        btn.setCompoundDrawablesWithIntrinsicBounds(0,
                                drawable, 0, 0);
                    }

                    noFeeCounter++;
                }

            }

            // Row choice: a counter of 1 means no fee, 2 to 5 (one to four fees) shows the first
            // row, and 6 or 7 shows both rows. In the example above, included and separate fees
            // each use only their first row. With no included fee, the included summary is shown
            // with empty text.
            if (feeCounter <= 1) {
                paytype_layout_3.setVisibility(View.GONE);
                paytype_layout_4.setVisibility(View.GONE);

                txt_fee_contain.setVisibility(View.VISIBLE);
                txt_fee_contain.setText("");

            } else if (feeCounter <= 5) {
                paytype_layout_3.setVisibility(View.VISIBLE);
                paytype_layout_4.setVisibility(View.GONE);
                txt_fee_contain.setVisibility(View.GONE);

            } else {
                paytype_layout_3.setVisibility(View.VISIBLE);
                paytype_layout_4.setVisibility(View.VISIBLE);

                txt_fee_contain.setVisibility(View.GONE);
            }

            // fees the tenant pays separately
            if (noFeeCounter <= 1) {
                // With no separate fees, both separate rows are hidden and a fixed message is
                // shown instead.
                paytype_layout_1.setVisibility(View.GONE);
                paytype_layout_2.setVisibility(View.GONE);

                txt_fee_not_contain.setVisibility(View.VISIBLE);
                txt_fee_not_contain.setText("\u623f\u4e1c\u6ca1\u6709\u8bbe\u7f6e\u8981\u79df\u5ba2\u81ea\u7406\u7684\u5176\u5b83\u8d39\u7528");

            } else if (noFeeCounter <= 5) {
                paytype_layout_1.setVisibility(View.VISIBLE);
                paytype_layout_2.setVisibility(View.GONE);

                txt_fee_not_contain.setVisibility(View.GONE);

            } else {
                paytype_layout_1.setVisibility(View.VISIBLE);
                paytype_layout_2.setVisibility(View.VISIBLE);

                txt_fee_not_contain.setVisibility(View.GONE);
            }

            // Unused buttons up to number 7 become INVISIBLE rather than GONE, so they keep their
            // space in the rows.
            for (; feeCounter < 8; feeCounter++) {
                int id = getResources().getIdentifier(
                        String.format("btn_landlord_property_fee_%01d",
                                feeCounter), "id", "com.lorlatra.fangdong");

                Button btn = (Button) findViewById(id);
                if (btn != null) {
                    btn.setVisibility(View.INVISIBLE);
                }
            }

            for (; noFeeCounter < 8; noFeeCounter++) {
                int id2 = getResources().getIdentifier(
                        String.format("btn_landlord_property_fee_no_%01d",
                                noFeeCounter), "id", "com.lorlatra.fangdong");

                Button btn = (Button) findViewById(id2);
                if (btn != null) {
                    btn.setVisibility(View.INVISIBLE);
                }

            }

        }
    }

    /**
     * Enables the facility labels of one group: 1 furniture, 2 appliances, 3 other facilities.
     */
    public void bindHouseConfig(int config_type) {
        // The config text is matched by substring, so any keyword that appears anywhere in it
        // enables its label. The index order must match the numbered label ids of each group.
        String text = NumberUtils.toSafeString(houseDetail
                .getHouse_config());

        if (config_type == 1) {
            ArrayList<Integer> list = new ArrayList<Integer>();

            if (text.indexOf("\u5e8a") >= 0) {
                list.add(0);
            }

            if (text.indexOf("\u8863\u67dc") >= 0) {
                list.add(1);
            }

            if (text.indexOf("\u6c99\u53d1") >= 0) {
                list.add(2);
            }

            if (text.indexOf("\u4e66\u684c") >= 0) {
                list.add(3);
            }

            if (text.indexOf("\u6905\u5b50") >= 0) {
                list.add(4);
            }

            if (text.indexOf("\u9910\u684c") >= 0) {
                list.add(5);
            }

            setFacilityButtonsEnabled("label_furniture_%01d", list);

        } else if (config_type == 2) {
            ArrayList<Integer> list = new ArrayList<Integer>();

            if (text.indexOf("\u6d17\u8863\u673a") >= 0) {
                list.add(0);
            }

            if (text.indexOf("\u7535\u51b0\u7bb1") >= 0) {
                list.add(1);
            }

            if (text.indexOf("\u7535\u89c6") >= 0) {
                list.add(2);
            }

            if (text.indexOf("\u7a7a\u8c03") >= 0) {
                list.add(3);
            }

            setFacilityButtonsEnabled("label_device_%01d", list);
        } else if (config_type == 3) {

            ArrayList<Integer> list = new ArrayList<Integer>();

            if (text.indexOf("\u70ed\u6c34\u5668") >= 0) {
                list.add(0);
            }

            if (text.indexOf("\u65e0\u7ebf\u7f51") >= 0) {
                list.add(1);
            }

            if (text.indexOf("\u5fae\u6ce2\u7089") >= 0) {
                list.add(2);
            }

            if (text.indexOf("\u6a71\u67dc") >= 0) {
                list.add(3);
            }

            if (text.indexOf("\u71c3\u6c14\u7076") >= 0) {
                list.add(4);
            }

            if (text.indexOf("\u6cb9\u70df\u673a") >= 0) {
                list.add(5);
            }

            setFacilityButtonsEnabled("label_facility_%01d", list);

        }
    }

    /**
     * Resets all six labels of the group (name formatted with 0 to 5) to disabled, then enables
     * the listed ones; any id that is not found is skipped. The appliance group lists at most four
     * indexes, but all six are still reset. Example: a config text naming only the second and
     * fourth furniture keywords enables label_furniture_1 and label_furniture_3.
     */
    private void setFacilityButtonsEnabled(String name,
            List<Integer> indexList) {
        for (int i = 0; i < 6; i++) {
            int id = getResources().getIdentifier(
                    String.format(name, i),
                    "id", "com.lorlatra.fangdong");

            Button btn = (Button) findViewById(id);
            if (btn != null) {
                btn.setEnabled(false);
            }
        }

        if (indexList == null || indexList.size() <= 0) {
            return;
        }

        for (Integer index : indexList) {
            int id = getResources().getIdentifier(
                    String.format(name, index),
                    "id", "com.lorlatra.fangdong");

            Button btn = (Button) findViewById(id);
            if (btn != null) {
                btn.setEnabled(true);
            }
        }
    }

    /**
     * Height in pixels of each real image page. It is 900 until the layout listener in initViews
     * measures the info block.
     */
    private int imageHeight = 900;

    /**
     * method names the request. For "proposeRefresh" with a status above 1, the notice screen
     * opens with request code 11 and no detail is read. Otherwise the response data replaces
     * houseDetail, houseId is taken from it so later actions use the server's id, and the whole
     * screen is rebound.
     */
    @Override
    public void onSuccess(int statusCode, String responseBody, HouseDetailResponseData responseData, String method) {
        if (method.equalsIgnoreCase("proposeRefresh") && statusCode > 1) {
            hideLoading();
            Intent intent = new Intent(this, NoticeResultActivity.class);
            intent.putExtra("requestCode", 11);
            startActivityForResult(intent, 11);
        } else {
            houseDetail = responseData.getData();
            houseId = houseDetail.getId();
            bindHouseData();
        }
    }

    /**
     * Failure only hides the loading view and toasts. Any detail already in houseDetail stays.
     */
    @Override
    public void onHouseDetailError(int statusCode, String msg) {
        hideLoading();
        showToast("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    /**
     * A single-button notice, shown when the detail has no owner mobile; no call is placed.
     */
    private void showCallUnavailableDialog() {
        MessageDialog md = MessageDialog.getInstance(this);
        md.withMessage("\u623f\u4e1c\u6682\u65f6\u4e0d\u60f3\u63a5\u542c\u7535\u8bdd")
                .withDuration(300).withConfirmText("\u77e5\u9053\u4e86")
                .withEffect(DialogAnimation.Fadein).show();
        final MessageDialog dialog = md;

        md.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        md.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * msg is shown in the dialog text and phoneNumber is dialled. Confirming starts ACTION_CALL
     * directly, which on Android requires the CALL_PHONE permission, and each button logs its own
     * event.
     */
    private void showCallConfirm(String msg, final String phoneNumber) {

        MessageDialog md = MessageDialog.getInstance(this);
        md.withMessage(
                        String.format("\u73b0\u5728\u5c31\u6253\u7535\u8bdd\u8054\u7cfb\u623f\u4e1c\u5e76\u5c06\u6b64\u623f\u5b50\u52a0\u5165\u9884\u7ea6\u6e05\u5355:\n %s", msg))
                .withDuration(300).withConfirmText("\u62e8\u51fa").withCancelText("\u53d6\u6d88")
                .withEffect(DialogAnimation.Fadein).show();

        final MessageDialog dialog = md;

        md.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                trackEvent("call_off");
            }
        });
        md.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                trackEvent("call_confirm");
                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phoneNumber));
                startActivity(phoneIntent);
            }
        });

    }

    /**
     * Without a detail nothing happens. An empty mobile shows the unavailable dialog. Otherwise
     * the server is asked first, and onCallNumber or onError continues.
     */
    public void callLandlord() {
        if (houseDetail == null) {
            return;
        }
        trackEvent("call_phone");
        String phoneNumber = houseDetail.getOwner_mobile();

        if (TextUtils.isEmpty(phoneNumber)) {
            showCallUnavailableDialog();
        } else {
            String uid = houseDetail.getUid();
            showLoading("\u8bf7\u7a0d\u5019", true);
            HouseManager.getInstance().makePhoneCall(phoneNumber, uid, houseId,
                    this);
        }

    }

    /**
     * Requests a fresh detail for the logged-in user, with results arriving at onSuccess or
     * onHouseDetailError. Without a user it only toasts and starts fetchUser, and nothing here
     * retries the load afterwards.
     */
    public void loadHouseDetail() {
        if (AccountManager.getInstance().getUser() == null) {
            showToast("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
            AccountManager.getInstance().fetchUser();
        } else {
            // Reads the current user id again rather than using the ownerId field set in initData.
            String ownerId = AccountManager.getInstance().getUser().getId();
            HouseManager.getInstance().loadHouseDetail(ownerId,
                    houseId, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to the share SDK's SSO handler for its request code. Then
        // request code 6 with RESULT_OK rebinds the current detail without reloading it, and codes
        // 8 and 9 close this screen.
        UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        switch (requestCode) {

        case 6:
            if (resultCode == Activity.RESULT_OK) {
                bindHouseData();
            }
            break;

        case 8:
            finish();
            break;

        case 9:
            finish();
            break;
        }
    }

    // builds the share content for WeChat, WeChat moments, Sina Weibo and QZone
    private void buildShareContent() {

        // With no detail, this returns without setting any share content.
        if (houseDetail == null) {
            return;
        }

        // The share link fills the url_share format with houseId.
        String url = String.format(
                getResources().getString(R.string.url_share), houseId);

        // The title line opens with a phrase chosen by pay type 2 first, then by the first
        // room-type keyword found in the room name, checked in order. It continues with the local
        // name, bedroom, room name, money with the monthly suffix, and a fixed @ tag. A null money
        // or local name appears as "null".
        StringBuilder sb1 = new StringBuilder();
        if (NumberUtils.toInteger(houseDetail.getPay_type()) == 2) {
            sb1.append("30\u5929\u8d77\u79df\uff0c\u8fd8\u6709\u8c01\uff1f ");
        } else if (NumberUtils.isNotEmpty(houseDetail.getRoom_name())
                && houseDetail.getRoom_name().indexOf("\u6574\u79df") >= 0) {
            sb1.append("\u6562\u8fd9\u4e2a\u4ef7\u513f\u51fa\u79df\u7684\u53ea\u6709\u6211\u4e86\uff01 ");
        } else if (NumberUtils.isNotEmpty(houseDetail.getRoom_name())
                && houseDetail.getRoom_name().indexOf("\u5355\u95f4") >= 0) {

            sb1.append("\u6562\u8fd9\u4e2a\u4ef7\u513f\u51fa\u79df\u7684\u53ea\u6709\u6211\u4e86\uff01 ");
        } else if (NumberUtils.isNotEmpty(houseDetail.getRoom_name())
                && houseDetail.getRoom_name().indexOf("\u5e8a\u4f4d") >= 0) {
            sb1.append("\u51fa\u79df\u5e8a\u4f4d\uff0c\u4e3a\u8681\u65cf\u505a\u8d21\u732e\uff01 ");
        } else {
            sb1.append("\u60f3\u55e8\u76ae\u5408\u79df\u7684\u770b\u8fc7\u6765~ ");
        }
        sb1.append(houseDetail.getLocal_name());
        sb1.append(" " + houseDetail.getBedroom());
        sb1.append(" " + NumberUtils.toSafeString(houseDetail.getRoom_name()));

        sb1.append(" " + houseDetail.getMoney() + "\u5143/\u6708");
        sb1.append(" @\u6668\u5149\u516c\u5bd3");

        StringBuilder sb2 = new StringBuilder();
        sb2.append("\u79df\u623f\u5ba2\u4eec\uff0c\u9047\u5230\u6668\u5149\u516c\u5bd3\u7684\u597d\u623f\u4e1c\u5c31\u4ece\u4e86\u5427\uff01\u9519\u8fc7\u5c31\u4e0d\u4f1a\u518d\u6709\u554a\uff01 ");

        // All platforms get a UMImage built from the cover url. Sina and QZone additionally get
        // the decoded houseBitmap when it has loaded.
        String imageUrl = DownloadPaths.getDownloadUrl(context,
                houseDetail.getImg());

        UMImage image = new UMImage(this, imageUrl);

        // WeChat friends
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // WeChat friends get sb2 as text and sb1 as title. Moments below get both joined for text
        // and title.
        weixinContent.setShareContent(sb2.toString());
        weixinContent.setTitle(sb1.toString());
        weixinContent.setTargetUrl(url);
        weixinContent.setShareMedia(image);

        shareController.setShareMedia(weixinContent);

        // WeChat moments
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(sb1.toString() + " " + sb2.toString());
        circleMedia.setTitle(sb1.toString() + " " + sb2.toString());
        circleMedia.setShareMedia(image);
        circleMedia.setTargetUrl(url);
        shareController.setShareMedia(circleMedia);

        // Sina gets no separate title or link here, so sb3 carries a #-wrapped topic, the title,
        // the body, the url and a fixed tag in one string.
        StringBuilder sb3 = new StringBuilder("#\u5317\u4eac\u79df\u623f\u5927\u5bb6\u5e2e# ");
        sb3.append(sb1).append("  ").append(sb2).append("\uff0c").append(url)
                .append(" @\u6668\u5149\u516c\u5bd3 \u5ba2\u6237\u7aef");

        // Sina Weibo
        SinaShareContent sinaMedia = new SinaShareContent();
        sinaMedia.setShareContent(sb3.toString());

        UMImage shareImage = null;
        // A failure while building the bitmap image is ignored, which leaves Sina and QZone
        // without an attached bitmap.
        try {
            if (houseBitmap != null) {
                shareImage = new UMImage(this, houseBitmap);
                sinaMedia.setShareImage(shareImage);
            }
        } catch (Exception e) {
        }

        shareController.setShareMedia(sinaMedia);

        // QZone
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(sb2.toString());

        qzone.setTargetUrl(url);

        qzone.setTitle(sb1.toString());

        if (shareImage != null) {
            qzone.setShareImage(shareImage);
        }

        shareController.setShareMedia(qzone);

    }

    /**
     * Opens the share panel.
     */
    private void openShareDialog() {

        // Limits the panel to the four platforms whose content buildShareContent sets. The post
        // listener ignores the outcome.
        shareController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);

        shareController.openShare(this, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                    SocializeEntity entity) {
            }
        });
    }

    /**
     * The number from the server is used both as the dialog text and as the number dialled. A null
     * number becomes the toSafeString result in both places.
     */
    @Override
    public void onCallNumber(int statusCode, String message, String number) {
        hideLoading();
        String msg = NumberUtils.toSafeString(number);
        showCallConfirm(NumberUtils.toSafeString(number), msg);
    }

    @Override
    public void onError(int code, String msg) {
        hideLoading();

        // Error code 1006 dials a fixed number at once with ACTION_CALL, with no confirmation
        // dialog. Every other code just toasts the message.
        if (code == 1006) {
            Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + "01055550100"));
            startActivity(phoneIntent);
        } else {
            showToast(msg);
        }
    }

    /**
     * Results of CommonCallback requests made with this activity. Success only hides the loading
     * view; failure also toasts the body.
     */
    @Override
    public void onSuccess(int statusCode, String responseBody, String responseData) {
        hideLoading();
    }

    @Override
    public void onFailure(int statusCode, String responseBody, String responseData) {
        hideLoading();
        showToast(responseBody);
    }

}
