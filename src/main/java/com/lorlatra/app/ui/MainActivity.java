/*
 * Home screen with a banner pager fed by AccountManager.loadGalleryList and buttons for search,
 * reservations, system messages, the user's area and publishing. Each of these sends an event
 * through MobclickAgent. initData sets up analytics and the update check, resets account state and
 * requests banners; half a second later it checks for unread system messages if a user is logged
 * in. Banners auto-scroll every five seconds: onPause stops the scroll and onResume restarts it.
 * Reservations need a verified phone, reached through VerifyPhoneFirstActivity and resumed in
 * onActivityResult on request code 2001, and leaving the screen takes two back presses within five
 * seconds.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorlatra.app.adapter.ImageAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.AppManager;
import com.lorlatra.app.app.AccountStateReset;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.GallaryListModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lorlatra.app.widget.viewpagerindicator.CirclePageIndicator;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import de.devland.esperandro.Esperandro;
import li.zhixiang.lframework.utils.DebugLog;

import org.json.JSONObject;

/**
 * 应用首页
 */
public class MainActivity extends BaseActivity implements View.OnTouchListener, ImageAdapter.OnImageClickListener {

    private AutoScrollViewPager viewPager;
    private RelativeLayout searchHouseButton;   // 搜索房源
    private RelativeLayout letoutButton;        // 出租房子
    private RelativeLayout systemMsgButton;     // 系统消息
    private RelativeLayout myHouseButton;       // 我的房子
    private Button rightNaviButton;             // 右上角按钮
    private ImageView msgPromptImage;   // 系统消息提示

    /**
     * Its contents are replaced in place by the gallery callback and read by onImageClick; the
     * adapter is given this same list object.
     */
    private List<GallaryListModel> banners;     // 广告列表
    private ImageAdapter imageAdapter;
    private CirclePageIndicator indicator;
    /**
     * Time of the last back press in seconds, not milliseconds; 0 until the first press.
     */
    private long lastBackPressTime;

    /**
     * Created along with the activity on the main thread, so the delayed unread check posted
     * through it runs there.
     */
    private Handler handler = new Handler();
    private IntentFilter intentFilter = null;

