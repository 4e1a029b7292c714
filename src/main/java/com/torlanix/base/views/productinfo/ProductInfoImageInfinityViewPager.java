/*
 * A ViewPager whose height follows its width and whose pages appear to wrap around when it is
 * paired with ProductImagePagerAdapter. On setAdapter it jumps to a page far from zero. From then
 * on, the public getCurrentItem and setCurrentItem work in data indices, converted to and from the
 * large virtual page numbers by modulo on the adapter's image count. A ProductInfoSetting may
 * change the height ratio.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ProductInfoImageInfinityViewPager extends ViewPager implements ProductInfoSettable {

    private double aspectRatio = 1;

    public ProductInfoImageInfinityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width times the ratio, e.g. 1080 px at 0.75 gives 810, and it is forced as
        // an exact size on the pages.
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Calls super directly to skip the index remapping; 5 images give page 500, which is index
        // 0 with 500 pages of room to swipe back. With one image, the offset of 100 exceeds the
        // count of 1 and ViewPager clamps it to 0.
        super.setCurrentItem(getOffsetAmount(), false);
        setOffscreenPageLimit(1);

        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // Reassigning the same params requests a fresh layout pass.
        setLayoutParams(params);
    }

    @Override
    public void setCurrentItem(int item) {
        // One-argument calls never animate.
        this.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {

        if (getAdapter() instanceof ProductImagePagerAdapter) {
            ProductImagePagerAdapter adapter = (ProductImagePagerAdapter) getAdapter();

            int normPosition = item % adapter.getPosition();
            int currentPagePosition = getCurrentItemPagePosition();
            int currentIndex = currentPagePosition % adapter.getPosition();
            if (currentIndex != normPosition) {
                // Moves to the matching page in the current cycle, e.g. with 3 images at page 300,
                // index 2 becomes page 302; at least one image is needed because indices are taken
                // modulo the count.
                item = currentPagePosition + (normPosition - currentPagePosition % adapter.getPosition());
            } else {
                item = currentPagePosition;
            }

        }

        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * get ViewPager's current item position, which may a extremely big position
     *
     * @return current item position
     */
    public int getCurrentItemPagePosition() {
        return super.getCurrentItem();
    }

    /**
     * get ViewPager's current item index, which is a small position that
     * is corresponding to position in it's original DataSource which may has indefinitely big position.
     *
     * @return current item position % adapter.getPosition()
     */
    public int getCurrentItemPageIndex() {
        if (getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }
        int item = super.getCurrentItem();
        if (getAdapter() instanceof ProductImagePagerAdapter) {
            ProductImagePagerAdapter adapter = (ProductImagePagerAdapter) getAdapter();
            item = item % adapter.getPosition();
        } else {
            item = super.getCurrentItem();
        }
        return item;
    }

    /**
     * keep getCurrentItem API same with ViewPager and it return current item's index.
     */
    @Override
    public int getCurrentItem() {
        return getCurrentItemPageIndex();
    }

    public int getOffsetAmount() {
        if (getAdapter().getCount() == 0) {
            return 0;
        }
        int offsetAmount = 0;
        if (getAdapter() instanceof ProductImagePagerAdapter) {
            ProductImagePagerAdapter adapter = (ProductImagePagerAdapter) getAdapter();
            offsetAmount = adapter.getPosition() * 100;
        } else {
            offsetAmount = 0;
        }
        return offsetAmount;
    }

    @Override
    public void setCustomSetting(ProductInfoSetting setting) {
        if (setting.ratio != null) {
            this.aspectRatio = setting.ratio;
        }
    }
}
