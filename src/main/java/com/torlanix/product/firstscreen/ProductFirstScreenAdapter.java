/*
 * Extends the multi-type recycler adapter so product pager rows receive the fragment's listeners
 * and flag when they are created, and can jump to an image page without a full rebind.
 * notifyPageChanged sends the page index as a change payload for position 0. onBindViewHolder
 * reads that Integer payload and moves the pager holder's image pager before the base bind runs.
 * The five fields must be set before holders are built, because createHolder copies them into each
 * new pager holder only once.
 */
package com.torlanix.product.firstscreen;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.product.MultiTypeRecyclerAdapter;
import com.torlanix.product.firstscreen.viewholder.ProductPagerViewHolder;

import java.util.List;

public final class ProductFirstScreenAdapter extends MultiTypeRecyclerAdapter {

    @Override
    public final void onBindViewHolder(
        @NonNull RecyclerView.ViewHolder holder, int position, @Nullable List payload) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // A full bind with no payload goes straight to the base class; the page jump below runs
        // only for partial updates.
        if (payload == null || payload.isEmpty()) {
            super.onBindViewHolder(baseViewHolder, position, payload);
            return;
        }
        Object pageChange = payload.get(0);
        // Only an Integer first payload on a pager holder moves the page. For example,
        // notifyPageChanged(2) arrives here as payload [2] and selects image 2. Other payloads
        // still reach the base bind below.
        if (pageChange instanceof Integer && baseViewHolder instanceof ProductPagerViewHolder) {
            int changedPosition = (int) pageChange;
            ProductPagerViewHolder pagerViewHolder = (ProductPagerViewHolder) baseViewHolder;
            if (pagerViewHolder.imagePager != null
                    && pagerViewHolder.adapter != null) {
                pagerViewHolder.imagePager.setCurrentItem(changedPosition);
            }
        }
        super.onBindViewHolder(baseViewHolder, position, payload);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Routes through createHolder so holders that the RecyclerView builds also get the
        // listeners.
        return createHolder(parent, viewType);
    }

    @Override
    public final BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The references are copied, so a holder built before these fields change keeps the old
        // listeners.
        BaseViewHolder baseViewHolder = super.createHolder(parent, viewType);
        if (baseViewHolder instanceof ProductPagerViewHolder) {
            ProductPagerViewHolder productPagerViewHolder = (ProductPagerViewHolder) baseViewHolder;
            productPagerViewHolder.imageClickListener = onImageClickListener;
            productPagerViewHolder.pagerListener = onYoutubeListener;
            productPagerViewHolder.favoriteClickListener = onFavoriteListener;
            productPagerViewHolder.pageSelectedListener = onPageChangeListener;
            productPagerViewHolder.isLoading = shoppingCart;
        }
        return baseViewHolder;
    }

    public final void notifyPageChanged(int position) {
        // The pager row is expected at position 0. The page index travels as the payload, not as a
        // new item.
        notifyItemChanged(0, position);
    }

    ProductImagePagerAdapter.OnImageClickListener onImageClickListener;
    ProductPagerViewHolder.ProductPagerListener onYoutubeListener;
    ProductImagePagerAdapter.OnPageChangeListener onPageChangeListener;
    FavoritePopBox.OnFavoriteChangedListener onFavoriteListener;
    boolean shoppingCart;
}
