/*
 * Lays out an icon with a small badge image just to its right, at the top edge. onMeasure reserves
 * extra height derived from the children's heights. onLayout puts the icon at the left, vertically
 * centered, with the badge beside it at the top. The other methods forward to the icon or badge
 * image.
 */
package com.torlanix.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.torlanix.AppResources;
import com.torlanix.theme.ThemeTintHelper;

public class SidebarIconBadgeView extends RelativeLayout {
    private ImageView iconImage;
    private ImageView badgeImage;

    public SidebarIconBadgeView(Context context, AttributeSet attr) {
        super(context, attr);
        View view = LayoutInflater.from(this.getContext())
                .inflate(AppResources.Layout2.sidebar_icon_badge_img_layout, this, true);
        this.iconImage = view.findViewById(AppResources.IdResources.sidebar_card_badge_img_imgview);
        this.badgeImage = view.findViewById(AppResources.IdResources.sidebar_card_badge_img_badge);
    }

    public void setImageResource(@DrawableRes int resId) {
        this.iconImage.setImageResource(resId);
    }

    /**
     * Despite its name, it only passes the icon view and both ints to ThemeTintHelper.tintImage.
     */
    public final void applyIconSize(int first, int second) {
        ThemeTintHelper.tintImage(this.iconImage, first, second);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        int i = this.getChildCount();
        int heightIntg = 0;
        int badgeHeight = 0;

        for(int index = 0; index < i; ++index) {
            View child = this.getChildAt(index);
            this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec,0);
            // heightIntg keeps the running height after the first child, and badgeHeight the
            // running height after each later one.
            if (index == 0) {
                width += child.getMeasuredWidth();
                height += child.getMeasuredHeight();
                heightIntg = height;
            } else {
                width += child.getMeasuredWidth();
                height += child.getMeasuredHeight();
                badgeHeight = height;
            }
        }

        // Example: icon 24 high, badge 8: heightIntg is 24 and badgeHeight is 32, and 24 - 32 is
        // below 32, so heightIntg becomes 32. The measured height is then 32 + 32 + padding = 64;
        // with only the icon it is 24 + 24.
        heightIntg = heightIntg - badgeHeight >= badgeHeight ? heightIntg - badgeHeight : badgeHeight;
        int measuredWidth = width + (this.getPaddingLeft() + this.getPaddingRight());
        int measuredHeight = height + (this.getPaddingBottom() + this.getPaddingTop() + heightIntg);
        this.setMeasuredDimension(this.resolveSize(measuredWidth, widthMeasureSpec),
                this.resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ImageView iconView = (ImageView)this.getChildAt(0);
        ImageView badgeView = (ImageView)this.getChildAt(1);
        // The icon sits at x 0, centered vertically, e.g. height 64 and icon 24 give top 20; the
        // badge starts at the icon's right edge at y 0.
        int top = (int)((float)((this.getMeasuredHeight() - iconView.getMeasuredHeight()) / 2));
        iconView.layout(0, top, 0 + iconView.getMeasuredWidth(), top + iconView.getMeasuredHeight());
        int left = (int)((float)iconView.getMeasuredWidth());
        badgeView.layout(left, 0, left + badgeView.getMeasuredWidth(), 0 + badgeView.getMeasuredHeight());
    }

    public void setBadgeVisibility(int visibility) {
        this.badgeImage.setVisibility(visibility);
    }
}
