/*
 * Feeds a RecyclerView with a mixed list of category rows: a banner header, a count line and sale
 * page cards. getItemViewType turns each holder's type field into a view type, and
 * onCreateViewHolder either builds a card view or inflates a layout for that type.
 * onBindViewHolder then casts the holder and the item to the matching classes and fills them, so a
 * view type and its item class must always agree. setFrom and the viewType string must be set
 * before the first card holder is created, and setItems appends to items rather than replacing
 * them.
 */
package com.torlanix.category.newcategory

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppResources
import com.torlanix.TorlaNixApp
import com.torlanix.analytics.OnItemViewListener
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.views.productinfo.ProductImageConfigurable
import com.torlanix.category.SalePageItem
import com.torlanix.category.newcategory.SalePageCategoryViewHolder.CountViewHolder
import com.torlanix.category.newcategory.SalePageCategoryViewHolder.HeaderViewHolder
import com.torlanix.category.newcategory.SalePageCategoryViewHolder.SalePageItemViewHolder
import com.torlanix.category.ui.SalePageBaseItemCardView
import com.torlanix.category.ui.SalePageBigItemCardView
import com.torlanix.category.ui.SalePageListItemCardView
import com.torlanix.category.ui.SalePageSmallItemCardView
import com.torlanix.data.salepage.SalePage as SalePage2
import com.torlanix.helper.ContentDescriptions

class SalePageCategoryAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val BIG_ITEM_VIEW_TYPE = 0
        const val SMALL_ITEM_VIEW_TYPE = 1
        const val LIST_ITEM_VIEW_TYPE = 2
        const val HEADER_ITEM_VIEW_TYPE = 3
        const val COUNT_ITEM_VIEW_TYPE = 4
    }

    interface OnItemClickListener {
        fun onItemClick(salePage: SalePage2, position: Int)
    }

    var listener: OnItemClickListener? = null
    var itemViewListener: OnItemViewListener<CategoryDataHolder<*>>? = null
    /**
     * View type for every row that is neither the header nor a count row, and for positions
     * outside items; it picks between the big, small and list card layouts.
     */
    var defaultViewType = 0
    var viewType: String? = null
    /**
     * Public and mutable: changing it directly skips notifyDataSetChanged, so a caller doing that
     * must notify the adapter itself.
     */
    val items: MutableList<CategoryDataHolder<*>> = mutableListOf()
    private var from: String? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder subclasses this sealed type, so the cast holds
        // for rows this adapter created.
        val viewHolder = holder as SalePageCategoryViewHolder<*>
        val item = items[position]
        // Recomputes the view type so that the branch taken matches the holder type
        // onCreateViewHolder built for this position.
        when (getItemViewType(position)) {
            HEADER_ITEM_VIEW_TYPE -> {
                holder as HeaderViewHolder
                item as HeaderSalePageCategoryDataHolder

                holder.item = item

                val headerViewHolder = holder

                headerViewHolder.imageView.visibility = View.VISIBLE

                ImageLoader.get(viewHolder.itemView.context)
                        .load("https:" + item.imageUrl, headerViewHolder.imageView)
            }
            COUNT_ITEM_VIEW_TYPE -> {
                holder as CountViewHolder
                item as CountablePageItemSalePageCategoryDataHolder
                (item as? CountablePageItemSalePageCategoryDataHolder)?.
                        let { countHolder ->
                    val count = countHolder.count
                    val resources = TorlaNixApp.getResources()
                    // Builds the label as head text, then the count, then tail text; for count 12
                    // the result reads head + "12" + tail.
                    val sparHead: SpannableString = SpannableString(
                            resources.getString(AppResources.StringIds.search_salepage_count_head))
                    val spanEnd = SpannableString(
                            resources.getString(AppResources.StringIds.search_salepage_count_end))
                    val spanCount = SpannableString(count.toString())
                    // Each span covers its whole string, and the head and tail share one color
                    // while the count gets a different one.
                    sparHead.setSpan(
                            ForegroundColorSpan(Color.parseColor("#666666")), 0, sparHead.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanEnd.setSpan(
                            ForegroundColorSpan(Color.parseColor("#666666")), 0, spanEnd.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanCount.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff5353")), 0, spanCount.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    (holder.countTitle).text = TextUtils.concat(sparHead, spanCount, spanEnd)
                }
            }
            else -> {
                (viewHolder as SalePageItemViewHolder).item = item as SalePageItemSalePageCategoryDataHolder
                val spItem: SalePage2 = item.getData()
                val salePageItemCardView: SalePageBaseItemCardView =
                        viewHolder.itemView as SalePageBaseItemCardView
                // Sets the accessibility description from the adapter position.
                ContentDescriptions.setCategorySaleDescription(salePageItemCardView, position)
                val salePageItem = SalePageItem(spItem)
                salePageItemCardView.setProductInfo(salePageItem, viewHolder.from, viewHolder.viewType)
                salePageItemCardView.setSoldOut(salePageItem)
                // Cards that accept several images get the whole picList and the sale page id; any
                // other card, or one with a null picList, gets a single picture from the
                // SalePageItem.
                if (salePageItemCardView is ProductImageConfigurable && spItem.picList != null) {
                    val imageConfigurable = salePageItemCardView
                    imageConfigurable.setImageUrls(spItem.picList)
                    imageConfigurable.setSalePageId(spItem.salePageId.toString())
                } else {
                    salePageItemCardView.setPic(salePageItem)
                }
            }
        }
        // Reports views for card rows only. When row 0 is a header the index is shifted down by
        // one, so the card at position 1 is reported as 0; a count row is not subtracted.
        itemViewListener?.apply {
            if (viewHolder is SalePageItemViewHolder) {
                onItemView(
                        item,
                        if (getItemViewType(0) == HEADER_ITEM_VIEW_TYPE) position - 1 else position)
            }
        }
    }

    /**
     * The three card branches and the fallback force-unwrap from and this.viewType and throw if
     * either is still null, while the header and count layouts need neither.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BIG_ITEM_VIEW_TYPE -> SalePageItemViewHolder(SalePageBigItemCardView(parent.context),
                    listener, from!!, this.viewType!!)
            SMALL_ITEM_VIEW_TYPE -> SalePageItemViewHolder(SalePageSmallItemCardView(parent.context),
                    listener, from!!, this.viewType!!)
            LIST_ITEM_VIEW_TYPE -> SalePageItemViewHolder(SalePageListItemCardView(parent.context),
                    listener, from!!, this.viewType!!)
            HEADER_ITEM_VIEW_TYPE -> {
                val resLayoutId = AppResources.Layout2.salepage_list_header_item
                val view = inflater.inflate(resLayoutId, parent, false)
                HeaderViewHolder(view)
            }
            COUNT_ITEM_VIEW_TYPE -> {
                val resLayoutId = AppResources.Layout2.salepage_list_count_item
                val view = inflater.inflate(resLayoutId, parent, false)
                CountViewHolder(view)
            }
            else -> SalePageItemViewHolder(SalePageSmallItemCardView(parent.context),
                    listener, from!!, this.viewType!!)
        }
    }

    /**
     * An empty list or an out-of-range position gets defaultViewType. A header is only chosen when
     * type 1 sits at position 0, while a type 2 row is treated as a count row at any position.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty() || items.size <= position) {
            return defaultViewType
        }
        // holder type 1 is the header, holder type 2 the count row
        if (items[position].type == 1 && position == 0) {
            return HEADER_ITEM_VIEW_TYPE
        }
        if (items[position].type == 2) {
            return COUNT_ITEM_VIEW_TYPE
        }
        return defaultViewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Wraps each SalePage in a card holder and appends it after any existing rows; call clear
     * first to replace the list.
     */
    fun setItems(items: List<SalePage2>) {
        this.items.addAll(items.map { SalePageItemSalePageCategoryDataHolder(it) })
        notifyDataSetChanged()
    }

    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    /**
     * Stored and handed to every card holder created afterwards; holders that already exist keep
     * the earlier value.
     */
    fun setFrom(from: String) {
        this.from = from
    }

}
