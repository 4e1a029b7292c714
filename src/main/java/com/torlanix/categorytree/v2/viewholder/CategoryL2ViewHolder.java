/*
 * Renders one second-level category row and reports each tap to a CategoryL2Listener with the item
 * and its layout position. Title color and row background are tinted once in the constructor; bind
 * sets the title text and marks the row pressed when its item is selected.
 */
package com.torlanix.categorytree.v2.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.categorytree.v2.CategoryTreeAdapter;
import com.torlanix.categorytree.v2.model.CategoryItem;
import com.torlanix.categorytree.v2.model.CategoryL2Item;
import com.torlanix.data.model.category.Category;
import com.torlanix.theme.ThemeTintHelper;

public final class CategoryL2ViewHolder extends CategoryViewHolder {

    private final TextView title;
    private CategoryTreeAdapter.CategoryL2Listener listener;
    private CategoryL2Item item;

    public CategoryL2ViewHolder(
                    View itemView,
                    CategoryTreeAdapter.CategoryL2Listener listener) {
        super(itemView);

        title = itemView.findViewById(AppResources.IdResources.category_l2_title);
        this.listener = listener;

        ThemeTintHelper.tintTextColor(title,
                CmsColorSettings.getInstance().getSubThemeColor(
                        ThemeColors.getGlobalCategoryTreeL2FontColor(),
                        AppResources.ColorResources.default_sub_theme_color),
                CmsColorSettings.getInstance().getRegularBlack20(Color.BLACK)
        );

        // Unlike the first-level row, this holder tints its whole background as well as the title,
        // using the CMS main theme color with the literal color as fallback.
        ThemeTintHelper.tintBackground(itemView,
                CmsColorSettings.getInstance().getMainThemeColor(
                        Color.parseColor("#D3D3D3"),
                        AppResources.ColorResources.default_main_theme_color),
                CmsColorSettings.getInstance().getRegularBlack94(
                        Color.parseColor("#F5F5F5")
                )
        );
    }

    @Override
    public final void bind(CategoryItem item, boolean hideCategoryCount) {
        // Throws ClassCastException unless the item is a CategoryL2Item; the field is read later
        // by the click handler.
        this.item = (CategoryL2Item) item;
        Category category = item.getCategory();

        // Unless the count is hidden, the name and count are filled into the promote title format
        // string; otherwise only the name is shown.
        if (!hideCategoryCount) {
            title.setText(String.format(
                    itemView.getContext().getString(
                            AppResources.StringIds.strings_promote_promote_title),
                    category.getName(),
                    category.getCount()));
        } else {
            title.setText(category.getName());
        }
        // Selection is shown through the pressed state on both title and row, not the selected
        // state the first-level rows use.
        if (item.isSelected()) {
            title.setPressed(true);
            itemView.setPressed(true);
        } else {
            title.setPressed(false);
            itemView.setPressed(false);
        }

        // The listener is replaced on every bind and reads the stored item at tap time, so a
        // recycled holder reports its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onCategoryClick(CategoryL2ViewHolder.this.item, getLayoutPosition());
            }
        });
    }
}
