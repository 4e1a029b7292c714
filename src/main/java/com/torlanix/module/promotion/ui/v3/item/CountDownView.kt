/*
 * Fills the hour, minute and second text views of a countdown row from a CountDownTime.
 * getTimeState sorts the time into a state first, and updateTime writes digits only while less
 * than a day is left and the time is not zero.
 */
package com.torlanix.module.promotion.ui.v3.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.viewholder.CountDownViewHolder.CountDownTime

class CountDownView internal constructor(private val mItemView: View) {

    /**
     * All three views must exist in the row layout, because a missing id throws when the view is
     * built.
     */
    private val hourView: TextView =
            mItemView.findViewById<TextView>(R.id.promote_count_down_hour_value)!!
    private val minuteView: TextView =
            mItemView.findViewById<TextView>(R.id.promote_count_down_min_value)!!
    private val secondView: TextView =
            mItemView.findViewById<TextView>(R.id.promote_count_down_sec_value)!!

    fun updateTime(promoteTime: CountDownTime) {
        val state = getTimeState(promoteTime)

        // The height is reset to wrap content on every update, in every state.
        setWrapContentHeight()
        val hours = promoteTime.hours
        val minutes = promoteTime.minutes
        val seconds = promoteTime.seconds
        when (state) {
            // Other states leave the old digits in place; for example, 0 days, 5 h, 7 min and 3 s
            // shows 05, 07 and 03.
            CountDownState.FROM_24_HOUR_TO_FINISH -> {
                hourView.text = String.format("%02d", hours)
                minuteView.text = String.format("%02d", minutes)
                secondView.text = String.format("%02d", seconds)
            }
            else -> {}
        }
    }

    private fun setWrapContentHeight() {
        // This cast throws unless the row's layout params are RecyclerView ones.
        val layoutParams = mItemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mItemView.layoutParams = layoutParams
    }

    enum class CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_FINISH,
        FINISH
    }

    companion object {

        @JvmStatic
        fun getTimeState(promoteTime: CountDownTime): CountDownState {
            val days = promoteTime.days
            val hours = promoteTime.hours
            val minutes = promoteTime.minutes
            val seconds = promoteTime.seconds

            return when {
                days >= 1 -> CountDownState.OVER_24_HOUR
                hours == 0L && minutes == 0L && seconds == 0L -> CountDownState.FINISH
                else -> CountDownState.FROM_24_HOUR_TO_FINISH
            }
        }
    }
}
