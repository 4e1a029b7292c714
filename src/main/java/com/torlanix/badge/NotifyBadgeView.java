/*
 * Shows a fixed message icon with a text badge perched on the icon's circular outline at the upper
 * right. onMeasure sizes the view from its children. onLayout centers the icon, then places the
 * badge using half the icon's width as the circle radius. setBadgeVisibility only toggles the
 * badge text.
 */
package com.torlanix.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;

public class NotifyBadgeView extends RelativeLayout {
    private ImageView iconImage;

    private TextView badgeText;

    public NotifyBadgeView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        View view = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.sidebar_card_badge_img_layout, this, true);
        iconImage = (ImageView)view.findViewById(AppResources.IdResources.sidebar_card_badge_img_imgview);
        badgeText = (TextView)view.findViewById(AppResources.IdResources.sidebar_card_badge_txt_badge);
        iconImage.setImageResource(AppResources.DrawableResources.ic_btn_sidebar_message);
        iconImage.setBackgroundResource(AppResources.DrawableResources.sidebar_message_circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        int count = getChildCount();
        for(int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The desired size is the sum of all children's widths and the sum of their heights,
            // as if they were stacked both ways, plus padding, then limited by resolveSize.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width += child.getMeasuredWidth();
            height += child.getMeasuredHeight();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += (getPaddingBottom() + getPaddingTop());
        int viewWidth = resolveSize(width, widthMeasureSpec);
        int viewHeight = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Relies on the inflated layout order: child 0 must be an ImageView and child 1 a
        // TextView.
        ImageView imageView = (ImageView)getChildAt(0);
        TextView textView = (TextView)getChildAt(1);
        // Integer division happens before the float conversion, so odd differences round down.
        float imgMeasuredTop = (getMeasuredHeight() - imageView.getMeasuredHeight()) / 2;
        float imgMeasuredLeft = (getMeasuredWidth() - imageView.getMeasuredWidth()) / 2;
        imageView.layout((int)imgMeasuredLeft, (int)imgMeasuredTop, imageView.getMeasuredWidth() + (int)imgMeasuredLeft,
                imageView.getMeasuredHeight() + (int)imgMeasuredTop);
        float f3 = (getMeasuredWidth() - imageView.getMeasuredWidth()) / 2;
        float f4 = (getMeasuredHeight() - imageView.getMeasuredHeight()) / 2;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int val = DisplayUtils.dpToPx(1.0F, displayMetrics);
        double width = (imageView.getMeasuredWidth() / 2);
        // place the badge on the icon circle's upper-right edge (45 degrees)
        double x = (width / Math.pow(2.0, 0.5)) + width - (textView.getMeasuredWidth() / 2);
        // Example: icon 40px (radius 20), badge 10x10, 1dp = 2px: x = 14.14 + 20 - 5 = 29.14 and y
        // = 20 - 14.14 - 5 + 2 = 2.86. In a 60x60 view the icon offsets are 10, so the badge gets
        // left 37 and top 12. Its center lands about 1dp left of and 1dp below the 45 degree
        // point.
        double y = (width - width / Math.pow(2.0, 0.5) - textView.getMeasuredHeight() / 2 + val);
        float tx = (float)(f3 + (x - val));
        float ty = (float)(f4 + y);
        int lx = (int)tx;
        int ly = (int)ty;
        textView.layout(lx, ly, lx + textView.getMeasuredWidth(), ly + textView.getMeasuredHeight());
    }

    public void setBadgeVisibility(int visibility) {
        badgeText.setVisibility(visibility);
    }
}
