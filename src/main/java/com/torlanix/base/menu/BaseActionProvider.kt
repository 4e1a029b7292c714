/*
 * Base for menu action providers that also act as click listeners, holding an overridable alpha.
 */
package com.torlanix.base.menu

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider

abstract class BaseActionProvider(context: Context) : ActionProvider(context), View.OnClickListener {

    /**
     * 0 is transparent
     * 1 is opaque
     */
    protected open var alpha = 1f
}
