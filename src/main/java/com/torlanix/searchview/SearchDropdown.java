/*
 * Lets a dropdown's content ask the dropdown holding it to close.
 */
package com.torlanix.searchview;

/**
 * A dropdown of the search result page that its content can close.
 */
public interface SearchDropdown {
    void close();
}
