/*
 * Shows a basket's sale pages in a RecyclerView. Each row inflates the basket item layout and is
 * bound by a BasketItemViewHolder, which passes its button clicks to the shared listener.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.PromotionResources

class BasketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<PromotionEngineCalculateSalePage> = emptyList()
    /**
     * Must be assigned before the first onCreateViewHolder call, because every new holder receives
     * it and reading it unset throws.
     */
    lateinit var listener: PromotionBasketLayout.BasketItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(PromotionResources.LayoutId.promotion_engine_basket_item_layout, parent, false)
        return BasketItemViewHolder(view, listener)
    }

    /**
     * The cast to BasketViewHolder holds because onCreateViewHolder only ever builds
     * BasketItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BasketViewHolder<PromotionEngineCalculateSalePage>).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setItems(salePageList: List<PromotionEngineCalculateSalePage>) {
        items = salePageList
    }

    fun replaceItems(newList: List<PromotionEngineCalculateSalePage>) {
        items = newList
    }
}
