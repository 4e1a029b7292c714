/*
 * An immutable carrier of the banner's layout template, fixed at construction so subscribers read
 * the template the banner was built from.
 */
package com.torlanix.event;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * Posted on the EventBus when the banner heading a category's sale page list is tapped.
 */
public class SalePageHeadClickEvent {

    private final LayoutTemplateData template;

    public SalePageHeadClickEvent(LayoutTemplateData template) {
        this.template = template;
    }

    public LayoutTemplateData getTemplate() {
        return template;
    }
}
