package com.lorlatra.app.widget.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * How an animated dialog (MessageDialog, BottomDialogBuilder, BottomDialog, CustomDialog) appears
 * when shown.
 */
public enum DialogAnimation {

    /** The dialog's view fades in from transparent. */
    Fadein,

    /** The dialog's view slides up from below its own height. */
    SlideBottom;

    /**
     * Runs this animation on the dialog's root view over the given time.
     */
    public void start(View target, long durationMs) {
        if (target == null) {
            return;
        }
        switch (this) {
            case Fadein:
                ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
                animator.setDuration(Math.max(0L, durationMs));
                animator.start();
                break;
            case SlideBottom:
                float from = target.getHeight() > 0 ? target.getHeight()
                        : target.getResources().getDisplayMetrics().heightPixels;
                ObjectAnimator slide = ObjectAnimator.ofFloat(target, "translationY", from, 0f);
                slide.setDuration(Math.max(0L, durationMs));
                slide.start();
                break;
        }
    }
}
