/*
 * Shows a promotion's date range and, when the end is close, a live countdown. bind stores the
 * promotion detail from a PromotionDetailItem and calls updateCountDown. updateCountDown subtracts
 * the current time from the end date, splits the result into days, hours, minutes and seconds, and
 * lets CountDownView.getTimeState choose whether to hide the countdown, report that it has
 * finished, or show the time. Since updateCountDown overrides the CountDownListener method, it can
 * also be called again after bind to refresh the row.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.date.DateDisplayFactory
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v2.viewholder.CountDownListener
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter
import com.torlanix.module.promotion.ui.v3.item.CountDownView
import com.torlanix.module.promotion.ui.v3.item.PromotionDetailItem
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CountDownViewHolder(itemView: View, private val mPromoteItemClickListener: PromotionEngineAdapter.OnPromoteItemClickListener)
    : BaseViewHolder<Any>(itemView), CountDownListener {

    /**
     * Null until the first bind; a missing end date is then read as 0.
     */
    private var promotionDetail: PromotionEngineDetailData? = null

    /**
     * The !! throws if the inflated layout has no view with this id.
     */
    private val countDownRoot: View = itemView.findViewById<View>(R.id.promote_count_down_root)!!
    private val countDownView: CountDownView = CountDownView(itemView)
    private val timeBetween: TextView = itemView.findViewById<TextView>(R.id.promote_time_between)!!

    override fun bind(wrapper: Any, position: Int) {
        this.promotionDetail = (wrapper as PromotionDetailItem).promotionDetail.data

        updateCountDown()
    }

    /**
     * @param millisUntilFinished millisecond
     */
    private fun toCountDownTime(millisUntilFinished: Long): CountDownTime {

        val day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val millisAfterDay = millisUntilFinished - TimeUnit.DAYS.toMillis(day)

        val hour = TimeUnit.MILLISECONDS.toHours(millisAfterDay)
        val millisAfterHour = millisAfterDay - TimeUnit.HOURS.toMillis(hour)

        val minute = TimeUnit.MILLISECONDS.toMinutes(millisAfterHour)
        val millisAfterMinute = millisAfterHour - TimeUnit.MINUTES.toMillis(minute)

        val second = TimeUnit.MILLISECONDS.toSeconds(millisAfterMinute)

        return CountDownTime(day, hour, minute, second)
    }

    override fun updateCountDown() {
        val currentTime = Calendar.getInstance()
        val endTime = promotionDetail?.endDateTime?.timeLong ?: 0L

        val countDownTime = toCountDownTime(endTime - currentTime.timeInMillis)

        val countDownState = CountDownView.getTimeState(countDownTime)
        val startDate = promotionDetail?.startDateTime
        val endDate = promotionDetail?.endDateTime

        // The date range text is refreshed on every update, whatever the countdown state.
        this.timeBetween.text = DateDisplayFactory.fromDateRange(startDate, endDate).toString()

        when (countDownState) {
            // More than 24 hours remain
            CountDownView.CountDownState.OVER_24_HOUR -> {
                this.countDownRoot.visibility = View.GONE
            }

            // The countdown ended
            CountDownView.CountDownState.FINISH -> {
                // This runs on every update that lands in FINISH, so each bind or refresh after
                // the end date calls the listener again.
                this.mPromoteItemClickListener.onCountDownFinish()
                this.countDownRoot.visibility = View.GONE
            }

            else -> {
                this.countDownRoot.visibility = View.VISIBLE
                this.countDownView.updateTime(countDownTime)
            }
        }
    }

    /**
     * Plain container for the remaining time split into whole units.
     */
    class CountDownTime(val days: Long, val hours: Long, val minutes: Long, val seconds: Long)
}
