/*
 * Builds or recycles one list row for a reservation or notice message. The row binds title, body
 * and creation time and marks the message unread or read using DBHelper. The numeric message type
 * is looked up in a lazily filled table of ViewDisplayOption entries. Each entry decides whether a
 * nickname and avatar or a fixed notice label and icon appear, whether the subtitle shows, and
 * which of four title colours applies. The colour is expressed only through the title's enabled
 * and selected states.
 */
package com.lorlatra.app.model.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.adapter.ItemProvider;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class Main_MsgReserve_Provider implements ItemProvider {

	/**
	 * Maps a message type number to its display options and belongs to this provider instance. It
	 * is filled on the first getDisplayOptionByType call and only written there.
	 */
	private HashMap<Integer, ViewDisplayOption> displayOptionMap = new HashMap<Integer, ViewDisplayOption>();

	@Override
	public View getItemView(View convertView, LayoutInflater inflater,
			Object bean, Context context, int position) {
		MessageItemModel item = (MessageItemModel) bean;
		ViewHolder holder = null;
		if (convertView != null && convertView.getTag() instanceof ViewHolder) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.main_message_yuyue_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		// Every type is bound, so a recycled row keeps none of its earlier content.
		Integer msgType = NumberUtils.toInteger(item.getMsg_type());
		holder.txtMsgTitle.setText(NumberUtils.toSafeString(item
				.getMsg_title()));
		holder.mainmsgordertv02.setText(NumberUtils.toSafeString(item
				.getMsg()));
		holder.mainmsgorderdatetv.setText(NumberUtils.toSafeString(item
				.getCreate_time()));
		// The options come from the type, so the title colour, avatar block and subtitle all
		// follow the same table entry.
		ViewDisplayOption optionObj = getDisplayOptionByType(msgType);
		setMsgTypeColor(holder.txtMsgTitle, optionObj.color);
		setMsgShowAvatar(holder, item, optionObj.bDisplayAvatar);
		setMsgSubTitle(holder.mainmyusertv2, item.getTorch_msg(),
				optionObj.bMsgSubTitle);

		// Read state comes from the local database by message id, and both branches set the marker
		// so a recycled row is fully overwritten.
		DBHelper dbHelper = DBHelper.getInstance();
		if (dbHelper.isMessageItemReaded(item.getMsg_id())) {
			holder.mainmsgpromptimv01.setVisibility(View.GONE);
		} else {
			holder.mainmsgpromptimv01.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Each value is drawn by setMsgTypeColor as a distinct pair of enabled and selected states on
	 * the title view.
	 */
	public enum MsgTypeColor {
		MsgTypeColorGreen, MsgTypeColorYellow, MsgTypeColorRed, MsgTypeColorOrange
	}

	/**
	 * Finds every child view once in the constructor and is stored as the row's tag for reuse.
	 */
	public class ViewHolder {
		public final View viewseperator;
		public final CircleImageView mainmyuserpicmiv;
		public final ImageView mainmsgpromptimv01;
		public final TextView mainmyusertv;
		public final View viewseperator2;
		public final TextView mainmsgordertv02;
		public final TextView mainmyusertv2;
		public final TextView mainmsgorderdatetv;
		public final TextView txtMsgTitle;
		public final View root;

		public ViewHolder(View rootView) {
			viewseperator = rootView.findViewById(R.id.view_seperator);
			mainmyuserpicmiv = (CircleImageView) rootView
					.findViewById(R.id.main_my_user_pic_miv);
			mainmsgpromptimv01 = (ImageView) rootView
					.findViewById(R.id.main_msg_prompt_imv01);
			mainmyusertv = (TextView) rootView.findViewById(R.id.main_my_user_tv);

			viewseperator2 = rootView.findViewById(R.id.view_seperator_2);
			mainmsgordertv02 = (TextView) rootView
					.findViewById(R.id.main_msg_order_tv_02);
			mainmyusertv2 = (TextView) rootView.findViewById(R.id.main_my_user_tv2);
			mainmsgorderdatetv = (TextView) rootView
					.findViewById(R.id.main_msg_order_date_tv);
			txtMsgTitle = (TextView) rootView.findViewById(R.id.txt_msg_title);
			root = rootView;
		}
	}

	/**
	 * Per-type display flags: show the nickname and avatar, show the subtitle, and the title
	 * colour.
	 */
	public class ViewDisplayOption {
		
		public boolean bDisplayAvatar;
		public boolean bMsgSubTitle;
		public MsgTypeColor color;
		
		public ViewDisplayOption(boolean displayAvatar, boolean msgSubTitle, MsgTypeColor msgColor) {
			bDisplayAvatar = displayAvatar;
			bMsgSubTitle = msgSubTitle;
			color = msgColor;
		}
	}

	/**
	 * Returns the table entry for a type, or a new default entry for a type not listed. For
	 * example, 23 gives avatar, subtitle and red, while 10 is not listed and gets avatar, subtitle
	 * and green.
	 */
	public ViewDisplayOption getDisplayOptionByType(int msgType) {
		// An empty map means the table has not been filled yet, so the puts run once per instance.
		if (displayOptionMap.size() < 1) {
			// 按消息类型配置是否显示头像、副标题以及标题颜色
			displayOptionMap.put(25, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(24, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(23, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorRed));
			displayOptionMap.put(22, new ViewDisplayOption(false, true,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(21, new ViewDisplayOption(false, true,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(20, new ViewDisplayOption(false, true,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(19, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorGreen));
			displayOptionMap.put(18, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorGreen));
			displayOptionMap.put(26, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorGreen));
			displayOptionMap.put(17, new ViewDisplayOption(false, true,
					MsgTypeColor.MsgTypeColorGreen));
			displayOptionMap.put(7, new ViewDisplayOption(false, true,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(8, new ViewDisplayOption(false, true,
					MsgTypeColor.MsgTypeColorGreen));
			displayOptionMap.put(9, new ViewDisplayOption(true, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(11, new ViewDisplayOption(true, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(12, new ViewDisplayOption(true, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(13, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(14, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(15, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(16, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(28, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorRed));
			displayOptionMap.put(30, new ViewDisplayOption(true, true,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(31, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(32, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(33, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorOrange));
			displayOptionMap.put(37, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(39, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(40, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(41, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(42, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(47, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorYellow));
			displayOptionMap.put(53, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorRed));
			displayOptionMap.put(54, new ViewDisplayOption(false, false,
					MsgTypeColor.MsgTypeColorRed));
		}

		// The default is built on each call for an unlisted type and is not stored in the map.
		return displayOptionMap.containsKey(msgType) ? displayOptionMap
				.get(msgType) : new ViewDisplayOption(true, true,
				MsgTypeColor.MsgTypeColorGreen);

	}

	/**
	 * INVISIBLE hides the subtitle but keeps its space in the layout, so rows with and without it
	 * keep the same height.
	 */
	public void setMsgSubTitle(TextView textView, String msg, boolean bDisplay) {
		if (bDisplay) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(NumberUtils.toSafeString(msg));
		} else {
			textView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Both branches set the name text and the image, so a recycled row never keeps the previous
	 * sender. A shown avatar loads from the message image URL with a default portrait placeholder;
	 * otherwise the row shows the label "通知" and a fixed orange icon.
	 */
	public void setMsgShowAvatar(ViewHolder holder, MessageItemModel item,
			boolean bDisplay) {
		if (bDisplay) {
			holder.mainmyusertv.setText(item.getNick_name());
			String url = DownloadPaths.getDownloadUrl(TorchApplication.getContext(),
					item.getImg());
			Picasso.with(TorchApplication.getContext()).load(url)
					.placeholder(R.drawable.default_portrait)
					.into(holder.mainmyuserpicmiv);
		} else {
			holder.mainmyusertv.setText("通知");
			Picasso.with(TorchApplication.getContext())
					.load(R.drawable.message_item_icon_orange).noPlaceholder()
					.into(holder.mainmyuserpicmiv);
		}
	}

	/**
	 * Green is enabled and not selected, yellow is disabled and selected, red is disabled and not
	 * selected, and orange is enabled and selected. The colours themselves must come from how the
	 * title view's styling reacts to these two states.
	 */
	public void setMsgTypeColor(TextView titleTextView, MsgTypeColor msgTypeColor) {
		if (msgTypeColor == MsgTypeColor.MsgTypeColorGreen) {
			titleTextView.setEnabled(true);
			titleTextView.setSelected(false);
		} else if (msgTypeColor == MsgTypeColor.MsgTypeColorYellow) {
			titleTextView.setEnabled(false);
			titleTextView.setSelected(true);
		} else if (msgTypeColor == MsgTypeColor.MsgTypeColorRed) { 
			titleTextView.setEnabled(false);
			titleTextView.setSelected(false);
		} else if (msgTypeColor == MsgTypeColor.MsgTypeColorOrange) {
			titleTextView.setEnabled(true);
			titleTextView.setSelected(true);
		} 
	}
	
}
