/*
 * Serves as the landlord's home screen. On the very first start it opens the guide and closes
 * itself. Otherwise it either loads the landlord's houses page by page through HouseManager or,
 * with no mobile on the account, shows a login prompt and starts phone verification. The houses
 * list is shared with the adapter, and pageIndex, total and loading together decide when the
 * scroll listener asks for the next page. Tapping a row opens a screen chosen by the house's
 * status; a published house first fetches its requests from ContractRepository and offers them in
 * a bottom dialog. hasDataError must run before initData, because it creates the list that
 * initData hands to the adapter.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorlatra.app.adapter.LandlordHouseAdapter;
import com.lorlatra.app.adapter.StringListAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.HouseOrderInformationModel;
import com.lorlatra.app.service.model.HouseOrderInformationList;
import com.lorlatra.app.service.model.HouseOrderInformationListResponseData;
import com.lorlatra.app.service.model.MyHouseListResponseData;
import com.lorlatra.app.ui.GuideLineActivity;
import com.lorlatra.app.ui.LoginAccountActivity;
import com.lorlatra.app.ui.PublishHouseCheckingActivity;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;
import com.lorlatra.app.ui.VerifyPhoneFirstActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 房东首页: the launcher. The first start opens the guide, which comes back here. A logged-in
 * landlord sees the houses he published; a logged-out user is sent to log in and sees a login
 * prompt until he does.
 */
public class LandlordMainActivity extends BaseActivity {

    /**
     * Preference in the "cache" file; false once the guide has been shown.
     */
    private static final String KEY_FIRST_START = "key_first_start";

    /**
     * Each code pairs a launch with its branch in handleActivityResult; both login codes lead to
     * the same reload on RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 1; //验证手机号登录
    private static final int REQUEST_LOGIN_ACCOUNT = 2; //账号密码登录
    private static final int REQUEST_PLACE = 3; //常去地点

    private ListView listView;
    private LinearLayout emptyLayout;
    private LinearLayout loginLayout;
    private Button loginButton;
    private Button accountLoginButton;

    private LandlordHouseAdapter adapter;
    private List<HouseDetailModel> houses; //房源列表

    /**
     * Pages count from 1; onSuccess treats page 1 as a replacement of the list and any later page
     * as an append.
     */
    private int pageIndex = 1; //当前页
    private int pageSize = 10; //每页数据量
    /**
     * Compared with houses.size() in onScroll: more pages are asked for only while fewer rows are
     * held than this count.
     */
    private int total = 0; //服务器房源总数
    /**
     * onScroll fires again and again while the last row is visible, so this flag stops a second
     * request for the same page while one is still in flight.
     */
    private boolean loading = false;

    @Override
    protected boolean hasDataError() {
        // The list is created here because initData passes this same instance to the adapter;
        // every later change goes through this list plus notifyDataSetChanged.
        houses = new ArrayList<HouseDetailModel>();
        return false;
    }

    @Override
    protected int getContentLayoutId(View root) {
        return R.layout.activity_landlord_main;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.launcher_home_title);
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
        listView = (ListView) findViewById(R.id.listViewMain);
        emptyLayout = (LinearLayout) findViewById(R.id.layoutNoData);
        loginLayout = (LinearLayout) findViewById(R.id.layout_login);
        loginButton = (Button) findViewById(R.id.btn_login);
        accountLoginButton = (Button) findViewById(R.id.btn_login_account);

        // The home has nothing to go back to.
        findViewById(R.id.navibar_left_btn).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The adapter keeps a reference to houses rather than a copy of it, so the clear and
        // addAll calls below show up once notifyDataSetChanged is called.
        adapter = new LandlordHouseAdapter(this, houses);
        listView.setAdapter(adapter);

        SharedPreferences preferences = getSharedPreferences("cache", Context.MODE_PRIVATE);
        // With true as the default, a missing preference counts as the first start.
        if (PreferenceUtil.getBoolean(preferences, KEY_FIRST_START, true)) {
            // 首次启动: the guide opens a new home when it is done.
            preferences.edit().putBoolean(KEY_FIRST_START, false).commit();
            startActivity(new Intent(context, GuideLineActivity.class));
            // Returning here skips the login check and the load; they run again in the home that
            // the guide opens.
            finish();
            return;
        }

