package com.torlanix.searchview;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;

/**
 * The search page (the search scheme, from the bottom bar and the toolbar's search menu): hosts
 * SearchFragment, which brings its own toolbar.
 */
public class SearchPageActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new SearchFragment();
    }

    /** Called by SearchFragment once its view, with its toolbar, exists: the activity's own goes. */
    public void onSearchViewCreated() {
        hideToolbar();
    }
}
