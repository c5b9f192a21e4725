/*
 * Shows the landlord's own houses as rows with an image, the area and community name, a room
 * description, a price, a status label, an optional quick-pay icon and an optional
 * unhandled-message line. Views are reused through a HouseItemHolder that looks up its child views
 * once, when the row is inflated. Each bind rebuilds every field from the HouseDetailModel and
 * resets every optional element, so a recycled row keeps nothing from its previous house. The pay
 * icon also depends on the signed-in user read from AccountManager.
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

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LandlordHouseAdapter extends BaseAdapter {

    public class HouseItemHolder {
        public final View rootView;
        public final ImageView imageView;
        public final TextView communityNameView;
        public final TextView statusView;
        public final TextView descriptionView;
        public final TextView priceView;
        public final ImageView payIconView;
        public final TextView unhandledMessageView;

        /**
         * All child lookups happen here, once per inflated row, so getView only sets values.
         */
        public HouseItemHolder(View root) {
            imageView = (ImageView) root.findViewById(R.id.imageView);
            communityNameView = (TextView) root.findViewById(R.id.communityName);
            statusView = (TextView) root.findViewById(R.id.status);
            descriptionView = (TextView) root.findViewById(R.id.houseDescription);
            priceView = (TextView) root.findViewById(R.id.price);
            payIconView = (ImageView) root.findViewById(R.id.iv_easy_pay);
            unhandledMessageView = (TextView) root.findViewById(R.id.unhandle_message);

            rootView = root;
        }
    }

    private Context context;

    private LayoutInflater inflater;
    private List<HouseDetailModel> houses;

    public LandlordHouseAdapter(Context c, List<HouseDetailModel> houses) {
        this.context = c;

        // A null list is replaced by an empty one, so getCount and getView never see a null list
        // after construction.
        if (houses != null) {
            this.houses = houses;
        } else {
            this.houses = new ArrayList<HouseDetailModel>();
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return houses != null ? houses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return houses != null ? houses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        HouseItemHolder holder;
        if (view == null) {
            // The row is inflated without a parent, so the root layout parameters from the XML are
            // not applied.
            view = inflater.inflate(R.layout.layout_item_landord_main_user_publish_house, null);

            holder = new HouseItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (HouseItemHolder) view.getTag();
        }

        HouseDetailModel house = houses.get(position);
        // A row whose model is null is returned without rebinding.
        if (holder != null && house != null) {

            String imageUrl = DownloadPaths.getDownloadUrl(context, house.getImg());
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.default_img_bg).into(holder.imageView);

            // Example: local name A and community name B give the text "A B".
            String address = String.format("%s %s", NumberUtils.toSafeString(house.getLocal_name()),
                    NumberUtils.toSafeString(house.getCommunity_name()));
			holder.communityNameView.setText(address);

            String description = house.getBedroom() + "  "
                    + house.getRoom_name();
            holder.descriptionView.setText(description);

            String price;
            // Pay type 2 gives a per-30-days price, 1 gives a per-month price, and any other value
            // gives a fixed zero price. Example: type 1 with a price that converts to 2000 shows
            // ￥2000/月.
            int priceUnit = house.getPay_type();
            if (priceUnit == 2) {
                price = String.format("￥%d/30天",
                        NumberUtils.toInteger(house.getPrice()));
            } else if (priceUnit == 1) {
                price = String.format("￥%d/月",
                        NumberUtils.toInteger(house.getPrice()));
            } else {
                price = "￥0元";
            }
            holder.priceView.setText(price);

            				
			// The flash-rent icon sits at the end of the community name; the else branch clears it
			// because a recycled row may still carry it.
			if (NumberUtils.toInteger(house.getIs_flash_rent()) == 1) {
				holder.communityNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
		        		R.drawable.icon_flash, 0);
			} else {
				holder.communityNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
		        		0, 0);
			}  

            // Statuses 1 and 9 share one label, while status 2, any code outside 1 to 9 and a null
            // status all leave the label empty.
            String status = "";
            if (house.getStatus_new() != null) {
                if (house.getStatus_new() == 1) {
                    status = "未发布";
                } else if (house.getStatus_new() == 2) {
                    status = "";
                } else if (house.getStatus_new() == 3) {
                    status = "审核失败";
                } else if (house.getStatus_new() == 4) {
                    status = "已出租";
                } else if (house.getStatus_new() == 5) {
                    status = "已解约";
                } else if (house.getStatus_new() == 6) {
                    status = "已下架";
                } else if (house.getStatus_new() == 7) {
                    status = "待入住";
                } else if (house.getStatus_new() == 8) {
                    status = "审核中";// 审核中
                } else if (house.getStatus_new() == 9) {
                    status = "未发布";
                }
            }

            // The text is set even when empty so a recycled row drops its previous status.
            holder.statusView.setText(status);

            // Hidden first so a recycled row never keeps the icon. It shows only for pay type 1, a
            // non-null getUser with is_landlord 1, and is_loan 1.
            holder.payIconView.setVisibility(View.GONE);

            // A null getUser counts as not a landlord.
            Boolean isLandlord = (AccountManager.getInstance().getUser()!=null) && NumberUtils.toInteger(AccountManager.getInstance().getUser()
                    .getIs_landlord()) == 1;

            if (house.getPay_type() == 1 && isLandlord) {
                if (house.getIs_loan() == null) {
                    holder.payIconView.setVisibility(View.GONE);
                } else if (house.getIs_loan() == 1) {
                    // 是
                    holder.payIconView.setVisibility(View.VISIBLE);
                } else {
                    // 否
                    holder.payIconView.setVisibility(View.GONE);
                }
            }
            
            // The message line shows only for status 2 with refuse info that contains the marker
            // text; for example, status 2 with empty refuse info hides it.
            if (NumberUtils.toInteger(house.getStatus_new()) == 2 && 
            		!TextUtils.isEmpty(house.getRefuse_info()) && 
            		house.getRefuse_info().indexOf("未处理消息") != -1) {
               
                holder.unhandledMessageView.setVisibility(View.VISIBLE);
                holder.unhandledMessageView.setText(house.getRefuse_info());
            } else {
                holder.unhandledMessageView.setVisibility(View.GONE); 
            }
        }

        return view;
    }
}
