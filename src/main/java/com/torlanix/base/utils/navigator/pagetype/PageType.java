/*
 * Maps each page type to a string resource id and turns it into a label by formatting that
 * resource with caller parameters.
 */
package com.torlanix.base.utils.navigator.pagetype;

import com.torlanix.base.resource.R;

import android.content.Context;

public enum PageType {
    NONE(0),
    BuyExtra(R.StringRes2.ec_buyextra_zone),
    Category(R.StringRes2.ec_category),
    History(R.StringRes2.ec_history),
    HomeRecommendSalePage(R.StringRes2.ec_home_recommand_salepage),
    HomeHotSalePage(R.StringRes2.ec_home_hot_salepage),
    ProductHotSale(R.StringRes2.ec_productpage_hotsale)
    ;

    private int resourceId;

    PageType(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Fills the resource's format specifiers from params through String.format; for example, a
     * resource "%s items" with params "3" gives "3 items". Too few params throws
     * MissingFormatArgumentException.
     */
    public final String getLabel(Context context, String... params) {
        return String.format(context.getString(resourceId), (Object[]) params);
    }
}
