/*
 * Lets the user build the photo set for a house being published, using the image list held by
 * PublishHouseManager. The grid shows that list plus one extra cell; tapping the extra cell opens
 * a photo picker. Picked files are decoded, rotated, written to new files and handed to the
 * manager with addImage. The right title button opens a drop menu with two select modes: delete
 * lets the user check several images, confirms by dialog and then calls submitImages; set-cover
 * allows a single check and moves that image to index 0. Grid taps are decided by editMode, the
 * checked flag on each ImageModel and whether layoutSetCover is visible.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.media.BitmapUtils;
import com.lorlatra.app.util.ExifRotator;
import com.lorlatra.app.util.StorageUtil;
import com.lorlatra.app.view.ExpandableHeightGridView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class UploadHouseImageActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PublishHouseManager.ImageListener {
	private RelativeLayout dropMenuContainer;
	private ImageGridAdapter imageAdapter;
	private ExpandableHeightGridView imageGrid;
	/**
	 * True while either select mode (delete or set-cover) is showing; only onRightButtonClick sets
	 * it back to false.
	 */
	private boolean editMode = false;
	/**
	 * The list returned by PublishHouseManager.getTorchImages in initData; deletions and the cover
	 * reorder act on this same reference.
	 */
	private ArrayList<ImageModel> imageList;
	/**
	 * Cached size of imageList: the picker is capped at 9 minus this, and uploadImages adds
	 * nothing once it reaches 9, so it is reread after each change to the list.
	 */
	private int imageCount;
	private RelativeLayout layoutDeleteBtns;
	private Button btnEditDelete;
	private Button btnEditCancel;
	private Button btnSetHouseCover;
	private RelativeLayout layoutSetCover;
	private Button menuSetCover;
	private Button menuDeleteImg;

	/**
	 * Created with the activity, so its posted work runs on the main thread; used to delay uploads
	 * after a picker result.
	 */
	private Handler handler = new Handler();

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_upload_house_image);
	}

	@Override
	protected void initViews() {
		menuSetCover = (Button) findViewById(R.id.menu_set_cover);
		menuDeleteImg = (Button) findViewById(R.id.menu_delete_img);
		imageGrid = (ExpandableHeightGridView) findViewById(R.id.gridview_allimage);
		imageGrid.setExpanded(true);
		layoutDeleteBtns = (RelativeLayout) findViewById(R.id.layout_delete_btns);
		btnEditDelete = (Button) findViewById(R.id.btn_edit_delete);
		btnEditCancel = (Button) findViewById(R.id.btn_edit_cancel);
		btnSetHouseCover = (Button) findViewById(R.id.btn_set_house_cover);
		layoutSetCover = (RelativeLayout) findViewById(R.id.layout_set_cover);

		imageAdapter = new ImageGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(this);

		dropMenuContainer = (RelativeLayout) findViewById(R.id.layout_drop_menu_container);

	}

	@Override
	protected void initListeners() {

		dropMenuContainer.setOnClickListener(this);
		menuSetCover.setOnClickListener(this);
		menuDeleteImg.setOnClickListener(this);
		btnEditDelete.setOnClickListener(this);
		btnEditCancel.setOnClickListener(this);
		btnSetHouseCover.setOnClickListener(this);

	}

	/**
	 * Hides the right title button during select mode; cancel, delete, set-cover and Back then
	 * leave the mode through onRightButtonClick.
	 */
	public void updateEditVisibility() {
		if (editMode) {
			rightButton.setVisibility(View.INVISIBLE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null or empty list hides the right title button, so the edit menu cannot be opened with no
	 * images.
	 */
	public void updateCoverButton() {
		if (imageList != null && imageList.size() > 0) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClickEvent(View v) {
		// Delete mode shows the delete/cancel bar and hides the cover bar and the menu before
		// switching the adapter into select mode.
		if (v.getId() == R.id.menu_delete_img) {
			layoutDeleteBtns.setVisibility(View.VISIBLE);
			layoutSetCover.setVisibility(View.GONE);
			dropMenuContainer.setVisibility(View.GONE);
			editMode = true;
			// 取消所有item的选中状态

			for (ImageModel item : imageList) {
				item.setChecked(false);
			}

			imageAdapter.setSelectMode(editMode);
			updateEditVisibility();

		} else if (v.getId() == R.id.menu_set_cover) {
			dropMenuContainer.setVisibility(View.GONE);
			layoutDeleteBtns.setVisibility(View.GONE);
			layoutSetCover.setVisibility(View.VISIBLE);
			editMode = true;
			// Set-cover mode starts with only the first image checked, so confirming at once keeps
			// the current cover; with three images the checks become true, false, false.
			boolean isFirst = true;

			for (ImageModel item : imageList) {
				item.setChecked(isFirst);
				// isFirst becomes false after the first item and stays false.
				isFirst = isFirst == true ? false : isFirst;
			}
			imageAdapter.setSelectMode(editMode);
			updateEditVisibility();
		} else if (v.getId() == R.id.layout_drop_menu_container) {
			dropMenuContainer.setVisibility(View.GONE);
		} else if (v.getId() == R.id.btn_edit_cancel) {

			// Unchecks everything; onRightButtonClick then leaves select mode because editMode is
			// true here.
			for (ImageModel item : imageList) {
				item.setChecked(false);
			}

			onRightButtonClick();
		} else if (v.getId() == R.id.btn_edit_delete) {
			showDeleteConfirm();
		} else if (v.getId() == R.id.btn_set_house_cover) {
			if (imageList == null || imageList.size() < 1) {
				showToast("请上传图片后再设置封面图");
				return;
			}
			// index counts images before the first checked one; with checks false, true, false it
			// stops at 1, and that image moves to index 0 and becomes the manager's cover.
			int index = 0;
			for (ImageModel item : imageList) {
				if (item.getChecked() != null
						&& item.getChecked().booleanValue() == true) {
					break;
				}
				index += 1;
			}

			ImageModel cover = imageList.remove(index);
			imageList.add(0, cover);
			PublishHouseManager.getInstance().setCoverImage(cover);
			updateCoverButton();
			onRightButtonClick();
		}
	}

	@Override
	protected void initData() {
		setTitleText("上传照片");
		setRightText("编辑");
		trackEvent("upphoto_page");
		// The listener is registered before the list is read, then imageCount and the adapter are
		// filled from the same list.
		PublishHouseManager.getInstance().setListener(this);
		imageList = PublishHouseManager.getInstance().getTorchImages();
		imageCount = imageList.size();
		imageAdapter.setImages(imageList);
		updateCoverButton();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Outside select mode, the cell just past the last image opens the picker. The picker
		// limit is 9 minus imageCount, so 6 with three images. Request code 2 is handled in
		// onActivityResult.
		if (!editMode && position == imageList.size()) {

			PhotoPickerIntent intent = new PhotoPickerIntent(UploadHouseImageActivity.this);
			intent.setPhotoCount(9 - imageCount);
			intent.setShowCamera(true);
			intent.setShowGif(false);
			startActivityForResult(intent, 2);
			return;
		} else if (!editMode && position < imageList.size()) {
			openPreview(position);
			return;
		} else if (editMode) {
			// In set-cover mode a tap checks only the tapped image, so exactly one stays checked.
			if (layoutSetCover.getVisibility() == View.VISIBLE) {
				int index = 0;
				for (ImageModel item : imageList) {
					item.setChecked(position == index);
					index += 1;
				}
				imageAdapter.notifyDataSetChanged();
			} else {
				// In delete mode a tap flips the tapped image only; a null flag counts as
				// unchecked and becomes true.
				int index = 0;
				for (ImageModel item : imageList) {
					if (position == index) {
						if (item.getChecked() == null) {
							item.setChecked(true);
						} else {
							item.setChecked(!item.getChecked());
						}
					}
					index += 1;
				}
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRightButtonClick() {
		// Leaving select mode hides every bar and the menu, turns off adapter select mode and
		// shows the right button again.
		if (editMode) {
			dropMenuContainer.setVisibility(View.GONE);
			layoutDeleteBtns.setVisibility(View.GONE);
			layoutSetCover.setVisibility(View.GONE);
			editMode = false;
			imageAdapter.setSelectMode(editMode);
			updateEditVisibility();
		} else {
			// 判断图片状态
			int uploadingImageCount = 0;
			// Outside select mode the menu is refused while any image has a positive getUpload
			// value, counted the same way as in confirmExit.
			for (ImageModel item : imageList) {
				if (item.getUpload() != null && item.getUpload() > 0) {
					uploadingImageCount++;
				}
			}
			if (uploadingImageCount > 0) {
				Toast.makeText(this, "等待图片上传完成后再编辑", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (dropMenuContainer.getVisibility() == View.VISIBLE) {
				dropMenuContainer.setVisibility(View.GONE);
			} else {
				dropMenuContainer.setVisibility(View.VISIBLE);
			}
		}
		// Reached from both branches unless the upload check returned early.
		super.onRightButtonClick();
	}

	/**
	 * The intent carries only the preview flag and the position; no image data is put in it.
	 */
	public void openPreview(int position) {
		Intent intent = new Intent(context, DetailImageActivity.class);
		intent.putExtra("previewmode", true);
		intent.putExtra("index", position);
		startActivity(intent);
	}

	@Override
	public void goBack() {
		confirmExit();
	}

	/**
	 * 显示删除确认提示框
	 */
	public void showDeleteConfirm() {
		// The checked images are copied before the dialog opens, so the confirm callback deletes
		// exactly this selection.
		final ArrayList<ImageModel> images = new ArrayList<ImageModel>();
		for (ImageModel item : imageList) {
			if (item.getChecked() != null && item.getChecked()) {
				images.add(item);
			}
		}
		if (images.size() < 1) {
			showToast("请选择图片后删除");
			return;
		}

		final MessageDialog dialog = MessageDialog.getInstance(context);
		dialog.withTitle("删除照片").withMessage("确定删除该照片?").withDuration(300)
				.withCancelText("取消").withConfirmText("确定")
				.withEffect(DialogAnimation.Fadein).show();
		dialog.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				deleteImages(images);
			}
		});
	}

	/**
	 * The selection goes to submitImages; imageList shrinks only on success, after which select
	 * mode ends and the cover button follows the new count. On failure the images and select mode
	 * stay as they are.
	 */
	private void deleteImages(final ArrayList<ImageModel> images) {
		showLoading("正在删除", true);
		PublishHouseManager.getInstance().submitImages(images,
				new PublishHouseManager.ImageSubmitCallback() {
					@Override
					public void onSuccess() {
						imageList.removeAll(images);
						imageCount = imageList.size();
						onRightButtonClick();
						updateCoverButton();
						hideLoading();
					}

					@Override
					public void onFailure() {
						hideLoading();
						showToast("删除失败，请重试");
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean confirmExit() {
		// In select mode Back only leaves the mode. Otherwise, if any image has a positive upload
		// value, a dialog asks first and confirming calls removeUploadedImages before finishing.
		// Always returns true.
		if (editMode) {
			onRightButtonClick();
		} else {
			// 判断图片状态
			int uploadingImageCount = 0;
			for (ImageModel item : imageList) {
				if (item.getUpload() != null && item.getUpload() > 0) {
					uploadingImageCount++;
				}
			}
			if (uploadingImageCount > 0) {
				final MessageDialog dialog = MessageDialog.getInstance(context);
				dialog.withTitle("提示").withMessage("还有" + uploadingImageCount + "张图片未上传，是否放弃上传？")
						.withDuration(300).withCancelText("取消").withConfirmText("放弃")
						.withEffect(DialogAnimation.Fadein).show();
				dialog.setCancelClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				dialog.setConfirmClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						PublishHouseManager.getInstance()
								.removeUploadedImages();
						finish();
					}
				});
			} else {
				finish();
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		// Request codes 1 and 2 are treated alike; only 2 is started in this class.
		if (1 == requestCode || 2 == requestCode) {
			if (data != null && resultCode == RESULT_OK) {
				final List<ImageModel> photos = toImageModels(data
						.getStringArrayListExtra("SELECTED_PHOTOS"));
				if (photos != null && photos.size() > 0) {

					// The upload, including decoding, runs 200 ms later through handler on the
					// main thread.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							uploadImages(photos);
						}
					}, 200);
					return;
				}
			}
		}
	}

	/**
	 * Each path gets a new ImageModel with only localfile set; null or empty input returns null
	 * rather than an empty list.
	 */
	private List<ImageModel> toImageModels(List<String> selectedPhotos) {
		if (selectedPhotos == null || selectedPhotos.size() == 0) {
			return null;
		}
		List<ImageModel> images = new ArrayList<ImageModel>();
		for (String item : selectedPhotos) {
			ImageModel img = new ImageModel();
			img.setLocalfile(item);
			images.add(img);
		}
		return images;
	}

	/**
	 * Files that fail to decode are dropped; an exception ends the loop but keeps the images
	 * already compressed. Nothing is added when none were compressed or when imageCount is already
	 * 9 or more.
	 */
	private void uploadImages(List<ImageModel> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		ArrayList<ImageModel> compressImages = new ArrayList<ImageModel>();
		try {
			ImageModel compress = null;
			for (ImageModel item : list) {
				compress = compressImage(item);
				if (compress != null) {
					compressImages.add(compress);
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		if (compressImages.size() == 0) {
			return;
		}
		if (imageCount >= 9) {
			showToast("最多上传9张图片");
			return;
		}
		showLoading("正在上传...", false);

		// Each copy goes to the manager; the count and the grid are then reread from imageList.
		for (ImageModel item : compressImages) {
			PublishHouseManager.getInstance().addImage(item);

		}
		hideLoading();
		updateCoverButton();
		imageCount = imageList.size();
		imageAdapter.setImages(imageList);

	}

	/**
	 * Decodes the image sampled against 1080, rotates it to its EXIF orientation, and writes it at
	 * quality 100 into IMAGE_DIR under a name built from the source file name. Returns a new model
	 * for that copy, or null if decoding fails.
	 */
	private ImageModel compressImage(ImageModel img) {

		String sourceFile = img.getLocalfile();
		File source = new File(sourceFile);

		Bitmap tempImage = BitmapUtils
				.decodeSampledFile(sourceFile, 1080.0f);

		if (tempImage == null) {
			return null;
		}
		// Rotation happens only for a non-zero EXIF angle, and the decoded bitmap is recycled as
		// soon as the rotated one replaces it.
		int angle = ExifRotator.getRotation(sourceFile);
		if (angle != 0) {
			Bitmap rotateImage = ExifRotator.rotate(angle, tempImage);
			if (tempImage != null && !tempImage.isRecycled()) {
				tempImage.recycle();
				tempImage = null;
			}
			tempImage = rotateImage;
		}

		int quality = 100;
		// The output path is built by StorageUtil.newImagePath from the source file's name only.
		String targetFile = StorageUtil.newImagePath(source.getName());
		BitmapUtils.compressToFile(tempImage, quality, targetFile);

		if (tempImage != null && !tempImage.isRecycled()) { // 判断Bitmap对象是否被销毁，如果未被销毁，则执行销毁操作，用于释放内存。
			tempImage.recycle(); // 销毁Bitmap，通知垃圾回收器回收。
			tempImage = null; // 初始化tempImage对象为空。
		}

		// The caller's model is left unchanged; the result is a fresh model pointing at the
		// written copy.
		ImageModel compressed = new ImageModel();
		compressed.setLocalfile(targetFile);
		return compressed;
	}

	@Override
	public void onImageFailed(ImageModel img) {
		// A failed upload has left the shared list; the grid and the free slots follow it.
		imageCount = imageList.size();
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onImagesChanged() {
		imageAdapter.notifyDataSetChanged();
	}

}
