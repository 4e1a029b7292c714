/*
 * Keeps a keyed set of FlagEvent timers and can flatten them into a map from key to whether each
 * event has returned. A FlagEvent records its creation time. Either mark method stamps the end
 * time, sets isReturn and logs the elapsed milliseconds under the event's tag.
 */
package com.torlanix.beacon

import com.torlanix.base.utils.CrashReporter

class FlagRegistry {

    val flags = HashMap<String, FlagEvent>()

    fun toBooleanMap(): Map<String, Boolean> {
        // The map is sized to the registry, but its order follows the HashMap's iteration order
        // rather than insertion order.
        val map = LinkedHashMap<String, Boolean>(flags.size)
        flags.entries.forEach { entry ->
            map[entry.key] = entry.value.isReturn
        }
        return map
    }

    fun putFlag(key: String, apiFlag: FlagEvent) {
        // An existing key is replaced.
        flags[key] = apiFlag
    }

    class FlagEvent(private val tag: String) {

        private val startTime: Long = System.currentTimeMillis()

        private var endTime: Long = 0

        var isReturn = false
            private set

        private var hasValue: Boolean = false

        fun log(log: String) {
            CrashReporter.logMessage(tag, log)
        }

        fun markReturnedWithValue() {
            this.endTime = System.currentTimeMillis()
            this.isReturn = true
            this.hasValue = true
            logTimes()
        }

        fun markReturned() {
            this.endTime = System.currentTimeMillis()
            this.isReturn = true
            this.hasValue = false
            logTimes()
        }

        private fun logTimes() {
            CrashReporter.logMessage(tag, "isReturn: $isReturn")
            CrashReporter.logMessage(tag, "time spend: ${endTime - startTime} ms")
        }

        /**
         * Two events are equal when their tags match, whatever their timing or return state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FlagEvent) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

        override fun toString(): String {
            return "FlagEvent(mTag=$tag)"
        }
    }
}
