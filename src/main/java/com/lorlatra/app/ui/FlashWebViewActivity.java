/*
 * Opens the URL passed in the intent in a WebView with JavaScript on, and registers a home
 * listener with WebViewNavigator only while this screen is resumed. When a page asks for a file,
 * it shows a bottom dialog offering the camera or the gallery. It starts the chosen picker for a
 * result and hands the image Uri to whichever WebView callback is waiting. The callbacks,
 * cameraImageUri and itemChosen are shared by the dialog listeners, the pickers and
 * onActivityResult, and together they ensure each pending callback is answered once.
 */
package com.lorlatra.app.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

import com.lorlatra.app.adapter.StringListAdapter;
import com.lorlatra.app.media.WebViewNavigator;
import com.lorlatra.app.util.StorageUtil;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

public class FlashWebViewActivity extends BaseActivity {

    private WebView webView = null;
    private String url = null;
    private String pageName = null;
    private boolean hideTitle = false;
    /**
     * Set to true when a list row is tapped, so the dismiss and cancel listeners do not answer the
     * pending callback with null while a picker is about to answer it.
     */
    private boolean itemChosen = false; //已经选择了某一项

    /**
     * Holds the MediaStore row created before a capture; for a gallery result it is overwritten
     * with the picked image's Uri.
     */
    private Uri cameraImageUri;
    private WebViewNavigator.HomeListener homeListener;
    /**
     * Only one of these two callbacks is set per request, depending on which chooser entry point
     * the WebView used; the other is null.
     */
    protected ValueCallback<Uri> uploadCallback;
    protected ValueCallback<Uri[]> uploadCallbackLollipop;

