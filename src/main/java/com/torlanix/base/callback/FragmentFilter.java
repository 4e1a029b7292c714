package com.torlanix.base.callback;

import androidx.fragment.app.Fragment;

/**
 * Filter for a {@link Fragment} or an object associated with a
 * fragment
 */

public interface FragmentFilter {
    /**
     * Called when the item under test is a fragment itself.
     */
    boolean accept(Fragment fragment);

    /**
     * Called for any other object that is tied to a fragment.
     */
    boolean accept(Object o);
}
