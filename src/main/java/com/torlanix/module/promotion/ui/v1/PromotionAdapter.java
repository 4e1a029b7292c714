/*
 * Turns promotion sale-page data into a flat list of typed rows for a RecyclerView. The static
 * builders produce row lists from sale pages or categories. Each row reports its own view type,
 * onCreateViewHolder maps that type to a holder, and onBindViewHolder hands the holder back to the
 * row together with the shared PromotionDetail. The click listener reaches a holder only when that
 * holder is created, so it must be assigned before rows are first laid out.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.ShopCategorySalePageListData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.option.LoadMode;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.view.PromotionItemView;

import java.util.ArrayList;

public final class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is read directly by getItemCount, getItemViewType and onBindViewHolder; it
     * has package visibility and is not filled in this file.
     */
    ArrayList<PromotionItem> items;

    /**
     * Null until assigned; each holder that takes a listener captures the value current at its
     * creation, so a later assignment does not reach holders already built.
     */
    OnPromotionItemClickListener listener = null;

    /**
     * Passed to every row's bindViewHolder along with its holder.
     */
    PromotionDetail promotion;

    boolean showAllItems;

    public PromotionAdapter(PromotionDetail promotion, boolean showAllItems) {
        this.promotion = promotion;
        this.items = new ArrayList<>();
        this.showAllItems = showAllItems;

        notifyDataSetChanged();
        // RecyclerView accepts this call only while the adapter has no observers, which holds
        // inside the constructor before the adapter is attached.
        setHasStableIds(true);
    }

    @Override
    public final int getItemViewType(int position) {
        // The row decides its own view type; the numbers must match the cases in
        // onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType) {
            case 1:
                return new PromotionViewHolders.PromotionDetailHeaderViewHolder(inflateItemView(parent, PromotionResources.Layout.promotion_header_layout));
            case 3:
                // Type 3 builds its view in code instead of inflating a layout.
                PromotionItemView shoppingCartView = new PromotionItemView(parent.getContext());
                return new PromotionViewHolders.PromotionShoppingCartViewHolder(shoppingCartView, listener);
            case 4:
                return new PromotionViewHolders.PromotionSectionViewHolder(inflateItemView(parent, PromotionResources.Layout.promotion_section_layout), listener);
            case 5:
                return new PromotionViewHolders.PromotionEmptyViewHolder(inflateItemView(parent, PromotionResources.Layout.promotion_empty_layout));
            case 2:
                return new PromotionViewHolders.PromotionFreeGiftHeaderViewHolder(inflateItemView(parent, PromotionResources.Layout.promotion_header_free_gift_layout), listener);
            case 6:
                return new PromotionViewHolders.PromotionFooterViewHolder(inflateItemView(parent, PromotionResources.Layout.promotion_footer_layout), listener);
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionItem item = items.get(position);
        item.bindViewHolder(holder, promotion);
    }

    @Override
    public final long getItemId(int position) {
        // IDs are row positions, so an ID follows the slot and not the sale page shown in it.
        return position;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    private static final View inflateItemView(ViewGroup parent, int layoutId) {
        // Passing the parent supplies the right layout params, while attachToRoot false leaves
        // attaching to RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Every non-empty input gets one free-gift header first; when showAllItems is false, at most
     * ten pages follow. Rows alternate between the two grid item types by index, an odd count gets
     * a trailing spacer, and a more row is added only when pages were cut. Example: 13 pages with
     * showAllItems false gives header, 10 grid rows, no spacer, then a more row, 12 rows in all; 7
     * pages gives header, 7 grid rows and a spacer.
     */
    static ArrayList<PromotionItem> buildLimitedSalePageItems(ArrayList<SalePageShort> salePages, boolean showAllItems) {
        ArrayList<PromotionItem> list = new ArrayList<>();
        int totalSize = salePages.size();
        int showSize = 0;
        if (totalSize == 0) {
            return list;
        }

        if (showAllItems) {
            showSize = salePages.size();
            list.add(new PromotionItem.FreeGiftHeaderItem(0, salePages));
        } else if (salePages.size() > 10) {
            list.add(new PromotionItem.FreeGiftHeaderItem(0, salePages));
            showSize = 10;
        } else {
            showSize = salePages.size();
            list.add(new PromotionItem.FreeGiftHeaderItem(0, salePages));
        }

        for (int i = 0; i < showSize; i++) {
            SalePageShort item = salePages.get(i);

            if ((i % 2) == 0) {
                list.add(new PromotionItem.SalePageGridItem(item, showAllItems));
            } else {
                list.add(new PromotionItem.SalePageGridItemAlt(item, showAllItems));
            }
        }

        if ((showSize % 2) != 0) {
            list.add(new PromotionItem.SpacerItem());
        }

        if (!showAllItems && salePages.size() > 10) {
            list.add(new PromotionItem.MoreTargetItem(0, salePages));
        }

        return list;
    }

    /**
     * Returns a title row using the products string, with category id 0 and no load mode, then one
     * list row per page alternating the two list types by index; an empty input gives an empty
     * list.
     */
    static ArrayList<PromotionItem> buildSalePageItems(ArrayList<SalePageShort> salePages, boolean showAllItems) {
        ArrayList<PromotionItem> list = new ArrayList<>();
        int showSize = salePages.size();
        if (showSize == 0) {
            return list;
        }

        list.add(new PromotionItem.FreeGiftTitleItem(TorlaNixApp.getContext().getString(AppResources.StringIds.promotion_products), 0, null));

        for (int i = 0; i < showSize; i++) {
            SalePageShort item = salePages.get(i);

            if ((i % 2) == 0) {
                list.add(new PromotionItem.SalePageListItem(item, false));
            } else {
                list.add(new PromotionItem.SalePageListItemAlt(item, false));
            }
        }
        return list;
    }

    /**
     * For each category this adds a title row, then its pages alternating the two list types with
     * the index restarting at 0, then a more row carrying the same name, parent category id and
     * load mode as the title. A category with no pages still yields its title and more rows.
     * Example: categories with 3 and 2 pages give title, A, Alt, A, more, title, A, Alt, more,
     * nine rows.
     */
    static ArrayList<PromotionItem> buildCategoryItems(ArrayList<ShopCategorySalePageListData> categroies, boolean showAllItems) {
        ArrayList<PromotionItem> list = new ArrayList<>();
        int size = categroies.size();
        if (size == 0) {
            return list;
        }

        for (int i = 0; i < size; i++ ) {
            ShopCategorySalePageListData categroy = categroies.get(i);
            String categoryName = categroy.getName();
            int categoryId = categroy.getParentCategoryId();
            // The load mode comes from the category's list mode name through LoadMode.fromName.
            LoadMode categoryLoadMode = LoadMode.fromName(categroy.getListmode());

            list.add(new PromotionItem.FreeGiftTitleItem(categoryName, categoryId, categoryLoadMode));

            int size2 = categroies.get(i).getData().size();
            for (int j = 0; j < size2; j++) {
                SalePageShort item2 = categroies.get(i).getData().get(j);

                if ((j % 2) == 0) {
                    list.add(new PromotionItem.SalePageListItem(item2, false));
                } else {
                    list.add(new PromotionItem.SalePageListItemAlt(item2, false));
                }
            }

            PromotionItem.MoreCategoryItem moreItem = new PromotionItem.MoreCategoryItem(
                    categroy.getName(),
                    categroy.getParentCategoryId(),
                    LoadMode.fromName(categroy.getListmode()));
            list.add(moreItem);
        }

        return list;
    }

    /**
     * Callbacks that holders forward user actions to; the adapter only passes one instance through
     * at holder creation.
     */
    public interface OnPromotionItemClickListener {

        void onSalePageClick(SalePageShort salePage);

        void onAddToCart(int promotionSalePageId, LoadMode loadMode);

        void onMoreClick();

        void onSectionClick(int sectionNumber);

        void onSalePagesExpand(int categroyId, ArrayList<SalePageShort> data);
    }

}