    private static final int REQUEST_CODE_GALLERY = 0x2;
    private static final int REQUEST_CODE_TAKE_PICTURE = 0x1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here and cleared in onPause, so it is set only while this
        // activity is in the foreground.
        WebViewNavigator.setFlashWebViewListener(homeListener);
    }

    @Override
    protected void onPause() {
        WebViewNavigator.setFlashWebViewListener(null);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and closes the screen only when there is
        // no page to go back to; returning true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_webview);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.webview_layout);
        url = getIntent().getStringExtra("url");

        if (url != null && !url.startsWith("http")) {
            url = "http://" + url;
        }

        // 获取页面名称
        pageName = getIntent().getStringExtra("name");
        // The name is only the starting title; page titles replace it later unless hideTitle is
        // set.
        if (pageName != null) {
            setTitleText(pageName);
        }
        // webview
        if (url != null) {
            // 设置闪电租专用回调函数
            homeListener = new WebViewNavigator.HomeListener() {
                @Override
                public void onGoHome() {
                    Intent mIntent = new Intent(context, LandlordMainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                }
            };

            // 设置webview参数
            webView.setWebChromeClient(new MyWebChromeClient("HuoJuJSApp", WebViewNavigator.class));
            webView.setWebViewClient(new WebLinkViewClient());
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            // 设置可以支持缩放
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);

            //启用JavaScript
            webView.getSettings().setJavaScriptEnabled(true);

            // 启用缓存
            webView.getSettings().setAppCacheEnabled(true);

            //不显示webview缩放按钮
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.getSettings().setDisplayZoomControls(false);
            }

            // With no url extra, nothing is loaded, none of these settings are applied and
            // homeListener stays null.
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        // 隐藏标题栏的条件
        String type = getIntent().getStringExtra("type");
        // The comparison ignores case; a missing type or any value other than "landlord_pro" shows
        // the right button, while "landlord_pro" hides it and stops page titles from replacing the
        // title bar.
        if (type == null || !type.equalsIgnoreCase("landlord_pro")) {
            // 显示右侧印记
            navRightButton.setVisibility(View.VISIBLE);
            setRightText("");
            navRightButton.setImageResource(R.drawable.icon_flash_rent_title_bar);
        } else {
            navRightButton.setVisibility(View.INVISIBLE);
            hideTitle = true;
        }
    }

    @Override
    public void onRightButtonClick() {
        // Opens WebViewActivity, not this class, on the URL from resources.
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("url", getResources().getString(R.string.url_flash_rent));
        mIntent.putExtra("name", "闪电租");
        startActivity(mIntent);
    }

    public class WebLinkViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links ending in .mp4 go to an external video viewer through ACTION_VIEW. Links
            // starting with tel: or mailto: are consumed with no action. Every other link loads in
            // this WebView. Because the method always returns true, the WebView never loads a URL
            // on its own.
            if (url.endsWith(".mp4")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, "video/*");
                view.getContext().startActivity(intent);

            } else if (url.startsWith("tel:") || url.startsWith("mailto:")) {

            } else {
                view.loadUrl(url);
            }
            return true;
        }

    }

    public class MyWebChromeClient extends InjectedChromeClient {

        public MyWebChromeClient(String injectedName, Class injectedCls) {
            super(injectedName, injectedCls);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !hideTitle) {
                setTitleText(title);
            }
        }

        /**
         * These overloads are older WebViews' file-chooser hooks; each one passes through to the
         * three-argument form, which ignores the accept type and capture and passes only the
         * single-Uri callback.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            onFileChooserRequested(uploadMsg, null);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            onFileChooserRequested(null, filePathCallback);
            return true;
        }
    }

    /**
     * Any callback still pending from an earlier request is answered with null before being
     * replaced, so the earlier request is closed instead of left waiting.
     */
    protected void onFileChooserRequested(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgLollipop) {
        if (uploadCallback != null)
            uploadCallback.onReceiveValue(null);

        uploadCallback = uploadMsg;

        if (uploadCallbackLollipop != null)
            uploadCallbackLollipop.onReceiveValue(null);

        uploadCallbackLollipop = uploadMsgLollipop;

        showUploadChooser();
    }

    private void showUploadChooser() {
        // Row order matters: position 0 opens the camera and position 1 opens the gallery in
        // onItemClick.
        List<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("从相片选择");
        // Create List Adapter
        StringListAdapter adapter = new StringListAdapter(this, R.layout.dialog_list_item, items);

        // 创建View，并设置Adapter
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_list2, null);
        ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        // 创建BottomDialogBuilder实例，并设置参数
        final BottomDialogBuilder dialog = BottomDialogBuilder.getInstance(this);
        dialog.withTitle("选择图片").setCustomView(dialogView, this).withDuration(300).withEffect(DialogAnimation.Fadein).show();

        // Reset each time the dialog opens, so a choice from an earlier dialog does not carry
        // over.
        itemChosen = false;

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // If the dialog closes without a row being tapped, the pending callback gets null
                // and is cleared; the single-Uri callback is checked first.
                if (!itemChosen) {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                        uploadCallback = null;
                    } else if (uploadCallbackLollipop != null) {
                        uploadCallbackLollipop.onReceiveValue(null);
                        uploadCallbackLollipop = null;
                    }
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Same as the dismiss case: because onItemClick cancels the dialog itself after a
                // tap, the itemChosen check keeps this listener from nulling the callback the
                // picker will answer.
                if (!itemChosen) {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                        uploadCallback = null;
                    } else if (uploadCallbackLollipop != null) {
                        uploadCallbackLollipop.onReceiveValue(null);
                        uploadCallbackLollipop = null;
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the picker is launched. If storage is unavailable, openCamera or
                // openGallery sets it back to false, so the cancel() below then answers the
                // callback with null.
                itemChosen = true;

                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openGallery();
                }

                // Close dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    private void openCamera() {
        // With no external storage there is nothing to capture into, so itemChosen is reset and
        // the dialog's cancel path closes the request.
        if (!StorageUtil.isSdCardAvailable()) {
            itemChosen = false;
            showToast("SD卡不可用");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates a new image row whose Uri the camera writes
            // into; it is kept for the result or for deletion on cancel.
            cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        }
    }

    private void openGallery() {
        if (!StorageUtil.isSdCardAvailable()) {
            itemChosen = false;
            showToast("SD卡不可用");
        } else {
            // The gallery returns the picked image's Uri in the result intent's data, read in
            // onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_CODE_GALLERY) {
                    // For a gallery result the picked Uri replaces cameraImageUri, and missing
                    // data gives null; for a camera result, the Uri created before the capture is
                    // used as is.
                    cameraImageUri = data == null ? null : data.getData();
                }

                // 设置返回结果
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(cameraImageUri);
                    uploadCallback = null;

                } else if (uploadCallbackLollipop != null) {
                    // The array callback receives a one-element array, or null rather than an
                    // empty array when no Uri is available.
                    Uri[] imgUri = null;
                    if (cameraImageUri != null) {
                        imgUri = new Uri[] { cameraImageUri };
                    }
                    uploadCallbackLollipop.onReceiveValue(imgUri);
                    uploadCallbackLollipop = null;
                }
            } else {
                // 取消
                if (requestCode == REQUEST_CODE_TAKE_PICTURE && cameraImageUri != null) {
                    getContentResolver().delete(cameraImageUri, null, null);
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;

                } else if (uploadCallbackLollipop != null) {
                    uploadCallbackLollipop.onReceiveValue(null);
                    uploadCallbackLollipop = null;
                }
            }
        }
    }
}
