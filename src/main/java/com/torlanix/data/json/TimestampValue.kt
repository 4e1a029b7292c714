package com.torlanix.data.json

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * Both constructors end in a BigDecimal, so the legacy date's long value carries no precision
 * loss.
 */
class TimestampValue(
    _timestamp: BigDecimal,
) {
    val timestamp: BigDecimal = _timestamp

    constructor(nyDateTime: TorlanixDate) : this(nyDateTime.timeLong)
    /**
     * Bridges the long from a TorlanixDate into the BigDecimal primary constructor.
     */
    private constructor(l: Long) : this(BigDecimal(l))
}
