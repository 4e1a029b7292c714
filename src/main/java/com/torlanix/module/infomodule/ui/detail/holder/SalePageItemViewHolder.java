/*
 * Shows one related sale-page entry in a SalePageSmallItemCardView and reports clicks on it to the
 * presenter. The click listener is set once in the constructor and reads the item field, which
 * each bind replaces, so a click always refers to the entry bound last. bind also reports the
 * entry as viewed through the OnItemViewListener.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.view.View;

import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.module.infomodule.ui.detail.DetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;

public final class SalePageItemViewHolder extends DetailViewHolder {

    private InfoModuleDetailAdapter.InfoModuleDetailListener presenter;

    private SalePageSmallItemCardView cardView;

    private String tagText;

    private String labelText;

    private InfoModuleCommonDetailDataItemList item;

    private OnItemViewListener itemViewListener;

    public SalePageItemViewHolder(View itemView, InfoModuleDetailAdapter.InfoModuleDetailListener presenter,
                                  String tagText, String labelText, OnItemViewListener itemViewListener) {
        super(itemView);
        this.presenter = presenter;
        // The row view itself must be a SalePageSmallItemCardView, or the cast throws.
        cardView = (SalePageSmallItemCardView) itemView;
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before the first bind, or with no presenter, do nothing.
                if (SalePageItemViewHolder.this.presenter != null && item != null) {
                    SalePageItemViewHolder.this.presenter.onDataItemClick(item);
                }
            }
        });
        this.tagText = tagText;
        this.labelText = labelText;
        this.itemViewListener = itemViewListener;
    }

    @Override
    public final void bind(DetailItem data, int position) {
        CommonDetailItem commonDetailItem = (CommonDetailItem) data;

        if (itemViewListener != null) {
            // Reports the entry's own position, counted from 0 when the items were built, not the
            // position argument passed to bind.
            itemViewListener.onItemView(commonDetailItem, commonDetailItem.position);
        }

        item = commonDetailItem.commonItem;
        // tagText and labelText are fixed for this holder and are passed along with every entry.
        cardView.bindData(commonDetailItem, tagText, labelText);
        cardView.setImageUrls(commonDetailItem.commonItem.getPicList());
        cardView.setSalePageId(String.valueOf(commonDetailItem.getProductId()));
    }
}
