/*
 * Span that makes the paragraphs it covers centred within the layout width.
 */
package com.torlanix.base.utils.htmlSpanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class AlignCenterSpan implements AlignmentSpan {

    @Override
    public final Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
