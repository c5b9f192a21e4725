package com.lorlatra.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlatra.fangdong.R;

import java.lang.ref.WeakReference;

/**
 * An animated dialog at the bottom of the screen, full width, holding the caller's view under an
 * optional title and over optional cancel/confirm buttons (each shown once it has a text; without a
 * click listener it dismisses). There is one per context: getInstance returns the dialog made for that context
 * until another context asks or it is no longer referenced, so {@code getInstance(this).dismiss()} closes the one shown.
 */
public class BottomDialogBuilder extends Dialog {

    private static WeakReference<BottomDialogBuilder> current;

    private final Context ownerContext;
    private final View rootView;
    private final TextView titleView;
    private final FrameLayout contentLayout;
    private final Button cancelButton;
    private final Button confirmButton;

    private int duration = 300;
    private DialogAnimation effect;
    private int widthDp;

    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;

    private BottomDialogBuilder(Context context) {
        super(context);
        this.ownerContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        setContentView(rootView);
        titleView = (TextView) rootView.findViewById(R.id.dialog_bottom_title);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.dialog_bottom_content);
        cancelButton = (Button) rootView.findViewById(R.id.dialog_bottom_cancel_btn);
        confirmButton = (Button) rootView.findViewById(R.id.dialog_bottom_confirm_btn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public static BottomDialogBuilder getInstance(Context context) {
        BottomDialogBuilder dialog = current != null ? current.get() : null;
        if (dialog == null || dialog.ownerContext != context) {
            dialog = new BottomDialogBuilder(context);
            current = new WeakReference<BottomDialogBuilder>(dialog);
        }
        return dialog;
    }

    public BottomDialogBuilder withTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Replaces the dialog's content with the view; context is the caller's, the view is made.
     */
    public BottomDialogBuilder setCustomView(View view, Context context) {
        contentLayout.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentLayout.addView(view);
        }
        return this;
    }

    /** Length of the show animation in milliseconds. */
    public BottomDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public BottomDialogBuilder withEffect(DialogAnimation effect) {
        this.effect = effect;
        return this;
    }

    /** Text of the left (cancel) button, which shows once it has a text. */
    public BottomDialogBuilder withCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Text of the right (confirm) button, which shows once it has a text. */
    public BottomDialogBuilder withConfirmText(String text) {
        confirmButton.setText(text);
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Hides both buttons and forgets their listeners (the dialog is reused per context). */
    public BottomDialogBuilder withoutButtons() {
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        cancelClickListener = null;
        confirmClickListener = null;
        return this;
    }

    /** Width of the dialog in dp; full width when never set. */
    public BottomDialogBuilder withWidth(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (widthDp > 0) {
                width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                        getContext().getResources().getDisplayMetrics());
            }
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (effect != null) {
            effect.start(rootView, duration);
        }
    }
}
