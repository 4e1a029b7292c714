/*
 * Kotlin extension so an Activity can ask FragmentUtils for its current fragment directly; the
 * nullable result is passed through unchanged.
 */
package com.torlanix.base.fragment

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The current fragment of this activity, as FragmentUtils finds it; the int arguments are passed on
 * (and not used there).
 */
fun Activity.getCurrentFragment(activityNameId: Int, fragmentContainerViewId: Int): Fragment? {
    return FragmentUtils.getCurrentFragment(this, activityNameId, fragmentContainerViewId)
}
