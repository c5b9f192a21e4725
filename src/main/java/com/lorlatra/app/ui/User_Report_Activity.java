/*
 * Shows a report screen for one house listing. The listing is loaded from HouseManager using the
 * "tid" extra, and the screen shows its community name, a price line, the title and the cover
 * image. The user types a report and submits it through HouseManager.commitSuggestion, with this
 * activity as the callback. Success shows a thanks toast and closes the screen. Failure shows the
 * server message and keeps the screen open. The house object loaded in initLayout is read again by
 * initData and submit.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

public class User_Report_Activity extends BaseActivity implements  HouseManager.CommonCallback
{
    
    private TextView titleView;
    
    private EditText reportEditText;
    
    private String houseId;
    
    private String userId;
    
    private TextView communityView;
    
    private TextView priceView;
    
    private TextView descView;
    
    private TextView backTextView;
    
    private ImageView imageView;
    
    /**
     * Loaded once in initLayout and never refreshed, so the text shown and the ids sent with the
     * report come from the same snapshot.
     */
    private HouseDetailModel house;
    
    private Context context;
    
    @Override
    protected void initLayout()
    {
        setContentView(R.layout.main_user_report);
        context = getApplicationContext();
        // Needs AccountManager to already hold a user. Its id is sent as the reporter in submit.
        userId = AccountManager.getInstance().getUser().getId();
        houseId = getIntent().getStringExtra("tid");
        house = HouseManager.getInstance().getHouseDetail(houseId);
    }
    
    @Override
    protected void initViews()
    {
        titleView = (TextView) findViewById(R.id.navibar_title);
        reportEditText = (EditText) findViewById(R.id.main_user_report_edText);
        communityView = (TextView)findViewById(R.id.user_report_textview02);
        priceView = (TextView)findViewById(R.id.user_report_textview_02);
        descView = (TextView)findViewById(R.id.user_report_textview_03);
        backTextView = (TextView)findViewById(R.id.user_report_title_back_text);
        imageView = (ImageView)findViewById(R.id.user_report_imv);
        
        // 软键盘自动显示
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        
    }
    
    @Override
    protected void initListeners()
    {
    }
    
    @Override
    public void goBack() {
       finish();
    }
    
    @Override
    public void onRightButtonClick(){
        // Only an exactly empty string is rejected here. Text of spaces alone counts as content
        // and is submitted.
        String content = reportEditText.getText().toString();
        // Type 2 is passed unchanged through submit to commitSuggestion.
        Integer type = 2;
        if(content != null && !content.equals("")){
            submit(content,type);
        } else {
            showToast("先写点想说的吧！");
        }
    }
    
    @Override
    public void onClickEvent(View v)
    {
        v.getId();
    }
    
    @Override
    protected void initData()
    {
        titleView.setText("举报");
        setRightText("提交");
        String communityName = house.getCommunity_name();
        String money = house.getMoney();
        house.getPay_deposit();
        String lease = house.getLease();
        String title = house.getTitle();
        
        communityView.setText(communityName);
        // lease must hold an integer string, or Integer.valueOf throws. For example, lease "2" and
        // money "1500" give the bedroom name for 2, then 1500 in bold and enlarged, then the
        // per-month suffix.
        priceView.setText(Html.fromHtml(HouseManager.getBedroomTypeName(Integer.valueOf(lease)) +" <strong><big>"+money+"</big></strong>元/月"));
        descView.setText(title);
        
        // The stored image value is turned into a full URL by DownloadPaths. The placeholder stays
        // visible until Picasso finishes loading it.
        String coverImage = DownloadPaths.getDownloadUrl(context, house.getImg());
        Picasso.with(this) // 传递和验证context
               .load(coverImage) // 加载图片
               .placeholder(R.drawable.default_img_bg) // 占位图片
               .into(imageView); // 目标imageView
    }
    
    private void submit(String content,Integer type) {
        // The loading indicator shown here is hidden by whichever callback, onSuccess or
        // onFailure, comes back from commitSuggestion.
        showLoading("正在提交",true);

        // The owner uid and the house id are read from the loaded detail, not from the intent.
        String suid = house.getUid();
        String tid = house.getId();
        
        HouseManager.getInstance().commitSuggestion(userId, content, type, suid,tid, this);
    }
    
    @Override
    public void onFailure(int errorNo, String msg, String action)
    {
        hideLoading();
        showToast(msg);
    }
    
    @Override
    public void onSuccess(int errorNo, String msg, String action)
    {
        hideLoading();
        ToastUtil.show(this, "感谢您的反馈");
        finish();
    }
    
}
