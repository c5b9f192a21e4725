/*
 * Lists the signed-in user's favourite houses page by page, lets a row be unfavourited with a
 * two-tap confirm, and opens a house's detail screen on tap. The activity and its CollectAdapter
 * share one collects list. loadCollects fills it from HouseManager.loadFavoriteHouses, the
 * adapter's cancel path removes from it, and update drops houses whose cached detail is no longer
 * a favourite while the activity observes HouseManager between onCreate and onDestroy. pageNo is
 * advanced by load-more, reset by refresh and stepped back on failure.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.HouseFavResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import li.zhixiang.lframework.utils.DebugLog;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 我的收藏页面
 */
public class My_MyCollect_Activity extends BaseActivity implements Observer {

    private Button searchButton;

    private MListView collectListView;

    private RelativeLayout nullNoticeLayout;

    private TextView titleView;

    private CollectAdapter collectAdapter;
    private List<HouseDetailModel> collects = new ArrayList<HouseDetailModel>();
    private int pageNo = 1;

    /**
     * Tid of the row whose cancel button has been tapped once and awaits confirmation; it is reset
     * to the string "null" after the confirming tap.
     */
    private String selectedTid = "null";
    /**
     * Stays null when no user is signed in, and is then passed as is to the favourite requests.
     */
    private String currentUserId;

