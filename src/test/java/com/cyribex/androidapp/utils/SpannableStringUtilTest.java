/*
 * Checks that SpannableStringUtil.dealUnderText underlines, colours and makes clickable each
 * keyword found in a TextView's text, and makes the view's links clickable. The spans helper reads
 * spans back from the view and asserts their exact ranges before the tests use them. Clicks are
 * driven by calling onClick on the returned ClickableSpans directly.
 */
package com.cyribex.androidapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpannableStringUtilTest {
    /**
     * "terms" covers 9-14 and "privacy" covers 23-30, with end offsets exclusive.
     */
    private static final String TEXT = "Read the terms and the privacy policy";
    /**
     * JUnit builds a new instance for each test, so each test styles its own fresh TextView.
     */
    private final TextView tv = new TextView(RuntimeEnvironment.getApplication());

    /** The spans of the type, checked to stand on these "start-end" ranges alone. */
    private <T> T[] spans(Class<T> type, String ranges) {
        Spanned text = (Spanned) tv.getText();
        T[] spans = text.getSpans(0, text.length(), type);
        StringBuilder found = new StringBuilder();
        for (T span : spans) {
            found.append(' ').append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span));
        }
        // Comparing the whole joined string checks the span count, order and every range together,
        // so an extra or shifted span fails here.
        assertEquals(ranges, found.toString().trim());
        return spans;
    }

    @Test
    public void styles_found_keywords_and_calls_back_with_their_index() {
        List<Integer> clicked = new ArrayList<>();
        // "missing" is not in TEXT, so it gets no span but still holds index 1, which is why the
        // clicks report 0 and 2.
        SpannableStringUtil.dealUnderText(tv, TEXT, clicked::add, "terms", "missing", "privacy");
        spans(UnderlineSpan.class, "9-14 23-30");
        for (ForegroundColorSpan span : spans(ForegroundColorSpan.class, "9-14 23-30")) {
            assertEquals(0xff5d97f1, span.getForegroundColor());
        }
        assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
        // The highlight colour is checked before any click so the later check shows that a click
        // changes it to transparent.
        assertNotEquals(Color.TRANSPARENT, tv.getHighlightColor());
        for (ClickableSpan span : spans(ClickableSpan.class, "9-14 23-30")) {
            span.onClick(tv);
        }
        assertEquals(List.of(0, 2), clicked);
        assertEquals(Color.TRANSPARENT, tv.getHighlightColor());
    }

    @Test
    public void null_callback_click_does_not_throw() {
        SpannableStringUtil.dealUnderText(tv, TEXT, null, "terms");
        // The click must not throw when the callback is null.
        spans(ClickableSpan.class, "9-14")[0].onClick(tv);
    }
}
