/*
 * Shows the location book page: the address comes from JsonHelper before the base onCreate runs,
 * and the action bar title is set afterwards.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;

public class LocationBookFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.url = JsonHelper.getLocationBookUrl();
        super.onCreate(savedInstanceState);
        title = this.getString(AppResources.StringIds.actionbar_title_location_book);
        this.setTitle(title);
    }
}
