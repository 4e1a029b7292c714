/*
 * Shows the about-shop page: onCreate sets the address and a fixed share text before the base
 * onCreate runs, then sets the action bar title.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;

public class AboutShopFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.url = JsonHelper.getAboutShopUrl();
        this.shareText = "QuestionInsert";
        super.onCreate(savedInstanceState);
        title = this.getString(AppResources.StringIds.actionbar_title_about_shop);
        this.setTitle(title);
    }
}
