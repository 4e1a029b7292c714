/*
 * Shows a member's progress toward an upgrade target. The constructor inflates the layout into
 * this view and caches the title, the remaining-amount text, the progress bar and the target text.
 * updateProgress then fills the last three from one current and one target amount. Both setTitle
 * and updateProgress use those cached views, so the layout must contain every id looked up here.
 */
package com.torlanix.memberzone.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.text.ColorText;
import com.torlanix.text.PlainText;
import com.torlanix.text.SizeText;
import com.torlanix.text.TextSource;

public final class MemberProgressView extends RelativeLayout {

    private TextView titleView;
    private TextView currentConditionView;
    private ProgressBar progressBar;
    private TextView upgradeConditionView;

    public MemberProgressView(Context context) {
        super(context);

        // With this view as root, the inflated children are attached to it, so the findViewById
        // calls below search the new children.
        LayoutInflater.from(getContext()).inflate(AppResources.Layout2.member_progress_layout, this);

        findViewById(AppResources.IdResources.memberzone_progressbar_layout).setBackgroundResource(AppResources.DrawableResources.bg_member_progress);
        titleView = (TextView) findViewById(AppResources.IdResources.memberzone_progressbar_title);
        currentConditionView = (TextView) findViewById(AppResources.IdResources.memberzone_progressbar_current_condition);
        progressBar = (ProgressBar) findViewById(AppResources.IdResources.memberzzone_progressbar_progress);
        upgradeConditionView = (TextView) findViewById(AppResources.IdResources.memberzone_progressbar_upgrade_condition);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void updateProgress(double current, double target) {
        // The remaining amount is clamped at zero, e.g. current 1200 and target 1000 shows 0
        // instead of -200.
        PriceFormatter remainingFormatter = PriceFormatHelper.createFormatter(Math.max(0.0, target - current));
        remainingFormatter.keepCurrencySymbol = true;
        String remaining = remainingFormatter.toString();
        ColorText coloredText = new ColorText(new PlainText(remaining),
                CmsColorSettings.getInstance().getRegularBlack(Color.parseColor("#ff9933")));
        // The amount is wrapped first in a colour and then in size 20; TextUtils.concat keeps
        // these spans when it joins the amount with the plain prefix.
        TextSource text = new SizeText(coloredText, 20);
        currentConditionView.setText(TextUtils.concat(getContext().getString(AppResources.StringIds.less_dollar), " ", text.getText()));

        PriceFormatter targetFormatter = PriceFormatHelper.createFormatter(target);
        targetFormatter.keepCurrencySymbol = true;
        String targetString = targetFormatter.toString();
        upgradeConditionView.setText(TextUtils.concat(getContext().getString(AppResources.StringIds.fullfill_dollar)
                , " ", targetString, getContext().getString(AppResources.StringIds.fullfill_dollar_to_upgrade)));

        // The percentage is truncated to an int, e.g. 250 of 1000 gives 25. The zero check avoids
        // dividing a double by zero, which would give Infinity or NaN before the cast.
        int progress = target != 0 ? (int) (current * 100 / target) : 0;
        progressBar.setProgress(progress);
    }
}
