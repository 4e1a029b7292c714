/*
 * Hosts the shop home tab as an empty FrameLayout, then fills it with a child fragment chosen
 * once, on first creation. The theme home page is passed to the CMS factory, which decides what to
 * show and may hand back another fragment or null.
 */
package com.torlanix.shopapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.R;
import com.torlanix.TorlaNixApp;

/**
 * The shop's home tab that MainActivity shows. Its page comes from the app's CMS fragment factory
 * (CmsContext): the CMS main page while the shop has CMS turned on, the theme home page otherwise.
 */
public class ShopHomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The id gives the child transaction in onViewCreated a container to target.
        content.setId(R.id.shop_home_content);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore, the child fragment manager already brings back the earlier page, so a new
        // page is built only on first creation.
        if (savedInstanceState == null) {
            // Without CMS the factory hands back the theme home page (shopapp.theme.ShopHomeFragment).
            Fragment page = TorlaNixApp.instance.cms.createFragment(
                    com.torlanix.shopapp.theme.ShopHomeFragment.newInstance(0), 0);
            // A null result leaves the container empty.
            if (page != null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.shop_home_content, page)
                        .commitNow();
            }
        }
    }
}
