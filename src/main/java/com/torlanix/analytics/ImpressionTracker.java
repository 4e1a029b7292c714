/*
 * Reports each item once: trackItemView adds the item to viewedKeys and calls the listener only
 * when that add succeeds. trackItem and track are plain aliases for it.
 */
package com.torlanix.analytics;

import java.util.HashSet;
import java.util.Set;

/**
 * Fires an impression once per key: an item (or a key string the caller builds, such as
 * "moduleKey-position") is reported the first time it is seen and ignored afterwards.
 */
public final class ImpressionTracker<T> {

    /** The items or keys already reported. */
    public final Set<Object> viewedKeys = new HashSet<>();

    /** Called for an item the tracker has not seen before. */
    public interface OnItemViewListener<T> {
        void onNewItemView(T item, int position);
    }

    /**
     * Adds nothing to OnItemViewListener, so any of these listener types can be passed where
     * OnItemViewListener is taken.
     */
    public interface OnNewItemViewListener<T> extends OnItemViewListener<T> {
    }

    public interface NewItemViewListener<T> extends OnItemViewListener<T> {
    }

    public interface ImpressionListener<T> extends OnItemViewListener<T> {
    }

    public void trackItemView(T item, int position, OnItemViewListener<T> listener) {
        // HashSet.add returns false for an item equal to one already stored, so sameness goes by
        // the item's equals and hashCode. A null item is reported once like any other, and nothing
        // here ever clears the set.
        if (viewedKeys.add(item)) {
            listener.onNewItemView(item, position);
        }
    }

    public void trackItem(T item, int position, OnItemViewListener<T> listener) {
        trackItemView(item, position, listener);
    }

    public void track(T item, int position, OnItemViewListener<T> listener) {
        trackItemView(item, position, listener);
    }
}
