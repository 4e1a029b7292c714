/*
 * Turns icon-font glyphs into views and drawables. applyIconTypeface loads the icon font from
 * assets onto a text view. createIconStateDrawable inflates a text view and sets its glyph, color,
 * padding and optional size. It then renders the view to bitmaps via captureViewBitmap and wraps
 * them in a StateListDrawable keyed on the checked state.
 */
package com.torlanix.base.utils.display

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.base.resources.core.R

object IconUtils {
    private fun captureViewBitmap(view: View): Bitmap {
        // The view is never attached to a window, so it is measured with no size limit and laid
        // out at its measured size before its drawing cache is built.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }

    @JvmStatic
    fun applyIconTypeface(iconView: TextView?) {
        // The font file is read from assets again on every call.
        iconView?.typeface =
            Typeface.createFromAsset(iconView?.context?.assets, "fonts/" + "iconEditor.ttf")
    }

    @JvmStatic
    fun createIconStateDrawable(
        context: Context?,
        textView: TextView?,
        @StringRes textRes: Int,
        height: Int? = null,
        width: Float? = null,
        @ColorInt color: Int,
        padding: Int
    ): StateListDrawable {
        // Without a context, an empty StateListDrawable with no states is returned.
        if (context == null) return StateListDrawable()
        val view = LayoutInflater.from(context).inflate(R.layout.icon_default_textvew, null)
        val deselectedText: TextView = view as TextView
        applyIconTypeface(deselectedText)

        applyIconTypeface(deselectedText)

        deselectedText.text = context.getText(textRes)

        deselectedText.setTextColor(color)
        deselectedText.setPadding(padding, padding, padding, padding)
        height?.let { deselectedText.setHeight(it) }
        width?.let { deselectedText.setWidth(it.toInt()) }
        val deselectedDrawable =
            BitmapDrawable(context.resources, captureViewBitmap(deselectedText))

        val selectedDrawable = BitmapDrawable(context.resources, captureViewBitmap(deselectedText))

        val icon = StateListDrawable()
        // States are matched in the order they are added, so unchecked views show the first bitmap
        // and checked views the second.
        icon.addState(intArrayOf(-android.R.attr.state_checked), deselectedDrawable)
        icon.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)

        return icon
    }

    @JvmStatic
    fun createDefaultIconStateDrawable(
        context: Context?,
        @StringRes textRes: Int,
        @ColorInt color: Int,
    ): StateListDrawable {
        // Uses a fixed padding of 26 pixels on every side and forces no height or width.
        return createIconStateDrawable(
            context,
            textView = null,
            textRes,
            color = color,
            padding = 26,
        )
    }
}
