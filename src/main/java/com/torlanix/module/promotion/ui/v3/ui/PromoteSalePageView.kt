/*
 * Renders one promoted sale-page card. setData reads a SalePageItem and sets the sold-out masks
 * and add-label styling, the selection check, a rank badge, the image, the title and the prices.
 * Child views are bound through Lazy delegates, and the layout is inflated in init. Each branch
 * sets both states of every view it touches, so calling setData again overwrites the previous
 * item's look.
 */
package com.torlanix.module.promotion.ui.v3.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.torlanix.TorlaNixApp
import com.torlanix.base.activitystack.PriceDisplayHelper
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.DisplayUtils
import com.torlanix.base.utils.display.ThemeColors
import com.torlanix.base.utils.display.ViewElevation
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.bind as bindView
import com.torlanix.module.promotion.ui.v3.item.SalePageItem
import com.torlanix.theme.ThemeTintHelper

class PromoteSalePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each child is looked up by id on first use through the Lazy delegate. That is why these
     * declarations can come before the inflation in init.
     */
    private val mPromoteRank: ImageView by bindView(R.id.promote_rank)
    private val mPromoteSelectedItem: View by bindView(R.id.promote_select_item)
    private val mPromoteMask: View by bindView(R.id.promote_sold_out_mask)
    /**
     * Public, unlike its siblings. setData still rewrites its enabled state, text color and
     * background on every call.
     */
    val mPromoteSalePageAddWording: TextView by bindView(R.id.promote_salepage_add_wording)
    private val mPromoteCheck: View by bindView(R.id.promote_check_confirm)
    private val mPromoteProductImg: ImageView by bindView(R.id.promote_salepage_img)
    private val mPromoteProductTitle: TextView by bindView(R.id.promote_salepage_title)
    private val mPromoteProductSuggestPrice: TextView by bindView(R.id.promote_salepage_suggest_price)
    private val mPromoteProductPrice: TextView by bindView(R.id.promote_salepage_price)
    private val mMaskView: View by bindView(R.id.promote_sold_out_mask_view)

    /**
     * Read from the application context's resources, not this view's context. setData indexes it
     * by rank - 1, so ranks up to 9 need at least nine entries.
     */
    private var rankIcons: TypedArray = TorlaNixApp.getContext().resources.obtainTypedArray(R.array.rank_icons)
    private var rankIconCount = rankIcons.length()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.promote_salepage_layout, this, true)
        ViewElevation.setFlatElevation(this)
        setBackgroundColor(Color.WHITE)

        // Strike-through is set only here, because setData never touches paint flags. The OR keeps
        // the flags already on the paint.
        mPromoteProductSuggestPrice.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    fun setData(wrapper: SalePageItem) {
        val salepage = wrapper.salePage
        val position = wrapper.position
        if (salepage.isSoldOut) {
            mPromoteMask.visibility = View.VISIBLE
            mMaskView.visibility = View.VISIBLE
            mPromoteSalePageAddWording.apply {
                isEnabled = false
                val color = Color.parseColor("#dddddd")
                setTextColor(color)
            }
            mPromoteProductPrice.setTextColor(Color.parseColor("#999999"))
            // Unlike the other branch, no fill color is set, so only the 1 dp grey outline with 5
            // dp corners is drawn.
            val drawable = GradientDrawable()
            drawable.setStroke(
                DisplayUtils.dpToPx(1f, resources.displayMetrics),
                CmsColorSettings.getInstance().getRegularGray86(Color.parseColor("#dddddd"))
            )

            drawable.cornerRadius = DisplayUtils.dpToPx(5f, resources.displayMetrics).toFloat()
            mPromoteSalePageAddWording.background = drawable
        } else {
            mPromoteMask.visibility = View.GONE
            mMaskView.visibility = View.GONE
            mPromoteSalePageAddWording.apply {
                isEnabled = true
                val color =
                    CmsColorSettings.getInstance()
                        .getRegularRed(resources.getColor(com.torlanix.R.color.font_item_addtobuy))

                setTextColor(color)
            }
            mPromoteProductPrice.setTextColor(Color.parseColor("#ff5353"))
            val drawable = GradientDrawable()
            // White fill with a 1 dp red outline. The red comes from CmsColorSettings, with
            // font_item_addtobuy passed in.
            drawable.setColor(Color.parseColor("#ffffff"))
            drawable.setStroke(
                DisplayUtils.dpToPx(1f, resources.displayMetrics),
                CmsColorSettings.getInstance()
                    .getRegularRed(resources.getColor(R.color.font_item_addtobuy))
            )
            drawable.cornerRadius = DisplayUtils.dpToPx(5f, resources.displayMetrics).toFloat()
            mPromoteSalePageAddWording.background = drawable
        }

        if (wrapper.isSelected) {
            mPromoteCheck.visibility = View.VISIBLE
            mPromoteSelectedItem.visibility = View.VISIBLE
        } else {
            mPromoteCheck.visibility = View.GONE
            mPromoteSelectedItem.visibility = View.GONE
        }

        val rankNumber = wrapper.salePage.rank
        // 檢查是否在 1 到 9 的範圍內
        if (rankNumber in 1..9) {
            mPromoteRank.visibility = View.VISIBLE
            // Icons are zero-based, so rank 3 reads index 2. Ranks outside 1..9, such as 0 or 10,
            // take the else branch and hide the badge.
            mPromoteRank.setImageDrawable(rankIcons.getDrawable(rankNumber - 1))
            // Runs after setImageDrawable and tints the bg_common_rank layer with the theme's
            // primary button color.
            ThemeTintHelper.setLayerColor(
                mPromoteRank,
                com.torlanix.R.id.bg_common_rank,
                ThemeColors.getPrimaryButtonBackgroundColor()
            )
        } else {
            mPromoteRank.visibility = View.GONE
        }
        ImageLoader.with(context).load("https:" + salepage.salePageImageUrl, mPromoteProductImg)
        mPromoteProductTitle.text = salepage.title
        // Both prices are passed as BigDecimal. The suggest-price view already has the
        // strike-through from init.
        PriceDisplayHelper(mPromoteProductPrice, mPromoteProductSuggestPrice)
            .setPrice(salepage.price.toBigDecimal(), salepage.suggestPrice.toBigDecimal())
    }
}
