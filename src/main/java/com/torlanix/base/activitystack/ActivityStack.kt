package com.torlanix.base.activitystack

import android.app.Activity

object ActivityStack {
    /**
     * Kept in push order, so the first entry is the oldest tracked activity. There is no locking
     * around this list.
     */
    private val activities: MutableList<Activity> = mutableListOf()

    @JvmStatic
    fun push(activity: Activity) {
        activities.add(activity)
    }


    /**
     * Remove an Activity from the stack when it is destroyed
     */
    @JvmStatic
    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Checks if the total number of activities in the stack exceeds seven.
     *
     * - Returns: True if the count exceeds seven, otherwise false.
     */
    @JvmStatic
    fun hasTooManyActivities(): Boolean {
        return activities.size > 7
    }

    private fun isMainActivity(activity: Activity): Boolean {
        return activity.componentName.className == "com.torlanix.MainActivity"
    }

    /**
     * Finds and closes the first non-MainActivity in the stack.
     */
    @JvmStatic
    fun finishFirstNonMainActivity() {
        activities.firstOrNull { !isMainActivity(it) }?.let { early ->
            try {
                early.finish()
                // Removed here as well as in remove(), so the count drops at once. The later
                // remove() call then finds nothing and changes nothing.
                activities.remove(early)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
