package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Draws one kind of row of a list with several kinds (MessageListAdapter's providers).
 */
public interface ItemProvider {

    View getItemView(View convertView, LayoutInflater inflater, Object bean, Context context, int position);
}
