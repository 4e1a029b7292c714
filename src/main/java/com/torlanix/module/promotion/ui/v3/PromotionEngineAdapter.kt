/*
 * Shows a promotion page as one RecyclerView list built from a list of ViewTypeProvider items,
 * each of which reports its own integer view type. getItemViewType asks the item for that type,
 * onCreateViewHolder turns the type into a layout and a matching holder, and onBindViewHolder
 * passes the item and its position to that holder's bind. Both lateinit properties must be
 * assigned before the RecyclerView first queries the adapter. The click listener is handed to the
 * countdown, detail, head and sale-page holders when they are created, so it must be set by then
 * too.
 */
package com.torlanix.module.promotion.ui.v3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.item.CategoryItem
import com.torlanix.module.promotion.ui.v3.item.SalePageItem
import com.torlanix.module.promotion.ui.v3.item.ViewTypeProvider
import com.torlanix.module.promotion.ui.v3.ui.PromoteSalePageView
import com.torlanix.module.promotion.ui.v3.viewholder.BaseViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.CountDownViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.DetailViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.EmptyViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.UnknownItemViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.HeadViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.HeightViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.ImageViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.MemberLevelViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.RulesViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.SalePageViewHolder
import com.torlanix.module.promotion.ui.v3.viewholder.TitleViewHolder

class PromotionEngineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder; RecyclerView does not watch this
     * list, so after replacing it the caller must issue a notify call.
     */
    lateinit var mList: List<ViewTypeProvider<*>>
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the listener they were
     * built with even if this property is later reassigned.
     */
    lateinit var mPromoteItemClickListener: OnPromoteItemClickListener

    /**
     * Codes 0 to 9 stay private and are exposed through read-only getters, so item classes can
     * return values that match the cases in onCreateViewHolder.
     */
    companion object {
        private val TYPE_TOOLBAR = 0
        private var TYPE_IMAGE = 1
        private var TYPE_MEMBER_INFO = 2
        private var TYPE_TITLE = 3
        private var TYPE_COUNTDOWN = 4
        private var TYPE_RULES = 5
        private var TYPE_DETAIL = 6
        private var TYPE_HEAD = 7
        private var TYPE_VIEW = 8
        private var TYPE_EMPTY = 9

        val typeToolbar: Int
            get() = TYPE_TOOLBAR

        val typeImage: Int
            get() = TYPE_IMAGE

        val typeMemberInfo: Int
            get() = TYPE_MEMBER_INFO

        val typeTitle: Int
            get() = TYPE_TITLE

        val typeCountdown: Int
            get() = TYPE_COUNTDOWN

        val typeRules: Int
            get() = TYPE_RULES

        val typeDetail: Int
            get() = TYPE_DETAIL

        val typeHead: Int
            get() = TYPE_HEAD

        val typeView: Int
            get() = TYPE_VIEW

        val typeEmpty: Int
            get() = TYPE_EMPTY
    }

    interface OnPromoteItemClickListener {
        fun onCountDownFinish()
        fun onDetailClick(detail: PromotionEngineDetailData?)
        fun onSalePageClick(salePage: SalePage)
        fun onHeadClick(categoryItem: CategoryItem)
        fun onItemClick(salePageItem: SalePageItem, position: Int)
    }

    /**
     * Any code that no case below handles goes to the else case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].getViewType()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * This unchecked cast needs every holder built by onCreateViewHolder to extend BaseViewHolder,
     * or it throws ClassCastException. The type argument is erased at runtime, so each holder
     * casts the item to the class it expects.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Any>).bind(mList[position], position)
    }

    /**
     * Views are inflated against the parent with attachToRoot false, so they get the parent's
     * layout params and RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_TOOLBAR -> {
                val view = inflater.inflate(R.layout.promote_toolbar_layout, parent, false)
                HeightViewHolder(view)
            }
            TYPE_IMAGE -> {
                val view = inflater.inflate(R.layout.promotion_engine_image_layout, parent, false)
                ImageViewHolder(view)
            }
            TYPE_MEMBER_INFO -> {
                val view = inflater.inflate(R.layout.promotion_engine_member_info_layout, parent, false)
                MemberLevelViewHolder(view)
            }
            TYPE_TITLE -> {
                val view = inflater.inflate(R.layout.promotion_engine_title_layout, parent, false)
                TitleViewHolder(view)
            }
            TYPE_COUNTDOWN -> {
                val view = inflater.inflate(R.layout.promotion_engine_countdown_layout, parent, false)
                CountDownViewHolder(view, mPromoteItemClickListener)
            }
            TYPE_RULES -> {
                val view = inflater.inflate(R.layout.promotion_engine_rules_layout, parent, false)
                RulesViewHolder(view)
            }
            TYPE_DETAIL -> {
                val view = inflater.inflate(R.layout.promotion_engine_detail_layout, parent, false)
                DetailViewHolder(view, mPromoteItemClickListener)
            }
            TYPE_HEAD -> {
                val view = inflater.inflate(R.layout.promotedetail_sale_page_head_layout, parent, false)
                HeadViewHolder(view, mPromoteItemClickListener)
            }
            // The sale page row is a view built in code, not inflated from a layout.
            TYPE_VIEW -> {
                val promoteSalePageView = PromoteSalePageView(parent.context)
                SalePageViewHolder(promoteSalePageView, mPromoteItemClickListener)
            }
            TYPE_EMPTY -> {
                val view = inflater.inflate(R.layout.promotion_engine_empty_layout, parent, false)
                EmptyViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.unknown_promotion_discount_list_item, parent, false)
                UnknownItemViewHolder(view)
            }
        }
    }
}
