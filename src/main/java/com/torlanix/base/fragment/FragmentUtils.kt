package com.torlanix.base.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.R

object FragmentUtils {
    // Only a FragmentActivity has a support fragment manager to search.
    private fun getCurrentFragmentById(activity: Activity, id: Int): Fragment? {
        return (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id)
    }

    // Always looks in the content frame; the int arguments are not used.
    fun getCurrentFragment(
        activity: Activity,
        activityNameId: Int = 0,
        fragmentContainerViewId: Int = 0
    ): Fragment? {
        return getCurrentFragmentById(activity, R.id.content_frame)
    }

    // Always looks in the content frame; the int arguments are not used.
    fun getCurrentFragmentClassName(
        activity: Activity,
        activityNameId: Int = 0,
        fragmentContainerViewId: Int = 0
    ): String? {
        return getCurrentFragmentClassNameById(activity, R.id.content_frame)
    }

    private fun getCurrentFragmentClassNameById(activity: Activity, id: Int): String? {
        // Returns the runtime class name, so a subclass reports its own name. The result is null
        // when no fragment is found or the activity is not a FragmentActivity.
        return this.getCurrentFragmentById(activity, id)?.javaClass?.name
    }
}
