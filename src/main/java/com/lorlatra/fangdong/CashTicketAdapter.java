/*
 * Supplies a list view with one row per CashTicket, inflating layout_item_cash_ticket for each new
 * row and caching its five text views in a CashTicketViewHolder kept as the row's tag. getView
 * takes the ticket at the position and writes its money, community name, coupon name, count and
 * valid time into those views. The caller's list is kept by reference, so changes the caller makes
 * to it show up the next time rows are bound.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.database_dao.CashTicket;

public class CashTicketAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CashTicket> tickets;

	public CashTicketAdapter(Context context, List<CashTicket> tickets) {
		super();
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 and getView is never asked to
		// index into it.
		if (tickets != null) {
			this.tickets = tickets;
		} else {
			this.tickets = new ArrayList<CashTicket>();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return tickets != null ? tickets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tickets != null ? tickets.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CashTicketViewHolder holder;
		if (convertView == null) {
			// Passing null as the parent inflates the row without attaching it; the holder is
			// built once per new row and found again through the tag when the row is recycled.
			convertView = inflater.inflate(R.layout.layout_item_cash_ticket,
					null);
			holder = new CashTicketViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// This adapter has a single row type, so a recycled view carries the holder set above
			// and is cast back directly.
			holder = (CashTicketViewHolder) convertView.getTag();
		}
		if (tickets != null) {
			final CashTicket ticket = tickets.get(position);
			if (holder != null && ticket != null) {
				// The suffix 元 is appended to whatever integer NumberUtils.toInteger yields for
				// the money field; the count is handled the same way inside the condition text
				// below.
				holder.priceView
						.setText(NumberUtils.toInteger(ticket.getMoney()) + "元");
				// Name and type are set only when non-empty; otherwise the view's text is
				// cleared.
				if (!TextUtils.isEmpty(ticket.getCommunity_name())) {
					holder.nameView.setText(ticket.getCommunity_name());
				} else {
					holder.nameView.setText("");
				}
				if (!TextUtils.isEmpty(ticket.getCoupon_name())) {
					holder.typeView.setText(ticket.getCoupon_name());
				} else {
					holder.typeView.setText("");
				}
				holder.conditionView.setText("内含"
						+ NumberUtils.toInteger(ticket.getCount()) + "张");
				// The valid time is concatenated as-is, so a null value would show as the text
				// null after the prefix.
				holder.timeView.setText("有效期至 " + ticket.getValidtime());
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's views so binding does not repeat findViewById each time; root keeps the
	 * inflated row itself.
	 */
	public class CashTicketViewHolder {
		public final TextView priceView;
		public final TextView nameView;
		public final TextView typeView;
		public final TextView conditionView;
		public final TextView timeView;
		public final View root;

		public CashTicketViewHolder(View root) {
			priceView = (TextView) root
					.findViewById(R.id.txt_cash_ticket_price);
			nameView = (TextView) root.findViewById(R.id.cash_ticket_name);
			typeView = (TextView) root.findViewById(R.id.cash_ticket_type);
			conditionView = (TextView) root
					.findViewById(R.id.txt_cash_ticket_condition_desc);
			timeView = (TextView) root.findViewById(R.id.txt_cash_ticket_time);
			this.root = root;
		}
	}
}
