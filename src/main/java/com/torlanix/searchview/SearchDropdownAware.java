/*
 * Gives dropdown content its holding dropdown, so the content's own code can call close on it.
 */
package com.torlanix.searchview;

/**
 * Content of a dropdown, given the dropdown that holds it so its buttons can close it.
 */
public interface SearchDropdownAware {
    void setISearchDropdownView(SearchDropdown searchDropdownView);
}
