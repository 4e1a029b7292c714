/*
 * An ImageView that always measures to the full display width and scales its height to keep the
 * drawable's aspect ratio. Without a drawable it takes no space.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlanix.base.utils.display.DisplayUtils;

public class SpLoginAdMobileImageView extends ImageView {

    public SpLoginAdMobileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are never consulted. The size depends only on the drawable
        // and the display width.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            setMeasuredDimension(0, 0);
        } else {
            int rawHeightDp = DisplayUtils.pxToDp(drawable.getIntrinsicHeight(), getResources().getDisplayMetrics());

            int screenWidth = getScreenWidth();

            int rawWidthDp = DisplayUtils.pxToDp(drawable.getIntrinsicWidth(), getResources().getDisplayMetrics());

            int width = screenWidth;
            // Both sides go through the same pxToDp conversion, so the ratio tracks the drawable's
            // own shape. For example, 600×300 gives 0.5, and on a 1080 px wide display the view
            // measures 1080×540.
            float heightRatio = (float) rawHeightDp / rawWidthDp;

            // The cast truncates, so a computed 540.7 becomes 540.
            int height = (int) (screenWidth * heightRatio);

            setMeasuredDimension(width, height);
        }
    }

    private int getScreenWidth(){
        // This is the whole display's width in pixels, not the parent's, so the view can be wider
        // than a padded container.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }
}
