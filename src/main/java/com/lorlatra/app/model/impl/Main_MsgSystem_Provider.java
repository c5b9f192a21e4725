/*
 * Builds or recycles one list row for a system message and binds its title, summary and an image
 * loaded by Picasso with a placeholder. The unread marker follows the message model's own read
 * flag rather than a database lookup.
 */
package com.lorlatra.app.model.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.adapter.ItemProvider;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

public class Main_MsgSystem_Provider implements ItemProvider {
	
	@Override
	public View getItemView(View convertView, LayoutInflater inflater, Object bean,Context context,int position) {
		SystemMsgModel item = (SystemMsgModel)bean;
		SystemViewHolder holder = null;
		// A view is reused only if its tag is this provider's holder; otherwise a new row is
		// inflated and tagged.
		if(convertView != null && convertView.getTag() instanceof SystemViewHolder){
			holder = (SystemViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.main_message_new_system_item, null);
			holder = new SystemViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.main_msg_sys_item_tv01);
			holder.unreadImageView = (ImageView)convertView.findViewById(R.id.main_msg_sys_item_imv02);
			holder.summaryView = (TextView)convertView.findViewById(R.id.main_msg_sys_item_tv03);
			holder.imageView = (ImageView)convertView.findViewById(R.id.main_msg_new_sys_imv);
			convertView.setTag(holder);
		}
		
		
		holder.titleView.setText(item.getTitle());
		holder.summaryView.setText(item.getSummary());
		// A null read flag counts as unread, so the marker shows.
		if(item.getReaded() !=null && item.getReaded()){
			holder.unreadImageView.setVisibility(View.GONE);
		}else{
			holder.unreadImageView.setVisibility(View.VISIBLE);
		}
		
		String url = DownloadPaths.getDownloadUrl(TorchApplication.getContext(), item.getImg());
		Picasso.with(TorchApplication.getContext()).load(url).placeholder(R.drawable.default_img_bg).into(holder.imageView);

		return convertView;
	}
	
	/**
	 * Holds the row's looked-up child views as the row's tag.
	 */
	class SystemViewHolder {
		public TextView titleView;
		public ImageView unreadImageView;
		public TextView summaryView;
		public ImageView imageView;
	}
}
