/*
 * A dialog in the TorlaNixBottomSheetDialogStyle theme. Once attached to a window, it sizes itself
 * to full width and three quarters of the screen height, with its y position set to the remaining
 * quarter.
 */
package com.torlanix.product;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torlanix.AppResources.Styles;
import com.torlanix.helper.AppUtils;

public class ThreeQuarterBottomSheetDialog extends Dialog {

    public ThreeQuarterBottomSheetDialog(@NonNull Context context) {
        super(context, dialogStyle);
    }

    private static final int dialogStyle = Styles.TorlaNixBottomSheetDialogStyle;

    @Override
    public void onAttachedToWindow() {
        // Both back and a touch outside the dialog dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Without a window or its attributes there is nothing to resize, so the default layout
        // stays.
        if (getWindow() == null || getWindow().getAttributes() == null) {
            return;
        }

        int statusBarheight = AppUtils.getScreenHeight();
        // Uses integer math: a screen height of 2000 px gives a height of 1500 and a y of 500.
        int height = statusBarheight * 3 / 4;

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the style's other window settings while only size
        // and position are replaced.
        windowParams.copyFrom(getWindow().getAttributes());
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = height;

        windowParams.x = 0;
        windowParams.y = statusBarheight - height;

        getWindow().setAttributes(windowParams);
    }
}
