/*
 * Callbacks for a customized brand element: a click, opening an outer point for given brand data,
 * and dismissal.
 */
package com.torlanix.ui.home;

import android.app.Activity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

public interface CustomizeBrandListener {

    void onBrandClick();

    void openOuterPoint(Activity activity, CustomizeBrandData brandData, OuterPoint outerPoint);

    void onBrandDismiss();
}
