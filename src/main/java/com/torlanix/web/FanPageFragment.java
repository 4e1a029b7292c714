/*
 * Shows the fan page in the web view host, asks that host for close and share menu items, and
 * records a screen view when it is not nested in another fragment.
 */
package com.torlanix.web;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;

public class FanPageFragment extends WebViewFragment {

    /**
     * Puts the given address in the arguments under the url extra key.
     */
    public static FanPageFragment newInstance(String url) {
        FanPageFragment f = new FanPageFragment();
        Bundle args = new Bundle();
        args.putString("com.torlanix.extra.url", url);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.url = "http://www.facebook.com/";
        title = this.getString(AppResources.StringIds.sidebar_fanpage);
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        this.setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only WebViewContentActivity has updateOptionsMenu; other hosts get no menu change.
        if (this.getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) this.getActivity()).updateOptionsMenu(true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = this.getParentFragment();
        // A nested instance skips tracking, so only a top-level fan page counts as a screen view.
        if (fragment == null) {
            AnalyticsTracker.trackView(getString(AppResources.StringIds.fa_fan_page), null, null);
        }
    }
}
