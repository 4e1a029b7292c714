/*
 * Lists the sort orders a category's sale page list offers, in the order the sort dialog shows
 * them. parse maps an API value back to its constant, and getLabel reads the label from the
 * application's resources each time it is called.
 */
package com.torlanix.category;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

/**
 * The sort orders of a category's sale page list: code is the key that links and tracking use,
 * apiValue the value sent to the API, and the label is shown in the sort menu.
 */
public enum CategoryInfo implements SortOptionProvider {
    DEFAULT("default", "", AppResources.StringIds.category_order_default),
    CURATOR("curator", "Curator", AppResources.StringIds.category_order_curator),
    PRICE_DESC("price_desc", "PriceHighToLow", AppResources.StringIds.search_order_h),
    PRICE_ASC("price_asc", "PriceLowToHigh", AppResources.StringIds.search_order_l),
    NEWEST("newest", "Newest", AppResources.StringIds.search_order_n),
    POPULARITY("popularity", "PageView", AppResources.StringIds.category_order_popularity),
    SALES("sales", "Sales", AppResources.StringIds.category_order_sales);

    /** The order of a product's hot-sale list. */
    public static final String HOT_LIST_ORDER = SALES.apiValue;

    public final String code;
    public final String apiValue;
    private final int labelRes;

    CategoryInfo(String code, String apiValue, int labelRes) {
        this.code = code;
        this.apiValue = apiValue;
        this.labelRes = labelRes;
    }

    /** The order whose api value is orderBy; DEFAULT for any other value. */
    public static CategoryInfo parse(String orderBy) {
        // A linear match on apiValue: "Sales" gives SALES, while null or a code such as "sales"
        // gives DEFAULT.
        for (CategoryInfo info : values()) {
            if (info.apiValue.equals(orderBy)) {
                return info;
            }
        }
        return DEFAULT;
    }

    public String toOrderByString() {
        return apiValue;
    }

    @Override
    public String getApiValue() {
        return apiValue;
    }

    @Override
    public String getLabel() {
        // The label is read on each call through the application object, which must already be
        // set.
        return TorlaNixApp.application.getString(labelRes);
    }
}
