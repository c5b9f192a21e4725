/*
 * Renders a mixed list of HouseConfigModel rows in three kinds chosen by sectionType: 1 is a
 * header showing the title, 2 is a fixed notice layout, and any other value is a config item with
 * icon, title and check image. Each kind tags its view with its own holder class. getView checks
 * the tag's class before reusing a view, so a view recycled from another kind is re-inflated
 * instead of misbound. setConfigs swaps the whole list and redraws.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.model.HouseConfigModel;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;

public class HouseConfigAdapter extends BaseAdapter {
    /**
     * Empty marker type whose only role is to tag header views so instanceof can tell them apart
     * from the other kinds.
     */
    private final class HeaderHolder {

    } 
    
    private final class NoticeHolder {

    }    
    
    private final class ConfigItemHolder {
        ImageView iconView;
        TextView titleView;
        ImageView checkView;
    }

    private LayoutInflater inflater;
    private ArrayList<HouseConfigModel> configs;

    public HouseConfigAdapter(Context c) {
        inflater = LayoutInflater.from(c);
        configs = new ArrayList<HouseConfigModel>();
    }

    /**
     * The list is kept by reference, so changes the caller makes later show up after the next
     * notifyDataSetChanged.
     */
    public void setConfigs(ArrayList<HouseConfigModel> data) {
        configs = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return configs.size();
    }

    @Override
    public Object getItem(int i) {
        return configs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
     
        HouseConfigModel config = configs.get(position); 
        
        //HEADER
        if (config.sectionType == 1) {
            // Example: a view tagged with a ConfigItemHolder that arrives for a header row fails
            // the instanceof test, and a header layout is inflated in its place.
            if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)  ) { 
                
                convertView = inflater.inflate(
                        R.layout.item_house_config_head, null);
                convertView.setTag(new HeaderHolder());
            }
            
            // The header text view is looked up on each bind, since HeaderHolder holds no fields.
            TextView listHeader = (TextView) convertView.findViewById(R.id.txt_list_config_header);
            listHeader.setText(config.houseConfigTitle);       
        } else 
        //NOTICE
        if (configs.get(position).sectionType == 2) {
            if (convertView == null || !( convertView.getTag() instanceof NoticeHolder) ) { 
                
                convertView = inflater.inflate(
                        R.layout.item_house_config_notice, null);
                convertView.setTag(new NoticeHolder());
                
            } 
        } else {       
            //CONFIG ITEM
            
            ConfigItemHolder holder;
            
            if (convertView == null || !(convertView.getTag() instanceof ConfigItemHolder)) { 
                convertView = inflater.inflate(R.layout.layout_item_house_config, null);
                
                holder = new ConfigItemHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.all_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                holder.checkView =  (ImageView) convertView.findViewById(R.id.checkbox_all);
                convertView.setTag(holder);                
            } else {
                holder = (ConfigItemHolder) convertView.getTag();
            }
           
            // The check image resource comes from the model, and its selected flag follows
            // configChecked.
            holder.iconView.setImageResource(config.houseConfigIconResId);
            holder.titleView.setText(config.houseConfigTitle);
            holder.checkView.setImageResource(config.houseConfigCheckResId);
            holder.checkView.setSelected(config.configChecked);
        }

        return convertView;
    }
}
