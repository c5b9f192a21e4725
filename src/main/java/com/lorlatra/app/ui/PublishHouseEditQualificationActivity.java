/*
 * Edits the qualification step of a house listing: contract start and end dates plus three image
 * groups (ownership proof, rental-right proof and identity proof). The listing is read from the
 * local database through DBHelper; if no row exists, PublishHouseManager.loadDetail runs first and
 * the row is read again. Tapping a grid sets pickTarget, and camera or gallery results are
 * re-encoded and uploaded through PublishHouseManager, whose callbacks update the list for that
 * target. The preview screen gets and returns lists through the manager's setImages and getImages.
 * Saving joins each list's image names with '#', checks the required fields and calls
 * savePublishDetail. hasUnsavedChanges and checkDirty decide whether leaving asks for
 * confirmation.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.adapter.StringListAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.media.BitmapUtils;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ExifRotator;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.app.util.StorageUtil;
import com.lorlatra.app.view.GridViewInScrollView;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.api.ContractRepository;
import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 资质信息
 */
public class PublishHouseEditQualificationActivity extends BaseActivity implements PublishHouseManager.ImageUploadCallback {

    /**
     * Scrolled back to the top by scrollToTop once loaded details are shown.
     */
    private ScrollView scrollView;
    private GridViewInScrollView ownershipGrid;// 房產所有權證明
    private GridViewInScrollView rentalProofGrid;// 轉租證明
    private GridViewInScrollView identityGrid;// 身份證明
    /**
     * Each adapter is bound to its grid in initData and receives setImages with the matching list
     * after every change to that list.
     */
    private ImageGridAdapter ownershipAdapter;
    private ImageGridAdapter rentalProofAdapter;
    private ImageGridAdapter identityAdapter;

    /**
     * These lists are what the grids show and what saveHouseDetail joins. They are cleared and
     * refilled by fillHouseDetail, and replaced with the manager's list when the preview screen
     * returns.
     */
    private List<ImageModel> ownershipImages;// 所有權證明
    private List<ImageModel> rentalProofImages;// 轉租證明
    private List<ImageModel> identityImages;// 身份證圖片

    private Button okButton;// 提交

    private Button startTimeButton;// 開始時間
    private Button endTimeButton;// 結束時間
    /**
     * Each notice shows how many more images fit, computed as 9 minus the list size; a list of 4
     * images shows "还可上传5张图片".
     */
    private TextView notice1View;
    private TextView notice2View;
    private TextView notice3View;
    /**
     * Runs handlePickedImage 200 ms after a camera or gallery result arrives.
     */
    private Handler delayHandler = new Handler();

    /**
     * The value stays set until the next add tap. It is passed as the target to uploadImage, and
     * the upload callbacks pick a list by the target they receive.
     */
    private int pickTarget = 0;// 取图片:选图目标 0: 初始值, 1: 房产 2: 转租 3: 身份证

    /**
     * Detail loaded by loadHouseDetail; checkDirty compares the date buttons with its contract
     * times. saveHouseDetail reads its own copy from the database and does not use this field.
     */
    private PublishHouseDetail houseDetail;
    /**
     * Set by upload success and by a preview return, cleared only after a successful save, and
     * also raised by checkDirty when the date texts differ from the loaded detail.
     */
    private boolean hasUnsavedChanges;// 是否刚修改过,若改过,在离开当前页时, 给出提示

    /**
     * Rebuilt from the wheel positions by updateStartDayWheel and updateEndDayWheel; null until
     * that picker has been opened once.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Dates confirmed in this session, used by each picker to check order against the other.
     * Loaded contract times only set button text, so these remain null until a picker is
     * confirmed.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Wheel positions saved on confirm so that reopening a picker restores the last confirmed date
     * instead of today.
     */
    private int startYearIndex;
    private int startMonthIndex;
    private int startDayIndex;
    private int endYearIndex;
    private int endMonthIndex;
    private int endDayIndex;
    /**
     * Filled in hasDataError so that index i holds current year + i - 20: index 20 is the current
     * year, index 0 is 20 years back and index 49 is 29 years ahead.
     */
    private String[] years = new String[50];
    /**
     * Index 0 to 11 matches Calendar.MONTH, which is zero-based, so a month wheel index is passed
     * to Calendar.MONTH unchanged.
     */
    private String[] months = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
    /**
     * Both pickers inflate a fresh view each time they open, so these fields point at the wheels
     * of the picker opened most recently.
     */
    private WheelView startYearWheel;
    private WheelView startMonthWheel;
    private WheelView startDayWheel;
    private WheelView endYearWheel;
    private WheelView endMonthWheel;
    private WheelView endDayWheel;
    /**
     * Key for every database lookup and for the save call; replaced by the "tid" extra, which
     * getStringExtra returns as null when absent.
     */
    private String houseId = "";// 房源ID
    /**
     * For the camera this is the empty MediaStore row created before launch; for the gallery it is
     * replaced with the Uri returned in the result.
     */
    private Uri captureUri;
    /**
     * File path resolved from captureUri; reset to "" when the file is rejected or processing
     * throws.
     */
    private String imagePath;
    /**
     * Overwritten by loadHouseDetail from the stored rent type or room name.
     */
    private int rentType = 1;// 出租类型, 1: 整租;2: 分租
    private int identityType = 1;// 身份证明类型
    /**
     * A single flag shared by all three groups; saveHouseDetail refuses to run while it is 0.
     */
    private int uploadState = 1;// 图片上传状态, 0: 上传中, 1: 未在上传
    /**
     * Messages with what == 1 show msg.obj as text through showTip; other codes are ignored.
     */
    private Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showTip(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean hasDataError() {
        // The lists are created here, before views exist, so the grid click listeners and upload
        // callbacks can rely on them being non-null.
        ownershipImages = new ArrayList<ImageModel>();
        rentalProofImages = new ArrayList<ImageModel>();
        identityImages = new ArrayList<ImageModel>();
        // 年份选项
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < years.length; i++) {
            // With current year Y, years[0] is Y-20, years[20] is Y and years[21] is Y+1.
            years[i] = "" + (year + i - 20);
        }
        Intent intent = getIntent();
        if (intent != null) {
            houseId = intent.getStringExtra("tid");
            // The defaults of 1 apply when the extras are missing; loadHouseDetail may replace
            // both values later.
            rentType = intent.getIntExtra("rentType", 1);
            identityType = intent.getIntExtra("identify", 1);
        }
        // Always returns false.
        return false;
    }

