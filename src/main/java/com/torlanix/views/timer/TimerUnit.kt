/*
 * Lists the units a timer field can show; TimerView picks one by its position in values().
 */
package com.torlanix.views.timer

enum class TimerUnit {
    Day, Hour, Minute, Second
}
