/*
 * Defines the three row holders the adapter creates. The header and card holders keep the data
 * holder last bound to them, so click listeners registered once in init act on whatever row is
 * currently shown. A header click logs an analytics event and posts a SalePageHeadClickEvent on
 * the default EventBus, and a card click forwards the sale page and its adapter position to the
 * click listener. The count holder only exposes its title view.
 */
package com.torlanix.category.newcategory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppResources
import com.torlanix.analytics.AnalyticsTracker
import com.torlanix.category.newcategory.SalePageCategoryAdapter2.OnItemClickListener
import com.torlanix.category.ui.SalePageBaseItemCardView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.salepage.SalePage as SalePage2
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.helper.ContentDescriptions
import de.greenrobot.event.EventBus

sealed class SalePageCategoryViewHolder<out T> constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class HeaderViewHolder(itemView: View) : SalePageCategoryViewHolder<LayoutTemplateData>(itemView) {
        var item: CategoryDataHolder<LayoutTemplateData>? = null
        /**
         * Force-unwrapped, so the inflated header layout must contain the pic view or creation
         * throws.
         */
        val imageView: ImageView = itemView.findViewById<ImageView>(AppResources.IdResources.pic)!!

        init {
            ContentDescriptions.enableCategoryOffset(true)
            itemView.setOnClickListener {
                AnalyticsTracker.trackResultWay(
                        itemView.context.getString(AppResources.StringIds.fa_sale_page_category),
                        itemView.context.getString(AppResources.StringIds.fa_category_banner),
                        null, null)

                // item is force-unwrapped, so a click on a header that was never bound throws.
                EventBus.getDefault().post(SalePageHeadClickEvent(item!!.getData()))
            }
        }

    }

    class CountViewHolder(itemView: View) : SalePageCategoryViewHolder<SalePage2>(itemView) {
        val countTitle: TextView = itemView.findViewById<TextView>(AppResources.IdResources.salepage_list_count_title)!!

    }

    class SalePageItemViewHolder(itemView: SalePageBaseItemCardView, var itemClickListener: OnItemClickListener?, val from: String, val viewType: String)
        : SalePageCategoryViewHolder<SalePage2>(itemView) {
        var item: CategoryDataHolder<SalePage2>? = null
        init {
            itemView.setOnClickListener {
                // Does nothing before the first bind; adapterPosition can be
                // RecyclerView.NO_POSITION if the row is being removed.
                item?.let { itemClickListener?.onItemClick(it.getData(), adapterPosition) }
            }
        }
    }
}
