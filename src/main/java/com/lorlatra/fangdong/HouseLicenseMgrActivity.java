/*
 * Lists the user's house certificates, lets them attach a photo to one, and uploads it. The list
 * starts from the cached certificates, then pages through the server with pull-to-refresh and
 * load-more, which share the page counter that the response callbacks read and roll back. Tapping
 * a row stores it in selectedCertificate and opens a camera-or-gallery dialog. The returned image
 * is resolved to a file path, downscaled, turned upright from its EXIF rotation, written to a new
 * file and handed to PublishHouseManager. The upload callbacks come back to this activity, which
 * saves the result and redraws the list.
 */
package com.lorlatra.fangdong;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorlatra.app.adapter.StringListAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.media.BitmapUtils;
import com.lorlatra.app.ui.BaseActivity;
import com.lorlatra.app.util.ExifRotator;
import com.lorlatra.app.util.StorageUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.fangdong.api.ContractRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.cache.CacheManager;
import li.zhixiang.lframework.database_dao.HouseCertificateModel;
import li.zhixiang.lframework.http.dao.HouseCertificateListResponse;
import li.zhixiang.lframework.utils.DebugLog;

public class HouseLicenseMgrActivity extends BaseActivity implements PublishHouseManager.CertificateUploadCallback {

    private MListView listView;
    private HouseLicenseAdapter adapter;
    private RelativeLayout noDataLayout;
    /**
     * Page number of the current request; page 1 replaces the list contents instead of appending
     * to them.
     */
    private int page = 1;
    /**
     * The same list object is passed to the adapter in initList and afterwards is only cleared and
     * appended to, never reassigned.
     */
    private List<HouseCertificateModel> certificates;
    private RelativeLayout previewLayout;
    /**
     * The row the picked image belongs to; it is set by a list tap before the image dialog opens
     * and read when the image result arrives.
     */
    private HouseCertificateModel selectedCertificate = null;
    /**
     * For the camera, this is the MediaStore row created before capture; for the gallery, it is
     * the URI returned by the picker.
     */
    private Uri imageUri;
    private String imagePath;

