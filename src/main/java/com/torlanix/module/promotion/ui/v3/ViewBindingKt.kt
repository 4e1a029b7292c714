/*
 * Gives activities and views lazy lookup of views by id, done on first access, without
 * synchronisation, with an unchecked cast.
 */
package com.torlanix.module.promotion.ui.v3

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

fun <T : View> Activity.bind(@IdRes id: Int) = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<View>(id) as T
}

fun <T : View> View.bind(@IdRes id: Int) = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<View>(id) as T
}
