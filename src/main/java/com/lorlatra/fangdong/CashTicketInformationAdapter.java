/*
 * Lists the CashTicketInformation entries of one ticket type, followed by a single bottom row
 * holding an operate button. It uses two layouts and two holder classes that share the empty
 * ItemHolder base. Info rows show money, remark and a status label, and they enable or disable
 * their views according to status. The bottom row takes its label and enabled state from the
 * pay_type of the first entry, and sends clicks to the OptionListener supplied by
 * CashTicketInformationActivity. Throughout getView, the position equal to infos.size() is what
 * marks the bottom row.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.database_dao.CashTicketInformation;

public class CashTicketInformationAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CashTicketInformation> infos;
	private CashTicketInformationActivity.OptionListener listener;
	/**
	 * Shown unchanged in the typeView of every info row.
	 */
	private String ticketType = "";

	public CashTicketInformationAdapter(Context context, String ticketType,
			CashTicketInformationActivity.OptionListener listener,
			List<CashTicketInformation> infos) {
		super();
		this.context = context;
		this.listener = listener;
		this.ticketType = ticketType;
		// A null list becomes an empty one, so getCount is 0 and not even the bottom row is shown.
		if (infos != null) {
			this.infos = infos;
		} else {
			this.infos = new ArrayList<CashTicketInformation>();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// one extra row at the end for the operate button
		return infos != null && infos.size() > 0 ? infos.size() + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return infos != null ? infos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			View view = null;
			// Position infos.size() is one past the last entry; with 3 entries getCount is 4,
			// positions 0 to 2 get the info layout and position 3 gets the bottom layout.
			if (position == infos.size()) {
				view = inflater.inflate(
						R.layout.layout_item_cash_ticket_info_bottom, null);
				holder = new BottomViewHolder(view);
			} else {
				view = inflater
						.inflate(R.layout.layout_item_cash_ticket_info, null);
				holder = new InfoViewHolder(view);
			}
			view.setTag(holder);
			convertView = view;
		} else {
			// No view type count is declared, so the list may hand back an info row for the bottom
			// position, or the reverse. The instanceof checks catch a holder of the wrong kind and
			// inflate a fresh view of the right kind instead of binding into the wrong layout.
			holder = (ItemHolder) convertView.getTag();
			if (position == infos.size()) {
				if (!(holder instanceof BottomViewHolder)) {
					convertView = inflater.inflate(
							R.layout.layout_item_cash_ticket_info_bottom, null);
					holder = new BottomViewHolder(convertView);
				}
			} else {
				if (!(holder instanceof InfoViewHolder)) {
					convertView = inflater.inflate(
							R.layout.layout_item_cash_ticket_info, null);
					holder = new InfoViewHolder(convertView);
				}
			}
		}
		if (position == infos.size()) {
			BottomViewHolder bottomHolder = (BottomViewHolder) holder;
			// The pay state for the whole list comes from entry 0. This row exists only when the
			// list is non-empty, because getCount is 0 otherwise.
			final int payType = NumberUtils.toInteger(infos.get(0).getPay_type());
			String operateText = "申请赔付";
			// Maps pay_type values 0 to 3 onto four labels; any other value keeps the initial
			// label, which is the same as the label for 0.
			if (payType == 0) {
				operateText = "申请赔付";
			} else if (payType == 1) {
				operateText = "赔付审核中";
			} else if (payType == 2) {
				operateText = "审核通过";
			} else if (payType == 3) {
				operateText = "审核失败";
			}
			bottomHolder.operateButton.setText(operateText);
			// Only states 0 and 3 leave the button enabled. States 1, 2 and any other value
			// disable it, so clicks reach the listener only in those two states.
			if (payType == 0 || payType == 3) {
				bottomHolder.operateButton.setEnabled(true);
			} else {
				bottomHolder.operateButton.setEnabled(false);
			}
			// A fresh listener is attached on each bind, so the captured payType always matches
			// the data just bound; it is passed to onOptionSelected as is.
			bottomHolder.operateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onOptionSelected(payType);
				}
			});
		} else {
			InfoViewHolder infoHolder = (InfoViewHolder) holder;
			final CashTicketInformation info = infos.get(position);
			if (holder != null && info != null) {
				// Amounts of zero or below are shown as 0元; for example, -5 shows 0元 and 20 shows
				// 20元.
				int corp = NumberUtils.toInteger(info.getMoney());
				if (corp > 0) {
					infoHolder.priceView.setText(corp + "元");
				} else {
					infoHolder.priceView.setText("0元");
				}
				if (!TextUtils.isEmpty(info.getRemark())) {
					infoHolder.conditionView.setText(info.getRemark());
				} else {
					infoHolder.conditionView.setText("");
				}
				// Status 0 shows 冻结中 and disables the container, the info layout and three of the
				// text views. Any other status shows 已领用 and re-enables them. Both branches set
				// every view, because a recycled row would otherwise keep the enabled state of the
				// row it showed before.
				if (NumberUtils.toInteger(info.getStatus()) == 0) {
					infoHolder.statusView.setText("冻结中");
					infoHolder.container.setEnabled(false);
					infoHolder.infoLayout.setEnabled(false);
					infoHolder.conditionView.setEnabled(false);
					infoHolder.statusView.setEnabled(false);
					infoHolder.typeView.setEnabled(false);
					infoHolder.typeView2.setEnabled(false);
				} else {
					infoHolder.statusView.setText("已领用");
					infoHolder.container.setEnabled(true);
					infoHolder.infoLayout.setEnabled(true);
					infoHolder.conditionView.setEnabled(true);
					infoHolder.statusView.setEnabled(true);
					infoHolder.typeView.setEnabled(true);
					infoHolder.typeView2.setEnabled(true);
				}

				// typeView gets the adapter's ticket type; typeView2 only has its enabled state
				// changed here.
				infoHolder.typeView.setText(ticketType);
			}
		}
		return convertView;
	}

	/**
	 * Empty common base, so one cast from the tag works for both row kinds and instanceof can tell
	 * them apart.
	 */
	public class ItemHolder {

	}

	/**
	 * Caches the views of an info row, including the two layouts whose enabled state follows the
	 * entry's status.
	 */
	public class InfoViewHolder extends ItemHolder{
		public final TextView priceView;
		public final TextView conditionView;
		public final TextView statusView;
		public final View container;
		public final View infoLayout;
		public final View root;
		
		public final TextView typeView;
		public final TextView typeView2;

		public InfoViewHolder(View root) {
			priceView = (TextView) root
					.findViewById(R.id.txt_cash_ticket_price);
			conditionView = (TextView) root
					.findViewById(R.id.txt_cash_ticket_condition_desc);
			statusView = (TextView) root
					.findViewById(R.id.txt_cash_ticket_status);
			container = root.findViewById(R.id.layout_cash_ticket_container);
			infoLayout = root.findViewById(R.id.layout_cash_ticket_info);
			typeView = (TextView) root.findViewById(R.id.cashTicketType);
			typeView2 = (TextView) root.findViewById(R.id.cashTicketType2);
			this.root = root;
		}
	}
	/**
	 * Caches the operate button of the bottom row.
	 */
	public class BottomViewHolder extends ItemHolder{
		public final Button operateButton;
		public final View root;

		public BottomViewHolder(View root) {
			operateButton = (Button) root.findViewById(R.id.btnOperate);
			this.root = root;
		}
	}
}
