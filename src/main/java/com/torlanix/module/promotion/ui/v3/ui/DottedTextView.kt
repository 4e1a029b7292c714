/*
 * A frame layout that inflates its own layout into itself and forwards text, from a string
 * resource or a char sequence, to a single label view.
 */
package com.torlanix.module.promotion.ui.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.bind as bindView

class DottedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared above the init block, so the lookup has to stay lazy. The label only exists
     * once init has inflated the layout, and the Lazy delays the lookup until the first setText
     * call.
     */
    private val mLabelTextViewLazy: Lazy<TextView> = bindView(R.id.dotted_textview_label)

    private val mLabelTextView: TextView
        get() = mLabelTextViewLazy.value

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.promotion_engine_note_dotted_textview_layout, this, true)
    }

    fun setText(@StringRes stringResId: Int) {
        mLabelTextView.setText(stringResId)
    }

    fun setText(text: CharSequence) {
        mLabelTextView.text = text
    }
}
