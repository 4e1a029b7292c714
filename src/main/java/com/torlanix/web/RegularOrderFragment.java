/*
 * Shows the regular order page, setting its address from JsonHelper and its title after the base
 * onCreate has run.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;

public class RegularOrderFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.url = JsonHelper.getRegularOrderUrl();
        title = this.getString(AppResources.StringIds.memberzone_regular_order);

        this.setTitle(title);
    }
}
