/*
 * A white, raised header for a promotion detail screen that inflates the free-gift layout into
 * itself. It also holds a nested item-click listener that maps a tapped row back to the
 * promotion's free-gift list. That listener opens the gift's sale page through SchemeNavigator,
 * using the header's context. The click listener works on its own and does not read the header's
 * stored listener.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.promotion.FreeGift;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v1.PromotionAdapter;

public class PromotionDetailFreeGiftHeader extends RelativeLayout {

    /**
     * The layout is inflated with attachToRoot true, so LayoutInflater returns the root and this
     * field holds the header itself, not a separate child.
     */
    private View headerView;

    PromotionAdapter.OnPromotionItemClickListener onPromoteItemClickListener;

    public PromotionDetailFreeGiftHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.headerView = LayoutInflater.from(getContext()).inflate(PromotionResources.LayoutResources.promotion_detail_freegift_header, this, true);
        this.setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 6);
    }

    public View getView() {
        return headerView;
    }

    public void setOnPromoteItemClickListener(PromotionAdapter.OnPromotionItemClickListener onPromoteItemClickListener) {
        this.onPromoteItemClickListener = onPromoteItemClickListener;
    }

    /**
     * A tap on one of the promotion's free gifts opens that gift's detail.
     */
    public static final class ListItemOnClickListener implements AdapterView.OnItemClickListener {
        private final PromotionDetailFreeGiftHeader header;
        private final PromotionDetail promotion;

        public ListItemOnClickListener(PromotionDetailFreeGiftHeader header, PromotionDetail promotion) {
            this.header = header;
            this.promotion = promotion;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position is used directly as an index into FreeGifts, so the adapter must
            // list the gifts in the same order and count. The chosen gift's SalePageId is what the
            // navigator opens.
            FreeGift freeGift = promotion.PromotionDetail.FreeGifts.get(position);
            SchemeNavigator.openPromotionFreeGiftDetail(header.getContext(), freeGift.SalePageId);
        }
    }
}
