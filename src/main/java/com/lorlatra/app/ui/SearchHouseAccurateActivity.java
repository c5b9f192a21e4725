/*
 * A filter form whose values are option positions. initData turns the incoming string extras into
 * positions with indexOf, checks those radio buttons, and fills the house number only when it
 * reads above zero. Confirming reads the checked positions back with positionOf. It builds a label
 * from the choices that are not 不限 and returns everything as strings. Position 0 of each group is
 * 不限 and travels as "0".
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多筛选: rent type, bedrooms and a house number. Opened with the current houseType, bedRoomNum and
 * accreditation_id; confirming returns RESULT_OK with the chosen houseType and bedRoomNum (the
 * option's position, "0" for 不限), accreditation_id ("-1" without a number) and text, the label for
 * the filter button.
 */
public class SearchHouseAccurateActivity extends BaseActivity {

    /**
     * The array order defines the values: the index of a button here is the number sent and
     * received for it.
     */
    private static final int[] HOUSE_TYPE_IDS = {R.id.rb_house_type_0, R.id.rb_house_type_1, R.id.rb_house_type_2};
    private static final int[] BEDROOM_IDS = {R.id.rb_bedroom_0, R.id.rb_bedroom_1, R.id.rb_bedroom_2,
            R.id.rb_bedroom_3, R.id.rb_bedroom_4};

    private RadioGroup houseTypeGroup;
    private RadioGroup bedroomGroup;
    private EditText houseNumberEdit;
    private Button confirmButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search_house_accurate);
    }

    @Override
    protected void initViews() {
        setTitleText("更多筛选");
        houseTypeGroup = (RadioGroup) findViewById(R.id.rg_house_type);
        bedroomGroup = (RadioGroup) findViewById(R.id.rg_bedroom);
        houseNumberEdit = (EditText) findViewById(R.id.edit_house_number);
        confirmButton = (Button) findViewById(R.id.btn_accurate_confirm);
    }

    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // For example, houseType "2" checks rb_house_type_2, while "3" or a missing extra falls
        // back to position 0.
        houseTypeGroup.check(HOUSE_TYPE_IDS[indexOf(getIntent().getStringExtra("houseType"), HOUSE_TYPE_IDS.length)]);
        bedroomGroup.check(BEDROOM_IDS[indexOf(getIntent().getStringExtra("bedRoomNum"), BEDROOM_IDS.length)]);
        String houseNumber = getIntent().getStringExtra("accreditation_id");
        // Only a value above zero fills the field, so the "-1" this screen returns for "no number"
        // comes back as an empty field.
        if (NumberUtils.toInteger(houseNumber) > 0) {
            houseNumberEdit.setText(houseNumber);
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_accurate_confirm) {
            returnFilters();
        }
    }

    private void returnFilters() {
        int houseType = positionOf(houseTypeGroup, HOUSE_TYPE_IDS);
        int bedroom = positionOf(bedroomGroup, BEDROOM_IDS);
        String houseNumber = houseNumberEdit.getText().toString().trim();

        List<String> labels = new ArrayList<String>();
        // Position 0 (不限) adds no label; any other choice adds its radio button's own text.
        if (houseType > 0) {
            labels.add(((RadioButton) findViewById(HOUSE_TYPE_IDS[houseType])).getText().toString());
        }
        if (bedroom > 0) {
            labels.add(((RadioButton) findViewById(BEDROOM_IDS[bedroom])).getText().toString());
        }
        if (houseNumber.length() > 0) {
            labels.add(houseNumber + "号");
        }

        Intent data = new Intent();
        data.putExtra("houseType", String.valueOf(houseType));
        data.putExtra("bedRoomNum", String.valueOf(bedroom));
        // An empty field is sent as "-1", not as an empty string.
        data.putExtra("accreditation_id", houseNumber.length() > 0 ? houseNumber : "-1");
        // For example, a rent type, 不限 bedrooms and number 12 give "<type text> 12号"; with nothing
        // chosen the label is "综合筛选".
        data.putExtra("text", labels.isEmpty() ? "综合筛选" : TextUtils.join(" ", labels));
        setResult(RESULT_OK, data);
        finish();
    }

    /** The option position a passed value stands for; 不限 (0) when it is missing or out of range. */
    private static int indexOf(String value, int count) {
        int index = NumberUtils.toInteger(value);
        // With count 3: "2" gives 2, while "3", "0", a negative value or null give 0.
        return index > 0 && index < count ? index : 0;
    }

    private static int positionOf(RadioGroup group, int[] ids) {
        int checked = group.getCheckedRadioButtonId();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == checked) {
                return i;
            }
        }
        // If no button in the group is checked, the group counts as 不限.
        return 0;
    }
}
