/*
 * Span that aligns the paragraphs it covers to the text's normal starting side.
 */
package com.torlanix.base.utils.htmlSpanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class AlignNormalSpan implements AlignmentSpan {

    @Override
    public final Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
