/*
 * Shows an invoice detail page under its action bar title; it sets no address itself and leaves
 * that to the base WebViewFragment.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;

public class InvoiceDetailFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = this.getString(AppResources.StringIds.actionbar_title_invoice_detail);
        this.setTitle(title);
    }
}
