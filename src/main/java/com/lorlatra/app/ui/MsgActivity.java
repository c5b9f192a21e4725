/*
 * Shows the landlord's message list, loaded page by page from AccountManager, and opens the screen
 * that matches a message when its row or a push notification is tapped. initData builds the
 * adapter over messageList and starts refreshMessages, which loads page 1. It also runs
 * checkSystemMsgUnread, which compares the newest system message id with the one saved in
 * SharedPref and sets HouseManager's enabled flag from the result. Pull-to-refresh and load-more
 * go through loadMessagePage, which keeps pageIndex and passes a mode and loadType to
 * loadMessages; its callback replaces or extends messageList, then updateEmptyView chooses between
 * the list, a no-data view and a login prompt. Back navigation from the title bar or the back key
 * goes to LandlordMainActivity with CLEAR_TOP and finishes this screen.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlatra.app.adapter.MessageListAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.model.impl.Main_MsgRecommend_Provider;
import com.lorlatra.app.model.impl.Main_MsgReserve_Provider;
import com.lorlatra.app.model.impl.Main_MsgSystem_Provider;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.CancelContractActivity;
import com.lorlatra.fangdong.CashTicketActivity;
import com.lorlatra.fangdong.GetCashTicketRefuseActivity;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.MyAccountRemainActivity;
import com.lorlatra.fangdong.NewSignedHouseActivity;
import com.lorlatra.fangdong.PublishHouseFailureActivity;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.SignedHouseActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.utils.DebugLog;
import li.zhixiang.lframework.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgActivity extends BaseActivity implements AccountManager.AccountCallback, MListView.ScrollListener {

    private MListView msgListView; // 消息列表
    private RelativeLayout noDataLayout;
    private LinearLayout loginViewLayout;
    private LinearLayout noDataView;
    private Button loginButton;
    /**
     * The one list instance the adapter is built over. Loads change it in place with clear and
     * addAll so the adapter keeps seeing the same data; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<MessageItemModel> messageList = new ArrayList<MessageItemModel>();
    private MessageListAdapter messageAdapter;
    private String userId;
    /**
     * One-based number of the last page requested. Load-more raises it before the request, refresh
     * resets it to 1, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private SharedPref sharedPref;
    /**
     * Id of the newest system message, set by checkSystemMsgUnread. It stays null until that
     * request succeeds with at least one message, so tapping the system row before then saves null
     * to preferences.
     */
    private String latestSystemMsgId;

    /**
     * The listener treats position 1 as the system-notice row. Every other position is shifted
     * down by two to index messageList, so position 2 maps to adapter item 0.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 1) {
                Intent intent = new Intent(context, SysMsgActivity.class);
                startActivity(intent);
                trackEvent("systm_notice");

                // Saving the newest id marks the system notices as seen, so the next
                // checkSystemMsgUnread finds equal ids and leaves the flag off. The flag is also
                // cleared here at once and the list redrawn, so the unread state disappears
                // without waiting for a reload.
                sharedPref.systemMsgId(latestSystemMsgId);
                HouseManager.getInstance().setEnabled(false);

                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
            } else {
                trackEvent("myn_list");

                MessageItemModel item = (MessageItemModel) messageAdapter.getItem(position - 2);
                // The read state is set in memory, sent to the server with a null callback so no
                // result is handled, and written to the local database. The row is then redrawn
                // before the target screen opens.
                item.setIs_read(1);
                AccountManager.getInstance().updateMessageStatus(NumberUtils.toInteger(item.getMsg_id()),
                        null);
                DBHelper.getInstance().updateMessageItem(item);
                messageAdapter.notifyDataSetChanged();

                if (item != null) {
                    handleMessageClick(item);
                }
            }
        }
    };

    /**
     * 消息点击事件
     */
    public boolean handleMessageClick(MessageItemModel item) {
        Intent intent = null;
        // Returns true only when an intent was built and started. Type 1 opens its screen through
        // openHouseDetail but leaves intent null, so that case returns false even though a screen
        // opened; unlisted types also return false.
        if (item == null || item.getMsg_type() == null) {
            return false;
        }
        // Open the screen that matches the message type
        int msgType = NumberUtils.toInteger(item.getMsg_type());
        // Type 1 passes the id under the extra "tid", while types 7, 13 to 16, 23, 37, 41, 42, 53
        // and 54 pass it under "torch_id".
        if (msgType == 1) {
            openHouseDetail(item.getTid());
        } else if (msgType == 7) {
            intent = new Intent(context, PublishHouseFailureActivity.class);
            intent.putExtra("torch_id", item.getTid());
        } else if (msgType == 8) {
            // Types 8 and 33 bring the existing LandlordMainActivity to the front; CLEAR_TOP
            // removes any activities stacked above it.
            intent = new Intent(context, LandlordMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (msgType == 9) {

            intent = new Intent(context, CashTicketActivity.class);

        } else if (msgType == 11) {
            intent = new Intent(context, CashTicketActivity.class);

        } else if (msgType == 12) {
            intent = new Intent(context, MyAccountRemainActivity.class);

        } else if (msgType == 13) {
            // Types 13, 14, 15, 37, 53 and 54 share one rule: is_new equal to 1 opens
            // NewSignedHouseActivity, anything else opens SignedHouseActivity. torch_bespeak_id
            // and torch_id are added only when they are non-null.
            Integer torchBespeakId = item.getTorch_bespeak_id();
            if (NumberUtils.toInteger(item.getIs_new()) == 1) {
                intent = new Intent(context, NewSignedHouseActivity.class);
            } else {
                intent = new Intent(context, SignedHouseActivity.class);
            }
            if (torchBespeakId != null) {
                intent.putExtra("torch_bespeak_id", torchBespeakId);
            }
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }

        } else if (msgType == 14) {
            if (NumberUtils.toInteger(item.getIs_new()) == 1) {
                intent = new Intent(context, NewSignedHouseActivity.class);
            } else {
                intent = new Intent(context, SignedHouseActivity.class);
            }
            Integer torchBespeakId = item.getTorch_bespeak_id();
            if (torchBespeakId != null) {
                intent.putExtra("torch_bespeak_id", torchBespeakId);
            }
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }

        } else if (msgType == 15) {
            if (NumberUtils.toInteger(item.getIs_new()) == 1) {
                intent = new Intent(context, NewSignedHouseActivity.class);
            } else {
                intent = new Intent(context, SignedHouseActivity.class);
            }
            Integer torchBespeakId = item.getTorch_bespeak_id();
            if (torchBespeakId != null) {
                intent.putExtra("torch_bespeak_id", torchBespeakId);
            }
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }

        } else if (msgType == 16 || msgType == 23) {// 合同解约
            // Types 16 and 23 open the contract-cancel screen with the same optional booking and
            // house ids.
            intent = new Intent(context, CancelContractActivity.class);
            Integer torchBespeakId = item.getTorch_bespeak_id();
            if (torchBespeakId != null) {
                intent.putExtra("torch_bespeak_id", torchBespeakId);
            }
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }

        } else if (msgType == 30) {// 领取现金券被拒绝
            // Community and reason come from the item. For push messages of type 30, onResume
            // fills them by splitting the "msg" field.
            intent = new Intent(context, GetCashTicketRefuseActivity.class);
            intent.putExtra("community_name", item.getCommunity());
            intent.putExtra("refuseReason", item.getReason());
        } else if (msgType == 31) {
            intent = new Intent(context, CashTicketActivity.class);
        } else if (msgType == 33) {
            intent = new Intent(context, LandlordMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (msgType == 37) {
            Integer torchBespeakId = item.getTorch_bespeak_id();
            if (NumberUtils.toInteger(item.getIs_new()) == 1) {
                intent = new Intent(context, NewSignedHouseActivity.class);
            } else {
                intent = new Intent(context, SignedHouseActivity.class);
            }
            if (torchBespeakId != null) {
                intent.putExtra("torch_bespeak_id", torchBespeakId);
            }
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }
        } else if (msgType == 39) {
            // Types 39 and 40 refresh the config data, then open the web view at the message's own
            // url. When that url is null, the view opens a URL built from
            // R.string.url_light_landlord formatted with the current user id.
            AccountManager.getInstance().refreshConfigData();
            intent = new Intent(context, FlashWebViewActivity.class);
            String url = item.getUrl();
            if (url != null) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra(
                        "url",
                        String.format(ResourceUtils.getString(R.string.url_light_landlord),
                                AccountManager.getInstance().getUserId()));
            }

            intent.putExtra("name", "特约房东");
            intent.putExtra("type", "landlord_pro");
        } else if (msgType == 40) {
            AccountManager.getInstance().refreshConfigData();
            intent = new Intent(context, FlashWebViewActivity.class);
            String url = item.getUrl();
            if (url != null) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra(
                        "url",
                        String.format(ResourceUtils.getString(R.string.url_light_landlord),
                                AccountManager.getInstance().getUserId()));
            }

            intent.putExtra("name", "特约房东");
            intent.putExtra("type", "landlord_pro");
        } else if (msgType == 41) {
            // Type 41 opens the same detail screen as type 1, but under the "torch_id" key.
            intent = new Intent(context, SearchHouseDetailActivity.class);
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }
        } else if (msgType == 42) {
            intent = new Intent(context, PublishHouseCheckingActivity.class);
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }
        } else if (msgType == 47) {
            intent = new Intent(context, MyAccountRemainActivity.class);
        } else if (msgType == 53 || msgType == 54) {
            Integer torchBespeakId = item.getTorch_bespeak_id();
            if (NumberUtils.toInteger(item.getIs_new()) == 1) {
                intent = new Intent(context, NewSignedHouseActivity.class);
            } else {
                intent = new Intent(context, SignedHouseActivity.class);
            }
            if (torchBespeakId != null) {
                intent.putExtra("torch_bespeak_id", torchBespeakId);
            }
            String tid = item.getTid();
            if (tid != null) {
                intent.putExtra("torch_id", tid);
            }
        }

        // pay_type is attached to whatever intent was chosen, whatever the message type, whenever
        // the item carries one.
        if (intent != null && item.getPay_type() != null) {
            intent.putExtra("payType", item.getPay_type());
        }

        if (intent != null) {
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initLayout() {
        // sharedPref is read by the item click and by checkSystemMsgUnread, so it has to be set
        // before either of them runs.
        setContentView(R.layout.fragment_msg);
        sharedPref = Esperandro.getPreferences(SharedPref.class, this);
    }

    @Override
    protected void initViews() {
        this.msgListView = (MListView) findViewById(R.id.main_msg_listview);
        // Registering this activity as the scroll listener is what drives onXScrolling, which
        // moves the login prompt while the list is pulled.
        msgListView.setOnScrollListener(this);
        noDataLayout = (RelativeLayout) findViewById(R.id.null_notification);
        loginViewLayout = (LinearLayout) noDataLayout.findViewById(R.id.layout_login_view);
        noDataView = (LinearLayout) noDataLayout.findViewById(R.id.layout_no_data);
        loginButton = (Button) noDataLayout.findViewById(R.id.btn_login);
        // The activity itself receives the click, and onClickEvent picks out btn_login by its id.
        loginButton.setOnClickListener(this);
        setTitleText("消息通知");

        // The right navigation button is the clear-all action. updateRightButton shows it only
        // while the list has items, so it starts hidden here.
        this.navRightButton.setImageResource(R.drawable.icon_delete_navibar);

        updateRightButton();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            Intent i = new Intent(this, VerifyPhoneFirstActivity.class);
            // Request code 2000 is not checked on return: onActivityResult reloads on any
            // RESULT_OK result.
            startActivityForResult(i, 2000);
            trackEvent("login_cent");
        }
    }

    @Override
    public void onRightButtonClick() {
        showClearConfirmDialog();
    }

    private void showClearConfirmDialog() {
        final MessageDialog dialog = MessageDialog.getInstance(context);
        // Only the confirm button clears messages. Cancel just closes the dialog, and
        // setCanceledOnTouchOutside(false) stops a tap outside from closing it.
        dialog.withTitle((CharSequence) "清空消息").withMessage("确定清空所有消息?").withDuration(300);
        dialog.withCancelText("取消");
        dialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        dialog.setCanceledOnTouchOutside(false);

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

                clearAllMessages();
            }
        });
    }

    public void clearAllMessages() {
        // The local database and the in-memory list are emptied before the server delete is
        // requested, so the screen shows empty whatever the server answers. Load-more is turned
        // off because nothing is left to page.
        DBHelper.getInstance().clearAllMsg();
        messageList.clear();
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        stopListLoading();
        updateEmptyView();
        msgListView.setPullLoadEnable(false);

        showLoading("正在删除", true);
        // The AccountCallback methods at the end of this class receive the result, and both only
        // hide the loading indicator.
        AccountManager.getInstance().deleteMessages(this);
    }

    @Override
    public void goBack() {
        returnToLandlordMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key still falls through to super after the redirect, so the default back
        // handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToLandlordMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnToLandlordMain() {
        Intent intent = new Intent(this, LandlordMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * page is the one-based page number. mode 0 or 2 replaces messageList and mode 1 appends to
     * it. loadType 0 or 2 then sets load-more from the server total, while loadType 1 only redraws
     * and stops the indicators.
     */
    public void loadMessages(final int page, final int mode, final int loadType) {
        AccountManager.getInstance().loadMessages(page, new AccountManager.MessageCallback() {
            @Override
            public void onSuccess(MsgResponseData msgList) {

                hideLoading();

                switch (mode) {
                    case 0:
                    case 2:
                        messageList.clear();
                        if (msgList.getData() != null) {
                            messageList.addAll(msgList.getData());
                        }
                        break;
                    case 1:
                        // When appending, an empty page turns load-more off and a non-empty one
                        // turns it on. Because loadType 1 skips the total check below, this
                        // decision is the one that stays.
                        if (msgList.getData() == null || msgList.getData().size() < 1) {
                            msgListView.setPullLoadEnable(false);
                        } else {
                            msgListView.setPullLoadEnable(true);
                            messageList.addAll(msgList.getData());
                        }

                        messageAdapter.notifyDataSetChanged();
                        break;
                }

                if (loadType == 0 || loadType == 2) {
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }

                    if (msgList.getPage() != null) {
                        // Load-more stays on while fewer items are held than the server total.
                        // Example: total 25, 20 items after page 1 gives 20 < 25, so it is on;
                        // after page 2 adds 5, 25 >= 25 turns it off.
                        if (messageList.size() >= msgList.getPage().getTotle()) {
                            msgListView.setPullLoadEnable(false);
                        } else {
                            msgListView.setPullLoadEnable(true);
                        }
                    }

                    stopListLoading();

                } else if (loadType == 1) {
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                    stopListLoading();
                }

                // In debug builds the first message is logged as a quick check of the parsed data.
                if (DebugLog.isDebuggable() && !messageList.isEmpty()) {
                    DebugLog.d(messageList.get(0).toString());
                }

                updateEmptyView();
            }

            @Override
            public void onError(int reason, String msg) {
                // A failed load-more steps pageIndex back so the same page is asked for again.
                // Example: pageIndex 2 becomes 3, the request fails, pageIndex returns to 2, and
                // the next load-more requests 3 again.
                if (mode == 1) {
                    pageIndex = page - 1;
                }
                hideLoading();
                showToast(msg);
                stopListLoading();
                updateEmptyView();
            }
        });
    }

    @Override
    protected void initData() {
        trackEvent("infmtion__notice");
        // The list is emptied in place rather than replaced, so the adapter created below is built
        // over the same instance.
        if (messageList != null && messageList.size() > 0) {
            messageList.clear();
        }
        if (AccountManager.getInstance().getUser() != null) {
            // userId is set only when a user object exists; otherwise checkSystemMsgUnread passes
            // null.
            userId = AccountManager.getInstance().getUser().getId();
        }

        this.msgListView.setOnItemClickListener(itemClickListener);

        List messageProviderList = new ArrayList();
        // Raw list of provider classes handed to the adapter in the order system, recommend,
        // reserve.
        messageProviderList.add(Main_MsgSystem_Provider.class);
        messageProviderList.add(Main_MsgRecommend_Provider.class);
        messageProviderList.add(Main_MsgReserve_Provider.class);

        messageAdapter = new MessageListAdapter(context, messageList, messageProviderList);
        msgListView.setAdapter(messageAdapter);

        // Load-more starts off and is turned on only once a response shows more items remain.
        msgListView.setPullLoadEnable(false);

        msgListView.setXListViewListener(new MListView.PullListener() {
            @Override
            public void onRefresh() {
                // Refresh becomes page 1 in replace mode, and load-more becomes the next page in
                // append mode; see loadMessagePage.
                loadMessagePage(0);

            }

            @Override
            public void onLoadMore() {
                loadMessagePage(1);
            }
        });

        refreshMessages();
    }

    private void refreshMessages() {
        // Without a bound mobile number no request is made and the login prompt is shown instead.
        // With one, page 1 loads in replace mode with the total check, and the system-notice state
        // is checked alongside.
        if (AccountManager.getInstance().hasMobile()) {
            noDataLayout.setVisibility(View.GONE);

            showLoading("加载中", true);
            loadMessages(1, 0, 2);

            checkSystemMsgUnread();
        } else {
            showEmptyState(1);
        }
    }

    private void updateRightButton() {
        if (messageList != null && messageList.size() > 0) {
            navRightButton.setVisibility(View.VISIBLE);
            setRightText("");
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            navRightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // Any successful result reloads the list, which covers a return from the login screen
            // opened with request code 2000.
            refreshMessages();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redrawing on resume picks up read states changed while another screen was in front.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }

        // onActivityStarted returns the push click that launched or resumed this screen, or null.
        // Its custom content is parsed as JSON, with "t" holding the message type.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);

        if (click != null) {
            String custom = click.getCustomContent();
            if (custom != null && custom.length() != 0) { // 收到信鸽的推送消息
                Intent intent = null;
                try {
                    JSONObject msgJson = new JSONObject(custom);
                    if (!msgJson.isNull("t")) {
                        Integer msgType = msgJson.optInt("t");
                        // Type 10 is not a list message. action_type 1 opens an in-app article by
                        // article_id, action_type 2 opens url in an external viewer with
                        // ACTION_VIEW, an empty value shows a toast, and other action types do
                        // nothing.
                        if (msgType == 10) {
                            Integer actionType = msgJson.optInt("action_type");
                            if (actionType == 1) {
                                String articleId = msgJson.optString("article_id");
                                if (TextUtils.isEmpty(articleId)) {
                                    showToast("打开文章失败");
                                } else {
                                    intent = new Intent(context, SysMessageInfoActivity.class);
                                    intent.putExtra("article_id", articleId);
                                }
                            } else if (actionType == 2) {
                                String url = msgJson.optString("url");
                                if (TextUtils.isEmpty(url)) {
                                    showToast("打开文章失败");
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                }
                            }
                            if (intent != null) {
                                startActivity(intent);
                            }
                        } else {
                            // Other types are rebuilt into a MessageItemModel so
                            // handleMessageClick can route them like a tapped row. Missing keys
                            // come out of optString as an empty string and out of optInt as 0.
                            MessageItemModel item = new MessageItemModel();
                            item.setMsg_id(msgJson.optString("msg_id"));
                            item.setMsg_type(msgType);
                            item.setTid(msgJson.optString("tid"));
                            item.setOrder_id(msgJson.optString("order_id"));
                            item.setTorch_bespeak_id(msgJson.optInt("torch_bespeak_id"));
                            item.setPay_type(msgJson.optInt("pay_type"));
                            item.setIs_new(msgJson.optInt("is_new"));
                            if (NumberUtils.toInteger(msgType) == 30) {
                                // the "msg" field holds "community#reason"
                                String msg = msgJson.optString("msg");
                                if (!TextUtils.isEmpty(msg)) {
                                    String[] arrays = msg.split("#");
                                    // Example: "A#B" sets community A and reason B. A message
                                    // without '#' leaves both unset, and anything after a second
                                    // '#' is dropped.
                                    if (arrays.length > 1) {
                                        String community = arrays[0];
                                        String reason = arrays[1];
                                        item.setCommunity(community);
                                        item.setReason(reason);
                                    }
                                }
                            }

                            // The message is marked read on the server. It is written to the local
                            // database only when msg_id is numeric, which also skips the empty
                            // string optString returns when msg_id is absent.
                            item.setIs_read(1);
                            AccountManager.getInstance().updateMessageStatus(
                                    NumberUtils.toInteger(item.getMsg_id()), null);

                            if (NumberUtils.isNumeric(item.getMsg_id())) {
                                DBHelper.getInstance().updateMessageItem(item); // 更新为已读
                            }
                            // The result of handleMessageClick leads to no further action here.
                            if (!handleMessageClick(item)) {
                                if (msgType != null) {
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest intent, not the
        // one that first started this screen.
        setIntent(intent);
    }

    private void checkSystemMsgUnread() {
        // Page 1 of system messages is fetched. Its first entry's id is compared, ignoring case,
        // with the id saved when the system row was last tapped. A different or missing saved id
        // turns HouseManager's flag on; equal ids, an empty result or an error turn it off.
        // Example: saved "17", newest "18" turns it on.
        AccountManager.getInstance().loadSystemMessages(userId, 1, new AccountManager.SystemMsgCallback() {

            @Override
            public void onSuccess(List<SystemMsgModel> msgList) {

                if (messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }

                if (msgList != null && msgList.size() > 0) {
                    String msgId = msgList.get(0).getId();
                    String mId = sharedPref.systemMsgId();

                    latestSystemMsgId = msgId;

                    if (mId != null && mId.equalsIgnoreCase(msgId)) {
                        HouseManager.getInstance().setEnabled(false);
                    } else {
                        HouseManager.getInstance().setEnabled(true);
                    }
                } else {
                    HouseManager.getInstance().setEnabled(false);
                }
            }

            @Override
            public void onError(int reason, String msg) {
                HouseManager.getInstance().setEnabled(false);
            }
        });
    }

    /**
     * loadType 1 appends the next page and loadType 0 reloads page 1 in replace mode; any other
     * value does nothing.
     */
    public void loadMessagePage(int loadType) {
        if (loadType == 1) {
            // pageIndex advances before the request; a failed request steps it back.
            pageIndex++;

            loadMessages(pageIndex, 1, loadType);
        }
        if (loadType == 0) {
            pageIndex = 1;
            loadMessages(pageIndex, 2, loadType);

        }
    }

    private void openHouseDetail(String tid) {
        // Shared by message type 1; the id goes under "tid".
        Intent intent = new Intent(MsgActivity.this, SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        startActivity(intent);
    }

    private void updateEmptyView() {
        // The no-data view is reset as the default first. With a mobile number, the empty-state
        // container shows only when the list is empty; without one, the login prompt replaces it
        // whatever the list holds.
        updateRightButton();
        loginViewLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);

        if (AccountManager.getInstance().hasMobile()) {
            if (messageList.size() < 1) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        } else {
            showEmptyState(1);
        }
    }

    /**
     * Status 1 shows the login prompt; any other value shows the no-data view. Either way the
     * container itself is made visible.
     */
    private void showEmptyState(int status) {
        noDataLayout.setVisibility(View.VISIBLE);
        if (status == 1) {
            loginViewLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            loginViewLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void stopListLoading() {
        // Ends both the refresh and the load-more indicators, whichever one was running.
        msgListView.stopRefresh();
        msgListView.resetHeaderHeight();
        msgListView.stopLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    @Override
    public void onXScrolling(View view) {
        // The login prompt's top margin follows twice the list's scroll offset and its bottom
        // margin is forced to 0. Example: a scroll of 40 gives a top margin of 80.
        MListView listView = (MListView) view;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginViewLayout.getLayoutParams();
        lp.setMargins(lp.leftMargin, listView.getScrollViewY() * 2, lp.rightMargin, 0);

        loginViewLayout.setLayoutParams(lp);
    }

    @Override
    public void onSuccess(int opCode, String resultMsg, String extraData) {
        hideLoading();
    }

    @Override
    public void onError(int opCode, String resultMsg, String extraData) {
        hideLoading();
    }

}
