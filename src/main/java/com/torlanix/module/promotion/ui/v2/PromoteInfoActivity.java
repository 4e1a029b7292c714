/*
 * Shows the details of one promotion from a PromotionV2Data passed in the intent extras. It
 * displays the name, the validity period unless the promotion is regular, a rules text built by
 * PromotionTextFormatter, the description, a member-tier line for CRM tier discounts, and a notice
 * when some sale pages are excluded. All values are set once in onCreate, and no request is made.
 */
package com.torlanix.module.promotion.ui.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.activity.DrawerActivity;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.navigator.argument.PromotionInfoArgumentProvider;
import com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.PromotionResources;

/**
 * 促銷方案資訊的 activity, 優惠條件, 描述, 說明, 等會從這裡出來
 */
public class PromoteInfoActivity extends DrawerActivity {

    private PromotionV2Data promotionData;

    private TextView titleView;
    private TextView excludeView;
    private TextView timeView;
    private TextView rulesView;
    private TextView memberLevelView;
    private TextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PromotionResources.Layout.promoteinfo_activity_layout);

        PromotionInfoArgumentProvider argumentProvider = new PromotionInfoArgumentProvider(getIntent().getExtras());

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdResources.toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitleRes(PromotionResources.Strings.strings_promote_promote_activity_infp);

        setBackNavigation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extras must carry the parcel under this key; if it is absent, promotionData is null
        // and the first getter below throws.
        promotionData = argumentProvider.getRealArgument().getParcelable("com.torlanix.promoteinfo.activity.data");

        titleView = (TextView) findViewById(PromotionResources.ResourceId.promote_info_title);
        excludeView = (TextView) findViewById(PromotionResources.ResourceId.promote_info_exclude);
        timeView = (TextView) findViewById(PromotionResources.ResourceId.promote_info_time_between);
        rulesView = (TextView) findViewById(PromotionResources.ResourceId.promote_info_rules);
        memberLevelView = (TextView) findViewById(PromotionResources.ResourceId.promote_crm_member_level);
        descriptionView = (TextView) findViewById(PromotionResources.ResourceId.promote_info_description);

        // Set UI From Data
        titleView.setText(promotionData.getName());
        // Both date objects must be non-null even for regular promotions, since their times are
        // read before the check.
        String beginTimestamp = promotionData.getStartDateTime().getTime();
        String endTimestamp = promotionData.getEndDateTime().getTime();
        if (promotionData.isRegular()) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);

            // The times arrive as strings; a non-numeric value throws NumberFormatException here.
            timeView.setText(DateDisplayFactory
                    .fromTimestampRange(Long.parseLong(beginTimestamp), Long.parseLong(endTimestamp))
                    .toString());
        }
        String description = PromotionTextFormatter.buildDescription(this, promotionData);
        rulesView.setText(description);
        descriptionView.setText(promotionData.getDescription());

        // Only for CRM tier discount rates; the tier list must be non-empty, since its first entry
        // is read and an empty list throws IndexOutOfBoundsException.
        if (PromotionTypeChecker.isCrmTierDiscountRate(promotionData.getTypeDef(), promotionData.getDiscountTypeDef())) {
            memberLevelView.setVisibility(View.VISIBLE);

            PromotionTargetMemberTierList firstMemberTier = promotionData.getPromotionTargetMemberTierList().get(0);
            String tierName = firstMemberTier.getCrmShopMemberCardName();
            // The tier's card name is substituted into the formatted string.
            String tierDescription = getString(PromotionResources.Strings.strings_promote_crm_member, tierName);

            memberLevelView.setText(tierDescription);
        } else {
            memberLevelView.setVisibility(View.GONE);
        }

        excludeView.setVisibility(promotionData.isHasExcludedSalePage()? View.VISIBLE : View.GONE);

        // Always passes false here, whereas PromoteActivity passes its shopping-cart flag.
        BottomNavigationHelper.INSTANCE.updateVisibility(this, false);
    }
}
