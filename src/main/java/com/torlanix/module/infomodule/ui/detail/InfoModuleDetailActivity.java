/*
 * Hosts a single InfoDetailFragment. The article type, id and title are read from the launching
 * intent's extras under fixed keys and passed to InfoDetailFragment.newInstance.
 */
package com.torlanix.module.infomodule.ui.detail;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.utils.navigator.argument.SimpleArgumentProvider;

/**
 * 文章型模組的詳細頁面
 */
public class InfoModuleDetailActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        SimpleArgumentProvider argumentProvider = new SimpleArgumentProvider(getIntent().getExtras());
        String type = argumentProvider.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type");
        // The keys must match the ones written by the code that launches this activity. A missing
        // int reads as 0 and a missing string as null.
        int id = argumentProvider.bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id");
        String title = argumentProvider.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title");
        return InfoDetailFragment.newInstance(type, id, title);
    }
}
