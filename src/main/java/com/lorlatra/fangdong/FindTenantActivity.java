/*
 * Shows a paged list of tenant recommendations for the tenant id passed in the intent, and opens a
 * detail screen when a row is tapped. Rows cached in DBHelper are shown first, then
 * ContractRepository results replace them once page 1 arrives. The pull listener and the request
 * callback share pageIndex: refresh resets it to 1, load-more increments it, and a failed
 * load-more steps it back. When the detail screen returns RESULT_OK for request 101, each row's
 * operate flag is re-read from the database and the adapter redraws. TenantAdapter holds the same
 * list object as tenantList, so list changes only need a notify call to appear.
 */
package com.lorlatra.fangdong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.FindTenantModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.FindTenantResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.ScreenUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 寻找租客
 */
public class FindTenantActivity extends BaseActivity {

    private MListView listView;

    private View contentLayout;
    private View emptyView;

    private TenantAdapter adapter;

    /**
     * Shared with the adapter by reference; filled from the database cache in initListeners, then
     * cleared and refilled by the page-1 response.
     */
    private List<FindTenantModel> tenantList;

    /**
     * One-based page number sent to the server; onRefresh, onLoadMore and onFailure all change it
     * before or after a request.
     */
    private int pageIndex = 1;
    /**
     * Also the full-page threshold: a response with fewer rows than this turns load-more off.
     */
    private int pageSize = 20;//分页数量

    /**
     * Read from the "tid" extra; keys the server list, the database lookups and the extra passed
     * to the detail screen.
     */
    private String tenantId;

    @Override
    protected boolean hasDataError() {
        // Only a missing intent counts as an error; a missing "tid" extra still leaves tenantId
        // null with no error.
        boolean error = true;
        Intent intent=this.getIntent();
        if (intent != null) {
            tenantId = intent.getStringExtra("tid");
            error = false;
        }
        return error;
    }

    @Override
    protected int getContentLayoutId(View inflatedView) {
        return R.layout.activity_find_tenant;
    }

    @Override
    protected String getTitleText() {
        return "寻找租客";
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
        emptyView = findViewById(R.id.layout_no_data);
        contentLayout = findViewById(R.id.layoutContainer);
        listView = (MListView) findViewById(R.id.listView);
    }


