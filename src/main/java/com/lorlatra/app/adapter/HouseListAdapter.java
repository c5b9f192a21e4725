/*
 * Binds HouseDetailModel entries to list rows. A row is inflated once and its child views are
 * cached in a RowHolder tag. Later calls reuse that holder and refill its text and image for the
 * new position. Layouts may leave out any of the five ids, because every write first checks that
 * the view exists.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of a house list (search results, a community's houses, my houses): cover image, place,
 * layout, monthly rent and the number of bookings. The list is the caller's own, so a change to it
 * shows after notifyDataSetChanged. Any row layout works that has the ids it needs of img_house,
 * txt_house_place, txt_house_style, txt_house_rent and txt_house_order.
 */
public class HouseListAdapter extends BaseAdapter {

    private final Context context;
    private final List<HouseDetailModel> houses;
    /**
     * Defaults to layout_item_search_house through the two-argument constructor; a caller passes
     * another layout id to reuse the same binding logic.
     */
    private final int rowLayoutId;
    private final LayoutInflater inflater;

    public HouseListAdapter(Context context, List<HouseDetailModel> houses) {
        this(context, houses, R.layout.layout_item_search_house);
    }

    public HouseListAdapter(Context context, List<HouseDetailModel> houses, int rowLayoutId) {
        this.context = context;
        this.houses = houses;
        this.rowLayoutId = rowLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never reached for it.
        return houses == null ? 0 : houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder pattern: findViewById runs only when a row is first inflated, and recycled
        // rows read their holder back from the tag.
        RowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(rowLayoutId, parent, false);
            holder = new RowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        HouseDetailModel house = houses.get(position);
        // The image view is optional; when present, Picasso shows default_img_bg until the
        // download URL from DownloadPaths loads.
        if (holder.image != null) {
            Picasso.with(context).load(DownloadPaths.getDownloadUrl(context, house.getImg()))
                    .placeholder(R.drawable.default_img_bg).into(holder.image);
        }
        // toSafeString keeps missing fields from reaching the text, so place and layout are each
        // the two parts joined by one space.
        setText(holder.place, NumberUtils.toSafeString(house.getLocal_name()) + " "
                + NumberUtils.toSafeString(house.getCommunity_name()));
        setText(holder.style, NumberUtils.toSafeString(house.getBedroom()) + " "
                + NumberUtils.toSafeString(house.getRoom_name()));
        // Money "2500" shows as "2500元/月"; an empty money field clears the rent text so a recycled
        // row keeps no old value.
        setText(holder.rent, NumberUtils.isNotEmpty(house.getMoney()) ? house.getMoney() + "元/月" : "");
        // Only houses someone has booked show the count.
        int orders = NumberUtils.toInteger(house.getOrder_num());
        if (holder.orders != null) {
            // Order_num "3" shows the view with "3人预约". A value of 0 hides it, but the text is
            // still set.
            holder.orders.setVisibility(orders > 0 ? View.VISIBLE : View.GONE);
            holder.orders.setText(orders + "人预约");
        }
        return convertView;
    }

    /**
     * Skips views the row layout does not contain.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static class RowHolder {
        final ImageView image;
        final TextView place;
        final TextView style;
        final TextView rent;
        final TextView orders;

        RowHolder(View row) {
            image = (ImageView) row.findViewById(R.id.img_house);
            place = (TextView) row.findViewById(R.id.txt_house_place);
            style = (TextView) row.findViewById(R.id.txt_house_style);
            rent = (TextView) row.findViewById(R.id.txt_house_rent);
            orders = (TextView) row.findViewById(R.id.txt_house_order);
        }
    }
}
