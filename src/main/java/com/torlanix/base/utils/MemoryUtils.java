/*
 * Static check based on the Runtime figures of the current VM heap.
 */
package com.torlanix.base.utils;

/**
 * Tells whether this process is close to its heap limit.
 */
public final class MemoryUtils {

    /**
     * Share of the heap limit in use from which memory counts as low.
     */
    private static final double LOW_MEMORY_RATIO = 0.9;

    private MemoryUtils() {
    }

    public static boolean isLowMemory() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        // With a 256 MB limit, memory counts as low once more than 230.4 MB is in use.
        return used > runtime.maxMemory() * LOW_MEMORY_RATIO;
    }
}
