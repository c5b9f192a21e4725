/*
 * Shows a pull-to-refresh list of banks and hands the tapped bank's name back to the caller.
 * initListeners first fills the list from the local database and binds an adapter that shares the
 * same list object. initNavBar then requests the server's bank list, sending a version string kept
 * in SharedPref. A non-empty reply replaces the whole list and stores the new version. Either
 * reply then ends the loading dialog and the refresh animation in initTipViews, and tapping a row
 * sets RESULT_OK with a "bankName" extra and finishes the screen.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.BankInformationModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.service.model.BankInformationResponseData;
import com.lorlatra.app.service.model.BankInformationResponseDataModel;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.MListView.PullListener;
import com.lorlatra.fangdong.api.AccountApi;
import com.lorlatra.fangdong.base.BaseActivity;
import com.squareup.picasso.Picasso;

import de.devland.esperandro.Esperandro;

import li.zhixiang.lframework.model.EmptyModel;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity {

	private MListView listView;
	/**
	 * BankListAdapter holds this same object, so it must be changed in place with clear/addAll and
	 * not reassigned, or refresh() would not show the new rows.
	 */
	private List<BankInformationModel> list;
	private BankListAdapter listAdapter;

	@Override
	protected boolean hasDataError() {
		return false;
	}

	@Override
	protected int getContentLayoutId(View decorView) {
		return R.layout.activity_select_bank;
	}

	@Override
	protected String getTitleText() {
		return "选择银行";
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
		listView = (MListView) findViewById(R.id.listView);
	}

	@Override
	protected void initData() {
		listView.setPullLoadEnable(false);
		// Pulling down reruns the same server load as the first open; load-more is turned off here
		// and again in initListeners.
		listView.setXListViewListener(new PullListener() {

			@Override
			public void onRefresh() {
				initNavBar();
			}

			@Override
			public void onLoadMore() {

			}
		});

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}

	@Override
	public void onClickEvent(View view) {
		int id = view.getId();

		switch (id) {

		default:
			break;
		}

	}

	@Override
	protected void initListeners() {
		listView.setPullLoadEnable(false);

		list = new ArrayList<BankInformationModel>();
		// A null result from the database is treated as an empty cache, which makes initNavBar
		// reset the stored version.
		List<BankInformationModel> bankList = DBHelper.getInstance().getBankInformation();
		if (bankList != null) {
			list.addAll(bankList);
		}

		listAdapter = new BankListAdapter(list, context);
		listView.setAdapter(listAdapter);

		// This dialog is closed by initTipViews on both the success path and the failure path of
		// the request.
		showLoading("请稍后..", false);
		initNavBar();
	}

	@Override
	protected void handleEvent(EmptyModel event) {

	}

	@Override
	protected void onPageResumeHook() {

	}

	@Override
	protected void onStartHook() {}

	@Override
	protected void onStopHook() {}

	@Override
	protected void onPauseHook() {}

	@Override
	protected void onDestroyHook() {}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void initNavBar() {

		SharedPref pref = Esperandro.getPreferences(SharedPref.class, SelectBankActivity.this);

		// With nothing cached, the stored version is forced to "0" before the request, so the
		// version sent never describes a list this screen doesn't hold.
		if (list.size() == 0) {
			// 如果本地没有数据
			pref.bankListVersion("0");
		}

		AccountApi.getInstance().loadBankInformation(pref.bankListVersion(), new AccountApi.AccountInfoCallback() {

			@Override
			public void onSuccess(int id, String message, Object obj) {

				BankInformationResponseDataModel dataModel = ((BankInformationResponseData) obj).getData();
				List<BankInformationModel> informationModels = dataModel.getBanklist();

				// An empty bank list in the reply leaves both the cached rows and the stored
				// version as they were; only a non-empty list updates them.
				if (informationModels.size() > 0) {
					pref.bankListVersion(dataModel.getBankVer());

					// 全量刷新
					list.clear();
					list.addAll(informationModels);
					listAdapter.refresh();
				}

				initTipViews();
			}

			@Override
			public void onFailure(int errorCode, String errorText) {
				showTip(errorText);
				initTipViews();
			}
		});
	}

	/**
	 * Ends every running indicator however the request finished: the loading dialog, the pull
	 * header and footer, and the shown refresh time.
	 */
	private void initTipViews() {
		dismissLoading();

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime();
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// position 0 is the list header
			if (position > 0 && (position - 1) < list.size()) {
				// Positions are shifted by one for the header, so a tap on position 1 returns
				// list.get(0); rows beyond the data fail the check above and are ignored.
				BankInformationModel model = list.get(position - 1);
				Intent intent = new Intent();
				intent.putExtra("bankName", model.getBank_name());

				setResult(RESULT_OK, intent);
				finish();
			}
		}
	};

	private OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			return false;
		}

	};

	class BankListAdapter extends BaseAdapter {

		private List<BankInformationModel> list = new ArrayList<BankInformationModel>();

		protected Context context;
		private LayoutInflater inflater;

		public BankListAdapter(List<BankInformationModel> list, Context context) {
			this.context = context;

			if (list != null) {
				// Keeps the caller's list object rather than a copy, which is how the activity's
				// clear/addAll shows up after refresh().
				this.list = list;
			} else {
				this.list = new ArrayList<BankInformationModel>();
			}

			this.inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BankInformationModel model = list.get(position);
			ViewHolder holder;

			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null, and otherwise the tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_item_select_bank, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (holder != null) {

				// 加载图片
				if (!TextUtils.isEmpty(model.getBank_img())) {
					// An empty image path hides the logo instead of showing a placeholder. A
					// non-empty path is resolved through DownloadPaths and loaded by Picasso with
					// a placeholder and no fade.
					String imageUrl = DownloadPaths.getDownloadUrl(context, model.getBank_img());
					Picasso.with(context).load(imageUrl).noFade().placeholder(R.drawable.default_img_bg).into(holder.logo);
					// Visibility is set on every bind because a recycled row may come from a bank
					// whose logo was hidden.
					holder.logo.setVisibility(View.VISIBLE);
				} else {
					holder.logo.setVisibility(View.GONE);
				}

				// 银行名称
				holder.bankName.setText("" + model.getBank_name());
			}

			return convertView;
		}

		public class ViewHolder {

			public final ImageView logo;
			public final TextView bankName;
			public final View root;

			public ViewHolder(View root) {
				logo = (ImageView) root.findViewById(R.id.imageViewLogo);
				bankName = (TextView) root.findViewById(R.id.textViewBankName);
				this.root = root;
			}
		}
	}
}
