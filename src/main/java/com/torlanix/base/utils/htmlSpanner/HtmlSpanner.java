/*
 * Walks an htmlcleaner node tree depth first, appending text to a SpannableStringBuilder and
 * recording spans in an HtmlSpanContext. Text nodes are whitespace-collapsed, block tags are
 * framed by single line breaks, and each tag's spans are pushed only after its children are done,
 * so its range covers all of their text. Setting the spans is left to HtmlSpanContext.applySpans.
 */
package com.torlanix.base.utils.htmlSpanner;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.torlanix.base.utils.htmlSpanner.spans.AlignCenterSpan;
import com.torlanix.base.utils.htmlSpanner.spans.AlignNormalSpan;
import com.torlanix.base.utils.htmlSpanner.spans.AlignOppositeSpan;
import com.torlanix.base.utils.htmlSpanner.style.SpanStyle;

import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

/**
 * Turns HTML cleaned by htmlCleaner into styled text: bold, italic, underline, strike-through,
 * links, headings, line breaks and paragraphs, and the font-size, color and text-align styles.
 */
public class HtmlSpanner {

    public final HtmlCleaner htmlCleaner = new HtmlCleaner();

    /**
     * Appends the text of node and its children to builder and records their spans in context;
     * style is the block style of the enclosing element, null at the top.
     */
    public void handleContent(SpannableStringBuilder builder, Object node, HtmlSpanContext context,
                              SpanStyle style) {
        if (node instanceof ContentNode) {
            appendText(builder, ((ContentNode) node).getContent());
            return;
        }
        // Nodes that are neither text nor tags, such as comments, add nothing.
        if (!(node instanceof TagNode)) {
            return;
        }
        TagNode tag = (TagNode) node;
        // A tag without a name is handled as an unknown inline tag: its children are walked and
        // only its style spans apply.
        String name = tag.getName() == null ? "" : tag.getName().toLowerCase();
        if (name.equals("br")) {
            // br appends a raw newline rather than calling newLine, so two br tags in a row leave
            // an empty line.
            builder.append('\n');
            return;
        }
        boolean block = isBlock(name);
        if (block) {
            newLine(builder);
        }
        // start is taken after the leading break so block spans don't cover it; e.g.
        // <p><b>Hi</b></p> after the text "A" gives "A\nHi", with b covering 2 to 4.
        int start = builder.length();
        for (Object child : tag.getAllChildren()) {
            handleContent(builder, child, context, style);
        }
        int end = builder.length();
        addTagSpans(tag, name, start, end, context);
        // The closing break comes after addTagSpans, so it lies outside the element's range;
        // newLine adds nothing when the text already ends in a break, so nested blocks don't stack
        // empty lines.
        if (block) {
            newLine(builder);
        }
    }

    private static boolean isBlock(String name) {
        switch (name) {
            case "p":
            case "div":
            case "li":
            case "ul":
            case "ol":
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                return true;
            default:
                return false;
        }
    }

    /**
     * The style attribute is read for every tag, known or not, so a span with style="color:red"
     * still colors its text.
     */
    private static void addTagSpans(TagNode tag, String name, int start, int end, HtmlSpanContext context) {
        switch (name) {
            case "b":
            case "strong":
                context.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
                break;
            case "i":
            case "em":
                context.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
                break;
            case "u":
                context.pushSpan(new UnderlineSpan(), start, end);
                break;
            case "s":
            case "strike":
            case "del":
                context.pushSpan(new StrikethroughSpan(), start, end);
                break;
            case "a":
                // A link without href gets no URLSpan, but its text is still appended.
                String href = tag.getAttributeByName("href");
                if (href != null) {
                    context.pushSpan(new URLSpan(href), start, end);
                }
                break;
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                context.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
                // h1 is twice the text size, each level down a sixth less.
                context.pushSpan(new RelativeSizeSpan(2.0f - (name.charAt(1) - '1') / 6.0f), start, end);
                break;
            default:
                break;
        }
        String css = tag.getAttributeByName("style");
        if (css != null) {
            addStyleSpans(css, start, end, context);
        }
    }

    private static void addStyleSpans(String css, int start, int end, HtmlSpanContext context) {
        // A trailing ";" yields an empty piece, which has no colon and is skipped.
        for (String declaration : css.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String property = declaration.substring(0, colon).trim().toLowerCase();
            // Both sides are lowercased, so "COLOR: #FF0000" still works, since parseColor reads
            // hex digits in either case.
            String value = declaration.substring(colon + 1).trim().toLowerCase();
            // A NumberFormatException from parseFloat is an IllegalArgumentException too, so a bad
            // number like "abcpx" is skipped like a bad color, and later declarations still apply.
            try {
                switch (property) {
                    case "font-size":
                        // Only px and em are read: "14px" becomes an absolute size of 14 dip,
                        // "1.5em" 1.5 times the size; pt, % and keywords push nothing.
                        if (value.endsWith("px")) {
                            context.pushSpan(new AbsoluteSizeSpan(
                                    Math.round(Float.parseFloat(value.substring(0, value.length() - 2))), true), start, end);
                        } else if (value.endsWith("em")) {
                            context.pushSpan(new RelativeSizeSpan(
                                    Float.parseFloat(value.substring(0, value.length() - 2))), start, end);
                        }
                        break;
                    case "color":
                        context.pushSpan(new ForegroundColorSpan(Color.parseColor(value)), start, end);
                        break;
                    case "text-align":
                        if (value.equals("center")) {
                            context.pushSpan(new AlignCenterSpan(), start, end);
                        } else if (value.equals("right")) {
                            context.pushSpan(new AlignOppositeSpan(), start, end);
                        } else if (value.equals("left")) {
                            context.pushSpan(new AlignNormalSpan(), start, end);
                        }
                        break;
                    default:
                        break;
                }
            } catch (IllegalArgumentException e) {
                // A value that can't be read (e.g. "large" or "rgb(...)") is skipped.
            }
        }
    }

    /**
     * Appends text with runs of white space collapsed to one space, as a browser shows it.
     */
    private static void appendText(SpannableStringBuilder builder, CharSequence content) {
        // &nbsp; becomes U+00A0, which \s doesn't match, so non-breaking spaces survive the
        // collapse.
        String text = content.toString().replace("&nbsp;", "\u00a0").replaceAll("\\s+", " ");
        // A leading space is dropped at the start of the text or after a space or break, so "a "
        // followed by " b" gives "a b".
        if (text.startsWith(" ") && (builder.length() == 0 || isSpace(builder.charAt(builder.length() - 1)))) {
            text = text.substring(1);
        }
        builder.append(text);
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\n';
    }

    private static void newLine(SpannableStringBuilder builder) {
        // Adds a break only when the text is non-empty and doesn't already end in one, so a block
        // at the very start adds no leading empty line.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
    }
}
