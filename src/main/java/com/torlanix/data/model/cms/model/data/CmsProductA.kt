/*
 * Data for the ProductA module: title, module key, products, and optional info and card edge.
 */
package com.torlanix.data.model.cms.model.data

class CmsProductA(
    val productAInfo: CmsProductAInfo?,
    val productACardEdge: CmsProductACardEdge?,
    val title: CmsTitle,
    var product: List<CmsProduct>,
    val moduleKey: String
)
