/*
 * Shows a promotion's full details: name, time range, description, rule list, discount explanation
 * and notes, all taken from a PromotionEngineDetailData parcelled into the intent extras. The
 * toolbar gets a fixed title and a back button that calls onBackPressed. Sections with no content
 * are hidden, each note is added as its own dotted line, and bottom navigation is turned off.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torlanix.AppResources.IdResources
import com.torlanix.BottomNavigationHelper
import com.torlanix.activity.DrawerActivity
import com.torlanix.base.utils.date.DateDisplayFactory
import com.torlanix.base.utils.navigator.argument.PromotionInfoArgumentProvider
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.PromotionResources
import com.torlanix.module.promotion.ui.v3.ui.DottedTextView

class PromotionDetailInfoActivity : DrawerActivity(){

    /**
     * This is null when the extras hold no such parcelable; every field read below goes through
     * ?., so text views then get null and the list sections stay empty.
     */
    private var promotionDetail: PromotionEngineDetailData? = null

    private val mToolbar by bind<Toolbar>(IdResources.toolbar)

    private val mTitle by bind<TextView>(PromotionResources.ResourceId.promotion_engine_detail_title)

    private val mTime by bind<TextView>(PromotionResources.ResourceId.promotion_engine_detail_time_between)

    private val mDesc by bind<TextView>(PromotionResources.ResourceId.promotion_engine_detail_desc)

    private val mRulesHead by bind<TextView>(PromotionResources.ResourceId.promotion_engine_detail_rule_head)

    private val mRules by bind<TextView>(PromotionResources.ResourceId.promotion_engine_detail_rules)

    private val mDiscountDesc by bind<TextView>(PromotionResources.ResourceId.promotion_engine_detail_discount_desc)

    private val mNotesGroup by bind<LinearLayout>(PromotionResources.ResourceId.promotion_engine_detail_notes_group)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PromotionResources.layout.promotion_engine_detail_info_layout)

        val provider = PromotionInfoArgumentProvider(intent.extras)
        setSupportActionBar(mToolbar)
        setActionBarTitle(resources.getString(PromotionResources.string.strings_promote_promote_activity_infp))
        setBackNavigation(BackClickListener(this))

        // The key string has to match the one used when the extras were built.
        promotionDetail = provider.realArgument.getParcelable("com.torlanix.promoteinfo.activity.data")
        mTitle.text = promotionDetail?.name
        mTime.text = DateDisplayFactory
            .fromDateRange(promotionDetail?.startDateTime, promotionDetail?.endDateTime).withTime().toString()
        mDesc.text = promotionDetail?.description

        // A missing detail or rule list counts as no rules, which hides the rules heading and
        // body.
        val rules = promotionDetail?.ruleList ?: emptyList()

        if (rules.isNotEmpty()) {
            mRulesHead.visibility = View.VISIBLE
            mRules.visibility = View.VISIBLE
            val cyclableDesc = if (promotionDetail?.isCyclable == true) {
                mRules.resources.getString(PromotionResources.string.promotion_rules_cyclable)
            } else {
                mRules.resources.getString(PromotionResources.string.promotion_rules_not_cyclable)
            }
            // Rules are joined with slashes and the cyclable or not-cyclable sentence is appended
            // with no separator; for example, rules A and B give "A / B" followed directly by that
            // sentence.
            mRules.text = rules.joinToString(separator = " / ", postfix = cyclableDesc)
        } else {
            mRulesHead.visibility = View.GONE
            mRules.visibility = View.GONE
        }

        val discountDesc = promotionDetail?.discountDescription

        // Both null and empty descriptions hide the view; otherwise the localized lead-in text is
        // followed directly by the description.
        if (discountDesc.isNullOrEmpty()) {
            mDiscountDesc.visibility = View.GONE
        } else {
            mDiscountDesc.visibility = View.VISIBLE
            val descText = StringBuilder()
            descText.append(resources.getString(PromotionResources.string.promotion_discount_calculation_description))
            descText.append(discountDesc)
            mDiscountDesc.text = descText
        }

        // One view is added per note, in list order, after whatever the notes group already holds
        // from the layout.
        for (note in promotionDetail?.noteList ?: emptyList()) {
            val dottedTextView = DottedTextView(applicationContext)
            dottedTextView.setText(note)
            mNotesGroup.addView(dottedTextView)
        }

        BottomNavigationHelper.updateVisibility(this, false)
    }

    private class BackClickListener(private val activity: PromotionDetailInfoActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.onBackPressed()
        }

    }

}
