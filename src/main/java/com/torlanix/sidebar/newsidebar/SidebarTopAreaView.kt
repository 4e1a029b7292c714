/*
 * Builds the four shortcut entries at the top of the sidebar (coupon, discount, announcement,
 * history) from child views of its inflated layout and forwards their clicks to one optional
 * listener. Setup runs in onFinishInflate, so every lateinit field is usable only after inflation;
 * reading one earlier throws. Each entry reuses the same icon and text child ids, filled with its
 * own strings. Only the coupon and announcement entries get badge objects, which updateBadge
 * drives by passing "N" or null.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.display.IconUtils as UiUtils

class SidebarTopAreaView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyle),
    View.OnClickListener {

    private lateinit var couponView: View
    private lateinit var discountView: View
    private lateinit var announceView: View
    private lateinit var historyView: View

    lateinit var couponBadge: c.a.a.a_2
    lateinit var announceBadge: c.a.a.a_2

    override fun onFinishInflate() {
        super.onFinishInflate()

        initCouponView()
        initDiscountView()
        initAnnouncementView()
        initHistoryView()
    }

    private fun initCouponView() {
        // The !! makes a layout lacking this id fail at inflation with a NullPointerException
        // instead of later.
        val sidebarTopAreaCoupon = findViewById<View>(R.id.sidebar_top_area_coupon)!!
        sidebarTopAreaCoupon.setOnClickListener(this)

        // The chain ends with a("N"), the same call updateBadge makes for show = true.
        couponBadge = c.a.a.e(sidebarTopAreaCoupon.context)
            .a(sidebarTopAreaCoupon)
            .a(20f, 9f, true)
            .a(false)
            .a("N")
        couponView = sidebarTopAreaCoupon

        // Looked up inside the entry, not this layout, because all four entries share these child
        // ids and a search from this view would find the first entry's children.
        val itemIcon = couponView.findViewById<TextView>(R.id.sidebar_top_area_item_icon)!!
        val itemText = couponView.findViewById<TextView>(R.id.sidebar_top_area_item_text)!!

        itemIcon.text = context.getText(R.string.icon_my_coupon)
        itemText.text = context.getText(R.string.sidebar_item_ecoupon_v2)
        UiUtils.applyIconTypeface(itemIcon)
    }

    private fun initDiscountView() {
        val sidebarTopAreaDiscount = findViewById<View>(R.id.sidebar_top_area_discount)!!
        sidebarTopAreaDiscount.setOnClickListener(this)

        discountView = sidebarTopAreaDiscount

        val itemIcon = discountView.findViewById<TextView>(R.id.sidebar_top_area_item_icon)!!
        val itemText = discountView.findViewById<TextView>(R.id.sidebar_top_area_item_text)!!

        itemIcon.text = context.getText(R.string.icon_discount_event)
        itemText.text = context.getText(R.string.sidebar_item_promotion_v2)
        UiUtils.applyIconTypeface(itemIcon)
    }

    private fun initAnnouncementView() {
        val sidebarTopAreaAnnounce = findViewById<View>(R.id.sidebar_top_area_announce)!!
        sidebarTopAreaAnnounce.setOnClickListener(this)

        announceBadge = c.a.a.e(sidebarTopAreaAnnounce.context)
            .a(sidebarTopAreaAnnounce)
            .a(20f, 9f, true)
            .a(false)
            .a("N")
        announceView = sidebarTopAreaAnnounce

        val itemIcon = announceView.findViewById<TextView>(R.id.sidebar_top_area_item_icon)!!
        val itemText = announceView.findViewById<TextView>(R.id.sidebar_top_area_item_text)!!

        itemIcon.text = context.getText(R.string.icon_announce)
        itemText.text = context.getText(R.string.sidebar_item_announce_v2)
        UiUtils.applyIconTypeface(itemIcon)
    }

    private fun initHistoryView() {
        val sidebarTopAreaHistory = findViewById<View>(R.id.sidebar_top_area_history)!!
        sidebarTopAreaHistory.setOnClickListener(this)

        historyView = sidebarTopAreaHistory

        val itemIcon = historyView.findViewById<TextView>(R.id.sidebar_top_area_item_icon)!!
        val itemText = historyView.findViewById<TextView>(R.id.sidebar_top_area_item_text)!!

        itemIcon.text = context.getText(R.string.icon_record)
        itemText.text = context.getText(R.string.sidebar_item_history)
        UiUtils.applyIconTypeface(itemIcon)
    }

    companion object {
        @JvmStatic
        fun updateBadge(badge: c.a.a.a_2, show: Boolean) = if (show) badge.a("N") else badge.a(null)
    }

    /**
     * While null, clicks on the entries are ignored.
     */
    private var onTopAreaClickListener: OnTopAreaClickListener? = null

    fun getOnTopAreaClickListener(): OnTopAreaClickListener? = onTopAreaClickListener

    fun setOnTopAreaClickListener(clickListener: OnTopAreaClickListener?) {
        this.onTopAreaClickListener = clickListener
    }

    /**
     * Compares the clicked view with the four stored entries; this listener is set only on them,
     * so each click maps to exactly one callback.
     */
    override fun onClick(view: View) {
        onTopAreaClickListener?.apply {
            when (view) {
                couponView -> onCouponClick()
                discountView -> onDiscountClick()
                announceView -> onAnnounceClick()
                historyView -> onHistoryClick()
            }
        }
    }

    /**
     * One callback per top-area entry, called from onClick.
     */
    interface OnTopAreaClickListener {

        fun onCouponClick()

        fun onDiscountClick()

        fun onAnnounceClick()

        fun onHistoryClick()
    }

}
