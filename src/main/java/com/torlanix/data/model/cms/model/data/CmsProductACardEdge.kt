/*
 * Holds a single height-to-width ratio as a Double.
 */
package com.torlanix.data.model.cms.model.data

data class CmsProductACardEdge(
    val heightWidthRatio: Double
)
