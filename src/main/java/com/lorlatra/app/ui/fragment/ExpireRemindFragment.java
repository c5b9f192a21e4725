/*
 * Lists the landlord's expiring contracts as a paged pull-to-refresh list, and each row can open
 * tenant details or place a phone call. loadData posts a message to the handler, which binds an
 * adapter to the shared reserves list and starts the first load when that list is empty.
 * loadReserves asks HouseManager for one page and, by mode (0 first load, 1 next page, 2 pull
 * refresh), replaces or appends rows, toggles load-more, updates the empty view and ends the
 * list's refresh state. The pull listener, the handler and the error path all move pageIndex.
 */
package com.lorlatra.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.ui.MyHouseLetInfoActivity;
import com.lorlatra.app.util.DateUtil;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.PreferenceUtil;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpireRemindFragment extends BaseFragment {

    private MListView listView;
    private RelativeLayout emptyView;

    /**
     * The adapter holds this same list, so clear and addAll here are what it renders after
     * notifyDataSetChanged.
     */
    private List<HouseReserveModel> reserves = new ArrayList<HouseReserveModel>();
    private ReserveAdapter adapter;

    /**
     * Stays null when no user is logged in, and is then passed to the request as it is.
     */
    private String landlordId;
    /**
     * Zero-based page of the last request; load-more raises it before requesting, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 0;
    private int pageSize = 5;

    private Display display;


    /**
     * The arguments are an empty Bundle that this class never reads.
     */
    public static ExpireRemindFragment newInstance() {
        ExpireRemindFragment fragment = new ExpireRemindFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.house_expire_fragment;
    }

    /**
     * Separate from the base class's private method of the same name; it ends the refresh and
     * load-more states and collapses the header, and every response path calls it.
     */
    private void initComponents() {
        listView.stopRefresh();
        listView.resetHeaderHeight();
        listView.stopLoadMore();
    }

    @Override
    protected void initData() {
        if (AccountManager.getInstance().getUser() != null) {
            landlordId = AccountManager.getInstance().getUser().getId();
        }
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
    }

    @Override
    protected void initViews() {
        listView = (MListView) rootView.findViewById(R.id.listview_house_reserved);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.null_notification);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new MListView.PullListener() {
            @Override
            public void onRefresh() {
                // Shows how long ago the stored refresh time was; when that gives nothing, the
                // interval from now to now is shown instead, and the current time is saved for the
                // next pull.
                String currTime = DateUtil.formatInterval(new Date(), PreferenceUtil.getString(preferences, "xb_refresh_time", ""));
                if (StringUtil.isEmpty(currTime)) {
                    currTime = DateUtil.formatIntervalBetween(new Date(), new Date());
                }
                listView.setRefreshTime(currTime);
                PreferenceUtil.putString(preferences, "xb_refresh_time", DateUtil.formatDate(new Date()));
                // A pull refresh always restarts at page 0 in mode 2, which replaces the rows.
                pageIndex = 0;
                loadReserves(pageIndex, 2);
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting, for example from page 1 to 2; if that request fails,
                // onError returns it to 1, so the next pull asks for page 2 again.
                pageIndex++;
                loadReserves(pageIndex, 1);

            }
        });


    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void handleClick(View v) {

    }

    @Override
    protected void loadData() {
        if (reserves == null) {
            reserves = new ArrayList<HouseReserveModel>();
        }

        // Adapter binding is posted to the handler and runs after this method returns, while
        // showLoading runs right away.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessage(msg);

        showLoading("加载中", true);
    }


    /**
     * Created at construction, so it runs on the looper of the thread that builds the fragment;
     * what 0 binds the list and what 99 toasts msg.obj.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A new adapter is bound each time; rows already in reserves appear at once
                    // without a request.
                    adapter = new ReserveAdapter(context, reserves);
                    listView.setAdapter(adapter);
                    pageIndex = 0;
                    // Only an empty list triggers the first load, and load-more stays off until a
                    // response brings rows.
                    if (reserves.size() == 0) {
                        listView.setPullLoadEnable(false);
                        listView.showRefreshing();
                        loadReserves(pageIndex, 0);
                    }
                    break;
                case 99:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void loadReserves(final int pageIdx, final int mode) {
        HouseManager.getInstance().loadExpiringContracts(landlordId, pageIdx,
                new HouseManager.ReserveListener() {
                    @Override
                    public void onSuccess(int code, String msg,
                                          HouseReserveResponseData resourceData) {
                        // The loading dialog is dismissed in every mode, including modes that
                        // never showed it.
                        dismissLoading();
                        if (mode == 0) {
                            // A first load with no rows keeps load-more off and lets the empty
                            // view reflect the list.
                            if (resourceData.getData() == null || resourceData.getData().size() == 0) {
                                initComponents();
                                listView.setPullLoadEnable(false);
                                updateEmptyView();

                            } else {
                                listView.setPullLoadEnable(true);
                                listView.setVisibility(View.VISIBLE);
                                reserves.clear();
                                reserves.addAll(resourceData.getData());
                                adapter.notifyDataSetChanged();
                                listView.resetHeaderHeight();
                                initComponents();
                            }
                        } else if (mode == 1) {
                            // An empty next page ends paging by turning off load-more, and
                            // pageIndex stays on the empty page.
                            if (resourceData.getData() == null || resourceData.getData().size() == 0) {
                                initComponents();
                                listView.setPullLoadEnable(false);

                            } else {
                                listView.setPullLoadEnable(true);
                                listView.setVisibility(View.VISIBLE);
                                List<HouseReserveModel> moreList = resourceData.getData();
                                if (moreList.size() == 0) {
                                    showToast("沒有更多数据！");
                                    return;
                                }
                                reserves.addAll(moreList);
                                adapter.notifyDataSetChanged();
                                initComponents();
                            }
                        } else if (mode == 2) {
                            // A refresh with no rows clears the existing ones, so the empty view
                            // appears.
                            if (resourceData.getData() == null || resourceData.getData().size() == 0) {
                                initComponents();
                                reserves.clear();
                                adapter.notifyDataSetChanged();
                                updateEmptyView();

                            } else {
                                listView.setPullLoadEnable(true);
                                listView.setVisibility(View.VISIBLE);
                                reserves.clear();
                                reserves.addAll(resourceData.getData());
                                adapter.notifyDataSetChanged();
                                updateEmptyView();
                                initComponents();
                            }
                        } else {
                            initComponents();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only load-more requests advanced pageIndex, so only they undo it.
                        if (mode == 1) {
                            pageIndex--;
                        }
                        initComponents();
                        listView.resetHeaderHeight();
                        dismissLoading();
                        updateEmptyView();
                    }
                }
        );
    }


    private void updateEmptyView() {
        if (reserves.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    class ReserveAdapter extends BaseAdapter {

        private List<HouseReserveModel> reserves;
        private Context context;

        public ReserveAdapter(Context context, List<HouseReserveModel> reserves) {
            this.reserves = reserves;
            this.context = context;
        }

        @Override
        public int getCount() {
            return reserves.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HouseReserveModel reserve = reserves.get(position);
            ReserveViewHolder rvh;
            // Rows are inflated once and their child views cached in the tag; a recycled holder
            // still shows the previous row, so each bind below must reset every field it uses.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.house_reserved_list_item, null);
                rvh = new ReserveViewHolder();
                rvh.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user_avatar);
                rvh.nameText = (TextView) convertView.findViewById(R.id.txt_user_name);
                rvh.infoText = (TextView) convertView.findViewById(R.id.txt_reserved_info);
                rvh.timeText = (TextView) convertView.findViewById(R.id.txt_touch_time);
                rvh.contactButton = (Button) convertView.findViewById(R.id.btn_contact_them);
                rvh.contactText = (TextView) convertView.findViewById(R.id.txt_contact_info);
                rvh.itemLayout = (RelativeLayout) convertView.findViewById(R.id.mylook2_ll);
                convertView.setTag(rvh);
            } else {
                rvh = (ReserveViewHolder) convertView.getTag();
            }

            //*************Item布局*****************/
            rvh.contactText.setVisibility(View.GONE);
            String url = DownloadPaths.getDownloadUrl(context, reserve.getUimg());
            // Avatars decode as RGB_565 and show the default portrait until the image loads.
            Picasso.with(context).load(url).config(Bitmap.Config.RGB_565).placeholder(R.drawable.default_portrait).into(rvh.avatarView);

            rvh.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent2 = new Intent(getActivity(), MyHouseLetInfoActivity.class);
                    // The whole model is put in the intent under tenantInfo, which needs
                    // HouseReserveModel to be Serializable or Parcelable.
                    intent2.putExtra("tenantInfo", reserve);
                    startActivity(intent2);

                }
            });

            if (NumberUtils.isNotEmpty(reserve.getUname())) {
                rvh.nameText.setText(reserve.getUname());
            } else {
                // Cleared so a recycled row does not keep the previous tenant's name.
                rvh.nameText.setText("");
            }

            // For example, community A, building 3, unit 2, room 101 and room name B give "A
            // 3楼2单元101 B"; a null part appears as the text null.
            String info = reserve.getCommunity_name() + " " + reserve.getBuilding_no() + "楼"
                    + reserve.getUnit_no() + "单元" + reserve.getRoom_no() + " " + reserve.getRoom_name();
            rvh.infoText.setText(info);
            // Cleared only when there is no mobile number; otherwise the text is left unchanged.
            if (reserve.getUmobile() == null) {
                rvh.timeText.setText("");
            }
            rvh.contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dateFormat.format(new Date());

                    // Dials directly with ACTION_CALL and records a btn_call event; tapping a row
                    // that has no number does nothing.
                    if (reserve.getUmobile() != null) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + reserve.getUmobile()));
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "btn_call");
                    }
                }
            });

            return convertView;
        }

        public class ReserveViewHolder {
            public CircleImageView avatarView;
            public TextView nameText;
            public TextView infoText;
            public TextView timeText;
            public Button contactButton;
            public TextView contactText;
            public RelativeLayout itemLayout;
        }
    }

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
}
