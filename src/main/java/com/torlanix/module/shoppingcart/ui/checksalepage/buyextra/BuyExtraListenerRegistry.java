/*
 * Keeps the dismiss listeners for buy-extra sections and offers a static helper that opens a sale
 * page from its id, code and kind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.app.Activity;

import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.helper.ExternalLinks;

import java.util.ArrayList;
import java.util.List;

public final class BuyExtraListenerRegistry {

    public List<BuyExtraComponent.BuyExtraDismissListener> listeners = new ArrayList<>();

    public static void openSalePage(Activity activity, SalePage salePage) {
        ExternalLinks.openSalePage(
                activity,
                salePage.getId().intValue(),
                salePage.getCode(),
                salePage.getSalePageKindDef());
    }

    public void addListener(BuyExtraComponent.BuyExtraDismissListener listener) {
        listeners.add(listener);
    }

    public void notifyDismissed() {
        // Listeners run in the order they were added; null entries are skipped, and a listener
        // added twice is called twice.
        for (BuyExtraComponent.BuyExtraDismissListener listener : listeners) {
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }
}
