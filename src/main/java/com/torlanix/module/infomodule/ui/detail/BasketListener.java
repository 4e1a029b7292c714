/*
 * Passes InfoBasketLayout's animation callbacks to the fragment: hiding and showing switch the
 * basket view between INVISIBLE and VISIBLE, and a selected item opens its sale page.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.view.View;

import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;
import com.torlanix.module.infomodule.ui.detail.ui.InfoBasketLayout;

final class BasketListener implements InfoBasketLayout.BasketListener {
    final InfoDetailFragment fragment;

    BasketListener(InfoDetailFragment infoDetailFragment) {
        fragment = infoDetailFragment;
    }

    /**
     * INVISIBLE keeps the layout's space, and the fragment's scroll listener checks for INVISIBLE
     * before showing the basket again.
     */
    @Override
    public final void onBasketHidden() {
        fragment.basketLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onBasketShown() {
        fragment.basketLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onItemSelected(CommonDetailItem item) {
        ExternalLinks.openSalePage(fragment.getContext(), item.commonItem.getSalePageId());
    }
}
