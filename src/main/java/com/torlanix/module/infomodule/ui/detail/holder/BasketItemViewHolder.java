/*
 * Shows one related basket entry: its picture, title and price, with the suggested price struck
 * through. The strike-through is set once in the constructor, and bind fills the rest from the
 * CommonDetailItem's entry.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.helper.AppUtils;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;

public class BasketItemViewHolder extends BaseViewHolder {

    private ImageView picture;

    private TextView titleText;

    private TextView suggestPrice;

    private TextView price;

    public BasketItemViewHolder(View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.info_basket_list_item_pic);
        titleText = itemView.findViewById(R.id.info_basket_list_item_text);
        suggestPrice = itemView.findViewById(R.id.info_basket_list_item_suggest_price);
        price = itemView.findViewById(R.id.info_basket_list_item_price);
        AppUtils.setStrikeThrough(suggestPrice);
    }

    @Override
    public final void bind(Object data, int position) {
        // data must be a CommonDetailItem; its commonItem holds the fields shown.
        InfoModuleCommonDetailDataItemList basket = ((CommonDetailItem) data).commonItem;

        // The picture URL is expected to have no scheme and to begin with //, so https: is put in
        // front of it.
        ImageLoader.with(itemView.getContext())
                .load("https:" + basket.getPicUrl(), picture);

        PriceDisplayHelper priceHelper = new PriceDisplayHelper(price, suggestPrice);
        // Both prices are converted to double and passed to the helper, which fills the price view
        // and the suggested price view.
        priceHelper.setPriceRange(basket.getPrice().doubleValue(), basket.getSuggestPrice().doubleValue());

        titleText.setText(basket.getTitle());
    }
}
