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
import android.widget.TextView;

import com.lorlatra.fangdong.R;

/**
 * An animated message dialog with a title, a message and up to two buttons (cancel on the left,
 * confirm on the right). Built fluently:
 * {@code MessageDialog.getInstance(ctx).withTitle(..).withMessage(..).withCancelText(..)
 * .withConfirmText(..).withDuration(300).withEffect(DialogAnimation.Fadein).show()}.
 * A part that is never set stays hidden, so a dialog with only a confirm text has one button.
 * A button without a click listener dismisses the dialog.
 */
public class MessageDialog extends Dialog {

    private final View rootView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button confirmButton;

    private int duration = 300;
    private DialogAnimation effect;
    private int widthDp;

    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;

    private MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        setContentView(rootView);
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        messageView = (TextView) rootView.findViewById(R.id.dialog_message);
        cancelButton = (Button) rootView.findViewById(R.id.dialog_cancel_btn);
        confirmButton = (Button) rootView.findViewById(R.id.dialog_confirm_btn);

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

    /**
     * A new dialog for the given (activity) context.
     */
    public static MessageDialog getInstance(Context context) {
        return new MessageDialog(context);
    }

    public MessageDialog withTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The message is shown as given; pass Html.fromHtml(..) for marked-up text.
     */
    public MessageDialog withMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Length of the show animation in milliseconds. */
    public MessageDialog withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public MessageDialog withEffect(DialogAnimation effect) {
        this.effect = effect;
        return this;
    }

    /** Text of the left (cancel) button, which shows once it has a text. */
    public MessageDialog withCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Text of the right (confirm) button, which shows once it has a text. */
    public MessageDialog withConfirmText(String text) {
        confirmButton.setText(text);
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Width of the dialog in dp. */
    public MessageDialog withWidth(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    /** Centres the message text. */
    public MessageDialog withCenter() {
        messageView.setGravity(Gravity.CENTER);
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
        if (widthDp > 0 && getWindow() != null) {
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                    getContext().getResources().getDisplayMetrics());
            getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (effect != null) {
            effect.start(rootView, duration);
        }
    }
}
