/*
 * Receives clicks from the search list: onItemClick gets the row and its adapter position,
 * onKeywordSubmit gets a tapped hot keyword.
 */
package com.torlanix.searchview;

import com.torlanix.searchview.model.SearchItemWrapper;

/**
 * Clicks on the rows of the search page's list: a row (history, suggestion, more) or a hot keyword tag.
 */
public interface SearchItemListener {

    void onItemClick(SearchItemWrapper<?> item, int position);

    void onKeywordSubmit(String keyword);
}
