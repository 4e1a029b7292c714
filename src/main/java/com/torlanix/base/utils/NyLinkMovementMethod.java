/*
 * On a finger lift it maps the touch to a character offset, looks for a URLSpan there and offers
 * its URL to the optional LinkClickListener; everything else, opening links included, is left to
 * LinkMovementMethod.
 */
package com.torlanix.base.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the links of a TextView clickable and hands a tapped link's URL to a listener first; the
 * link opens as usual when there is no listener or it does not handle the URL.
 */
public class NyLinkMovementMethod extends LinkMovementMethod {

    public interface LinkClickListener {
        /**
         * Returns true when the URL was handled.
         */
        boolean onLinkClick(String url);
    }

    /**
     * Null until setOnLinkClickListener; while null every touch goes straight to the superclass.
     */
    private LinkClickListener linkClickListener;

    /**
     * Sets a new instance as the movement method of textView and returns it.
     */
    public static NyLinkMovementMethod linkifyHtml(TextView textView) {
        NyLinkMovementMethod movementMethod = new NyLinkMovementMethod();
        textView.setMovementMethod(movementMethod);
        return movementMethod;
    }

    public void setOnLinkClickListener(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && linkClickListener != null) {
            // Touch coordinates are view-relative; removing padding and adding scroll gives layout
            // coordinates, e.g. x 100 with left padding 16 and no scroll becomes 84.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            // Only the first span at the offset is offered; true consumes the lift, so the
            // superclass does not open the link as well.
            if (links.length > 0 && linkClickListener.onLinkClick(links[0].getURL())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
