/*
 * A LinearLayout that inflates the level upgrade layout into itself and keeps package-visible
 * references to its description title, HTML description web view, progress container and
 * renew-rule texts, which MemberLevelFragment's pager adapter fills in directly after
 * construction. The web view gets a transparent background before the shared helper configures it.
 * Two static checks decide which upgrade conditions get a progress bar on a page.
 */
package com.torlanix.memberzone.v2.level;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.WebViewHelper;
import com.torlanix.data.model.memberzone.MemberUpgradeCondition;

public final class LevelUpgradeView extends LinearLayout {

    /**
     * Package-private so the adapter in MemberLevelFragment can fill these views without setters;
     * all are bound in the constructor, so they are non-null only if the inflated layout contains
     * each id.
     */
    WebView descWebView;

    TextView descTitle;

    LinearLayout container;

    TextView renewRuleTitle;

    TextView renewRule;

    public LevelUpgradeView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(AppResources.Layout2.member_level_upgrade_view, this, true);

        container = view.findViewById(AppResources.IdResources.member_level_upgrade_rate_layout);
        descTitle = view.findViewById(AppResources.IdResources.member_level_upgrade_desc_title);
        renewRuleTitle = view.findViewById(AppResources.IdResources.member_level_upgrade_renew_rule_title);
        renewRule = view.findViewById(AppResources.IdResources.member_level_upgrade_renew_rule);
        descWebView = view.findViewById(AppResources.IdResources.member_level_upgrade_desc);

        descWebView.setBackgroundColor(Color.TRANSPARENT);
        WebViewHelper.configure(descWebView);
    }

    /**
     * Matches the condition type against the enum constant's name and also needs the flag, so a
     * TierByTier condition counts only on the page the adapter marks with highest, which is the
     * very next level; e.g. levels 3 and 4 above current level 2 show it on level 3 only.
     */
    static boolean isTierByTierUpgrade(MemberUpgradeCondition upgradeCondition, boolean highest) {
        return UpgradeType.TierByTier.toString().equals(upgradeCondition.UpgradeType) && highest;
    }
    /**
     * A DirectUpgrade condition counts on every page, with no level check.
     */
    static boolean isDirectUpgrade(MemberUpgradeCondition upgradeCondition) {
        return UpgradeType.DirectUpgrade.toString().equals(upgradeCondition.UpgradeType);
    }
}
