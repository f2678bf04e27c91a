/*
 * Marks keywords inside a text as underlined, blue, clickable links in a TextView and reports
 * which keyword was tapped. dealUnderText adds three spans over each keyword's first occurrence,
 * then sets the text and a LinkMovementMethod. Taps go to EventCallback with the keyword's
 * position in the argument list.
 */
package com.cyribex.androidapp.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class SpannableStringUtil {

    /**
     * 添加下划线 点击
     *
     * @param tv       textView
     * @param content  totalText
     * @param callback click callback, receives the index of the clicked keyword
     * @param keywords underLine keywords
     */

    public static void dealUnderText(TextView tv, String content, final EventCallback callback, String... keywords) {
        SpannableStringBuilder sp = new SpannableStringBuilder(content);

        for (int i = 0; i < keywords.length; i++) {
            // A per-iteration copy, so each ClickableSpan reports its own keyword's position.
            final int index = i;
            String keyword = keywords[i];
            // Only the first occurrence is styled; an absent keyword is skipped, but later
            // keywords keep their original indices.
            int start = content.indexOf(keyword);
            if (start == -1) {
                continue;
            }
            // For content "Read the terms" and keyword "terms", start is 9 and end is 14.
            int end = start + keyword.length();

            UnderlineSpan u = new UnderlineSpan();
            sp.setSpan(u, start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

            ClickableSpan c = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TextView tv = (TextView) widget;
                    // Hides the highlight the TextView would otherwise draw over the tapped span.
                    tv.setHighlightColor(Color.TRANSPARENT);
                    if (callback != null) {
                        callback.itemClick(index);
                    }
                }
            };
            sp.setSpan(c, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan col = new ForegroundColorSpan(Color.parseColor("#5d97f1"));
            sp.setSpan(col, start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tv.setText(sp);
        // Without a movement method, ClickableSpan.onClick is never called.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface EventCallback {
        void itemClick(int position);
    }
}
