/*
 * Lists HouseReserveModel entries as rows with a remote image, a bedroom count, a building, unit
 * and room title, and a rental-count button. Views are reused through a HouseSourceHolder kept in
 * the tag. Each bind loads the image with Picasso from a URL built by DownloadPaths, and tapping
 * the row starts SingleRoomActivity with that house's id.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.ui.SingleRoomActivity;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HouseSourceAdapter extends BaseAdapter {

	private Context context;
	private List<HouseReserveModel> reserves;

	public HouseSourceAdapter(Context c, List<HouseReserveModel> reserves) {
		this.context = c;
		this.reserves = reserves;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return reserves == null ? 0 : reserves.size();
	}

	@Override
	public Object getItem(int position) {
       // Missing data or an out-of-range position yields null instead of throwing; getView casts
       // this result directly.
       if (reserves != null && position < reserves.size()) {
    	   return reserves.get(position);
       }
       
       return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HouseSourceHolder holder;

		if (convertView == null) {
			holder = new HouseSourceHolder();
			convertView = View.inflate(context, R.layout.house_source_list_item,
					null);
			
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.house_source_ll);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_house_source);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_house_source_title);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.txt_house_type);
			holder.torchButton = (Button) convertView
					.findViewById(R.id.btn_torch_num);

			convertView.setTag(holder);

		} else {
			holder = (HouseSourceHolder) convertView.getTag();
		}

		final HouseReserveModel reserve = (HouseReserveModel) getItem(position);
		String imageUrl = DownloadPaths.getDownloadUrl(context,
				reserve.getImg());
		// The placeholder shows while the new image loads, so a recycled row does not keep showing
		// the previous house's picture.
		Picasso.with(context).load(imageUrl).noFade()
				.placeholder(R.drawable.default_img_bg).into(holder.imageView);

		holder.typeView.setText(reserve.getBedroom_num() + "居室");
		holder.titleView.setText(reserve.getCommunity_name() + " "
				+ reserve.getBuilding_no() + "号楼 " + reserve.getUnit_no()
				+ "单元 " + reserve.getRoom_no());
		
	    // The listener is replaced on every bind and captures the final reserve, so a reused row
	    // opens the house it currently shows.
	    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent roomDetailsIntent = new Intent(context,
						SingleRoomActivity.class);
				roomDetailsIntent.putExtra("house_id", reserve.getHouse_id());
				context.startActivity(roomDetailsIntent);
				
			}
		});
		
		
		// A null rental count gets its own fallback label instead of the text "null" that string
		// concatenation would produce.
		if (reserve.getTorch_num() != null) {
			holder.torchButton.setText(reserve.getTorch_num() + "条出租信息");
		} else {
			holder.torchButton.setText("无出租信息");
		}

		return convertView;
	}

	public class HouseSourceHolder {
		public RelativeLayout rootLayout;
		public ImageView imageView;
		public TextView titleView;
		public TextView typeView;
		public Button torchButton;
	}

}