    /**
     * Created on the activity's thread and used to post the delayed image handling back to that
     * thread.
     */
    private Handler handler = new Handler();
    private Button closeDialogButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_house_license_mgr);
    }

    @Override
    protected void initViews() {
        listView = (MListView) findViewById(R.id.listViewMain);
        noDataLayout = (RelativeLayout) findViewById(R.id.layoutNoData);
        noDataLayout.setVisibility(View.GONE);
        closeDialogButton = (Button) findViewById(R.id.btn_close_dialog);
        previewLayout = (RelativeLayout) findViewById(R.id.layout_license_preview);
        // Being clickable makes the preview overlay consume taps, so they do not reach the views
        // beneath it.
        previewLayout.setClickable(true);
    }

    @Override
    protected void initListeners() {
        closeDialogButton.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_close_dialog:
                previewLayout.setVisibility(View.GONE);
                break;
        }
    }

    /** The nav bar's right button, 示例: shows an example certificate. */
    @Override
    public void onRightButtonClick() {
        previewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        setTitleText("房屋资质管理");
        setRightText("示例");
        // initList must run before the first load, because it creates the certificates list and
        // the adapter that the load callbacks write to.
        initList();
        page = 1;
        loadCertificates();
    }

    private void initList() {
        certificates = new ArrayList<HouseCertificateModel>();
        // Cached certificates fill the list before the first network response, and a successful
        // page-1 response clears them.
        List<HouseCertificateModel> houseCertificates = CacheManager.getInstance().loadHouseCertificates();
        if (houseCertificates != null && houseCertificates.size() > 0) {
            certificates.addAll(houseCertificates);
        }

        listView.setXListViewListener(new MListView.PullListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadCertificates();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; onFailure undoes this, so a failed
                // page is requested again on the next load-more.
                page++;
                loadCertificates();
            }
        });

        adapter = new HouseLicenseAdapter(this, certificates);
        listView.setAdapter(adapter);
        // Load-more starts off and is turned on only after a response reports a total larger than
        // the loaded count.
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped and positions are offset by one, so position 3 selects
                // certificates.get(2); positions past the list size are ignored.
                if (position <= certificates.size() && position != 0) {
                    trackEvent("property_add");
                    selectedCertificate = certificates.get(position - 1);
                    showImageSourceDialog();
                }
            }
        });

        noDataLayout.setOnClickListener(this);
    }

    /**
     * 加载
     */
    private void loadCertificates() {
        ContractRepository.getInstance().loadCertificates(page, new ContractRepository.DataCallback() {

            @Override
            public void onSuccess(int id, String message, Object data) {

                try {
                    // A first-page response replaces everything, including the cached entries
                    // added in initList.
                    if (page <= 1) {
                        certificates.clear();
                    }

                    if (data != null) {

                        HouseCertificateListResponse certificatesResponse = (HouseCertificateListResponse) data;
                        List<HouseCertificateModel> collection = certificatesResponse.getData();
                        if (collection != null && collection.size() > 0) {
                            certificates.addAll(collection);
                        }
                        Log.d("IIIII", "IIIIII " + certificates.size() + "  " + certificatesResponse.getPage());
                        // Load-more is turned off once the loaded count reaches the total the
                        // server reports, and on while fewer are loaded. For example, 20 loaded of
                        // a total of 20 stops paging.
                        if (certificatesResponse.getPage() != null && certificates.size() >= certificatesResponse.getPage().getTotle()) {
                            listView.setPullLoadEnable(false);
                        } else if (certificatesResponse.getPage() != null) {
                            listView.setPullLoadEnable(true);
                        }

                    }

                    adapter.notifyDataSetChanged();

                    updateEmptyState();
                    stopRefreshing();
                    hideLoading();
                } catch (Exception e) {
                    DebugLog.e(e.toString());
                }

            }

            @Override
            public void onFailure(int id, String errorInfor) {

                showToast(errorInfor);
                updateEmptyState();
                hideLoading();

                // This rolls back the increment from onLoadMore: if page 3 fails, page returns to
                // 2 and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                }

                stopRefreshing();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first closes the example preview if it is open and consumes the key; otherwise
            // the activity finishes.
            if (previewLayout.getVisibility() == View.VISIBLE) {
                previewLayout.setVisibility(View.GONE);
                return true;
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 更新数据状态
     */
    private void updateEmptyState() {
        // Either the empty placeholder or the list is visible, never both; a null list counts as
        // empty.
        if ((certificates == null || certificates.size() == 0)) {
            noDataLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 尝试停止页面刷新状态
     */
    private void stopRefreshing() {

        // Ends both the pull-to-refresh and the load-more states and hides the loading indicator,
        // so it suits both the success and the failure paths.
        hideLoading();
        listView.stopRefresh();
        listView.resetFooter();
        listView.stopLoadMore();
    }

    private void showImageSourceDialog() {
        List<String> dataset = new ArrayList<String>();
        dataset.add("拍照");
        dataset.add("从相片选择");
        StringListAdapter rightAdapter = new StringListAdapter(this, R.layout.dialog_list_item, dataset);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list2, null);
        // This local list inside the dialog view shadows the field of the same name.
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(rightAdapter);
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("添加房产证照片").setCustomView(view, this).withDuration(300).withEffect(DialogAnimation.Fadein).show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The order matches the dataset above: row 0 opens the camera and row 1 opens the
                // gallery.
                if (position == 0) {
                    capturePhoto();
                } else if (position == 1) {
                    pickFromGallery();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }

            }
        });
    }

    /**
     * 从相机获取图片
     */
    private void capturePhoto() {
        if (!StorageUtil.isSdCardAvailable()) {
            showToast("SD卡不可用");
        } else {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted to get a URI for the camera to write into;
            // imageUri keeps it so that a cancelled capture can delete the row.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 1 marks a camera result and code 2 marks a gallery result in
            // onActivityResult.
            startActivityForResult(imageCaptureIntent, 1);
        }
    }

    /**
     * 跳转到相册界面选择图片
     */
    private void pickFromGallery() {
        if (!StorageUtil.isSdCardAvailable()) {
            showToast("SD卡不可用");
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed picks stop here, and for the camera the placeholder row from
        // capturePhoto is removed as well. Results with other request codes are not handled.
        if ((1 == requestCode || 2 == requestCode) && resultCode != RESULT_OK) {
            if (1 == requestCode && imageUri != null) {
                getContentResolver().delete(imageUri, null, null);
            }
            return;
        }
        if (1 == requestCode || 2 == requestCode) {
            // The image is processed 200 ms later on the activity's handler rather than inside
            // this callback.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    handleImageResult(requestCode, data);
                }
            }, 200);
        }
    }

    private void handleImageResult(int requestCode, Intent data) {
        try {
            // Only the gallery result carries the image URI; for the camera, imageUri still holds
            // the row created in capturePhoto.
            if (requestCode == 2) {
                if (data == null) {
                    return;
                }
                imageUri = data.getData();
                if (imageUri == null) {
                    return;
                }
            }

            // The path comes from the DATA column of the first row. With no cursor, the URI's own
            // path is used, and a cursor without a usable row leaves the path null.
            Cursor cursor = this.getContentResolver().query(imageUri, null, null, null, null);
            if (null == cursor) {
                imagePath = imageUri.getPath();
            } else {
                imagePath = null;
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index >= 0) {
                            imagePath = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            // Only .png, .PNG, .jpg and .JPG are accepted, so a file named photo.jpeg or photo.Jpg
            // is dropped without a message and the path is reset to empty.
            if (imagePath == null || !(imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
                imagePath = "";
                return;
            }
            File file = new File(imagePath);
            // The file is decoded at reduced size with 1080 passed as the sampling target; a null
            // bitmap means the file could not be decoded.
            final Bitmap result = BitmapUtils.decodeSampledFile(imagePath, 1080.0F);
            if (null == result) {
                showToast("无法处理该图片");
                return;
            }

            int degree = ExifRotator.getRotation(imagePath);
            final Bitmap bitmap;
            // When EXIF reports a rotation, the rotated copy replaces the decoded bitmap, and the
            // decoded bitmap is recycled at once to free its memory.
            if (degree != 0) {
                bitmap = ExifRotator.rotate(degree, result);
                if (result != null && !result.isRecycled()) {
                    result.recycle();
                }
            } else {
                bitmap = result;
            }
            // The output file in IMAGE_DIR takes a name built from the source file's name.
            String copyPath = StorageUtil.newImagePath(file.getName());
            // The bitmap is written at quality 100, and it is recycled only after this call.
            BitmapUtils.compressToFile(bitmap, 100, copyPath);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Clearing house_certificate and setting local_file makes the upload carry the new
            // local image in place of any earlier value.
            selectedCertificate.setHouse_certificate(null);
            selectedCertificate.setLocal_file(copyPath);
            PublishHouseManager.getInstance().uploadCertificate(selectedCertificate, this);
            // The rows are redrawn now; the upload result arrives later through onSuccess or
            // onFailure below.
            adapter.setLicenses(certificates);
            return;

        } catch (Exception e) {
            e.printStackTrace();
            imagePath = "";
        }
        hideLoading();
    }

    /**
     * Upload callback: a returned model is saved through saveOtherContact with its torch_id and
     * house_certificate, and either outcome of that save sets uploading to 0 and redraws the list.
     * A null model leaves the list unchanged.
     */
    @Override
    public void onSuccess(int code, String message, final HouseCertificateModel model) {
        if (model != null) {
            PublishHouseManager.getInstance().saveOtherContact(model.getTorch_id(), model.getHouse_certificate(),
                    new PublishHouseManager.ContactCallback() {

                        @Override
                        public void onSuccess(int code, String message) {

                            model.setUploading(0);
                            if (adapter != null) {
                                adapter.setLicenses(certificates);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            model.setUploading(0);
                            if (adapter != null) {
                                adapter.setLicenses(certificates);
                            }
                        }
                    });
        }
    }

    /**
     * A failed upload only redraws the list from its current contents.
     */
    @Override
    public void onFailure(int code, String message) {
        if (adapter != null) {
            adapter.setLicenses(certificates);
        }
    }
}
