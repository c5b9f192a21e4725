/*
 * Fills viewing-reservation rows from a caller-owned list of HouseReserveModel. Each row shows a
 * cover loaded by Picasso, the community and room, the bedroom count, and a tenant line. The row
 * view is recycled when possible. Its children are looked up and rewritten on every bind.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the viewing reservations: the house's cover, community and room, and the tenant when the
 * reservation names one. The list is the caller's own; notifyDataSetChanged shows its changes.
 */
public class ReserveAdapter extends BaseAdapter {

    /** Told which reservation a row stands for when one is chosen. */
    public interface OnReserveSelectedListener {
        /**
         * src is an int supplied by the caller, alongside the chosen reservation.
         */
        void onReserveSelected(int src, HouseReserveModel target);
    }

    private final List<HouseReserveModel> reserves;
    private final Context context;

    public ReserveAdapter(List<HouseReserveModel> reserves, Context context) {
        this.reserves = reserves;
        this.context = context;
    }

    public void setOnReserveSelectedListener(OnReserveSelectedListener listener) {
    }

    @Override
    public int getCount() {
        return reserves.size();
    }

    @Override
    public Object getItem(int position) {
        return reserves.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflation is skipped on reuse; every field below is reassigned, so no old value
        // carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_mylookhouse_item, parent, false);
        }
        HouseReserveModel reserve = reserves.get(position);
        // The placeholder shows while the URL built by DownloadPaths loads.
        Picasso.with(context).load(DownloadPaths.getDownloadUrl(context, reserve.getImg()))
                .placeholder(R.drawable.default_img_bg).into((ImageView) convertView.findViewById(R.id.my_mylookhouse_item_img));
        ((TextView) convertView.findViewById(R.id.my_mylookhouse_item_title)).setText(reserve.getCommunity_name()
                + " " + reserve.getRoom_name());
        ((TextView) convertView.findViewById(R.id.my_mylookhouse_item_type)).setText(reserve.getBedroom_num() + "居室");
        TextView tenant = (TextView) convertView.findViewById(R.id.my_mylookhouse_item_tenant);
        // An empty uname blanks the whole tenant line, even when a mobile is present. Otherwise it
        // shows the name and mobile joined by a space.
        tenant.setText(TextUtils.isEmpty(reserve.getUname()) ? "" : reserve.getUname() + " " + reserve.getUmobile());
        return convertView;
    }
}
