/*
 * Shows one two-digit timer field with a unit label, and flips a digit with paired push-up
 * animations when its value changes. Construction inflates the layout, reads the unit from XML and
 * paints the background from the shared theme colour. Each digit uses three TextViews: a static
 * one that also remembers the last shown value, and a top/below pair that is visible only while a
 * flip runs. setTime compares each new digit with the static view's text, then either starts a
 * flip or resets to the static view.
 */
package com.torlanix.views.timer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.AppResources
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.DisplayUtils

/**
 * Constructing without attrs leaves the unit unset, so init throws at the unit check.
 */
class TimerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs once, on first access, and must follow the inflation in init, since the
     * non-null cast throws if findViewById returns null.
     */
    private val topTensDigitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_top_tens_digit) as TextView }
    private val belowTensDigitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_below_tens_digit) as TextView }
    private val tensDigitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_tens_digit) as TextView }
    private val topUnitsDigitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_top_units_digit) as TextView }
    private val belowUnitsDigitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_below_units_digit) as TextView }
    private val unitsDigitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_units_digit) as TextView }
    private val timeUnitLazy = lazy { findViewById<View>(AppResources.IdResources.timer_time_unit) as TextView }
    private val timerBackgroundLazy = lazy { findViewById<View>(AppResources.IdResources.timer_background) as ConstraintLayout }

    /**
     * These two Animation objects are loaded once and started on both the tens and the units
     * pairs.
     */
    private val pushUpOutAnimation = AnimationUtils.loadAnimation(context, AppResources.Anim.push_up_out)
    private val pushUpInAnimation = AnimationUtils.loadAnimation(context, AppResources.Anim.push_up_in)

    /**
     * Set only from the XML attribute; it picks the label and the rule setTime uses for the top
     * digit.
     */
    private var unitType: TimerUnit? = null

    init {
        // Inflation must come first: the when block and setBackgroundColor below both reach child
        // views through the lazies.
        LayoutInflater.from(context).inflate(AppResources.Layout2.timer_view, this, true)

        attrs?.let {
            context.obtainStyledAttributes(it, AppResources.Styleable.TimerView)?.let {
                // The attribute is read as a string holding an enum index, e.g. "1" gives Hour; a
                // missing attribute makes Integer.valueOf fail on null, and an index outside 0..3
                // fails the array lookup.
                unitType = TimerUnit.values()[Integer.valueOf(it.getString(AppResources.Styleable.TimerView_unitType))]
                it.recycle()
            }
        }

        // Reached with a null unit only when attrs is null.
        when (unitType ?: throw RuntimeException("Please provide unit type for this view")) {
            TimerUnit.Day -> timeUnit.text = context.getString(AppResources.StringIds.time_unit_day)
            TimerUnit.Hour -> timeUnit.text = context.getString(AppResources.StringIds.time_unit_hour)
            TimerUnit.Minute -> timeUnit.text = context.getString(AppResources.StringIds.time_unit_minute)
            TimerUnit.Second -> timeUnit.text = context.getString(AppResources.StringIds.time_unit_second)
        }

        val cmsColor = CmsColorSettings.getInstance()
        // Goes to the override below, so the theme colour lands on the inner background and the
        // label, not on this layout.
        this.setBackgroundColor(cmsColor.mainThemeColor)
    }


    /**
     * Timer view's table background
     * */
    override fun setBackgroundColor(color: Int) {
        val shapeDrawable = GradientDrawable()
        // A 3 dp corner radius converted to pixels for the current screen density.
        shapeDrawable.cornerRadius = DisplayUtils.dpToPx(3.0f, context.resources.displayMetrics).toFloat()
        shapeDrawable.setColor(color)
        // super is not called, so this layout's own background stays as it was.
        timerBackground.background = shapeDrawable
        timeUnit.setBackgroundColor(color)
    }

    /**
     * Timer view text color
     * */
    fun setTextColor(color: Int) {
        // The hidden flip views also get the colour, so a later flip shows the same colour.
        tensDigit.setTextColor(color)
        topTensDigit.setTextColor(color)
        belowTensDigit.setTextColor(color)
        unitsDigit.setTextColor(color)
        topUnitsDigit.setTextColor(color)
        belowUnitsDigit.setTextColor(color)
        timeUnit.setTextColor(color)
    }

    /**
     *
     * @param time  value shown as two digits
     * @param animate True sets both digits directly, so they are shown without the flip animation.
     * */
    fun setTime(time: Long, animate: Boolean) {
        //sample input 5 -> output 05

        val timeStr = String.format("%02d", time)
        // These local strings shadow the TextView properties; "this." reaches the views. "%02d"
        // pads 5 to "05", while 123 gives "123" and only "1" and "2" are used.
        val tensDigit = timeStr[0].toString()
        val unitsDigit = timeStr[1].toString()

        // With animate true the static views already hold the new digits, so both comparisons
        // below see no change and take the reset branches, which also cancel any running flip.
        if (animate) {
            this.tensDigit.text = tensDigit
            this.unitsDigit.text = unitsDigit

            this.tensDigit.visibility = View.VISIBLE
            this.topTensDigit.visibility = View.GONE
            this.belowTensDigit.visibility = View.GONE

            this.unitsDigit.visibility = View.VISIBLE
            this.topUnitsDigit.visibility = View.GONE
            this.belowUnitsDigit.visibility = View.GONE
        }

        //animate time
        if (this.tensDigit.text.toString() != tensDigit) {
            this.tensDigit.visibility = View.GONE
            this.topTensDigit.visibility = View.VISIBLE
            this.belowTensDigit.visibility = View.VISIBLE

            // The hidden static view still takes the new digit, because the next call compares
            // against its text.
            this.tensDigit.text = tensDigit

            val tensIntValue = Integer.parseInt(tensDigit)
            // The top view gets the new digit plus one with a wrap, and the below view gets the
            // new digit; e.g. a Minute tens digit of 3 shows 4 over 3.
            when (unitType) {
                // In this branch the top text is set twice, and only hourVal is kept. A tens digit
                // of 2 gives 0 on top; a tens digit of 5 gives 6.
                TimerUnit.Hour -> {
                    var dailyVal = 0
                    if (tensIntValue != 2) {
                        dailyVal = tensIntValue + 1
                    }

                    this.topTensDigit.text = dailyVal.toString()
                    this.belowTensDigit.text = tensIntValue.toString()

                    var hourVal = 0
                    if (tensIntValue != 2 && tensIntValue != 5) {
                        hourVal = tensIntValue + 1
                    }

                    if (tensIntValue == 5 && dailyVal > 0) {
                        hourVal = dailyVal
                    }
                    this.topTensDigit.text = hourVal.toString()
                    this.belowTensDigit.text = tensIntValue.toString()

                }
                // Day shares the minutes rule, so a Day tens digit of 5 shows 0 on top, while 9
                // shows 10.
                TimerUnit.Minute, TimerUnit.Second, TimerUnit.Day -> {
                    var minuteVal = 0
                    if (tensIntValue != 5) {
                        minuteVal = tensIntValue + 1
                    }

                    //In timer format 59:59 -> 00:00,
                    //need minuteVal to handle it
                    this.topTensDigit.text = minuteVal.toString()
                    this.belowTensDigit.text = tensIntValue.toString()
                }
                else -> {}
            }
            // The top view slides out as the below view slides in, replacing the stepped-up digit
            // with the new one.
            topTensDigit.startAnimation(pushUpOutAnimation)
            belowTensDigit.startAnimation(pushUpInAnimation)

        } else {
            // No change: a flip still running from an earlier call is stopped and the static digit
            // is shown again.
            this.topTensDigit.clearAnimation()
            this.belowTensDigit.clearAnimation()

            this.tensDigit.visibility = View.VISIBLE
            this.topTensDigit.visibility = View.GONE
            this.belowTensDigit.visibility = View.GONE
        }

        //animate time
        if (this.unitsDigit.text.toString() != unitsDigit) {
            this.unitsDigit.visibility = View.GONE
            this.topUnitsDigit.visibility = View.VISIBLE
            this.belowUnitsDigit.visibility = View.VISIBLE

            // Inside let, "it" is the new units string.
            unitsDigit.let { this.unitsDigit.text = it };

            val unitsIntValue = Integer.parseInt(unitsDigit)
            // Same top/below scheme as the tens digit, but the wrap is at 9; e.g. Minute units 9
            // shows 0 over 9, and 3 shows 4 over 3.
            when (unitType) {
                // As with the tens digit, the last assignment wins. A units digit of 4 gives 5 on
                // top; a units digit of 9 gives 0.
                TimerUnit.Hour -> {
                    var dailyVal = 0
                    if (unitsIntValue != 4) {
                        dailyVal = (unitsIntValue + 1) % 10
                    }

                    this.topUnitsDigit.text = dailyVal.toString()
                    this.belowUnitsDigit.text = unitsIntValue.toString()

                    var hourVal = 0
                    if (unitsIntValue != 9) {
                        hourVal = unitsIntValue + 1
                    }

                    if (unitsIntValue == 9 && dailyVal > 0) {
                        hourVal = dailyVal
                    }
                    this.topUnitsDigit.text = hourVal.toString()
                    this.belowUnitsDigit.text = unitsIntValue.toString()

                }
                TimerUnit.Minute, TimerUnit.Second, TimerUnit.Day -> {
                    var minuteVal = 0
                    if (unitsIntValue != 9) {
                        minuteVal = unitsIntValue + 1
                    }

                    //In timer format 59:59 -> 00:00,
                    //need minuteVal to handle it
                    this.topUnitsDigit.text = minuteVal.toString()
                    this.belowUnitsDigit.text = unitsIntValue.toString()
                }
                else -> {}
            }

            // Starts the same two Animation objects that the tens pair uses.
            topUnitsDigit.startAnimation(pushUpOutAnimation)
            belowUnitsDigit.startAnimation(pushUpInAnimation)

        } else {
            // Mirrors the tens reset: any running units flip is stopped before the static digit
            // returns.
            topUnitsDigit.clearAnimation()
            belowUnitsDigit.clearAnimation()

            this.unitsDigit.visibility = View.VISIBLE
            this.topUnitsDigit.visibility = View.GONE
            this.belowUnitsDigit.visibility = View.GONE
        }

    }

    /**
     * Each getter forwards to its lazy, so the child view is found once and then reused.
     */
    private val tensDigit: TextView
        get() {
            return tensDigitLazy.value
        }

    private val belowTensDigit: TextView
        get() {
            return belowTensDigitLazy.value
        }

    private val topTensDigit: TextView
        get() {
            return topTensDigitLazy.value
        }


    private val unitsDigit: TextView
        get() {
            return unitsDigitLazy.value
        }

    private val belowUnitsDigit: TextView
        get() {
            return belowUnitsDigitLazy.value
        }


    private val topUnitsDigit: TextView
        get() {
            return topUnitsDigitLazy.value
        }


    private val timeUnit: TextView
        get() {
            return timeUnitLazy.value
        }

    private val timerBackground: ConstraintLayout
        get() {
            return timerBackgroundLazy.value
        }

}
