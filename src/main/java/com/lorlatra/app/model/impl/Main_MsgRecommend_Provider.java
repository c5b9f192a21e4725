/*
 * Builds or recycles one list row for a recommendation message and binds its nickname, message
 * text, a monthly price line, two Picasso images, the tag labels and an unread marker. getItemView
 * stores the context and the row's FlowLayout in fields, and selectTagAttr and setupHouseLabel
 * read them. Those two methods therefore only work after getItemView has set them for the current
 * row. Tags arrive as one '#'-separated string and fill numbered label slots from 01 upward; every
 * later slot up to 15 is then hidden, so a recycled row drops its old labels.
 */
package com.lorlatra.app.model.impl;

import android.content.Context;
import android.text.TextUtils;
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

import org.apmem.tools.layouts.FlowLayout;

public class Main_MsgRecommend_Provider implements ItemProvider {
	
	private FlowLayout mFlowLayout;
	private Context mContext;
	
	@Override
	public View getItemView(View convertView, LayoutInflater inflater, Object bean,Context context,int position) {
		
		MessageItemModel item = (MessageItemModel)bean;
		mContext = context;
		RecommendViewHolder holder = null;
		// A recycled view is reused only when its tag is this provider's holder; any other view is
		// ignored and a fresh row is inflated.
		if (convertView != null	&& convertView.getTag() instanceof RecommendViewHolder) {
			holder = (RecommendViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.main_message_recommend_item, null);
			holder = new RecommendViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_tv01);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_tv02);
			holder.rectView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_rectv);
			holder.messageView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_tv03);
			holder.dateView = (TextView) convertView.findViewById(R.id.main_msg_recommend_date_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.main_msg_recommend_item_imv02);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.main_msg_recommend_pic_miv);
			holder.labelLayout = (FlowLayout)convertView.findViewById(R.id.my_mycollect_item_label);
			holder.unreadImageView = (ImageView)convertView.findViewById(R.id.main_msg_prompt_imv01);
			convertView.setTag(holder);
		}
		
		// Must be set before selectTagAttr below, because setupHouseLabel looks its slot views up
		// inside this layout.
		mFlowLayout = holder.labelLayout;
		holder.nickNameView.setText(NumberUtils.toSafeString(item.getNick_name()));
		holder.messageView.setText(NumberUtils.toSafeString(item.getTorch_msg()));
		// The date view shows the price, e.g. money 2500 gives "￥2500 元/月".
		holder.dateView.setText("￥" + item.getMoney() + " 元/月");
		
		
		String url = DownloadPaths.getDownloadUrl(TorchApplication.getContext(), item.getImg());
		
		Picasso.with(context).load(url).placeholder(R.drawable.default_img2_bg).into(holder.imageView);
		String url2 = DownloadPaths.getDownloadUrl(TorchApplication.getContext(), item.getTorch_img());
		Picasso.with(context).load(url2).noPlaceholder().into(holder.avatarView);
		// selectTagAttr returns the first unused slot. For "a#b", slots 1 and 2 are shown and 3
		// comes back, so the loop hides slots 3 to 15. With no tags it returns 0, so slots 0 to 15
		// are all sent to be hidden.
		int tagIndex = selectTagAttr(item.getTagAttr());
		for (int i = tagIndex; i <= 15; i++) {
			setupHouseLabel(i, View.GONE, "");
		}
		
		DBHelper dbHelper = DBHelper.getInstance();
		// Both branches set the marker, so a recycled row never keeps the read state of the
		// message it showed before.
		if(dbHelper.isMessageItemReaded(item.getMsg_id())){
			holder.unreadImageView.setVisibility(View.GONE);
		}else{
			holder.unreadImageView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	//tagIndex标签index 根据tag显示对应的标签，并返回相对应的index
	public int selectTagAttr(String tagAttr){
		int index = 0;
		if (tagAttr != null && !TextUtils.isEmpty(tagAttr)) {
			String[] attrs = tagAttr.split("#");
			for (int i = 0; i < attrs.length; i++) {
				index++;
				setupHouseLabel(index, View.VISIBLE, attrs[i]);
			}
			index += 1;
		}
		return index;
	}
	
	public TextView setupHouseLabel(int tagCount, int vi, String label) {
		// Builds the slot id name from the number, e.g. 3 gives "my_mycollect_item_03", and
		// resolves it by name in the app's resource package. Only a view that is found is changed,
		// and its text is set only when it is made visible.
		String viewid = String.format("my_mycollect_item_%02d", tagCount);
		int id = mContext.getResources().getIdentifier(viewid, "id",
				"com.lorlatra.fangdong");
		TextView tv = (TextView) mFlowLayout.findViewById(id);
		if (tv != null) {
			tv.setVisibility(vi);
			if (vi == View.VISIBLE)
				tv.setText(label);
		}
		return tv;
	}
	
	
	/**
	 * Caches the row's child views as the row's tag, so recycling skips the findViewById lookups.
	 */
	class RecommendViewHolder {
		public TextView titleView;
		public TextView nickNameView;
		public TextView rectView;
		public TextView messageView;
		public TextView dateView;
		public ImageView imageView;
		public CircleImageView avatarView;
		public FlowLayout labelLayout;
		public ImageView unreadImageView;
	}
}
