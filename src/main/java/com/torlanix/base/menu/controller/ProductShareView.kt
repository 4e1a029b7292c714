/*
 * Lets callers fade the product share control and reach its views.
 */
package com.torlanix.base.menu.controller

import android.view.View

interface ProductShareView {

    fun setAlpha(alpha: Float)

    fun getViews(): List<View>
}
