/*
 * Provides exactly two fixed pages for a RecyclingPagerAdapter pager: page 0 inflates the house
 * price input layout and page 1 the house style layout. The adapter only builds the views. Their
 * content is filled by the OnItemBoundListener, which is called on every bind with the view and
 * its position.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.fangdong.R;

public class SearchHouseAdapter extends RecyclingPagerAdapter {
    private static class SearchHolder {
        LinearLayout container;
        TextView label;
    }

    private Context context;

    private LayoutInflater inflater;
    private OnItemBoundListener itemBoundListener;

    public SearchHouseAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two layouts in getView.
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        if (view == null) {
            SearchHolder holder = new SearchHolder();
            // The layout is chosen only when no view is handed in; a supplied view is used as it
            // is, whatever page it was made for.
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_input_house_price, null);
                holder.container = (LinearLayout) view.findViewById(R.id.layout_house_price);
                holder.label = (TextView) view.findViewById(R.id.txt_checkintime);

            } else {
                view = inflater.inflate(R.layout.layout_input_house_style, null);
                holder.container = (LinearLayout) view.findViewById(R.id.layout_house_style);
                holder.label = (TextView) view.findViewById(R.id.txt_house_style);
            }
            view.setTag(holder);
        }

        // Without a listener, the pages show only their inflated layout.
        if (itemBoundListener != null) {
            itemBoundListener.onItemBound(view, position);

        }

        return view;
    }

    public void setOnItemBoundListener(OnItemBoundListener listener) {
        this.itemBoundListener = listener;
    }

    /**
     * 当浏览到某一个元素是，回调该方法， 根据position初始化内容。
     *
     */
    public interface OnItemBoundListener {
        void onItemBound(View view, int position);
    }

}
