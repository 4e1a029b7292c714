/*
 * Leading-margin span that indents list items and draws a marker in the margin: a numbered "n."
 * label when built with an index, or a bullet otherwise. The margin width depends on which of the
 * two it is. The marker is painted only on the first line of the span, so wrapped lines stay
 * indented but carry no marker.
 */
package com.torlanix.base.utils.htmlSpanner.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletLeadingMarginSpan implements LeadingMarginSpan {

    /**
     * store if this bullet points use number
     */
    private final int orderedIndex;

    public BulletLeadingMarginSpan() {
        // -1 marks an unordered item; every check below tests against it.
        this.orderedIndex = -1;
    }

    public BulletLeadingMarginSpan(int orderedIndex) {
        this.orderedIndex = orderedIndex;
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // Numbered labels get 20px, because "n." is wider than the single bullet glyph, which gets
        // 16px.
        return orderedIndex != -1 ? 20 : 16;
    }

    @Override
    public final void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where this span starts gets a marker. Continuation lines still get the
        // margin from getLeadingMargin.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style sav = p.getStyle();
            // Glyphs are filled, so the style is forced to FILL and restored afterwards for
            // whoever shares the paint. With orderedIndex 3 the label drawn is "3.".
            p.setStyle(Paint.Style.FILL);
            if (orderedIndex != -1) {
                c.drawText(orderedIndex + ".", x + dir, baseline, p);
            } else {
                c.drawText("\u2022", x + dir, baseline, p);
            }
            p.setStyle(sav);
        }
    }
}
