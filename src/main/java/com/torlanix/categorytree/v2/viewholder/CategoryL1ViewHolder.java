/*
 * Renders one top-level row of a category tree and turns taps into calls on a CategoryL1Listener.
 * Each bind stores the wrapper item, then sets the expand arrow, the selected look and the title
 * text from that item's Category. The arrow and row click handlers are replaced on every bind and
 * read the stored item when tapped, so they act on the latest binding. The clickExpands flag,
 * fixed at construction, decides whether a row tap toggles expansion or reports a category click.
 */
package com.torlanix.categorytree.v2.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.categorytree.v2.CategoryTreeAdapter;
import com.torlanix.categorytree.v2.model.CategoryItem;
import com.torlanix.categorytree.v2.model.CategoryItemWrapper;
import com.torlanix.data.model.category.Category;
import com.torlanix.theme.ThemeTintHelper;

public final class CategoryL1ViewHolder extends CategoryViewHolder {

    private final TextView title;
    private final ImageView arrow;
    private CategoryTreeAdapter.CategoryL1Listener listener;
    private CategoryItemWrapper item;
    /**
     * When true, a tap on the row always reports a category click; when false, a tap on a row with
     * children toggles expansion instead.
     */
    private boolean clickExpands;

    public CategoryL1ViewHolder(boolean clickExpands, View itemView,
                                CategoryTreeAdapter.CategoryL1Listener listener) {
        super(itemView);

        this.clickExpands = clickExpands;
        arrow = itemView.findViewById(AppResources.IdResources.category_l1_arrow);
        title = itemView.findViewById(AppResources.IdResources.category_l1_title);
        this.listener = listener;

        // The title tint is set once per holder; bind later changes only the text, bold style and
        // selected state, not the color.
        ThemeTintHelper.tintTextColor(title,
                CmsColorSettings.getInstance().getRegularBlack(
                        ThemeColors.getGlobalCategoryTreeL1FontColor()),
                CmsColorSettings.getInstance().getRegularBlack20(Color.BLACK)
        );
    }

    @Override
    public final void bind(CategoryItem item, boolean hideCategoryCount) {
        // Throws ClassCastException unless the adapter passes a CategoryItemWrapper here; the
        // field is kept so the click handlers can read its expanded state and category later.
        this.item = (CategoryItemWrapper) item;
        final Category category = this.item.category;

        // set arrow stuff
        if (hasChildren(category)) {
            arrow.setVisibility(View.VISIBLE);
            // An expanded row shows an up arrow and a collapsed one a down arrow; both get the
            // same tint.
            if (this.item.expanded) {
                Drawable uparrow = TorlaNixApp.appContext
                        .getResources()
                        .getDrawable(
                                AppResources.DrawableResources.icon_common_uparrow);
                ThemeTintHelper.tintDrawable(uparrow,
                        CmsColorSettings.getInstance().getRegularBlack20(
                                ThemeColors.getGlobalStyleColor()),
                        CmsColorSettings.getInstance().getRegularBlack20(Color.BLACK));
                arrow.setImageDrawable(uparrow);
            } else {
                Drawable downArrow = TorlaNixApp.appContext
                        .getResources()
                        .getDrawable(
                                AppResources.DrawableResources.icon_common_downarrow);

                ThemeTintHelper.tintDrawable(downArrow,
                        CmsColorSettings.getInstance().getRegularBlack20(
                                ThemeColors.getGlobalStyleColor()),
                        CmsColorSettings.getInstance().getRegularBlack20(Color.BLACK));
                arrow.setImageDrawable(downArrow);
            }
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so titles of rows with and
            // without children line up.
            arrow.setVisibility(View.INVISIBLE);
        }

        // set selected
        if (this.item.selected || this.item.expanded) {
            // An expanded row gets the selected look even when it is not the selected category;
            // the same flag is set on title, row and arrow.
            title.setSelected(true);
            title.getPaint().setFakeBoldText(true);
            itemView.setSelected(true);
            arrow.setSelected(true);
        } else {
            title.setSelected(false);
            title.getPaint().setFakeBoldText(false);
            itemView.setSelected(false);
            arrow.setSelected(false);
        }

        // The format string receives the name first and the count second; with hideCategoryCount
        // set only the name is shown.
        if (!hideCategoryCount) {
            title.setText(String.format(
                    itemView.getContext().getString(
                            AppResources.StringIds.strings_promote_promote_title),
                    category.getName(),
                    category.getCount()));
        } else {
            title.setText(category.getName());
        }

        // handle arrow click
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Arrow taps on a childless row do nothing; otherwise they toggle, passing the
                // item on expand while onCollapse takes no argument.
                if (hasChildren(CategoryL1ViewHolder.this.item.category)) {
                    if (CategoryL1ViewHolder.this.item.expanded) {
                        CategoryL1ViewHolder.this.listener.onCollapse();
                    } else {
                        CategoryL1ViewHolder.this.listener
                                .onExpand(CategoryL1ViewHolder.this.item);
                    }
                }
            }
        });

        // handle category click
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Example: with clickExpands false, a collapsed row with two children calls
                // onExpand and returns without a category click, while a row with no children
                // falls through to onCategoryClick; with clickExpands true every row tap reports
                // onCategoryClick.
                if (!clickExpands) {
                    if (hasChildren(CategoryL1ViewHolder.this.item.category)) {
                        if (CategoryL1ViewHolder.this.item.expanded) {
                            CategoryL1ViewHolder.this.listener.onCollapse();
                        } else {
                            CategoryL1ViewHolder.this.listener.onExpand(
                                    CategoryL1ViewHolder.this.item);
                        }
                        return;
                    }
                }
                // getLayoutPosition is read at tap time, so the reported position reflects the
                // current layout rather than the one at bind.
                listener.onCategoryClick(CategoryL1ViewHolder.this.item, getLayoutPosition());
            }
        });
    }

    /**
     * True only for a non-null, non-empty child list; a null list counts as no children, so the
     * arrow is hidden and row taps report category clicks.
     */
    private static boolean hasChildren(Category l1) {
        return l1.getChildList() != null && l1.getChildList().size() > 0;
    }
}
