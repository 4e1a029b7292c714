/*
 * Handles a click on one introduction tab of InstallmentServiceView: it builds a deep link from
 * the shop id and the tab's index through JsonHelper, then opens it with ExternalLinks in the
 * view's context.
 */
package com.torlanix.installment;

import android.view.View;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;
import com.torlanix.helper.ExternalLinks;

public final class IntroduceTabClickListener implements View.OnClickListener {
    final InstallmentServiceView view;
    /**
     * Fixed per listener, so each tab needs its own instance.
     */
    final int index;

    public IntroduceTabClickListener(InstallmentServiceView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View clickedView) {
        // The return value is ignored; the call is made only for its side effect of getting the
        // instance.
        AppConfig.getInstance();
        // index picks the entry used to build the deep link that is opened on click.
        String deepLink = JsonHelper.getDeepLink(AppConfig.getShopId(), this.index);
        ExternalLinks.openLink(this.view.context, deepLink, true);
    }
}
