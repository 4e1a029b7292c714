/*
 * Keeps a cart snapshot together with the one reach-quantity promotion in it whose id matches the
 * id given at construction. The constructor and updateCart run the same search, so passing a newer
 * cart re-points promotion at its matching entry.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.List;

public final class ReachQtyPromotionHolder implements ReachQtyPromotionSource {

    private int promotionId;

    public ShoppingCartV4 cart;

    public ReachQtyPromotionList promotion;

    public ReachQtyPromotionHolder(int promotionId, ShoppingCartV4 cartV4) {
        this.promotionId = promotionId;
        cart = cartV4;

        List<ReachQtyPromotionList> promoteList = cart.getShoppingCartData().getReachQtyPromotionList();
        for (ReachQtyPromotionList promoteEach : promoteList) {
            // The int id widens to long for the comparison; the first match wins and later
            // duplicates are ignored.
            if (promoteEach.getPromotionId().longValue() == this.promotionId) {
                promotion = promoteEach;
                break;
            }
        }
    }

    /**
     * If the new cart has no matching entry, promotion keeps its previous value.
     */
    public void updateCart(ShoppingCartV4 v4) {
        cart = v4;
        List<ReachQtyPromotionList> promoteList = cart.getShoppingCartData().getReachQtyPromotionList();
        for (ReachQtyPromotionList promoteEach : promoteList) {
            if (promoteEach.getPromotionId().longValue() == this.promotionId) {
                promotion = promoteEach;
                break;
            }
        }
    }

    @Override
    public Object getSource() {
        // Returns the holder itself, not the cart or the promotion.
        return this;
    }

}
