/*
 * Binds a category header row: the category name, a formatted count of its sale pages, and a row
 * click that reports the category to the adapter listener.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.category.Category;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.item.CategoryItem;

public final class CategoryHeaderViewHolder extends PromotionViewHolder {

    private final TextView categoryName;
    private final TextView totalCount;

    PromotionAdapter.PromotionClickListener listener;
    /**
     * Replaced on each bind. The click handler reads this field at click time, so a recycled
     * holder always reports the item it was last bound to.
     */
    CategoryItem item;

    @Override
    public final void bind(Object categoryItem, int position) {
        item = (CategoryItem) categoryItem;
        Category category = item.categoryNode.getCategory();

        categoryName.setText(category.getName());
        // The count is turned into a string before being inserted into the formatted resource
        // text.
        totalCount.setText(itemView.getContext().getString(PromotionResources.StringResources.strings_promote_salepage_count, String.valueOf(category.getCount())));

        // A new click listener is attached on each bind and replaces the previous one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onCategoryClick(item);
            }
        });
    }

    public CategoryHeaderViewHolder(View itemView, PromotionAdapter.PromotionClickListener listener) {
        super(itemView);
        this.listener = listener;
        categoryName = itemView.findViewById(PromotionResources.IdResources.promote_head_category);
        totalCount = itemView.findViewById(PromotionResources.IdResources.promote_head_total_salepage_count);
    }
}
