/*
 * Shows a message bar inside a parent view and later removes it. show() builds a TextView from the
 * config, adds it to the parent, slides it down from just above its own top edge, and posts
 * hideRunnable. When that fires, hide() slides the bar back up and, when the slide ends, calls
 * cancel(). cancel() stops any pending hide and any animation, removes the view and clears barView
 * and animator, so show() can build a new bar afterwards.
 */
package com.lorlatra.app.widget.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A one-line message bar shown inside a container view (below a screen's nav bar): it slides in
 * from the top of the container, stays for the display time, slides out and removes itself.
 */
public class TipBar {

    private final Activity activity;
    private final CharSequence text;
    private final TipBarStyle style;
    private final ViewGroup parent;
    private final TipBarConfig config;
    /**
     * Posts to the main looper, so hide() runs on the UI thread that owns the bar view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TextView barView;
    private ObjectAnimator animator;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private TipBar(Activity activity, CharSequence text, TipBarStyle style, ViewGroup parent,
                   TipBarConfig config) {
        this.activity = activity;
        this.text = text;
        // A null style or config falls back to TipBarStyle.standard or to the Builder defaults, so
        // later code never checks them for null.
        this.style = style != null ? style : TipBarStyle.standard;
        this.parent = parent;
        this.config = config != null ? config : new TipBarConfig.Builder().build();
    }

    /**
     * A bar for the text inside parent; a null config takes the defaults. Call show() to show it.
     */
    public static TipBar make(Activity activity, CharSequence text, TipBarStyle style,
                              ViewGroup parent, TipBarConfig config) {
        return new TipBar(activity, text, style, parent, config);
    }

    public void show() {
        // A second call while the bar is on screen does nothing, and so does a call with no parent
        // to hold the bar.
        if (barView != null || parent == null) {
            return;
        }
        barView = new TextView(activity);
        barView.setText(text);
        barView.setGravity(config.getGravity());
        barView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTextSize());
        if (config.getMaxLines() > 0) {
            barView.setMaxLines(config.getMaxLines());
            barView.setEllipsize(TextUtils.TruncateAt.END);
        }
        barView.setBackgroundColor(parseColor(config.getBackgroundColor(), style.getBackgroundColor()));
        barView.setTextColor(parseColor(config.getTextColor(), style.getTextColor()));
        int height = config.getHeight() > 0 ? config.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.addView(barView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // The bar has not been laid out yet, so it is measured here at the parent's exact width
        // with unbounded height to learn its wrapped height, for example 48 px, which gives a
        // start of -48 so it begins fully hidden.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        barView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float startY = config.getHeight() > 0 ? -config.getHeight() : -barView.getMeasuredHeight();
        animator = ObjectAnimator.ofFloat(barView, "translationY", startY, 0f);
        animator.setDuration(config.getAnimationDuration());
        animator.start();
        // Hiding starts after the slide-in plus the display time; with the defaults that is 300 +
        // 1500 = 1800 ms after show().
        handler.postDelayed(hideRunnable, config.getAnimationDuration() + config.getDisplayDuration());
    }

    /** Removes the bar at once, without the slide-out. */
    public void cancel() {
        handler.removeCallbacks(hideRunnable);
        if (animator != null) {
            // Listeners are removed before cancel() because cancelling an animator also calls
            // onAnimationEnd, which would re-enter this method through hide()'s listener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (barView != null) {
            parent.removeView(barView);
            barView = null;
        }
    }

    private void hide() {
        if (barView == null) {
            return;
        }
        // By now the bar is laid out, so its real height replaces the measured one when no fixed
        // height is set.
        float endY = config.getHeight() > 0 ? -config.getHeight() : -barView.getHeight();
        animator = ObjectAnimator.ofFloat(barView, "translationY", barView.getTranslationY(), endY);
        animator.setDuration(config.getAnimationDuration());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cancel();
            }
        });
        animator.start();
    }

    /**
     * A null config colour uses the style's colour, and a string Color.parseColor rejects (for
     * example "#12") also falls back to it.
     */
    private static int parseColor(String color, String fallback) {
        try {
            return Color.parseColor(color != null ? color : fallback);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(fallback);
        }
    }
}
