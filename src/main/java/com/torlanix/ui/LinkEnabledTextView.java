/*
 * Shows text in which every regex match becomes a clickable LinkSpan, and a click passes the
 * matched text to OnTextLinkClickListener. LinkTouchMethod, once set as the view's movement
 * method, handles the touches. On down it gives the span under the finger a grey pressed
 * background; on up it clears pressed spans and clicks the span under the finger. It also sets
 * linkClicked, so the view's onTouchEvent can report whether a link took the touch and let other
 * touches reach parent views.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torlanix.beacon.PatternMatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkEnabledTextView extends TextView {
    /**
     * LinkSpan.onClick calls this directly, so it must be set before any link can be clicked.
     */
    OnTextLinkClickListener linkClickListener;

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLinkifiedText(String textStr, PatternMatcher pattern, boolean underlineLink) {
        // Runs before matching, so link offsets refer to the rewritten string, not the caller's
        // text.
        textStr = textStr.replace("\n", " \r\n");
        // Rebuilt on each call, so spans from earlier text are not carried over.
        this.links = new ArrayList<LinkEnabledTextView.LinkMatch>();

        SpannableString spannable = new SpannableString(textStr);
        findLinks(this.links, spannable, pattern.getPattern(), false);
        for (int i = 0; i < this.links.size(); i++) {
            LinkMatch listOfLinks = this.links.get(i);
            "listOfLinks :: ".concat(String.valueOf(listOfLinks.text));
            "listOfLinks :: ".concat(String.valueOf(listOfLinks.text));
            // Exclusive-exclusive spans do not grow when text is inserted at either edge.
            spannable.setSpan(listOfLinks.span, listOfLinks.start, listOfLinks.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(spannable);
    }

    public void setOnTextLinkClickListener(final OnTextLinkClickListener newListener) {
        this.linkClickListener = newListener;
    }

    public interface OnTextLinkClickListener {
        void onLinkClick(String linkText);
    }

    public class LinkSpan extends ClickableSpan {
        private String url;
        private boolean underlined = false;
        public boolean pressed = false;
        TextPaint paint;

        public LinkSpan(final String url, final boolean underlined) {
            this.url = url;
            this.underlined = underlined;
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            // The paint is kept so clearPressed can redraw later without a new draw pass; pressed
            // spans get a light gray background, others a transparent one.
            paint = ds;
            ds.setColor(ds.linkColor);
            if (pressed)
                paint.bgColor = Color.rgb(218, 218, 218);
            else
                paint.bgColor = 0;
            ds.setUnderlineText(underlined);
        }

        @Override
        public void onClick(View widget) {
            linkClickListener.onLinkClick(url);
        }

        public final void clearPressed(final View view) {
            pressed = false;
            this.updateDrawState(paint);
            view.invalidate();
        }
    }

    /**
     * start and end are offsets into the rewritten spannable, with end exclusive.
     */
    final class LinkMatch {
        int start;
        int end;
        CharSequence text;
        LinkSpan span;
    }

    protected ArrayList<LinkMatch> links;
    /**
     * When true, onTouchEvent reports only whether a link took the event, instead of the TextView
     * result.
     */
    boolean consumeTouchEvent = true;
    boolean linkClicked = false;

    private void findLinks(final ArrayList<LinkMatch> listOfLinks, final Spannable spannable, final Pattern regex,
        final boolean underlined) {
        final Matcher m = regex.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            final int end = m.end();
            final LinkMatch match = new LinkMatch();
            match.text = spannable.subSequence(start, end);
            match.span = new LinkSpan(match.text.toString(), underlined);
            match.start = start;
            match.end = end;
            listOfLinks.add(match);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before super runs, because the movement method called inside super sets it only
        // when a link is hit.
        linkClicked = false;
        boolean result = super.onTouchEvent(event);
        // return true if the link was clicked so parent views don't receive
        // onClick event. return false if link not clicked so parent views
        // receive event.
        if (consumeTouchEvent) {
            return linkClicked;
        } else {
            return result;
        }
    }

    public static final class LinkTouchMethod extends LinkMovementMethod {
        
        private static LinkTouchMethod instance;
        /**
         * Static, so pressed spans from all views share one list; a release or a cancel clears them
         * all against that widget.
         */
        private static List<LinkSpan> pressedSpans = new ArrayList<LinkEnabledTextView.LinkSpan>();
        
        public static LinkTouchMethod getInstance() {
            if (instance == null)
                instance = new LinkTouchMethod();
            return instance;
        }

        @Override
        public final boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
            final int action = event.getAction();

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                final Layout layout = widget.getLayout();
                final int line = layout.getLineForVertical(y);
                final int off = layout.getOffsetForHorizontal(line, x);

                final LinkSpan[] link = buffer.getSpans(off, off, LinkSpan.class);

                // Pressed spans are cleared before the click, so pressing link A and releasing on
                // link B clicks only B.
                if (action == MotionEvent.ACTION_UP) {
                    for (LinkSpan p : pressedSpans)
                        p.clearPressed(widget);
                    pressedSpans.clear();
                }

                // getSpans at a single offset returns spans covering it, and only the first is
                // used.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].clearPressed(widget);
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        link[0].pressed = true;
                        link[0].updateDrawState(link[0].paint);
                        widget.invalidate();
                        pressedSpans.add(link[0]);
                    }
                    // Lets LinkEnabledTextView.onTouchEvent report that a link handled this event.
                    if (widget instanceof LinkEnabledTextView) {
                        ((LinkEnabledTextView) widget).linkClicked = true;
                    }
                    return true;
                } else {
                    // Misses fall through to the platform Touch handling for scrolling and report
                    // false.
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture clears pressed highlights without clicking.
                for (LinkSpan p : pressedSpans)
                    p.clearPressed(widget);
                pressedSpans.clear();
            }
            // Move and other actions go to the platform Touch handling.
            return Touch.onTouchEvent(widget, buffer, event);
        }

    }

    /**
     * Reports no focusable content, so containers that check hasFocusable treat this view as not
     * taking focus even with clickable spans.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

}
