/*
 * Works out the width left for SKU content: the default display's full width minus the
 * sku_left_padding and sku_right_padding dimensions.
 */
package com.torlanix.ui;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;

final class SkuWidthCalculator {

    private Context context;
    public SkuWidthCalculator(Context c) {
        this.context = c;
    }

    public final int getAvailableWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // This is the whole display's width, not this window's or a parent's. For example, a 1080
        // px display with 24 px on each side gives 1032.
        int width = display.getWidth();
        int leftMargin = DisplayUtils.getDimenPixelSize(AppResources.Dimens.sku_left_padding);
        int rightMargin = DisplayUtils.getDimenPixelSize(AppResources.Dimens.sku_right_padding);
        width -= leftMargin;
        width -= rightMargin;
        return width;
    }
}
