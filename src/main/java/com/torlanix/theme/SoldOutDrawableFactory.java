/*
 * Builds the sold-out button drawable by tinting a drawable resource. Both state colors are the
 * same fixed color, so highlighted and idle states look alike.
 */
package com.torlanix.theme;

import android.graphics.drawable.Drawable;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.ThemeColors;

final class SoldOutDrawableFactory {

    static Drawable createSoldOutDrawable() {
        return ThemeTintHelper.tintDrawableResource(AppResources.DrawableResources.btn_item_soldout,
                ThemeColors.getFixedColorE5E5E5(),
                ThemeColors.getFixedColorE5E5E5());
    }
}