    private View emptyLayout;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            openHouseDetail(position);
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                long id) {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with deleteObserver in onDestroy so HouseManager stops calling update once the
        // screen is gone.
        HouseManager.getInstance().addObserver(this);
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.my_mycollect_layout);
    }

    @Override
    protected void initViews() {
        collectListView = (MListView) findViewById(R.id.my_mycollect_listview);

        collectListView.setPullLoadEnable(true);
        collectListView.setXListViewListener(new MListView.PullListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadCollects();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadCollects();
            }
        });

        this.nullNoticeLayout = (RelativeLayout) this.findViewById(R.id.null_notification);
        this.titleView = (TextView) findViewById(R.id.navibar_title);
        this.emptyLayout = findViewById(R.id.layout_none);

        this.searchButton = (Button) this.findViewById(R.id.btn_search_house);
    }

    @Override
    protected void initListeners() {
        this.searchButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View target) {
        switch (target.getId()) {
            case R.id.my_mycollect_title_back_text:
            case R.id.my_mycollect_title_imv:
                finish();
                break;
            case R.id.btn_search_house:
                // Leaving for search also finishes this screen, so Back from search does not
                // return here.
                Intent house = new Intent(this, SearchHouseActivity.class);
                this.startActivity(house);
                finish();
        }
    }

    @Override
    protected void initData() {
        titleView.setText("我的收藏");

        if (AccountManager.getInstance().getUser() != null) {
            this.currentUserId = AccountManager.getInstance().getUser().getId();
        }

        // 数据源初始化
        collectListView.setPullLoadEnable(false);
        // The adapter is given this same list object, so changes to collects through clear, addAll
        // or removeAll are what the adapter shows.
        collects = new ArrayList<HouseDetailModel>();
        this.collectAdapter = new CollectAdapter(collects, this.context);
        collectListView.setAdapter(this.collectAdapter);
        collectListView.setOnItemClickListener(this.itemClickListener);
        collectListView.setOnItemLongClickListener(itemLongClickListener);
        // Closed by finishLoading once loadCollects gets an answer.
        showLoading("加载中", true);
        // 获取收藏房源夹列表
        loadCollects();
    }

    @Override
    protected void onDestroy() {
        HouseManager.getInstance().deleteObserver(this);

        super.onDestroy();
    }

    /**
     * 填充数据
     */
    private void loadCollects() {

        HouseManager.FavoriteListListener listener = new HouseManager.FavoriteListListener() {

            @Override
            public void onSuccess(int statusCode, String description,
                    HouseFavResponseData data) {

                if (data != null) {
                    // Page 1 comes from the initial load or a refresh and replaces the list; later
                    // pages append.
                    if (pageNo <= 1) {
                        collects.clear();
                    }

                    My_MyCollect_Activity.this.collectListView.setPullLoadEnable(true);

                    if (data.getData() != null) {
                        if (data.getData().size() > 0) {
                            collects.addAll(data.getData());
                        }
                        else
                        {
                            // An empty page means no more houses are left.
                            My_MyCollect_Activity.this.collectListView.setPullLoadEnable(false);
                        }
                    }

                    // Pages hold 10 houses: fewer than pageNo full pages means none is left.
                    if (collects.size() < pageNo * 10)
                    {
                        // For example, on pageNo 2 with 17 houses collected, 17 < 20 switches
                        // load-more off; with 20 it stays on.
                        My_MyCollect_Activity.this.collectListView.setPullLoadEnable(false);
                    }

                    // The empty-state views are refreshed here after every successful load.
                    updateEmptyState();

                    collectAdapter.refresh();
                } else {
                    hideLoading();
                    // A null body counts as failure: the page number is stepped back so the next
                    // load-more asks for the same page again, e.g. 2 back to 1 and then 2 again.
                    pageNo -= 1;
                }
                finishLoading();
            }

            @Override
            public void onError(int errCode, String message) {
                hideLoading();
                // Same rollback as a null body; a failing initial load leaves pageNo at 0.
                pageNo -= 1;
                finishLoading();
            }
        };

        // The listener reads the pageNo field when the answer arrives rather than the value sent
        // here.
        HouseManager.getInstance().loadFavoriteHouses(this.currentUserId, this.pageNo, listener);
    }

    /**
     * Shows both the null notice layout and the list empty layout when collects is empty, and
     * hides both otherwise.
     */
    private void updateEmptyState() {
        if (this.collects.size() == 0) {// 如果收藏夹房源为空，那么显示空态
            this.nullNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            this.nullNoticeLayout.setVisibility(View.GONE);
        }

        this.updateListEmptyView();
    }

    /**
     * 打开相应的房源
     */
    protected void openHouseDetail(final int position) {

        // position indexes collects directly and must be inside its bounds; only the tid travels
        // to SearchHouseDetailActivity.
        HouseDetailModel model = this.collects.get(position);
        Intent detailIntent = new Intent(this, SearchHouseDetailActivity.class);
        detailIntent.putExtra("tid", model.getTid());

        this.startActivity(detailIntent);
    }

    /**
     * Called by HouseManager as its observer. A house is dropped only when its detail is cached
     * and is_fav parses below 1, so houses with no cached detail stay listed. Matches are gathered
     * first and removed afterwards, because removing inside the for-each over collects would throw
     * ConcurrentModificationException.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (this.collects != null && this.collectAdapter != null) {
            List<HouseDetailModel> list = new ArrayList<HouseDetailModel>();
            for (HouseDetailModel model : this.collects) {
                HouseDetailModel newModel = HouseManager.getInstance().getHouseDetail(model.getTid());
                if (newModel != null && NumberUtils.toInteger(newModel.getIs_fav()) < 1)
                {
                    list.add(model);
                }
            }

            if (list.size() > 0)
            {
                this.collects.removeAll(list);
                this.collectAdapter.notifyDataSetChanged();

                // The empty state is refreshed only when the list has become empty; a shorter
                // non-empty list needs no change to it.
                if (this.collects == null || this.collects.size() == 0) {
                    updateEmptyState();
                }
            }
        }
    }

    private void updateListEmptyView() {

        if (this.collects == null || this.collects.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 完成异步操作
     */
    private void finishLoading() {
        hideLoading();
        // Both pull states are ended because the request does not record whether a refresh or a
        // load-more started it; the refresh time is then stamped.
        collectListView.stopRefresh();
        collectListView.stopLoadMore();
        collectListView.setRefreshTime();
    }

    // 我的收藏适配器
    class CollectAdapter extends BaseAdapter {

        private Picasso picasso;
        /**
         * Replaced in the constructor by the activity's collects list, so the adapter and the
         * activity read and remove from the same list.
         */
        private List<HouseDetailModel> items = new ArrayList<HouseDetailModel>();
        private int position = 0;
        protected Context context;

        public CollectAdapter(List<HouseDetailModel> items, Context context) {

            this.items = items;
            this.context = context;
            this.picasso = Picasso.with(this.context);
        }

        public void refresh()
        {
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are the row positions, so they shift when a house is removed.
            return i;
        }

        /**
         * index is the position captured when the row was bound. The observer update runs first
         * and has already dropped the house if its detail is cached, so the row is removed only
         * while index still holds it.
         */
        public void cancelFavorite(final String tid, final int index)
        {
        	// Not cancelable, so the user waits for the server answer, but only if no dialog
        	// exists yet; an existing dialog keeps the cancel setting it was created with.
        	showLoading("取消收藏中", false);

        	HouseManager.getInstance().toggleFavorite(currentUserId, tid,
        			TorchApiClient.FavoriteType.FavoriteTypeCancel, new HouseManager.CommonCallback() {

						@Override
						public void onFailure(int statusCode,
								String description, String errorMessage) {
							hideLoading();
							
		                    showToast(description);
						}

						@Override
						public void onSuccess(int statusCode,
								String description, String number) {
							if (index < items.size() && tid.equals(items.get(index).getTid())) {
								items.remove(index);
							}
			                // Called even when nothing was removed, so the list redraws from its
			                // current contents.
			                notifyDataSetChanged();
			                hideLoading();
			                
			                if (items == null || items.size() == 0) {
			                    updateEmptyState();
			                }
						}
        			
                	});
        }

        /**
         * Hides the activity's showLoading inside the adapter but works on the same loadingDialog
         * field; the cancel setting applies only when the dialog is created, and the message only
         * when it is not already showing.
         */
        protected void showLoading(String message, boolean cancelable) {

        	if (loadingDialog == null) {
        		loadingDialog = LoadingDialog.create(this.context, cancelable);
            }

        	if (!loadingDialog.isShowing()) {
        		loadingDialog.setMessage(message);
        		loadingDialog.show();
            }
        }

        // 隐藏Loading
        protected void hideLoading() {

        	if (loadingDialog != null) {
        		loadingDialog.dismiss();
            	// Nulling the field makes the next showLoading build a new dialog with the cancel
            	// flag given then.
            	loadingDialog = null;
            }
        }

        public void clearDrawable(ImageView imageView) {
            if (imageView != null && imageView.getDrawable() != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    // Detaches the old bitmap drawable from the recycled ImageView before Picasso
                    // loads the next image.
                    drawable.setCallback(null);
                }
            }
        }

        /**
         * Set by getView for the row being bound; fillTags and setTagLabel look tags up in it, so
         * they must run after it is assigned in the same getView call.
         */
        protected FlowLayout labelLayout;

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {

            final HouseDetailModel model = this.items.get(index);
            String price = "￥" + model.getMoney();

            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.my_mycollect_item, parent, false);
            }

            this.labelLayout = ViewFinder.findCachedView(convertView, R.id.my_mycollect_item_label);

            final Button cancelButton = ViewFinder.findCachedView(convertView, R.id.my_mycollect_button);
            // Only the row whose tid equals selectedTid shows the armed state; equalsIgnoreCase
            // returns false for a null tid.
            cancelButton.setSelected(selectedTid.equalsIgnoreCase(model.getTid()));

            // 设置取消收藏按钮状态
            if (cancelButton.isSelected()) {
                cancelButton.setText("确认取消");
            } else {
                cancelButton.setText("取消收藏");
            }
            // The first tap arms the button and records its tid; a second tap on the armed button
            // disarms it and sends the cancel request with this row's tid and position.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    if (button.isSelected()) {// 状态确认取消，准备取消收藏
                        trackEvent("cent_concel");

                        selectedTid = "null";
                        button.setSelected(false);
                        ((Button)button).setText("取消收藏");
                        // 网络请求
                        cancelFavorite(model.getTid(), index);
                    } else {
                        trackEvent("cent_confim");

                        // 更改状态
                        ((Button)button).setText("确认取消");
                        selectedTid = model.getTid();
                        button.setSelected(true);
                    }
                }
            });

            // 背景更新
            ImageView backgroundImage = ViewFinder.findCachedView(convertView, R.id.my_mycollect_item_background);
            clearDrawable(backgroundImage);

            String imageUrl = DownloadPaths.getDownloadUrl(this.context, model.getImg());
            // The placeholder drawable shows until Picasso finishes loading the image.
            picasso.load(imageUrl).placeholder(R.drawable.default_img2_bg).noFade().into(backgroundImage);

            // 是否已经出租
            RelativeLayout leaseContainer = ViewFinder.findCachedView(convertView, R.id.layout_is_lease);
            // is_lease is parsed as a number; any value above 0 shows the leased overlay.
            if (NumberUtils.toInteger(model.getIs_lease()) > 0) {
                leaseContainer.setVisibility(View.VISIBLE);
            } else {
                leaseContainer.setVisibility(View.GONE);
            }

            // Row clicks open the detail for the index this row was last bound to.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHouseDetail(index);
                }
            });

            TextView priceTextView = ViewFinder.findCachedView(convertView, R.id.my_mycollect_price);
            TextView item03TextView = ViewFinder.findCachedView(convertView, R.id.my_mycollect_item_tv03);
            TextView item04TextView = ViewFinder.findCachedView(convertView, R.id.my_mycollect_item_tv04);
            TextView item05TextView = ViewFinder.findCachedView(convertView, R.id.my_mycollect_item_tv05);
            TextView item06TextView = ViewFinder.findCachedView(convertView, R.id.my_mycollect_item_tv06);
            TextView accreditTextView = ViewFinder.findCachedView(convertView, R.id.txt_accred);

            // For money 1500 this gives "￥1500 元/月" (10 chars): the bold span covers the first 7,
            // "￥1500 ", and the last 3, "元/月", are drawn at 0.67 size.
            String newPrice = String.format("%s 元/月", price);
            Spannable spannable = new SpannableString(newPrice);

            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, newPrice.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.67f), newPrice.length() - 3, newPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            priceTextView.setText(spannable);
            
            accreditTextView.setText(model.getAccreditation_id());
            item03TextView.setText(model.getLocal_name());
            item04TextView.setText(model.getCommunity_name());
            // getLease must hold a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            item05TextView.setText(HouseManager.getBedroomTypeName(Integer.valueOf(model.getLease()).intValue())
            		+ " 押" + HouseManager.getChineseNumber(model.getDeposit_num()) + "付"
            		+ HouseManager.getChineseNumber(model.getPay_num()));
            item06TextView.setText(model.getTitle());

            // 设置标签
            int lsIndex = fillTags(model.getTagArr());
            // Hides every tag slot from the first unused one up to slot 15; with no tags fillTags
            // returns 0 and the loop starts at slot 0.
            for (int i = lsIndex; i <= 15; i++) {
                setTagLabel(i, View.GONE, "");
            }

            return convertView;
        }

        /**
         * 显示标签，返回第一个未使用的标签序号；没有标签时返回 0
         */
        public int fillTags(String labels) {

            int nextIndex = 0;

            if (labels != null && !TextUtils.isEmpty(labels)) {
                // Tags are separated by "#" and slots are numbered from 1, so "a#b#c" fills slots
                // 1, 2 and 3 and the method returns 4.
                String[] labelArr = labels.split("#");
                int lsIndex = 0;
                for (int i = 0; i < labelArr.length; i++) {

                    setTagLabel(++lsIndex, View.VISIBLE, labelArr[i]);
                }
                nextIndex = lsIndex + 1;
            }

            return nextIndex;
        }

        public TextView setTagLabel(int index, int visibility, String captain) {

            // Builds the view id name from the slot, e.g. slot 3 becomes my_mycollect_item_03, and
            // resolves it by name in that package at runtime.
            int resId = getResources().getIdentifier(String.format("my_mycollect_item_%02d", index), "id", "com.lorlatra.fangdong");
            TextView textView = (TextView) this.labelLayout.findViewById(resId);
            if (textView != null)
            {
                textView.setVisibility(visibility);

                if (visibility == View.VISIBLE) {
                    textView.setText(captain);
                }
            }
            else
            {
                // A slot with no matching view is logged, and null is returned.
                DebugLog.d("setup House Label " + String.format("detail_nts%02d", index));
            }
            return textView;
        }
    }

    /**
     * Caches a row's child views in a SparseArray stored as the row's tag, so each id is normally
     * found with findViewById once per row view; the cast assumes the tag holds nothing else.
     */
    static class ViewFinder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T findCachedView(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }

            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                // A null result is stored too, but get returns null for it, so that id is searched
                // again on the next call.
                viewHolder.put(id, childView);
            }

            return (T) childView;
        }
    }
}
