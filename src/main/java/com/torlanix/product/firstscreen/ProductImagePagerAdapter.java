/*
 * Supplies the pages of the product image pager from a list of sale page images. instantiateItem
 * inflates one picture view per page and loads that image's URL into it. It also attaches a click
 * handler that passes the full URL list and the tapped position to the OnImageClickListener given
 * at construction. Because getItemPosition returns POSITION_NONE, the pager drops and rebuilds its
 * pages whenever the adapter reports a change, and no page state is saved.
 */
package com.torlanix.product.firstscreen;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

public final class ProductImagePagerAdapter extends PagerAdapter {

    /**
     * Filled by the caller. getCount and every page read from it directly, so a change needs a
     * notifyDataSetChanged before it shows.
     */
    public ArrayList<SalePageImage> images = new ArrayList<>();
    private OnImageClickListener imageClickListener;

    public ProductImagePagerAdapter(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Reports the index of the newly selected image page.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public interface OnImageClickListener {
        void onImageClicked(
            ArrayList<String> images, int pageIndex, LargePicturePagerActivity.PictureDescription description);
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final View view;
        // A view is built only when the container has no tag. A tagged container returns its tag
        // view without inflating or adding anything.
        if (container.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            view = inflater.inflate(AppResources.Layout2.product_salepage_gallery_picture,
                container, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener == null) {
                        return;
                    }

                    ArrayList<String> imageDataArr = new ArrayList<>();
                    int size = images.size();
                    for (int i = 0; i < size; ++i) {
                        SalePageImage salePageImage = images.get(i);
                        imageDataArr.add("https:" + salePageImage.PicUrl + ".png");
                    }
                    imageClickListener.onImageClicked(imageDataArr, position, null);
                }
            });
            ImageView view1 = view.findViewById(AppResources.IdResources.gallery_item_image);
            ImageLoader.get(container.getContext()).load(
                "https:" + images.get(position).PicUrl + ".png", view1);
            // The view itself is the page object, which isViewFromObject compares with equals and
            // destroyItem removes.
            container.addView(view, 0);
        } else {
            view = ((View) container.getTag());
        }
        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View container, @NonNull Object object) {
        return container.equals(object);
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        return POSITION_NONE; // Update Image
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

}
