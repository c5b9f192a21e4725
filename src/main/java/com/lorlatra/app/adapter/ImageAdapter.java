/*
 * Supplies pages for a RecyclingPagerAdapter-based pager, one page per GallaryListModel, each
 * showing an image that Picasso loads from a URL built by DownloadPaths. Page views are reused
 * through an ImageHolder tag. A tap on any page goes to the OnImageClickListener set through
 * setOnPageClickListener, along with the page's position.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlatra.app.database.GallaryListModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<GallaryListModel> models;
    private int[] imageResIds = {R.drawable.test, R.drawable.index_bg, R.drawable.test, R.drawable.index_bg };

    private LayoutInflater inflater;
    private int fixedHeight = 570;
    private OnImageClickListener pageClickListener;

    public ImageAdapter(Context c, List<GallaryListModel> models) {
        context = c;
        inflater = LayoutInflater.from(context);
        this.models = models;
    }

    public void setOnPageClickListener(OnImageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();

            convertView = inflater.inflate(R.layout.view_pager_system_msg, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.main_page_image);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageView imageView = holder.imageView;
        // Only positions inside models load an image; any other position keeps whatever the view
        // already holds.
        if (position < models.size()) {

            GallaryListModel model = models.get(position);
            String imageUrl = DownloadPaths.getDownloadUrl(context, model.getImg());
            // With no placeholder and no fade, the image appears directly once it is loaded.
            Picasso.with(context).load(imageUrl).noPlaceholder().noFade().into(imageView);
        }

        // The listener is rebound each time to capture this page's position, and pageClickListener
        // is read at tap time, so it can be set after pages are built.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pageClickListener != null) {
                    pageClickListener.onImageClick(position);
                }
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    private static class ImageHolder {
        ImageView imageView;
    }

    /**
     * Callback for page taps; position is the index into the models list.
     */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }

}
