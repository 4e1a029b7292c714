/*
 * An immutable carrier of the tapped sale page. It is set once by the constructor and read through
 * getSalePageShort(), the only accessor subscribers have.
 */
package com.torlanix.event.salepagelistevent;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * Posted on the EventBus when a sale page of a list is tapped (with its picture view and its
 * position in the list); subscribers open the sale page.
 */
public class SalePageListClickEvent {

    private final SalePageShort salePageShort;

    public SalePageListClickEvent(SalePageShort salePageShort, View imageView, int position) {
        this.salePageShort = salePageShort;
    }

    public SalePageShort getSalePageShort() {
        return salePageShort;
    }
}
