/*
 * Holds the tap callback of the applicable-activity list; the class itself is never instantiated.
 */
package com.torlanix.product.applicable;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * What a host of the applicable-activity list (the product page's first screen, or its dialog) is
 * told when an activity is tapped.
 */
public final class ApplicableActivityDialogHost {

    private ApplicableActivityDialogHost() {
    }

    public interface ApplicableActivityListener {
        /**
         * Receives the tapped activity's detail model.
         */
        void onActivityClicked(ProductApplicableActivityDetailModel activity);
    }
}
