/*
 * Holds one product entry of a CMS list with its title, card edge, list position and a privately
 * kept aInfo object. It reports view type 6 and offers one shared empty cell.
 */
package com.torlanix.cms.product

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductACardEdge
import com.torlanix.data.model.cms.model.data.CmsProductAInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsProductCell(
    @JvmField val product: CmsProduct?,
    private val aInfo: CmsProductAInfo?,
    @JvmField val aCardEdge: CmsProductACardEdge?,
    @JvmField val index: Int,
    val cmsTitle: CmsTitle
) : CmsItem<CmsProduct> {

    override fun getViewType(): Int {
        return 6
    }

    companion object {
        /**
         * Built once when the companion loads. getEmpty returns this same instance on every call,
         * with all nullable fields null and index 0.
         */
        private val EMPTY = CmsProductCell(
            null, null, null, 0,
            CmsTitle.Builder().build()
        )

        fun getEmpty(): CmsProductCell {
            return EMPTY
        }
    }
}
