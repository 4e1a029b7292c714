/*
 * Binds a ShippingSalePageItem row through the embedded SalePageItemView, picking the code passed
 * with the item from the sale page's shipping type. Normal and customer-appointment share 10003,
 * the three pre-order kinds share 10005, and custom-made, regular-order and partial-pickup get
 * 10006, 10023 and 10025.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShippingSalePageItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class ShippingSalePageViewHolder extends BaseSalePageViewHolder {

    private SalePageClickListener listener;
    /**
     * Public, unlike the other holders' SalePageItemView fields, so code outside this class can
     * reach the view.
     */
    public SalePageItemView salePageItemView;

    @Override
    public void bind(CartItemBase data) {
        ShippingSalePageItem item = (ShippingSalePageItem) data;
        super.bind(item);

        // the last argument is the item view type of the row
        SaleProductShippingTypeDef def = SaleProductShippingTypeDef.from(item.salePage.getSaleProductShippingTypeDef());
        // A shipping type not listed here binds nothing, so a reused row keeps the previous item's
        // content; a null result from from() would throw NullPointerException at the switch.
        switch (def) {
            case Normal:
            case CustomerAppointment:
                salePageItemView.bindItem(item, listener, 10003);
                break;
            case PreOrderWithStartDate:
            case PreOrderWithStartDateAndEndDate:
            case PreOrderWithWorkingDay:
                salePageItemView.bindItem(item, listener, 10005);
                break;
            case CustomMade:
                salePageItemView.bindItem(item, listener, 10006);
                break;
            case RegularOrder:
                salePageItemView.bindItem(item, listener, 10023);
                break;
            case PartialPickup:
                salePageItemView.bindItem(item, listener, 10025);
        }
    }

    public ShippingSalePageViewHolder(View view, SalePageClickListener listener) {
        super(view);
        this.listener = listener;
        salePageItemView = (SalePageItemView) view.findViewById(R.id.shoppingcart_salepage_item_view);
    }
}
