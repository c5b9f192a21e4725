/*
 * Lists the user's system messages. initData loads page 1 for the current user through
 * AccountManager.loadSystemMessages and rebuilds notices without the entries flagged deleted.
 * showNotices then refreshes the adapter and switches the empty view on or off. A tap marks the
 * notice read in memory and through DBHelper, redraws the list, and opens SysMessageInfoActivity
 * with the notice's id as "article_id".
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.model.impl.Main_MsgSystem_Provider;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知: the system messages, newest first, each drawn by Main_MsgSystem_Provider with its
 * unread dot. A tap marks the notice read and opens its article (SysMessageInfoActivity).
 */
public class SysMsgActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private View emptyView;
    /**
     * The adapter reads this list directly, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<SystemMsgModel> notices = new ArrayList<SystemMsgModel>();
    private final Main_MsgSystem_Provider provider = new Main_MsgSystem_Provider();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row creation, recycling of convertView and the unread dot are all left to the
            // provider.
            return provider.getItemView(convertView, LayoutInflater.from(context), notices.get(position),
                    context, position);
        }
    };

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sys_msg);
    }

    @Override
    protected void initViews() {
        setTitleText("系统通知");
        listView = (ListView) findViewById(R.id.sys_msg_listview);
        emptyView = findViewById(R.id.txt_sys_msg_none);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        showLoading("加载中", true);
        // Only page 1 is requested; this screen loads no further pages.
        AccountManager.getInstance().loadSystemMessages(AccountManager.getInstance().getUserId(), 1,
                new AccountManager.SystemMsgCallback() {
                    @Override
                    public void onSuccess(List<SystemMsgModel> list) {
                        hideLoading();
                        notices.clear();
                        if (list != null) {
                            for (SystemMsgModel model : list) {
                                // A null delete flag counts as not deleted; flags null, false and
                                // true keep the first two entries.
                                if (!Boolean.TRUE.equals(model.getDelete())) {
                                    notices.add(model);
                                }
                            }
                        }
                        showNotices();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                        // The list is not cleared on error, so it keeps its earlier content; on
                        // the first load that is empty, and the empty view shows.
                        showNotices();
                    }
                });
    }

    private void showNotices() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemMsgModel notice = notices.get(position);
        // The flag is set and stored before the redraw, so the row loses its unread dot at once
        // and stays read on the next load from the database.
        notice.setReaded(true);
        DBHelper.getInstance().updateSystemMsgItem(notice);
        adapter.notifyDataSetChanged();

        Intent intent = new Intent(context, SysMessageInfoActivity.class);
        // The notice's own id serves as the article id.
        intent.putExtra("article_id", notice.getId());
        startActivity(intent);
    }
}
