/*
 * Shows a list of image addresses as swipeable, zoomable pages with a position counter. initData
 * fills imageUrls once. It takes the "images" extra, or, when that extra is absent and
 * "previewmode" is set, the images from PublishHouseManager: the download URL when getImg is set,
 * otherwise a file URI from the local path. It then installs a recycling adapter over that list,
 * jumps to "index" and sets the counter. After that, the page-change listener from initListeners
 * keeps the counter in step. The list is complete before the adapter is set and is not changed
 * afterwards, so getCount matches what the pager was given.
 */
package com.lorlatra.app.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.view.CustomViewPager;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, zoomable pages of a house's images with a "n/total" counter. The images are the
 * "images" extra (URLs, from the house detail) or, with "previewmode" from the photo upload
 * screen, the photos of the listing being published. "index" is the first page shown.
 */
public class DetailImageActivity extends BaseActivity {

    private CustomViewPager viewPager;
    private TextView countView;
    /**
     * Filled only in initData; the adapter and the counter both read it by position.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private int index = 0;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_detail_image);
    }

    @Override
    protected void initViews() {
        viewPager = (CustomViewPager) findViewById(R.id.detail_image_pager);
        countView = (TextView) findViewById(R.id.detail_image_count);
    }

    @Override
    protected void initListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.preview_image_title));
        // When the "images" extra is present it wins, and "previewmode" is not looked at even if
        // it is set.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("images");
        if (urls != null) {
            imageUrls.addAll(urls);
        } else if (getIntent().getBooleanExtra("previewmode", false)) {
            // uploaded photos by their download URL, the others from their local file
            for (ImageModel image : PublishHouseManager.getInstance().getTorchImages()) {
                if (image.getImg() != null) {
                    imageUrls.add(DownloadPaths.getDownloadUrl(context, image.getImg()));
                } else {
                    // Images without an uploaded name load from disk through a file URI, which
                    // Picasso accepts like a web URL.
                    imageUrls.add("file:///" + image.getLocalfile());
                }
            }
        }
        // Not checked against the list size here; the counter below reads back getCurrentItem, so
        // it shows the page the pager actually selected.
        index = getIntent().getIntExtra("index", 0);

        viewPager.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public View getView(int position, View view, ViewGroup container) {
                // Only a new cell gets a PhotoViewAttacher, kept in the view's tag, so a recycled
                // cell reuses its attacher instead of attaching a second one.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.image_preview_cell, container, false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.img_preview);
                    view.setTag(new PhotoViewAttacher(imageView));
                }
                final PhotoViewAttacher attacher = (PhotoViewAttacher) view.getTag();
                ImageView imageView = (ImageView) view.findViewById(R.id.img_preview);
                // fit() waits until the ImageView is measured, and centerInside keeps the whole
                // image visible before any zoom.
                Picasso.with(context).load(imageUrls.get(position)).noFade().noPlaceholder()
                        .fit().centerInside().into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The attacher recomputes its zoom for whatever drawable the view
                                // now holds; onError does the same, so a failed load still resets
                                // a recycled cell.
                                attacher.update();
                            }

                            @Override
                            public void onError() {
                                attacher.update();
                            }
                        });
                return view;
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }
        });
        viewPager.setCurrentItem(index);
        updateCounter(viewPager.getCurrentItem());
    }

    @Override
    public void onClickEvent(View v) {
    }

    private void updateCounter(int position) {
        // An empty list leaves the counter blank instead of showing "1/0"; with 5 images, position
        // 2 shows "3/5".
        countView.setText(imageUrls.isEmpty() ? "" : (position + 1) + "/" + imageUrls.size());
    }
}
