/*
 * Lets a user edit the extra details of a house listing being published: furniture, appliances,
 * other equipment, costs the landlord covers, living supplies, decoration, orientation, the tenant
 * gender and marriage choices, a tenant note and a description. The five facility groups are lists
 * of HouseConfigModel built by buildConfigLists, each shown in a multi-choice GridView through a
 * ConfigAdapter, and a grid click copies the grid's check state into the list item and sets
 * changed. Data comes in from DBHelper, or from a remote load through PublishHouseManager when no
 * local copy exists, via loadHouseDetail and fillForm. Data goes out in save, which writes the
 * form into a PublishHouseDetail, sends it through PublishHouseManager and stores it locally once
 * the send succeeds. Back and the title's left button both go through exitWithConfirm, which asks
 * before discarding unsaved changes.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.model.HouseConfigModel;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.utils.DebugLog;

/**
 * BaseActivity drives setup through its hooks in the order hasDataError, initViews, initData,
 * initListeners; clicks on the choice and confirm buttons come back through onClickEvent because
 * the activity registers itself as their listener.
 */
public class PublishHouseEditFamilyFacilitiesActivity extends BaseActivity {

    /**
     * Each list has a fixed order and size set by buildConfigLists: furniture 6, appliances 4,
     * more 6, costs 6, living 4. save reads items by index, so any reordering or removal there
     * must be matched in save; a rebuild replaces the lists with new instances rather than editing
     * them.
     */
    private List<HouseConfigModel> furnitureConfigs;
    private List<HouseConfigModel> moreConfigs;
    private List<HouseConfigModel> applianceConfigs;
    private List<HouseConfigModel> costConfigs;
    private List<HouseConfigModel> livingConfigs;

    /**
     * Each adapter holds a reference to its matching list, so the flags that grid clicks change
     * are the ones it draws.
     */
    private ConfigAdapter furnitureAdapter;
    private ConfigAdapter moreAdapter;
    private ConfigAdapter applianceAdapter;
    private ConfigAdapter costAdapter;
    private ConfigAdapter livingAdapter;

    /**
     * The grids run in multi-choice mode; their own check state and the lists' configChecked flags
     * are kept equal by the click listeners and by syncGridChecks.
     */
    private GridView furnitureGrid;
    private GridView moreGrid;
    private GridView applianceGrid;
    private GridView costGrid;
    private GridView livingGrid;

    /**
     * Hidden together with livingGrid by fillForm for build types 1 and 2, and shown for 6 and 7.
     */
    private TextView livingLabel;

    /**
     * The three gender buttons act as one choice: setGenderSelection clears all of them before
     * selecting one, and getGenderSelection reads back code 1 to 3, or 0 when none is selected.
     */
    private Button genderOtherButton;
    private Button genderMaleButton;
    private Button genderFemaleButton;
    /**
     * The four marriage buttons follow the same one-choice pattern, with codes 1 to 4 and 0 for
     * none.
     */
    private Button marriageButton1;
    private Button marriageButton2;
    private Button marriageButton3;
    private Button marriageButton4;

    // 1:毛坯房 4:简单装 8:精装修 16:豪华装
    private Button decorateRoughButton;
    private Button decorateSimpleButton;
    private Button decorateLuxuryButton;
    private Button decorateDeluxeButton;

    /**
     * One of the eight is selected, or none, depending on the orientation string held in
     * orientation.
     */
    private ImageButton orientationEastButton;
    private ImageButton orientationSouthButton;
    private ImageButton orientationWestButton;
    private ImageButton orientationNorthButton;
    private ImageButton orientationSoutheastButton;
    private ImageButton orientationSouthwestButton;
    private ImageButton orientationNortheastButton;
    private ImageButton orientationNorthwestButton;

    /**
     * Null unless initViews inflated the top ViewStub, so initListeners checks it before wiring
     * it.
     */
    private View userInfoView;
    /**
     * Each text field has a counter TextView that its TextWatcher updates with the current length
     * against 300.
     */
    private EditText renterNoteEdit;
    private TextView renterNoteCounter;
    private EditText houseDescEdit;
    private TextView summaryCounter;
    private Button confirmButton;
    private ScrollView scrollView;
    private ViewStub topViewStub;


    /**
     * Key for the local DB lookup, the remote load, the save and the preview; read from the tid
     * extra.
     */
    private String houseId = "";
    /**
     * Starts from the rentType extra (default 1) and is replaced after loading, from the stored
     * rent type or the room name; initViews reads it to decide on the header, and initViews has
     * already run when the load updates it.
     */
    private int rentType;

    /**
     * Same lifecycle as rentType: the identify extra (default 1) first, then the stored identity
     * after loading.
     */
    private int identifyType;
    /**
     * Set to true by grid clicks and by checkChanges, and cleared only by a successful save; while
     * it is true, exitWithConfirm asks before leaving.
     */
    private boolean changed;
    /**
     * Baseline for checkChanges: the detail read from DBHelper during loadHouseDetail, which stays
     * null until a local read finds one.
     */
    private PublishHouseDetail houseDetail;
    // 毛坯房:1 ,简单装:4 ,精装修:8 ,豪华装:16
    private int decorateType;
    /**
     * Build type from the loaded detail, 0 until fillForm sets it; save uses it to choose the
     * build type and family flag it sends for landlords.
     */
    private int buildType;
    /**
     * The chosen orientation string, null until a button is pressed or a stored value is loaded;
     * save writes it unchanged.
     */
    private String orientation;
    private Handler handler = new Handler();

