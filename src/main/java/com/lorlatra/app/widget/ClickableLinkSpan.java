package com.lorlatra.app.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the links of a TextView's HTML text call {@link #onClick}: the constructor reads the
 * view's current text as HTML (so {@code <font>} colours apply), puts a span that calls this one in
 * place of each {@code <a href>} and lets the view take link clicks. The subclass says what a click does.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    public ClickableLinkSpan(Context context, TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(textView.getText().toString()));
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ClickableLinkSpan.this.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ClickableLinkSpan.this.updateDrawState(ds);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public abstract void onClick(View widget);
}
