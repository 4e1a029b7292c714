/*
 * Hosts SearchFragment and handles ACTION_SEARCH intents, both at creation and when the activity
 * is relaunched with a new intent. A non-blank keyword is first saved to the history list that
 * SearchSuggestAdapter reads, then its result page opens.
 */
package com.torlanix.searchview;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.R;
import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.helper.ExternalLinks;

/**
 * The search page (scheme_search, from the bottom bar and the toolbar's search menu): hosts
 * SearchFragment, and, as the searchable activity of its SearchView, receives the submitted keyword
 * and opens its results.
 */
public class SearchPageActivity extends SingleFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleSearch(getIntent());
    }

    @Override
    public Fragment createFragment() {
        return new SearchFragment();
    }

    /**
     * SearchFragment brings its own toolbar with the search box, so the holder's toolbar is hidden.
     */
    public void onSearchViewCreated() {
        hideToolbar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this search, not the launching
        // one.
        setIntent(intent);
        handleSearch(intent);
    }

    private void handleSearch(Intent intent) {
        // Other launches, such as opening the page plainly, stop here.
        if (!Intent.ACTION_SEARCH.equals(intent.getAction())) {
            return;
        }
        String keyword = intent.getStringExtra(SearchManager.QUERY);
        // Blank input such as "   " is neither stored nor searched; a stored keyword keeps its
        // original spacing.
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        SearchHistoryStore.addHistory(this, keyword, SearchSuggestAdapter.HISTORY_TAG);
        ExternalLinks.navigateSearch(this, keyword, getString(R.string.fa_search_type_keyword));
    }
}
