/*
 * Supplies looping image pages to a ViewPager from a list of URL strings. With two or more images
 * it reports a large fixed page count and folds each position back into the list by modulo. For
 * example, with 3 images, pages 0, 3 and 29997 all show the first one. Each page is an ImageView
 * that shows either a default drawable or an image loaded by ImageLoader. Any stored setting is
 * applied to the page, and taps go to one click listener.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.custom.CountProvider;

import java.util.ArrayList;
import java.util.List;

import library.base.resources.generated.R;

public final class ProductImagePagerAdapter extends PagerAdapter implements CountProvider, ProductInfoSettable {

    protected Context context;

    List<String> imageUrls;

    Drawable defaultImage;

    public interface OnImageClickListener {
        void onImageClick();
    }

    OnImageClickListener clickListener;

    public ProductImagePagerAdapter(Context context) {
        this.context = context;
        this.imageUrls = new ArrayList<>();
    }

    @Override
    public int getPosition() {
        // Returns the real image count, not a position; the looping code divides page numbers by
        // it.
        return this.imageUrls.size();
    }

    @Override
    public int getCount() {
        // With one image or none, do not use the looping count
        return (this.getPosition() <= 1) ? this.getPosition() : 30000;
    }

    public Object instantiateItem(ViewGroup container, final int position) {

        // Maps the virtual page to a list index, e.g. position 301 with 3 images gives 1; with no
        // images the count is zero, so ViewPager requests no page.
        int norPosition = position % this.getPosition();

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View v = inflater.inflate(R.layout.product_info_image_view, container, false);

        ImageView image = v.findViewById(R.id.product_info_img);
        image.setOnClickListener(view -> clickListener.onImageClick());

        String displayUrl = this.imageUrls.get(norPosition);

        if (this.defaultImage != null && (displayUrl == null ||  displayUrl.isEmpty())) {
            image.setImageDrawable(this.defaultImage);
        } else {
            // Stored URLs are expected to lack a scheme, since the loader receives them with
            // "https:" prefixed.
            ImageLoader.with(this.context).load("https:" + displayUrl, image);
        }

        if (image instanceof ProductInfoSettable) {
            if (this.customSetting != null) {
                ((ProductInfoSettable) image) .setCustomSetting(this.customSetting);
            }
        }

        container.addView(image);

        return image;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Only pages created after this is set receive it; pages already built keep what they had.
     */
    private ProductInfoSetting customSetting;
    @Override
    public void setCustomSetting(ProductInfoSetting setting) {
        this.customSetting = setting;
    }
}
