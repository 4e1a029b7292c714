/*
 * Plain mutable holder with no logic; the colours are boxed Integers so that null can mean "not
 * set", which a primitive int could not.
 */
package com.torlanix.base.utils.htmlSpanner.style;

/**
 * Block style of an HTML element: its indent size, background and border. A null field means
 * the style doesn't set it.
 */
public class SpanStyle {
    public SpanSizeStyle size;
    public Integer backgroundColor;
    public Integer borderColor;
    public SpanSizeStyle borderWidth;
}
