package com.lorlatra.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * An animated panel at the bottom of the screen, full width, that shows only the caller's view (no
 * title, no buttons: the view brings its own close control). Unlike BottomDialogBuilder it is not
 * shared: every getInstance makes a new one.
 */
public class BottomDialog extends CustomDialog {

    private BottomDialog(Context context) {
        super(context);
        rootView.setBackgroundResource(0);
    }

    /**
     * A new dialog for the given (activity) context.
     */
    public static BottomDialog getInstance(Context context) {
        return new BottomDialog(context);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
