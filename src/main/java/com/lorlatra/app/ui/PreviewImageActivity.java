/*
 * Shows the shared publish-image list as a swipeable, zoomable preview and lets the user delete
 * images from it. hasDataError reads the start page, title and type from the intent and takes the
 * list from PublishHouseManager. initListeners builds a recycling pager adapter over that list and
 * shows the starting page. Delete is offered from the right nav button and removes the page held
 * in index, which updateCounter keeps in step with the visible page. The back key and left button
 * both end in initTipViews, which hands the list back and returns RESULT_OK only if something was
 * deleted.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.view.CustomViewPager;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import li.zhixiang.lframework.model.EmptyModel;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewImageActivity extends com.lorlatra.fangdong.base.BaseActivity {

	private CustomViewPager viewPager;
	private RecyclingPagerAdapter adapter;
	private TextView countView;
	private TextView subtitleView;
	/**
	 * Page the user is on; it starts from the "index" extra and then follows updateCounter, and
	 * the delete removes this position.
	 */
	private int index = 0;
	private String title = "";
	private List<ImageModel> images;
	/**
	 * Not used for display; it is only echoed back in the result intent so the caller can tell
	 * which list was edited.
	 */
	private int type = 0;
	/**
	 * Set by the first confirmed delete; decides whether leaving writes the list back and sets
	 * RESULT_OK.
	 */
	private boolean modified;

	/**
	 * Never reports a data error. A missing or empty "title" extra falls back to the default
	 * title.
	 */
	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		index = intent.getIntExtra("index", 0);
		title = intent.getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = "预览";
		}
		// The adapter count, the counter and deletions all work on this list from the manager.
		images = PublishHouseManager.getInstance().getImages();
		return false;
	}

	@Override
	protected int getContentLayoutId(View view) {
		return R.layout.preview_pictrue;
	}

	/**
	 * Besides supplying the title, this installs the delete icon that interceptRightClick reacts
	 * to.
	 */
	@Override
	protected String getTitleText() {
		setRightButton(null, 0,
				R.drawable.ic_navgation_bar_delete);
		return title;
	}

	/**
	 * The left button and the back key both return true and go through initTipViews, so a deletion
	 * is always reported before the screen closes.
	 */
	@Override
	protected boolean interceptLeftClick() {
		initTipViews();
		return true;
	}

	@Override
	protected boolean interceptKeyBack() {
		initTipViews();
		return true;
	}

	@Override
	protected boolean interceptRightClick() {
		initNavBar();
		return false;
	}

	@Override
	protected void initViews() {
		countView = (TextView) findViewById(R.id.txt_img_count);
		subtitleView = (TextView) findViewById(R.id.txt_img_subtitle);
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {

		adapter = new RecyclingPagerAdapter() {

			// A cell is inflated and gets its PhotoViewAttacher only once; the attacher rides in
			// the view tag, so a recycled cell reuses it and only the image is reloaded.
			@Override
			public View getView(int position, View view, ViewGroup container) {

				LayoutInflater inflater = LayoutInflater.from(context);
				if (view == null) {
					view = inflater.inflate(R.layout.image_preview_cell, null);
					ImageView imageview = (ImageView) view
							.findViewById(R.id.img_preview);
					PhotoViewAttacher attacher = new PhotoViewAttacher(
							imageview);
					attacher.setOnViewTapListener(new PhotoTapListener());
					attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
					view.setTag(attacher);
				}
				final PhotoViewAttacher attacher = (PhotoViewAttacher) view
						.getTag();

				ImageView imageview = (ImageView) view
						.findViewById(R.id.img_preview);

				// update() runs on both success and error so the attacher re-reads the drawable
				// now in the ImageView, keeping zoom bounds right for the new picture.
				Callback callback = new Callback() {
					@Override
					public void onSuccess() {
						attacher.update();
					}

					@Override
					public void onError() {
						attacher.update();
					}

				};

				ImageModel house = images.get(position);
				// Remote images are loaded by URL, unsent ones from the local file
				if (house.getImg() != null) {
					String url = DownloadPaths.getDownloadUrl(context,
							house.getImg());
					Picasso.with(context).load(url).noFade().noPlaceholder()
							.fit().centerInside().into(imageview, callback);
				} else {
					Picasso.with(context)
							.load("file:///" + house.getLocalfile()).noFade()
							.noPlaceholder().fit().centerInside()
							.into(imageview, callback);
				}
				return view;
			}

			@Override
			public int getCount() {
				return images.size();
			}

		};

		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateCounter(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
		// updateCounter is called directly so the counter is right for the starting page without
		// depending on a page-change event.
		viewPager.setCurrentItem(index);
		adapter.notifyDataSetChanged();
		updateCounter(index);
	}

	@Override
	protected void handleEvent(EmptyModel event) {
	}

	@Override
	protected void onPageResumeHook() {
	}

	@Override
	protected void onStartHook() {
	}

	@Override
	protected void onStopHook() {
	}

	@Override
	protected void onPauseHook() {
	}

	@Override
	protected void onDestroyHook() {
	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	/**
	 * Shows a 1-based position over the total, e.g. index 0 with 3 images gives "1/3", and records
	 * index for the delete.
	 */
	public void updateCounter(int index) {
		this.index = index;
		countView.setText((index + 1) + "/" + images.size());
	}

	/**
	 * With an empty list there is nothing to delete, so the screen closes instead of showing the
	 * dialog.
	 */
	private void initNavBar() {

		if (images.size() == 0) {
			initTipViews();
		} else {
			final MessageDialog dialog = MessageDialog.getInstance(context);
			dialog.withTitle((CharSequence) "删除图片").withMessage("确定删除此图片?")
					.withDuration(300).withCancelText("取消").withConfirmText("确定")
					.withEffect(DialogAnimation.Fadein).show();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setConfirmClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
					modified = true;
					// After the removal the counter is refreshed from the pager's current item,
					// not from the removed index. For example, deleting the 2nd of 3 leaves 2
					// images and shows the current page over 2.
					images.remove(index);
					adapter.notifyDataSetChanged();
					// Removing the last image leaves at once; modified is already true, so the
					// empty list is handed back.
					if (images.size() == 0) {
						initTipViews();
					} else {
						updateCounter(viewPager.getCurrentItem());
					}
				}
			});
		}
	}

	// Hands the edited image list back to the caller if anything was deleted
	private void initTipViews() {
		if (modified) {
			// The result intent carries only type; the edited list reaches the caller through
			// PublishHouseManager.
			Intent intent = new Intent();
			intent.putExtra("type", type);
			PublishHouseManager.getInstance().setImages(images);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			finish();
		}
	}

	private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

		@Override
		public void onViewTap(View view, float x, float y) {
		}
	}

}
