/*
 * Carries no data: the receiver reads the confirmed choices from the shared condition.
 */
package com.torlanix.searchview;

/**
 * Told when the filter dropdown's choices are confirmed (already written into the search condition).
 */
public interface SearchSubmitListener {
    void onSubmit();
}
