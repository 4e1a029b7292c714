/*
 * Converts between TimestampValue and b_2. Encoding hands the timestamp to b_2.a as a Long, and
 * decoding wraps value.a in a new TimestampValue.
 */
package com.torlanix.retrofit.customtype

import java.math.BigDecimal

import com.torlanix.data.json.TimestampValue

class BigDecimalTypeAdapter : com.apollographql.apollo.f.a_2 {
    override fun a(value: Any): com.apollographql.apollo.f.b_2 {
        val timestampValue = value as TimestampValue
        return com.apollographql.apollo.f.b_2.a(timestampValue.timestamp.toLong())
    }

    override fun a(value: com.apollographql.apollo.f.b_2): Any {
        // value.a must be a BigDecimal, or this cast throws ClassCastException.
        return TimestampValue(value.a as BigDecimal)
    }
}
