/*
 * Deprecated pair of color strings; they have no annotations, so Gson maps them by field name
 * alone.
 */
package com.torlanix.data.model.cms.attribute.activity;

@SuppressWarnings("unused")
@Deprecated
public class FontStyle {

    private String color;

    private String backgroundColor;

    public String getColor() {
        return color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
