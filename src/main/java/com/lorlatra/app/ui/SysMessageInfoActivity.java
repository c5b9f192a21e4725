/*
 * Loads one article by the id in the "article_id" extra and shows its title and text. initData
 * shows a cancelable loading dialog and calls TorchApiClient.getArticle. Each callback hides the
 * dialog before doing anything else.
 */
package com.lorlatra.app.ui;

import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.database.ArticleDetailModel;
import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.ArticleDetailResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.fangdong.R;

/**
 * An article (a system notice, a banner or an article push): extra "article_id", loaded with
 * TorchApiClient.getArticle and shown as its title and text.
 */
public class SysMessageInfoActivity extends BaseActivity {

    private TextView titleView;
    private TextView contentView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sys_message_info);
    }

    @Override
    protected void initViews() {
        setTitleText("系统通知");
        titleView = (TextView) findViewById(R.id.txt_article_title);
        contentView = (TextView) findViewById(R.id.txt_article_content);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        showLoading("加载中", true);
        // The id is passed on as given, without a check for a missing extra.
        TorchApiClient.init().getArticle(getIntent().getStringExtra("article_id"), new ApiCallback() {
            @Override
            public void onSuccess(int code, ResponseData result) {
                hideLoading();
                // The reply is cast to ArticleDetailResponseData; when it holds no article, both
                // views keep their layout text.
                ArticleDetailModel article = ((ArticleDetailResponseData) result).getData();
                if (article != null) {
                    titleView.setText(article.getTitle());
                    contentView.setText(article.getContent());
                }
            }

            @Override
            public void onFailure(int code, String msg, ResponseData result) {
                hideLoading();
                // On failure only the server's message is shown, and the screen stays open with
                // empty views.
                showToast(msg);
            }
        });
    }
}