    /**
     * Builds a JSON string with the Wi-Fi MAC address and a device id, used in setupAnalytics for
     * a debug log. The id falls back from the telephony device id to the MAC address, then to
     * Settings.Secure.ANDROID_ID, each time the previous one is empty. Any exception, such as a
     * SecurityException for a missing permission, makes it return null.
     */
    public static String buildDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", macAddress);
            String device_id = tm.getDeviceId();
            if (TextUtils.isEmpty(device_id)) {
                device_id = macAddress;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main_index);
        trackEvent("main_page");
    }

    @Override
    protected void initViews() {
        searchHouseButton = (RelativeLayout) findViewById(R.id.btn_search_house);
        letoutButton = (RelativeLayout) findViewById(R.id.btn_house_letout);
        systemMsgButton = (RelativeLayout) findViewById(R.id.btn_system_msg);
        myHouseButton = (RelativeLayout) findViewById(R.id.btn_my_house);
        rightNaviButton = (Button) findViewById(R.id.navibar_right_btn);
        msgPromptImage = (ImageView) findViewById(R.id.main_msg_prompt_imv01);
    }

    @Override
    protected void initListeners() {
        searchHouseButton.setOnClickListener(this);
        letoutButton.setOnClickListener(this);
        systemMsgButton.setOnClickListener(this);
        myHouseButton.setOnClickListener(this);
        rightNaviButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_search_house:
                startActivity(new Intent(context, SearchHouseActivity.class));
                MobclickAgent.onEvent(this, "main_search");
                break;
            case R.id.btn_house_letout:
                // Without a verified phone, the verify screen opens with request code 2001, and
                // onActivityResult opens the reservation list after RESULT_OK.
                if (AccountManager.getInstance().hasMobile()) {
                    startActivity(new Intent(context, My_MyLookHouse_Activity.class));
                    MobclickAgent.onEvent(this, "main_reserve");
                } else { // 未验证手机验证手机，这个是入口
                    Intent intent = new Intent(this, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2001);
                }
                break;
            case R.id.btn_system_msg:
                // The unread marker is hidden as soon as the message screen is opened.
                msgPromptImage.setVisibility(View.GONE);
                startActivity(new Intent(context, MsgActivity.class));
                MobclickAgent.onEvent(this, "main_msg");
                break;
            case R.id.btn_my_house:
                startActivity(new Intent(context, MyActivity.class));
                MobclickAgent.onEvent(this, "main_my");
                break;
        }
    }

    @Override
    protected void initData() {
        if (DebugLog.isDebuggable()) {
            TorchApplication.getInstance().init(this);
        }
        setupAnalytics(); // 友盟统计
        setupUmengUpdate();  // 友盟更新
        AccountStateReset.getInstance().reset();

        viewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        banners = new ArrayList<>();
        // On success a non-null list replaces the contents of banners, and a new adapter, the
        // five-second auto-scroll, the page listener and the indicator are set up; a null list
        // leaves the pager unchanged. On error the pager and its dots are hidden.
        AccountManager.getInstance().loadGalleryList(new AccountManager.GalleryCallback() {
            @Override
            public void onSuccess(List<GallaryListModel> models) {
                if (models != null) {
                    banners.clear();
                    banners.addAll(models);
                    imageAdapter = new ImageAdapter(context, banners);
                    viewPager.setAdapter(imageAdapter);
                    viewPager.setInterval(5000);
                    viewPager.startAutoScroll();
                    viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
                    imageAdapter.setOnPageClickListener(MainActivity.this);
                    imageAdapter.notifyDataSetChanged();
                    // 初始化轮播图圆点
                    indicator = (CirclePageIndicator) MainActivity.this.findViewById(R.id.icon_indicator);
                    indicator.setViewPager(viewPager);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideBanners();
            }
        });

        // The unread check runs 500 ms after initData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUnreadMessages();
            }

        }, 500);
        AppManager.getInstance().register(this);
    }

    // 请求网络操作之前，判断用户是否登录
    private void checkUnreadMessages() {
        // No request is made without a logged-in user. With a verified phone, living areas are
        // also loaded with no callback. The marker's visibility comes only from the system message
        // result, and an error hides it.
        if (AccountManager.getInstance().getUser() == null) {
            // 未登录时不提示
            return;
        }
        String userId = AccountManager.getInstance().getUser().getId();
        if (AccountManager.getInstance().hasMobile()) {
            HouseManager.getInstance().loadLivingAreas(userId, null);
        }
        // 检查系统消息
        AccountManager.getInstance().loadSystemMessages(userId, 0, new AccountManager.SystemMsgCallback() {
            @Override
            public void onSuccess(List<SystemMsgModel> models) {
                // 消息's rule: unread while the newest message is not the one last opened there.
                boolean unread = models != null && models.size() > 0 && !Esperandro.getPreferences(SharedPref.class, context)
                        .systemMsgId().equalsIgnoreCase(models.get(0).getId());
                msgPromptImage.setVisibility(unread ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                msgPromptImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onImageClick(final int position) {
        // Positions at or past the end of banners open PublishHouseActivity. With three banners,
        // position 3 goes there, while positions 0 to 2 open that banner's article_id in
        // SysMessageInfoActivity.
        if (position >= banners.size()) {
            Intent intent = new Intent(context, PublishHouseActivity.class);
            startActivity(intent);
        } else {
            int index = position < banners.size() ? position : 0;
            GallaryListModel galleryListModel = banners.get(index);
            Intent intent = new Intent(context, SysMessageInfoActivity.class);
            intent.putExtra("article_id", galleryListModel.getArticle_id());
            startActivity(intent);
        }
    }

    /**
     * 设置广告位滚动
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Forwards page selection and scrolling to the dots indicator, which stays null until
         * banners have loaded.
         */
        public void onPageSelected(int position) {
            if (indicator != null) {
                indicator.onPageSelected(position);
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (indicator != null) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewPager.stopAutoScroll();
    }

    // 双击返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final long currentTimeMillis = System.currentTimeMillis();
            // Example: a first press at 1000 s gives passTime 1000 - 0, which is over 5, so a
            // toast shows and 1000 is stored. A press at 1003 gives 3, so the activity sets result
            // 8000 and finishes; a press at 1006 instead would only show the toast again.
            long passTime = currentTimeMillis / 1000
                    - lastBackPressTime;
            if (passTime > 5) {
                Toast.makeText(this,
                        getResources().getString(R.string.press_again_exit),
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTimeMillis / 1000;
                return true;
            } else {
                setResult(8000);
                finish();
            }
        }
        // Other keys, and a back press that has just finished the activity, go on to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /** No banners to show: the pager and its dots are hidden. */
    private void hideBanners() {
        viewPager.setVisibility(View.GONE);
        findViewById(R.id.icon_indicator).setVisibility(View.GONE);
    }

    @Override
    public void onRightButtonClick() {
        MobclickAgent.onEvent(this, "main_publish");
        if (AccountManager.getInstance().hasMobile()) {
            Intent intent = new Intent(this, UserPublishHouseList2Activity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ShareHouseActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void goBack() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.startAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == 2001) {
            // 登录成功,验证手机成功
            startActivity(new Intent(context, My_MyLookHouse_Activity.class));
            MobclickAgent.onEvent(this, "main_reserve");

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 设置友盟更新
     */
    private void setupUmengUpdate() {
        // Update checks may run on any network, may use delta packages, and start immediately.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.update(this);
    }

    /**
     * 设置友盟统计
     */
    private void setupAnalytics() {
        // Analytics debug mode follows the build's debuggable flag, and automatic activity
        // duration tracking is switched off.
        MobclickAgent.setDebugMode(DebugLog.isDebuggable());
        MobclickAgent.openActivityDurationTrack(false);
        if (DebugLog.isDebuggable()) {
            DebugLog.d("umeng device info:" + buildDeviceInfo(this));
        }
    }

}
