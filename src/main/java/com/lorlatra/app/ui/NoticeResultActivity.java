/*
 * Lists the user's living areas and returns the one tapped. initLayout first shows the list cached
 * in HouseManager, then, if a user is signed in, asks HouseManager to reload it, with this
 * activity as the listener. onSuccess swaps in the new list and refreshes the adapter, which reads
 * the activity's livingAreas field on every call. A tap either reopens SearchHouseActivity with
 * the chosen index (request code 11) or returns the index to the caller as a result.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.database.LivingAreaModel;
import com.lorlatra.app.service.model.LivingAreaResponseData;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 温馨提示
 */
public class NoticeResultActivity extends BaseActivity implements OnItemClickListener, HouseManager.LivingAreaListener {

    private ListView listView;
    private LivingAreaAdapter adapter;
    /**
     * Shared with LivingAreaAdapter and replaced wholesale by onSuccess; it is kept non-null so
     * getCount never dereferences null.
     */
    private List<LivingAreaModel> livingAreas;
    /**
     * Read from the "requestCode" extra with default 8, so a caller that omits the extra always
     * gets the setResult path in onItemClick.
     */
    private int requestCode;
    @SuppressWarnings("unused")
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void goBack() {
        // request code 11: opened from the house search
        if (requestCode == 11) {
            Intent intent = new Intent(this, SearchHouseActivity.class);
            startActivity(intent);
            finish();
        }
        // super.goBack still runs after the code-11 branch has started the search screen and
        // finished.
        super.goBack();
    }

    @Override
    protected void initLayout() {
        // Uses the cached list for immediate display; an absent cache becomes an empty list until
        // the reload answers.
        livingAreas = HouseManager.getInstance().getLivingAreas();
        if (livingAreas == null) {
            livingAreas = new ArrayList<LivingAreaModel>();
        }
        // The reload is only requested for a signed-in user; otherwise the list stays as cached.
        if (AccountManager.getInstance().getUser() != null) {
            String userId = AccountManager.getInstance().getUser().getId();
            HouseManager.getInstance().loadLivingAreas(userId, this);
        }
        requestCode = getIntent().getIntExtra("requestCode", 8);
        setContentView(R.layout.layout_notice_result);
        listView = (ListView) findViewById(R.id.list_living_area);
        adapter = new LivingAreaAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initViews() {
        setTitleText("提示");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClickEvent(View event) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping row 3 with request code 11 starts the search screen with index 3.
        // Any other code puts index 3 into the incoming intent and returns it with RESULT_OK.
        if (requestCode == 11) {
            Intent intent = new Intent(this, SearchHouseActivity.class);
            intent.putExtra("index", position);
            startActivity(intent);
            finish();
        } else {
            setResult(RESULT_OK, getIntent().putExtra("index", position));
            finish();
        }
    }

    @Override
    public void onSuccess(int responseCode, String responseMessage, LivingAreaResponseData responseJson) {
        // A response without data is turned into an empty list, so the list view clears rather
        // than failing on null.
        livingAreas = responseJson.getData();
        if (livingAreas == null) {
            livingAreas = new ArrayList<LivingAreaModel>();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Errors are ignored, so the previously shown list stays on screen.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    class LivingAreaAdapter extends BaseAdapter {

        private Context context;

        public LivingAreaAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return livingAreas.size();
        }

        @Override
        public Object getItem(int position) {
            return livingAreas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.living_area_list_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text_living_place);
            // Sets the text only when the position exists in the current list; otherwise a
            // recycled row keeps its old text.
            if (livingAreas.size() > position) {
                textView.setText(livingAreas.get(position).getLocal_name());
            }
            return convertView;
        }

    }

}
