/*
 * Builds a scrolling text page in code from the PromotionDetail passed through newInstance: the
 * promotion's title, one line per rule, and the date range when both ends are set. Nothing is
 * loaded over the network; everything comes from the parcelled argument, and the action-bar title
 * is set on every start.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.shoppingcart.R;

/**
 * The rule page of a reach-quantity promotion: its title, each rule, and its dates.
 */
public final class ShoppingCartReachQtyPromoteRuleFragment extends BaseFragment {

    private static final String ARG_DETAIL = "com.torlanix.shoppingcart.reachqty.promote.detail";

    /**
     * The detail travels as a Parcelable inside the fragment arguments, which the framework keeps
     * when it re-creates the fragment.
     */
    public static ShoppingCartReachQtyPromoteRuleFragment newInstance(PromotionDetail promotionDetail) {
        ShoppingCartReachQtyPromoteRuleFragment fragment = new ShoppingCartReachQtyPromoteRuleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DETAIL, promotionDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes both the arguments and the inner PromotionDetail are present; a fragment not
        // made through newInstance fails here.
        PromotionDetail detail = getArguments().getParcelable(ARG_DETAIL);
        Promotion promotion = detail.PromotionDetail;
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(inflater.getContext());
        title.setTextSize(18);
        title.setText(promotion.Title);
        layout.addView(title);
        if (promotion.Rules != null) {
            for (String rule : promotion.Rules) {
                TextView ruleView = new TextView(inflater.getContext());
                ruleView.setPadding(0, padding / 2, 0, 0);
                // Each rule is formatted through product_salepage_startwith_dot, with the rule
                // passed as its argument.
                ruleView.setText(getString(com.torlanix.R.string.product_salepage_startwith_dot, rule));
                layout.addView(ruleView);
            }
        }
        // The date line is skipped unless both ends exist, so a promotion missing either time
        // shows no dates.
        if (promotion.StartTime != null && promotion.EndTime != null) {
            TextView dates = new TextView(inflater.getContext());
            dates.setPadding(0, padding, 0, 0);
            dates.setText(DateDisplayFactory.fromTimestampRange(promotion.StartTime.getTimeLong(),
                    promotion.EndTime.getTimeLong()).toString());
            layout.addView(dates);
        }
        // The ScrollView keeps a long list of rules reachable on short screens.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitleRes(R.string.shoppingcart_reachqty_rule_title);
    }
}