    @Override
    protected int getContentLayoutId(View view) {
        return R.layout.activity_publish_house_qualification;
    }

    @Override
    protected String getTitleText() {
        return "资质信息";
    }

    @Override
    protected boolean interceptLeftClick() {
        // The title-bar back action and the back key both go through exitPage and return true, so
        // exitPage alone decides whether the page closes.
        exitPage();
        return true;
    }

    @Override
    protected boolean interceptKeyBack() {
        exitPage();
        return true;
    }

    @Override
    protected boolean interceptRightClick() {
        return false;
    }

    @Override
    protected void initViews() {
        // gridView1, gridView2 and gridView3 hold ownership, rental-right and identity images,
        // matching pickTarget and preview types 1, 2 and 3.
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ownershipGrid = (GridViewInScrollView) findViewById(R.id.gridView1);
        rentalProofGrid = (GridViewInScrollView) findViewById(R.id.gridView2);
        identityGrid = (GridViewInScrollView) findViewById(R.id.gridView3);
        okButton = (Button) findViewById(R.id.btnOK);
        startTimeButton = (Button) findViewById(R.id.btnStartTime);
        endTimeButton = (Button) findViewById(R.id.btnEndTime);

        notice1View = (TextView) findViewById(R.id.notice1);
        notice2View = (TextView) findViewById(R.id.notice2);
        notice3View = (TextView) findViewById(R.id.notice3);
    }

