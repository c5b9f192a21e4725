/*
 * Lists the user's cash tickets page by page: cached tickets are shown first, then replaced by
 * results from CashTicketApi. The tickets list is shared state. hasDataError seeds it from
 * CacheManager, initData hands it to the adapter, and initNavBar clears it for page 1 and appends
 * later pages before notifying the adapter. pageIndex drives the paging: refresh and the empty
 * view's retry reset it to 1, load-more raises it, and a failed request lowers it again. After
 * every successful load, initTipViews switches between the list and the empty view.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.cache.CacheManager;
import li.zhixiang.lframework.database_dao.CashTicket;
import li.zhixiang.lframework.http.CashTicketApi;
import li.zhixiang.lframework.http.LResponseData;
import li.zhixiang.lframework.http.ResponseCallback;
import li.zhixiang.lframework.http.dao.CashTicketListResponse;
import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.DebugLog;

/**
 * 我的现金券界面
 */

public class CashTicketActivity extends BaseActivity {

    private LinearLayout emptyLayout;
    private MListView listView;
    private CashTicketAdapter adapter;

    /**
     * Only ever cleared and refilled, never reassigned, and it is the list passed to the adapter
     * in initData.
     */
    private List<CashTicket> tickets; //现金券列表

    private int pageIndex = 1; //当前页
    /**
     * A response shorter than this means the last page was reached, which turns load-more off.
     */
    private int pageSize = 20; //每页数据量

    @Override
    protected boolean hasDataError() {

        // Never reports an error; its work here is seeding tickets from the cache so initListeners
        // can show them without waiting for the network.
        boolean error = false;

        if (this.getIntent() != null) {

        }

        tickets = new ArrayList<CashTicket>();
        //去缓存加载列表
        List<CashTicket> cashTicketList = CacheManager.getInstance().loadCashTickets();
        if (cashTicketList != null && cashTicketList.size() > 0) {
            tickets.addAll(cashTicketList);
        }

        return error;
    }

    @Override
    protected int getContentLayoutId(View root) {
        return R.layout.activity_cash_ticket;
    }

    @Override
    protected String getTitleText() {
        return "我的现金券";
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
        emptyLayout = (LinearLayout) findViewById(R.id.layoutNoData);
        listView = (MListView) findViewById(R.id.listViewMain);
    }

    @Override
    protected void initData() {

        // Pull-to-refresh reloads page 1; load-more asks for the next page, which onFailure steps
        // back.
        listView.setXListViewListener(new MListView.PullListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                initNavBar(); //下拉刷新
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                pageIndex++;
                initNavBar();
            }
        });

        adapter = new CashTicketAdapter(this, tickets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //跳转详情
                position = position - 1;
                if (position >= 0 && position < tickets.size()) {
                    //跳转详情
                    final CashTicket ticket = tickets.get(position);
                    String pay_type = ticket.getPay_type();
                    // pay_type 3 opens the refusal page with the community name and reason; any
                    // other value opens the ticket details by coupon id. A missing reason is sent
                    // as an empty string.
                    if (NumberUtils.toInteger(pay_type) == 3) {
                        Intent intent = new Intent(context, GetCashTicketRefuseActivity.class);
                        intent.putExtra("community_name", ticket.getCommunity_name());
                        intent.putExtra("refuseReason", TextUtils.isEmpty(ticket.getReason()) ? "" : ticket.getReason());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CashTicketInformationActivity.class);
                        intent.putExtra("title", ticket.getCommunity_name());
                        intent.putExtra("type", ticket.getCoupon_name());
                        intent.putExtra("coupon_id", ticket.getCoupon_id());
                        intent.putExtra("reason", TextUtils.isEmpty(ticket.getReason()) ? "" : ticket.getReason());
                        startActivity(intent);
                    }
                }

            }
        });
        emptyLayout.setOnClickListener(this);


    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.layoutNoData: //重新加载

                // Retrying from the empty view always restarts at page 1 and shows a loading view,
                // since there are no rows to look at.
                pageIndex = 1;
                showLoading("请稍后..", false);
                initNavBar();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initListeners() {

        // Load-more stays off until a response returns a full page of pageSize items.
        listView.setPullLoadEnable(false); //首次加载默认不支持上拉

        //判断是否显示无数据
        initTipViews();

        // Cached tickets are shown without a loading view while the fetch runs; only an empty
        // start shows one.
        if (tickets.size() == 0) {
            //首次加载显示加载动画
            showLoading("请稍后..", false);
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

    /******************************************OWN Methods******************************************/

    /**
     * 从网络加载列表
     */
    private void initNavBar() {

        CashTicketApi.getInstance().fetchCashTicketList(pageIndex, pageSize, new ResponseCallback() {

            @Override
            public void onSuccess(int statusCode, LResponseData response) {

                try {
                    //如果是首次刷新加载 先清空列表
                    if (pageIndex == 1) {
                        tickets.clear();
                    }

                    if (response != null) {

                        CashTicketListResponse res = (CashTicketListResponse) response;
                        List<CashTicket> voucher_list = res.getData();

                        if (voucher_list != null) {

                            if (voucher_list.size() > 0) {
                                tickets.addAll(voucher_list);
                            }

                            //判断是否支持加载更多
                            if (voucher_list.size() < pageSize) {
                                listView.setPullLoadEnable(false); // 加载标志为false 设置隐藏
                            } else {
                                listView.setPullLoadEnable(true);
                            }

                        }

                    }

                    //通知界面更新
                    if (tickets != null && tickets.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }

                    //判断是否显示无数据
                    initTipViews();

                    //停止刷新
                    stopListRefresh();
                    dismissLoading();

                } catch (Exception e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, LResponseData response) {

                //提示 加载失败
                showTip(msg);
                dismissLoading();

                // Gives back the page that failed, e.g. a failed load of page 3 leaves pageIndex
                // at 2, so the next load-more asks for page 3 again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }

                stopListRefresh();
            }
        });

    }

    /**
     * 判断是否显示 无数据
     */
    private void initTipViews() {

        // Shown whenever tickets is empty; the empty view is also the retry target handled in
        // onClickEvent.
        if (tickets == null || tickets.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    //停止列表刷新
    private void stopListRefresh() {
        // Ends both the pull-down and load-more indicators and closes any loading view; it is
        // called after both success and failure.
        dismissLoading();
        listView.stopRefresh();
        listView.resetFooter();
        listView.stopLoadMore();
    }
    /*---------------------------------------OWN Methods-------------------------------------------*/

}
