/*
 * Shows a list of city names, one row per CityModel, and marks the check image as selected on the
 * one row whose position equals selectedIndex. Rows reuse views through a CityHolder kept in the
 * view tag. setSelectedIndex redraws the list so the mark moves to the new row.
 */
package com.lorlatra.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.database.CityModel;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private List<CityModel> cities = new ArrayList<CityModel>();

    /**
     * -1 matches no position, so no row starts marked.
     */
    private int selectedIndex = -1;

    public CityListAdapter(Context c, List<CityModel> cities) {
        this.context = c;
        this.cities = cities;
    }

    public int getCount() {
        return cities.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup viewgroup) {
        CityHolder holder;

        if (view == null) {
            holder = new CityHolder();
            view = LayoutInflater.from(context).inflate(R.layout.city_list_item,
                    null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_city_name);
            holder.checkView = (ImageView) view.findViewById(R.id.iv_choose);

            view.setTag(holder);
        } else {
            holder = (CityHolder) view.getTag();
        }

        // Only the name is read from the model; position is passed on so bindItem can compare it
        // with selectedIndex.
        String cityName = cities.get(position).getName();
        bindItem(holder, cityName, position);

        return view;
    }

    private void bindItem(CityHolder holder, String city, int position) {
        holder.nameView.setText(city);
        // Both branches set the state because a recycled view may still carry the mark from an
        // earlier row.
        if (position == selectedIndex) {
            holder.checkView.setSelected(true);
        } else {
            holder.checkView.setSelected(false);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, which clears the old mark and sets the
     * new one; passing -1 clears the selection.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    private class CityHolder {
        TextView nameView;
        ImageView checkView;
    }

}