    @Override
    protected void initData() {
        listView.setXListViewListener(new MListView.PullListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 again, so the success callback clears the old
                // rows before adding the new ones.
                pageIndex = 1;
                initNavBar();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; if the request fails, onFailure
                // steps it back so the next pull asks for the same page.
                pageIndex++;
                initNavBar();
            }
        });
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnItemLongClickListener(onItemLongClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //列表头占第一个位置
            if (position >= 1 && (position - 1) < tenantList.size()) {
                FindTenantActivity.this.trackEvent("inter_recom");
                FindTenantModel item = tenantList.get(position - 1);
                //进入推荐用户详细界面
                Intent intent = new Intent(context, FindTenantUserInformationActivity.class);
                intent.putExtra("tid",tenantId);
                intent.putExtra("uid",item.getUser_id());
                // Request code 101 is matched in handleActivityResult to refresh the rows' operate
                // flags.
                startActivityForResult(intent,101);
            }
        }
    };

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

            return false;
        }
    };

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initListeners() {
        //关闭加载
        listView.setPullLoadEnable(false);
        tenantList = new ArrayList<FindTenantModel>();

        List<FindTenantModel> list = DBHelper.getInstance().getFindTenant(tenantId);
        if (null != list) {
            tenantList.addAll(list);
        }
        //数据绑定
        adapter = new TenantAdapter(tenantList, context);
        listView.setAdapter(adapter);
        // The blocking loading dialog is only shown when there are no cached rows; otherwise the
        // cached rows stay visible while the request runs.
        if (tenantList.size() == 0) {
            showLoading("请稍后..",false);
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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==101&&resultCode== Activity.RESULT_OK){
            // The detail screen saves operate=1 to the database after a successful recommendation,
            // so each row is re-read by tenant id and user id instead of making a new request.
            for(FindTenantModel item:tenantList){
                FindTenantModel model=DBHelper.getInstance().getFindTenantById(tenantId,item.getUser_id());
                if(null!=model){
                    item.setOperate(model.getOperate());
                }
            }
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * 请求服务器接口
     */
    private void initNavBar() {
        ContractRepository.getInstance().loadTenantList(tenantId,
                pageIndex, pageSize,new ContractRepository.DataCallback() {
                    @Override
                    public void onSuccess(int errorCode, String message, Object response) {
                        // Page 1 replaces the list, and that includes the rows loaded from the
                        // cache; later pages are appended.
                        if (pageIndex == 1) {
                            tenantList.clear();
                        }
                        List<FindTenantModel> currentList = ((FindTenantResponseData) response).getData();

                        // For example, with pageSize 20, a response of 20 rows keeps load-more on
                        // and a response of 7 rows turns it off.
                        if (currentList.size() < pageSize) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                        if (currentList.size() > 0) {
                            tenantList.addAll(currentList);
                            adapter.refreshItems();
                        } else if (pageIndex != 1) {
                            showToast("已全部加载");
                        }
                        // The empty view is chosen from the combined list, not from the last
                        // response, so an empty later page keeps the existing rows visible.
                        if (tenantList.size() < 1) {
                            contentLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        // Every path ends here so the loading dialog and the pull header and
                        // footer are reset after both success and failure.
                        initTipViews();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showTip(message);
                        initTipViews();
                    }
                });
    }

    /**
     * Hides the loading dialog and stops the list's refresh and load-more indicators; called after
     * each request finishes.
     */
    private void initTipViews() {
        dismissLoading();
        listView.stopRefresh();
        listView.setRefreshTime();
        listView.stopLoadMore();
    }

    /**
     * 推荐租客列表数据适配器
     */
    class TenantAdapter extends BaseAdapter {
        /**
         * Replaced in the constructor by the caller's list, so it is the same object as
         * tenantList.
         */
        private List<FindTenantModel> items = new ArrayList<FindTenantModel>();
        protected Context context;
        private LayoutInflater inflater;
        float scale = 2;

        public TenantAdapter(List<FindTenantModel> objects, Context context) {
            this.context = context;
            this.items = objects;
            if (objects != null) {
                this.items = objects;
            } else {
                this.items = new ArrayList<FindTenantModel>();
            }
            inflater = LayoutInflater.from(context);
            scale = ScreenUtil.getDensity(context);
        }

        public void refreshItems() {
            this.notifyDataSetChanged();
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
            return position;
        }

        public class ViewHolder {
            public final CircleImageView avatar;//头像
            public final TextView nameView;//用户昵称
            public final TextView operateView;//处理标记
            public final TextView descView;//描述内容
            public final View itemView;//包含item的view


            public ViewHolder(View root) {
                avatar = (CircleImageView) root.findViewById(R.id.imageViewAvatar);
                nameView = (TextView) root.findViewById(R.id.textViewUserName);
                operateView = (TextView) root.findViewById(R.id.imageViewOperate);
                descView = (TextView) root.findViewById(R.id.textViewDesc);
                itemView = root;
            }

        }


        /**
         * Reuses row views through the ViewHolder kept in the view's tag, so every branch below
         * must set each field; otherwise a recycled row would show the previous user's data.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FindTenantModel item = items.get(position);
            TenantAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_find_tenant, null);
                holder = new TenantAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TenantAdapter.ViewHolder) convertView.getTag();
            }
            if (holder != null) {
                //用户头像
                if (!TextUtils.isEmpty(item.getUser_img())) {
                    String url = DownloadPaths.getDownloadUrl(FindTenantActivity.this.context, item.getUser_img());
                    Picasso.with(context)
                            .load(url)
                            .noPlaceholder()
                            .noFade()
                            .into(holder.avatar);
                } else {
                    // Cancelling first stops a Picasso load that is still running for a recycled
                    // row from replacing the default avatar later.
                    Picasso.with(context).cancelRequest(holder.avatar);
                    holder.avatar.setImageResource(R.drawable.find_tenant_avatar_default);
                }

                //昵称
                String username = item.getUser_nick();
                if (TextUtils.isEmpty(username)) {
                    username = "晨光用户";
                }
                holder.nameView.setText(username);
                //处理状态 1 已处理
                int state=NumberUtils.toInteger(item.getOperate());
                if(state==1){
                    holder.operateView.setVisibility(View.VISIBLE);
                }else{
                    holder.operateView.setVisibility(View.INVISIBLE);
                }
                //内容
                String lookTime=item.getCreate_date();
                String community=item.getCommunity_name();
                String roomType=item.getRoom_name();
                int money = NumberUtils.toInteger(item.getMoney());
                // A missing room name adds nothing; a present one gets two trailing spaces so it
                // is separated from the money, e.g. money "3000" then gives "...3000元左右".
                if(null==roomType){
                    roomType="";
                }else{
                    roomType+="  ";
                }
                // Html.fromHtml renders the font tag, so the community, room and money part is
                // drawn in the given color inside plain text.
                holder.descView.setText(Html.fromHtml(lookTime+" 查看过 <font color=#ff6807>" + community + "附近  " +roomType + money + "元左右</font> 的房屋"));
            }
            return convertView;
        }
    }
}
