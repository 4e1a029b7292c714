/*
 * Loads the address stored in the arguments under the url extra key, or JsonHelper's default
 * address when that key is absent.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.data.JsonHelper;

public class UrlFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        url = this.getArguments().getString("com.torlanix.extra.url", JsonHelper.getDefaultUrl());
        super.onCreate(savedInstanceState);
    }
}
