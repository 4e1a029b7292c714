package com.torlanix.category;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

/**
 * Pairs each sort choice with the value sent to the API and a string resource for its label.
 * getLabel resolves the label through the application object, so that object must be set before it
 * is called.
 */
public enum SortOrder implements SortOptionProvider {
    c("Correlation", AppResources.StringIds.search_order_c),
    n("Newest", AppResources.StringIds.search_order_n),
    h("PriceHighToLow", AppResources.StringIds.search_order_h),
    l("PriceLowToHigh", AppResources.StringIds.search_order_l);

    public String apiValue;
    private int labelRes;

    SortOrder(String apiValue, int i) {
        this.apiValue = apiValue;
        this.labelRes = i;
    }

    @Override
    public String getApiValue() {
        return apiValue;
    }

    @Override
    public String getLabel() {
        return TorlaNixApp.application.getString(labelRes);
    }
}
