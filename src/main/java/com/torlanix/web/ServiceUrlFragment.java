/*
 * Shows the service page, setting its address from JsonHelper and its action bar title after the
 * base onCreate has run.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;

public class ServiceUrlFragment extends WebViewFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = JsonHelper.getServiceUrl();
        title = this.getString(AppResources.StringIds.actionbar_title_service);
        this.setTitle(title);
    }
}
