/*
 * Returns the first array element whose toString matches a name without regard to case, or null on
 * null input or no match.
 */
package com.torlanix.helper;

public final class ArrayLookup {

    @Deprecated
    public static <T> T findByNameIgnoreCase(final String name, final T[] arr) {
        if (name == null || arr == null) {
            return null;
        }
        for (T val : arr) {
            if (val.toString().toLowerCase().equals(name.toLowerCase())) {
                return val;
            }
        }
        return null;
    }
}
