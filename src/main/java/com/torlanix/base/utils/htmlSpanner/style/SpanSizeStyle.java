/*
 * Mutable data holder with no behaviour; unit is null until set, and px and em start at zero.
 */
package com.torlanix.base.utils.htmlSpanner.style;

/**
 * A length given either in pixels or in em; unit tells which of px and em holds it.
 */
public class SpanSizeStyle {

    public enum Unit {
        PX, EM
    }

    public Unit unit;
    public int px;
    public float em;
}
