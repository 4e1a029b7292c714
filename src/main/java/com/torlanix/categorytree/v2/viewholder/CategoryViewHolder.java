/*
 * Base holder for category tree rows; each subclass casts the CategoryItem to its own model type
 * in bind and uses hideCategoryCount to drop the count from its title.
 */
package com.torlanix.categorytree.v2.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.categorytree.v2.model.CategoryItem;

public abstract class CategoryViewHolder extends RecyclerView.ViewHolder {

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(CategoryItem item, boolean hideCategoryCount);

}
