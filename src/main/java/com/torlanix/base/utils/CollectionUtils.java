/*
 * Small list helpers driven by a ListFilter predicate: find the first match, keep only the matches
 * in place, or count the matches.
 */
package com.torlanix.base.utils;

import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Predicate for the helpers below; it is called at most once per item, in list order.
     */
    public interface ListFilter<T> {
        boolean matches(T item);
    }

    /** The first item that matches, or null. */
    public static <T> T findFirst(List<T> list, ListFilter<T> filter) {
        for (T item : list) {
            if (filter.matches(item)) {
                return item;
            }
        }
        return null;
    }

    /** Removes the items that don't match from the list itself, and returns that list. */
    public static <T, L extends List<T>> L filter(L list, ListFilter<T> filter) {
        // The iterator's remove is used, so the list must support removal; a fixed-size list such
        // as Arrays.asList throws UnsupportedOperationException at the first non-match.
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!filter.matches(iterator.next())) {
                iterator.remove();
            }
        }
        return list;
    }

    public static <T> int count(List<T> list, ListFilter<T> filter) {
        int count = 0;
        for (T item : list) {
            if (filter.matches(item)) {
                count++;
            }
        }
        return count;
    }
}
