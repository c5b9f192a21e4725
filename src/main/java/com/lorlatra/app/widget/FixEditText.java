package com.lorlatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The EditText of the floor inputs; it behaves as a plain EditText (its callers use nothing more).
 */
public class FixEditText extends EditText {

    public FixEditText(Context context) {
        super(context);
    }

    public FixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
