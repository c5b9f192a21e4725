/*
 * Shows a paged list of account balance records that a filter panel, opened from the title, can
 * narrow. Every load goes through initTipViews, which asks AccountApi for one page of records for
 * the current filterType and pageIndex. The activity's records list and MyAccountRecordAdapter
 * hold the same list instance, so the response callback only has to add rows and call refresh.
 * Pull-to-refresh, load-more and a filter choice each reset or advance pageIndex before calling
 * initTipViews. initData and initListeners use the views that initViews looks up, so initViews has
 * to run first.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.database.MyAccountBalanceModel;
import com.lorlatra.app.service.model.MyAccountBalanceResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.ScreenUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.api.AccountApi;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.lorlatra.fangdong.base.MyAccountRemainBaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

import java.util.ArrayList;
import java.util.List;

public class MyAccountRemainActivity extends MyAccountRemainBaseActivity {

    /**
     * Filter panel that the title toggles. Tapping the panel itself (the layoutFilter case) closes
     * it, and while it is visible the back key closes it instead.
     */
    private View filterLayout;
    private View noDataLayout;
    private MListView listView;

    private View allLayout;
    private View incomeLayout;
    private View getCashLayout;

    private ImageView checkboxAll;
    private ImageView checkboxIncome;
    private ImageView checkboxGetCash;

    /**
     * Title view handed in by onTitleClick. It is assigned only there, and its selected state
     * follows whether the filter panel is open.
     */
    private TextView filterTextView;

    private MyAccountRecordAdapter recordAdapter;
    /**
     * Backing list that recordAdapter shares by reference. It is created in initListeners, cleared
     * when page one arrives and appended to for later pages.
     */
    private List<MyAccountBalanceModel> records;
    /**
     * Page number starting at 1. onRefresh and every filter change reset it to 1, onLoadMore
     * increments it, and a failed load of a later page steps it back.
     */
    private int pageIndex = 1;
    /**
     * Page length sent to the server, and also the load-more threshold: a page shorter than this
     * means there is nothing further to fetch.
     */
    private int pageSize = 20;
    /**
     * 0 selects all records, 1 income and 2 cash withdrawals, matching the three filter rows and
     * their titles. The value is sent with every load.
     */
    private int filterType = 0;

    @Override
    protected boolean hasDataError() {
        return false;
    }

    @Override
    protected int getContentLayoutId(View rootView) {
        return R.layout.activity_my_account_remain;
    }

    @Override
    protected String getTitleText() {
        return "账户余额";
    }

    @Override
    protected boolean interceptLeftClick() {
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        // Returns true only when the filter panel was open, so the back key then just closes the
        // panel and deselects the title. Otherwise it returns false and leaves the key alone.
        boolean result = false;
        if (filterLayout.getVisibility() == View.VISIBLE) {
            filterTextView.setSelected(false);
            filterLayout.setVisibility(View.GONE);
            result = true;
        }
        return result;
    }

    @Override
    protected boolean onTitleClick(TextView filterTextView) {
        // Keeps the title view for later use and toggles the panel, keeping the title's selected
        // state in step with the panel's visibility. It returns false in both cases.
        this.filterTextView = filterTextView;
        if (filterLayout.getVisibility() == View.VISIBLE) {
            this.filterTextView.setSelected(false);
            filterLayout.setVisibility(View.GONE);
        } else {
            this.filterTextView.setSelected(true);
            filterLayout.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        return false;
    }

    @Override
    protected void initViews() {
        // 列表
        filterLayout = findViewById(R.id.layoutFilter);
        noDataLayout = findViewById(R.id.layout_no_data);
        listView = (MListView) findViewById(R.id.listView);
        // 筛选控件
        allLayout = findViewById(R.id.layoutAll);
        incomeLayout = findViewById(R.id.layoutIncome);
        getCashLayout = findViewById(R.id.layoutGetCash);

        checkboxAll = (ImageView) findViewById(R.id.checkbox_all);
        checkboxIncome = (ImageView) findViewById(R.id.checkbox_income);
        checkboxGetCash = (ImageView) findViewById(R.id.checkbox_get_cash);
    }

    @Override
    protected void initData() {
        // 列表
        filterLayout.setOnClickListener(this);

        // 筛选控件
        allLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        getCashLayout.setOnClickListener(this);

        // Pull-down reloads from page 1 and pull-up asks for the next page. Both reuse
        // initTipViews, whose callback tells the two apart by pageIndex.
        listView.setXListViewListener(new MListView.PullListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initTipViews();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initTipViews();
            }
        });

        // Both listeners are field initializers, so they already exist when this runs. Neither one
        // reacts to taps.
        listView.setOnItemClickListener(this.itemClickListener);
        listView.setOnItemLongClickListener(this.itemLongClickListener);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutFilter:
                filterTextView.setSelected(false);
                filterLayout.setVisibility(View.GONE);
                break;
            case R.id.layoutAll:
                // Each filter row stores its type, then initNavBar redraws the checkmarks,
                // retitles the page and reloads from page 1. This happens even when the same row
                // is chosen again.
                filterType = 0;
                initNavBar();
                break;
            case R.id.layoutIncome:
                filterType = 1;
                initNavBar();
                break;
            case R.id.layoutGetCash:
                filterType = 2;
                initNavBar();
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Load-more stays off until a response returns a full page of pageSize rows.
        this.listView.setPullLoadEnable(false);
        // records is created before the adapter so both share one list. Assigning a new list to
        // this field later would detach it from the adapter.
        this.records = new ArrayList<MyAccountBalanceModel>();
        this.recordAdapter = new MyAccountRecordAdapter(records, context);
        this.listView.setAdapter(this.recordAdapter);

        // The initial state matches filterType 0, so only the checkmark for all records is
        // selected before the first load.
        checkboxAll.setSelected(true);
        // The loading indicator shown here is dismissed through finishRefresh in either callback.
        showLoading("请稍后..", false);
        initTipViews();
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

    /**
     * Clears all three checkmarks, then shows and selects only the one for filterType and sets the
     * matching title. A value outside 0 to 2 leaves all three hidden and the title unchanged.
     */
    private void initNavBar() {
        checkboxAll.setVisibility(View.INVISIBLE);
        checkboxIncome.setVisibility(View.INVISIBLE);
        checkboxGetCash.setVisibility(View.INVISIBLE);
        checkboxAll.setSelected(false);
        checkboxIncome.setSelected(false);
        checkboxGetCash.setSelected(false);

        if (this.filterType == 0) {
            checkboxAll.setSelected(true);
            setTitleText("全部");
            checkboxAll.setVisibility(View.VISIBLE);
        } else if (this.filterType == 1) {
            checkboxIncome.setSelected(true);
            setTitleText("收入");
            checkboxIncome.setVisibility(View.VISIBLE);
        } else if (this.filterType == 2) {
            checkboxGetCash.setSelected(true);
            setTitleText("提现");
            checkboxGetCash.setVisibility(View.VISIBLE);
        }
        // Closes the panel and restarts paging at 1, so the first page for the new filter replaces
        // the old rows.
        filterTextView.setSelected(false);
        filterLayout.setVisibility(View.GONE);
        pageIndex = 1;
        showLoading("请稍后..", false);
        initTipViews();
    }

    // 按筛选类型分页加载余额明细
    private void initTipViews() {
        // The callback reads pageIndex when the response arrives, not when the request was sent,
        // so the page-one check uses the value current at that time.
        AccountApi.getInstance().loadRecords(this.filterType, this.pageIndex,
                this.pageSize, new AccountApi.AccountInfoCallback() {
                    @Override
                    public void onSuccess(int httpStatus, String message,
                                          Object response) {
                        // The response object is cast straight to MyAccountBalanceResponseData,
                        // and getData() gives this page's rows.
                        MyAccountBalanceResponseData responseData = (MyAccountBalanceResponseData) response;
                        List<MyAccountBalanceModel> entityList = responseData
                                .getData();
                        // Page 1 replaces the list, while later pages append to it. A null list
                        // on a later page keeps the rows already loaded.
                        if (pageIndex == 1) {
                            records.clear();
                        }
                        if (entityList != null) {
                            // Example with pageSize 20: 20 rows keep load-more on for another
                            // page, while 7 rows turn it off because the list has reached its end.
                            if (entityList.size() < pageSize) {
                                listView.setPullLoadEnable(false);
                            } else {
                                listView.setPullLoadEnable(true);
                            }
                            records.addAll(entityList);
                            recordAdapter.refresh();
                        }

                        // The empty-state view is chosen from the whole accumulated list, so an
                        // empty later page still shows the list when earlier rows exist.
                        if (records.size() < 1) {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(int httpStatus, String message) {
                        // Undoes the increment from onLoadMore so the next pull-up asks for the
                        // same page again. For example, a failed page 3 sets pageIndex back to 2
                        // and the next pull-up requests 3. Page 1 is never decremented.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showTip(message);
                        finishRefresh();
                    }

                });

        // 刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Redraws the list one second after each request is sent, whatever the response.
                // The Handler is bound to the looper of the thread that called initTipViews.
                recordAdapter.refresh();
            }
        }, 1000);

    }

    // 结束刷新
    private void finishRefresh() {
        // Ends every kind of pending load at once: the loading dialog, the pull-down header
        // (stamping its refresh time) and the load-more footer. Both callbacks can therefore call
        // it whichever gesture started the request.
        dismissLoading();
        listView.stopRefresh();
        listView.setRefreshTime();
        listView.stopLoadMore();
    }

    /**
     * Attached in initData and does nothing on tap.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long id) {
        }
    };
    /**
     * Returns false, so a long press is not consumed.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView,
                                       View view, int position, long id) {

            return false;
        }

    };

    // 余额明细列表适配器
    class MyAccountRecordAdapter extends BaseAdapter {
        protected Context context;
        private float textSize = 2;
        /**
         * The constructor replaces this with the caller's list when that list is non-null, which
         * is how the adapter shares rows with the activity's records.
         */
        private List<MyAccountBalanceModel> items = new ArrayList<MyAccountBalanceModel>();
        private LayoutInflater inflater;

        public MyAccountRecordAdapter(List<MyAccountBalanceModel> items,
                                      Context context) {
            super();
            this.context = context;
            if (items != null) {
                this.items = items;
            } else {
                this.items = new ArrayList<MyAccountBalanceModel>();
            }

            inflater = LayoutInflater.from(this.context);

            // textSize holds the screen density, so the span below is 14 dp.
            this.textSize = ScreenUtil.getDensity(this.context);
        }

        /**
         * Only notifies the ListView. The rows themselves are changed by the activity through the
         * shared list.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids follow list order rather than the record.
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            // Picks one of two row layouts from the record's type. Types 1, 5 and 7 use the rent
            // layout, 2, 3, 4, 6 and 8 the cash layout, and any other type also gets the cash
            // layout.
            MyAccountBalanceModel myAccountBalanceModel = items.get(position);

            // A null record skips binding and returns contentView as passed in, which is null if
            // no view was recycled.
            if (myAccountBalanceModel != null) {
                BaseViewHolder baseViewHolder = null;
                int type = NumberUtils.toInteger(myAccountBalanceModel.getType());
                if (contentView == null) {
                    if (type == 7 || type == 5 || type == 1) {
                        contentView = inflater.inflate(R.layout.layout_item_my_account_rent, null);
                        baseViewHolder = new RentViewHolder(contentView);
                        contentView.setTag(baseViewHolder);
                    } else if (type == 2 || type == 3 || type == 4 || type == 6 || type == 8) {
                        contentView = inflater.inflate(R.layout.layout_item_my_account_get_cash, null);
                        baseViewHolder = new GetCashViewHolder(contentView);
                        contentView.setTag(baseViewHolder);
                    } else {
                        contentView = inflater.inflate(R.layout.layout_item_my_account_get_cash, null);
                        baseViewHolder = new GetCashViewHolder(contentView);
                        contentView.setTag(baseViewHolder);
                    }
                } else {
                    // The holder was stored as the view's tag when the view was inflated, so its
                    // class tells which layout a recycled view has. The view is reused only when
                    // that class matches the type.
                    baseViewHolder = (BaseViewHolder) contentView.getTag();
                    if (type == 7 || type == 5 || type == 1) {
                        if (!(baseViewHolder instanceof RentViewHolder)) {
                            contentView = inflater.inflate(R.layout.layout_item_my_account_rent, null);
                            baseViewHolder = new RentViewHolder(contentView);
                            contentView.setTag(baseViewHolder);
                        }
                    } else if (type == 2 || type == 3 || type == 4 || type == 6 || type == 8) {
                        if (!(baseViewHolder instanceof GetCashViewHolder)) {
                            contentView = inflater.inflate(R.layout.layout_item_my_account_get_cash, null);
                            baseViewHolder = new GetCashViewHolder(contentView);
                            contentView.setTag(baseViewHolder);
                        }
                    } else {
                        // For types outside both groups, a new cash-layout view is inflated every
                        // time instead of reusing the recycled one.
                        contentView = inflater.inflate(R.layout.layout_item_my_account_get_cash, null);
                        baseViewHolder = new GetCashViewHolder(contentView);
                        contentView.setTag(baseViewHolder);
                    }
                }

                if (baseViewHolder != null) {
                    if (type == 7 || type == 5 || type == 1) {
                        RentViewHolder rentViewHolder = (RentViewHolder) baseViewHolder;

                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // Builds one line: the community name in the layout's own style, then four
                        // spaces, the address, two spaces and the info in grey. Example: "Park"
                        // followed by "    No.3  2F" gives a span from 4 to 16. Java string
                        // concatenation shows any null part as the text null.
                        String title = "" + myAccountBalanceModel.getCommunity_name();
                        String content = "    " + myAccountBalanceModel.getAddress() + "  " + myAccountBalanceModel.getInfo();
                        builder.append(title);
                        builder.append(content);
                        int sIndex = title.length();
                        int eIndex = title.length() + content.length();
                        // At density 3.0 the size is (int)(14 * 3.0) = 42 px. The cast drops
                        // fractions, so density 2.625 gives 36 px rather than 36.75.
                        builder.setSpan(new AbsoluteSizeSpan((int) (14 * textSize)), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(0xff999999), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        rentViewHolder.titleText.setText(builder);
                        rentViewHolder.subTitleText.setText("" + myAccountBalanceModel.getNote());
                        rentViewHolder.timeText.setText("" + myAccountBalanceModel.getCreate_time());

                        String flag = "";
                        // Forward 1 marks money coming in (plus sign and in-colour) and 2 money
                        // going out (minus sign and out-colour). Any other value shows the bare
                        // amount and leaves the text colour as it was.
                        if (myAccountBalanceModel.getForward() == 1) {
                            flag = "+";
                            rentViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.my_account_money_in));
                        } else if (myAccountBalanceModel.getForward() == 2) {
                            flag = "-";
                            rentViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.my_account_money_out));
                        }
                        rentViewHolder.moneyText.setText(flag + MoneyFormatter.format(myAccountBalanceModel.getMoney()));
                        rentViewHolder.remainMoneyText.setText("余额：" + MoneyFormatter.format(myAccountBalanceModel.getLeft_money()));
                    } else if (type == 2 || type == 3 || type == 4 || type == 6 || type == 8) {
                        GetCashViewHolder getCashViewHolder = (GetCashViewHolder) baseViewHolder;

                        // Cash-layout rows take a fixed title from the type and have no subtitle
                        // or address line.
                        if (type == 2) {
                            getCashViewHolder.titleText.setText("提取现金");
                        } else if (type == 3) {
                            getCashViewHolder.titleText.setText("现金券");
                        } else if (type == 4) {
                            getCashViewHolder.titleText.setText("提现退款");
                        } else if (type == 6) {
                            getCashViewHolder.titleText.setText("奖金收入");
                        } else if (type == 8) {
                            getCashViewHolder.titleText.setText("预付服务费");
                        }
                        getCashViewHolder.timeText.setText("" + myAccountBalanceModel.getCreate_time());

                        String flag = "";
                        if (myAccountBalanceModel.getForward() == 1) {
                            flag = "+";
                            getCashViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.my_account_money_in));
                        } else if (myAccountBalanceModel.getForward() == 2) {
                            flag = "-";
                            getCashViewHolder.moneyText.setTextColor(context.getResources().getColor(R.color.my_account_money_out));
                        }
                        getCashViewHolder.moneyText.setText(flag + MoneyFormatter.format(myAccountBalanceModel.getMoney()));
                        getCashViewHolder.remainMoneyText.setText("余额：" + MoneyFormatter.format(myAccountBalanceModel.getLeft_money()));
                    }
                }
            }
            return contentView;

        }

        /**
         * Empty marker type, so a view's tag can hold either holder and be checked with
         * instanceof.
         */
        public class BaseViewHolder {
        }

        /**
         * Looks up the cash row's views once per inflated view, so rebinding skips findViewById.
         */
        public class GetCashViewHolder extends BaseViewHolder {
            public final TextView titleText;
            public final TextView moneyText;
            public final TextView timeText;
            public final TextView remainMoneyText;
            public final View itemView;

            public GetCashViewHolder(View convertView) {
                super();
                titleText = (TextView) convertView.findViewById(R.id.title);
                moneyText = (TextView) convertView.findViewById(R.id.money);
                timeText = (TextView) convertView.findViewById(R.id.time);
                remainMoneyText = (TextView) convertView.findViewById(R.id.remainMoney);
                itemView = convertView;
            }
        }

        /**
         * Holds the same views as GetCashViewHolder plus a subtitle, matching the rent row layout.
         */
        public class RentViewHolder extends BaseViewHolder {
            public final TextView titleText;
            public final TextView subTitleText;
            public final TextView moneyText;
            public final TextView timeText;
            public final TextView remainMoneyText;
            public final View itemView;

            public RentViewHolder(View convertView) {
                super();
                titleText = (TextView) convertView.findViewById(R.id.title);
                subTitleText = (TextView) convertView
                        .findViewById(R.id.subTitle);
                moneyText = (TextView) convertView.findViewById(R.id.money);
                timeText = (TextView) convertView.findViewById(R.id.time);
                remainMoneyText = (TextView) convertView.findViewById(R.id.remainMoney);
                itemView = convertView;
            }
        }
    }
}
