/*
 * Draws a box around a block of text line by line, with an optional background fill, from a
 * SpanStyle's size, colours and border width. The layout calls drawBackground once per line. The
 * first and last character indices decide which lines get the top and bottom edges, and every line
 * gets both side edges.
 */
package com.torlanix.base.utils.htmlSpanner.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.torlanix.base.utils.htmlSpanner.style.SpanSizeStyle;
import com.torlanix.base.utils.htmlSpanner.style.SpanStyle;

public final class BorderLineBackgroundSpan implements LineBackgroundSpan {

    private SpanStyle borderStyle;
    private int firstLineIndex;
    private int lastLineIndex;
    private boolean fillBackground;

    /**
     * firstLineIndex and lastLineIndex are character offsets, compared against each line's start
     * and end, not line numbers.
     */
    public BorderLineBackgroundSpan(SpanStyle blockStyle, int firstLineIndex, int lastLineIndex, boolean fillBackground) {
        this.firstLineIndex = firstLineIndex;
        this.lastLineIndex = lastLineIndex;
        borderStyle = blockStyle;
        this.fillBackground = fillBackground;
    }

    @Override
    public final void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {

        // Left inset from the style size: px is taken as is, em counts as 10px each, and one pixel
        // is then subtracted. For example 1.5em gives 15, then 14, and 3px gives 2. A null size
        // leaves 0, and a zero size gives -1, which is then ignored.
        int pxLeft = 0;
        if (borderStyle.size != null) {
            if (borderStyle.size.unit == SpanSizeStyle.Unit.PX) {
                if (borderStyle.size.px > 0) {
                    pxLeft = borderStyle.size.px;
                }
            } else {
                if (borderStyle.size.em > 0) {
                    // in 1em, we count 10px
                    pxLeft = (int) (borderStyle.size.em * 10);
                }
            }

            pxLeft--;
        }

        if (pxLeft > 0) {
            left += pxLeft;
        }

        // The Paint is shared with the rest of the layout drawing, so its colour and stroke width
        // are saved here and put back at the end.
        int oldColor = p.getColor();
        float strokeWidth = p.getStrokeWidth();

        if (fillBackground && borderStyle.backgroundColor != null) {
            p.setColor(borderStyle.backgroundColor);
            p.setStyle(Paint.Style.FILL);
            c.drawRect(left, top, right, bottom, p);
        }

        // Without fillBackground the border is drawn in whatever colour the paint already has,
        // even if a border colour is set.
        if (fillBackground && borderStyle.borderColor != null) {
            p.setColor(borderStyle.borderColor);
        }

        // Only a pixel border width is honoured; a missing width or any other unit falls back to
        // 1px.
        int borderWidth = 1;
        if (borderStyle.borderWidth != null && borderStyle.borderWidth.unit == SpanSizeStyle.Unit.PX) {
            borderWidth = borderStyle.borderWidth.px;
        }

        p.setStrokeWidth(borderWidth);
        // Pulls the right edge in by the stroke width, so the right-hand line stays inside the
        // line's bounds.
        right -= borderWidth;

        p.setStyle(Paint.Style.STROKE);
        // The top edge is drawn only on the line holding the block's first character, and the
        // bottom edge only on the line reaching its last.
        if (start <= firstLineIndex) {
            c.drawLine(left, top, right, top, p);
        }

        if (end >= lastLineIndex) {
            c.drawLine(left, bottom, right, bottom, p);
        }

        c.drawLine(left, top, left, bottom, p);
        c.drawLine(right, top, right, bottom, p);

        p.setColor(oldColor);
        p.setStrokeWidth(strokeWidth);
    }
}
