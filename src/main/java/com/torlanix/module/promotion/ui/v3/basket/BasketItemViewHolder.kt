/*
 * Fills one basket row's views from a sale page and connects the row's buttons to a
 * PromotionBasketLayout.BasketItemListener. The click handlers are attached again on every bind
 * and capture the bound sale page, so a recycled holder reports the item it currently shows. The
 * row position is read from adapterPosition when the click happens.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.PromotionResources

class BasketItemViewHolder(
    itemView: View,
    private val listener: PromotionBasketLayout.BasketItemListener
) : BasketViewHolder<PromotionEngineCalculateSalePage>(itemView) {

    /**
     * Each lookup is force-unwrapped, so a layout missing any of these ids fails when the holder
     * is constructed.
     */
    private val productImage: ImageView = itemView.findViewById<ImageView>(PromotionResources.ResourceId.basket_item_pic)!!
    private val deleteButton: ImageView = itemView.findViewById<ImageView>(PromotionResources.ResourceId.basket_item_delete)!!
    private val priceText: TextView = itemView.findViewById<TextView>(PromotionResources.ResourceId.basket_item_price)!!
    private val qtyText: TextView = itemView.findViewById<TextView>(PromotionResources.ResourceId.basket_item_qty)!!
    private val skuText: TextView = itemView.findViewById<TextView>(PromotionResources.ResourceId.basket_item_sku)!!
    private val titleText: TextView = itemView.findViewById<TextView>(PromotionResources.ResourceId.basket_item_title)!!
    private val qtyMinusButton: ImageView = itemView.findViewById<ImageView>(PromotionResources.ResourceId.basket_item_qty_minus)!!
    private val qtyPlusButton: ImageView = itemView.findViewById<ImageView>(PromotionResources.ResourceId.basket_item_qty_plus)!!

    private var maxQty: Int = 0

    override fun bind(salePage: PromotionEngineCalculateSalePage) {
        ImageLoader.with(itemView.context)
            .load("https:" + salePage.salePageImageUrl, productImage)

        titleText.text = salePage.saleProductTitle
        priceText.text = PriceFormatHelper.format(salePage.price)
        qtyText.text = salePage.qty.toString()
        skuText.text = salePage.skuDisplayTitle
        maxQty = salePage.maxQty

        val qty = salePage.qty
        // Plus is disabled only when the quantity equals maxQty exactly: with maxQty 5, quantity 5
        // disables it and quantity 4 leaves it enabled.
        qtyPlusButton.isEnabled = qty != maxQty

        qtyMinusButton.setOnClickListener {
            // What minus does depends on the current quantity. At exactly 1, the listener's
            // onQuantityIncreased gets the ids, title and position. Otherwise onItemClick gets the
            // full item details, with the ids narrowed to Int.
            if (salePage.qty == 1) {
                listener.onQuantityIncreased(
                    salePage.salePageId, salePage.saleProductSKUId,
                    salePage.saleProductTitle ?: "", adapterPosition
                )
            } else {
                listener.onItemClick(
                    salePage.salePageId.toInt(), salePage.saleProductSKUId.toInt(),
                    salePage.skuDisplayTitle, salePage.price,
                    salePage.salePageImageUrl, salePage.saleProductTitle ?: "",
                    salePage.maxQty
                )
            }
        }

        qtyPlusButton.setOnClickListener {
            listener.onAddItemClick(
                salePage.salePageId.toInt(), salePage.saleProductSKUId.toInt(),
                salePage.skuDisplayTitle, salePage.price,
                salePage.salePageImageUrl, salePage.saleProductTitle ?: "",
                salePage.maxQty
            )
        }

        // Delete passes the position before the title, the reverse of the argument order the minus
        // handler uses.
        deleteButton.setOnClickListener {
            listener.onQuantityDecreased(
                salePage.salePageId, salePage.saleProductSKUId,
                adapterPosition, salePage.saleProductTitle ?: ""
            )
        }
    }
}
