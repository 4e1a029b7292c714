/*
 * Two parallel lists hold each span and its start and end at the same index; pushSpan appends to
 * both, and applySpans later trims the text and sets the spans in reverse order.
 */
package com.torlanix.base.utils.htmlSpanner;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the spans found while HtmlSpanner walks the HTML, and sets them on the text at the end.
 */
public final class HtmlSpanContext {

    private final List<Object> spans = new ArrayList<>();
    private final List<int[]> ranges = new ArrayList<>();

    final void pushSpan(Object span, int start, int end) {
        if (end > start) {
            spans.add(span);
            ranges.add(new int[]{start, end});
        }
    }

    /**
     * Drops the trailing line breaks that closing blocks leave, then sets every collected span,
     * outer elements first.
     */
    public final void applySpans(HtmlSpanner spanner, SpannableStringBuilder builder) {
        int length = builder.length();
        while (length > 0 && builder.charAt(length - 1) == '\n') {
            length--;
        }
        builder.delete(length, builder.length());
        // HtmlSpanner pushes a tag's spans after its children's, so walking backwards reaches
        // outer elements first.
        for (int i = spans.size() - 1; i >= 0; i--) {
            int start = ranges.get(i)[0];
            // Ranges are clamped to the trimmed text: with "Hi\n\n" trimmed to length 2, a span
            // over 0 to 4 becomes 0 to 2, and one starting at 2 or later is skipped.
            int end = Math.min(ranges.get(i)[1], length);
            if (end > start) {
                builder.setSpan(spans.get(i), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
