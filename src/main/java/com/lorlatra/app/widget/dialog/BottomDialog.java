package com.lorlatra.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * An animated panel at the bottom of the screen, full width, that shows only the caller's view (no
 * title, no buttons: the view brings its own close control). Unlike BottomDialogBuilder it is not
 * shared: every getInstance makes a new one.
 */
public class BottomDialog extends Dialog {

    private final FrameLayout rootView;

    private int duration = 300;
    private DialogAnimation effect;

    private BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = new FrameLayout(context);
        setContentView(rootView);
    }

    /**
     * A new dialog for the given (activity) context.
     */
    public static BottomDialog getInstance(Context context) {
        return new BottomDialog(context);
    }

    /**
     * Replaces the dialog's content with the view; context is the caller's, the view is made.
     */
    public BottomDialog setCustomView(View view, Context context) {
        rootView.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rootView.addView(view);
        }
        return this;
    }

    /** Length of the show animation in milliseconds. */
    public BottomDialog withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public BottomDialog withEffect(DialogAnimation effect) {
        this.effect = effect;
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (effect != null) {
            effect.start(rootView, duration);
        }
    }
}
