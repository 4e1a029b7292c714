/*
 * Declares the navigation entry points other code calls to open templates, URLs, home, main,
 * fragments and pages by path. Template and URL targets take a plain Activity; the rest need a
 * FragmentActivity.
 */
package com.torlanix.base.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * <p>APIs to navigate to other parts of the app.</p>
 */
public interface LayoutNavigator {
    void openLayoutTemplate(Activity activity, int layoutId, LayoutTemplateData templateData);

    void openUrl(Activity activity, String url);

    void openHome(FragmentActivity activity);

    void openMain(FragmentActivity fragmentActivity);

    void openFragment(FragmentActivity fragmentActivity, Fragment fragment, Bundle extras);

    /**
     * Takes only the fragment class, while openFragment takes an instance that is already built.
     */
    void openFragmentClass(FragmentActivity fragmentActivity, Class<? extends Fragment> fragmentClass, Bundle extras);

    void openPage(FragmentActivity fragmentActivity, String path);

    void openPageWithTitle(FragmentActivity fragmentActivity, String path);
}