    @Override
    protected void initData() {
        // The add cell is the grid item at position == list size, which is why the listeners
        // compare the tapped position with the list size.
        ownershipAdapter = new ImageGridAdapter(this);
        ownershipGrid.setAdapter(ownershipAdapter);
        ownershipGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // A tap at position == size opens the add menu, but only while fewer than 9
                // images exist. A tap on an existing image opens the preview. Any other position
                // does nothing.
                if (position == ownershipImages.size() && ownershipImages.size() < 9) {
                    pickTarget = 1;
                    initNavBar();
                } else {
                    if (position < ownershipImages.size()) {
                        openImagePreview(1, ownershipImages, position, "房屋所有权证明");
                    }
                }
            }
        });
        rentalProofAdapter = new ImageGridAdapter(this);
        rentalProofGrid.setAdapter(rentalProofAdapter);
        rentalProofGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // The rental-right grid opens the add menu while it holds fewer than 10 images and
                // previews with type 2.
                if (position == rentalProofImages.size() && rentalProofImages.size() < 10) {
                    pickTarget = 2;
                    initNavBar();
                } else {
                    if (position < rentalProofImages.size()) {
                        openImagePreview(2, rentalProofImages, position, "出租权利证明");
                    }
                }
            }
        });
        identityAdapter = new ImageGridAdapter(this);
        identityGrid.setAdapter(identityAdapter);
        identityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // The identity grid follows the same rules as the rental-right grid: add while
                // fewer than 10 images, preview with type 3.
                if (position == identityImages.size() && identityImages.size() < 10) {
                    pickTarget = 3;
                    initNavBar();
                } else {
                    if (position < identityImages.size()) {
                        openImagePreview(3, identityImages, position, "职业房东身份证明");
                    }
                }
            }
        });

        // All three buttons use this activity as the listener and are told apart by id in
        // onClickEvent.
        okButton.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // true means that if any image is flagged as failed, a confirmation dialog comes
                // before the save.
                saveHouseDetail(true);
                break;
            case R.id.btnStartTime:
                showStartDatePicker();
                break;
            case R.id.btnEndTime:
                showEndDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        // loadHouseDetail writes into the buttons, adapters and notice views, so initViews and
        // initData must already have created them.
        loadHouseDetail();
    }

    @Override
    protected void handleEvent(EmptyModel msg) {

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

    /**
     * 拍照页获得图片
     * 
     * @param requestCode
     *            请求code
     * @param responseCode
     *            返回code
     * @param response
     *            返回信息
     */
    @Override
    protected boolean handleActivityResult(int requestCode, int responseCode, final Intent response) {

        // Request codes 1 (camera) and 2 (gallery) are handled 200 ms later on delayHandler, and only
        // on RESULT_OK; a cancelled capture deletes the empty row made for it in initTipViews.
        if ((1 == requestCode || 2 == requestCode) && Activity.RESULT_OK != responseCode) {
            // Only the camera path creates a MediaStore row before launch, so only a cancelled
            // camera result has a row to delete; a cancelled gallery pick needs no cleanup.
            if (1 == requestCode && captureUri != null) {
                getContentResolver().delete(captureUri, null, null);
            }
        } else if (1 == requestCode || 2 == requestCode) {
            // response is final so the Runnable can capture it; the handler runs it on the thread
            // that created delayHandler.
            delayHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    handlePickedImage(requestCode, response);
                }
            }, 200);
        } else if (301 == requestCode) {
            // The preview screen may have removed images. For types 1 to 3 the field and adapter
            // are both switched to the manager's current list, so they share that list; an unknown
            // type changes nothing.
            if (Activity.RESULT_OK == responseCode) {// 预览页返回
                if (response != null) {
                    int type = response.getIntExtra("type", 0);
                    if (type == 1) {// 更新所有权
                        ownershipImages = PublishHouseManager.getInstance().getImages();
                        ownershipAdapter.setImages(ownershipImages);
                        hasUnsavedChanges = true;
                    } else if (type == 2) {// 更新转租
                        rentalProofImages = PublishHouseManager.getInstance().getImages();
                        rentalProofAdapter.setImages(rentalProofImages);
                        hasUnsavedChanges = true;
                    } else if (type == 3) {// 更新身份证
                        identityImages = PublishHouseManager.getInstance().getImages();
                        identityAdapter.setImages(identityImages);
                        hasUnsavedChanges = true;
                    }
                }
            }
        }
        // Returns false on every path.
        return false;
    }

    /**
     * 拍照/相册导航菜单
     */
    private void initNavBar() {
        // Item position 0 starts the camera and position 1 opens the gallery. pickTarget was
        // already set by the grid tap that opened this menu.
        List<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("从相片选择");

        // setup adapter
        final StringListAdapter adapter = new StringListAdapter(this, R.layout.dialog_list_item, items);

        // create view
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list2, null);

        final ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("添加照片").setCustomView(view, this).withDuration(300).withEffect(DialogAnimation.Fadein).show();
        // Dismissing the menu without a choice does nothing, and pickTarget keeps its value.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                if (position == 0) {
                    initTipViews();
                } else if (position == 1) {
                    pickFromGallery();
                }
                // The menu closes after either choice, including when the storage check fails and
                // no activity is started.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void initTipViews() {
        // Inserting empty ContentValues into external images gives a Uri for the camera to write
        // to through EXTRA_OUTPUT. Request code 1 routes the result back to handleActivityResult.
        if (!StorageUtil.isSdCardAvailable()) {
            showTip("SD卡不可用");
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        ContentValues values = new ContentValues();
        captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 从相册选择图片
     */
    private void pickFromGallery() {
        if (!StorageUtil.isSdCardAvailable()) {
            showTip("SD卡不可用");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * 获取选择的图片
     * 
     * @param requestCode
     * @param fromIntent
     */
    private void handlePickedImage(int requestCode, Intent fromIntent) {
        // Request 1 reuses the captureUri made before the camera launched; request 2 takes the Uri
        // from the result and returns silently if the result or its data is null.
        try {
            if (requestCode == 2) {
                if (fromIntent == null) {
                    return;
                } else {
                    captureUri = fromIntent.getData();
                    if (captureUri == null) {
                        return;
                    }
                }
            }

            // When the resolver returns no cursor, the Uri's own path is used. Otherwise the first
            // row's "_data" column gives the file path.
            Cursor cursor = context.getContentResolver().query(captureUri, null, null, null, null);
            if (cursor == null) {
                imagePath = captureUri.getPath();
            } else {
                try {
                    // With no rows or no "_data" column, getString throws; the finally block still
                    // closes the cursor, and the outer catch clears imagePath.
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                } finally {
                    cursor.close();
                }
            }
            // Only paths ending in .png, .PNG, .jpg or .JPG pass. "a.jpeg" or "a.Jpg" is dropped
            // without a message, and uploadState stays at 1.
            if (imagePath == null || (!imagePath.endsWith(".png") && !imagePath.endsWith(".PNG") && !imagePath.endsWith(".jpg") && !imagePath.endsWith(".JPG"))) {
                imagePath = "";
                return;
            }

            // 上传图片
            File image = new File(imagePath);
            // When decoding returns null, nothing is uploaded and no state changes.
            Bitmap datePhotoBmp = BitmapUtils.decodeSampledFile(imagePath, 1080.0F);
            if (datePhotoBmp != null) {
                int degree = ExifRotator.getRotation(imagePath);
                Bitmap bitmap;
                // When ExifRotator reports a non-zero angle, the rotated bitmap replaces the
                // decoded one, which is recycled at once. Otherwise both names refer to the same
                // bitmap, and it is recycled after compression.
                if (degree != 0) {
                    bitmap = ExifRotator.rotate(degree, datePhotoBmp);
                    if (datePhotoBmp != null && !datePhotoBmp.isRecycled()) {
                        datePhotoBmp.recycle();
                    }
                } else {
                    bitmap = datePhotoBmp;
                }
                // The copy is written at quality 100 under StorageUtil.IMAGE_DIR, with a name built
                // from the source file's name. The model uploaded below points at this copy, not at
                // the source.
                String copyPath = StorageUtil.newImagePath(image.getName());
                BitmapUtils.compressToFile(bitmap, 100, copyPath);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                ImageModel newImageModel = new ImageModel();
                newImageModel.setLocalfile(copyPath);// 压缩到指定目录

                // Set before the upload starts, so saveHouseDetail is blocked until onUploaded or
                // onUploadFailed resets it to 1.
                uploadState = 0;// 上传中
                PublishHouseManager.getInstance().uploadImage(newImageModel, pickTarget, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imagePath = "";
            dismissLoading();
        }

    }

    @Override
    public void onUploaded(int state, int target, ImageModel model, String str) {
        hasUnsavedChanges = true;
        model.setUpload(0);
        if (target == 1) {// 更新所有权
            ownershipImages.add(model);
            ownershipAdapter.setImages(ownershipImages);
            notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
        } else if (target == 2) {// 更新转租
            rentalProofImages.add(model);
            rentalProofAdapter.setImages(rentalProofImages);
            notice2View.setText("还可上传" + (9 - rentalProofImages.size()) + "张图片");
        } else if (target == 3) {// 更新身份证
            identityImages.add(model);
            identityAdapter.setImages(identityImages);
            notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");
        }
        uploadState = 1;// 上传成功
    }

    @Override
    public void onUploadFailed(int state, String str, int target, ImageModel model) {
        model.setUpload(1);
        if (target == 1) {// 更新所有权
            ownershipImages.remove(model);
            ownershipAdapter.setImages(ownershipImages);
            notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
        } else if (target == 2) {// 更新转租
            rentalProofImages.remove(model);
            rentalProofAdapter.setImages(rentalProofImages);
            notice2View.setText("还可上传" + (9 - rentalProofImages.size()) + "张图片");
        } else if (target == 3) {// 更新身份证
            identityImages.remove(model);
            identityAdapter.setImages(identityImages);
            notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");
        }
        uploadState = 1;// 虽然失败,但不算上传中
    }

    /**
     * 打开开始日期选择器
     */
    private void showStartDatePicker() {
        // The confirm action reads startCalendar, which the wheel listeners keep updated. Cancel
        // only dismisses and keeps any earlier startTime.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.flat_dialog_date_picker, null);

        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("请选择房屋承租起始时间").setCustomView(view, this).withDuration(300).withEffect(DialogAnimation.Fadein);
        dialog.withCancelText("取消");
        dialog.withConfirmText("确定");
        dialog.show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // startCalendar is null only if the wheels were never built; then confirm just
                // closes the dialog.
                if (startCalendar != null) {
                    startTime = startCalendar.getTime();
                    // For wheel indexes year 20, month 2, day 4 this gives the current year
                    // followed by -03-05.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    if (endTime != null) {
                        // An end date earlier than the new start clears startTime and keeps the
                        // old button text and indexes. Equal dates are accepted.
                        if (endTime.getTime() < startTime.getTime()) {
                            startTime = null;
                            showTip("承租开始时间不能晚于截止时间");
                        } else {
                            startTimeButton.setText(df.format(startTime));
                            // The indexes are saved only on an accepted date, so a rejected pick
                            // does not move the wheels the next time the picker opens.
                            startYearIndex = startYearWheel.getCurrentItem();
                            startMonthIndex = startMonthWheel.getCurrentItem();
                            startDayIndex = startDayWheel.getCurrentItem();
                        }
                    } else {
                        startTimeButton.setText(df.format(startTime));
                        startYearIndex = startYearWheel.getCurrentItem();
                        startMonthIndex = startMonthWheel.getCurrentItem();
                        startDayIndex = startDayWheel.getCurrentItem();
                    }
                }
            }
        });
        attachToTopMenu(view);
    }

    /**
     * 打开结束日期选择器
     */
    private void showEndDatePicker() {
        // Unlike the start picker, cancel here clears endTime, but the end button keeps its text.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.flat_dialog_date_picker, null);

        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("请选择房屋承租截止时间").setCustomView(view, this).withDuration(300).withEffect(DialogAnimation.Fadein);
        dialog.withCancelText("取消");
        dialog.withConfirmText("确定");
        dialog.show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTime = null;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (endCalendar != null) {
                    endTime = endCalendar.getTime();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    if (startTime != null) {
                        // The current-time check runs only when a start was confirmed in this
                        // session. endCalendar is midnight of the chosen day, so choosing today is
                        // earlier than now and is rejected.
                        if (endTime.getTime() < startTime.getTime()) {
                            endTime = null;
                            showTip("房屋租赁合同截止时间不得早于开始时间");
                        } else {
                            Date curTime = new Date();
                            if (endTime.getTime() < curTime.getTime()) {
                                endTime = null;
                                showTip("房屋租赁合同截止时间不得早于当前时间");
                            } else {
                                endTimeButton.setText(df.format(endTime));
                                endYearIndex = endYearWheel.getCurrentItem();
                                endMonthIndex = endMonthWheel.getCurrentItem();
                                endDayIndex = endDayWheel.getCurrentItem();
                            }
                        }
                    } else {
                        // With no confirmed start, the end date is accepted without either the
                        // order check or the current-time check.
                        endTimeButton.setText(df.format(endTime));
                        endYearIndex = endYearWheel.getCurrentItem();
                        endMonthIndex = endMonthWheel.getCurrentItem();
                        endDayIndex = endDayWheel.getCurrentItem();
                    }
                }
            }
        });
        // The wheels are wired after show, so the first updateEndDayWheel call works on wheels
        // already in the dialog.
        setupEndWheels(view);
    }

    // Updates day wheel
    private void updateStartDayWheel() {
        // Rebuilds startCalendar from the wheels. The year is current year + index - 20, matching
        // the years array; the month index goes straight to MONTH; getActualMaximum gives the day
        // count, such as 29 for a leap-year February.
        Calendar now = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        startCalendar.clear();
        startCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR) + (startYearWheel.getCurrentItem() - 20));
        startCalendar.set(Calendar.MONTH, startMonthWheel.getCurrentItem());
        int maxDays = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A new day adapter from 1 to maxDays replaces the old one each time the year or month
        // changes, and the current day index is reapplied.
        startDayWheel.setViewAdapter(new DayWheelAdapter(this, 1, maxDays, 0));
        int now_day = startDayWheel.getCurrentItem();
        startDayWheel.setCurrentItem(now_day);

        // The day wheel index is zero-based, so index 4 sets the 5th. This is called from every
        // wheel change, so startCalendar follows the wheels.
        startCalendar.set(Calendar.DAY_OF_MONTH, startDayWheel.getCurrentItem() + 1);
    }

    // Updates day wheel
    private void updateEndDayWheel() {
        // Same rebuild as updateStartDayWheel, for the end wheels and endCalendar.
        Calendar now = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        endCalendar.clear();
        endCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR) + (endYearWheel.getCurrentItem() - 20));
        endCalendar.set(Calendar.MONTH, endMonthWheel.getCurrentItem());
        int maxDays = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        endDayWheel.setViewAdapter(new DayWheelAdapter(this, 1, maxDays, 0));
        int now_day = endDayWheel.getCurrentItem();
        endDayWheel.setCurrentItem(now_day);

        endCalendar.set(Calendar.DAY_OF_MONTH, endDayWheel.getCurrentItem() + 1);
    }

    /**
     * Binds the start picker's wheels to change listeners and places them on an initial date.
     */
    private void attachToTopMenu(View view1) {
        // 获取年/月/日
        Calendar calendar = Calendar.getInstance();
        int curYear = 0;
        int curMonth = 0;
        int curDay = 0;

        startMonthWheel = (WheelView) view1.findViewById(R.id.month);
        startYearWheel = (WheelView) view1.findViewById(R.id.year);
        startDayWheel = (WheelView) view1.findViewById(R.id.day);

        OnWheelChangedListener listener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateStartDayWheel();
            }
        };

        // An empty start button opens on today: year index 20 (current year), the current month
        // and day index DAY_OF_MONTH - 1. Otherwise the indexes saved on the last accepted confirm
        // are used, with a negative year index raised to 0.
        if (TextUtils.isEmpty(startTimeButton.getText().toString().trim())) {
            curYear = 20;
            curMonth = calendar.get(Calendar.MONTH);
            curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            curYear = startYearIndex >= 0 ? startYearIndex : 0;
            curMonth = startMonthIndex;
            curDay = startDayIndex;
        }

        // month
        TextWheelAdapter monthAdapter = new TextWheelAdapter(this, months, curMonth);
        startMonthWheel.setViewAdapter(monthAdapter);
        startMonthWheel.addChangingListener(listener);

        // year
        TextWheelAdapter yearAdapter = new TextWheelAdapter(this, years, 0);
        startYearWheel.setViewAdapter(yearAdapter);
        startYearWheel.addChangingListener(listener);

        // day
        startDayWheel.addChangingListener(listener);
        // Called before any setCurrentItem so the day wheel has an adapter and startCalendar is
        // non-null even if no wheel change fires.
        updateStartDayWheel();

        // Year and month are set before the day so the day index lands on a day adapter built for
        // the chosen month.
        startYearWheel.setCurrentItem(curYear);
        startMonthWheel.setCurrentItem(curMonth);
        startDayWheel.setCurrentItem(curDay);
    }

    /**
     * Mirrors attachToTopMenu for the end picker, with its own wheels, listener and saved indexes.
     */
    private void setupEndWheels(View view1) {
        Calendar calendar = Calendar.getInstance();
        int curYear = 0;
        int curMonth = 0;
        int curDay = 0;

        endMonthWheel = (WheelView) view1.findViewById(R.id.month);
        endYearWheel = (WheelView) view1.findViewById(R.id.year);
        endDayWheel = (WheelView) view1.findViewById(R.id.day);

        OnWheelChangedListener listener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateEndDayWheel();
            }
        };

        if (TextUtils.isEmpty(endTimeButton.getText().toString().trim())) {
            // Year index 21 is one year after the current year, so an empty end button opens on
            // today's month and day a year ahead.
            curYear = 21;
            curMonth = calendar.get(Calendar.MONTH);
            curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            curYear = endYearIndex >= 0 ? endYearIndex : 0;
            curMonth = endMonthIndex;
            curDay = endDayIndex;
        }

        // month
        TextWheelAdapter monthAdapter = new TextWheelAdapter(this, months, curMonth);
        endMonthWheel.setViewAdapter(monthAdapter);
        endMonthWheel.addChangingListener(listener);

        // year
        TextWheelAdapter yearAdapter = new TextWheelAdapter(this, years, 0);
        endYearWheel.setViewAdapter(yearAdapter);
        endYearWheel.addChangingListener(listener);

        // day
        endDayWheel.addChangingListener(listener);
        updateEndDayWheel();

        endYearWheel.setCurrentItem(curYear);
        endMonthWheel.setCurrentItem(curMonth);
        endDayWheel.setCurrentItem(curDay);
    }

    /**
     * Numeric wheel items from minValue to maxValue, drawn with wheel_item and a sans-serif font.
     * currentIndex records the index of the item view requested last; selectedIndex is stored and
     * not read in this class.
     */
    private class DayWheelAdapter extends NumericWheelAdapter {

        int currentIndex;
        int selectedIndex;

        public DayWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;

            setItemResource(R.layout.wheel_item);
            setItemTextResource(R.id.txt_wheel_item);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            currentIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
    }

    /**
     * String-array version of DayWheelAdapter, with the same layout, font and index fields.
     */
    private class TextWheelAdapter extends ArrayWheelAdapter<String> {

        int currentIndex;
        int selectedIndex;

        public TextWheelAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.selectedIndex = selectedIndex;

            setItemResource(R.layout.wheel_item);
            setItemTextResource(R.id.txt_wheel_item);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            currentIndex = index;
            return super.getItemView(index, cachedView, parent);
        }
    }

    /**
     * 加载房源详情
     */
    private void loadHouseDetail() {
        // The database is tried first. On a miss, loadDetail runs and, on success, the database is
        // read again and that row is used.
        houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
        if (houseDetail == null) {
            PublishHouseManager.getInstance().loadDetail(houseId, new PublishHouseManager.DetailLoadCallback() {
                @Override
                public void onSuccess(int statusCode, String message, PublishHouseDetailResponseData responseData) {
                    houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);

                    // A stored rent type wins. Otherwise 整租 maps to 1, and 分租, 主卧 and 次卧 map to 2;
                    // any other room name keeps the value from the intent or the default 1.
                    if (houseDetail.getRent_type() != null) {
                        rentType = houseDetail.getRent_type();// 出租类型
                    } else {
                        String roomName = houseDetail.getRoom_name();
                        if ("整租".equals(roomName)) {// 整租
                            rentType = 1;// 出租类型, 1: 整租;2: 分租
                        } else if ("分租".equals(roomName)) {// 分租
                            rentType = 2;// 出租类型, 1: 整租;2: 分租
                        } else if ("主卧".equals(roomName)) {// 主卧
                            rentType = 2;// 出租类型, 1: 整租;2: 分租
                        } else if ("次卧".equals(roomName)) {// 次卧
                            rentType = 2;// 出租类型, 1: 整租;2: 分租
                        }
                    }
                    identityType = NumberUtils.toInteger(houseDetail.getIdentity());
                    identityType = houseDetail.getIdentity();
                    fillHouseDetail(houseDetail);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    // On failure only the message is shown; houseDetail stays null, so checkDirty
                    // skips its comparison later.
                    showTip(message);
                }
            });
        } else {
            if (houseDetail.getRent_type() != null) {
                rentType = houseDetail.getRent_type();// 出租类型
            } else {
                String roomName = houseDetail.getRoom_name();
                if ("整租".equals(roomName)) {// 整租
                    rentType = 1;// 出租类型, 1: 整租;2: 分租
                } else if ("分租".equals(roomName)) {// 分租
                    rentType = 2;// 出租类型, 1: 整租;2: 分租
                } else if ("主卧".equals(roomName)) {// 主卧
                    rentType = 2;// 出租类型, 1: 整租;2: 分租
                } else if ("次卧".equals(roomName)) {// 次卧
                    rentType = 2;// 出租类型, 1: 整租;2: 分租
                }
            }
            identityType = NumberUtils.toInteger(houseDetail.getIdentity());
            fillHouseDetail(houseDetail);
        }
    }

    /**
     * 填充房源详情
     * 
     * @param houseDetail
     */
    private void fillHouseDetail(PublishHouseDetail houseDetail) {
        // The local startTime and endTime are strings that shadow the Date fields, which are not
        // set here. A stored start is shown only when non-empty, while an empty stored end clears
        // the end button.
        if (houseDetail != null) {
            scrollToTop();// 到顶部
            String startTime = houseDetail.getContract_starttime();
            if (!TextUtils.isEmpty(startTime)) {
                startTimeButton.setText(startTime);
            }
            String endTime = houseDetail.getContract_endtime();
            if (!TextUtils.isEmpty(endTime)) {
                endTimeButton.setText(endTime);
            } else {
                endTimeButton.setText("");
            }
            String tcList1 = houseDetail.getTcList1();// 所有权图片
            if (!TextUtils.isEmpty(tcList1)) {
                // "a#b#c" becomes three models with images a, b and c, and the notice shows 6. An
                // empty stored list leaves the current list and notice unchanged.
                String[] imgList = tcList1.split("#");
                ownershipImages.clear();
                for (String item : imgList) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImg(item);
                    ownershipImages.add(imageModel);
                }
                ownershipAdapter.setImages(ownershipImages);
                notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
            }
            String tcList2 = houseDetail.getTcList2();// 转租图片
            if (!TextUtils.isEmpty(tcList2)) {
                String[] imgList = tcList2.split("#");
                rentalProofImages.clear();
                for (String item : imgList) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImg(item);
                    rentalProofImages.add(imageModel);
                }
                rentalProofAdapter.setImages(rentalProofImages);
                notice2View.setText("还可上传" + (9 - rentalProofImages.size()) + "张图片");
            }
            String tcList3 = houseDetail.getTcList3();// 身份证
            if (!TextUtils.isEmpty(tcList3)) {
                String[] imgList = tcList3.split("#");
                identityImages.clear();
                for (String item : imgList) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImg(item);
                    identityImages.add(imageModel);
                }
                identityAdapter.setImages(identityImages);
                notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");

            }
        }
    }

    /**
     * 保存房源详情
     * 
     * @param promptUnsavedWhenUpload
     *            未上传图片时弹框
     */
    private void saveHouseDetail(boolean promptUnsavedWhenUpload) {
        // Only the uploadState flag is checked, so any upload in progress blocks saving for all
        // groups.
        if (uploadState == 0) {
            showTip("上传图片中,请稍后..");
            return;
        }

        String ownershipList = null;// 所有权图片
        String rentalProofList = null;// 转租图片
        String identityList = null;// 身份证
        int errorCount = 0;

        // Models flagged 1 are counted, not joined. If the first image is "a", an empty one
        // follows and then "c", the result is "a#c". An empty first name leaves the list empty, so
        // the next name replaces it.
        for (ImageModel item : ownershipImages) {// 所有权图片
            if (NumberUtils.toInteger(item.getUpload()) == 1) {// 上传出错
                errorCount++;
            } else {
                if (TextUtils.isEmpty(ownershipList)) {
                    ownershipList = item.getImg();
                } else {
                    // 不为空才拼否则返回#
                    if (!TextUtils.isEmpty(item.getImg())) {
                        ownershipList += "#" + item.getImg();
                    }
                }
            }
        }
        for (ImageModel item : rentalProofImages) {// 转租图片
            if (NumberUtils.toInteger(item.getUpload()) == 1) {// 上传出错
                errorCount++;
            } else {
                if (TextUtils.isEmpty(rentalProofList)) {
                    rentalProofList = item.getImg();
                } else {
                    // 不为空才拼否则返回#
                    if (!TextUtils.isEmpty(item.getImg())) {
                        rentalProofList += "#" + item.getImg();
                    }
                }
            }
        }
        for (ImageModel item : identityImages) {// 身份证图片
            if (NumberUtils.toInteger(item.getUpload()) == 1) {// 上传出错
                errorCount++;
            } else {
                if (TextUtils.isEmpty(identityList)) {
                    identityList = item.getImg();
                } else {
                    // 不为空才拼否则返回#
                    if (!TextUtils.isEmpty(item.getImg())) {
                        identityList += "#" + item.getImg();
                    }
                }
            }
        }

        // Confirm calls saveHouseDetail(false), which skips this prompt and saves the names that
        // did upload. The failed models stay in the lists.
        if (promptUnsavedWhenUpload && errorCount > 0) {// 未上传图片时弹框
            // 弹框提示
            final MessageDialog dialog = MessageDialog.getInstance(context);
            dialog.withTitle("提示").withMessage("还有" + errorCount + "张图片未上传，确定保存？").withDuration(300).withCancelText("取消").withConfirmText("放弃").withEffect(DialogAnimation.Fadein).show();
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    saveHouseDetail(false);
                    dialog.dismiss();
                }
            });
        } else {
            // A fresh copy is read from the database, or a new detail for houseId is created, so
            // unsaved fields of the loaded houseDetail are not carried over.
            PublishHouseDetail houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
            if (houseDetail == null) {
                houseDetail = new PublishHouseDetail(houseId);
            }

            // Text shorter than 6 characters counts as no date; a picked date in yyyy-MM-dd form
            // has 10.
            if (TextUtils.isEmpty(startTimeButton.getText()) || startTimeButton.getText().length() < 6) {
                showTip("请选择房屋承租起始时间");
                return;
            } else {
                houseDetail.setContract_starttime(startTimeButton.getText().toString());
            }

            if (TextUtils.isEmpty(endTimeButton.getText()) || endTimeButton.getText().length() < 6) {
                showTip("请选择房屋承租截止时间");
                return;
            } else {
                houseDetail.setContract_endtime(endTimeButton.getText().toString());
            }

            // Each group must end up with at least one name, so a group whose images all failed
            // stops the save here.
            if (TextUtils.isEmpty(ownershipList)) {
                showTip("请添加房屋所有权证明");
                return;
            }

            if (TextUtils.isEmpty(rentalProofList)) {
                showTip("请添加出租权利证明");
                return;
            }

            if (TextUtils.isEmpty(identityList)) {
                showTip("请添加职业房东身份证明");
                return;
            }

            houseDetail.setTcList1(ownershipList);
            houseDetail.setTcList2(rentalProofList);
            houseDetail.setTcList3(identityList);

            showLoading("请稍后..", false);
            // A final copy for the callback; the edited detail is written to the database only in
            // onSuccess.
            final PublishHouseDetail finalHouseDetail = houseDetail;
            PublishHouseManager.getInstance().savePublishDetail(houseId, true, 2, false, houseDetail, new PublishHouseManager.SavePublishCallback() {
                @Override
                public void onSuccess(int statusCode, String message, SavePublishHouseDetailHouseInformationResponseData responseData) {
                    ContractRepository.markBusy();

                    // Clearing the dirty flag before finish keeps a later exitPage call from
                    // asking about unsaved changes.
                    hasUnsavedChanges = false;
                    DBHelper.getInstance().addPublishHouseDetail(finalHouseDetail);
                    dismissLoading();
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    dismissLoading();
                    showTip(message);
                }
            });
        }
    }

    /**
     * 打开图片预览页
     * 
     * @param type
     *            1: 房产 2: 转租 3: 身份证
     * @param images
     * @param index
     *            第一张显示的是第index张
     */
    public void openImagePreview(int type, List<ImageModel> images, int index, String title) {
        // The image list goes through PublishHouseManager.setImages instead of the intent. Request
        // 301 makes handleActivityResult read the list back with getImages according to type.
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("type", type);// 1: 房产 2: 转租 3: 身份证
        intent.putExtra("index", index);// 第一张显示的是第index张
        intent.putExtra("title", title);
        PublishHouseManager.getInstance().setImages(images);
        startActivityForResult(intent, 301);
    }

    /**
     * 离开当前页
     */
    private void exitPage() {
        // checkDirty runs first so that changed date texts also trigger the confirmation.
        hideKeyboard2();
        checkDirty();
        if (hasUnsavedChanges) {
            final MessageDialog dialog = MessageDialog.getInstance(this);
            dialog.withTitle("提示").withMessage("更改的信息还未保存，确定离开？").withDuration(300).withCancelText("取消").withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    dialog.dismiss();
                    // Result code 1 is set only when leaving with unsaved changes; a clean exit
                    // finishes without setting a result.
                    setResult(1);
                    finish();
                }
            });

        } else {
            finish();
        }
    }

    /**
     * 检测页面数据变化
     */
    private void checkDirty() {
        // This check can only set the flag to true, never clear it. It runs only when a detail was
        // loaded, comparing the button texts with the stored contract times through
        // NumberUtils.toSafeString.
        if (houseDetail != null) {
            String oldStartTime = startTimeButton.getText().toString();
            String oldEndTime = endTimeButton.getText().toString();

            if (!oldStartTime.equals(NumberUtils.toSafeString(houseDetail.getContract_starttime()))) {
                this.hasUnsavedChanges = true;
            } else if (!oldEndTime.equals(NumberUtils.toSafeString(houseDetail.getContract_endtime()))) {
                this.hasUnsavedChanges = true;
            }
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // post queues the scroll on the view's message queue, so it runs after the current work,
        // such as the layout of newly filled content, instead of immediately.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
}
