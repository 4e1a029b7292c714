/*
 * Loads an ImageItem's image URL into a PromotionAdImageView.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import com.torlanix.base.utils.ImageLoader
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.item.ImageItem
import com.torlanix.ui.PromotionAdImageView

class ImageViewHolder(itemView: View): BaseViewHolder<Any>(itemView) {

    /**
     * Looked up on first use; the cast throws if the view with this id is not a
     * PromotionAdImageView.
     */
    private val mImage: PromotionAdImageView by lazy {
        itemView.findViewById<View>(R.id.promotion_engine_image) as PromotionAdImageView
    }
                
    override fun bind(wrapper: Any, position: Int) {
        val imageItem = wrapper as ImageItem
        // Only "https:" is prepended, so imageUrl must start with "//" to form a valid URL.
        ImageLoader.with(itemView.context)
                .load("https:" + imageItem.imageUrl, this.mImage)
    }
}
