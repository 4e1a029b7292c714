/*
 * Wraps one term; toString returns it as is, and null when it is unset.
 */
package com.torlanix.data.model.search;

/**
 * One autocomplete term of getSearchTerms.
 */
public class SearchTerm {
    public String Term;

    @Override
    public String toString() {
        return Term;
    }
}
