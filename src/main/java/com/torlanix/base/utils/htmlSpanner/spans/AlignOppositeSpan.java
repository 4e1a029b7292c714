/*
 * Span that aligns the paragraphs it covers to the side opposite the text's normal start.
 */
package com.torlanix.base.utils.htmlSpanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class AlignOppositeSpan implements AlignmentSpan {

    @Override
    public final Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