        // hasMobile is the logged-in test used throughout the screen, and again after login, on
        // resume and after a failed load.
        if (AccountManager.getInstance().hasMobile()) {
            refresh();
        } else {
            // The prompt is shown before verification starts, so it is still visible if the user
            // comes back without logging in.
            showLoginPrompt();
            startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), REQUEST_LOGIN);
        }
    }

    @Override
    protected void initListeners() {
        loginButton.setOnClickListener(this);
        accountLoginButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        // The entries to the other screens.
        // Home, search, map and house detail
        findViewById(R.id.btn_home_index).setOnClickListener(this);
        findViewById(R.id.btn_home_search).setOnClickListener(this);
        findViewById(R.id.btn_home_map).setOnClickListener(this);
        findViewById(R.id.btn_home_city).setOnClickListener(this);
        findViewById(R.id.btn_home_place).setOnClickListener(this);

        // Publishing a house
        findViewById(R.id.btn_home_my_houses).setOnClickListener(this);
        findViewById(R.id.btn_home_publish).setOnClickListener(this);

        // Tenants, viewings and contracts
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes houses directly, which lines up with the rows because the
                // adapter draws from this same list.
                openHouse(houses.get(position));
            }
        });

        // Profile, balance, withdrawals, cash tickets and licences
        findViewById(R.id.btn_entry_profile).setOnClickListener(this);
        findViewById(R.id.btn_entry_nickname).setOnClickListener(this);
        findViewById(R.id.btn_entry_account).setOnClickListener(this);
        findViewById(R.id.btn_entry_licence).setOnClickListener(this);

        // Messages, settings and the "my" screens
        findViewById(R.id.btn_home_my).setOnClickListener(this);
        findViewById(R.id.btn_home_messages).setOnClickListener(this);

        // The next page loads when the last row shows and the server has more.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 10 rows held, total 25, first visible 3 and 7 visible gives 10 >= 10,
                // not loading, 10 < 25, so page 2 is requested. The totalItemCount > 0 test keeps
                // an empty list from asking for pages.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && houses.size() < total) {
                    pageIndex++;
                    loadHouses();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), REQUEST_LOGIN);
                break;

            case R.id.btn_login_account:
                Intent intent = new Intent(context, LoginAccountActivity.class);
                intent.putExtra("requestCode", REQUEST_LOGIN_ACCOUNT);
                startActivityForResult(intent, REQUEST_LOGIN_ACCOUNT);
                break;

            // Tapping the empty view reloads from page 1.
            case R.id.layoutNoData: //重新加载
                refresh();
                break;

            // Home, search, map and house detail
            case R.id.btn_home_index: //应用首页: banners and the four tiles
                startActivity(new Intent(context, com.lorlatra.app.ui.MainActivity.class));
                break;
            case R.id.btn_home_search: //找房
                startActivity(new Intent(context, com.lorlatra.app.ui.SearchHouseActivity.class));
                break;
            case R.id.btn_home_map: //地图找房, around the centre of the city chosen (北京 before any)
                // When no city has been stored, the fixed coordinates are sent; both values travel
                // as strings.
                startActivity(new Intent(context, com.lorlatra.app.ui.SearchHouseWithMapActivity.class)
                        .putExtra("lat", PreferenceUtil.getString(context, "key_city_lat", "39.915119"))
                        .putExtra("lng", PreferenceUtil.getString(context, "key_city_lon", "116.403963")));
                break;
            case R.id.btn_home_city: //选择城市, the one chosen before is checked
                startActivity(new Intent(context, com.lorlatra.app.ui.SelectCityActivity.class)
                        .putExtra("cityId", PreferenceUtil.getInt(context, "key_city_id", 0)));
                break;
            case R.id.btn_home_place: //常去地点: a place picked there opens 找房 around it
                // The picked place comes back in handleActivityResult, which starts the Intent it
                // returns.
                startActivityForResult(new Intent(context, com.lorlatra.app.ui.SearchNHActivity.class), REQUEST_PLACE);
                break;

            // Publishing a house
            case R.id.btn_home_my_houses:
                startActivity(new Intent(context, com.lorlatra.app.ui.UserPublishHouseList2Activity.class));
                break;

            case R.id.btn_home_publish:
                startActivity(new Intent(context, com.lorlatra.app.ui.PublishHouseMainActivity.class));
                break;

            // Tenants, viewings and contracts

            // Profile, balance, withdrawals, cash tickets and licences
            case R.id.btn_entry_profile:
                startActivity(new Intent(context, MyInformationActivity.class));
                break;
            case R.id.btn_entry_nickname:
                startActivity(new Intent(context, MyInformationEditNickNameActivity.class));
                break;
            case R.id.btn_entry_account:
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.btn_entry_licence:
                startActivity(new Intent(context, HouseLicenseMgrActivity.class));
                break;

            // Messages, settings and the "my" screens
            case R.id.btn_home_my:
                startActivity(new Intent(context, com.lorlatra.app.ui.MyActivity.class));
                break;
            case R.id.btn_home_messages:
                startActivity(new Intent(context, com.lorlatra.app.ui.MsgActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Either login returns RESULT_OK once the user is logged in.
        if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_LOGIN_ACCOUNT)
                && resultCode == RESULT_OK && AccountManager.getInstance().hasMobile()) {
            refresh();
        }
        // The picked place's result names SearchHouseActivity; backing out hands back no place.
        if (requestCode == REQUEST_PLACE && resultCode == RESULT_OK && data.getStringExtra("want_place") != null) {
            // The returned Intent itself is started, so its target screen and extras come from the
            // picker.
            startActivity(data);
        }
        return false;
    }

    @Override
    protected void onPageResumeHook() {
        // Screens that delete, take off or publish a house set pending; the list is reloaded once.
        if (ContractRepository.getInstance().isPending() && AccountManager.getInstance().hasMobile()) {
            refresh();
        }
    }

    @Override
    protected void handleEvent(EmptyModel event) {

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

    /******************************************OWN Methods******************************************/

    /**
     * 从第一页重新加载房源
     */
    private void refresh() {
        // Cleared first, so a resume while this load is running does not start a second one.
        ContractRepository.getInstance().setPending(false);
        loginLayout.setVisibility(View.GONE);
        // The rows are not cleared here; onSuccess clears them when page 1 arrives, so the old
        // houses stay visible until the reply comes.
        pageIndex = 1;
        // The loading dialog is shown only when the list is empty; with rows on screen the reload
        // runs quietly.
        if (houses.size() == 0) {
            showLoading("加载中", true);
        }
        loadHouses();
    }

    /**
     * 从网络加载房源列表
     */
    private void loadHouses() {
        // Set before the request and cleared in both callbacks, so the scroll listener is held off
        // until a reply arrives either way.
        loading = true;
        HouseManager.getInstance().loadMyProducts(pageIndex, pageSize, new HouseManager.MyProductListener() {

            @Override
            public void onSuccess(int code, String msg, MyHouseListResponseData response, String method) {
                loading = false;
                //如果是首次刷新加载 先清空列表
                if (pageIndex == 1) {
                    houses.clear();
                }
                if (response != null && response.getData() != null) {
                    houses.addAll(response.getData());
                }
                // Without a page block the list is taken as complete.
                if (response != null && response.getPage() != null) {
                    // The server's count, read through getTotle as named, caps how far scrolling
                    // can page.
                    total = response.getPage().getTotle();
                } else {
                    // Example: a reply without a page block and 7 houses sets total to 7, so
                    // houses.size() < total is false and no further page is asked for.
                    total = houses.size();
                }
                // Called after houses changes and before the empty check, so the list view and the
                // empty view agree.
                adapter.notifyDataSetChanged();
                updateEmptyState();
                dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                dismissLoading();
                showTip(msg);
                // A failed page above 1 is asked for again on the next scroll.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // A lost session logs the user out (BaseApiService); he is asked to log in again.
                if (!AccountManager.getInstance().hasMobile()) {
                    showLoginPrompt();
                } else {
                    updateEmptyState();
                }
            }
        });
    }

    /**
     * 判断是否显示 无数据
     */
    private void updateEmptyState() {
        // Any loaded state implies a logged-in user, so the prompt is hidden before choosing
        // between the list and the empty view.
        loginLayout.setVisibility(View.GONE);
        if (houses.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 未登录: only the login prompt shows.
     */
    private void showLoginPrompt() {
        // The rows are cleared and the adapter notified, so no houses stay in the adapter behind
        // the prompt.
        houses.clear();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A house row opens the screen of the house's state (status_new). A published house (2) shows
     * its requests, or its detail when it has none; 8 (审核中) the review.
     */
    private void openHouse(HouseDetailModel house) {
        Intent intent;
        // The status arrives as a string and is converted here; any number without a case falls to
        // default, and the tap does nothing.
        switch (NumberUtils.toInteger(house.getStatus_new())) {
            case 1:
            case 9:
                intent = new Intent(context, PublishHouseDetailActivity.class);
                break;
            case 2:
                // No Intent is built for this case: loadRequests starts its screen itself once the
                // request list arrives, so the method returns instead of reaching the common
                // extras.
                loadRequests(house);
                return;
            case 3:
                intent = new Intent(context, PublishHouseFailureActivity.class);
                break;
            case 4:
                intent = new Intent(context, SignedDetailActivity.class);
                break;
            case 5:
                intent = new Intent(context, CancelContractActivity.class);
                break;
            case 6:
                intent = new Intent(context, OffHouseActivity.class);
                break;
            case 7:
                intent = new Intent(context, WaitTenantConfirmActivity.class);
                break;
            case 8:
                intent = new Intent(context, PublishHouseCheckingActivity.class);
                break;
            default:
                return;
        }
        // The house id is sent under both tid and torch_id, together with the pay type and the
        // house's booking id, whichever screen was chosen.
        intent.putExtra("tid", house.getId());
        intent.putExtra("torch_id", house.getId());
        intent.putExtra("payType", NumberUtils.toInteger(house.getPay_type()));
        intent.putExtra("torch_bespeak_id", NumberUtils.toInteger(house.getTorch_bespeak_id()));
        startActivity(intent);
    }

    /**
     * 房源的预约申请 (order240.action/torchBespeakList): a list to pick one from, or the house's
     * detail when there is none.
     */
    private void loadRequests(final HouseDetailModel house) {
        // The loading dialog is dismissed in both callbacks before anything else happens.
        showLoading("加载中", true);
        ContractRepository.getInstance().loadBespeakList(house.getId(), 0, 0, 1, 20, 1, new ContractRepository.DataCallback() {

            @Override
            public void onSuccess(int state, String status, Object data) {
                dismissLoading();
                // The reply object is cast to the list response; a null inner list or null parts
                // simply add nothing.
                HouseOrderInformationList list = ((HouseOrderInformationListResponseData) data).getData();
                List<HouseOrderInformationModel> requests = new ArrayList<HouseOrderInformationModel>();
                if (list != null && list.getData_main() != null) {
                    // Main entries go first and call entries after them; this order fixes which
                    // request each dialog row stands for.
                    requests.addAll(list.getData_main());
                }
                if (list != null && list.getData_call() != null) {
                    requests.addAll(list.getData_call());
                }
                // With no requests at all, the house detail opens in edit mode instead of the
                // dialog.
                if (requests.isEmpty()) {
                    Intent intent = new Intent(context, SearchHouseDetailActivity.class);
                    intent.putExtra("tid", house.getId());
                    intent.putExtra("editmode", true);
                    startActivity(intent);
                } else {
                    showRequests(house, requests);
                }
            }

            @Override
            public void onFailure(int id, String error) {
                dismissLoading();
                showTip(error);
            }
        });
    }

    private void showRequests(final HouseDetailModel house, final List<HouseOrderInformationModel> requests) {
        // Rows are built in the same order as requests, so a tapped position picks the request
        // that row shows.
        List<String> rows = new ArrayList<String>();
        for (HouseOrderInformationModel request : requests) {
            rows.add(NumberUtils.toSafeString(request.getUser_nick()) + "  "
                    + (NumberUtils.toInteger(request.getType()) == 1 ? "预约看房" : "签约申请") + "  "
                    + NumberUtils.toSafeString(request.getDate()));
        }
        View view = View.inflate(this, R.layout.dialog_list, null);
        ListView list = (ListView) view.findViewById(R.id.listView);
        list.setAdapter(new StringListAdapter(this, R.layout.dialog_list_item, rows));
        // Held in a final variable so the row listener below can dismiss the dialog before opening
        // the chosen request.
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("预约申请").withoutButtons().setCustomView(view, this).withDuration(300)
                .withEffect(DialogAnimation.Fadein).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The dialog is closed first, so it is not left behind the screen that opens next.
                dialog.dismiss();
                openRequest(house, requests.get(position));
            }
        });
    }

    /**
     * By request type: a viewing opens RequestShowing; a signing opens the new signing screen when
     * is_new is 1, else WaitSigned when paid monthly and SignedHouse when paid by the day.
     */
    private void openRequest(HouseDetailModel house, HouseOrderInformationModel request) {
        // The pay type is taken from the request, not from the house, and is passed on to
        // whichever screen opens.
        int payType = NumberUtils.toInteger(request.getPay_type());
        // Stays the screen for every request type other than 2.
        Class<?> screen = RequestShowingActivity.class;
        // Example: type 2 with is_new 0 and pay_type 2 opens SignedHouseActivity; the same request
        // with pay_type 1 opens WaitSignedActivity; is_new 1 opens NewSignedHouseActivity whatever
        // the pay type.
        if (NumberUtils.toInteger(request.getType()) == 2) {
            if (NumberUtils.toInteger(request.getIs_new()) == 1) {
                screen = NewSignedHouseActivity.class;
            } else {
                screen = payType == 2 ? SignedHouseActivity.class : WaitSignedActivity.class;
            }
        }
        Intent intent = new Intent(context, screen);
        // The request's booking id is sent under torch_bespeak_id, while torch_id carries the
        // house id as it does in openHouse.
        intent.putExtra("torch_bespeak_id", NumberUtils.toInteger(request.getTorch_bespeak_id()));
        intent.putExtra("torch_id", house.getId());
        intent.putExtra("payType", payType);
        startActivity(intent);
    }
    /*---------------------------------------OWN Methods-------------------------------------------*/

}
