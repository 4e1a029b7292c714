/*
 * Holds the state for tracking which RecyclerView items have been exposed: two id sets, delay and
 * limit settings, a timestamp and a scroll state. All of these are public fields that other code
 * reads and writes, and the shown code only sets their starting values.
 */
package com.torlanix.k.exposure;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ExposureTracker {

    public Set<Integer> visibleIds;

    public Set<Integer> reportedIds;

    public int visibleDelayMs;

    public int scrollDelayMs;

    public int maxTrackedItems;

    public RecyclerView recyclerView;

    public long lastTimestamp;

    public int scrollState;

    public ExposureTracker(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.visibleDelayMs = 150;
        this.scrollDelayMs = 100;
        this.maxTrackedItems = 500;
        // Each single call on a synchronized set locks that set, but iterating over it still needs
        // a manual synchronized block on the set.
        this.visibleIds = Collections.synchronizedSet(new HashSet<>());
        this.reportedIds = Collections.synchronizedSet(new HashSet<>());
        // Both sets start out holding id 0, and the timestamp starts at -1.
        this.lastTimestamp = -1L;
        this.visibleIds.add(0);
        this.reportedIds.add(0);
    }
}
