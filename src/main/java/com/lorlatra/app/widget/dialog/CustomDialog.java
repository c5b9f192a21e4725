package com.lorlatra.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lorlatra.fangdong.R;

/**
 * An animated dialog in the middle of the screen that shows the caller's view.
 */
public class CustomDialog extends Dialog {

    protected final FrameLayout rootView;

    private int duration = 300;
    private DialogAnimation effect;

    protected CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = new FrameLayout(context);
        rootView.setBackgroundResource(R.drawable.shell_dialog_bg);
        setContentView(rootView);
    }

    /**
     * A new dialog for the given (activity) context.
     */
    public static CustomDialog getInstance(Context context) {
        return new CustomDialog(context);
    }

    /**
     * Replaces the dialog's content with the view; context is the caller's, the view is made.
     */
    public CustomDialog setCustomView(View view, Context context) {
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
    public CustomDialog withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CustomDialog withEffect(DialogAnimation effect) {
        this.effect = effect;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (effect != null) {
            effect.start(rootView, duration);
        }
    }
}