    /**
     * Runs before any view exists: reads the extras and builds the config lists from the local
     * detail, so initViews and initData find them ready. It always returns false, so the base
     * never treats the screen as having a data error.
     */
    @Override
    protected boolean hasDataError() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.houseId = intent.getStringExtra("tid");
            this.rentType = intent.getIntExtra("rentType", 1);
            this.identifyType = intent.getIntExtra("identify", 1);
        }
        // When nothing is stored yet the detail is null, and buildConfigLists then builds the
        // lists from an empty PublishHouseDetail.
        PublishHouseDetail detail = DBHelper.getInstance().getPublishHouseDetail(houseId);
        buildConfigLists(detail);
        return false;
    }

    @Override
    protected int getContentLayoutId(View root) {
        return R.layout.activity_publish_house_family_facilities;
    }

    /**
     * Besides returning the title, registers the right-hand preview button, whose click lands in
     * interceptRightClick.
     */
    @Override
    protected String getTitleText() {
        setRightButton("预览", 0, 0);
        return "更多信息";
    }

    /**
     * Back is routed to exitWithConfirm; returning true keeps the base class from closing the
     * screen itself.
     */
    @Override
    protected boolean interceptKeyBack() {
        exitWithConfirm();
        return true;
    }

    /**
     * The title's left button takes the same path as back, so both exits get the unsaved-changes
     * check.
     */
    @Override
    protected boolean interceptLeftClick() {
        exitWithConfirm();
        return true;
    }

    /**
     * Opens the listing detail screen in preview mode for the same tid, and returns true to
     * consume the click.
     */
    @Override
    protected boolean interceptRightClick() {
        Intent intent = new Intent(PublishHouseEditFamilyFacilitiesActivity.this, SearchHouseDetailActivity.class);
        intent.putExtra("tid", houseId);
        intent.putExtra("previewmode", true);
        this.startActivity(intent);
        return true;
    }

    /**
     * Finds every view, wires the two character counters and creates the adapters; the lists
     * already exist from hasDataError, but the adapters stay empty until initData hands them over.
     */
    @Override
    protected void initViews() {
        UserModel user = AccountManager.getInstance().getUser();
        // The header stub is inflated only for a user who is not a landlord (or when no user is
        // logged in), with rentType 2 or 4 and identifyType 5. These are the intent values,
        // because the detail load has not run yet.
        boolean isLandlord = user != null && user.getIs_landlord() == 1;
        // 非房东时显示用户信息入口
        if (!isLandlord && (rentType == 2 || rentType == 4) && identifyType == 5) {
            topViewStub = (ViewStub) this.findViewById(R.id.viewStubTop);
            View view = topViewStub.inflate();
            topViewStub.setVisibility(View.VISIBLE);
            userInfoView = view.findViewById(R.id.editUserInformation);
        }

        scrollView = (ScrollView) this.findViewById(R.id.scrollView);

        renterNoteEdit = (EditText) this.findViewById(R.id.editUserOtherInformation);
        renterNoteCounter = (TextView) this.findViewById(R.id.tv_decrip);
        renterNoteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first branch holds for every length, so the counter always shows the current
                // length; for example, 42 characters gives "42/300字".
                int len = s.length();
                if (len >= 0) {
                    renterNoteCounter.setText(len + "/" + "300字");
                } else if (len >= 300) {
                    renterNoteCounter.setText("300/" + "300字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        genderOtherButton = (Button) this.findViewById(R.id.genderOther);
        genderMaleButton = (Button) this.findViewById(R.id.genderMale);
        genderFemaleButton = (Button) this.findViewById(R.id.genderFemale);

        marriageButton1 = (Button) this.findViewById(R.id.btnMarriage1);
        marriageButton2 = (Button) this.findViewById(R.id.btnMarriage2);
        marriageButton3 = (Button) this.findViewById(R.id.btnMarriage3);
        marriageButton4 = (Button) this.findViewById(R.id.btnMarriage4);

        furnitureGrid = (GridView) this.findViewById(R.id.gridViewFurniture);
        applianceGrid = (GridView) this.findViewById(R.id.gridViewAppliances);
        moreGrid = (GridView) this.findViewById(R.id.gridViewMore);
        costGrid = (GridView) this.findViewById(R.id.gridViewIncludingCosts);//包含费用
        livingLabel = (TextView) this.findViewById(R.id.tv_living);
        livingGrid = (GridView) this.findViewById(R.id.gridViewLiving);//生活用品

        decorateRoughButton = (Button) this.findViewById(R.id.btnMaopifang);
        decorateSimpleButton = (Button) this.findViewById(R.id.btnJiandan);
        decorateLuxuryButton = (Button) this.findViewById(R.id.btnJingzhuang);
        decorateDeluxeButton = (Button) this.findViewById(R.id.btnHaohua);

        orientationEastButton = (ImageButton) this.findViewById(R.id.btnHouseFaceE);
        orientationSouthButton = (ImageButton) this.findViewById(R.id.btnHouseFaceS);
        orientationWestButton = (ImageButton) this.findViewById(R.id.btnHouseFaceW);
        orientationNorthButton = (ImageButton) this.findViewById(R.id.btnHouseFaceN);
        orientationSoutheastButton = (ImageButton) this.findViewById(R.id.btnHouseFaceES);
        orientationSouthwestButton = (ImageButton) this.findViewById(R.id.btnHouseFaceWS);
        orientationNortheastButton = (ImageButton) this.findViewById(R.id.btnHouseFaceEN);
        orientationNorthwestButton = (ImageButton) this.findViewById(R.id.btnHouseFaceWN);

        houseDescEdit = (EditText) this.findViewById(R.id.editHouseDesc);
        summaryCounter = (TextView) this.findViewById(R.id.tv_speak);
        houseDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter logic as the tenant note, applied to the house description.
                int len = s.length();
                if (len >= 0) {
                    summaryCounter.setText(len + "/" + "300字");
                } else if (len >= 300) {
                    summaryCounter.setText("300/" + "300字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmButton = (Button) this.findViewById(R.id.btnOK);

        // The base runs initData before initListeners, and initData checks grid items and fills
        // the adapters, so the grids get their choice mode and adapters here.
        furnitureGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        applianceGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        moreGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        costGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        livingGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        furnitureAdapter = new ConfigAdapter(this);
        furnitureGrid.setAdapter(furnitureAdapter);
        applianceAdapter = new ConfigAdapter(this);
        applianceGrid.setAdapter(applianceAdapter);

        moreAdapter = new ConfigAdapter(this);
        moreGrid.setAdapter(moreAdapter);
        costAdapter = new ConfigAdapter(this);
        costGrid.setAdapter(costAdapter);
        livingAdapter = new ConfigAdapter(this);
        livingGrid.setAdapter(livingAdapter);
    }

    @Override
    protected void initListeners() {
        if (userInfoView != null) {
            userInfoView.setOnClickListener(this);
        }

        // In multi-choice mode the grid has already toggled its own check state when this runs, so
        // the new state is read from the grid and copied into the list item; the size check
        // ignores positions beyond the list.
        furnitureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < furnitureConfigs.size()) {
                    furnitureConfigs.get(position).configChecked = furnitureGrid.isItemChecked(position);
                    furnitureAdapter.setConfigs(furnitureConfigs);
                    changed = true;
                }
            }
        });
        // Same copy-from-grid pattern for the appliance group.
        applianceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < applianceConfigs.size()) {
                    applianceConfigs.get(position).configChecked = applianceGrid.isItemChecked(position);
                    applianceAdapter.setConfigs(applianceConfigs);
                    changed = true;
                }
            }
        });
        // Same pattern for the more group; note that save maps these items to both 0/1 fields and
        // equipment bits.
        moreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < moreConfigs.size()) {
                    moreConfigs.get(position).configChecked = moreGrid.isItemChecked(position);
                    moreAdapter.setConfigs(moreConfigs);
                    changed = true;
                }
            }
        });
        // Same pattern for the costs group, which save turns into landlord_supply bits.
        costGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < costConfigs.size()) {
                    costConfigs.get(position).configChecked = costGrid.isItemChecked(position);
                    costAdapter.setConfigs(costConfigs);
                    changed = true;
                }
            }
        });
        // Same pattern for the living supplies group, even while its section is hidden.
        livingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < livingConfigs.size()) {
                    livingConfigs.get(position).configChecked = livingGrid.isItemChecked(position);
                    livingAdapter.setConfigs(livingConfigs);
                    changed = true;
                }
            }
        });

        UserModel user = AccountManager.getInstance().getUser();
        boolean isLandlord = user != null && NumberUtils.toInteger(user.getIs_landlord()) == 1;
        if (isLandlord) {

        } else {

        }


        // The activity is the click listener for every choice button and for the confirm button;
        // onClickEvent dispatches them by view id.
        genderOtherButton.setOnClickListener(this);
        genderMaleButton.setOnClickListener(this);
        genderFemaleButton.setOnClickListener(this);

        marriageButton1.setOnClickListener(this);
        marriageButton2.setOnClickListener(this);
        marriageButton3.setOnClickListener(this);
        marriageButton4.setOnClickListener(this);

        decorateRoughButton.setOnClickListener(this);
        decorateSimpleButton.setOnClickListener(this);
        decorateLuxuryButton.setOnClickListener(this);
        decorateDeluxeButton.setOnClickListener(this);

        orientationEastButton.setOnClickListener(this);
        orientationSouthButton.setOnClickListener(this);
        orientationWestButton.setOnClickListener(this);
        orientationNorthButton.setOnClickListener(this);
        orientationSoutheastButton.setOnClickListener(this);
        orientationSouthwestButton.setOnClickListener(this);
        orientationNortheastButton.setOnClickListener(this);
        orientationNorthwestButton.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
    }

    /**
     * Turns each button into the code stored in the detail: gender 1 to 3, marriage 1 to 4,
     * decoration 1, 4, 8 or 16, and an orientation string. Ids not listed here are ignored.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                save();
                break;
            case R.id.genderOther:
                setGenderSelection(1);
                break;
            case R.id.genderMale:
                setGenderSelection(2);
                break;
            case R.id.genderFemale:
                setGenderSelection(3);
                break;
            case R.id.btnMarriage1:
                setMarriageSelection(1);
                break;
            case R.id.btnMarriage2:
                setMarriageSelection(2);

                break;
            case R.id.btnMarriage3:
                setMarriageSelection(3);

                break;
            case R.id.btnMarriage4:
                setMarriageSelection(4);
                break;
            case R.id.btnMaopifang:
                setDecorateSelection(1);
                break;
            case R.id.btnJiandan:
                setDecorateSelection(4);
                break;
            case R.id.btnJingzhuang:
                setDecorateSelection(8);
                break;
            case R.id.btnHaohua:
                setDecorateSelection(16);
                break;
            case R.id.btnHouseFaceE:
                setOrientationSelection("东");
                break;

            case R.id.btnHouseFaceS:
                setOrientationSelection("南");

                break;
            case R.id.btnHouseFaceW:
                setOrientationSelection("西");

                break;
            case R.id.btnHouseFaceN:
                setOrientationSelection("北");

                break;
            case R.id.btnHouseFaceES:
                setOrientationSelection("东南");
                break;

            case R.id.btnHouseFaceWS:
                setOrientationSelection("西南");

                break;
            case R.id.btnHouseFaceEN:
                setOrientationSelection("东北");

                break;
            case R.id.btnHouseFaceWN:
                setOrientationSelection("西北");

                break;
            // Reachable only when the header stub was inflated, since that is the only case in
            // which this view gets a listener.
            case R.id.editUserInformation:
                Intent intent = new Intent(this, UserInformationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the lists built in hasDataError, then starts loadHouseDetail, which fills the form and
     * rebuilds the lists once the detail is known.
     */
    @Override
    protected void initData() {
        // Copies the checked flags from the lists into each grid's own check state, so the grid's
        // next toggle starts from the loaded value. The adapters used here are created in
        // initViews.
        syncGridChecks();

        // The adapters get the current list references; fillForm later swaps in newer lists
        // through buildConfigLists.
        furnitureAdapter.setConfigs(furnitureConfigs);
        applianceAdapter.setConfigs(applianceConfigs);
        moreAdapter.setConfigs(moreConfigs);
        costAdapter.setConfigs(costConfigs);
        livingAdapter.setConfigs(livingConfigs);
        loadHouseDetail();
    }

    @Override
    protected void handleEvent(EmptyModel model) {

    }

    @Override
    protected void onStartHook() {

    }

    @Override
    protected void onPageResumeHook() {

    }

    @Override
    protected void onPauseHook() {

    }

    @Override
    protected void onStopHook() {

    }

    @Override
    protected void onDestroyHook() {

    }

    /**
     * Returns false for every request, so no activity result is handled here.
     */
    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * 判断值中是否包含某个标志位（"|"语义类型）
     */
    private boolean containsFlag(Integer value, int flag) {
        // A null value counts as no flags. Example: value 0x05 with flag 0x04 gives 0x04 == 0x04,
        // which is true; with flag 0x02 it gives 0, which is false. A flag with several bits is
        // true only when all of its bits are set.
        if (value == null) {
            value = 0;
        }
        if ((value & flag) == flag) {
            return true;
        }
        return false;
    }

    /**
     * 标志位相加("|"语义类型)
     */
    private Integer addFlag(Integer currentValue, int flag) {
        // Null starts from 0. Example: 0x01 with 0x08 added gives 0x09, and adding a flag that is
        // already set leaves the value unchanged.
        if (currentValue == null) {
            currentValue = 0;
        }
        return currentValue | flag;
    }

    /**
     * 设置性别选择
     */
    private void setGenderSelection(int selection) {
        // All three are cleared first, so at most one stays selected; a code outside 1 to 3 leaves
        // none selected, which getGenderSelection reads back as 0.
        if (genderOtherButton != null) {
            genderOtherButton.setSelected(false);
            genderMaleButton.setSelected(false);
            genderFemaleButton.setSelected(false);
            switch (selection) {
                case 1:
                    genderOtherButton.setSelected(true);
                    break;
                case 2:
                    genderMaleButton.setSelected(true);
                    break;
                case 3:
                    genderFemaleButton.setSelected(true);
                    break;
            }
        }
    }

    /**
     * 性别选择
     */
    private int getGenderSelection() {
        // The first selected button in button order wins; save stores the result as renter_sex,
        // and checkChanges compares it with the loaded value.
        int count = 0;
        if (genderOtherButton != null) {
            if (genderOtherButton.isSelected()) {
                count = 1;
            } else if (genderMaleButton.isSelected()) {
                count = 2;
            } else if (genderFemaleButton.isSelected()) {
                count = 3;
            }
        }
        return count;
    }

    /**
     * 设置婚姻选择
     */
    private void setMarriageSelection(int selection) {
        // Every button is cleared before the switch, so the toggle in each case always ends with
        // the chosen button selected; a code outside 1 to 4 leaves none selected.
        if (marriageButton1 != null) {
            marriageButton1.setSelected(false);
            marriageButton2.setSelected(false);
            marriageButton3.setSelected(false);
            marriageButton4.setSelected(false);
            switch (selection) {
                case 1:
                    marriageButton1.setSelected(!marriageButton1.isSelected());
                    break;
                case 2:
                    marriageButton2.setSelected(!marriageButton2.isSelected());
                    break;
                case 3:
                    marriageButton3.setSelected(!marriageButton3.isSelected());
                    break;
                case 4:
                    marriageButton4.setSelected(!marriageButton4.isSelected());
                    break;
            }
        }
    }

    /**
     * 婚姻选择
     */
    private int getMarriageSelection() {
        // Returns 0 when none is selected; save stores the result as renter_info.
        int count = 0;
        if (marriageButton1 != null) {
            if (marriageButton1.isSelected()) {
                count = 1;
            } else if (marriageButton2.isSelected()) {
                count = 2;
            } else if (marriageButton3.isSelected()) {
                count = 3;
            } else if (marriageButton4.isSelected()) {
                count = 4;
            }
        }
        return count;
    }

    /**
     * 设置装修选择
     */
    private void setDecorateSelection(int decorate) {
        // The value is kept even when no button matches it. For example, a stored 2 selects no
        // button but is saved back as 2. If nothing ever sets it, decorateType stays 0, and save
        // sends that 0.
        this.decorateType = decorate;

        decorateRoughButton.setSelected(false);
        decorateSimpleButton.setSelected(false);
        decorateLuxuryButton.setSelected(false);
        decorateDeluxeButton.setSelected(false);
        switch (decorate) {
            case 1:
                decorateRoughButton.setSelected(true);
                break;
            case 4:
                decorateSimpleButton.setSelected(true);
                break;
            case 8:
                decorateLuxuryButton.setSelected(true);
                break;
            case 16:
                decorateDeluxeButton.setSelected(true);
                break;
        }
    }

    /**
     * 设置朝向
     */
    private void setOrientationSelection(String orientation) {
        // As with decoration, the string is kept even when it matches no button, and then all
        // eight buttons stay unselected; an empty or null value clears them all.
        this.orientation = orientation;

        orientationEastButton.setSelected(false);
        orientationSouthButton.setSelected(false);
        orientationWestButton.setSelected(false);
        orientationNorthButton.setSelected(false);
        orientationSoutheastButton.setSelected(false);
        orientationSouthwestButton.setSelected(false);
        orientationNortheastButton.setSelected(false);
        orientationNorthwestButton.setSelected(false);

        if (!TextUtils.isEmpty(orientation)) {
            if ("东".equalsIgnoreCase(orientation)) {
                orientationEastButton.setSelected(true);
            } else if ("南".equalsIgnoreCase(orientation)) {
                orientationSouthButton.setSelected(true);
            } else if ("西".equalsIgnoreCase(orientation)) {
                orientationWestButton.setSelected(true);
            } else if ("北".equalsIgnoreCase(orientation)) {
                orientationNorthButton.setSelected(true);
            } else if ("东南".equalsIgnoreCase(orientation)) {
                orientationSoutheastButton.setSelected(true);
            } else if ("西南".equalsIgnoreCase(orientation)) {
                orientationSouthwestButton.setSelected(true);
            } else if ("东北".equalsIgnoreCase(orientation)) {
                orientationNortheastButton.setSelected(true);
            } else if ("西北".equalsIgnoreCase(orientation)) {
                orientationNorthwestButton.setSelected(true);
            }
        }
    }

    /**
     * 保存发布修改
     */
    private void save() {
        // Reads the stored detail, or starts a new one for houseId, overwrites every field this
        // screen owns and then sends it; addPublishHouseDetail is called only from the success
        // callback.
        UserModel user = AccountManager.getInstance().getUser();
        boolean isLandlord = user != null && NumberUtils.toInteger(user.getIs_landlord()) == 1;

        if (!isLandlord && rentType == 2 && identifyType == 5) {

        }

        PublishHouseDetail detail = DBHelper.getInstance().getPublishHouseDetail(houseId);
        if (detail == null) {
            detail = new PublishHouseDetail(houseId);
        }

        // Indexes follow the order built in buildConfigLists; a checked item is saved as 1 and an
        // unchecked one as 0.
        detail.setBed_num(furnitureConfigs.get(0).configChecked ? 1 : 0);/* 床 */
        detail.setWardrobe_num(furnitureConfigs.get(1).configChecked ? 1 : 0);/* 衣柜 */
        detail.setSofa_num(furnitureConfigs.get(2).configChecked ? 1 : 0);// 沙发
        detail.setBooktable_num(furnitureConfigs.get(3).configChecked ? 1 : 0);// 书桌
        detail.setDiningtable_num(furnitureConfigs.get(4).configChecked ? 1 : 0);// 餐桌
        detail.setChair_num(furnitureConfigs.get(5).configChecked ? 1 : 0);// 椅子

        detail.setWashing_num(applianceConfigs.get(0).configChecked ? 1 : 0);/* 洗衣机 */
        detail.setRefrigerator_num(applianceConfigs.get(1).configChecked ? 1 : 0);// 电冰箱
        detail.setTv_num(applianceConfigs.get(2).configChecked ? 1 : 0);// 电视
        detail.setAirconditioning_num(applianceConfigs.get(3).configChecked ? 1 : 0);// 空调

        // Living items were added as wash, bedding, kitchen, dinner, which is why kitchen reads
        // index 2 and bedding index 1.
        detail.setProduct_wash(livingConfigs.get(0).configChecked ? 1 : 0);
        detail.setProduct_kitchen(livingConfigs.get(2).configChecked ? 1 : 0);
        detail.setProduct_bedding(livingConfigs.get(1).configChecked ? 1 : 0);
        detail.setProduct_dinner(livingConfigs.get(3).configChecked ? 1 : 0);

        DebugLog.i("设置生活用品:洗漱-" + detail.getProduct_wash() + ";厨具-" + detail.getProduct_kitchen() + ";餐具-" + detail.getProduct_dinner()
                + ";寝具-" + detail.getProduct_bedding());

        // Other equipment is saved twice, as 0/1 fields and as bits in equipment. Example: water
        // heater and wifi checked give 0x10 | 0x40 = 0x50.
        int equipment = 0;
        if (moreConfigs.get(0).configChecked) {
            detail.setWmater_heater(1);// 热水器
            equipment |= 0x10;
        } else {
            detail.setWmater_heater(0);
        }
        if (moreConfigs.get(1).configChecked) {
            detail.setWifi(1);
            equipment |= 0x40;
        } else {
            detail.setWifi(0);
        }
        if (moreConfigs.get(2).configChecked) {
            detail.setRange_hood(1);
            equipment |= 0x80;
        } else {
            detail.setRange_hood(0);
        }
        if (moreConfigs.get(3).configChecked) {
            detail.setGas_stove(1);
            equipment |= 0x100;
        } else {
            detail.setGas_stove(0);
        }
        // The microwave sits at index 5 and the cupboard at index 4 of moreConfigs, so this check
        // skips ahead of the cupboard, which is handled below under furniture.
        if (moreConfigs.get(5).configChecked) {// 微波炉
            detail.setMicrowave(1);
            equipment |= 0x08;
        } else {
            detail.setMicrowave(0);
        }
        detail.setEquipment(equipment);

        // Only the cupboard contributes to furniture, so the value is either 0 or 0x200.
        int furniture = 0;
        if (moreConfigs.get(4).configChecked) {// 橱柜
            detail.setCupboard(1);
            furniture |= 0x200;
        } else {
            detail.setCupboard(0);
        }
        detail.setFurniture(furniture);

        // These bits match the ones containsFlag reads in buildConfigLists; 车位费 is 0x20 and 有线电视
        // is 0x10 even though they sit at indexes 4 and 5. Example: 物业费 and 车位费 checked give 0x01
        // | 0x20 = 0x21.
        int landlordSupply = 0;
        if (costConfigs.get(0).configChecked) {// 物业费
            landlordSupply = addFlag(landlordSupply, 0x01);
        }
        if (costConfigs.get(1).configChecked) {// 卫生费
            landlordSupply = addFlag(landlordSupply, 0x02);
        }
        if (costConfigs.get(2).configChecked) {// 供暖费
            landlordSupply = addFlag(landlordSupply, 0x04);
        }
        if (costConfigs.get(3).configChecked) {// 宽带费
            landlordSupply = addFlag(landlordSupply, 0x08);
        }
        if (costConfigs.get(4).configChecked) {// 车位费
            landlordSupply = addFlag(landlordSupply, 0x20);
        }
        if (costConfigs.get(5).configChecked) {// 有线电视
            landlordSupply = addFlag(landlordSupply, 0x10);
        }
        detail.setLandlord_supply(landlordSupply);

        // These come from fields and getters, not from the views again, so a null orientation is
        // saved when none was chosen or loaded.
        detail.setDecorate(decorateType);
        detail.setOrientation(orientation);
        detail.setRenter_sex(getGenderSelection());
        detail.setRenter_info(getMarriageSelection());
        // Text is saved untrimmed, while checkChanges compares trimmed text.
        if (renterNoteEdit != null) {
            detail.setRenter_note(renterNoteEdit.getText().toString());
        }
        detail.setSummary(houseDescEdit.getText().toString());

        // The dialog cannot be cancelled by the user; both callbacks dismiss it.
        showLoading("请稍后..", false);

        // Non-landlords always send build type 3 with family false. Landlords send 3 with family
        // true when the loaded build type is 6 or 7, and otherwise 4 with family false; a landlord
        // with no build type loaded (0) therefore sends 4. The local buildType hides the field of
        // the same name.
        Boolean family = Boolean.valueOf(false);
        int buildType;
        if (!isLandlord) {//个人
            buildType = 3;

        } else {
            if ((this.buildType == 6) || (this.buildType == 7)) {

                family = true;
                buildType = 3;
            } else {
                family = false;
                buildType = 4;
            }
        }
        // detail is reassigned above, so it is not effectively final, and the callback needs this
        // final copy. On success, ContractRepository is marked busy, changed is cleared so no exit
        // prompt appears, the sent detail is stored locally and the screen closes. On failure, the
        // screen and its edits stay and the error message is shown.
        final PublishHouseDetail detailForSave = detail;
        PublishHouseManager.getInstance().savePublishDetail(houseId, isLandlord,
                buildType, family, detail, new PublishHouseManager.SavePublishCallback() {
                    @Override
                    public void onSuccess(int i, String resMsg, SavePublishHouseDetailHouseInformationResponseData data) {
                        ContractRepository.markBusy();
                        changed = false;
                        DBHelper.getInstance().addPublishHouseDetail(detailForSave);
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        dismissLoading();
                        showTip(errMsg);
                    }
                });

    }

    /**
     * 加载房屋信息
     */
    private void loadHouseDetail() {
        // houseDetail becomes the baseline for checkChanges. When no local copy exists, the detail
        // is requested through PublishHouseManager and read back from DBHelper in the callback;
        // the response data is not used.
        houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
        if (houseDetail == null) {
            PublishHouseManager.getInstance().loadDetail(houseId,
                    new PublishHouseManager.DetailLoadCallback() {
                        @Override
                        public void onSuccess(int code, String msg,
                                              PublishHouseDetailResponseData data) {
                            houseDetail = DBHelper.getInstance()
                                    .getPublishHouseDetail(houseId);

                            // Rent type comes from the stored value when present. Otherwise it is
                            // derived from the room name: 整租 gives 1; 分租, 主卧 and 次卧 give 2; any
                            // other name keeps the current rentType.
                            if (houseDetail.getRent_type() != null) {
                                rentType = houseDetail.getRent_type();
                            } else {
                                String roomName = houseDetail.getRoom_name();
                                if ("整租".equals(roomName)) {
                                    rentType = 1;
                                } else if ("分租".equals(roomName)) {
                                    rentType = 2;
                                } else if ("主卧".equals(roomName)) {
                                    rentType = 2;
                                } else if ("次卧".equals(roomName)) {
                                    rentType = 2;
                                }
                            }
                            identifyType = NumberUtils.toInteger(houseDetail.getIdentity());
                            fillForm(houseDetail);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the form keeps the lists from hasDataError and
                            // houseDetail stays null, so checkChanges has nothing to compare and
                            // only grid clicks mark the form changed.
                            showTip(msg);
                        }
                    });
        } else {

            // Same rent-type and identity derivation as the remote branch, applied to the locally
            // stored detail.
            PublishHouseDetail detail =
                    DBHelper.getInstance().getPublishHouseDetail(houseId);
            if (detail.getRent_type() != null) {
                rentType = detail.getRent_type();
            } else {
                String roomName = detail.getRoom_name();
                if ("整租".equals(roomName)) {
                    rentType = 1;
                } else if ("分租".equals(roomName)) {
                    rentType = 2;
                } else if ("主卧".equals(roomName)) {
                    rentType = 2;
                } else if ("次卧".equals(roomName)) {
                    rentType = 2;
                }
            }

            identifyType = NumberUtils.toInteger(detail.getIdentity());
            fillForm(detail);
        }
    }

    /**
     * 填充表单
     */
    private void fillForm(PublishHouseDetail detail) {
        // A null field leaves its control as it is, so a partly filled detail updates only what it
        // has.
        if (detail != null) {

            Integer gender = detail.getRenter_sex();
            if (gender != null) {
                setGenderSelection(gender);
            }
            Integer marriage = detail.getRenter_info();
            if (marriage != null) {
                setMarriageSelection(marriage);
            }
            String note = detail.getRenter_note();
            if ((note != null) && renterNoteEdit != null) {
                renterNoteEdit.setText(note);
            }
            // Build types 1 and 2 hide the living supplies section and 6 and 7 show it. Other
            // values leave its visibility unchanged, but they still replace this.buildType, which
            // save uses.
            Integer buildType = detail.getBuild_type();
            if (buildType != null) {
                this.buildType = buildType;
                if ((buildType == 1) || (buildType == 2)) {
                    livingLabel.setVisibility(View.GONE);
                    livingGrid.setVisibility(View.GONE);
                } else if ((buildType == 6) || (buildType == 7)) {
                    livingLabel.setVisibility(View.VISIBLE);
                    livingGrid.setVisibility(View.VISIBLE);
                }
            }
            Integer decorate = detail.getDecorate();
            if (decorate != null) {
                setDecorateSelection(decorate);
            }
            String orientation = detail.getOrientation();
            if (!TextUtils.isEmpty(orientation)) {
                setOrientationSelection(orientation);
            }
            String desc = detail.getSummary();
            if (desc != null) {
                houseDescEdit.setText(desc);
            }
            // Rebuilding the lists replaces the adapter contents, and syncGridChecks must follow
            // so that each grid's own check state matches the new flags before the next click
            // toggles it.
            buildConfigLists(detail);
            syncGridChecks();
        }
    }

    /**
     * Pushes the configChecked flags of all five lists into their grids.
     */
    private void syncGridChecks() {
        syncGridChecks(furnitureGrid, furnitureConfigs);
        syncGridChecks(applianceGrid, applianceConfigs);
        syncGridChecks(moreGrid, moreConfigs);
        syncGridChecks(costGrid, costConfigs);
        syncGridChecks(livingGrid, livingConfigs);
    }

    /**
     * Sets only positions within the list; grid check state beyond its size is left as it is.
     */
    private void syncGridChecks(GridView grid, List<HouseConfigModel> configs) {
        for (int i = 0; i < configs.size(); i++) {
            grid.setItemChecked(i, configs.get(i).configChecked);
        }
    }

    /**
     * Called once from hasDataError, before any adapter exists, and again from fillForm after a
     * load. Each call replaces all five lists with new instances.
     */
    private void buildConfigLists(PublishHouseDetail detail) {
        // An absent detail is replaced by an empty one so that every getter below can be called.
        if (detail == null) {
            detail = new PublishHouseDetail();
        }

        // The more group is read from the HouseConfigureModel returned by getConfigure after
        // fillConfigure has been given the detail; the other groups read the detail directly.
        PublishHouseManager.getInstance().fillConfigure(detail);

        HouseConfigureModel config = PublishHouseManager.getInstance().getConfigure();

        furnitureConfigs = new ArrayList<>();
        furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_10,
                "床", R.drawable.checkbox_list_green_selector, 3,
                NumberUtils.toFlag(detail.getBed_num())));// 床
        furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_11,
                "衣柜", R.drawable.checkbox_list_green_selector, 3,
                NumberUtils.toFlag(detail.getWardrobe_num())));// 衣柜
        furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_12,
                "沙发", R.drawable.checkbox_list_green_selector, 3,
                NumberUtils.toFlag(detail.getSofa_num())));// 沙发
        furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_13,
                "书桌", R.drawable.checkbox_list_green_selector, 3,
                NumberUtils.toFlag(detail.getBooktable_num())));// 书桌
        furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_14,
                "餐桌", R.drawable.checkbox_list_green_selector, 3,
                NumberUtils.toFlag(detail.getDiningtable_num())));// 餐桌
        furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_15,
                "椅子", R.drawable.checkbox_list_green_selector, 3,
                NumberUtils.toFlag(detail.getChair_num())));// 椅子

        applianceConfigs = new ArrayList<HouseConfigModel>();/* 家电 洗衣机 、电冰箱 、电视、空调 */
        applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_20,
                "洗衣机", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getWashing_num())));// 洗衣机
        applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_21,
                "电冰箱", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getRefrigerator_num())));// 电冰箱
        applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_22,
                "电视", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getTv_num())));// 电视
        applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_23,
                "空调", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getAirconditioning_num())));// 空调

        moreConfigs = new ArrayList<HouseConfigModel>();
        moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_30,
                "热水器", R.drawable.checkbox_list_orange_selector, 3,
                NumberUtils.toFlag(config.getWmater_heater())));
        moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_31,
                "无线网", R.drawable.checkbox_list_orange_selector, 3,
                NumberUtils.toFlag(config.getWifi())));
        moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_32,
                "抽油烟机", R.drawable.checkbox_list_orange_selector, 3,
                NumberUtils.toFlag(config.getRange_hood())));
        moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_33,
                "燃气灶", R.drawable.checkbox_list_orange_selector, 3,
                NumberUtils.toFlag(config.getGas_stove())));
        moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_34,
                "橱柜", R.drawable.checkbox_list_orange_selector, 3,
                NumberUtils.toFlag(config.getCupboard())));
        moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_35,
                "微波炉", R.drawable.checkbox_list_orange_selector, 3,
                NumberUtils.toFlag(config.getMicrowave())));

        livingConfigs = new ArrayList<HouseConfigModel>();/* 生活用品 、寝具、厨具、以及餐具 */
        DebugLog.i("获取生活用品:洗漱-" + detail.getProduct_wash() + ";厨具-" + detail.getProduct_kitchen() + ";餐具-" + detail.getProduct_dinner()
                + ";寝具-" + detail.getProduct_bedding());

        livingConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_xishu,
                "洗漱用品", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getProduct_wash())));// 洗漱用品
        livingConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_qinju,
                "寝具", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getProduct_bedding())));// 寝具
        livingConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_chuju,
                "厨具", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getProduct_kitchen())));// 厨具
        livingConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_canju,
                "餐具", R.drawable.checkbox_list_yellow_selector, 3,
                NumberUtils.toFlag(detail.getProduct_dinner())));// 餐具


        // Writes 0 back into the detail itself when the value is null, so the caller's object
        // changes too.
        if (detail.getLandlord_supply() == null) {
            detail.setLandlord_supply(0);
        }

        // Each cost item is checked when its bit is set in landlord_supply. Example: 0x21 checks
        // only 物业费 (0x01) and 车位费 (0x20).
        costConfigs = new ArrayList<HouseConfigModel>();/* 物业费、卫生费、供暖费、宽带费、车位费、有线电视费 */
        costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_10,
                "物业费", R.drawable.checkbox_list_orange_selector, 3,
                containsFlag(detail.getLandlord_supply(), 0x01)));/* 物业费 */
        costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_11,
                "卫生费", R.drawable.checkbox_list_orange_selector, 3,
                containsFlag(detail.getLandlord_supply(), 0x02)));/* 卫生费 */
        costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_12,
                "供暖费", R.drawable.checkbox_list_orange_selector, 3,
                containsFlag(detail.getLandlord_supply(), 0x04)));/* 供暖费 */
        costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_13,
                "宽带费", R.drawable.checkbox_list_orange_selector, 3,
                containsFlag(detail.getLandlord_supply(), 0x08)));/* 宽带费 */
        costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_14,
                "车位费", R.drawable.checkbox_list_orange_selector, 3,
                containsFlag(detail.getLandlord_supply(), 0x20)));/* 车位费 */
        costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_15,
                "有线电视费", R.drawable.checkbox_list_orange_selector, 3,
                containsFlag(detail.getLandlord_supply(), 0x10)));
        /* 有线电视费 */
        if (furnitureAdapter != null) {
            // The adapters are still null on the first call from hasDataError, so only later
            // rebuilds push the new lists into them.
            furnitureAdapter.setConfigs(furnitureConfigs);
        }
        if (applianceAdapter != null) {
            applianceAdapter.setConfigs(applianceConfigs);
        }
        if (moreAdapter != null) {
            moreAdapter.setConfigs(moreConfigs);
        }
        if (costAdapter != null) {
            costAdapter.setConfigs(costConfigs);
        }
        if (livingAdapter != null) {
            livingAdapter.setConfigs(livingConfigs);
        }
    }

    /**
     * 退出并确认保存（如果有修改）
     */
    private void exitWithConfirm() {
        // The keyboard is hidden first; then checkChanges compares the form fields with
        // houseDetail and adds any field edits to the grid edits already recorded in changed.
        this.hideKeyboard2();
        checkChanges();
        // Confirming discards the edits and finishes with result 1 without saving. Cancelling
        // keeps the screen open and changed set, so the next exit asks again.
        if (changed) {
            final MessageDialog dialog = MessageDialog.getInstance(PublishHouseEditFamilyFacilitiesActivity.this);
            dialog.withTitle((CharSequence) "提示")
                    .withMessage("更改的信息还未保存，确定离开？")
                    .withDuration(300)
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
                    setResult(1);
                    finish();
                }
            });
        } else {
            // With no changes the screen closes without setting a result.
            finish();
        }
    }

    /**
     * 检查房屋信息是否有修改
     */
    private void checkChanges() {
        // Only ever sets changed to true, never back to false. Grid clicks set it directly, and
        // only a successful save clears it.
        if (houseDetail != null) {
            // An unset orientation never counts as a change.
            if (!TextUtils.isEmpty(orientation) && !orientation.equals(houseDetail.getOrientation())) {
                changed = true;
            }

            // Stored values go through NumberUtils.toInteger before they are compared with the
            // selection codes, which use 0 for no selection.
            if (getMarriageSelection() != NumberUtils.toInteger(houseDetail.getRenter_info())) {
                changed = true;
            }
            if (getGenderSelection() != NumberUtils.toInteger(houseDetail.getRenter_sex())) {
                changed = true;
            }
            // Typed text is trimmed before it is compared with the stored text, which
            // NumberUtils.toSafeString makes null-safe.
            if (!renterNoteEdit.getText().toString().trim().equals(NumberUtils.toSafeString(houseDetail.getRenter_note()))) {
                changed = true;
            }
            if (!houseDescEdit.getText().toString().trim().equals(NumberUtils.toSafeString(houseDetail.getSummary()))) {
                changed = true;
            }

            // decorateType holds whatever setDecorateSelection last stored, so a loaded value that
            // matched no button still compares equal.
            if (decorateType != NumberUtils.toInteger(houseDetail.getDecorate())) {
                changed = true;
            }
        }
    }

    /**
     * 设施配置适配器
     */
    class ConfigAdapter extends BaseAdapter {

        /**
         * Holds the caller's list itself, not a copy, so changes to configChecked appear on the
         * next redraw.
         */
        private List<HouseConfigModel> configs;
        private LayoutInflater inflater;

        /**
         * Starts with an empty list, so the grid can be drawn before setConfigs is called.
         */
        public ConfigAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.configs = new ArrayList<HouseConfigModel>();
        }

        /**
         * Replaces the reference and redraws; the click listeners pass the same list again, which
         * just refreshes the views.
         */
        public void setConfigs(List<HouseConfigModel> configs) {
            this.configs = configs;

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid asks for no items.
            return (configs == null) ? 0 : configs.size();
        }

        @Override
        public Object getItem(int i) {
            return configs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the view when it carries a ConfigViewHolder tag; otherwise inflates a new
            // item and caches its three child views in the tag.
            HouseConfigModel model = configs.get(i);
            ConfigViewHolder viewHolder;
            if ((view != null) && (view.getTag() instanceof ConfigViewHolder)) {
                viewHolder = (ConfigViewHolder) view.getTag();
            } else {
                view = this.inflater.inflate(
                        R.layout.layout_item_house_config, null);
                viewHolder = new ConfigViewHolder();
                viewHolder.iconView = (ImageView) view.findViewById(R.id.all_icon);
                viewHolder.titleView = (TextView) view
                        .findViewById(R.id.txt_title);
                viewHolder.checkView =
                        (ImageView) view.findViewById(R.id.checkbox_all);
                view.setTag(viewHolder);
            }
            if ((viewHolder != null) && (model != null)) {
                viewHolder.iconView.setImageResource(model.houseConfigIconResId);
                viewHolder.titleView.setText(model.houseConfigTitle);
                // The check image's selected state follows configChecked, which is how a checked
                // item is drawn differently.
                viewHolder.checkView.setImageResource(model.houseConfigCheckResId);
                viewHolder.checkView.setSelected(model.configChecked);
            }
            return view;
        }

        /**
         * Caches an item's child views, so recycled views skip findViewById.
         */
        private final class ConfigViewHolder {
            ImageView iconView;
            TextView titleView;
            ImageView checkView;
        }
    }
}
