/*
 * Binds a list of SalePageShort items to PromotionItemView rows, each held by a
 * FreeGiftViewHolder. At creation the holder puts its view into free-gift add-to-cart mode and
 * shows the must-buy line. Each bind stores the page and, when the add-to-cart action runs, posts
 * a SalePageListClickEvent on the default EventBus. Listeners such as the hosting fragment
 * therefore react without holding a reference to the adapter.
 */
package com.torlanix.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.promotion.Completable2;
import com.torlanix.category.newcategory.SalePageViewHolder;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.PromotionItemView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public final class SalePageAdapter extends RecyclerView.Adapter {

    public static final class FreeGiftViewHolder extends SalePageViewHolder {
        PromotionItemView view;
        SalePageShort salePage;

        public FreeGiftViewHolder(PromotionItemView promotionItemView) {
            super(promotionItemView);
            this.view = promotionItemView;
            // These settings are made once per holder and stay in place when the holder is
            // recycled for another item.
            this.view.setAddShoppingCartBtnMode(new AddShoppingCartButton.AddCartAction.FreeGiftPageAction());
            this.view.mustBuyLine.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(SalePageShort salePage, int position) {
            this.salePage = salePage;
            view.setData(salePage);
            // The listener is replaced on every bind. It reads salePage through the holder when it
            // runs, but position is the value captured at bind time.
            view.setAddShoppingCartListener(new Completable2() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SalePageListClickEvent(
                            FreeGiftViewHolder.this.salePage,
                            FreeGiftViewHolder.this.view.getImagePagerView(), position
                    ));
                }
            });
        }
    }

    /**
     * Callers fill this list directly and must then notify the adapter.
     */
    ArrayList<SalePageShort> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates FreeGiftViewHolder instances.
        SalePageViewHolder salePageViewHolder = (SalePageViewHolder) viewHolder;

        salePageViewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        PromotionItemView promotionItemView = new PromotionItemView(viewGroup.getContext());
        return new FreeGiftViewHolder(promotionItemView);
    }
}
