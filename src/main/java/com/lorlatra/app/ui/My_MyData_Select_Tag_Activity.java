/*
 * Lets the user pick tags from twenty fixed text views and hands the choice back to the caller.
 * The incoming "tag" extra is split on commas into selectedTags, and each view whose trimmed text
 * matches an entry is marked selected. Each click flips a view's selected state and adds or
 * removes its text in the list. Leaving by goBack or the back key joins the list with ", " and
 * returns it under "tag" with RESULT_OK. restoreSelection needs setupTagViews to have filled
 * tagViews first, or nothing gets marked.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.util.StringUtil;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

public class My_MyData_Select_Tag_Activity extends BaseActivity {
	private List<String> selectedTags = new ArrayList<String>();
	private List<TextView> tagViews = new ArrayList<TextView>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = getApplicationContext();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_select_label);
	}

	@Override
	protected void initViews() {
		setupTagViews();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClickEvent(View view) {
		// Only the twenty tag views register this activity as click listener, so a TextView click
		// here is always a tag toggle.
		if (view instanceof TextView) {
			toggleTag((TextView) view);
		}
	}

	@Override
	public void goBack() {
		submitResult();
	}

	private void submitResult() {
		Intent intent = new Intent();
		intent.putExtra("tag", joinSelectedTags());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			submitResult();
		}
		// Returns false for every key, so the event is not marked handled even after the result
		// has been set and finish called.
		return false;
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			selectedTags = splitTags(intent.getStringExtra("tag"));
		}
		restoreSelection();
	}

	private String joinSelectedTags() {
		String result = "";
		for (String tag : selectedTags) {
			// The separator is added only once result is non-empty, so the list "a", "b" joins to
			// "a, b", and an empty first entry adds no separator.
			if (!StringUtil.isEmpty(result)) {
				result += ", ";
			}
			result += tag;
		}
		return result;
	}

	private List<String> splitTags(String tags) {
		List<String> list = new ArrayList<String>();
		// Example: "a, b" splits into "a" and " b", which are trimmed to "a" and "b"; an empty
		// string yields one empty entry.
		String[] parts = tags.split(",");
		for (String part : parts) {
			list.add(part.trim());
		}
		return list;
	}

	private void setupTagViews() {
		setTitleText("我的标签");
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv01));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv02));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv03));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv04));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv05));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv06));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv07));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv08));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv09));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv10));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv11));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv12));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv13));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv14));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv15));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv16));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv17));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv18));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv19));
		tagViews.add((TextView) findViewById(R.id.my_mycollect_item_tv20));
		for (TextView view : tagViews) {
			view.setOnClickListener(this);
		}
	}

	private void toggleTag(TextView view) {
		String tag = view.getText().toString().trim();
		boolean isSelected = view.isSelected();
		if (isSelected) {
			// Breaking right after the removal stops the loop before it iterates the changed list,
			// which would throw ConcurrentModificationException; remove(Object) drops only the
			// first equal entry.
			for (String selected : selectedTags) {
				if (selected.equals(tag)) {
					selectedTags.remove(tag.trim());
					break;
				}
			}
		} else {
			selectedTags.add(tag.trim());
		}
		// The view's selected flag is what the next click reads, so it must flip in step with the
		// list change above.
		view.setSelected(!isSelected);
	}

	private void restoreSelection() {
		for (TextView tagView : tagViews) {
			String tag = tagView.getText().toString().trim();
			for (String selected : selectedTags) {
				if (selected.equals(tag)) {
					tagView.setSelected(true);
				}
			}
		}
	}
}
